/*
 * Builds BindingCardPresenter objects for Dagger. The DataManager is taken from the stored
 * provider each time a presenter is built.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindingCardPresenter_Factory implements Factory<BindingCardPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public BindingCardPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public BindingCardPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    /**
     * newBindingCardPresenter() takes a DataManager that is already resolved and does not use the
     * provider. Each entry point builds a new presenter.
     */
    public static BindingCardPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        return new BindingCardPresenter(dataManagerProvider.get());

    }

    public static BindingCardPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new BindingCardPresenter_Factory(dataManagerProvider);

    }

    public static BindingCardPresenter newBindingCardPresenter(DataManager dataManager) {
        return new BindingCardPresenter(dataManager);

    }
}
