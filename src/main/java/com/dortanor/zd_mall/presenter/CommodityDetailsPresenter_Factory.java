/*
 * Provides CommodityDetailsPresenter to dependency injection. Each get call reads a DataManager
 * from the stored provider and returns a newly constructed presenter, with no caching. The static
 * create wraps a provider into this factory, and newCommodityDetailsPresenter constructs the
 * presenter directly from a DataManager the caller already holds.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommodityDetailsPresenter_Factory implements Factory<CommodityDetailsPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public CommodityDetailsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public CommodityDetailsPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static CommodityDetailsPresenter provideInstance(Provider<DataManager> model) {
        return new CommodityDetailsPresenter(model.get());
    }

    public static CommodityDetailsPresenter_Factory create(Provider<DataManager> model) {
        return new CommodityDetailsPresenter_Factory(model);
    }

    public static CommodityDetailsPresenter newCommodityDetailsPresenter(DataManager model) {
        return new CommodityDetailsPresenter(model);
    }
}
