/*
 * Shows one goods item taken from the intent, asks the presenter for its full details, then loads
 * the merchant's cart and keeps a local map of cart lines in step with every quantity change.
 * initView reads the intent and wires the views; initEvent fills the texts and listeners, then
 * requests details; setCommodityDetailsData builds the banner and requests the cart, which
 * setCartList seeds through initCarts. Quantity changes from the steppers and the add button go to
 * the presenter, and addCartSuccess posts the current bean on EventBus, where cartListUpdate
 * rebuilds the map, totals and badge. Checkout sends the non-zero lines for validation and, on
 * success, opens the order confirmation screen.
 */
package com.dortanor.zd_mall.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.dortanor.zd_common.dialog.TipsDialog;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.adapter.BannerImageAdapter;
import com.dortanor.zd_mall.adapter.GridCommodityAdapter;
import com.dortanor.zd_mall.adapter.StoreCartCommodityAdapter;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.CartNumberEvent;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.EventCartRefresh;
import com.dortanor.zd_mall.bean.taodian.BannerEntity;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.CommodityDetailsContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.presenter.CommodityDetailsPresenter;
import com.dortanor.zd_mall.utils.AnimUtils;
import com.dortanor.zd_mall.utils.BigDecimalUtil;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.widget.AddCartView;
import com.dortanor.zd_mall.widget.SearchToolbar;
import com.dortanor.zd_mall.widget.decoration.GridItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks and handles clicks for the four views registered in
 * findView.
 */
public class CommodityDetailsActivity extends BaseActivity<CommodityDetailsPresenter> implements CommodityDetailsContract.View, View.OnClickListener {

    SearchToolbar mSearchToolbar;

    NestedScrollView mNestedScrollView;

    RecyclerView mOtherCommodity;//推荐商品

    Banner mCommodityImage; //商品头图

    TextView mCommodityName;  //商品名称

    TextView mModel; //规格型号

    TextView mUnit; //单位

    TextView mCommodityFirst;

    TextView mCommoditySecond;

    AddCartView addCartView;

    TextView add_to_cart;

    ConstraintLayout mCartCL;

    View mDialogCart;

    RecyclerView mCartCommodity;//购物车列表

    ImageView mStoreCart;

    TextView mCartAmountNull;

    TextView mCartAmount;

    Button mStoreOrder;//结算按钮

    TextView mTvBadge;
    TextView mTvPirceStr;
    ConstraintLayout mConsMember;
    ConstraintLayout mConsRoot;

    private GridCommodityAdapter gridCommodityAdapter;
    private StoreCartCommodityAdapter cartAdapter;

    private String currentGoodId;
    private String merchantId;

    private ObjectAnimator cartAnimator;
    /**
     * Number of lines in cartList, shown on mTvBadge and recomputed from the whole map after each
     * change.
     */
    private int alreadyAdd = 0;//购物车中的商品种类
    /**
     * One entry per goods id; cartListUpdate removes lines whose count reaches zero, while
     * initCarts keeps whatever the server returns.
     */
    private Map<String, CommodityBean> cartList = new HashMap<>();

    /**
     * Mirrors the shown goods' quantity into addCartView.
     */
    private int currentComodityBeanNum = 0;//当前商品在购物车中的数量

    //会员价
    private BigDecimal priceVip = new BigDecimal(0);
    //原价
    private BigDecimal priceNormal = new BigDecimal(0);
    /**
     * Merchant name and address come from the cart response and are forwarded to the order
     * confirmation screen.
     */
    private String merchantName;
    private String merchantAddress;
    private float freeDeliveryOrderAmount;
    private String userType = "";
    /**
     * Starts as the bean from the intent and is replaced by the server's bean in
     * setCommodityDetailsData.
     */
    private CommodityBean currentCommodity;

    @Override
    protected void viewInject() {
        // Builds the Dagger component on top of the app component and injects mPresenter through
        // CommodityDetailsActivity_MembersInjector.
        DaggerMallComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_details;
    }

