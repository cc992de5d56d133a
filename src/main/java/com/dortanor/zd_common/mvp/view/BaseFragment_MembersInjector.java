/*
 * Supplies BaseFragment's presenter through Dagger: injectMembers asks the held Provider for a
 * presenter on every call and passes it to injectMPresenter, which assigns the field directly.
 */
package com.dortanor.zd_common.mvp.view;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<P extends BasePresenter>
        implements MembersInjector<BaseFragment<P>> {
    private final Provider<P> mPresenterProvider;

    public BaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseFragment<P>> create(Provider<P> presenterProvider) {
        return new BaseFragment_MembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseFragment<P> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends BasePresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        // Direct assignment needs the field to be visible in this package, and a null argument is
        // stored as it is.
        instance.mPresenter = mPresenter;
    }
}
