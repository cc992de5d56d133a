/*
 * Shows one merchant's storefront: a blurred header with store details, a tab pager of goods per
 * category, a search results grid and a slide-up cart panel. The merchant id from the launching
 * intent drives three presenter requests, and their callbacks (setStoreInformation,
 * storeThreeClassify, setCartList) fill the views. Whether the search grid is visible acts as the
 * mode switch that sends pull-to-refresh and load-more either to search paging or to the store and
 * its category fragments. The cart lives in a map keyed by goods id, and item changes travel as
 * CommodityBean events on EventBus that this activity also receives, so adds, removes and clears
 * made here pass through cartListUpdate before the panel is redrawn.
 */
package com.dortanor.zd_mall.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.adapter.SearchCommodityAdapter;
import com.dortanor.zd_mall.adapter.ShoppingGoodsAdapter;
import com.dortanor.zd_mall.adapter.ShoppingPagerAdapter;
import com.dortanor.zd_mall.adapter.StoreCartCommodityAdapter;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.CartNumberEvent;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.EventCartRefresh;
import com.dortanor.zd_mall.bean.api.FinishLoadEvent;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.StoreDetailContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.fragment.GoodsFragment;
import com.dortanor.zd_mall.presenter.StoreDetailPresenter;
import com.dortanor.zd_mall.utils.BigDecimalUtil;
import com.dortanor.zd_mall.utils.GlideUtils;
import com.dortanor.zd_mall.widget.AddCartView;
import com.dortanor.zd_mall.widget.MSlidingTabLayout;
import com.dortanor.zd_mall.widget.MyViewPager;
import com.dortanor.zd_mall.widget.SearchToolbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺详情
 */

