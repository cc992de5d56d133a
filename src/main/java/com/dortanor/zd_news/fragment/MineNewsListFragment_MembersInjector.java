/*
 * Injects a MineNewsListFragment's presenter and its UnUsed member, each obtained from its
 * provider on every injectMembers call. Both are handed to the BaseFragment and LazyFragment
 * injector helpers, which write the fields those base classes declare.
 */
package com.dortanor.zd_news.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_news.presenter.MineNewsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineNewsListFragment_MembersInjector implements MembersInjector<MineNewsListFragment> {
  private final Provider<MineNewsListPresenter> mPresenterProvider;

  private final Provider<UnUsed> unUsedProvider;

  public MineNewsListFragment_MembersInjector(Provider<MineNewsListPresenter> mPresenterProvider,
      Provider<UnUsed> unUsedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.unUsedProvider = unUsedProvider;
  }

  public static MembersInjector<MineNewsListFragment> create(
      Provider<MineNewsListPresenter> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
    return new MineNewsListFragment_MembersInjector(mPresenterProvider, unUsedProvider);
  }

  @Override
  public void injectMembers(MineNewsListFragment instance) {
    // The presenter is set before the UnUsed member, and both helpers write into the same fragment
    // instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    LazyFragment_MembersInjector.injectUnUsed(instance, unUsedProvider.get());
  }
}
