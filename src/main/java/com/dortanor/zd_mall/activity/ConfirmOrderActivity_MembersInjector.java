/*
 * Gives ConfirmOrderActivity its presenter: injectMembers takes a value from the provider and
 * passes it to BaseActivity's injector, which sets mPresenter.
 */
package com.dortanor.zd_mall.activity;

import com.dortanor.zd_common.mvp.view.BaseActivity_MembersInjector;
import com.dortanor.zd_mall.presenter.ConfirmOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOrderActivity_MembersInjector implements MembersInjector<ConfirmOrderActivity> {
	private final Provider<ConfirmOrderPresenter> mPresenterProvider;

	public ConfirmOrderActivity_MembersInjector(Provider<ConfirmOrderPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<ConfirmOrderActivity> create(Provider<ConfirmOrderPresenter> mPresenterProvider) {
    return new ConfirmOrderActivity_MembersInjector(mPresenterProvider);
  }

	@Override
	public void injectMembers(ConfirmOrderActivity instance) {
		// The provider is asked again on each call, so its scope decides whether instances share
		// one presenter.
		BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
	}
}
