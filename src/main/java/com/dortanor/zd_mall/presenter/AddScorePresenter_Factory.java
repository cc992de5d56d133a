/*
 * Builds AddScorePresenter objects for Dagger. Each instance is given the DataManager taken from
 * the stored provider at build time.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddScorePresenter_Factory implements Factory<AddScorePresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public AddScorePresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public AddScorePresenter get() {
        return provideInstance(dataManagerProvider);
    }

    /**
     * get() and provideInstance() ask the provider for a DataManager on every call.
     * newAddScorePresenter() takes one that is already resolved. All three return a new presenter
     * each time.
     */
    public static AddScorePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        return new AddScorePresenter(dataManagerProvider.get());

    }

    public static AddScorePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new AddScorePresenter_Factory(dataManagerProvider);

    }

    public static AddScorePresenter newAddScorePresenter(DataManager dataManager) {
        return new AddScorePresenter(dataManager);

    }
}
