/*
 * Base for full-screen dialog fragments whose subclasses supply a layout and hooks, which the
 * fragment lifecycle drives in a fixed order. onCreateView inflates or reuses the root view,
 * records the context, then runs viewInject, the optional immersion-bar step and initView.
 * onViewCreated then attaches the injected presenter and runs initEvent. The presenter is detached
 * and dropped when the view or the fragment is destroyed. Loading dialogs are delegated to the
 * host activity, which must be a BaseActivity.
 */
package com.dortanor.zd_common.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.di.component.AppComponent;
import com.dortanor.zd_common.mvp.presenter.BasePresenter;

import javax.inject.Inject;

public abstract class BaseDialogFragment<P extends BasePresenter> extends AppCompatDialogFragment implements IView {

    @Inject
    protected P mPresenter;
    protected View rootView = null;
    protected Context mContext;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each time the window is resized to fill the screen and given a
        // transparent background, and touches outside never dismiss the dialog.
        Window win = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so it is inflated only once.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // A reused rootView may still sit in its previous parent. Android throws when a view that
        // already has a parent is added again, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }

        // Set before viewInject and initView so both can use it; openActivity also builds its
        // Intent from it.
        mContext = getContext();
        viewInject();

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        initView();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached only once the view exists, and before initEvent, so listeners
        // set up there can call into it.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initEvent();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
            // Nulling it makes the same check in onDestroy a no-op, so detachView is not called
            // twice.
            mPresenter = null;
        }
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    protected AppComponent getAppComponent() {
        return BaseApp.getAppComponent();
    }

    /**
     * 布局的资源ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * view中的各种注解和初始化
     */
    protected abstract void viewInject();

    /**
     * 初始化界面数据
     */
    protected abstract void initView();

    /**
     * 初始化监听事件
     */
    protected abstract void initEvent();

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.hideLoadingDialog();
    }

    protected void initImmersionBar() {

    }

    /**
     * 是否可以使用沉浸式,默认true
     *
     * @return
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * activity跳转不带参数
     *
     * @param clazz
     */
    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /**
     * activity跳转带bundle参数
     *
     * @param clazz
     * @param bundle
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
