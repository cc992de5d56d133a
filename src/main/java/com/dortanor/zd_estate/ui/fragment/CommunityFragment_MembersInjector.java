/*
 * Dagger members injector for the community fragment: it keeps a presenter provider and, on each
 * injectMembers call, takes a presenter from that provider and hands it with the fragment to the
 * base-fragment injector's injectMPresenter.
 */
package com.dortanor.zd_estate.ui.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_estate.presenter.CommunityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityFragment_MembersInjector
    implements MembersInjector<CommunityFragment> {
  private final Provider<CommunityPresenter> mPresenterProvider;

  public CommunityFragment_MembersInjector(Provider<CommunityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommunityFragment> create(
      Provider<CommunityPresenter> mPresenterProvider) {
    return new CommunityFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommunityFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
