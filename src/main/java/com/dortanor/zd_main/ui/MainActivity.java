/*
 * Hosts the main screen: a five-tab bar over a NoTouchViewPager whose pages are fragments fetched
 * by ARouter route paths. versionState is read when the activity is built and picks the tab
 * titles, the icon set and the first page's address. initView asks for runtime permissions first
 * and asks for location after that request returns. Tab selection switches the page, status-bar
 * font and news icon. Reselecting the middle tab loads user info through the presenter, and the
 * result opens the owner screen. Leaving with back needs two presses within two seconds.
 */
package com.dortanor.zd_main.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.dialog.TipsDialog;
import com.dortanor.zd_common.dialog.UpdateAppDialogFragment;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.IMallService;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_common.widget.NoTouchViewPager;
import com.dortanor.zd_main.R;
import com.dortanor.zd_main.adapter.MainPageAdapter;
import com.dortanor.zd_main.bean.OwnerCenter;
import com.dortanor.zd_main.bean.TabEntity;
import com.dortanor.zd_main.contract.MainContract;
import com.dortanor.zd_main.di.DaggerMainComponent;
import com.dortanor.zd_main.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, OnTabSelectListener {
    /**
     * Set by ARouter.getInstance().inject in viewInject. initEvent calls doLogin on it, so
     * injection must succeed first.
     */
    IMallService iMallService;
    private CommonTabLayout mainTab;
    /**
     * initView replaces this with one of two string arrays. Those titles index the five-entry icon
     * arrays, so each array may hold at most five titles.
     */
    private String[] mTitles = {};
    //未选中icon
    private int[] mIconUnSelectIds = {
            R.mipmap.menu_shop_normal, R.mipmap.menu_redpacket_normal,
            R.mipmap.menu_main_normal, R.mipmap.menu_video_normal,
            R.mipmap.menu_mine_normal};
    //选中icon
    private int[] mIconSelectIds = {
            R.mipmap.menu_shop_press, R.mipmap.menu_redpacket_press,
            R.mipmap.menu_main_press, R.mipmap.menu_video_press,
            R.mipmap.menu_mine_press};

    //未选中icon
    private int[] mIconUnSelectIds2 = {
            R.mipmap.menu_main_normal, R.mipmap.menu_redpacket_normal,
            R.mipmap.menu_main_normal, R.mipmap.menu_video_normal,
            R.mipmap.menu_mine_normal};
    //选中icon
    private int[] mIconSelectIds2 = {
            R.mipmap.menu_main_press, R.mipmap.menu_redpacket_press,
            R.mipmap.menu_main_press, R.mipmap.menu_video_press,
            R.mipmap.menu_mine_press};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MainPageAdapter adapter;
    private NoTouchViewPager viewPager;
    private ImageView ivNews;
    private RxPermissions rxPermissions;
    private int lastPosition;
    private List<Fragment> fragments;
    /**
     * This initializer runs at construction, so CommonConfig must already hold a non-null version
     * entity.
     */
    private int versionState = CommonConfig.getInstance().getAppVersionEntity().getVersionState();

    @Override
    protected void viewInject() {
        // ARouter fills iMallService, then Dagger injects the rest from the app component.
        ARouter.getInstance().inject(this);
        DaggerMainComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false).init();
    }

    /**
     * isPermissionRequested makes requestPermission ask only once. locationDeferred marks a
     * pending system request, so initView skips requestLocation and onRequestPermissionsResult
     * sends it instead.
     */
    private boolean isPermissionRequested;
    private boolean locationDeferred;

    @Override
    protected void initView() {
        // This must run before the locationDeferred check below, which it may set.
        requestPermission();
        getData();
        // rxPermissions is used by requestLocation, both below and in the later callbacks, so it
        // is created before them.
        rxPermissions = new RxPermissions(this);
        mainTab = findViewById(R.id.main_tab);
        // With versionState 1, the mainNav titles pair with the first icon set. Any other value
        // uses mainNav2 with the second set.
        if (versionState == 1) {
            mTitles = getResources().getStringArray(R.array.mainNav);
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
            }
        } else {
            mTitles = getResources().getStringArray(R.array.mainNav2);
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds2[i], mIconUnSelectIds2[i]));
            }
        }
        mainTab.setTabData(mTabEntities);
        ivNews = findViewById(R.id.ivNews);
        ivNews.setBackgroundResource(R.mipmap.news_icon_pressed);
        viewPager = findViewById(R.id.content_view);
        if (!locationDeferred) requestLocation();
        initFragment();
    }

    @TargetApi(23)
    private void requestPermission() {
        // Below API 23 nothing is requested, so locationDeferred stays false and initView asks for
        // location directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isPermissionRequested) return;
            isPermissionRequested = true;
            ArrayList<String> permissionsList = new ArrayList<>();
            String[] permissions = {
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE,
            };
            for (String perm : permissions) {
                // Only missing permissions are collected. If just the two location permissions are
                // denied, the request holds two entries.
                if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(perm)) {
                    permissionsList.add(perm);
                    // 进入到这里代表没有权限.
                }
            }
            if (!permissionsList.isEmpty()) {
                // 请求权限方法
                String[] strings = permissionsList.toArray(new String[permissionsList.size()]);
                // Request code 0 is what onRequestPermissionsResult checks before asking for
                // location.
                requestPermissions(strings, 0);
                locationDeferred = true;
            }
        }
    }

    @Override
    protected void initEvent() {
        // After 100 ms the bar is re-initialized with dark font, overriding the light font set in
        // initImmersionBar.
        mainTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImmersionBar.with(MainActivity.this).keyboardEnable(false).statusBarDarkFont(true).init();
            }
        }, 100);
        mainTab.setOnTabSelectListener(this);
        // The app starts on index 2, and lastPosition matches it. The position field is already 2.
        mainTab.setCurrentTab(2);
        viewPager.setCurrentItem(2);
        lastPosition = 2;
        String zdUserName = CommonConfig.getInstance().getZdUserName();
        // Mall login runs only when a user name is stored.
        if (!TextUtils.isEmpty(zdUserName))
            iMallService.doLogin(zdUserName);
    }

    /**
     * The order of the fragments list sets the tab indices: 0 web shop page, 1 red packet, 2 news,
     * 3 media, 4 user. Any exception is printed, and the pager is then left without the adapter
     * assigned here.
     */
    private void initFragment() {
        Fragment shopFragment;
        try {
            fragments = new ArrayList<>();
            Fragment redPacketFragment = (Fragment) ARouter.getInstance().build("/redpacket/RedPacket").navigation();
            Fragment mallFragment = (Fragment) ARouter.getInstance().build("/supermall/Mall").navigation();
            // Both branches use the same WebView route; only the address in the "Intent_web_url"
            // argument differs.
            if (versionState == 1) {
                shopFragment = (Fragment) ARouter.getInstance().build("/media/WebView").navigation();
                Bundle bundle = new Bundle();
                bundle.putString("Intent_web_url", "https://pro.m.jd.com/mall/active/4P9a2T9osR9JvtzHVaYTPvsecRtg/index.html");
                shopFragment.setArguments(bundle);
            } else {
                shopFragment = (Fragment) ARouter.getInstance().build("/media/WebView").navigation();
                Bundle bundle = new Bundle();
                bundle.putString("Intent_web_url", "http://www.ccatlive.com");
                shopFragment.setArguments(bundle);
            }
            Fragment newsFragment = (Fragment) ARouter.getInstance().build("/news/News").navigation();
            Fragment mediaFragment = (Fragment) ARouter.getInstance().build("/media/Media").navigation();
                Bundle bundle = new Bundle();
                bundle.putString("Intent_web_url", "https://www.bilibili.com/");
                mediaFragment.setArguments(bundle);
            Fragment userFragment = (Fragment) ARouter.getInstance().build("/user/User").navigation();

            fragments.add(shopFragment);
            fragments.add(redPacketFragment);
            fragments.add(newsFragment);
            fragments.add(mediaFragment);
            fragments.add(userFragment);
            adapter = new MainPageAdapter(fragments, getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            // The offscreen limit equals the page count, so all five fragments stay alive while
            // tabs switch.
            viewPager.setOffscreenPageLimit(fragments.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released when the activity pauses, so none keep playing in the background.
        Jzvd.releaseAllVideos();

    }

    @Override
    public void onBackPressed() {
        // A true result from Jzvd.backPress means the video player handled the press, so the
        // activity stays.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new intent arrives for a logged-in user, the app switches to tab 0. onTabSelect
        // is called directly so the pager, status bar and icon follow the tab bar.
        if (CommonConfig.getInstance().isLogin() ) {
            mainTab.setCurrentTab(0);
            onTabSelect(0);
        }
    }


    /**
     * 跳转业主认证
     *
     * @param ownerCenters
     */
    @Override
    public void getUserInfoRes(List<OwnerCenter> ownerCenters) {
        // An empty list hides the loading dialog and shows a toast. Otherwise only the first entry
        // is used. Its house id goes under both "data" and "houseId".
        if (ownerCenters.size() == 0) {
            hideLoadingDialog();
            Toast.makeText(this, "暂无用户数据", Toast.LENGTH_SHORT).show();
        } else {
            OwnerCenter data = ownerCenters.get(0);
            ARouter.getInstance().build("/estate/owner")
                    .withString("data", data.getHouseId())
                    .withString("houseId", data.getHouseId())
                    .withString("buildingId", data.getBuildingId())
                    .withString("houseUnit", data.getHouseUnit())
                    .withString("houseName", data.getHouseName())
                    .withString("alternate1", data.getAlternate1())
                    .navigation();
        }
    }

    @Override
    public void showAppVer(AppVersionEntity appVersionEntity) {

    }

    private int click = 0;
    private int position = 2;

    @Override
    public void onTabSelect(int position) {
        // onTabReselect reads this field to tell whether the middle tab is active.
        this.position = position;
        // Tabs 0 and 4 get light status-bar font; the rest get dark. The news icon shows pressed
        // only on tab 2, and tab 4 uses a third variant.
        if (position == 0) {
            viewPager.setCurrentItem(0, false);
            ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false).init();
            ivNews.setBackgroundResource(R.mipmap.news_icon_news_normal);
        } else if (position == 1) {
            viewPager.setCurrentItem(1, false);
            ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true).init();
            ivNews.setBackgroundResource(R.mipmap.news_icon_news_normal);
        } else if (position == 2) {
            viewPager.setCurrentItem(2, false);
            ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true).init();
            ivNews.setBackgroundResource(R.mipmap.news_icon_pressed);
        } else if (position == 3) {
            viewPager.setCurrentItem(3, false);
            ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true).init();
            ivNews.setBackgroundResource(R.mipmap.news_icon_news_normal);
        } else if (position == 4) {
            viewPager.setCurrentItem(4, false);
            ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false).init();
            ivNews.setBackgroundResource(R.mipmap.news_icon_normal);
        }
        lastPosition = position;
    }

    @Override
    public void onTabReselect(int position) {
        // On the middle tab, each reselect raises click to 1 and resets it to 0. It fetches user
        // info unless login is needed. Any other tab clears the count.
        if (this.position == 2) {
            //跳转业主认证页面
            click++;
            if (click == 1) {
                if (CommonConfig.getInstance().needLogin()) {
                    click = 0;
                    return;
                } else {
                    // The presenter's result comes back through getUserInfoRes.
                    mPresenter.getUserInfo();
                    click = 0;
                }
            } else {
                return;
            }
        } else {
            click = 0;
        }
    }

    private long lastClickTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (Jzvd.backPress()) {
                return true;
            }
            // lastClickTime starts at 0, so the first press always shows the toast. For example, a
            // press at t shows the toast, and one at t + 1500 ms passes to super and exits. A
            // press at t + 2500 shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - lastClickTime) > 2000) {
                lastClickTime = System.currentTimeMillis();
                showToast(getString(R.string.one_more_exit_program));
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestLocation() {
        // requestEach emits once per permission, so the grant or rationale branch runs
        // separately for fine and coarse location; the settings dialog is shown at most once.
        final boolean[] settingsShown = {false};
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // Each granted permission triggers this call, so getAddress runs twice
                        // when both are granted.
                        BaseApp.getInstance().getAddress();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showToast("地图需要授予定位权限");
                    } else if (!settingsShown[0]) {
                        settingsShown[0] = true;
                        TipsDialog.newInstance("去开启定位权限")
                                .setDialogClickListener(() -> {
                                    Intent intent = new Intent();
                                    // FLAG_ACTIVITY_NEW_TASK is set on this intent for the
                                    // application-details settings screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);// 根据包名打开对应的设置界面
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    // Request code 111 brings the return from settings to
                                    // onActivityResult, which asks for location again.
                                    startActivityForResult(intent, 111);
                                })
                                .show(getSupportFragmentManager(), getClass().getSimpleName());
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 0 triggers the location request, whatever the grant results were.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 一次只能有一个权限请求：定位请求等上面的请求结束后再发
        if (requestCode == 0) requestLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The retry runs for request code 111 whatever the result code, so its outcome rests only
        // on the current grants.
        if (requestCode == 111) {
            requestLocation();
        }
    }

    private void getData() {
        // The launching screen passes the version entity under "version". Without it, no update
        // check happens.
        AppVersionEntity entity = (AppVersionEntity) getIntent().getSerializableExtra("version");
        if (entity == null)
            return;
        //整数版本号
        int versionCode = CommonUtils.getVersionCode(getContext());
        // For example, a server version of 12 against an installed 11 copies the entity into
        // CommonConfig's static fields and shows the update dialog. An equal or lower number does
        // nothing.
        if (entity.getVersionNumber() > versionCode) {
            CommonConfig.APK_URL = entity.getVersionUrl();
            CommonConfig.UPDATE_POINTS = entity.getVersionText();
            CommonConfig.FORCE_UPDATE = entity.getVersionForced();
            CommonConfig.VERSION_NAME = entity.getVersionName();
            // An empty download address still leaves the other fields set but skips the dialog.
            if (StringUtils.isEmpty(CommonConfig.APK_URL)) return;
            UpdateAppDialogFragment.newInstance().show(getSupportFragmentManager(), "");
        }

    }
}
