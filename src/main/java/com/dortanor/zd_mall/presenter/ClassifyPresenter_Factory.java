/*
 * Supplies ClassifyPresenter instances for dependency injection. The instance method get asks the
 * held provider for a DataManager and builds a new presenter on every call. The static create
 * helper wraps a provider in a factory, and newClassifyPresenter builds a presenter from a
 * DataManager already in hand.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassifyPresenter_Factory implements Factory<ClassifyPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public ClassifyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ClassifyPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static ClassifyPresenter provideInstance(Provider<DataManager> model) {
        return new ClassifyPresenter(model.get());
    }

    public static ClassifyPresenter_Factory create(Provider<DataManager> model) {
        return new ClassifyPresenter_Factory(model);
    }

    public static ClassifyPresenter newClassifyPresenter(DataManager model) {
        return new ClassifyPresenter(model);
    }
}
