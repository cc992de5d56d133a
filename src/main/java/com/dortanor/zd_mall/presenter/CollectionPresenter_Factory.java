/*
 * Builds CollectionPresenter for dependency injection. The held provider is asked for a
 * DataManager on every get call, so each call yields a new presenter rather than a cached one.
 * create wraps a provider in a factory, and newCollectionPresenter builds a presenter straight
 * from a DataManager already in hand.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionPresenter_Factory implements Factory<CollectionPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public CollectionPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public CollectionPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static CollectionPresenter provideInstance(Provider<DataManager> model) {
        return new CollectionPresenter(model.get());
    }

    public static CollectionPresenter_Factory create(Provider<DataManager> model) {
        return new CollectionPresenter_Factory(model);
    }

    public static CollectionPresenter newCollectionPresenter(DataManager model) {
        return new CollectionPresenter(model);
    }
}
