/*
 * Builds ChooseReceiveAddressPresenter objects for Dagger. It keeps one Provider<DataManager> and
 * asks it for a DataManager each time a presenter is built.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseReceiveAddressPresenter_Factory implements Factory<ChooseReceiveAddressPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public ChooseReceiveAddressPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ChooseReceiveAddressPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    /**
     * get() and provideInstance() go through the provider, while
     * newChooseReceiveAddressPresenter() uses the DataManager it is passed. Every call returns a
     * new presenter, and none of them caches one.
     */
    public static ChooseReceiveAddressPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        return new ChooseReceiveAddressPresenter(dataManagerProvider.get());

    }

    public static ChooseReceiveAddressPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new ChooseReceiveAddressPresenter_Factory(dataManagerProvider);

    }

    public static ChooseReceiveAddressPresenter newChooseReceiveAddressPresenter(DataManager
                                                                                         dataManager) {
        return new ChooseReceiveAddressPresenter(dataManager);

    }
}
