/*
 * Fills both injected fields of LazyFragment from providers. The presenter is set through
 * BaseFragment_MembersInjector.injectMPresenter, and the UnUsed field through injectUnUsed.
 */
package com.dortanor.zd_common.mvp.view;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LazyFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<LazyFragment<P>> {
    private final Provider<P> mPresenterProvider;

    private final Provider<UnUsed> unUsedProvider;

    public LazyFragment_MembersInjector(Provider<P> mPresenterProvider, Provider<UnUsed> unUsedProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.unUsedProvider = unUsedProvider;
    }

    public static <P extends BasePresenter> MembersInjector<LazyFragment<P>> create(Provider<P> presenterProvider, Provider<UnUsed> unUsedProvider) {
        return new LazyFragment_MembersInjector<>(presenterProvider, unUsedProvider);
    }

    @Override
    public void injectMembers(LazyFragment<P> instance) {
        // The presenter is set first, then the UnUsed field, and each provider is asked once per
        // injectMembers call.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectUnUsed(instance, unUsedProvider.get());
    }

    public static <P extends BasePresenter> void injectUnUsed(LazyFragment<P> instance, UnUsed unUsed) {
        // Package access lets this static helper assign the field that LazyFragment declares
        // without an access modifier.
        instance.unUsed = unUsed;
    }
}
