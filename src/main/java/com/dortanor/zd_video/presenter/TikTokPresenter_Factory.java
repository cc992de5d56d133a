/*
 * Builds TikTokPresenter objects for Dagger by taking a DataManager from the held Provider and
 * passing it to the presenter's constructor.
 */
package com.dortanor.zd_video.presenter;

import com.dortanor.zd_video.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TikTokPresenter_Factory implements Factory<TikTokPresenter> {

    private final Provider<DataManager> dataManagerProvider;

    public TikTokPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public TikTokPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static TikTokPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        // Each call makes a new presenter and asks the Provider again for its DataManager.
        return new TikTokPresenter(dataManagerProvider.get());
    }

    public static TikTokPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new TikTokPresenter_Factory(dataManagerProvider);
    }

    /** Proxies {@link TikTokPresenter#TikTokPresenter(DataManager)}. */
    public static TikTokPresenter newTikTokPresenter(DataManager dataManager) {
        // For callers that already hold a DataManager and want no Provider.
        return new TikTokPresenter(dataManager);
    }
}
