/*
 * Injects the presenter into ShoppingCartFragment for Dagger. The constructor or create keeps a
 * provider, and each injectMembers call takes a fresh value from it and hands it to the base
 * fragment's injector.
 */
package com.dortanor.zd_mall.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_mall.presenter.ShoppingCartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingCartFragment_MembersInjector implements MembersInjector<ShoppingCartFragment> {
  private final Provider<ShoppingCartPresenter> mPresenterProvider;

  public ShoppingCartFragment_MembersInjector(Provider<ShoppingCartPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShoppingCartFragment> create(
      Provider<ShoppingCartPresenter> mPresenterProvider) {
    return new ShoppingCartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShoppingCartFragment instance) {
    // Calls the provider's get at injection time, not when this injector is built.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
