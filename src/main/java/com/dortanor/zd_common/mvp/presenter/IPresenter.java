/*
 * Contract for attaching and detaching a view and registering Rx subscriptions tied to that view.
 */
package com.dortanor.zd_common.mvp.presenter;

import com.dortanor.zd_common.mvp.view.IView;

import io.reactivex.disposables.Disposable;

public interface IPresenter<T extends IView> {

    void attachView(T view);
    void detachView();

    void addRxBindingSubscribe(Disposable subscription);
}
