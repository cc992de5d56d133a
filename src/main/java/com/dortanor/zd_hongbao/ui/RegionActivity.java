/*
 * Lets the user choose a map point and a distance tag, then returns both to the caller as a
 * result. The map and its center marker, a periodic location client, a reverse geocoder and a
 * suggestion search are wired up in initEvent. Each finished pan reverse-geocodes the map center
 * into centerPoiItem and shows its description in an info window. The first valid location fix
 * recenters the map and saves the city and coordinates in SPUtils. Typed text requests
 * suggestions, and picking one animates the map there, which triggers the geocoder in turn. The
 * toolbar's right text returns the tag position, the tag and the last center result, and onDestroy
 * releases the location client, map view, search and geocoder.
 */
package com.dortanor.zd_hongbao.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.adapter.MapDistanceAdapter;
import com.dortanor.zd_hongbao.adapter.PoiKeywordSearchAdapter;
import com.dortanor.zd_hongbao.bean.MapTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置位置
 */
public class RegionActivity extends BaseActivity implements View.OnClickListener {

    private MainToolbar toolbar;
    private RecyclerView distanceTagList;
    private TextureMapView mMapView;
    private Point mScreenCenterPoint;
    private LocationClient mLocationClient;
    /**
     * Cleared on the first valid fix, so only that fix moves the map on its own.
     */
    private boolean mFirstLocation = true;
    private MapDistanceAdapter adapter;
    private List<MapTagBean> mapTagBeans = new ArrayList<>();
    private ImageView mAnchor;
    private double centerLatitude;
    private double centerLongitude;
    private BaiduMap mBaiduMap;
    private Marker mMarker;
    private double distance;
    private String area;
    private String address;
    private UiSettings mUiSettings;
    private BDLocation bdLocation;
    /**
     * Last successful reverse-geocode result for the map center; it stays null until one arrives.
     */
    private ReverseGeoCodeResult centerPoiItem;
    private ReverseGeoCodeResult selectedPoiItem;
    private RecyclerView mRecView;
    private SuggestionSearch suggestionSearch;
    private String keyword = "";
    private String searchType = "";
    private int currentPage = 0;
    /**
     * True while a picked suggestion's text is written into the search box, so that write does not
     * start a new search.
     */
    private boolean isClick;
    private EditText etSearch;
    private boolean isInputKeySearch;
    private PoiKeywordSearchAdapter poiAdapter;
    private List<SuggestionResult.SuggestionInfo> mPoiData = new ArrayList<>();
    private int lastPosition;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_region;
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initView() {
        // The default of 4 selects the last tag, "1km", when the caller passes nothing; the value
        // indexes mapTagBeans, so it must be from 0 to 4.
        lastPosition = getIntent().getIntExtra("lastPosition", 4);
        toolbar = findViewById(R.id.toolbar);
        etSearch = toolbar.getEtSearch();
        etSearch.setHint("搜索地点");
        distanceTagList = findViewById(R.id.flowlayout);
        mAnchor = findViewById(R.id.iv_anchor);
        mMapView = findViewById(R.id.map);
        mRecView = findViewById(R.id.poiListView);
    }

