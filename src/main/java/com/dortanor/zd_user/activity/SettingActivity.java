/*
 * Settings screen built from three QMUI group-list sections, whose rows share one click listener
 * that dispatches on the row's visible text. Rows open the profile, account, about and web pages,
 * or ask the presenter for the latest app version, which comes back through showAppVer and may
 * raise the update dialog. The logout row shows only when the user is logged in; its button clears
 * WebView cookies, logs out, posts LoginEvent and finishes. showPrivacy builds a dialog whose
 * buttons and links route to the activity's own onClick.
 */
package com.dortanor.zd_user.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.activity.WebViewActivity;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.dialog.UpdateAppDialogFragment;
import com.dortanor.zd_common.event.LoginEvent;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.contract.SettingContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.SettingPresenter;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View, View.OnClickListener {

    private LinearLayout ll_logo_out;
    private Button btnLogout;
    private QMUIGroupListView mGroupListView;
    /**
     * Set only by showPrivacy; only that dialog's views are given this activity as their click
     * listener, so the field is set whenever onClick runs.
     */
    private AlertDialog dialog;

    @Override
    protected void viewInject() {
        // Dagger supplies mPresenter, which the check-version row calls.
        DaggerUserComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ll_logo_out = findViewById(R.id.ll_logo_out);
        btnLogout = findViewById(R.id.btnLogout);
        mGroupListView = findViewById(R.id.groupListView);

        // Runs after mGroupListView is looked up, since it adds every section to it.
        initGroupListView();
    }

    @Override
    protected void initEvent() {
        // Checked once when events are set up, so logging in or out elsewhere while this screen is
        // open does not change the row.
        ll_logo_out.setVisibility(CommonConfig.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createInstance is the legacy setup call that older Android versions need before
                // using CookieManager; removeAllCookie then drops every WebView cookie before the
                // session itself is ended.
                CookieSyncManager.createInstance(SettingActivity.this);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CommonConfig.getInstance().logout();
                // Posted after logout() so subscribers can react to the login change; the screen
                // then closes.
                EventBus.getDefault().post(new LoginEvent());
                finish();
            }
        });
    }


    private void initGroupListView() {
        QMUIGroupListView.Section section;
        // Dispatches on the displayed text, so renaming a label in items, items1 or the string
        // resources breaks its branch without any error; text that matches no branch does nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof QMUICommonListItemView) {
                    CharSequence text = ((QMUICommonListItemView) v).getText();
                    if (TextUtils.equals(text, getString(R.string.check_version))) {  //检查更新
                        mPresenter.getAppVersion();
                    } else if (TextUtils.equals(text, getString(R.string.edit_user_info))) {  //编辑用户资料
                        openActivity(EditUserInfoActivity.class);
                    } else if (TextUtils.equals(text, "账户与安全")) {  //账户与安全
                        openActivity(AccountSafeActivity.class);
                    } else if (TextUtils.equals(text, getString(R.string.about_us))) {  //关于我们
                        openActivity(AboutZDActivity.class);
                    } else if (TextUtils.equals(text, "隐私政策")) {  //隐私政策
                        startActivity(new Intent(SettingActivity.this, WebViewActivity.class)
                                .putExtra("Intent_web_url", "http://docs.example/privacy.htm"));
                    } else if (TextUtils.equals(text, "用户协议")) {  //用户协议
                        startActivity(new Intent(SettingActivity.this, WebViewActivity.class)
                                .putExtra("Intent_web_url", "http://docs.example/agreement.htm"));
                    }
                }
            }
        };
        // Icon size of 20 dp converted to pixels, for example 60 px at a density of 3.
        int size = QMUIDisplayHelper.dp2px(getContext(), 20);
        section = QMUIGroupListView.newSection(getContext());
        section.setTitle("账户");
        section.setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        section.setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 16), 0);

        // count must not exceed items.length; for example, a count of 5 would throw
        // ArrayIndexOutOfBoundsException at items[4].
        int count = 4;
        String[] items = new String[]{"编辑资料", "账户与安全", "隐私政策", "用户协议"};
        for (int i = 0; i < count; i++) {
            QMUICommonListItemView item = mGroupListView.createItemView(null, items[i],
                    null,
                    QMUICommonListItemView.HORIZONTAL,
                    QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

            section.addItemView(item, onClickListener);
        }
        section.addTo(mGroupListView);

        section = QMUIGroupListView.newSection(getContext());
        section.setTitle("设置");
        section.setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        section.setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 16), 0);

        String[] items1 = new String[]{"清除缓存", "提示音开关"};

        // The bound 2 matches items1.length, and each row defaults to a chevron accessory.
        for (int i = 0; i < 2; i++) {
            int type = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON;
            // Only the tone row's accessory differs; clicks on it still go to the shared
            // text-based listener.
            if (items1[i].equals("提示音开关"))
                type = QMUICommonListItemView.ACCESSORY_TYPE_SWITCH;
            QMUICommonListItemView item = mGroupListView.createItemView(null, items1[i],
                    null,
                    QMUICommonListItemView.HORIZONTAL,
                    type);

            section.addItemView(item, onClickListener);
        }
        section.addTo(mGroupListView);

        // Shows the installed version name as the row's detail text; clicking this row triggers
        // the version check.
        QMUICommonListItemView commonItem = mGroupListView.createItemView(null,
                getString(R.string.check_version),
                CommonUtils.getVersionName(this),
                QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        commonItem.setOrientation(QMUICommonListItemView.HORIZONTAL);

        QMUICommonListItemView commonItem1 = mGroupListView.createItemView(null,
                getString(R.string.about_us),
                null,
                QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // The about section takes the two prebuilt rows, with the version check first.
        section = QMUIGroupListView.newSection(getContext());
        section.setTitle("关于");
        section.setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        section.addItemView(commonItem, onClickListener);
        section.addItemView(commonItem1, onClickListener);
        section.setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 16), 0);
        section.addTo(mGroupListView);
    }

    @Override
    public void showAppVer(AppVersionEntity version) {
        // A null reply is dropped silently, with no toast.
        if (version == null) return;
        int localCode = CommonUtils.getVersionCode(getContext());
        int versionCode = version.getVersionNumber();
        // An update is offered only when the server code is strictly greater: local 12 with server
        // 12 gives the "latest version" toast, while server 13 fills the CommonConfig fields.
        if (versionCode > localCode) {//有新版本 弹更新dialog
            CommonConfig.APK_URL = version.getVersionUrl();
            CommonConfig.UPDATE_POINTS = version.getVersionText();
            CommonConfig.FORCE_UPDATE = version.getVersionForced();
            CommonConfig.VERSION_NAME = version.getVersionName();
            // With an empty download URL nothing is shown at all, even though the CommonConfig
            // fields above have already been overwritten.
            if (!StringUtils.isEmpty(CommonConfig.APK_URL)) {
                UpdateAppDialogFragment.newInstance().show(getSupportFragmentManager(), "");
            }
        } else {
            showToast("已是最新版本");
        }
    }


    /**
     * 显示隐私权限
     *
     * @param code 协议内容
     */
    public void showPrivacy(String code) {
        // Inflated without a parent, so the layout root's size params are dropped; the window is
        // sized explicitly below.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);

        ((TextView) view.findViewById(R.id.tv_title)).setText("个人信息保护指引");

        // 隐私协议
        TextView privacy = view.findViewById(R.id.privacy);
        // setFlags replaces the paint's whole flag set with the underline flag.
        privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 使用协议
        TextView agreement = view.findViewById(R.id.agreement);
        agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );

        // 协议大概内容
        TextView contentTv = view.findViewById(R.id.tv_content);
        Button agreeButton = view.findViewById(R.id.btn_agree);
        Button diaAgreeButton = view.findViewById(R.id.btn_disagree);

        contentTv.setText(code);

        //设置dialog内容布局
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        //点击外部是否可以关闭对话框
        dialog.setCanceledOnTouchOutside(false);
        //显示dialog
        dialog.show();
        //设置dialog自动获取的宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Sizing runs after show(); the integer maths multiplies first, so a 1080 by 2340 screen
        // gives a dialog of 864 by 1170 px.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //设置dialog所占屏幕大小需要是宽高获取的屏幕大小的多少
        params.width = displayMetrics.widthPixels * 4 / 5;
        params.height = displayMetrics.heightPixels * 1 / 2;
        dialog.getWindow().setAttributes(params);
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // All four views report to this activity's onClick, which tells them apart by id.
        diaAgreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        privacy.setOnClickListener(this);
        agreement.setOnClickListener(this);
    }

    /**
     * The checks are independent ifs on the view id; both buttons just dismiss the dialog, while
     * the two links open web pages and leave the dialog showing.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_disagree) {
            // 不同意，关闭对话框
            dialog.dismiss();
        }
        if (v.getId() == R.id.btn_agree) {
            // 同意使用协议，关闭对话框
            dialog.dismiss();
        }
        if (v.getId() == R.id.privacy) {
            // 打开隐私权限界面
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("Intent_web_url", "http://docs.example/privacy.htm"));
        }
        if (v.getId() == R.id.agreement) {
            // 打开使用协议界面
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("Intent_web_url", "http://docs.example/agreement.htm"));
        }
    }
}
