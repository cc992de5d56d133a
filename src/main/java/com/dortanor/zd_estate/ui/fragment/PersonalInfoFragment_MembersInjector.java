/*
 * Supplies a CommunityPresenter from its provider and sets it as the fragment's mPresenter through
 * BaseFragment_MembersInjector. PersonalInfoFragment.viewInject triggers it, so the presenter is
 * in place before any click handler uses it.
 */
package com.dortanor.zd_estate.ui.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_estate.presenter.CommunityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoFragment_MembersInjector implements MembersInjector<PersonalInfoFragment> {
  private final Provider<CommunityPresenter> mPresenterProvider;

  public PersonalInfoFragment_MembersInjector(Provider<CommunityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalInfoFragment> create(
      Provider<CommunityPresenter> mPresenterProvider) {
    return new PersonalInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalInfoFragment instance) {
    // Calls get() once per injection; whether each call yields a new presenter depends on how the
    // provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
