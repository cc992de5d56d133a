package com.dortanor.zd_video.presenter;

import com.dortanor.zd_video.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() pulls a DataManager from the provider and builds a new presenter, so two calls never
 * return the same presenter instance.
 */
public final class RecycleVideoPresenter_Factory implements Factory<RecycleVideoPresenter> {

    private final Provider<DataManager> dataManagerProvider;

    public RecycleVideoPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public RecycleVideoPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static RecycleVideoPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        return new RecycleVideoPresenter(dataManagerProvider.get());
    }

    public static RecycleVideoPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new RecycleVideoPresenter_Factory(dataManagerProvider);
    }

    /** Proxies {@link RecycleVideoPresenter#RecycleVideoPresenter(DataManager)}. */
    public static RecycleVideoPresenter newRecycleVideoPresenter(DataManager dataManager) {
        // Uses the given DataManager directly instead of asking a provider.
        return new RecycleVideoPresenter(dataManager);
    }
}
