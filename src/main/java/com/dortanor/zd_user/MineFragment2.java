/*
 * Builds a user profile screen: a header with avatar, nickname and masked phone, four wallet
 * figures that can be hidden behind asterisks, four social counters, a nine-tile function grid, a
 * sixteen-tile service grid and an embedded web page. Nearly every tap first passes
 * CommonConfig.needLogin() and then opens WebViewActivity with a page address, an ARouter route or
 * a local activity. Session data, the wallet, the counts, the show flag and the IOT entity all
 * live in the CommonConfig singleton. LoginEvent repaints the header, and the owner-centre tile
 * goes through the presenter, whose replies come back in getUserInfoRes and postUserInfoRes.
 */
package com.dortanor.zd_user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.activity.WebViewActivity;
import com.dortanor.zd_common.adapter.IconActionAdapter2;
import com.dortanor.zd_common.bean.Count;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.bean.IconActionEntity;
import com.dortanor.zd_common.bean.OwnWallet;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.event.LoginEvent;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_common.utils.ActivityCollector;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_common.webview.WebAppInterface;
import com.dortanor.zd_common.widget.NoScrollWebView;
import com.dortanor.zd_user.activity.FocusFansActivity;
import com.dortanor.zd_user.activity.LoginActivity;
import com.dortanor.zd_user.activity.MyBalanceActivity;
import com.dortanor.zd_user.activity.MyGoldActivity;
import com.dortanor.zd_user.activity.NewAccountLoginActivity;
import com.dortanor.zd_user.activity.SettingActivity;
import com.dortanor.zd_user.activity.WalletActivity;
import com.dortanor.zd_user.adapter.IconAdapter;
import com.dortanor.zd_user.bean.Icon;
import com.dortanor.zd_user.bean.OwnerCenter;
import com.dortanor.zd_user.contract.UserMainContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.UserMainPresenter;
import com.dortanor.zd_user.widget.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view for the two reply callbacks and as the one click listener for the
 * header cells, so onClick tells the targets apart by view id.
 */
