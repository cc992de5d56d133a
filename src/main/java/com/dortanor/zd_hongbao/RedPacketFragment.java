/*
 * Shows a map of nearby red packets under a sliding panel that holds a logged-in web page and a
 * row of shortcut tiles. Each finished map move asks the presenter for packets around the new
 * center, and the presenter's reply arrives in showRedPacketList, which redraws every marker.
 * Tapping a marker stores its packet in clickedRedPacket and asks the presenter to validate it;
 * the validRedPacket callback opens a dialog that either snatches the packet, answered through
 * snatchingRedPacket, or opens a share sheet. Location fixes update the own-location dot and,
 * once, center the map and save the city and coordinates. Login events reload the embedded page
 * with the current token, and the page's cookies are copied into the shared config when it
 * finishes.
 */
package com.dortanor.zd_hongbao;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.activity.WebViewActivity;
import com.dortanor.zd_common.adapter.IconActionAdapter;
import com.dortanor.zd_common.bean.IconActionEntity;
import com.dortanor.zd_common.bean.ShareActionBean;
import com.dortanor.zd_common.event.LoginEvent;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_common.utils.ShareUtils;
import com.dortanor.zd_common.webview.WebAppInterface;
import com.dortanor.zd_common.widget.NoScrollWebView;
import com.dortanor.zd_common.widget.sliding.SlidingUpPanelLayout;
import com.dortanor.zd_hongbao.bean.RedPacket;
import com.dortanor.zd_hongbao.contract.RedPacketMainContract;
import com.dortanor.zd_hongbao.di.DaggerHBComponent;
import com.dortanor.zd_hongbao.presenter.RedPacketMainPresenter;
import com.dortanor.zd_hongbao.ui.CouponRedPacketActivity;
import com.dortanor.zd_hongbao.ui.MyRedPacketActivity;
import com.dortanor.zd_hongbao.ui.RedPacketActivity;
import com.dortanor.zd_hongbao.ui.RedPacketDialogFragment;
import com.dortanor.zd_hongbao.ui.RedpacketPrepareActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The router path lets other modules open this fragment by path instead of by class reference.
 */
@Route(path = "/redpacket/RedPacket")
public class RedPacketFragment extends LazyFragment<RedPacketMainPresenter> implements RedPacketMainContract.View, View.OnClickListener, BaiduMap.OnMarkerClickListener {
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    private LocationClient mLocationClient;
    /**
     * Stays true until a fix with a usable latitude arrives; guards the one-time centering and
     * saving in MyLocationListener.
     */
    private boolean mFirstLocation = true;
    /**
     * Latest fix from the location client; null until the first callback, and while null the
     * anchor button does nothing.
     */
    private BDLocation bdLocation;

    private List<String> mData = new ArrayList<>();
    private List<IconActionEntity> iconActionEntities = new ArrayList<>();
    private IconActionAdapter iconActionAdapter;
    /**
     * Replaced as a whole by each showRedPacketList call.
     */
    private List<RedPacket> mRedPackets = new ArrayList<>();
    /**
     * Center of the map after the last finished move; both start at 0, so a list request made
     * before any move, such as from onResume, sends 0,0.
     */
    private double centerLatitude;
    private double centerLongitude;


    public static RedPacketFragment newInstance() {
        return new RedPacketFragment();
    }

    @Override
    protected void viewInject() {
        // Sets mPresenter and the base class's UnUsed field through the generated members
        // injector; must run before any presenter call.
        DaggerHBComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_packet;
    }

    private View viewShadow;
    private TextView mTvRegion;
    private ImageView mAnchor;
    private ImageView mRefresh;
    private ImageView mRedpacket;
    private EditText etSearch;
    private TextView tvSearch;
    private ConstraintLayout topPanel;
    private LinearLayout linear1;
    /**
     * Packet of the most recently tapped marker, read later by the validation and dialog
     * callbacks, so a second tap before the reply arrives replaces it.
     */
    private RedPacket clickedRedPacket;
    private ScrollView scroll;
    private RadiusLinearLayout quickEntryRow;