    /**
     * Binds every view field once, before any other setup reads them.
     */
    private void findView() {
        mSearchToolbar = findViewById(R.id.toolbar);
        mNestedScrollView = findViewById(R.id.nv_commodity);
        mOtherCommodity = findViewById(R.id.rv_other_commodity);
        mCommodityImage = findViewById(R.id.bga_commodity_image);
        mCommodityName = findViewById(R.id.tv_commodity_name);
        mModel = findViewById(R.id.tv_info_norm);
        mUnit = findViewById(R.id.tv_info_unit);
        mCommodityFirst = findViewById(R.id.tv_commodity_money_first);
        mCommoditySecond = findViewById(R.id.tv_commodity_money_second);
        addCartView = findViewById(R.id.add_cart);
        add_to_cart = findViewById(R.id.add_to_cart);
        mCartCL = findViewById(R.id.nl_cart_list);
        mDialogCart = findViewById(R.id.dialog_cart);
        mCartCommodity = findViewById(R.id.rv_dialog_list);
        mStoreCart = findViewById(R.id.iv_store_cart);
        mCartAmountNull = findViewById(R.id.tv_cart_amount_null);
        mCartAmount = findViewById(R.id.tv_cart_amount);
        mStoreOrder = findViewById(R.id.bt_store_order);
        mTvBadge = findViewById(R.id.tv_badge);
        mTvPirceStr = findViewById(R.id.tv_price_str);
        mConsMember = findViewById(R.id.cl_member);
        mConsRoot = findViewById(R.id.cons_root);
        mStoreCart.setOnClickListener(this);
        mCartCL.setOnClickListener(this);
        mConsMember.setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        findView();
        userType = Constants.getInstance().getUserType();
        // The "name" extra must hold a CommodityBean; without it the getGoodsId call below throws.
        currentCommodity = getIntent().getParcelableExtra("name");
        merchantId = getIntent().getStringExtra("MERCHANT_ID");
        currentGoodId = currentCommodity.getGoodsId();
        // The member promotion block is shown only to users of type NORMAL.
        if ("NORMAL".equals(userType)) {
            mConsMember.setVisibility(View.VISIBLE);
        } else {
            mConsMember.setVisibility(View.GONE);
        }

        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //recyclerview
        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(this)
                .setColorResource(R.color.color_f2)
                .setHorizontalSpan(R.dimen.dp_3)
                .setVerticalSpan(R.dimen.dp_3)
                .setShowLastLine(false)
                .setHasHeader(true)
                .build();
        mOtherCommodity.addItemDecoration(gridItemDecoration);
        // Recommended goods are laid out three per row.
        mOtherCommodity.setLayoutManager(new GridLayoutManager(this, 3));
        gridCommodityAdapter = new GridCommodityAdapter(R.layout.layout_other_commodity_item, null);
        mOtherCommodity.setAdapter(gridCommodityAdapter);

        //购物车
        mCartCommodity.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new StoreCartCommodityAdapter(R.layout.layout_store_cart_commodity_item, null);
        // A change in the cart panel also updates the shown goods when it is the same item, then
        // sends a delta of +1 or -1 with type 1.
        cartAdapter.setCountChangeListener((bean, count, isadd, skuId) -> {
            if (TextUtils.equals(bean.getGoodsId(), currentGoodId)) currentCommodity.setGoodsNumber(count);
            if (isadd) {
                mPresenter.addGoodToCart(bean, Constants.getInstance().getUserEntity().getUserPhone(), 1, 1);
            } else {
                mPresenter.addGoodToCart(bean, Constants.getInstance().getUserEntity().getUserPhone(), -1, 1);
            }
        });

        mCartCommodity.setAdapter(cartAdapter);

        mCartCL.setVisibility(View.INVISIBLE);
        // Deferred until layout so the measured height is known; the panel starts pushed down by
        // its own height, fully out of view.
        mDialogCart.post(() -> mDialogCart.setTranslationY(mDialogCart.getMeasuredHeight()));
    }

