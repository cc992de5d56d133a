/*
 * Builds ApplyEntryPresenter objects for Dagger. The DataManager comes from the stored provider,
 * which is asked again for each new presenter.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyEntryPresenter_Factory implements Factory<ApplyEntryPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public ApplyEntryPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ApplyEntryPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    /**
     * newApplyEntryPresenter() skips the provider and uses the given DataManager. Each of the
     * three entry points returns a new presenter.
     */
    public static ApplyEntryPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        return new ApplyEntryPresenter(dataManagerProvider.get());

    }

    public static ApplyEntryPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new ApplyEntryPresenter_Factory(dataManagerProvider);

    }

    public static ApplyEntryPresenter newApplyEntryPresenter(DataManager dataManager) {
        return new ApplyEntryPresenter(dataManager);

    }
}
