package com.dortanor.zd_video.presenter;

import com.dortanor.zd_video.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds VideoDetailPresenter objects for Dagger by taking a DataManager from the held Provider
 * and passing it to the presenter's constructor.
 */
public final class VideoDetailPresenter_Factory implements Factory<VideoDetailPresenter> {

    private final Provider<DataManager> dataManagerProvider;

    public VideoDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public VideoDetailPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static VideoDetailPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        // A new presenter is made on every call; the DataManager may be shared, depending on how
        // the Provider is scoped.
        return new VideoDetailPresenter(dataManagerProvider.get());
    }

    public static VideoDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new VideoDetailPresenter_Factory(dataManagerProvider);
    }

    /** Proxies {@link VideoDetailPresenter#VideoDetailPresenter(DataManager)}. */
    public static VideoDetailPresenter newVideoDetailPresenter(DataManager dataManager) {
        // For callers that already hold a DataManager and need no Provider.
        return new VideoDetailPresenter(dataManager);
    }
}
