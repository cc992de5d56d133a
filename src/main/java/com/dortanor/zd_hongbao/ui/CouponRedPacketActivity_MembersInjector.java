/*
 * Dagger members injector for CouponRedPacketActivity: it keeps a SendRedPacketPresenter provider
 * and, on each injectMembers call, takes an instance from it and passes it to
 * BaseActivity_MembersInjector to set the activity's mPresenter.
 */
package com.dortanor.zd_hongbao.ui;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_hongbao.presenter.SendRedPacketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponRedPacketActivity_MembersInjector implements MembersInjector<CouponRedPacketActivity> {
  private final Provider<SendRedPacketPresenter> mPresenterProvider;

  public CouponRedPacketActivity_MembersInjector(Provider<SendRedPacketPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponRedPacketActivity> create(
      Provider<SendRedPacketPresenter> mPresenterProvider) {
    return new CouponRedPacketActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponRedPacketActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
