/*
 * Builds the account-security screen as three QMUI group-list sections: account rows (phone,
 * change password, pay password), social-platform binding rows with switches, and advanced-setting
 * rows. initView reads the logged-in member's phone, then initGroupListView builds every row and
 * attaches one shared click listener to all of them. That listener dispatches on the row's title
 * text, so only the change-password and pay-password rows lead to another screen.
 */
package com.dortanor.zd_user.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_user.R;

/**
 * 账户安全
 */

public class AccountSafeActivity extends BaseActivity {

                private QMUIGroupListView mGroupListView;
    /**
     * Phone as returned by CommonUtils.hidePhone; stays null when no login is recorded, so the
     * phone row then shows no detail text.
     */
    private String phone;

        @Override
        protected int getLayoutId() {
                return R.layout.activity_account_safe;
            }

        @Override
        protected void viewInject() {

            }

        @Override
        protected void initView() {
                mGroupListView = findViewById(R.id.groupListView);

                // Guarded so getZdUserEntity() is only dereferenced while a login is recorded.
                if (CommonConfig.getInstance().isLogin()) {
                        phone = CommonUtils.hidePhone(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getPhone());
                    }
                // Must run after phone is set, because the first row copies its value when it is
                // created.
                initGroupListView();
            }

        private void initGroupListView() {
                // 20dp converted to pixels, used as the left icon width in all three sections.
                int size = QMUIDisplayHelper.dp2px(getContext(), 20);
                View.OnClickListener mOnClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Dispatch is by displayed title, so changing a row's text in
                                // createItemView without changing these literals disconnects that
                                // row from its action.
                                if (v instanceof QMUICommonListItemView) {
                                        CharSequence text = ((QMUICommonListItemView) v).getText();
                                        if (TextUtils.equals(text, "修改密码")) {
                                                openActivity(ChangePwdActivity.class);
                                            } else if (TextUtils.equals(text, "支付密码")) {
                                                // SPUtils returns false for a missing key, so with
                                                // no stored flag the route gets intentType 1; once
                                                // true is stored it gets 2.
                                                boolean payPwdSet = SPUtils.getInstance().getBoolean("sp_pay_pwd_set");
                                                ARouter.getInstance().build(Routes.User.PAGER_PAY_PWD)
                                                        .withInt("intentType", payPwdSet ? 2 : 1)
                                                        .navigation();
                                            }
                                    }
                            }
                    };
                //账户
                QMUICommonListItemView item1 = mGroupListView.createItemView(null, "手机号", phone, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                QMUICommonListItemView item2 = mGroupListView.createItemView(null, "修改密码", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                QMUICommonListItemView item3 = mGroupListView.createItemView(null, "支付密码", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

                // Rows are added in order, so the order here is the display order; middle
                // separators are inset 16dp from the left.
                QMUIGroupListView.newSection(getContext())
                        .setTitle("账户")
                        .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .addItemView(item1, mOnClickListener)
                        .addItemView(item2, mOnClickListener)
                        .addItemView(item3, mOnClickListener)
                        .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 16), 0)
                        .addTo(mGroupListView);
                //绑定平台账户
                String[] plates = new String[]{"微信", "腾讯QQ", "支付宝"};
                QMUIGroupListView.Section section = QMUIGroupListView.newSection(getContext())
                        .setTitle("社交平台账户绑定")
                        .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 16), 0);
                // Each platform row gets a switch accessory; a click on the row reaches the shared
                // listener, which has no branch for these titles.
                for (String plate:plates){
                        QMUICommonListItemView item = mGroupListView.createItemView(null, plate, null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);
                        section.addItemView(item, mOnClickListener);
                    }
                section.addTo(mGroupListView);
                //高级设置
                String[] sets = new String[]{"账号注销", "账号锁定", "解除锁定"};
                QMUIGroupListView.Section section2 = QMUIGroupListView.newSection(getContext())
                        .setTitle("高级设置")
                        .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 16), 0);
                // These rows use chevrons and, like the platform rows, match no branch of the
                // shared listener.
                for (String plate:sets){
                        QMUICommonListItemView item = mGroupListView.createItemView(null, plate, null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                        section2.addItemView(item, mOnClickListener);
                    }
                section2.addTo(mGroupListView);
            }

        @Override
        protected void initEvent() {

            }
    }
