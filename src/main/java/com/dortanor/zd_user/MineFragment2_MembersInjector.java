/*
 * Dagger MembersInjector for MineFragment2. It holds providers for the presenter and the UnUsed
 * value. injectMembers passes one value from each to the BaseFragment and LazyFragment field
 * injectors, in that order. create is a static factory equal to calling the constructor.
 */
package com.dortanor.zd_user;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_user.presenter.UserMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment2_MembersInjector implements MembersInjector<MineFragment2> {
  private final Provider<UserMainPresenter> mPresenterProvider;

  private final Provider<UnUsed> unUsedProvider;

  public MineFragment2_MembersInjector(Provider<UserMainPresenter> mPresenterProvider,
      Provider<UnUsed> unUsedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.unUsedProvider = unUsedProvider;
  }

  public static MembersInjector<MineFragment2> create(
      Provider<UserMainPresenter> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
    return new MineFragment2_MembersInjector(mPresenterProvider, unUsedProvider);
  }

  @Override
  public void injectMembers(MineFragment2 instance) {
    // get() runs on every injection, so whether instances are shared depends on each provider's
    // scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    LazyFragment_MembersInjector.injectUnUsed(instance, unUsedProvider.get());
  }
}
