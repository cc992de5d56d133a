/*
 * Shows the user's profile header and three icon grids, and routes each tap to an activity or an
 * ARouter path. When the token is empty the tap goes to login, and when the username is empty it
 * goes to phone binding. Login state is read from the shared CommonConfig singleton. Both initView
 * and every LoginEvent post feed onMessageEvent, which redraws the header. The pass-code tap uses
 * the IOTEntity cached in CommonConfig when one exists; otherwise the presenter fetches it and
 * postUserInfoRes parses the reply and picks a page. The owner-center tap asks the presenter for
 * owner data and opens the owner page from getUserInfoRes.
 */
package com.dortanor.zd_user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.event.LoginEvent;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_common.utils.ActivityCollector;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_user.activity.FocusFansActivity;
import com.dortanor.zd_user.activity.LoginActivity;
import com.dortanor.zd_user.activity.NewAccountLoginActivity;
import com.dortanor.zd_user.activity.SettingActivity;
import com.dortanor.zd_user.activity.WalletActivity;
import com.dortanor.zd_user.adapter.IconAdapter;
import com.dortanor.zd_user.bean.Icon;
import com.dortanor.zd_user.bean.OwnerCenter;
import com.dortanor.zd_user.contract.UserMainContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.UserMainPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the user page route so it can be built through ARouter. mPresenter, which the grid
 * handlers call, is filled by viewInject through the Dagger component.
 */
@Route(path = Routes.User.PAGER_USER)
public class MineFragment extends LazyFragment<UserMainPresenter> implements UserMainContract.View, View.OnClickListener {
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Backing lists for the grids. Each init method appends to its list, so calling an init method
     * twice would show every icon twice.
     */
    private ArrayList<Icon> funcs = new ArrayList<>();
    private ArrayList<Icon> services = new ArrayList<>();
    private ArrayList<Icon> communities = new ArrayList<>();
    private ArrayList<Icon> applets = new ArrayList<>();

    private BaseAdapter mFuncAdapter;
    private BaseAdapter mServiceAdapter;
    private BaseAdapter mCommunityAdapter;
    private BaseAdapter mAppletsAdapter;

    private GridView gridViewFunc;
    private GridView gridViewService;
    private GridView gridViewCommunity;
    private GridView gridViewApplets;
    private ConstraintLayout clUser;
    private LinearLayout llPublish;
    private LinearLayout llFocus;
    private LinearLayout llFans;
    private LinearLayout llPraise;

    private ImageView mivAvatar;
    private TextView mTvNikeName;
    private TextView mTvAccount;
    private TextView mTvLogin;
    /**
     * Phone icon drawn left of the account text. setCompoundDrawables draws nothing for a drawable
     * without bounds, so initView sets its bounds once before the header is first drawn.
     */
    private Drawable leftDrawable;

    @Override
    protected void viewInject() {
        // Builds this module's component on top of the app component and injects this fragment,
        // which sets mPresenter through MineFragment_MembersInjector.
        DaggerUserComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    /**
     * Nothing is loaded lazily; all content is set up in initView.
     */
    @Override
    public void lazyData() {
    }

    @Override
    protected void initView() {
        // Needed for onMessageEvent to receive LoginEvent; onDestroy unregisters, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);

        llPublish = rootView.findViewById(R.id.llPublish);
        llFocus = rootView.findViewById(R.id.llFocus);
        llFans = rootView.findViewById(R.id.llFans);
        llPraise = rootView.findViewById(R.id.llPraise);
        clUser = rootView.findViewById(R.id.clUser);
        mTvNikeName = rootView.findViewById(R.id.tv_nickName);
        mTvAccount = rootView.findViewById(R.id.tv_account);
        mTvLogin = rootView.findViewById(R.id.tv_login);
        mivAvatar = rootView.findViewById(R.id.iv_avatar);

        clUser.setOnClickListener(this);
        leftDrawable = getResources().getDrawable(R.drawable.ic_mini_phone);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());

        gridViewFunc = rootView.findViewById(R.id.gridView_function);
        gridViewService = rootView.findViewById(R.id.gridView_service);
        gridViewCommunity = rootView.findViewById(R.id.gridView_community);
        gridViewApplets = rootView.findViewById(R.id.gridView_applets);

        // With a stored token the header is drawn now instead of waiting for a LoginEvent. This
        // must come after the header views and leftDrawable are set, because onMessageEvent uses
        // them.
        if (!TextUtils.isEmpty(CommonConfig.getInstance().getZdUserToken())) {
            onMessageEvent(new LoginEvent());
        }

        // Each init fills its list, sets an adapter and sets a click listener, so the grid views
        // must already be looked up.
        initFunc();
        initService();
        initCommunity();


    }

