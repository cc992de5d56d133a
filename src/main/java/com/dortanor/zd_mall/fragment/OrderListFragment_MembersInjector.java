/*
 * Injects an OrderListFragment's presenter and UnUsed fields from the two providers given at
 * construction, calling each provider's get() once per injectMembers call.
 */
package com.dortanor.zd_mall.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_mall.presenter.OrderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragment_MembersInjector implements MembersInjector<OrderListFragment> {
  private final Provider<OrderListPresenter> mPresenterProvider;

  private final Provider<UnUsed> unUsedProvider;

  public OrderListFragment_MembersInjector(
      Provider<OrderListPresenter> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.unUsedProvider = unUsedProvider;
  }

  public static MembersInjector<OrderListFragment> create(
      Provider<OrderListPresenter> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
    return new OrderListFragment_MembersInjector(mPresenterProvider, unUsedProvider);
  }

  @Override
  public void injectMembers(OrderListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The presenter is set first, then UnUsed, each through the injector helper of the base class
    // that declares the field.
    LazyFragment_MembersInjector.injectUnUsed(instance, unUsedProvider.get());
  }
}