    /**
     * When a refresh event asks for the detail page to refresh, local cart state is reset just as
     * after a delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDetail(EventCartRefresh eventCartRefresh) {
        if (eventCartRefresh != null) {
            if (eventCartRefresh.isRefreshGoodsDetail()) {
                deleteResult("");
            }
        }
    }

    @Override
    protected void initEvent() {
        // initData runs first with the bean from the intent, so texts appear before the server
        // answers.
        initData();

        initListener();

        // Without a goods id there is nothing to request, so the screen closes.
        if (TextUtils.isEmpty(currentGoodId)) {
            showToast("未找到商品");
            finish();
            return;
        }

        mPresenter.commodityDetails(currentGoodId, "");
    }

    private void initListener() {
        // throttleFirst passes only the first tap in each 2000 ms window; type 2 marks this
        // add-now path, which addCartSuccess handles by adding one.
        mPresenter.addRxBindingSubscribe(RxView.clicks(add_to_cart)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> mPresenter.addGoodToCart(currentCommodity, Constants.getInstance().getUserEntity().getUserPhone(), 1, 2)));
        mPresenter.addRxBindingSubscribe(RxView.clicks(mStoreOrder)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    gotoOrder();
                }));

        // Toolbar alpha grows with scroll, e.g. 540 px gives 0.5 and 1080 px gives 1.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> mSearchToolbar.setRootViewAlpha(scrollY / 1080f));
        // The count is written into currentCommodity before the request so the bean posted from
        // addCartSuccess carries it.
        addCartView.setCountChangeListener((addCartView, commodityCount, isAdd, skuId) -> {
            currentCommodity.setGoodsNumber(commodityCount);
            if (isAdd) {
                mPresenter.addGoodToCart(currentCommodity, Constants.getInstance().getUserEntity().getUserPhone(), 1, 1);
            } else {
                mPresenter.addGoodToCart(currentCommodity, Constants.getInstance().getUserEntity().getUserPhone(), -1, 1);
            }
        });

        // The grid's add icon does not call the presenter: it bumps the existing map bean, or sets
        // a new bean to 1, and posts it so cartListUpdate stores it.
        gridCommodityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_add) {

                    CommodityBean bean =
                            gridCommodityAdapter.getData().get(position);
                    String key = isCardListHas(bean);
                    if (!TextUtils.isEmpty(key)) {
                        // Takes the bean held in the map, so the increment changes the cart line
                        // itself.
                        bean = cartList.get(key);
                        if (bean != null) {
                            bean.setGoodsNumber(bean.getGoodsNumber() + 1);
                            EventBus.getDefault().post(bean);
                        }
                    } else {
                        bean.setGoodsNumber(1);
                        EventBus.getDefault().post(bean);
                    }
                    startBuyAnim((ImageView) view);
                }
            }
        });

        // Opens a details screen for the tapped goods with the cart lines under "key2", then
        // closes this one.
        gridCommodityAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(this, CommodityDetailsActivity.class)
                    .putExtra("name", (Parcelable) gridCommodityAdapter.getData().get(position))
                    .putParcelableArrayListExtra("key2", new ArrayList<>(cartList.values())));
            onBackPressed();
        });

    }

    /**
     * Only lines with a non-zero count go to validation; validMerchantGoods receives the result.
     */
    private void gotoOrder() {
        List<CommodityBean> candidate = new ArrayList<>();
        for (CommodityBean temp : cartList.values()) {
            if (temp.getGoodsNumber() != 0) {
                candidate.add(temp);
            }
        }
        if (candidate.size() != 0) {
            mPresenter.validMerchantGoods(candidate);
        } else {
            showToast("购物车里还没有商品");
        }
    }