    private LinearLayout food, car, redpacket, move, hotel, container_supend;
    private ConstraintLayout findwork, freecar,clNear;
    private NoScrollWebView mWebView;
    private String webUrl;
    private SlidingUpPanelLayout mLayout;

    /**
     * Only the value 1 keeps the floating container visible and snaps the panel back to anchored
     * when the fragment is hidden.
     */
    private int versionState;

    @Override
    protected void initView() {
        versionState = CommonConfig.getInstance().getAppVersionEntity().getVersionState();

        container_supend = rootView.findViewById(R.id.container_supend);
        if (versionState != 1){

            container_supend.setVisibility(View.GONE);
        }
        // Registered here and unregistered in onDestroy, so LoginEvent posts reach this fragment
        // between those two points.
        EventBus.getDefault().register(this);


        viewShadow = rootView.findViewById(R.id.viewShadow);
        // Black at zero alpha, so the shade is invisible at start.
        viewShadow.setBackgroundColor(Color.parseColor("#000000"));
        viewShadow.setAlpha(0);

        mMapView = rootView.findViewById(R.id.map);
        mTvRegion = rootView.findViewById(R.id.tv_region);
        mAnchor = rootView.findViewById(R.id.iv_anchor);
        mRefresh = rootView.findViewById(R.id.iv_refresh);
        mRedpacket = rootView.findViewById(R.id.iv_mine_redpacket);

        etSearch = rootView.findViewById(R.id.etSearch);
        tvSearch = rootView.findViewById(R.id.tvSearch);
        topPanel = rootView.findViewById(R.id.topPanel);
        linear1 = rootView.findViewById(R.id.linear1);
        scroll = rootView.findViewById(R.id.scroll);
        quickEntryRow = rootView.findViewById(R.id.RadiusLinearLayout);

        food = rootView.findViewById(R.id.food);
        car = rootView.findViewById(R.id.car);
        redpacket = rootView.findViewById(R.id.redpacket);
        move = rootView.findViewById(R.id.move);
        hotel = rootView.findViewById(R.id.hotel);
        findwork = rootView.findViewById(R.id.findwork);
        freecar = rootView.findViewById(R.id.freecar);

        mWebView = rootView.findViewById(R.id.webViewNet);

        mLayout = rootView.findViewById(R.id.sliding_layout);


        // Loads the web page once with whatever token is current, exactly as a later login
        // broadcast would.
        onMessageEvent(new LoginEvent());
    }

