/*
 * Shows a paged list of nearby stores for either the device's located district or a district
 * chosen in a city picker, and posts the tapped store over EventBus. A location comes either from
 * BaseApp when initEvent runs or from a BDLocation event. updateLocation then resets paging,
 * enables the pull gestures (off until then) and requests page 1. The presenter answers through
 * setNearbyStore, which appends or replaces rows depending on the refresh layout's state, and
 * through setCityList, which caches cities and opens the picker. pageNum, totalPage and the
 * selected city and district codes are shared by the refresh, load-more and picker callbacks.
 */
package com.dortanor.zd_mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.activity.ShoppingCartActivity;
import com.dortanor.zd_mall.adapter.StoreAdapter;
import com.dortanor.zd_mall.bean.LocationEntity;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.api.SelectStoreEvent;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.contract.StoreContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.presenter.StorePresenter;
import com.dortanor.zd_mall.widget.StoreToolbar;
import com.dortanor.zd_mall.widget.decoration.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFragment extends BaseFragment<StorePresenter> implements StoreContract.View {

    /**
     * pageNum is the 1-based page last requested; totalPage is taken from the last non-null
     * response and caps load-more.
     */
    private int pageNum = 1;
    private int totalPage = 1;

    /**
     * Used to resolve clicked positions and for the emptiness check; it is replaced with the list
     * from each response that is not appended.
     */
    private List<StoreEntity> mData = new ArrayList<>();
    private StoreAdapter storeAdapter;

    FloatingActionButton mFABShopCart;
    StoreToolbar mStoreToolBar;
    RecyclerView mStoreList;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Stays null until updateLocation runs; the refresh and load-more listeners only call the
     * presenter once it is set.
     */
    private LocationEntity locationCity;
    private BDLocation myLocation;
    /**
     * An empty string while the located district is in use, otherwise the picked city's pcode;
     * selectedDistrictCode holds the located adCode or the picked city's code.
     */
    private String selectedCityCode ;
    private String selectedDistrictCode;


    public static StoreFragment newInstance() {
        Bundle args = new Bundle();
        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void viewInject() {
        // Builds the mall Dagger component on top of the app component and injects this fragment,
        // which fills mPresenter through StoreFragment_MembersInjector.
        DaggerMallComponent
                .builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected void initView() {
        mStoreToolBar = rootView.findViewById(R.id.store_tool_bar);
        mFABShopCart =  rootView.findViewById(R.id.fab_shop_cart);
        mStoreList = rootView.findViewById(R.id.rv_nearbt_store);
        mRefreshLayout = rootView.findViewById(R.id.smart_guide_new);
        // The toolbar stays unclickable until updateLocation runs, so the city picker can't open
        // before a location exists.
        mStoreToolBar.setClickable(false);
        mStoreToolBar.setBackground(R.drawable.shap_home_top_bg);
        // Pairs with the unregister in onDestroyView; eventLocation receives BDLocation posts only
        // while this registration holds.
        EventBus.getDefault().register(this);
        //设置分隔
        LinearItemDecoration itemDecoration = new LinearItemDecoration.Builder(requireActivity())
                .setColorResource(R.color.backg2)
                .setSpan(R.dimen.dp_10)
                .build();
        mStoreList.addItemDecoration(itemDecoration);
        mStoreList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with null data; rows arrive through setNearbyStore.
        storeAdapter = new StoreAdapter(R.layout.layout_nearby_store_item, null);
        mStoreList.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
                    EventBus.getDefault().post(new SelectStoreEvent(mData.get(position)));
        });
        // Both gestures stay off until a location exists; they are enabled in initEvent or in
        // eventLocation.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        initListener();
    }


    private void initListener(){
        // Refresh restarts at page 1 with the current selection; with no location yet it just
        // closes the refresh indicator.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1 ;
            //先判断是否获得定位信息
            if (locationCity != null) {
                mPresenter.getNearbySrore(selectedCityCode, selectedDistrictCode, isCity, pageNum, true);
            } else {
                mRefreshLayout.finishRefresh(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, with totalPage 3: at pageNum 3 the no-more-data footer shows, and at
            // pageNum 2 the page becomes 3 and page 3 is requested.
            if(pageNum >= totalPage){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                //下一页
                pageNum++;
                if (locationCity != null) {
                    mPresenter.getNearbySrore(selectedCityCode, selectedDistrictCode, isCity, pageNum, true);
                } else {
                    mRefreshLayout.finishLoadMore(true);
                }
            }
        });

        mStoreToolBar.setLeftClickListener(() -> {
            // cityList is null until setCityList runs, so the first tap asks the presenter, whose
            // callback opens the dialog; later taps reuse the cached list.
            if (cityList == null) {
                mPresenter.queryListCity();
            } else {
                openAreaDialog();
            }
        });

        mFABShopCart.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
        });

    }

    @Override
    protected void initEvent() {
        // If a location was obtained before this fragment started, loading begins at once;
        // otherwise it waits for the BDLocation event.
        if(BaseApp.getLocation() != null){
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);
            updateLocation();
        }
        // The region tree is queried whether or not a location is known.
        mPresenter.queryRegionTree();
    }




    /**
     * Runs on the main thread; the event's payload is ignored and updateLocation reads
     * BaseApp.getLocation() instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLocation(BDLocation event) {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        updateLocation();
    }

    /**
     * Needs BaseApp.getLocation() to be non-null, since myLocation is dereferenced right away. It
     * switches the selection back to the located district (empty city code plus adCode) and labels
     * the toolbar with city plus district.
     */
    private void updateLocation(){
        //获取定位信息
        myLocation = BaseApp.getLocation();
        locationCity = new LocationEntity();
        locationCity.setCountyCode(myLocation.getCountryCode());
        locationCity.setCityCode(myLocation.getCityCode());
        locationCity.setCityName(myLocation.getCity());
        mStoreToolBar.setClickable(true);
        pageNum = 1;
        mRefreshLayout.resetNoMoreData();
        selectedCityCode = "";
        selectedDistrictCode = myLocation.getAdCode();
        // openAreaDialog also passes this object to the picker as its located city.
        locatedCity = new LocatedCity(locationCity.getCityName(), locationCity.getCityCode(), locationCity.getCountyCode());
        CityPicker.from(requireActivity())
                .locateComplete(locatedCity, 132);
        mStoreToolBar.setTvLeftText(myLocation.getCity()+myLocation.getDistrict());
        mPresenter.getNearbySrore("", selectedDistrictCode, true, pageNum, false);
    }


    @Override
    public void setLocationCity(LocationEntity locationEntity) {

    }

    @Override
    public void setNearbyStore(ListRes<StoreEntity> data) {
        // On a null response, whichever gesture is in progress is closed and the list is cleared;
        // totalPage and mData keep their previous values.
        if(data == null){
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore(true);
            } else if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
            }
            storeAdapter.setNewData(new ArrayList<>());
            return;
        }
        totalPage = data.getTotalPage();
        List<StoreEntity> mNewData = data.getList();
        // Only the load-more state appends; every other state replaces the list, including loads
        // started by updateLocation or the picker with no gesture running.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            storeAdapter.addData(mNewData);
        }else {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
            }
            mData = mNewData;
            storeAdapter.setNewData(mNewData);
        }
        //设置空
        if(mData.size() == 0){
            // With no rows, the empty layout is shown and load-more is turned off; any rows turn
            // it back on.
            storeAdapter.setEmptyView(R.layout.layout_empty_store, mStoreList);
            //没数据的时候关闭上拉控件
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }


    private List<City> cityList;
    private List<City> expandCityList;
    private LocatedCity locatedCity;
    /**
     * False when the picker reports position 0, true otherwise; updateLocation passes true
     * directly.
     */
    private boolean isCity;

    @Override
    public void setCityList(List<City> hotCityList) {
        // The same list serves as the cache flag checked by the toolbar listener and as the expand
        // list given to the picker.
        cityList = hotCityList;
        expandCityList = hotCityList;
        openAreaDialog();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void openAreaDialog() {
        // The arrow stays rotated while the picker is open and is reset on pick or cancel.
        mStoreToolBar.setArrowRotation(true);
        // The picker shows no hot cities and an empty all-cities list, so only the expand list is
        // offered.
        CityPicker cityPicker = CityPicker.from(getActivity()) //activity或者fragment
                .enableAnimation(true)
                .setLocatedCity(locatedCity)  //APP自身已定位的城市
                .setHotCities(null)
                .setAllCities(new ArrayList<>())
                .setExpandCities(expandCityList);

        cityPicker.setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(int position, City city) {
                ImmersionBar.with(getActivity()).statusBarDarkFont(false, 0f)
                        .init();
                mStoreToolBar.setArrowRotation(false);
                isCity = position == 0 ? false : true;
                pageNum = 1;
                mRefreshLayout.resetNoMoreData();
                // Any exception thrown in this block is printed and the store request for the pick
                // is skipped.
                try{
                    // Picking the city with the same name as the located one restores the located
                    // district selection instead of using the picked item's codes.
                    if(TextUtils.equals(city.getName(), myLocation.getCity())){
                        selectedCityCode = "";
                        selectedDistrictCode = myLocation.getAdCode();
                        mStoreToolBar.setTvLeftText(myLocation.getCity() + myLocation.getDistrict());
                    }else {
                        selectedCityCode = city.getPcode();
                        selectedDistrictCode = city.getCode();
                        mStoreToolBar.setTvLeftText(city.getProvince() + city.getName());
                    }
                    mPresenter.getNearbySrore(selectedCityCode, selectedDistrictCode, isCity, pageNum, false);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocate() {
            }

            @Override
            public void onCancel() {
                mStoreToolBar.setArrowRotation(false);
                ImmersionBar.with(getActivity()).statusBarDarkFont(false, 0f)
                        .init();
            }

        });
        cityPicker.show(true);
        // The status bar uses dark icons while the picker is showing; pick and cancel restore the
        // light setting.
        ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0f)
                .init();
    }

}
