/*
 * Dagger MembersInjector for MineFragment. injectMembers takes one value from each provider and
 * sets the presenter, then the UnUsed field, through the base-class injectors. This fills the
 * mPresenter that MineFragment's click handlers and callbacks call. create is a static factory
 * equal to calling the constructor.
 */
package com.dortanor.zd_user;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_user.presenter.UserMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<UserMainPresenter> mPresenterProvider;

  private final Provider<UnUsed> unUsedProvider;

  public MineFragment_MembersInjector(Provider<UserMainPresenter> mPresenterProvider,
      Provider<UnUsed> unUsedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.unUsedProvider = unUsedProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<UserMainPresenter> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider, unUsedProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // get() runs on every injection, so whether the presenter is shared depends on the provider's
    // scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    LazyFragment_MembersInjector.injectUnUsed(instance, unUsedProvider.get());
  }
}
