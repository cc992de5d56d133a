/*
 * Builds the edit-profile screen from the logged-in member's icon and nickname. The avatar is
 * loaded into a rounded image through GlideUtils, and four QMUI rows show the username, a sex
 * selector, the birthday and the region. All of this happens in initView; the rows share a click
 * listener that reads the clicked row's text without acting on it.
 */
package com.dortanor.zd_user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_user.R;

/**
 * 编辑个人信息
 */

public class EditUserInfoActivity extends BaseActivity {


    private RoundedImageView roundedImageView;
    private QMUIGroupListView mGroupListView;
    /**
     * Both fields stay null when no login is recorded, and the avatar load and the username row
     * then receive null.
     */
    private String userHeader;
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initView() {
        roundedImageView = findViewById(R.id.roundedImageView);
        mGroupListView = findViewById(R.id.groupListView);
        if (CommonConfig.getInstance().isLogin()) {
            userHeader = CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getIcon();
            userName = CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getNickname();
        }

        // Called even when userHeader is null; what is shown in that case is decided inside
        // GlideUtils.showAvatar.
        GlideUtils.showAvatar(this, userHeader, roundedImageView);
        QMUICommonListItemView item1 = mGroupListView.createItemView(null, "用户名", userName, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        // ACCESSORY_TYPE_CUSTOM lets this row host the inflated sex_select_layout in place of a
        // chevron or a switch.
        QMUICommonListItemView item2 = mGroupListView.createItemView(null, "性别", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        //性别选择布局
        View selectLayout = LayoutInflater.from(this).inflate(R.layout.sex_select_layout ,null);
       item2.addAccessoryCustomView(selectLayout);
        // Birthday and region show the fixed placeholder 待完善 as detail text, not member data.
        QMUICommonListItemView item3 = mGroupListView.createItemView(null, "生日", "待完善", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUICommonListItemView item4 = mGroupListView.createItemView(null, "地区", "待完善", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        int size = QMUIDisplayHelper.dp2px(getContext(), 20);
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof QMUICommonListItemView) {
                    ((QMUICommonListItemView) v).getText();
                }
            }
        };
        // The section has no title; rows appear in the order they are added.
        QMUIGroupListView.newSection(getContext())
                .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                .addItemView(item1, mOnClickListener)
                .addItemView(item2, mOnClickListener)
                .addItemView(item3, mOnClickListener)
                .addItemView(item4, mOnClickListener)
                .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 16), 0)
                .addTo(mGroupListView);
    }

    @Override
    protected void initEvent() {

    }
}
