/*
 * Dagger members injector for the fragment. It keeps a presenter provider, and on each
 * injectMembers call it takes one presenter from that provider and passes it to the BaseFragment
 * injector, which sets the fragment's mPresenter field.
 */
package com.dortanor.zd_estate.ui.fragment;

import com.dortanor.zd_common.mvp.view.BaseFragment_MembersInjector;
import com.dortanor.zd_estate.presenter.SelectCityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCityFragment_MembersInjector implements MembersInjector<SelectCityFragment> {
  private final Provider<SelectCityPresenter> mPresenterProvider;

  public SelectCityFragment_MembersInjector(Provider<SelectCityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectCityFragment> create(
      Provider<SelectCityPresenter> mPresenterProvider) {
    return new SelectCityFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectCityFragment instance) {
    // Whether this returns a new or a shared presenter depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