    @Override
    protected void initEvent() {

        // The map status listener set in initMap calls mGeoCoder, which initGeoCoder creates next.
        // The geocoder therefore exists before any user pan can finish. initSearch must run before
        // the text watcher can fire a suggestion request.
        initMap();
        initGeoCoder();
        initSearch();


        // List order fixes the positions that lastPosition refers to; for example position 2
        // yields distance 500 and area "500km".
        mapTagBeans.add(new MapTagBean(10000, "全国"));
        mapTagBeans.add(new MapTagBean(1000, "1000km"));
        mapTagBeans.add(new MapTagBean(500, "500km"));
        mapTagBeans.add(new MapTagBean(50, "50km"));
        mapTagBeans.add(new MapTagBean(1, "1km"));

        mapTagBeans.get(lastPosition).setSelected(true);
        distance = mapTagBeans.get(lastPosition).getDistances();
        area = mapTagBeans.get(lastPosition).getTag();

        distanceTagList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MapDistanceAdapter(mapTagBeans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Keeps exactly one tag selected; the tapped one is marked and all others are
                // cleared.
                for (int i = 0; i < mapTagBeans.size(); i++) {
                    if (i == position)
                        mapTagBeans.get(i).setSelected(true);
                    else
                        mapTagBeans.get(i).setSelected(false);
                }
                adapter.notifyDataSetChanged();
                distance = mapTagBeans.get(position).getDistances();
                area = mapTagBeans.get(position).getTag();
                // Stored so the confirm action returns the tag the user picked last.
                lastPosition = position;
            }
        });
        distanceTagList.setAdapter(adapter);
        mAnchor.setOnClickListener(this);

        toolbar.setRightTextClickListener(new MainToolbar.RightTextClickListener() {
            @Override
            public void rightTextClickListener() {
                if (distance <= 0) {
                    showToast("请先选择距离");
                    return;
                }

                // Takes whatever the last successful reverse geocode produced, which may be null
                // if no pan has finished with a result yet.
                selectedPoiItem = centerPoiItem;

                // The caller gets the tag position, the tag and the center result, the last two
                // as JSON.
                setResult(RESULT_OK, new Intent()
                .putExtra("lastPosition",lastPosition)
                .putExtra("tag", GsonUtils.toJson(mapTagBeans.get(lastPosition)))
                .putExtra("select_poi", GsonUtils.toJson(selectedPoiItem)));
                finish();

            }
        });


        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Resetting isClick on focus lets typing trigger suggestion searches again after
                // an earlier pick.
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    isClick = false;
                    mRecView.setVisibility(View.VISIBLE);
                    KeyboardUtils.showSoftInput(mActivity);
                } else {
                    // 此处为失去焦点时的处理内容
                    mRecView.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(mActivity);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped while isClick is set, so the setText in the suggestion click handler
                // does not re-query; an empty box just hides the list.
                if (!isClick) {
                    keyword = s.toString();
                    if (TextUtils.isEmpty(keyword)) {
                        mRecView.setVisibility(View.GONE);
                    } else {
                        // Marks the suggestion listener's response as a list update for the
                        // dropdown.
                        isInputKeySearch = true;
                        searchType = "";
                        doSearchQuery();
                    }
                }
            }
        });
        mRecView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        poiAdapter = new PoiKeywordSearchAdapter(R.layout.item_poi_keyword_search, mPoiData);
        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRecView.setVisibility(View.GONE);
                // Must be set before setText below, because that call runs afterTextChanged
                // synchronously.
                isClick = true;
                etSearch.setText(mPoiData.get(position).getKey());
                etSearch.clearFocus();

                // A suggestion without a coordinate only fills the search box and leaves the map
                // where it is.
                if (mPoiData.get(position).getPt() == null) {
                    return;
                }
                //移动到该位置
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mPoiData.get(position).getPt()).zoom(17);
                // When this animation ends, onMapStatusChangeFinish reverse-geocodes the new
                // center, so picking a suggestion also refreshes centerPoiItem and the info
                // window.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            }
        });

        mRecView.setAdapter(poiAdapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_anchor) {
            setFirstLocation();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMapView is set to null after its own onDestroy, so a location fix that arrives later
        // returns early in MyLocationListener.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        suggestionSearch.destroy();
        mGeoCoder.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The map view's onResume, onPause and onSaveInstanceState follow the activity's lifecycle
        // calls.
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

    private void initMap() {
        mBaiduMap = mMapView.getMap();

        //地图加载完成监听回调
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The marker is pinned to the screen position of the initial target, so it stays
                // at the view's center while the map pans underneath; that center is the point
                // that gets reverse-geocoded.
                if (null != mBaiduMap.getMapStatus()) {
                    LatLng target = mBaiduMap.getMapStatus().target;
                    mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(target);
                    MarkerOptions options = new MarkerOptions()
                            .position(target)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.icon_gcoding))
                            .perspective(true)
                            .fixedScreenPosition(mScreenCenterPoint);
                    mMarker = (Marker) mBaiduMap.addOverlay(options);
                }
            }
        });

        //地图状态改变监听回调
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(final MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            //获取地图中心点对应的经纬度，发起逆编码。
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The center is taken only when a pan or zoom finishes, not on every intermediate
                // change.
                centerLatitude = mapStatus.target.latitude;
                centerLongitude = mapStatus.target.longitude;
                // Searches within a 500 radius around the center; the answer arrives in
                // MyOnGetGeoCodeResultListener.
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target).newVersion(1).radius(500));
            }
        });

        mUiSettings = mBaiduMap.getUiSettings();
        // Rotation is turned off, so gestures only pan and zoom.
        mUiSettings.setRotateGesturesEnabled(false);

        // Turns on the location layer that setMyLocationData draws in MyLocationListener.
        mBaiduMap.setMyLocationEnabled(true);
        //声明LocationClient类
        mLocationClient = new LocationClient(this);
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        //打开gps
        option.setOpenGps(true);
        //设置坐标类型
        option.setCoorType("bd09ll");
        //设置扫描间隔，单位是毫秒，当<1000(1s)时，定时定位无效
        option.setScanSpan(2000);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

        //注册监听函数
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);

        // From here fixes are delivered to MyLocationListener every 2000 ms until onDestroy stops
        // the client.
        mLocationClient.start();
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mMapView == null) {
                return;
            }

            // The newest fix is kept for the anchor button and for the city used by suggestion
            // searches.
            RegionActivity.this.bdLocation = bdLocation;
            MyLocationData myLocationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(myLocationData);

            // A latitude of Double.MIN_VALUE is treated as no fix; later fixes only update the
            // location layer, not the camera.
            if (mFirstLocation && bdLocation.getLatitude() != Double.MIN_VALUE) {
                mFirstLocation = false;
                setFirstLocation();

                // Stored as strings under the keys "city", "latitude" and "longitude".
                SPUtils.getInstance().put("city", bdLocation.getCity());
                SPUtils.getInstance().put("latitude", bdLocation.getLatitude() + "");
                SPUtils.getInstance().put("longitude", bdLocation.getLongitude() + "");
            }

        }
    }

    /**
     * Shared by the first valid fix and the anchor button; it uses the same zoom of 17 as a picked
     * suggestion.
     */
    private void setFirstLocation() {
        // 尚未定位成功时无法移动到当前位置
        if (bdLocation == null) {
            return;
        }
        LatLng position = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(position).zoom(17);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Created by initGeoCoder during initEvent and used by the map status listener and onDestroy.
     */
    private GeoCoder mGeoCoder = null;


    private void initSearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new MyOnGetSuggestionResultListener());
    }

    private void initGeoCoder() {
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new MyOnGetGeoCodeResultListener());
    }

    public class MyOnGetGeoCodeResultListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // On a null or failed result the previous centerPoiItem is kept, so confirming still
            // returns the last good point.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(RegionActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            } else {
                // This is the value the confirm action copies into selectedPoiItem and returns as
                // JSON.
                centerPoiItem = result;
                Button button = new Button(getApplicationContext());
                button.setBackgroundResource(R.drawable.popup);
                button.setText(result.getSematicDescription());

                // The info window sits at the geocoded location, shifted by -47 on the y axis so
                // it appears above the marker icon.
                InfoWindow mInfoWindow = new InfoWindow(
                        //传入View
                        button,
                        //传入地理坐标
                        result.getLocation(),
                        //设置y轴偏移量
                        -47);
                mBaiduMap.showInfoWindow(mInfoWindow);

            }
        }


    }

    /***
     * 执行搜索查询
     */
    private void doSearchQuery() {
        currentPage = 0;
        // Before the first fix the city is empty, so suggestions are requested without a city.
        String city = bdLocation == null ? "" : bdLocation.getCity();
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(this.keyword));
    }

    /**
     * 建议查询结果监听
     */
    private class MyOnGetSuggestionResultListener implements OnGetSuggestionResultListener {

        @Override
        public void onGetSuggestionResult(SuggestionResult result) {
            // Responses to typed input replace the dropdown data; a null, failed or empty response
            // becomes an empty list and hides the dropdown.
            if (isInputKeySearch) {
                mPoiData = result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getAllSuggestions() == null
                        ? new ArrayList<SuggestionResult.SuggestionInfo>() : result.getAllSuggestions();
                poiAdapter.setNewData(mPoiData);
                mRecView.setVisibility(mPoiData.size() > 0 ? View.VISIBLE : View.GONE);

            } else {
                // In the other case only the key of the first suggestion is kept, in address.
                List<SuggestionResult.SuggestionInfo> suggestionInfo = result.getAllSuggestions();
                SuggestionResult.SuggestionInfo info = suggestionInfo.get(0);
                address = info.getKey();
            }

        }
    }
}