    @Override
    protected void initEvent() {
        llPublish.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llPraise.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A signed-in tap on the header does nothing; only a signed-out tap opens login.
        if (view.getId() == R.id.clUser) { //跳转登录
            if (!CommonConfig.getInstance().isLogin()) {
                openActivity(LoginActivity.class);
            }
        } else if (view.getId() == R.id.llPublish) {

        } else if (view.getId() == R.id.llFocus) {
            // The "type" extra picks the list shown: 0 from the llFocus row, 1 from the llFans
            // row.
            startActivity(new Intent(mContext, FocusFansActivity.class).putExtra("type", 0));
        } else if (view.getId() == R.id.llFans) {
            startActivity(new Intent(mContext, FocusFansActivity.class).putExtra("type", 1));
        } else if (view.getId() == R.id.llPraise) {

        }
    }


    /**
     * Click positions follow the order of the adds: 1 is the pass code, 2 favorites, 3 history, 4
     * wallet and 7 settings. Positions 0, 5 and 6 have no case, and reordering the adds moves the
     * actions.
     */
    private void initFunc() {
        funcs.add(new Icon(R.drawable.ic_message_notification, "消息通知"));
        funcs.add(new Icon(R.drawable.ic_pass_code, "通行码"));
        funcs.add(new Icon(R.drawable.ic_favorite, "收藏"));
        funcs.add(new Icon(R.drawable.ic_browse_history, "浏览历史"));
        funcs.add(new Icon(R.drawable.ic_wallet, "钱包"));
        funcs.add(new Icon(R.drawable.ic_event_vote, "赛事投票"));
        funcs.add(new Icon(R.drawable.ic_write_center, "创作中心"));
        funcs.add(new Icon(R.drawable.ic_setting, "设置"));

        mFuncAdapter = new IconAdapter<Icon>(funcs, R.layout.item_grid_icon) {
            @Override
            public void bindView(ViewHolder holder, Icon obj) {
                holder.setImageResource(R.id.img_icon, obj.getiId());
                holder.setText(R.id.txt_icon, obj.getiName());
            }
        };
        gridViewFunc.setAdapter(mFuncAdapter);
        gridViewFunc.setOnItemClickListener((parent, view, position, id) -> {
            // Every item except position 7 first runs needLogin and stops when it returns true, so
            // the settings entry stays reachable while signed out.
            if (position != 7) {
                if (CommonConfig.getInstance().needLogin())
                    return;
            }

            switch (position) {
                case 1:
                    //通行码
                    if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserToken())) {
                        openActivity(LoginActivity.class);
                    } else if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getUsername())) {
                        bindPhone();
                    } else {
                        IOTEntity iotEntity = CommonConfig.getInstance().getIotEntity();
                        if (iotEntity == null) {
                            String username = CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getUsername();
                            mPresenter.postUserInfo(username, "", true);
                        } else {
                            // A face-authenticated entity goes straight to the pass code;
                            // otherwise the face page opens first.
                            if (iotEntity.isFace_auth()) {
                                ARouter.getInstance().build(Routes.Estate.PAGER_PASS_CODE).navigation();
                            } else {
                                ARouter.getInstance().build(Routes.Estate.PAGER_FACE).navigation();
                            }
                        }
                    }
                    break;
                case 2://收藏
                    // The "type" extra selects the PAGER_MINE_NEWS list: 0 here, 1 for history,
                    // and the service grid uses 2 and 3.
                    ARouter.getInstance().build(Routes.News.PAGER_MINE_NEWS).withInt("type", 0).navigation();
                    break;
                case 3: //浏览历史
                    ARouter.getInstance().build(Routes.News.PAGER_MINE_NEWS).withInt("type", 1).navigation();
                    break;
                case 4://钱包
                    openActivity(WalletActivity.class);
                    break;
                case 7://设置
                    openActivity(SettingActivity.class);
                    break;
            }
        });
    }

    /**
     * Opens NewAccountLoginActivity with IsBind true. It is used wherever a token exists but the
     * member's username is empty.
     */
    private void bindPhone() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsBind", true);
        openActivity(NewAccountLoginActivity.class, bundle);
    }

    /**
     * Positions 0 and 1 need a bound username. Positions 3 and 4 open news lists, and 5 opens
     * merchant info. Positions 2, 6 and 7 have no case.
     */
    private void initService() {
        services.add(new Icon(R.drawable.ic_mine_order, "我的订单"));
        services.add(new Icon(R.drawable.ic_shopping_cart, "购物车"));
        services.add(new Icon(R.drawable.ic_public_welfare, "公益寻人"));
        services.add(new Icon(R.drawable.ic_praise, "点赞"));
        services.add(new Icon(R.drawable.ic_comment, "评论"));
        services.add(new Icon(R.drawable.ic_business_settlement, "商家入驻"));
        services.add(new Icon(R.drawable.ic_scan, "扫一扫"));
        services.add(new Icon(R.drawable.ic_advert, "广告推广"));

        mServiceAdapter = new IconAdapter<Icon>(services, R.layout.item_grid_icon) {
            @Override
            public void bindView(ViewHolder holder, Icon obj) {
                holder.setImageResource(R.id.img_icon, obj.getiId());
                holder.setText(R.id.txt_icon, obj.getiName());
            }
        };
        gridViewService.setAdapter(mServiceAdapter);
        gridViewService.setOnItemClickListener((parent, view, position, id) -> {

            // This grid checks only the token up front. For that reason position 5 runs needLogin
            // as a second check before navigating.
            if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserToken())) {
                openActivity(LoginActivity.class);
                return;
            }

            switch (position) {
                case 0:
                    // Orders and cart fall back to phone binding when the username is empty.
                    if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getUsername())) {
                        bindPhone();
                    } else {
                        ARouter.getInstance().build(Routes.SuperMall.PAGE_MALL_ORDER_LIST).navigation();
                    }
                    break;
                case 1:
                    if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getUsername())) {
                        bindPhone();
                    } else {
                        ARouter.getInstance().build(Routes.SuperMall.PAGE_MALL_SHOPPING_CART).navigation();
                    }
                    break;
                case 3:
                    ARouter.getInstance().build(Routes.News.PAGER_MINE_NEWS).withInt("type", 2).navigation();
                    break;
                case 4:
                    ARouter.getInstance().build(Routes.News.PAGER_MINE_NEWS).withInt("type", 3).navigation();
                    break;
                case 5://商家入驻
                    if (!CommonConfig.getInstance().needLogin()) {
                        ARouter.getInstance().build(Routes.RedPacket.PAGER_REDPACKET_MERCHANT_INFO).navigation();
                    }

                    break;
            }
        });
    }

    /**
     * Ten icons are added, but the click switch acts only on position 0.
     */
    private void initCommunity() {
        communities.add(new Icon(R.mipmap.app_visitor, "业主中心"));
        communities.add(new Icon(R.mipmap.app_living_expenses, "生活缴费"));
        communities.add(new Icon(R.mipmap.app_repair, "保修报事"));
        communities.add(new Icon(R.mipmap.app_eps, "快递收发"));
        communities.add(new Icon(R.mipmap.app_gran, "粮仓周年"));
        communities.add(new Icon(R.mipmap.app_dry_lean, "社区干洗"));
        communities.add(new Icon(R.mipmap.app_park, "智慧停车"));
        communities.add(new Icon(R.mipmap.app_gases, "智慧加油"));
        communities.add(new Icon(R.mipmap.app_shop, "闲置物品"));
        communities.add(new Icon(R.mipmap.app_more_action, "更多应用"));

        mCommunityAdapter = new IconAdapter<Icon>(communities, R.layout.item_grid_icon) {
            @Override
            public void bindView(ViewHolder holder, Icon obj) {
                holder.setImageResource(R.id.img_icon, obj.getiId());
                holder.setText(R.id.txt_icon, obj.getiName());
            }
        };
        gridViewCommunity.setAdapter(mCommunityAdapter);
        gridViewCommunity.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserToken())) {
                        openActivity(LoginActivity.class);
                    } else {
                        // The answer arrives asynchronously in getUserInfoRes.
                        mPresenter.getUserInfo();
                    }
                    break;
            }
        });
    }

    /**
     * Same decision chain as the pass-code tap but with flag false. With a cached,
     * face-authenticated entity, a people_type of "100" opens the owner page and any other value
     * opens the pass code.
     */
    private void gotoEstateInfo() {
        if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getUsername())) {
            bindPhone();

        } else {

            CommonConfig instance = CommonConfig.getInstance();
            IOTEntity iotEntity = instance.getIotEntity();
            if (iotEntity == null) {
                String username = instance.getZdUserEntity().getMemberInfo().getUsername();
                mPresenter.postUserInfo(username, "", false);
            } else {
                if (iotEntity.isFace_auth()) {
                    if (iotEntity.getPeople_type().equals("100")) {
                        ARouter.getInstance().build(Routes.Estate.PAGER_OWNER).navigation();
                    } else {
                        ARouter.getInstance().build(Routes.Estate.PAGER_PASS_CODE).navigation();
                    }
                } else {
                    ARouter.getInstance().build(Routes.Estate.PAGER_FACE).navigation();
                }
            }
        }
    }


    /**
     * Runs on the main thread and redraws the header from CommonConfig. A null user entity shows
     * the login prompt, the phone icon and an empty avatar URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        try {
            if (CommonConfig.getInstance().getZdUserEntity() == null) {
                mTvLogin.setVisibility(View.VISIBLE);
                mTvAccount.setVisibility(View.VISIBLE);
                mTvNikeName.setText(getString(R.string.login_or_register));
                mTvAccount.setCompoundDrawables(leftDrawable, null, null, null);
                mTvAccount.setText(getString(R.string.please_login));
                GlideUtils.showAvatar(mContext, "", mivAvatar);
            } else {
                mTvLogin.setVisibility(View.GONE);
                // Signed in: the phone is masked through CommonUtils.hidePhone, and the account
                // line is hidden when the phone is empty.
                ZDUserEntity.MemberInfoBean memberInfo = CommonConfig.getInstance().getZdUserEntity().getMemberInfo();
                mTvNikeName.setText(memberInfo.getNickname());
                if (TextUtils.isEmpty(memberInfo.getPhone())) {
                    mTvAccount.setVisibility(View.GONE);
                } else {
                    mTvAccount.setVisibility(View.VISIBLE);
                    mTvAccount.setCompoundDrawables(leftDrawable, null, null, null);
                    mTvAccount.setText(CommonUtils.hidePhone(memberInfo.getPhone()));
                }

                // The avatar is replaced only for a non-empty icon URL, so an empty one keeps
                // whatever image was shown before.
                if (!TextUtils.isEmpty(memberInfo.getIcon())) {
                    GlideUtils.showAvatar(mContext, memberInfo.getIcon(), mivAvatar);
                }
                // Also runs from initView when a token exists. The host activity's class is passed
                // to ActivityCollector.finishAllWithOutClass. requireNonNull throws when the
                // fragment is detached, and the catch below absorbs that.
                ActivityCollector.finishAllWithOutClass(Objects.requireNonNull(getActivity()).getClass());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void postUserInfoRes(String result, boolean flag) {
        if (TextUtils.isEmpty(result)) {
            ARouter.getInstance().build(Routes.Estate.PAGER_ESTATE).navigation();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("doorSupplier")) {
                    String doorSupplier = jsonObject.optString("doorSupplier");
                    if (TextUtils.equals("毅智创新", doorSupplier)) {
                        toYZCX(result, flag);
                    } else if (TextUtils.equals("睿澜昭澜", doorSupplier)) {
                        toZL(result);
                    }
                } else {
                    toYZCX(result, flag);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getUserInfoRes(List<OwnerCenter> list) {
        if (list.size() == 0) {
            hideLoadingDialog();
            Toast.makeText(getActivity(), "暂无用户数据", Toast.LENGTH_SHORT).show();
        } else {
            OwnerCenter center = list.get(0);
            ARouter.getInstance().build(Routes.Estate.PAGER_OWNER)
                    .withString("data", center.getHouseId())
                    .withString("houseId", center.getHouseId())
                    .withString("buildingId", center.getBuildingId())
                    .withString("houseUnit", center.getHouseUnit())
                    .withString("houseName", center.getHouseName())
                    .withString("alternate1", center.getAlternate1())
                    .navigation();
        }
    }

    /**
     * The reply body is not read; only the person list page opens.
     */
    private void toZL(String s) {
        ARouter.getInstance().build(Routes.Estate.PAGER_ZL_PERSON_LIST).navigation();
    }

    /**
     * Parses the whole reply into IOTEntity and caches it, so later pass-code taps skip the
     * request. Without face_auth the face page opens. With face_auth, flag true always opens the
     * pass code, and flag false applies the people_type "100" owner rule.
     */
    private void toYZCX(String s, boolean flag) {
        IOTEntity iotEntity = new Gson().fromJson(s, IOTEntity.class);

        CommonConfig.getInstance().setIotEntity(iotEntity);

        if (iotEntity.isFace_auth()) {
            if (flag) {
                ARouter.getInstance().build(Routes.Estate.PAGER_PASS_CODE).navigation();
            } else {
                if (iotEntity.getPeople_type().equals("100")) {
                    ARouter.getInstance().build(Routes.Estate.PAGER_OWNER).navigation();
                } else {
                    ARouter.getInstance().build(Routes.Estate.PAGER_PASS_CODE).navigation();
                }

            }
        } else {
            ARouter.getInstance().build(Routes.Estate.PAGER_FACE).navigation();
        }
    }


}
