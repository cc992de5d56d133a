/*
 * RxJava observer base that ties a subscription to an IView. It shows a loading dialog on start,
 * toasts errors and hides the dialog. On the not-logged-in error it clears the stored session and
 * routes to the login page. Subclasses override onNext to consume results.
 */
package com.dortanor.zd_common.rx;

import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.mvp.view.IView;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_common.utils.ActivityUtils;

import io.reactivex.observers.ResourceObserver;

/**
 * @desc : 自定义订阅
 */

public class BaseObserver<T> extends ResourceObserver<T> {

    private IView mView;
    /**
     * When true, the loading dialog is neither shown in onStart nor hidden in onError or
     * onComplete.
     */
    private boolean isRefresh = false;

    /**
     * @param view        view
     * @param isRefresh   刷新
     */
    protected BaseObserver(IView view, boolean isRefresh) {
        this.mView = view;
        this.isRefresh = isRefresh;
    }

    protected BaseObserver(IView view) {
        this.mView = view;
    }

    @Override
    protected void onStart() {
        if (mView != null && !isRefresh) {
            mView.showLoadingDialog();
        }
        super.onStart();
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {

        if (mView != null) {
            mView.showToast(e.getMessage());
            if (!isRefresh){
                mView.hideLoadingDialog();
            }
        }


        // Matches the exact message that rxResponse raises for code 700. In that case it clears
        // the user entity and mall token, finishes all activities except those of the view's own
        // class, and opens the login route.
        if (mView != null && mView.getContext().getString(R.string.error_not_login).equals(e.getMessage())) {
            mView.showToast("未登录");
            CommonConfig.getInstance().setZdUserEntity(null);
            CommonConfig.getInstance().setMallUserToken("");
            ActivityUtils.getInstance().finishAllWithOutClass(mView.getContext().getClass());
            Routes.forwardLogin();
        }
    }

    @Override
    public void onComplete() {
        if (mView != null && !isRefresh) {
            mView.hideLoadingDialog();
        }
    }
}