    /**
     * Slides the cart panel in or out over 200 ms, always starting from the current offset so
     * reversing halfway does not jump.
     */
    private void startAnimator(boolean isShow) {
        if (cartAnimator != null) {
            // Cancelling a hide animation still fires its onAnimationEnd, so the cancel has to
            // come before the overlay is made visible below, or the overlay would be hidden again.
            cartAnimator.cancel();
        }
        if (isShow) {
            cartAnimator = ObjectAnimator.ofFloat(mDialogCart, View.TRANSLATION_Y, mDialogCart.getTranslationY(), 0f);
            mCartCL.setVisibility(View.VISIBLE);
        } else {
            // Hiding slides the panel down by its measured height and hides the overlay only once
            // the slide ends.
            cartAnimator = ObjectAnimator.ofFloat(mDialogCart, View.TRANSLATION_Y, mDialogCart.getTranslationY(), mDialogCart.getMeasuredHeight());
            if (cartAnimator.getListeners() == null || cartAnimator.getListeners().size() == 0)
                cartAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mCartCL.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        }
        cartAnimator.setDuration(200);
        cartAnimator.start();
    }

    /**
     * Receives every CommodityBean posted on EventBus, including this screen's own posts from
     * addCartSuccess and the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartListUpdate(CommodityBean commodityBean) {
        String goodsId = commodityBean.getGoodsId();
        if (TextUtils.equals(currentGoodId, goodsId)) {
            currentComodityBeanNum = commodityBean.getGoodsNumber();
            addCartView.setCommodityCount(currentComodityBeanNum);
        }
        // A zero count removes the line; any other count stores the posted bean under its goods
        // id, replacing an earlier one.
        if (commodityBean.getGoodsNumber() == 0) {
            cartList.remove(goodsId);
        } else {
            cartList.put(goodsId, commodityBean);
        }
        // Totals and the line count are rebuilt from the whole map, not adjusted by a delta.
        alreadyAdd = 0;
        priceVip = new BigDecimal(0);
        priceNormal = new BigDecimal(0);
        List<CommodityBean> candidate = new ArrayList<>();
        for (CommodityBean temp : cartList.values()) {
            if (temp.getGoodsNumber() != 0) {
                candidate.add(temp);
            }
            // Each line adds BigDecimalUtil.mul of price and count to the VIP and normal totals;
            // only the normal total is shown by refreshAmount.
            priceVip = priceVip.add(BigDecimalUtil.mul(temp.getGoodsVipPrice(), temp.getGoodsNumber()));//获取商品的VIP价格
            priceNormal = priceNormal.add(BigDecimalUtil.mul(temp.getGoodsSalePrice(), temp.getGoodsNumber()));//获取商品的普通价格
        }
        alreadyAdd += candidate.size();
        cartAdapter.setNewData(candidate);
        refreshAmount();
        // With three lines in the map the badge reads 3; with none it is hidden.
        if (alreadyAdd == 0) {
            mTvBadge.setText("0");
            mTvBadge.setVisibility(View.GONE);
        } else {
            mTvBadge.setText(String.valueOf(alreadyAdd));
            mTvBadge.setVisibility(View.VISIBLE);
        }

        // Tells other subscribers, this screen's refreshDetail among them, that the cart changed.
        EventBus.getDefault().post(new EventCartRefresh());
    }

    /**
     * Called once with the intent's bean and again with the server's bean.
     */
    private void initData() {
        mCommodityName.setText(currentCommodity.getGoodsName());
        mTvPirceStr.setText("会员价");
        mCommodityFirst.setText(String.format("%s%s", getString(R.string.yuan_rmb), CommonUtils.formatPrice(currentCommodity.getGoodsVipPrice())));
        mCommoditySecond.setText(String.format("%s%s", getString(R.string.commodity_type_normal), CommonUtils.formatPrice(currentCommodity.getGoodsSalePrice())));
        mCommoditySecond.getPaint().setAntiAlias(true);//抗锯齿
        mModel.setText(getString(R.string.commodity_model, currentCommodity.getGoodsModel()));
        mUnit.setText(getString(R.string.commodity_unit, currentCommodity.getGoodsUnit()));
    }

