/*
 * Builds MediaMainPresenter objects for Dagger by taking a DataManager from the held Provider and
 * passing it to the presenter's constructor, which forwards it to BasePresenter.
 */
package com.dortanor.zd_video.presenter;

import com.dortanor.zd_video.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaMainPresenter_Factory implements Factory<MediaMainPresenter> {

    private final Provider<DataManager> dataManagerProvider;

    public MediaMainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MediaMainPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static MediaMainPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        // A new presenter is made on every call; only the DataManager may be shared, depending on
        // the Provider's scope.
        return new MediaMainPresenter(dataManagerProvider.get());
    }

    public static MediaMainPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new MediaMainPresenter_Factory(dataManagerProvider);
    }

    /** Proxies {@link MediaMainPresenter#MediaMainPresenter(DataManager)}. */
    public static MediaMainPresenter newMediaMainPresenter(DataManager dataManager) {
        // For callers that already hold a DataManager and need no Provider.
        return new MediaMainPresenter(dataManager);
    }
}
