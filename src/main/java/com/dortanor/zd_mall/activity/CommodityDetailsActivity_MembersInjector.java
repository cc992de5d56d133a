/*
 * Dagger members injector for the details activity: it holds a presenter provider and, on each
 * injectMembers call, takes one presenter from it and assigns it through the base activity's
 * injector.
 */
package com.dortanor.zd_mall.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_mall.presenter.CommodityDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommodityDetailsActivity_MembersInjector implements MembersInjector<CommodityDetailsActivity> {


    private final Provider<CommodityDetailsPresenter> mPresenterProvider;


    public CommodityDetailsActivity_MembersInjector(

            Provider<CommodityDetailsPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CommodityDetailsActivity> create(

            Provider<CommodityDetailsPresenter> mPresenterProvider) {
        return new CommodityDetailsActivity_MembersInjector(mPresenterProvider);
    }


    @Override
    public void injectMembers(CommodityDetailsActivity instance) {

        // Each injection asks the provider again for a presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
