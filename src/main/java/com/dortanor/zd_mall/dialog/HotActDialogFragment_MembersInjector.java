/*
 * Dagger members injector for HotActDialogFragment. It holds a provider of MinePresenter, and on
 * injectMembers it asks the provider for a presenter and hands it to the base class's injector,
 * which sets the presenter field declared in BaseDialogFragment.
 */
package com.dortanor.zd_mall.dialog;

import com.dortanor.zd_common.mvp.view.BaseDialogFragment_MembersInjector;
import com.dortanor.zd_mall.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotActDialogFragment_MembersInjector implements MembersInjector<HotActDialogFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  public HotActDialogFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HotActDialogFragment> create(
      Provider<MinePresenter> mPresenterProvider) {
    return new HotActDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HotActDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