    /**
     * 初始化时候用来对照
     *
     * @param arrayList
     */
    private void initCarts(ArrayList<CommodityBean> arrayList) {
        cartList.clear();
        alreadyAdd = 0;
        priceVip = new BigDecimal(0);
        priceNormal = new BigDecimal(0);
        for (CommodityBean temp : arrayList) {
            String goodsId = temp.getGoodsId();
            cartList.put(goodsId, temp);
            priceVip = priceVip.add(BigDecimalUtil.mul(temp.getGoodsVipPrice(), temp.getGoodsNumber()));//获取商品的VIP价格
            priceNormal = priceNormal.add(BigDecimalUtil.mul(temp.getGoodsSalePrice(), temp.getGoodsNumber()));//获取商品的普通价格

            if (TextUtils.equals(currentGoodId, temp.getGoodsId())) {
                currentComodityBeanNum = temp.getGoodsNumber();
                currentCommodity.setGoodsNumber(currentComodityBeanNum);//保持购物车与商品数量同步
            }
        }
        List<CommodityBean> candidate = new ArrayList<>(cartList.values());
        alreadyAdd += candidate.size();
        cartAdapter.setNewData(candidate);
        addCartView.setCommodityCount(currentComodityBeanNum);//设置当前商品的数量
        // The add-now button is hidden once the goods is already in the cart.
        if (currentCommodity.getGoodsNumber() > 0) {
            add_to_cart.setVisibility(View.GONE);
        } else {
            add_to_cart.setVisibility(View.VISIBLE);
        }
        if (alreadyAdd != 0) {
            mTvBadge.setText(String.valueOf(alreadyAdd));
        } else {
            mTvBadge.setText("");
            mTvBadge.setVisibility(View.GONE);
        }
        refreshAmount();
    }

    /**
     * Returns the goods id when that goods is in the map, else an empty string that callers test
     * with TextUtils.isEmpty.
     */
    String isCardListHas(CommodityBean bean) {
        String goodsId = bean.getGoodsId();
        if (cartList != null && cartList.containsKey(goodsId)) {
            return goodsId;
        }
        return "";
    }

    /**
     * Builds a throwaway image and lets AnimUtils fly it from the tapped icon to the cart icon.
     */
    private void startBuyAnim(ImageView ig) {
        ImageView mAnimImg = new ImageView(this);
        Bitmap addDrawBitMap = AnimUtils.getAddDrawBitMap(this);
        mAnimImg.setImageBitmap(addDrawBitMap);
        AnimUtils.setAnim(this, mAnimImg, ig, mStoreCart);
    }

    /**
     * An empty map shows the placeholder text and a grey, non-clickable checkout button; otherwise
     * the normal total is shown.
     */
    private void refreshAmount() {
        if (cartList.size() == 0) {
            mCartAmountNull.setVisibility(View.VISIBLE);
            mCartAmount.setVisibility(View.INVISIBLE);
            mStoreOrder.setBackgroundResource(R.drawable.shape_color_purchase);
            mStoreOrder.setClickable(false);
        } else {
            mStoreOrder.setBackgroundResource(R.drawable.button_round_main_color);
            mStoreOrder.setClickable(true);
            mCartAmountNull.setVisibility(View.INVISIBLE);
            mCartAmount.setVisibility(View.VISIBLE);
            mCartAmount.setText(String.format("%s%s", getString(R.string.yuan_rmb), CommonUtils.formatPrice(priceNormal)));
        }
    }