public class MineFragment2 extends LazyFragment<UserMainPresenter> implements UserMainContract.View,
        View.OnClickListener {

    private ImageView setting;
    private LinearLayout llPublish, llFocus, llFans, llPraise;
    /**
     * The four wallet cells. Each LinearLayout is the tap target, and the TextView in the same
     * position on the next line holds its figure.
     */
    private LinearLayout llbalance, llissuedred, llreceived, llcoin;
    private TextView balance, issuedred, received, coin;
    /**
     * Post, follow, fan and like counters. They show "0" while logged out and take their values
     * from Count otherwise.
     */
    private TextView publish, focus, fans, praise;
    private ImageView show;

    private ConstraintLayout clUser;
    private ImageView mivAvatar;
    private TextView mTvNikeName, mTvAccount, mTvLogin;
    private GridView gridViewFunc;
    private RecyclerView recyclerView;

    private GridView gridViewCommunity;
    private GridView gridViewApplets;
    private IconActionAdapter2 iconActionAdapter;

    /**
     * The order of this list sets the grid positions that the item-click switch in initFunc tests,
     * so adding or moving a tile means moving its case as well.
     */
    private ArrayList<Icon> funcs = new ArrayList<>();
    private BaseAdapter mFuncAdapter;
    /**
     * Same rule for the service grid: index i in this list is case i in the listener that
     * initService installs.
     */
    private ArrayList<IconActionEntity> services = new ArrayList<>();
    private BaseAdapter mServiceAdapter;
    private ArrayList<Icon> communities = new ArrayList<>();
    private BaseAdapter mCommunityAdapter;

    private ArrayList<Icon> applets = new ArrayList<>();
    private BaseAdapter mAppletsAdapter;

    /**
     * Phone icon drawn to the left of the account text. initView gives it bounds because
     * setCompoundDrawables uses the drawable's own bounds and draws nothing while they are empty.
     */
    private Drawable leftDrawable;
    private NoScrollWebView mWebView;

    @SuppressWarnings("unused")
    public static MineFragment2 newInstance() {
        return new MineFragment2();
    }

    /**
     * Builds the Dagger user component on top of the app component and injects this fragment. It
     * has to run before any path reaches mPresenter.
     */
    @Override
    protected void viewInject() {
        DaggerUserComponent
                .builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_new3;
    }

    @Override
    public void lazyData() {
    }

    /**
     * Looks up all views, paints the header and sets up the grids and the web page. It registers
     * with EventBus first, and onDestroy undoes that registration.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        llPublish = rootView.findViewById(R.id.llPublish);
        llFocus = rootView.findViewById(R.id.llFocus);
        llFans = rootView.findViewById(R.id.llFans);
        llPraise = rootView.findViewById(R.id.llPraise);

        balance = rootView.findViewById(R.id.balance);
        issuedred = rootView.findViewById(R.id.issuedred);
        received = rootView.findViewById(R.id.received);
        coin = rootView.findViewById(R.id.coin);

        publish = rootView.findViewById(R.id.publish);
        focus = rootView.findViewById(R.id.focus);
        fans = rootView.findViewById(R.id.fans);
        praise = rootView.findViewById(R.id.praise);

        llbalance = rootView.findViewById(R.id.llbalance);
        llissuedred = rootView.findViewById(R.id.llissuedred);
        llreceived = rootView.findViewById(R.id.llreceived);
        llcoin = rootView.findViewById(R.id.llcoin);

        clUser = rootView.findViewById(R.id.clUser);
        mTvNikeName = rootView.findViewById(R.id.tv_nickName);
        mTvAccount = rootView.findViewById(R.id.tv_account);
        mTvLogin = rootView.findViewById(R.id.tv_login);
        show = rootView.findViewById(R.id.show);
        setting = rootView.findViewById(R.id.setting);
        mivAvatar = rootView.findViewById(R.id.iv_avatar);
        clUser.setOnClickListener(this);

        // The bounds are taken from the drawable's minimum size. For example, a 24×24 icon gets
        // bounds (0, 0, 24, 24), which is what setCompoundDrawables needs in order to draw it.
        leftDrawable = getResources().getDrawable(R.drawable.ic_mini_phone);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());

        gridViewFunc = rootView.findViewById(R.id.gridView_function);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        gridViewCommunity = rootView.findViewById(R.id.gridView_community);
        gridViewApplets = rootView.findViewById(R.id.gridView_applets);


        // With a stored token the header is painted at once by calling the LoginEvent handler
        // directly instead of waiting for an event. This has to come after the header views and
        // leftDrawable are assigned, because the handler writes to them. Without a token the
        // layout's default header stays until a LoginEvent arrives.
        if (!TextUtils.isEmpty(CommonConfig.getInstance().getZdUserToken())) {
            onMessageEvent(new LoginEvent());
        }

        mWebView = rootView.findViewById(R.id.webViewNet);
        // 初始化
        initFunc();
        initService();
        initWebView();


        // The first load comes after initWebView, so JavaScript, the Android bridge and both
        // clients are already in place when the page starts.
        mWebView.loadUrl("http://www.portal.example:83/#/pages/grouping/index");
    }

    /**
     * Paints the wallet from the shared show flag. "0" shows the cached OwnWallet values, and any
     * other value, null included, masks all four. If the flag is "0" but no wallet is cached, the
     * texts keep whatever they held before.
     */
    @Override
    protected void initEvent() {
        if ("0".equals(CommonConfig.getInstance().getShow())) {
            OwnWallet ownWallet = CommonConfig.getInstance().getOwnWallet();
            if (ownWallet != null) {
                balance.setText(ownWallet.getAccountBalance());
                issuedred.setText(ownWallet.getSendRedCount());
                received.setText(ownWallet.getGetRedCount());
                coin.setText(ownWallet.getPointsBalance());
            }
        } else {
            balance.setText("***");
            issuedred.setText("***");
            received.setText("***");
            coin.setText("***");
        }

        // All of these targets share onClick, which dispatches on view id.
        llPublish.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llPraise.setOnClickListener(this);
        show.setOnClickListener(this);
        setting.setOnClickListener(this);
        llbalance.setOnClickListener(this);
        llissuedred.setOnClickListener(this);
        llreceived.setOnClickListener(this);
        llcoin.setOnClickListener(this);


        // Four columns with vertical scrolling turned off, so the sixteen service tiles lay out as
        // four rows of four and the list never scrolls by itself.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                // 垂直方向不滚动
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // 分隔线
        recyclerView.addItemDecoration(new GridDividerItemDecoration(mContext));
    }

    /**
     * Drops every tap while CommonConfig.needLogin() returns true, before any id is checked. The
     * show branch flips the shared flag and repaints the four wallet texts to match, so initEvent
     * in a later instance starts from the same choice.
     */
    @Override
    public void onClick(View view) {
        if (CommonConfig.getInstance().needLogin())
            return;

        if (view.getId() == R.id.clUser) {
            // A logged-in user tapping the header gets no action. Only a logged-out tap opens
            // login.
            if (!CommonConfig.getInstance().isLogin()) {
                openActivity(LoginActivity.class);
            }
        } else if (view.getId() == R.id.llPublish) {
            startActivity(new Intent(getActivity(), WebViewActivity.class)
                    .putExtra("Intent_web_url", "http://www.portal.example:83/#/pages/issue/index"));
        } else if (view.getId() == R.id.llFocus) {
            // Follows and fans open the same activity and differ only in the int extra type: 0 for
            // follows and 1 for fans.
            startActivity(new Intent(mContext, FocusFansActivity.class)
                    .putExtra("type", 0));
        } else if (view.getId() == R.id.llFans) {
            startActivity(new Intent(mContext, FocusFansActivity.class)
                    .putExtra("type", 1));
        } else if (view.getId() == R.id.llPraise) {
            startActivity(new Intent(getActivity(), WebViewActivity.class)
                    .putExtra("Intent_web_url", "http://www.portal.example:83/#/pages/evaluation/index"));
        } else if (view.getId() == R.id.show) {
            // Toggle example: with the flag "1" a tap stores "0" and shows the cached figures.
            // With "0" it stores "1" and writes "***" into all four cells.
            if (!"0".equals(CommonConfig.getInstance().getShow())) {
                CommonConfig.getInstance().setShow("0");
                OwnWallet ownWallet = CommonConfig.getInstance().getOwnWallet();
                if (ownWallet != null) {
                    balance.setText(ownWallet.getAccountBalance());
                    issuedred.setText(ownWallet.getSendRedCount());
                    received.setText(ownWallet.getGetRedCount());
                    coin.setText(ownWallet.getPointsBalance());
                }
            } else {
                CommonConfig.getInstance().setShow("1");
                balance.setText("***");
                issuedred.setText("***");
                received.setText("***");
                coin.setText("***");
            }
        } else if (view.getId() == R.id.setting) {
            openActivity(SettingActivity.class);
        } else if (view.getId() == R.id.llbalance) {
            openActivity(MyBalanceActivity.class);
        } else if (view.getId() == R.id.llissuedred) {
            // The sent and received red-packet cells navigate to the same list route without any
            // extra, so both land on the same page.
            ARouter.getInstance()
                    .build(Routes.RedPacket.PAGER_REDPACKET_LIST)
                    .navigation();
        } else if (view.getId() == R.id.llreceived) {
            ARouter.getInstance()
                    .build(Routes.RedPacket.PAGER_REDPACKET_LIST)
                    .navigation();
        } else if (view.getId() == R.id.llcoin) {
            openActivity(MyGoldActivity.class);
        }
    }

    /**
     * Fills the nine function tiles and binds them through an IconAdapter whose bindView sets each
     * tile's icon and label. The click listener repeats the needLogin gate and maps positions 0 to
     * 8 onto web pages, ARouter routes or local activities.
     */
    private void initFunc() {
        funcs.add(new Icon(R.drawable.ic_mine_information, "服务通知"));
        funcs.add(new Icon(R.drawable.ic_mine_order2, "我的订单"));
        funcs.add(new Icon(R.drawable.ic_mine_history, "浏览历史"));
        funcs.add(new Icon(R.drawable.ic_mine_produce, "创作中心"));
        funcs.add(new Icon(R.drawable.ic_mine_cart, "购物车"));
        funcs.add(new Icon(R.drawable.ic_mine_support, "点赞"));
        funcs.add(new Icon(R.drawable.ic_mine_comment, "评论"));
        funcs.add(new Icon(R.drawable.ic_mine_collection, "收藏"));
        funcs.add(new Icon(R.drawable.ic_mine_wallet, "钱包"));

        mFuncAdapter = new IconAdapter<Icon>(funcs, R.layout.item_grid_icon) {
            @Override
            public void bindView(ViewHolder holder, Icon obj) {
                holder.setImageResource(R.id.img_icon, obj.getiId());
                holder.setText(R.id.txt_icon, obj.getiName());
            }
        };
        gridViewFunc.setAdapter(mFuncAdapter);
        gridViewFunc.setOnItemClickListener((parent, view, position, id) -> {
            if (CommonConfig.getInstance().needLogin()) {
                return;
            }
            switch (position) {
                case 0:
                    //通知
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("Intent_web_url", "https://life.portal.example/u/message.html"));

                    break;
                case 1:
                    //我的订单
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("Intent_web_url", "http://www.portal.example:83/#/pages/order/index")
                    );
                    break;
                case 2:
                    // 浏览历史
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("Intent_web_url", "http://www.portal.example:83/#/pages/myll/index"));
                    break;
                case 3:
                    // 创作中心
                    String zdUserToken = CommonConfig.getInstance().getZdUserToken();
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("Intent_web_url",
                                    "https://www.portal.example:82/?token=" + zdUserToken));
                    break;
                case 4:
                    // 购物车
                    if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getUsername())) {
                        bindPhone();
                    } else {
                        ARouter.getInstance()
                                .build(Routes.SuperMall.PAGE_MALL_SHOPPING_CART)
                                .navigation();
                    }
                    break;
                case 5:
                    // 点赞
                    ARouter.getInstance()
                            .build(Routes.News.PAGER_MINE_NEWS)
                            .withInt("type", 2)
                            .navigation();
                    break;
                case 6:
                    // 评论
                    ARouter.getInstance()
                            .build(Routes.News.PAGER_MINE_NEWS)
                            .withInt("type", 3)
                            .navigation();

                    break;
                case 7:
                    // 收藏
                    ARouter.getInstance()
                            .build(Routes.News.PAGER_MINE_NEWS)
                            .withInt("type", 0)
                            .navigation();
                    break;
                case 8:
                    // 钱包
                    openActivity(WalletActivity.class);
                    break;
            }
        });
    }

    /**
     * Opens NewAccountLoginActivity with the boolean extra IsBind set to true. The cart tile uses
     * it when no username is cached.
     */
    private void bindPhone() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsBind", true);
        openActivity(NewAccountLoginActivity.class, bundle);

    }

    /**
     * Fills the sixteen service tiles in a fixed order. Positions 0 to 15 in the listener below
     * match this order exactly, and the last tile only shows a toast.
     */
    private void initService() {
        services.add(new IconActionEntity(R.drawable.ic_mine_business, "商家入驻"));
        services.add(new IconActionEntity(R.drawable.ic_mine_owner, "业主中心"));
        services.add(new IconActionEntity(R.drawable.ic_mine_shunfengcar, "顺风车"));
        services.add(new IconActionEntity(R.drawable.ic_mine_jiajiao, "家教培训"));
        services.add(new IconActionEntity(R.drawable.ic_mine_fangchan, "房产经纪"));
        services.add(new IconActionEntity(R.drawable.ic_mine_bolo, "BOLO直聘"));
        services.add(new IconActionEntity(R.drawable.ic_mine_toupiao, "投票活动"));
        services.add(new IconActionEntity(R.drawable.ic_mine_fangchan, "我的房产"));
        services.add(new IconActionEntity(R.drawable.ic_mine_yanglao, "养老机构"));
        services.add(new IconActionEntity(R.drawable.ic_mine_hunjia, "婚嫁"));
        services.add(new IconActionEntity(R.drawable.ic_mine_ershouche, "二手汽车"));
        services.add(new IconActionEntity(R.drawable.ic_mine_tongchenghuodong, "同城活动"));
        services.add(new IconActionEntity(R.drawable.ic_mine_jiaoyou, "互动交友"));
        services.add(new IconActionEntity(R.drawable.ic_mine_zhuangxiu, "装修门户"));
        services.add(new IconActionEntity(R.drawable.ic_mine_guanggao, "广告推广"));
        services.add(new IconActionEntity(R.drawable.ic_mine_gengduo, "更多"));

        // The adapter receives the services list itself, so its items are exactly the sixteen
        // entries added above.
        iconActionAdapter = new IconActionAdapter2(this.services);
        recyclerView.setAdapter(iconActionAdapter);
        iconActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Same login gate as onClick and the function grid, applied per tile.
                if (CommonConfig.getInstance().needLogin())
                    return;

                switch (i) {
                    case 0:
                        //商家入驻
                        ARouter.getInstance()
                                .build(Routes.RedPacket.PAGER_REDPACKET_MERCHANT_INFO)
                                .navigation();
                        break;

                    case 1:
                        //业主中心
                        mPresenter.getUserInfo();
                        break;

                    case 2:
                        //顺风车
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/sfcar"));
                        break;
                    case 3:
                        //家教培训
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/education.html"));
                        break;

                    case 4:
                        //房产经纪
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/househome.html"));
                        break;
                    case 5:
                        //我要招聘
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/job-resume.html"));
                        break;
                    case 6:
                        //投票活动
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/vote-join.html"));
                        break;
                    case 7:
                        //房屋租售、我的房产
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/house.html"));
                        break;
                    case 8:
                        //养老机构
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/pension.html"));
                        break;
                    case 9:
                        //婚介
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/marry-order.html?ordertype=1"));
                        break;
                    case 10:
                        //二手汽车
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/car.html"));
                        break;
                    case 11:
                        //同城活动,发布活动
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/huodong-join.html"));
                        break;
                    case 12:
                        //互动交友
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/dating/my.html"));
                        break;
                    case 13:
                        //装修门户
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/renovation"));
                        break;
                    case 14:
                        //广告投放,发布旅游
                        startActivity(new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("Intent_web_url", "https://life.portal.example/u/order-travel.html"));
                        break;
                    case 15:
                        //更多
                        Toast.makeText(getActivity(), "更多功能，敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    private void gotoEstateInfo() {
        if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getUsername())) {
            bindPhone();
        } else {
            CommonConfig commonConfig = CommonConfig.getInstance();
            IOTEntity iotEntity = commonConfig.getIotEntity();

            if (iotEntity == null) {
                String phone = commonConfig.getZdUserEntity().getMemberInfo().getUsername();
                mPresenter.postUserInfo(phone, "", false);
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
     * Repaints the header for the current session when a LoginEvent arrives on the main thread,
     * and also when initView calls it directly. A null user entity means logged out: login prompt,
     * placeholder avatar, masked wallet and zeroed counters. Otherwise it fills the nickname,
     * phone, avatar, wallet and counters from CommonConfig. Any exception is printed and
     * swallowed, so painting stops at the failing step while the fragment keeps running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        try {
            if (CommonConfig.getInstance().getZdUserEntity() == null) {
                mTvLogin.setVisibility(View.VISIBLE);
                mTvAccount.setVisibility(View.VISIBLE);
                // The show toggle and settings are hidden while logged out, so the masked state
                // cannot be flipped without a session.
                show.setVisibility(View.GONE);
                setting.setVisibility(View.GONE);
                mTvNikeName.setText(this.getString(R.string.login_or_register));
                mTvAccount.setCompoundDrawables(leftDrawable, null, null, null);
                mTvAccount.setText(this.getString(R.string.please_login));
                GlideUtils.showAvatar(this.mContext, "", mivAvatar);

                balance.setText("***");
                issuedred.setText("***");
                received.setText("***");
                coin.setText("***");

                publish.setText("0");
                focus.setText("0");
                fans.setText("0");
                praise.setText("0");

            } else {
                mTvLogin.setVisibility(View.GONE);
                show.setVisibility(View.VISIBLE);
                setting.setVisibility(View.VISIBLE);
                ZDUserEntity.MemberInfoBean zdUserEntity = CommonConfig.getInstance().getZdUserEntity().getMemberInfo();
                mTvNikeName.setText(zdUserEntity.getNickname());
                //未绑定手机号隐藏账号
                if (TextUtils.isEmpty(zdUserEntity.getPhone())) {
                    mTvAccount.setVisibility(View.GONE);
                } else {
                    mTvAccount.setVisibility(View.VISIBLE);
                    mTvAccount.setCompoundDrawables(leftDrawable, null, null, null);
                    mTvAccount.setText(CommonUtils.hidePhone(zdUserEntity.getPhone()));
                }
                // When the icon is empty the avatar view is left as it was.
                if (!TextUtils.isEmpty(zdUserEntity.getIcon()))
                    GlideUtils.showAvatar(this.mContext, zdUserEntity.getIcon(), mivAvatar);

                // Passes the host activity's class to ActivityCollector.finishAllWithOutClass.
                // requireNonNull throws when the fragment has no activity, and the catch below
                // absorbs that, which skips the wallet and counter updates.
                ActivityCollector.finishAllWithOutClass(Objects.requireNonNull(getActivity()).getClass());

                OwnWallet wallet = CommonConfig.getInstance().getOwnWallet();
                Count count = CommonConfig.getInstance().getCount();
                // In this branch a cached wallet's four figures are written without checking the
                // show flag.
                if (wallet != null) {
                    balance.setText(wallet.getAccountBalance());
                    issuedred.setText(wallet.getSendRedCount());
                    received.setText(wallet.getGetRedCount());
                    coin.setText(wallet.getPointsBalance());
                }

                // The four counters are read from Count's getNickname, getUsername, getPassword
                // and getPhone, in that order.
                if (count != null) {
                    publish.setText(count.getNickname());
                    focus.setText(count.getUsername());
                    fans.setText(count.getPassword());
                    praise.setText(count.getPhone());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so a destroyed fragment no longer receives
        // LoginEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Routes the estate entry from the presenter's reply. An empty result opens the estate page.
     * JSON with a doorSupplier key is matched against two exact supplier strings: the first goes
     * to toYZCX, the second to toZL, and any other value opens nothing. JSON without the key is
     * treated like the first supplier. Malformed JSON is printed and no page opens.
     */
    @Override
    public void postUserInfoRes(String result, boolean isPass) {
        if (TextUtils.isEmpty(result)) {
            ARouter.getInstance().build(Routes.Estate.PAGER_ESTATE).navigation();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("doorSupplier")) {
                String doorSupplier = jsonObject.optString("doorSupplier");
                if (TextUtils.equals("毅智创新", doorSupplier)) {
                    toYZCX(result, isPass);
                } else if (TextUtils.equals("睿澜昭澜", doorSupplier)) {
                    toZL(result);
                }
            } else {
                toYZCX(result, isPass);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Uses only the first OwnerCenter. An empty list hides the loading dialog and shows a no-data
     * toast instead. The house id is sent twice, under both data and houseId, together with
     * building, unit, name and alternate1.
     */
    @Override
    public void getUserInfoRes(List<OwnerCenter> list) {
        if (list.size() == 0) {
            hideLoadingDialog();
            Toast.makeText(getActivity(), "暂无用户数据", Toast.LENGTH_SHORT).show();
        } else {
            OwnerCenter info = list.get(0);

            ARouter.getInstance().build(Routes.Estate.PAGER_OWNER)
                    .withString("data", info.getHouseId())
                    .withString("houseId", info.getHouseId())
                    .withString("buildingId", info.getBuildingId())
                    .withString("houseUnit", info.getHouseUnit())
                    .withString("houseName", info.getHouseName())
                    .withString("alternate1", info.getAlternate1())
                    .navigation();
        }
    }

    private void toZL(String result) {
        ARouter.getInstance().build(Routes.Estate.PAGER_ZL_PERSON_LIST).navigation();

    }

    /**
     * Parses the reply with Gson into an IOTEntity and stores it in CommonConfig before routing.
     * Without face authentication the face page opens. With it, isPass true goes straight to the
     * pass-code page; otherwise people_type "100" opens the owner page and any other value opens
     * the pass-code page. Example: face_auth true, isPass false, people_type "200" opens the
     * pass-code page.
     */
    private void toYZCX(String result, boolean isPass) {
        Gson gson = new Gson();
        IOTEntity iotEntity = gson.fromJson(result, IOTEntity.class);
        CommonConfig.getInstance().setIotEntity(iotEntity);
        if (iotEntity.isFace_auth()) {
            if (isPass) {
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

    /**
     * Configures the embedded page: JavaScript and DOM storage on; app cache, database storage and
     * HTTP caching off; wide pages scaled to fit and laid out in a single column.
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(mWebViewClient);
        // Pages reach WebAppInterface, built with the host activity, through the global JavaScript
        // name Android.
        mWebView.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
        mWebView.setWebChromeClient(mWebChromeClient);

        // 横向滑动时阻止父布局拦截触摸事件
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            // Touch-down position, and the absolute distances from it measured on each move.
            private float startx;
            private float starty;
            private float offsetx;
            private float offsety;

            // A touch-down always stops the parent from intercepting, and each move hands the
            // gesture back unless the drag is more horizontal than vertical. Example: moving from
            // (100,100) to (130,110) gives offsets 30 and 10, so the parent stays blocked; moving
            // to (105,140) gives 5 and 40, so the parent may take over and scroll. Equal offsets
            // also release the parent. Returning false lets the WebView still handle every event.
            @Override
            public boolean onTouch(View v1, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v1.getParent().requestDisallowInterceptTouchEvent(true);
                        startx = event.getX();
                        starty = event.getY();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetx = Math.abs(event.getX() - startx);
                        offsety = Math.abs(event.getY() - starty);
                        if (offsetx > offsety) {
                            v1.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v1.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }

                return false;
            }


        });
    }
    /**
     * Returning true from shouldOverrideUrlLoading tells the WebView the app has handled the
     * navigation, so links tapped in the embedded page do not load inside it, and nothing here
     * opens them elsewhere.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        // Web页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    };


}
