package com.dortanor.zd_video.presenter;

import com.dortanor.zd_video.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds VideoListPresenter objects for Dagger by taking a DataManager from the held Provider and
 * passing it to the presenter's constructor.
 */
public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {

    private final Provider<DataManager> dataManagerProvider;

    public VideoListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public VideoListPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static VideoListPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        // Each call makes a new presenter and asks the Provider again for its DataManager.
        return new VideoListPresenter(dataManagerProvider.get());
    }

    public static VideoListPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new VideoListPresenter_Factory(dataManagerProvider);
    }

    /** Proxies {@link VideoListPresenter#VideoListPresenter(DataManager)}. */
    public static VideoListPresenter newVideoListPresenter(DataManager dataManager) {
        // For callers that already hold a DataManager and want to skip the Provider.
        return new VideoListPresenter(dataManager);
    }
}
