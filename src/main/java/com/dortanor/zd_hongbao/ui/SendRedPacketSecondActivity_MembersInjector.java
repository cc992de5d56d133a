/*
 * Fills the activity's presenter at injection time: each injectMembers call takes one presenter
 * from the provider and stores it through BaseActivity_MembersInjector, which owns the mPresenter
 * field.
 */
package com.dortanor.zd_hongbao.ui;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_hongbao.presenter.SendRedPacketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendRedPacketSecondActivity_MembersInjector implements MembersInjector<SendRedPacketSecondActivity> {
  private final Provider<SendRedPacketPresenter> mPresenterProvider;

  public SendRedPacketSecondActivity_MembersInjector(
      Provider<SendRedPacketPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * This factory is equivalent to the constructor; it keeps the provider for later injectMembers
   * calls.
   */
  public static MembersInjector<SendRedPacketSecondActivity> create(
      Provider<SendRedPacketPresenter> mPresenterProvider) {
    return new SendRedPacketSecondActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SendRedPacketSecondActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
