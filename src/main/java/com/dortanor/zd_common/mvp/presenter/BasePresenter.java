/*
 * Base presenter holding a data manager and the attached view. It collects Rx subscriptions so
 * they can all be cancelled together when the view detaches.
 */
package com.dortanor.zd_common.mvp.presenter;

import com.dortanor.zd_common.mvp.view.IView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends IView, D> implements IPresenter<V> {

    protected V mView;
    protected D mDataManager;
    private WeakReference<V> mWeak;
    private CompositeDisposable compositeDisposable;

    public BasePresenter(D dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(V mView) {
        mWeak = new WeakReference<>(mView);
        // From here mView holds a strong reference to the view until detachView sets it to null.
        this.mView = mWeak.get();
    }

    @Override
    public void detachView() {
        mView = null;
        if (mWeak != null) {
            mWeak.clear();
        }
        if (compositeDisposable != null) {
            // CompositeDisposable.clear disposes every held subscription but leaves the container
            // usable, so the presenter can be attached and subscribed again.
            compositeDisposable.clear();
        }
    }

    @Override
    public void addRxBindingSubscribe(Disposable disposable) {
        addSubscribe(disposable);
    }

    public void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            // Created lazily on the first subscription, so clear and detachView must tolerate it
            // being null.
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void clear() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public D getDataManager() {
        return mDataManager;
    }
}
