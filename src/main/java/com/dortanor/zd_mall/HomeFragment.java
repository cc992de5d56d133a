/*
 * Runs the mall home screen: it finds the user's location, looks up a nearby store, then loads
 * that store's menu and its category tabs, each tab backed by a GoodsFragment page in mVpGoods.
 * Location comes from BaseApp's cached value or from a permission request, and a BDLocation posted
 * on EventBus or a return from the GPS settings screen leads back into updateLocation, which asks
 * the presenter for the current store. A store result, from storeEntity or from a store picked in
 * MarketActivity, sets currentMerchantId, saves it and requests the menu and the tab list, which
 * getHomeMenu and storeThreeClassify then load into the adapters. Load-more is handed to the
 * selected page, which reports back through FinishLoadEvent. Tab selection is kept in step between
 * threeTypeList and the pager through currentThreePosition and each entity's checked flag.
 */
package com.dortanor.zd_mall;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.widget.MsgView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.dialog.TipsDialog;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_common.utils.StatusBarUtils;
import com.dortanor.zd_common.widget.PagerAdapter;
import com.dortanor.zd_mall.activity.MarketActivity;
import com.dortanor.zd_mall.activity.RebateSearchActivity;
import com.dortanor.zd_mall.activity.ShoppingActivity;
import com.dortanor.zd_mall.activity.ShoppingCartActivity;
import com.dortanor.zd_mall.adapter.BannerImageAdapter;
import com.dortanor.zd_mall.adapter.MineKitsAdapter;
import com.dortanor.zd_mall.adapter.RebateSecondAdapter;
import com.dortanor.zd_mall.adapter.TaobaoGoodsAdapter;
import com.dortanor.zd_mall.adapter.ThreeClassifyAdapter;
import com.dortanor.zd_mall.bean.KitsBean;
import com.dortanor.zd_mall.bean.RebateClassifyBean;
import com.dortanor.zd_mall.bean.api.FinishLoadEvent;
import com.dortanor.zd_mall.bean.api.RefreshClassifyEvent;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.bean.taodian.BannerEntity;
import com.dortanor.zd_mall.bean.taodian.TaobaoGood;
import com.dortanor.zd_mall.contract.HomeContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.fragment.GoodsFragment;
import com.dortanor.zd_mall.presenter.HomePresenter;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.utils.SPUtils;
import com.dortanor.zd_mall.widget.MyViewPager;
import com.dortanor.zd_mall.widget.RecyclerViewIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = Routes.SuperMall.PAGE_MALL)
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, View.OnClickListener {

    SmartRefreshLayout mRefreshLayout;
    Toolbar barHome;
    TextView tvMerchantName;
    Banner homeBanner;
    /**
     * Holds one GoodsFragment page per third-level category and is rebuilt from scratch each time
     * storeThreeClassify delivers a list.
     */
    MyViewPager mVpGoods;
    /**
     * Same order and size as the tab list that built it, so index i here is tab i in
     * threeClassifyEntities; it is empty until the first rebuild in storeThreeClassify runs.
     */
    private List<Fragment> mGoodsFragments = new ArrayList<>();
    private PagerAdapter mGoodsAdapter;
    private List<BannerEntity> mBannerData = new ArrayList<>();
    private boolean isNormalBanner;
    //apps
    RecyclerView topApps,shopMenuList,threeTypeList,taobao_list;
    RecyclerViewIndicator reIndicator;
    /**
     * Backing list of threeClassifyAdapter; after a tab click or a page change exactly one entity
     * has its checked flag set.
     */
    private List<CommodityClassifyEntity> threeClassifyEntities = new ArrayList<>();
    /**
     * Backing list of taobaoGoodsAdapter, filled with fixed entries by initTaobaoGoods.
     */
    private List<TaobaoGood> taobaoGoods = new ArrayList<>();
    private RebateSecondAdapter secondAdapter;
    private ThreeClassifyAdapter threeClassifyAdapter;
    private TaobaoGoodsAdapter taobaoGoodsAdapter;
    /**
     * Second-level categories from every menu returned to getHomeMenu, flattened in menu order;
     * backs secondAdapter.
     */
    private List<RebateClassifyBean.ClassifyBean> secondClassifyDatas = new ArrayList<>();
    private RxPermissions rxPermissions;
    /**
     * Store ID passed to every presenter load and to the search and shopping screens; it stays
     * null until storeEntity or a MarketActivity result sets it.
     */
    private String currentMerchantId;
    /**
     * Set by pull-to-refresh; storeThreeClassify reads it to choose a 350 ms delay before
     * rebuilding the pages instead of none.
     */
    private boolean isRefresh;
    /**
     * Index of the selected tab and pager page, written by tab clicks, by onPageSelected and by
     * each rebuild (back to 0), and read by load-more to pick which page loads.
     */
    private int currentThreePosition = 0;
    //apps
    private MineKitsAdapter appsAdapter;
    ConstraintLayout cl_news;
    ImageView iv_redeem1, iv_redeem2;
    ImageView shop_active1, shop_active2;
    List<KitsBean> apps = new ArrayList<>();
    /**
     * Parallel to appTitles: initApps pairs them by index, so both arrays must keep the same
     * length and order; only index 0 opens a screen, every other entry shows a toast.
     */
    private Integer[] appResIds = new Integer[]{
            R.mipmap.app_visitors,
            R.mipmap.app_life_fee,
            R.mipmap.app_fix,
            R.mipmap.app_express,
            R.mipmap.app_granary,
            R.mipmap.app_dry_leaning,
            R.mipmap.app_parking,
            R.mipmap.app_gas,
            R.mipmap.app_shopping,
            R.mipmap.app_more
    };
    private String[] appTitles = new String[]{
            "业主中心",
            "生活缴费",
            "保修报事",
            "快递收发",
            "粮仓三周年",
            "社区干洗",
            "智慧停车",
            "智慧加油",
            "闲置物品",
            "更多应用"
    };

    /**
     * Attaches an empty argument bundle; no arguments are read back in this class.
     */
    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void viewInject() {
        DaggerMallComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // findView must run first, because every later statement here dereferences a view field it
        // assigns.
        findView();
        // Registration lets eventLocation and eventFinishLoad receive posts, both delivered on the
        // main thread as their annotations request.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).titleBar(barHome).statusBarDarkFont(true, 0).init();
        rxPermissions = new RxPermissions(this);
        // Both gestures stay off until updateLocation turns them on, since refresh and load-more
        // need a store from the location lookup.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        // Five columns, so the ten entries added by initApps fill two rows.
        topApps.setLayoutManager(new GridLayoutManager(mContext, 5, LinearLayoutManager.VERTICAL, false));
        // With HORIZONTAL orientation the span count 2 gives two rows that scroll sideways;
        // threeTypeList below uses the same layout.
        shopMenuList.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false));
        //设置指示器可见回调监听
        reIndicator.bindRecyclerView(shopMenuList,show -> {
            if (show)
                reIndicator.setVisibility(View.VISIBLE);
            else
                reIndicator.setVisibility(View.GONE);
        });
        threeTypeList.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false));
        // Three columns, scrolling vertically by default.
        taobao_list.setLayoutManager(new GridLayoutManager(mContext,3));
    }


    /**
     * Looks up each view from rootView and wires the header buttons; numView is assigned here
     * although it is declared near showCartNum.
     */
    private void findView() {
        mRefreshLayout = rootView.findViewById(R.id.smart_home);
        barHome = rootView.findViewById(R.id.bar_home);
        tvMerchantName = rootView.findViewById(R.id.merchant_name);
        homeBanner = rootView.findViewById(R.id.home_banner);
        mVpGoods = rootView.findViewById(R.id.vp_shopping_goods);
        topApps = rootView.findViewById(R.id.top_apps);
        shopMenuList = rootView.findViewById(R.id.shop_menu_list);
        threeTypeList = rootView.findViewById(R.id.three_type_list);
        reIndicator = rootView.findViewById(R.id.re_indicator);
        taobao_list = rootView.findViewById(R.id.taobao_list);
        cl_news = rootView.findViewById(R.id.cl_news);
        iv_redeem1 = rootView.findViewById(R.id.iv_redeem1);
        iv_redeem2 = rootView.findViewById(R.id.iv_redeem2);
        shop_active1 = rootView.findViewById(R.id.shop_active1);
        shop_active2 = rootView.findViewById(R.id.shop_active2);
        numView = rootView.findViewById(R.id.num_view);

        // All three header buttons share onClick, which branches on the view id.
        rootView.findViewById(R.id.top_search).setOnClickListener(this);
        rootView.findViewById(R.id.top_shopping_cart).setOnClickListener(this);
        rootView.findViewById(R.id.top_scan).setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar style is reapplied only when the fragment becomes visible again; hiding
        // it changes nothing here.
        if (!hidden) StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), true);
    }

    @Override
    protected void initEvent() {
        // Each adapter is created before the method that fills its list (initApps,
        // initTaobaoGoods), because those methods call notifyDataSetChanged on it.
        taobaoGoodsAdapter = new TaobaoGoodsAdapter(R.layout.item_taobao_goods,taobaoGoods);
        taobaoGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A null entry is ignored; otherwise the item's good URL is handed to
                // CommonUtils.gotoGoods.
                if (taobaoGoods.get(i)==null)
                    return;
                CommonUtils.gotoGoods(getActivity(),taobaoGoods.get(i).getGoodUrl());
            }
        });
        taobao_list.setAdapter(taobaoGoodsAdapter);

        appsAdapter = new MineKitsAdapter(mContext, R.layout.item_kits, apps, 1);
        appsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the first app entry is live: with no user token it goes to login; with a
                // cached IOTEntity it routes by face auth and people type; with none it requests
                // user info, and postUserInfoRes does the same routing once the response arrives.
                if (i == 0) {
                    if (TextUtils.isEmpty(CommonConfig.getInstance().getZdUserToken())) {
                        Routes.forwardLogin();
                    } else {
                        IOTEntity iotEntity = CommonConfig.getInstance().getIotEntity();
                        if (iotEntity == null) {
                            //为空去请求一下
                            String username = CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getUsername();
                            // The response comes back in postUserInfoRes, which caches the entity
                            // so later taps take the branch below without a request.
                            mPresenter.postUserInfo(username, "");
                        } else {
                            // Routes to the owner page when people type equals "100", to the
                            // pass-code page for any other type, and to face verification when
                            // face auth is not yet done.
                            if (iotEntity.isFace_auth()) {
                                if (iotEntity.getPeople_type().equals("100")) {
                                    //业主
                                    ARouter.getInstance().build(Routes.Estate.PAGER_OWNER).navigation();
                                } else {
                                    //住户
                                    ARouter.getInstance().build(Routes.Estate.PAGER_PASS_CODE).navigation();
                                }
                            } else {
                                //去认证
                                ARouter.getInstance().build(Routes.Estate.PAGER_FACE).navigation();
                            }
                        }
                    }
                } else {
                    showToast("暂未开放");
                }

            }
        });
        topApps.setAdapter(appsAdapter);
        initApps();
        secondAdapter = new RebateSecondAdapter(R.layout.item_rebate_second, secondClassifyDatas);
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the shopping list for the tapped second-level category, passing its name
                // and second-level ID together with currentMerchantId and the SHOP_MENU mode.
                startActivity(new Intent(mContext, ShoppingActivity.class)
                        .putExtra("name", secondClassifyDatas.get(i).getCategoryName())
                        .putExtra("info", ShoppingActivity.SHOP_MENU)
                        .putExtra("MERCHANT_ID", currentMerchantId)
                        .putExtra("categorySecondId", secondClassifyDatas.get(i).getCategorySecondId()));
            }
        });
        shopMenuList.setAdapter(secondAdapter);
        threeClassifyAdapter = new ThreeClassifyAdapter(R.layout.item_three_classify, threeClassifyEntities);
        threeTypeList.setAdapter(threeClassifyAdapter);
        threeClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Records the index, checks only the tapped entity, redraws and moves the pager;
                // when the page actually changes, the listener in initListener repeats the flag
                // update and resets no-more-data for the new page.
                currentThreePosition = i;
                for (int j = 0; j < threeClassifyEntities.size(); j++) {
                    if (j == i)
                        threeClassifyEntities.get(j).setChecked(true);
                    else
                        threeClassifyEntities.get(j).setChecked(false);
                }
                threeClassifyAdapter.notifyDataSetChanged();
                mVpGoods.setCurrentItem(currentThreePosition);
            }
        });
        // initListener needs the views and mPresenter; initGPS then starts the chain that leads to
        // the first store lookup.
        initListener();
        initGPS();
        initTaobaoGoods();
    }

    private void initGPS() {
        // Three outcomes: with GPS off a dialog offers the location settings under request code
        // 102, handled in onActivityResult; a cached BaseApp location goes straight to
        // updateLocation; otherwise requestLocation asks for permission, and a BDLocation later
        // posted on the bus reaches updateLocation through eventLocation.
        if (!CommonUtils.isOpenGps(mContext)) {
            TipsDialog.newInstance("GPS位置服务未打开！")
                    .setTipsMessage(getString(R.string.location_failure_tips))
                    .setDetermineText("开启GPS")
                    .setDialogClickListener(() -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 102);
                    }).show(getChildFragmentManager(), getClass().getSimpleName());
        } else {
            if (BaseApp.getLocation()!=null){
                updateLocation();
            }else {
                requestLocation();
            }
        }
    }

    private void initTaobaoGoods(){
        // Appends six fixed entries that carry only a URL, with the first two constructor fields
        // empty; a second call would append them again, and it is only called from initEvent.
        taobaoGoods.add(new TaobaoGood("","","https://detail.tmall.com/item.htm?id=620586047130&ali_refid=a3_430406_1007:211860175:T:7016301522382282711_0_1193817029:c6e0e100127a1af2594c44a9dcfc956c&ali_trackid=31_c6e0e100127a1af2594c44a9dcfc956c&spm=a21bo.2017.201874-sales.62"));
        taobaoGoods.add(new TaobaoGood("","","https://item.taobao.com/item.htm?spm=a21bo.2017.201876.71.3e8011d9fCkM2I&id=569016125196&scm=1007.12493.125018.0&pvid=68a66831-56de-45cc-a079-2a4ba64537b2"));
        taobaoGoods.add(new TaobaoGood("","","https://detail.tmall.com/item.htm?id=611517662104&ali_trackid=2:mm_26632614_0_0:1595821407_107_710713918&spm=a21bo.7925890.192091.1&sku_properties=5919063:6536025"));
        taobaoGoods.add(new TaobaoGood("","","https://item.taobao.com/item.htm?spm=5704.7773518.21355.47.7f242e03njbQCD&id=570728491822"));
        taobaoGoods.add(new TaobaoGood("","","https://item.taobao.com/item.htm?id=622442677856&ali_refid=a3_430406_1007:24488586:J:63694600_0_1219316273:f703b392fc184ed0ed3c5a4acac9b34c&ali_trackid=85_f703b392fc184ed0ed3c5a4acac9b34c&spm=a21bo.2017.201874-sales.50"));
        taobaoGoods.add(new TaobaoGood("","","https://item.taobao.com/item.htm?spm=5704.7773518.21363.67.78ab2e03BIirwk&id=544759596434&scm=1007.12144.81309.25279_0_0&pvid=b2324b49-4f83-49b9-bdd2-f59b9b8462bd&utparam=%7B%22x_hestia_source%22%3A%2225279%22%2C%22x_object_type%22%3A%22item%22%2C%22x_mt%22%3A9%2C%22x_src%22%3A%2225279%22%2C%22x_pos%22%3A4%2C%22x_pvid%22%3A%22b2324b49-4f83-49b9-bdd2-f59b9b8462bd%22%2C%22x_object_id%22%3A544759596434%7D"));
        taobaoGoodsAdapter.notifyDataSetChanged();
    }

    private void requestLocation() {
        // requestEach emits once per permission, so the grant or rationale branch runs separately
        // for fine and coarse location; the settings dialog is shown at most once.
        final boolean[] settingsShown = {false};
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(permission -> {
            if (permission.granted) {
                // Nothing here calls updateLocation directly; it is reached when a BDLocation is
                // posted and eventLocation handles it.
                BaseApp.getInstance().getAddress();
            } else if (permission.shouldShowRequestPermissionRationale) {
                showToast("获取附近门店需要授予定位权限");
            } else if (!settingsShown[0]) {
                settingsShown[0] = true;
                TipsDialog.newInstance("去开启定位权限")
                        .setDialogClickListener(() -> {
                            Intent intent = new Intent();
                            // Opens this app's details page in system settings so location can be
                            // granted by hand; the data is a package URI built from the app's own
                            // package name.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            startActivityForResult(intent, 0);
                        })
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            }
        });
    }

    private void initApps() {
        // Appends one KitsBean per icon, paired with the title at the same index, so topApps gets
        // ten entries.
        for (int i = 0; i < appResIds.length; i++) {
            KitsBean kitsBean = new KitsBean(appResIds[i], appTitles[i]);
            apps.add(kitsBean);
        }
        appsAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads both the menu and the tabs for the current store;
                // getHomeMenu ends the refresh when its data arrives.
                isRefresh = true;
                mPresenter.getHomeMenu(currentMerchantId);
                mPresenter.storeThreeClassify(currentMerchantId,"");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The current page signals completion through FinishLoadEvent, handled in
                // eventFinishLoad; with no page built yet the load ends at once.
                if (currentThreePosition < mGoodsFragments.size()) {
                    ((GoodsFragment) mGoodsFragments.get(currentThreePosition)).loadMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        tvMerchantName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same GPS check as initGPS, but with a known location the tap opens
                // MarketActivity to pick a store under request code 101 instead of updating the
                // location.
                if (!CommonUtils.isOpenGps(mContext)) {
                    TipsDialog.newInstance("GPS位置服务未打开！")
                            .setTipsMessage(getString(R.string.location_failure_tips))
                            .setDetermineText("开启GPS")
                            .setDialogClickListener(() -> {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 102);
                            }).show(getChildFragmentManager(), getClass().getSimpleName());
                } else {
                    if (BaseApp.getLocation()!=null){
                        startActivityForResult(new Intent(mContext, MarketActivity.class),101);
                    } else {
                        requestLocation();
                    }
                }
            }
        });
        mVpGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the no-more-data state left by the previous page, so load-more works
                // again on the newly selected page.
                mRefreshLayout.resetNoMoreData();
                currentThreePosition = position;
                // Keeps the tab flags in step when the user swipes the pager instead of tapping a
                // tab.
                for (int j = 0; j < threeClassifyEntities.size(); j++) {
                    if (j == position)
                        threeClassifyEntities.get(j).setChecked(true);
                    else
                        threeClassifyEntities.get(j).setChecked(false);
                }
                threeClassifyAdapter.notifyDataSetChanged();
                mVpGoods.updateHeight(currentThreePosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateLocation() {
        // Returns at once with no cached location. Coordinates become strings by concatenation,
        // e.g. 116.4 and 39.9 become "116.4" and "39.9", before going to getCurrentStore; the
        // store result is handled in storeEntity.
        if (BaseApp.getLocation() == null) return;
        String longitude = BaseApp.getLocation().getLongitude() + "";
        String latitude = BaseApp.getLocation().getLatitude() + "";
        // Refresh and load-more are available from the first known location onward.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mPresenter.getCurrentStore(longitude, latitude);
    }

    private void initBanner() {
        if (mBannerData.size() == 0) {
            isNormalBanner = true;
            mBannerData.add(new BannerEntity(R.drawable.main_banner1));
            mBannerData.add(new BannerEntity(R.drawable.main_banner2));
        }
        homeBanner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerImageAdapter(mBannerData))
                .setIndicator(new CircleIndicator(mContext))
                .start();
    }

    /**
     * Any BDLocation posted on the bus triggers updateLocation, which reads BaseApp.getLocation
     * rather than the object carried by this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLocation(BDLocation location) {
        updateLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFinishLoad(FinishLoadEvent event) {
        // A null event is ignored; otherwise the page's noMoreData flag decides how the load ends.
        if (event != null) {
            finishLoadMore(event.isNoMoreData());
        }
    }

    public void finishLoadMore(boolean loadNoMore) {
        if (mRefreshLayout == null) return;
        // Only a load in progress is finished, so a FinishLoadEvent posted while no load-more runs
        // changes nothing. With no more data the footer stays in that state until onPageSelected
        // calls resetNoMoreData.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            if (loadNoMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    public void getHomeMenu(List<RebateClassifyBean> menuDatas) {
        // Ends the refresh first, then replaces secondClassifyDatas with each menu's second-level
        // list joined in order; menus with 3 and 2 entries, for example, yield 5 items.
        // RefreshClassifyEvent goes out afterwards for any subscribers.
        mRefreshLayout.finishRefresh();
        secondClassifyDatas.clear();
        for (int i = 0; i < menuDatas.size(); i++) {
            List<RebateClassifyBean.ClassifyBean> secondClassify = menuDatas.get(i).getSecondClassify();
            secondClassifyDatas.addAll(secondClassify);
        }
        secondAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshClassifyEvent());
    }

    @Override
    public void storeThreeClassify(List<CommodityClassifyEntity> datas) {
        // The tab list is swapped at once, while the pages are rebuilt in the posted Runnable,
        // after 350 ms when isRefresh is set and without delay otherwise.
        threeClassifyEntities.clear();
        threeClassifyEntities.addAll(datas);
        threeClassifyAdapter.notifyDataSetChanged();
        threeTypeList.scrollToPosition(0);
        long delay = isRefresh ? 350 : 0;
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rebuilds from scratch: selection goes back to 0, the pager's views and old
                // fragments are cleared, then one GoodsFragment is made per entity with its index,
                // the current merchant ID and its classify ID.
                currentThreePosition = 0;
                mVpGoods.clearViews();
                mGoodsFragments.clear();
                for (int i = 0; i < datas.size(); i++) {
                    CommodityClassifyEntity entity = datas.get(i);
                    GoodsFragment fragment = GoodsFragment.newInstance(mVpGoods, i, currentMerchantId,
                            entity.getClassifyId(), "");
                    mGoodsFragments.add(fragment);
                }
                // Each rebuild binds a new PagerAdapter on the child fragment manager in place of
                // the previous one.
                mGoodsAdapter = new PagerAdapter(getChildFragmentManager(), mGoodsFragments);
                mVpGoods.setAdapter(mGoodsAdapter);
                // Only the first tab is marked checked; the size guard covers an empty list, which
                // yields no tabs and no pages.
                if (threeClassifyEntities.size() > 0) {
                    threeClassifyEntities.get(0).setChecked(true);
                }
                // An offscreen limit equal to the page count keeps every page alive once created,
                // e.g. 6 tabs keep all 6 GoodsFragments attached.
                mVpGoods.setOffscreenPageLimit(mGoodsFragments.size());
                mVpGoods.setCurrentItem(0);
                mVpGoods.updateHeight(0);
            }
        }, delay);
    }

    @Override
    public void storeEntity(StoreEntity entity) {
        // Sets currentMerchantId, saves it under "SP_MERCHANT_ID" and starts both loads; the 101
        // branch of onActivityResult repeats these steps for a store picked in MarketActivity.
        tvMerchantName.setText(entity.getMerchantName());
        tvMerchantName.setSelected(true);
        currentMerchantId = entity.getMerchantId();
        SPUtils.getInstance().put("SP_MERCHANT_ID", currentMerchantId);
        mPresenter.getHomeMenu(currentMerchantId);
        mPresenter.storeThreeClassify(currentMerchantId,"");
    }

    @Override
    public void postUserInfoRes(String response) {
        // An empty response sends the user to the estate page; otherwise the JSON is parsed into
        // an IOTEntity and cached in CommonConfig before routing, so the next tap on the first app
        // skips the request.
        if (TextUtils.isEmpty(response)) {
            ARouter.getInstance().build(Routes.Estate.PAGER_ESTATE).navigation();
        } else {
            IOTEntity iotEntity = new Gson().fromJson(response, IOTEntity.class);
            CommonConfig.getInstance().setIotEntity(iotEntity);
            if (iotEntity.isFace_auth()) {
                if (iotEntity.getPeople_type().equals("100")) {
                    //业主
                    ARouter.getInstance().build(Routes.Estate.PAGER_OWNER).navigation();
                } else {
                    //住户
                    ARouter.getInstance().build(Routes.Estate.PAGER_PASS_CODE).navigation();
                }
            } else {
                //去认证
                ARouter.getInstance().build(Routes.Estate.PAGER_FACE).navigation();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the store picker opened from the merchant name and acts only when result data is
        // present; 102 is the return from location settings opened by the GPS dialogs and re-runs
        // the location branch of initGPS.
        if (requestCode == 101 && data != null) {
            tvMerchantName.setText(data.getStringExtra("merchantName"));
            tvMerchantName.setSelected(true);
            currentMerchantId = data.getStringExtra("merchantId");
            SPUtils.getInstance().put("SP_MERCHANT_ID", currentMerchantId);
            mPresenter.getHomeMenu(currentMerchantId);
            mPresenter.storeThreeClassify(currentMerchantId,"");
        } else if (requestCode == 102) {
            if (BaseApp.getLocation()!=null){
                updateLocation();
            } else {
                requestLocation();
            }
        }
    }
    public void setGone(){
        // Hides the apps grid, the news block, both redeem images and both activity images in one
        // call.
        topApps.setVisibility(View.GONE);//应用
        cl_news.setVisibility(View.GONE);//快讯
        iv_redeem1.setVisibility(View.GONE);//兑换1
        iv_redeem2.setVisibility(View.GONE);//兑换2
        shop_active1.setVisibility(View.GONE);//活动1
        shop_active2.setVisibility(View.GONE);//活动2
    }

    /**
     * Cart badge assigned in findView; showNum returns early while it is null.
     */
    MsgView numView;

    /**
     * Public entry point for the cart badge; showNum maps the count to the badge's size and text.
     */
    public void showCartNum(int num) {
        showNum(numView, num);
    }

    // 设置查看数量
    private void showNum(MsgView nv_msg, int count) {
        if (null == nv_msg) {
            return;
        }
        // The cast requires the badge's parent to be a RelativeLayout. Height is always 14 dp; 0
        // hides the badge, 1 to 9 use a fixed 14 dp width, 10 to 99 wrap the text with 3 dp side
        // padding, and 100 or more shows "99+". At density 2.0, for example, 14 dp is 28 px and 3
        // dp is 6 px.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nv_msg.getLayoutParams();
        final DisplayMetrics dm = nv_msg.getResources().getDisplayMetrics();
        // Made visible before the branches so each positive count shows; only a count of 0 hides
        // it again.
        nv_msg.setVisibility(View.VISIBLE);
        lp.height=(int) (14 * dm.density);
        if (count == 0) {
            lp.width=(int) (14 * dm.density);
            nv_msg.setText("");
            nv_msg.setVisibility(View.GONE);
        } else if (count > 0 && count < 10) {
            lp.width=(int) (14 * dm.density);
            nv_msg.setText(count + "");
        } else if (count > 9 && count < 100) {
            lp.width=LinearLayout.LayoutParams.WRAP_CONTENT;
            nv_msg.setPadding((int) (3 * dm.density), 0, (int) (3 * dm.density), 0);
            nv_msg.setText(count + "");
        } else if (count >= 100) {
            lp.width=LinearLayout.LayoutParams.WRAP_CONTENT;
            nv_msg.setPadding((int) (3 * dm.density), 0, (int) (3 * dm.density), 0);
            nv_msg.setText("99+");
        }
        nv_msg.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        // Search receives currentMerchantId as an extra, while the cart opens with no extras.
        int id = v.getId();
        if (id == R.id.top_search) {
            startActivity(new Intent(mContext, RebateSearchActivity.class).putExtra("merchantId",currentMerchantId));
        } else if (id == R.id.top_shopping_cart) {
            startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
        }
    }
}