public class StoreDetailActivity extends BaseActivity<StoreDetailPresenter> implements StoreDetailContract.View,
        View.OnClickListener {

    /**
     * View references bound by findView; they are null until initView runs, so no listener or
     * callback may touch them earlier.
     */
    SearchToolbar mSearchToolbar;
    ImageView mHeadImg;
    TextView mStoreIntroduction;
    TextView mStoreName;
    TextView mStorePhone;
    MSlidingTabLayout mTabSlide;
    MyViewPager mVpGoods;
    TextView mStoreAddress;
    ConstraintLayout mCartCL;
    ImageView mIvCollect;
    TextView mTvCollect;
    TextView mStoreScore;
    TextView mStoreEvaluate;

    ConstraintLayout mParallax;
    RecyclerView mSearch;
    ImageView mTitle;
    CollapsingToolbarLayout mColltoolbar;
    AppBarLayout mAppbarLayout;

    /**
     * Slide-up cart sheet; it is hidden by translating it down by its own height, not by changing
     * visibility.
     */
    View mDialogCart;
    RecyclerView mCartCommodity;
    SmartRefreshLayout mRefreshLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private StoreCartCommodityAdapter cartAdapter;
    /**
     * Cart contents keyed by goods id, so one entry exists per good; a later put for the same id
     * replaces the earlier bean.
     */
    private Map<String, CommodityBean> cartList = new HashMap<>();
    /**
     * Running totals of member price and normal price over the cart, recomputed from scratch
     * whenever the cart map changes.
     */
    private BigDecimal priceVip = BigDecimal.valueOf(0);
    private BigDecimal priceNormal = BigDecimal.valueOf(0);

    private StoreEntity storeInformation;
    private SearchCommodityAdapter searchCommodityAdapter;
    /**
     * Rows behind the search grid; click handlers index into it by adapter position, so it must
     * stay the list the adapter shows.
     */
    private List<CommodityBean> mData = new ArrayList<>();
    private String saleMerchantId;
    private String saleMerchantName;

    private ShoppingGoodsAdapter mAdapter;
    private ObjectAnimator cartAnimator;
    /**
     * Last submitted search text, reused by pull-to-refresh and load-more in search mode.
     */
    private String searchName;
    /**
     * Page count reported by the last search response; load-more stops once pageNum reaches it.
     */
    private int totalPage;

    private ShoppingPagerAdapter mGoodsAdapter;
    private List<BaseFragment> mGoodsFragments = new ArrayList<>();//fragment容器
    private List<String> titlesList = new ArrayList<>();//title容器
    /**
     * One-based page of the search results last requested.
     */
    private int pageNum = 1;
    /**
     * Selected category tab, remembered so a reload of the categories reselects the same page.
     */
    private int threePosition = 0;

    @Override
    protected void viewInject() {
        // Builds the component from the app component and injects this activity's dependencies,
        // which must happen before any presenter call.
        DaggerMallComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_details;
    }

    @Override
    protected void initImmersionBar() {
        // Light status bar icons, drawn over the dark store header image.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0)
                .init();
    }

    /**
     * Binds every view by id and routes the header, cart and store clicks to onClick; initView
     * calls it before anything else uses the views.
     */
    public void findView() {
        mSearchToolbar = (SearchToolbar) findViewById(R.id.toolbar);
        mHeadImg = (ImageView) findViewById(R.id.iv_store_icon);
        mStoreName = (TextView) findViewById(R.id.tv_store_name);
        mStoreIntroduction = (TextView) findViewById(R.id.tv_store_introduction);
        mStoreAddress = (TextView) findViewById(R.id.tv_store_address);
        mStorePhone = (TextView) findViewById(R.id.tv_store_tel);
        mCartCL = (ConstraintLayout) findViewById(R.id.nl_cart_list);
        mStoreScore = (TextView) findViewById(R.id.tv_store_score);
        mStoreEvaluate = (TextView) findViewById(R.id.tv_store_evaluate);
        mIvCollect = (ImageView) findViewById(R.id.iv_collect);
        mTvCollect = (TextView) findViewById(R.id.tv_collect);
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mColltoolbar = (CollapsingToolbarLayout) findViewById(R.id.colltoolbar);
        mTitle = (ImageView) findViewById(R.id.iv_title_backg);
        mTabSlide = (MSlidingTabLayout) findViewById(R.id.slid_tab);
        mVpGoods = (MyViewPager) findViewById(R.id.viewpager);
        mParallax = (ConstraintLayout) findViewById(R.id.colltoolbar_parallax);
        mSearch = (RecyclerView) findViewById(R.id.recyclerView_search);
        mDialogCart = findViewById(R.id.dialog_cart);
        mCartCommodity = (RecyclerView) findViewById(R.id.rv_dialog_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_store_refresh);
        mStoreScore.setOnClickListener(this);
        mStorePhone.setOnClickListener(this);
        mStoreEvaluate.setOnClickListener(this);
        mCartCL.setOnClickListener(this);
        findViewById(R.id.iv_store_tel).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.ll_store_collect).setOnClickListener(this);
        findViewById(R.id.bt_store_order).setOnClickListener(this);
        findViewById(R.id.iv_store_cart).setOnClickListener(this);
    }


    /**
     * Wires the cart panel and the search grid and registers for bus events; registration must
     * precede any post, because taps here post CommodityBean events that this activity handles
     * itself.
     */
    @Override
    protected void initView() {
        findView();
        EventBus.getDefault().register(this);
        mCartCommodity.setLayoutManager(new LinearLayoutManager(StoreDetailActivity.this));
        cartAdapter = new StoreCartCommodityAdapter(R.layout.layout_store_cart_commodity_item, null);
        cartAdapter.setCountChangeListener(new AddCartView.CountChangeListener() {
            @Override
            public void commodityCountChange(CommodityBean item, int position, boolean isAdd, View addView) {
                // A plus in the cart panel sends +1 to the server and a minus sends -1; the posted
                // item then updates the local map through cartListUpdate.
                if (isAdd) {
                    mPresenter.addGoodToCart(item.getGoodsId(), Constants.getInstance().getUserEntity().getUserPhone(), 1);
                } else {
                    mPresenter.addGoodToCart(item.getGoodsId(), Constants.getInstance().getUserEntity().getUserPhone(), -1);
                }
                EventBus.getDefault().post(item);
            }
        });
        mCartCommodity.setAdapter(cartAdapter);
        // The dim overlay stays invisible until startAnimator(true) opens the panel.
        mCartCL.setVisibility(View.INVISIBLE);
        // Runs after layout so the measured height is known; shifting the sheet down by its full
        // height hides it below its own area, and that offset is the start point the show
        // animation slides back from.
        mDialogCart.post(() -> mDialogCart.setTranslationY(mDialogCart.getMeasuredHeight()));

        // Search results show three columns.
        mSearch.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapter = new ShoppingGoodsAdapter(R.layout.item_shopping_goods, null);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped good is taken from mData by position, so mData must match the
                // adapter's rows.
                CommodityBean item = mData.get(position);
                // The posted item carries the cart count plus one, or 1 if it is not in the cart yet.
                CommodityBean inCart = cartList.get(item.getGoodsId());
                item.setGoodsNumber(inCart == null ? 1 : inCart.getGoodsNumber() + 1);
                EventBus.getDefault().post(item);
                mPresenter.addGoodToCart(item.getGoodsId(),
                        Constants.getInstance().getUserPhone(), 1);
            }
        });
        mSearch.setAdapter(mAdapter);
        initListener();
    }

    @Override
    protected void initEvent() {
        // The merchant id arrives under the key name and the merchant name under key2; every later
        // request uses the id.
        saleMerchantId = getIntent().getStringExtra("name");
        saleMerchantName = getIntent().getStringExtra("key2");
        // Three independent requests; the views fill in as each callback arrives, in whatever
        // order they come back.
        mPresenter.storeInformation(saleMerchantId);
        mPresenter.storeThreeClassify(saleMerchantId, "");
        mPresenter.queryCartList(saleMerchantId);
    }

    /**
     * 绑定事件
     */
    private void initListener() {
        // Keeps threePosition, the load-more state and the pager height in step with the visible
        // category page.
        mVpGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                threePosition = i;
                // A page reached earlier may have hit its end; clearing the flag lets the new page
                // load more again.
                mRefreshLayout.resetNoMoreData();
                // The pager is sized to the selected page, so switching pages must resize it.
                mVpGoods.updateHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mTabSlide.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                threePosition = i;
                // Stops a load-more spinner started on the previous tab; finishLoadMore does
                // nothing unless a load is running.
                finishLoadMore(false);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The search grid being visible means search mode: refresh reloads page 1 of the
                // current query, otherwise the store header and categories are fetched again.
                if (mSearch.getVisibility() == View.VISIBLE) {
                    pageNum = 1;
                    mPresenter.searchCommodity(searchName, pageNum, 2, saleMerchantId);
                } else {
                    mPresenter.storeInformation(saleMerchantId);
                    mPresenter.storeThreeClassify(saleMerchantId, "");
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (mSearch.getVisibility() == View.VISIBLE) {
                    // With totalPage 3 and pageNum 3 the footer switches to no more data and no
                    // request goes out; with pageNum 2 it requests page 3.
                    if (pageNum >= totalPage) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    ++pageNum;
                    mPresenter.searchCommodity(searchName, pageNum, 2, saleMerchantId);
                } else {
                    // In store mode the current tab's fragment loads its next page; it reports
                    // back through a FinishLoadEvent that eventFinishLoad turns into
                    // finishLoadMore.
                    int position = mTabSlide.getCurrentTab();
                    if (mGoodsFragments.get(position) != null) {
                        ((GoodsFragment) mGoodsFragments.get(position)).loadMoreData();
                    }
                }
            }
        });

        //滑动切换toolbar颜色透明度
        mAppbarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> mSearchToolbar.setRootViewAlpha(
                (float) -verticalOffset / (mColltoolbar.getHeight() - mSearchToolbar.getHeight())));

        //点击右上角取消按钮
        mSearchToolbar.setRightClickListener(() -> {
            // Leaving search restores the header, tabs and pager; load-more is enabled only when
            // at least one category fragment exists to serve it.
            mParallax.setVisibility(View.VISIBLE);
            mTabSlide.setVisibility(View.VISIBLE);
            mVpGoods.setVisibility(View.VISIBLE);
            mSearch.setVisibility(View.GONE);
            mSearchToolbar.clearEditFocus();//清除焦点
            mRefreshLayout.setEnableLoadMore(!mGoodsFragments.isEmpty());
        });
        //退出当前页
        mSearchToolbar.setLeftClickListener(this::onBackPressed);

        //搜索
        mSearchToolbar.setEditTextListener(new SearchToolbar.ToolbarEditTextListener() {
            @Override
            public void textChange(String content) {

            }

            @Override
            public void onFocusChange(boolean hasFocus, String content) {
                // Focusing the search box switches to search mode by hiding the store views and
                // showing the grid, which is the visibility check used by refresh and load-more.
                if (hasFocus) { //获取焦点
                    mParallax.setVisibility(View.GONE);
                    mTabSlide.setVisibility(View.GONE);
                    mVpGoods.setVisibility(View.GONE);
                    mSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void clickSearch(String content) {
                searchName = content;
                // A new query always restarts at page 1, and showSearchGoods replaces the grid
                // because the layout is not in the Loading state then.
                pageNum = 1;
                mPresenter.searchCommodity(searchName, pageNum, 2, saleMerchantId);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the good's detail page with the bean, the merchant id and a null list under
            // key2.
            startActivity(new Intent(mActivity, CommodityDetailsActivity.class)
                    .putExtra("name", mData.get(position))
                    .putExtra("MERCHANT_ID", saleMerchantId)
                    .putParcelableArrayListExtra("key2", null));
        });

    }

    /**
     * 控制购物车的动画
     *
     * @param flag true 打开  false 隐藏
     */
    private void startAnimator(boolean flag) {
        // Cancelling first stops a slide in progress; cancel on a running animator also reports
        // its end, so a pending hide listener fires here, before the overlay is made visible again
        // below.
        if (cartAnimator != null) {
            cartAnimator.cancel();
        }
        if (flag) {
            // Both directions start from the current translation, so a reversed slide continues
            // from where the interrupted one stopped.
            cartAnimator = ObjectAnimator.ofFloat(mDialogCart, View.TRANSLATION_Y, mDialogCart.getTranslationY(), 0);
            mCartCL.setVisibility(View.VISIBLE);
        } else {
            // Sliding out goes back to the full measured height, the same hidden offset set in
            // initView.
            cartAnimator = ObjectAnimator.ofFloat(mDialogCart, View.TRANSLATION_Y, mDialogCart.getTranslationY(), mDialogCart.getMeasuredHeight());

            if (cartAnimator.getListeners() == null || cartAnimator.getListeners().size() == 0) {
                cartAnimator.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The overlay is hidden only once the slide-out finishes, so the sheet
                        // stays visible while it moves.
                        mCartCL.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        }
        cartAnimator.setDuration(200);
        cartAnimator.start();
    }

    /**
     * Receives every CommodityBean posted on the bus, from this screen or others; a count of 0
     * removes the good, any other count stores the posted bean under its id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartListUpdate(CommodityBean commodityEntity) {
        String key = commodityEntity.getGoodsId();
        if (commodityEntity.getGoodsNumber() == 0) {
            cartList.remove(key);
        } else {
            cartList.put(key, commodityEntity);
        }
        // Totals are rebuilt from zero over the whole map, so a count change cannot add twice; two
        // units at 9.90 add 19.80 to the normal total.
        priceVip = BigDecimal.valueOf(0);
        priceNormal = BigDecimal.valueOf(0);
        List<CommodityBean> data = new ArrayList<>();
        Collection<CommodityBean> values = cartList.values();
        for (CommodityBean item : values) {
            if (item.getGoodsNumber() != 0) {
                data.add(item);
            }
            priceVip = priceVip.add(BigDecimalUtil.mul(item.getGoodsVipPrice(), item.getGoodsNumber()));
            priceNormal = priceNormal.add(BigDecimalUtil.mul(item.getGoodsSalePrice(), item.getGoodsNumber()));
        }
        // The panel is given a fresh list of the goods with a non-zero count.
        cartAdapter.setNewData(data);
        refreshAmount();
        // Tells other subscribers the cart changed.
        EventBus.getDefault().post(new EventCartRefresh());
    }

    private void refreshAmount() {
    }

    /**
     * Hides the panel, asks the server to delete every good in the cart, then zeroes each entry
     * locally.
     */
    private void clearCart() {
        startAnimator(false);
        mPresenter.deleteGoodFromCart(Constants.getInstance().getUserPhone(), cartList.keySet().toArray(new String[0]));
        // Loops over a snapshot of the keys: each post reaches cartListUpdate at once on the main
        // thread and removes that key from the map, which would break iteration over the live key
        // set.
        for (Object key : cartList.keySet().toArray()) {
            cartList.get(key).setGoodsNumber(0);
            EventBus.getDefault().post(cartList.get(key));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Listeners are removed before cancelling so the end callback cannot touch views of a
        // destroyed activity.
        if (cartAnimator != null) {
            cartAnimator.removeAllListeners();
            cartAnimator.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFinishLoad(FinishLoadEvent event) {
        // Sent by category fragments once their load-more request finishes.
        if (event != null) {
            finishLoadMore(event.isNoMoreData());
        }
    }

    public void finishLoadMore(boolean noMoreData) {
        // Only a running load-more is finished, so callers may call this at any time; with
        // noMoreData the footer switches to its no-more state.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            if (noMoreData)
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            else
                mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void showCommodityClassify(List<CommodityClassifyEntity> commodityClassifyEntities) {
    }

    //=============================== 获取店铺信息 ===============================
    @Override
    public void setStoreInformation(StoreEntity storeEntity) {
        // Ends a pull-to-refresh that requested the store again.
        mRefreshLayout.finishRefresh();
        storeInformation = storeEntity;
        setStoreInfo();
    }

    private void setStoreInfo() {
        // The header background shows the store image blurred, with radius 25 and sampling 5, and
        // a placeholder until it loads.
        Glide.with(this)
                .load(storeInformation.getHeadImg())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5)))
                .apply(new RequestOptions().placeholder(R.mipmap.store_icon_bg))
                .into(mTitle);
        GlideUtils.showStoreOrGoodsImage(this, storeInformation.getHeadImg(), mHeadImg);
        mStoreName.setText(storeInformation.getMerchantName());
        mStoreIntroduction.setText(storeInformation.getDescription());
        mStoreAddress.setText(storeInformation.getAddress());
        mStorePhone.setText(storeInformation.getPhone());
        mStoreScore.setText(String.valueOf(storeInformation.getScore()));
        // The evaluation count is inserted into a formatted string resource.
        mStoreEvaluate.setText(getString(R.string.evaluation_num, storeInformation.getEvaluationAmount()));
        refreshAmount();
    }

    //=============================== 收藏店铺 ===============================
    @Override
    public void changeCollect(boolean flag) {
        // Keeps the stored favorite flag in step with the shown state: Y hides the collect icon
        // and shows the collected text, N shows the icon and the collect prompt.
        if (flag) {
            storeInformation.getFavoriteFlag().setName("Y");
            mIvCollect.setVisibility(View.GONE);
            mTvCollect.setText(R.string.collected);
        } else {
            storeInformation.getFavoriteFlag().setName("N");
            mIvCollect.setVisibility(View.VISIBLE);
            mTvCollect.setText(R.string.collect_state);
        }
    }

    //获取三级分类 ==============================================
    @Override
    public void storeThreeClassify(List<CommodityClassifyEntity> commodityClassifyEntities) {
        int size = commodityClassifyEntities.size();
        // With no categories the tabs are hidden and load-more is turned off; the existing
        // fragments are left as they are.
        if (size == 0) {
            mTabSlide.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(false);
            return;
        } else {
            // Tabs copy the pager's visibility, so a reload that arrives during search does not
            // show them over the results.
            mTabSlide.setVisibility(mVpGoods.getVisibility());
            mRefreshLayout.setEnableLoadMore(true);
        }
        // The same lists are refilled in place on every reload, so the adapter made on the first
        // call keeps working with notifyDataSetChanged.
        mGoodsFragments.clear();
        titlesList.clear();
        int position = 0;
        for (CommodityClassifyEntity commodityClassifyEntity : commodityClassifyEntities) {
            String classifyName = commodityClassifyEntity.getClassifyName();
            // Missing names are replaced so the titles array holds no nulls.
            if (TextUtils.isEmpty(classifyName)) {
                classifyName = "";
            }
            titlesList.add(classifyName);
            // Each fragment gets the pager, its tab index, the merchant id and its category id.
            mGoodsFragments.add(GoodsFragment.newInstance(mVpGoods, position++, saleMerchantId,
                    commodityClassifyEntity.getClassifyId(), ""));
        }
        String[] titles = new String[commodityClassifyEntities.size()];
        titles = titlesList.toArray(titles);
        if (mGoodsAdapter == null) {
            mGoodsAdapter = new ShoppingPagerAdapter(getSupportFragmentManager(), mGoodsFragments);
            mVpGoods.setAdapter(mGoodsAdapter);
        } else {
            mGoodsAdapter.notifyDataSetChanged();
        }
        mTabSlide.setViewPager(mVpGoods, titles);
        // A limit equal to the page count keeps every category fragment alive, so switching tabs
        // does not reload them.
        mVpGoods.setOffscreenPageLimit(mGoodsFragments.size());
        // Reselects the tab stored in threePosition, then sizes the pager to that page.
        mVpGoods.setCurrentItem(threePosition);
        mVpGoods.updateHeight(threePosition);
    }

    /**
     * 删除购物车网络加载结果
     *
     * @param isSuccess 是否删除成功
     */
    @Override
    public void deleteResult(String isSuccess) {
        // The event carries the ids still in the map at this point, sent before the map is
        // cleared.
        CartNumberEvent event = new CartNumberEvent(true);
        event.setClearGoodIds(cartList.keySet().toArray(new String[0]));

        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new EventCartRefresh());

        // Clears the local cart only after the server reply and shows an empty panel.
        cartList.clear();
        cartAdapter.setNewData(new ArrayList<>(cartList.values()));
        refreshAmount();
    }

    //获取购物车里面的内容 ==========================================================
    @Override
    public void setCartList(CartEntity cartEntities) {
        // The server's cart for this merchant replaces the local map in full.
        initCarts(cartEntities.getMerchantGoodsDTOS());
    }

    private void initCarts(ArrayList<CommodityBean> commodityEntities) {
        cartList.clear();
        priceVip = BigDecimal.valueOf(0);
        priceNormal = BigDecimal.valueOf(0);
        // Goods with the same id collapse into one entry, the last one winning.
        for (CommodityBean entity : commodityEntities) {
            String goodId = entity.getGoodsId();
            cartList.put(goodId, entity);
        }
        for (CommodityBean entity : cartList.values()) {
            priceVip = priceVip.add(BigDecimalUtil.mul(entity.getGoodsVipPrice(), entity.getGoodsNumber()));
            priceNormal = priceNormal.add(BigDecimalUtil.mul(entity.getGoodsSalePrice(), entity.getGoodsNumber()));
        }
        // Unlike cartListUpdate, the panel here shows every entry, including any with a count of
        // 0.
        List<CommodityBean> cartBeans = new ArrayList<>(cartList.values());
        cartAdapter.setNewData(cartBeans);
        refreshAmount();
    }

    //查询商品分页
    @Override
    public void showSearchGoods(ListRes<CommodityBean> listRes) {
        // With no response both spinners are ended so neither stays running.
        if (listRes == null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
            return;
        }
        totalPage = listRes.getTotalPage();
        List<CommodityBean> list = listRes.getList();
        // In the Loading state this is a load-more reply, so rows are appended and the footer ends
        // when the last page is reached; otherwise it is page 1 and replaces the grid.
        if (mRefreshLayout.getState() == RefreshState.Loading) {//如果刷新状态为  Loading
            mRefreshLayout.finishLoadMore(true);
            if (list != null) {
                mAdapter.addData(list);
            }
            if (pageNum >= totalPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
            }
            // A missing list becomes an empty one, so the size check below cannot hit null.
            mData = list != null ? list : new ArrayList<>();
            mAdapter.setNewData(mData);
        }
        // An empty result shows the empty layout and turns off load-more; any rows turn it back
        // on.
        if (mData.size() == 0) {
            mAdapter.setEmptyView(R.layout.layout_empty_commodity, mSearch);
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showSearchCommodity(ArrayList<CommodityBean> searchCommodityEntities) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void addCartSuccess(boolean partGoodsSoldOut) {
        // If some goods are sold out the screen closes; otherwise the whole cart goes to the order
        // confirmation page.
        if (partGoodsSoldOut) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(StoreDetailActivity.this, ConfirmOrderActivity.class)
                    .putParcelableArrayListExtra("name", new ArrayList<>(cartList.values())));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_store_cart) {//购物车显示隐藏
            // The overlay's visibility tells whether the panel is open, so the cart button toggles
            // it.
            if (mCartCL.getVisibility() == View.VISIBLE) {
                startAnimator(false);
            } else {
                startAnimator(true);
            }
        } else if (id == R.id.ll_store_collect) {//店铺收藏
        } else if (id == R.id.tv_delete) {//删除
            clearCart();
        } else if (id == R.id.iv_store_tel || id == R.id.tv_store_tel) {//打电话
            // ACTION_DIAL opens the dialer with the store number filled in and does not place the
            // call; it assumes store details have already loaded.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + storeInformation.getPhone()));
            startActivity(intent);
        } else if (id == R.id.nl_cart_list) {//购物车隐藏
            startAnimator(false);
        } else if (id == R.id.tv_store_evaluate || id == R.id.tv_store_score) {//查看评分
        }
    }
}