    @Override
    protected void initEvent() {
        // Map and web view are set up before the listeners, since the panel listener below changes
        // the web view's touch handling.
        initMap();
        initWebView();

        food.setOnClickListener(this);
        car.setOnClickListener(this);
        redpacket.setOnClickListener(this);
        move.setOnClickListener(this);
        hotel.setOnClickListener(this);
        findwork.setOnClickListener(this);
        freecar.setOnClickListener(this);

        mAnchor.setOnClickListener(this);
        mRefresh.setOnClickListener(this);
        mRedpacket.setOnClickListener(this);
        tvSearch.setOnClickListener(this);


        // Registering the inner scroll view lets the panel tell inner scrolling apart from
        // dragging the panel.
        mLayout.setScrollableView(scroll);
        // Anchor at 0.21 of the slide range; the panel starts there, with the shortcut tiles
        // showing.
        mLayout.setAnchorPoint(0.21f);
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("TAG", "onPanelStateChanged " + newState);
                // Expanding needs a session: without one the panel is pushed back to anchored at
                // once.
                if (SlidingUpPanelLayout.PanelState.EXPANDED == newState) {
                    if (CommonConfig.getInstance().needLogin()){
                        isFirst = true;
                        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

                    }else{
                        if (isFirst){
                            isFirst = false;
                        }

                        // Once expanded, the web view gets the gesture-splitting listener and both
                        // shortcut rows are hidden to give the page room.
                        setWebViewTouchMode(true);

                        linear1.setVisibility(View.GONE);
                        quickEntryRow.setVisibility(View.GONE);
                    }


                } else if (SlidingUpPanelLayout.PanelState.ANCHORED == newState) {
                    // Back at the anchor the shortcut rows reappear; the web view keeps whichever
                    // touch listener it last got.
                    linear1.setVisibility(View.VISIBLE);
                    quickEntryRow.setVisibility(View.VISIBLE);

                } else if (SlidingUpPanelLayout.PanelState.DRAGGING == newState) {
                    // While dragging, the web view's listener consumes every touch, so the page
                    // itself does not react as the panel moves.
                    setWebViewTouchMode(false);

                }
            }
        });

        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the faded area drops the panel to collapsed, below the anchor.
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    /**
     * Installs one of two touch listeners: with true the page still gets touches and each move
     * decides whether ancestors may intercept; with false the listener consumes every touch.
     */
    private void setWebViewTouchMode(boolean panelExpanded) {
        if (panelExpanded) {
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                float startx;
                float starty;
                float offsetx, offsety;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {


                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // On touch down ancestors are told not to intercept, so the page
                            // always gets the start of a gesture; the start point is kept for the
                            // move checks.
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            startx = motionEvent.getX();
                            starty = motionEvent.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Example: a move from (100,200) to (160,220) gives offsetx 60 and
                            // offsety 20, so the page keeps it; a move to (110,260) gives offsety
                            // 60, so ancestors may take it.
                            offsetx = Math.abs(motionEvent.getX() - startx);
                            offsety = Math.abs(motionEvent.getY() - starty);
                            // horizontal swipes stay in the web view, vertical ones go to the panel
                            if (offsetx > offsety) {
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            break;
                    }

                    // Returning false lets the web view still handle every event itself; the
                    // listener only steers interception.
                    return false;
                }
            });
        } else {
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }


    }

    private String token;
    /**
     * Set when expansion is refused for lack of a login and cleared on the next allowed expansion.
     */
    private boolean isFirst = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // The token is read from the shared config when the event arrives; the event's own
        // contents are not used.
        token = CommonConfig.getInstance().getZdUserToken();

        // The token is appended as given, without URL encoding; a null token becomes the text
        // null.
        webUrl = "https://life.portal.example/include/ajax.php?service=siteConfig&action=loginByToken" + "&token=" + token;

        mWebView.loadUrl(webUrl);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies for the finished URL are copied into the shared config; when the cookie
            // store has none for it, the stored value is left unchanged.
            String cookieStr = cookieManager.getCookie(url);
            if (cookieStr != null) {
                CommonConfig.getInstance().setCookie(cookieStr);
            }
            super.onPageFinished(view, url);
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    private void initWebView() {

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        //设置缓存
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(false);
        //设置支持DomStorage
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With app cache and database off and LOAD_NO_CACHE, every load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach a bridge object, built around the hosting activity, as the global
        // Android.
        mWebView.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);

    }

    private void initMap() {
        // 地图初始化
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Every finished camera move, from a user drag or from the animation in
                // setFirstLocation, records the new center and refetches packets around it.
                centerLatitude = mapStatus.target.latitude;
                centerLongitude = mapStatus.target.longitude;
                getRedPacketList();
            }
        });

        mBaiduMap.setOnMarkerClickListener(this);

        mUiSettings = mBaiduMap.getUiSettings();
        // Rotation is off, so the map's north stays fixed.
        mUiSettings.setRotateGesturesEnabled(false);

        /**************************定位********************************************/
        mLocationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");

        // A 2000 ms scan span makes the client report a fix every two seconds until onDestroy
        // stops it; address lookup supplies the district and city read on the first fix.
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();


    }

    // 移动到当前定位
    private void setFirstLocation() {
        // Does nothing until a first fix has arrived.
        if (bdLocation == null) {
            return;
        }
        LatLng ll = new LatLng(bdLocation.getLatitude(),
                bdLocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 17 around the last fix; when the animation ends, onMapStatusChangeFinish reloads
        // packets for the new center.
        builder.target(ll).zoom(17f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void getRedPacketList() {
        // Guests send an empty member id; a logged-in user's id is read from the shared config on
        // each call.
        String memberId = "";
        if (CommonConfig.getInstance().getZdUserEntity() != null) {
            memberId = CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getMemberId();
        }
        mPresenter.redPacketList(centerLatitude, centerLongitude,memberId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the client ends location callbacks; mMapView is nulled after its own destroy so
        // any late callback sees null and returns early.
        mLocationClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取红包列表
        getRedPacketList();

        // The map view must get the same resume, pause, save and destroy calls as the fragment.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
    private boolean isLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible triggers a refetch; being hidden with version state 1 snaps the panel
        // to anchored, and mLayout is null-checked because this hint may arrive before initView
        // has found the views.
        if (isVisibleToUser) {

            getRedPacketList();
            isLoaded = true;
        }else {
            if (versionState == 1){
                if (mLayout!=null){
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            }

        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_anchor) {
            setFirstLocation();
        } else if (v.getId() == R.id.iv_refresh) {
            getRedPacketList();
        } else if (v.getId() == R.id.iv_mine_redpacket) {
            // Opens only for a logged-in user; otherwise the tap does nothing here.
            if (!CommonConfig.getInstance().needLogin()) {
                openActivity(MyRedPacketActivity.class);
            }
        } else if (v.getId() == R.id.tvSearch) {
            Log.e("===>","搜索");

        } else if (v.getId() == R.id.food) {
            // Each tile opens the shared web screen with a fixed address in the Intent_web_url
            // extra.
            startActivity(new Intent(getActivity(), WebViewActivity.class)
                    .putExtra("Intent_web_url","https://life.portal.example/waimai"));

        } else if (v.getId() == R.id.car) {
            startActivity(new Intent(getActivity(), WebViewActivity.class)
                    .putExtra("Intent_web_url","https://life.portal.example/travel"));

        } else if (v.getId() == R.id.redpacket) {
            if (!CommonConfig.getInstance().needLogin()) {
                // A member whose isMerchant is "1" goes to the coupon packet screen; everyone else
                // goes to the packet setup screen.
                if ("1".equals(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getIsMerchant())) {
                    openActivity(CouponRedPacketActivity.class);
                } else {
                    openActivity(RedpacketPrepareActivity.class);
                }
            }


        } else if (v.getId() == R.id.move) {
            startActivity(new Intent(getActivity(), WebViewActivity.class)
                    .putExtra("Intent_web_url","https://m.maoyan.com/#movie"));


        } else if (v.getId() == R.id.hotel) {
            startActivity(new Intent(getActivity(), WebViewActivity.class)
                    .putExtra("Intent_web_url","https://life.portal.example/travel/hotel.html"));

        } else if (v.getId() == R.id.findwork) {
            startActivity(new Intent(getActivity(), WebViewActivity.class)
                    .putExtra("Intent_web_url","https://life.portal.example/job"));

        } else if (v.getId() == R.id.freecar) {
            startActivity(new Intent(getActivity(), WebViewActivity.class)
                    .putExtra("Intent_web_url","https://life.portal.example/sfcar"));

        }
    }

    /**
     * Left empty: loading happens in onResume, in setUserVisibleHint and after map moves.
     */
    @Override
    public void lazyData() {
    }

    /**
     * Called by the presenter with the packets near the requested center; clears every overlay,
     * then adds one marker per packet, so an empty list leaves the map without markers.
     */
    @Override
    public void showRedPacketList(List<RedPacket> mRedPackets) {
        // 清空覆盖物
        mBaiduMap.clear();

        this.mRedPackets = mRedPackets;

        for (RedPacket redPacket : mRedPackets) {
            OverlayOptions overlayOptions = getMarkerOptionLocation(redPacket, redPacket.getLatitude(),
                    redPacket.getLongitude(), redPacket.getIsOpen());
            mBaiduMap.addOverlay(overlayOptions);
        }
    }

    /**
     * 添加marker
     */
    public MarkerOptions getMarkerOptionLocation(RedPacket redPacket,
                                                 double latitude, double longitude,
                                                 int isOpen) {
        //定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        //构建Marker图标
        BitmapDescriptor bitmap;
        if (isOpen == 1) {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_redpacket_marker);
        } else {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_redpacket_open);
        }

        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions options = new MarkerOptions().position(point).icon(bitmap);
        // zIndex 9 draws these markers above overlays with lower values.
        options.zIndex(9);
        Bundle mBundle = new Bundle();
        // The whole packet rides in the marker's extra bundle under the key redPacket, which
        // onMarkerClick reads back; RedPacket must therefore be Serializable.
        mBundle.putSerializable("redPacket", redPacket);
        options.extraInfo(mBundle);

        return options;
    }


    //地图marker点击事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The packet comes back from the bundle attached in getMarkerOptionLocation; returning
        // true marks the click as handled, and guests send no validation request, so no dialog
        // opens for them.
        clickedRedPacket = (RedPacket) marker.getExtraInfo().getSerializable("redPacket");
        if (!CommonConfig.getInstance().needLogin()) {
            // 判断红包是否有效
            mPresenter.validRedPacket(clickedRedPacket.getPacketId());
        }
        return true;
    }

    @Override
    public void validRedPacket(String data) {
        // The reply string is not read; reaching this callback is what opens the dialog, built
        // from the JSON of the tapped packet.
        RedPacketDialogFragment.newInstance(GsonUtils.toJson(clickedRedPacket))
                .setOpenClickListener(new RedPacketDialogFragment.OpenClickListener() {
                    @Override
                    public void clickEvent(int type) {
                        // Choice 1 asks the presenter to snatch the tapped packet; any other
                        // choice opens the share sheet with a fixed link and text.
                        if (type == 1) {
                            mPresenter.snatchingRedPacket(clickedRedPacket.getPacketId());
                        } else {
                            ShareActionBean.ShareInfoBean bean = new ShareActionBean.ShareInfoBean("http://www.portal.example/#/pages/redRape/index","快来领红包！","乐享生活发红包了！点击速领！","");

                            ShareUtils.showShareDialog(getActivity(), bean);
                        }
                    }
                })
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void snatchingRedPacket(RedPacket redPacket) {
        Bundle mBundle = new Bundle();
        // RedPacketActivity receives the packet as JSON.
        mBundle.putString(RedPacketActivity.RED_PACKET_PARAM, GsonUtils.toJson(redPacket));
        // The detail screen gets the packet from the presenter's snatch reply, not from
        // clickedRedPacket.
        openActivity(RedPacketActivity.class,mBundle);
    }

    // 定位监听类
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Runs for each fix, every two seconds while the client is started.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null && mMapView != null) {
                // 保存定位信息
                RedPacketFragment.this.bdLocation = bdLocation;
                //mapView 销毁后不在处理新接收的位置
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                // Every fix moves the own-location dot, even after the first one.
                mBaiduMap.setMyLocationData(locData);
                if (mFirstLocation) {
                    // A latitude of Double.MIN_VALUE is treated as no fix: mFirstLocation stays
                    // true and the next callback tries again.
                    if (bdLocation.getLatitude() != Double.MIN_VALUE) {
                        mFirstLocation = false;
                        mTvRegion.setText(bdLocation.getDistrict());

                        setFirstLocation();
                        // City, latitude and longitude are saved as strings in shared preferences,
                        // only once per fragment instance since mFirstLocation is then false.
                        SPUtils.getInstance().put("city",bdLocation.getCity());
                        SPUtils.getInstance().put("latitude",""+bdLocation.getLatitude());
                        SPUtils.getInstance().put("longitude",""+bdLocation.getLongitude());

                    }
                }

            }
        }
    }


}
