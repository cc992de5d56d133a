/*
 * Fills the goods fragment's two injected fields from providers. The constructor or create keeps a
 * provider for the presenter and one for UnUsed, and each injectMembers call takes a value from
 * each provider and passes it to the matching base-class injector.
 */
package com.dortanor.zd_mall.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_mall.presenter.CommodityClassifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsFragment_MembersInjector implements MembersInjector<GoodsFragment> {
  private final Provider<CommodityClassifyPresenter> mPresenterProvider;

  /**
   * Supplies the UnUsed value required by LazyFragment's injector.
   */
  private final Provider<UnUsed> unUsedProvider;

  public GoodsFragment_MembersInjector(Provider<CommodityClassifyPresenter> mPresenterProvider,
      Provider<UnUsed> unUsedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.unUsedProvider = unUsedProvider;
  }

  public static MembersInjector<GoodsFragment> create(
      Provider<CommodityClassifyPresenter> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
    return new GoodsFragment_MembersInjector(mPresenterProvider, unUsedProvider);
  }

  @Override
  public void injectMembers(GoodsFragment instance) {
    // The presenter field is set before the UnUsed field, and each get happens once per injection.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    LazyFragment_MembersInjector.injectUnUsed(instance, unUsedProvider.get());
  }
}
