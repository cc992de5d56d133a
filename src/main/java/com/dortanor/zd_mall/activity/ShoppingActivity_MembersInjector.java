/*
 * Hands ShoppingActivity its presenter: injectMembers takes a ShoppingGoodsPresenter from the
 * provider and gives it to BaseActivity_MembersInjector.injectMPresenter, which stores it on the
 * activity for the category and details requests.
 */
package com.dortanor.zd_mall.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_mall.presenter.ShoppingGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingActivity_MembersInjector implements MembersInjector<ShoppingActivity> {
  private final Provider<ShoppingGoodsPresenter> mPresenterProvider;

  public ShoppingActivity_MembersInjector(Provider<ShoppingGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShoppingActivity> create(
      Provider<ShoppingGoodsPresenter> mPresenterProvider) {
    // Static factory that only wraps the provider in a new injector.
    return new ShoppingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShoppingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