    /**
     * Hides the panel, then asks for confirmation; on confirm every goods id in the map is sent
     * for deletion and deleteResult follows.
     */
    private void clearCart() {
        startAnimator(false);
        TipsDialog.newInstance("确认要删除这些商品吗？")
                .setDialogClickListener(() -> {
                    mPresenter.deleteGoodFromCart(Constants.getInstance().getUserPhone(), cartList.keySet().toArray(new String[0]));
                })
                .show(mActivity.getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Listeners are removed before cancel because cancel would fire onAnimationEnd and touch views
     * of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (cartAnimator != null) {
            cartAnimator.removeAllListeners();
            cartAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * A null bean from the server means the goods is delisted, so the screen closes.
     */
    @Override
    public void setCommodityDetailsData(CommodityBean commodityBean) {
        if (commodityBean == null) {
            showToast("该商品已下架");
            finish();
            return;
        }
        currentCommodity = commodityBean;
        this.freeDeliveryOrderAmount = commodityBean.getFreeDeliveryOrderAmount();
        initData();
        String image = commodityBean.getImage();
        // The image field is a comma-separated list, so "a.jpg,b.jpg" gives two banner pages.
        List<String> split = Arrays.asList(image.split(","));
        List<BannerEntity> bannerEntities = new ArrayList<>();
        for (String imgUrl : split) {
            bannerEntities.add(new BannerEntity(imgUrl));
        }
        mCommodityImage
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter(bannerEntities))
                .setIndicator(new CircleIndicator(this))
                .start();

        //查询购物车的列表
        mPresenter.queryCartList(merchantId);
    }

    //推荐商品列表
    @Override
    public void showRecommendCommodity(List<CommodityBean> commodityBeans) {
        gridCommodityAdapter.setNewData(commodityBeans);
    }

    @Override
    public void setCartList(CartEntity data) {
        // Replaces the merchant id from the intent with the server's value, used later for the
        // order screen.
        merchantId = data.getMerchantId();
        merchantName = data.getMerchantName();
        merchantAddress = data.getMerchantAddress();
        initCarts(data.getMerchantGoodsDTOS());

    }

    /**
     * Type 2 comes from the add-now button, which leaves the count untouched before the request,
     * so the count is raised here; type 1 stepper counts were already set.
     */
    @Override
    public void addCartSuccess(boolean isAdd, int type) {
        if (type == 2) {
            //来自立即加入
            add_to_cart.setVisibility(View.GONE);
            currentComodityBeanNum++;
            currentCommodity.setGoodsNumber(currentComodityBeanNum);
        }
        // The posted bean reaches cartListUpdate, which updates the map, totals and badge.
        EventBus.getDefault().post(currentCommodity);
    }

    @Override
    public void deleteResult(String result) {
        // The ids are read before cartList.clear below; swapping the order would broadcast an
        // empty list.
        CartNumberEvent cartNumberEvent = new CartNumberEvent(true);
        cartNumberEvent.setClearGoodIds(cartList.keySet().toArray(new String[0]));
        EventBus.getDefault().post(cartNumberEvent);
        EventBus.getDefault().post(new EventCartRefresh());
        cartList.clear();
        alreadyAdd = 0;
        currentComodityBeanNum = 0;
        cartAdapter.setNewData(new ArrayList<>(cartList.values()));
        addCartView.setCommodityCount(0);
        refreshAmount();

        mTvBadge.setText("0");
        mTvBadge.setVisibility(View.GONE);
        add_to_cart.setVisibility(View.VISIBLE);
    }

    /**
     * The cart icon toggles the panel by the overlay's visibility, a tap on the overlay hides it,
     * and delete asks to clear the cart.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_store_cart) {
            if (mCartCL.getVisibility() == View.VISIBLE) {
                startAnimator(false);
            } else {
                startAnimator(true);
            }
        } else if (id == R.id.nl_cart_list) {
            startAnimator(false);
        } else if (id == R.id.tv_delete) {
            clearCart();
        }
    }

    /**
     * Opens the order confirmation with the validated lines; the cast needs the presenter to pass
     * an ArrayList.
     */
    @Override
    public void validMerchantGoods(String notValidMerchantGoods, List<CommodityBean> merchantGoodsDTOS) {
        //跳转到确认订单界面
        startActivity(new Intent(this, ConfirmOrderActivity.class)
                .putParcelableArrayListExtra("name", (ArrayList<? extends Parcelable>) merchantGoodsDTOS)
                .putExtra("merchantId", merchantId)
                .putExtra("merchantAddress", merchantAddress)
                .putExtra("merchantName", merchantName));
    }
}
