/*
 * Dagger members injector that fills RedPacketFragment's inherited fields from two providers when
 * the component's inject call, as in viewInject, runs.
 */
package com.dortanor.zd_hongbao;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.LazyFragment_MembersInjector;
import com.dortanor.zd_common.mvp.view.UnUsed;
import com.dortanor.zd_hongbao.presenter.RedPacketMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedPacketFragment_MembersInjector
    implements MembersInjector<RedPacketFragment> {
  private final Provider<RedPacketMainPresenter> mPresenterProvider;

  private final Provider<UnUsed> unUsedProvider;

  public RedPacketFragment_MembersInjector(
      Provider<RedPacketMainPresenter> mPresenterProvider,
      Provider<UnUsed> unUsedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.unUsedProvider = unUsedProvider;
  }

  public static MembersInjector<RedPacketFragment> create(
      Provider<RedPacketMainPresenter> mPresenterProvider,
      Provider<UnUsed> unUsedProvider) {
    return new RedPacketFragment_MembersInjector(mPresenterProvider, unUsedProvider);
  }

  @Override
  public void injectMembers(RedPacketFragment instance) {
    // Each call takes a new value from each provider, so reuse depends on the providers' scoping,
    // and sets the presenter before the UnUsed field through the base classes' static injectors.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    LazyFragment_MembersInjector.injectUnUsed(instance, unUsedProvider.get());
  }
}
