/*
 * Fills a RedpacketListFragment's injected fields from two providers, one for the presenter and
 * one for UnUsed. injectMembers takes a value from each provider and hands it to the BaseFragment
 * and LazyFragment setter helpers.
 */
package com.dortanor.zd_hongbao.ui.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_hongbao.presenter.PacketCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedpacketListFragment_MembersInjector
    implements MembersInjector<RedpacketListFragment> {
  private final Provider<PacketCouponPresenter> mPresenterProvider;

  private final Provider<UnUsed> unUsedProvider;

  public RedpacketListFragment_MembersInjector(Provider<PacketCouponPresenter> mPresenterProvider,
      Provider<UnUsed> unUsedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.unUsedProvider = unUsedProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<RedpacketListFragment> create(
      Provider<PacketCouponPresenter> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
    return new RedpacketListFragment_MembersInjector(mPresenterProvider, unUsedProvider);
  }

  @Override
  public void injectMembers(RedpacketListFragment instance) {
    // get is called on every injection, so whether fragments share a presenter depends on how the
    // provider is bound.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    LazyFragment_MembersInjector.injectUnUsed(instance, unUsedProvider.get());
  }
}
