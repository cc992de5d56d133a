/*
 * Creates ConfirmOrderPresenter for dependency injection. Every get call fetches a DataManager
 * from the provider field and returns a new presenter, never a shared one. create turns a provider
 * into a factory, and newConfirmOrderPresenter constructs a presenter from a DataManager passed in
 * directly.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmOrderPresenter_Factory implements Factory<ConfirmOrderPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public ConfirmOrderPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ConfirmOrderPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static ConfirmOrderPresenter provideInstance(Provider<DataManager> model) {
        return new ConfirmOrderPresenter(model.get());
    }

    public static ConfirmOrderPresenter_Factory create(Provider<DataManager> model) {
        return new ConfirmOrderPresenter_Factory(model);
    }

    public static ConfirmOrderPresenter newConfirmOrderPresenter(DataManager model) {
        return new ConfirmOrderPresenter(model);
    }
}
