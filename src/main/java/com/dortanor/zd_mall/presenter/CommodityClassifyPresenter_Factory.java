/*
 * Provides CommodityClassifyPresenter to dependency injection. get pulls a fresh DataManager from
 * the stored provider and constructs a new presenter each time; nothing is cached. The static
 * create builds the factory around a provider, while newCommodityClassifyPresenter skips the
 * provider and constructs the presenter from a DataManager directly.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_mall.module.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommodityClassifyPresenter_Factory implements Factory<CommodityClassifyPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public CommodityClassifyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public CommodityClassifyPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static CommodityClassifyPresenter provideInstance(Provider<DataManager> model) {
        return new CommodityClassifyPresenter(model.get());
    }

    public static CommodityClassifyPresenter_Factory create(Provider<DataManager> model) {
        return new CommodityClassifyPresenter_Factory(model);
    }

    public static CommodityClassifyPresenter newCommodityClassifyPresenter(DataManager model) {
        return new CommodityClassifyPresenter(model);
    }
}
