/*
 * Supplies a CommunityPresenter from its provider and sets it as RegisterFragment's mPresenter
 * through BaseFragment_MembersInjector. RegisterFragment.viewInject triggers it, and the three
 * chained requests all run on that presenter.
 */
package com.dortanor.zd_estate.ui.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_estate.presenter.CommunityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<CommunityPresenter> mPresenterProvider;

  public RegisterFragment_MembersInjector(Provider<CommunityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<CommunityPresenter> mPresenterProvider) {
    return new RegisterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // Calls get() once per injection; whether the presenter is shared depends on the provider's
    // scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
