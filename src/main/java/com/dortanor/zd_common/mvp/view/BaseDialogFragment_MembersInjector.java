/*
 * Sets the presenter field of a BaseDialogFragment from a Provider; injectMembers is called on a
 * fragment instance to fill its @Inject field.
 */
package com.dortanor.zd_common.mvp.view;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<P extends BasePresenter>
        implements MembersInjector<BaseDialogFragment<P>> {
    private final Provider<P> mPresenterProvider;

    public BaseDialogFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseDialogFragment<P>> create(Provider<P> presenterProvider) {
        return new BaseDialogFragment_MembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseDialogFragment<P> instance) {
        // Asks the provider on every call, so each injection receives whatever instance the
        // provider supplies at that moment.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends BasePresenter> void injectMPresenter(BaseDialogFragment<P> instance, P mPresenter) {
        // Writes the protected field directly, which works because this class is in the same
        // package.
        instance.mPresenter = mPresenter;
    }
}
