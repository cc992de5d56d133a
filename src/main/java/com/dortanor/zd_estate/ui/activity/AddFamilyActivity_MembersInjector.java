/*
 * Member injector for AddFamilyActivity. create wraps a presenter provider. injectMembers then
 * takes a fresh AddFamilyPresenter from that provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter for the given activity, which uses it as
 * mPresenter.
 */
package com.dortanor.zd_estate.ui.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_estate.presenter.AddFamilyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFamilyActivity_MembersInjector
    implements MembersInjector<AddFamilyActivity> {
  private final Provider<AddFamilyPresenter> mPresenterProvider;

  public AddFamilyActivity_MembersInjector(Provider<AddFamilyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddFamilyActivity> create(
      Provider<AddFamilyPresenter> mPresenterProvider) {
    return new AddFamilyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddFamilyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
