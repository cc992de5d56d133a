/*
 * Shows one classification's goods for a merchant as a three-column grid and keeps each item's
 * count in step with the cart. Pages of 15 are requested through the presenter, first by lazyData
 * and then by the public refreshData and loadMoreData, and setCommodityData merges each result
 * into mData using the counts held in cartList. Cart changes travel as posted CommodityBean
 * events: addCartResult posts an updated copy, and cartListUpdate applies any such event to the
 * grid and to cartList. FinishLoadEvent reports back when a load has ended.
 */
package com.dortanor.zd_mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortanor.zd_common.mvp.view.LazyFragment;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.activity.CommodityDetailsActivity;
import com.dortanor.zd_mall.adapter.ShoppingGoodsAdapter;
import com.dortanor.zd_mall.bean.api.CartNumberEvent;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.EventCartRefresh;
import com.dortanor.zd_mall.bean.api.FinishLoadEvent;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.CommodityClassifyContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.presenter.CommodityClassifyPresenter;
import com.dortanor.zd_mall.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsFragment extends LazyFragment<CommodityClassifyPresenter> implements CommodityClassifyContract.View {


    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecView;
    ImageView endview;

    /**
     * The adapter is built over mData itself, so changes made to that list show up after a notify
     * call.
     */
    private ShoppingGoodsAdapter mAdapter;

    private String userPhone;
    private String saleMerchantId;
    private String classifyId, classifyType;

    private boolean isAdd, isRefresh;

    private List<CommodityBean> mData = new ArrayList<>();
    /**
     * pageNum is 1-based; totalPage comes from the latest response and limits loadMoreData.
     */
    private int pageNum = 1, totalPage;
    /**
     * Maps goods id to a clone of the bean, only for goods whose cart count is above zero.
     */
    private Map<String, CommodityBean> cartList = new HashMap<>();

    /**
     * Only the two-argument constructor sets these. A fragment recreated through the no-argument
     * constructor has a null pager, which initView checks for.
     */
    private MyViewPager mViewPager;
    private int position;
    public GoodsFragment() {
    }

    public GoodsFragment(MyViewPager mViewPager, int position) {
        this.mViewPager = mViewPager;
        this.position = position;
    }

    /**
     * Both factories store the same three argument keys that initView reads back.
     */
    public static GoodsFragment newInstance(MyViewPager mViewPager, int position, String saleMerchantId, String classifyId, String classifyType) {
        Bundle bundle = new Bundle();
        bundle.putString("saleMerchantId", saleMerchantId);
        bundle.putString("classifyId", classifyId);
        bundle.putString("classifyType", classifyType);
        GoodsFragment fragment = new GoodsFragment(mViewPager, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 新建对象
     */
    public static GoodsFragment newInstance(String saleMerchantId, String classifyId, String classifyType) {
        Bundle bundle = new Bundle();
        bundle.putString("saleMerchantId", saleMerchantId);
        bundle.putString("classifyId", classifyId);
        bundle.putString("classifyType", classifyType);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void viewInject() {
        DaggerMallComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }


    @Override
    protected void initView() {
        findViewById();

        // EventBus throws if the same subscriber is registered twice, so the check keeps repeated
        // initView calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Gives the pager this page's root view under its position.
        if (mViewPager != null)
            mViewPager.setViewPosition(rootView, position);

        if (Constants.getInstance().getUserEntity() != null)
            userPhone = Constants.getInstance().getUserEntity().getUserPhone();

        // requireArguments throws when the fragment was created without arguments.
        saleMerchantId = requireArguments().getString("saleMerchantId");
        classifyId = requireArguments().getString("classifyId");
        classifyType = getArguments().getString("classifyType");

        // Pull-to-refresh and load-more stay off here; loading is started only through the public
        // refreshData and loadMoreData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        // The grid never scrolls by itself and nested scrolling is off, so all rows are laid out
        // and scrolling is left to outside views.
        mRecView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) Objects.requireNonNull(mRecView.getItemAnimator())).setSupportsChangeAnimations(false);
    }


    private void findViewById() {
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_shopping_goods);
        mRecView = (RecyclerView) rootView.findViewById(R.id.rv_shopping_goods);
        endview = (ImageView) rootView.findViewById(R.id.endview);
    }

    @Override
    protected void initEvent() {
        mAdapter = new ShoppingGoodsAdapter(R.layout.item_shopping_goods, mData);
        mRecView.setAdapter(mAdapter);
        // RecyclerView某一项的 点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(mContext, CommodityDetailsActivity.class)
                .putExtra("name", mData.get(position))
                .putExtra("MERCHANT_ID", saleMerchantId)
                .putParcelableArrayListExtra("key2", new ArrayList<>(cartList.values()))));

        // 子控件的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child click always adds one unit of the item at that position.
                CommodityBean commodityBean = mData.get(position);
                mPresenter.addGoodToCart(commodityBean, userPhone, 1);
            }
        });


    }


    /**
     * 购物车商品数量有变 , 商品列表 的商品 变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartListUpdate(CommodityBean commodityBean) {
        // Only the first grid item with a matching id is updated, and the grid is redrawn only
        // when its count actually differs.
        String goodsId = commodityBean.getGoodsId();

        for (CommodityBean bean : mData) {
            if (TextUtils.equals(goodsId, bean.getGoodsId())) {
                if (bean.getGoodsNumber() != commodityBean.getGoodsNumber()) {
                    bean.setGoodsNumber(commodityBean.getGoodsNumber());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
        }

        // Removing the entry first means a count of zero leaves the good out of cartList; a
        // positive count stores a clone rather than the posted object.
        cartList.remove(goodsId);
        if (commodityBean.getGoodsNumber() > 0) {
            cartList.put(goodsId, (CommodityBean) commodityBean.clone());
        }

        // Runs after every cart event, even when no grid item matched.
        EventBus.getDefault().post(new EventCartRefresh());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearMerchantCartEvent(CartNumberEvent cartNumberEvent){
        // Only an event that asks to clear the merchant's cart resets the counts, and it resets
        // every loaded item to zero.
        if(cartNumberEvent!=null&&cartNumberEvent.isClearMerchantCart()){
            for(CommodityBean commodityBean:mData){
                commodityBean.setGoodsNumber(0);
            }
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 配置 商品列表  同一级分类下的商品
     * 根据购物车判断 该商品的 数量
     */
    @Override
    public void setCommodityData(ListRes<CommodityBean> data) {
        // A null result skips the merge, but a FinishLoadEvent is still posted below so the load
        // still ends.
        if (data != null) {
            try {
                totalPage = data.getTotalPage();
                List<CommodityBean> list = data.getList();
                // Each good ends with its count from cartList, or 0 when it is not there.
                for (CommodityBean bean : list) {// 按购物车设置商品数量, 不在购物车中则归零
                    bean.setGoodsNumber(bean.getShoppingCartNumber());
                    String goodsId = bean.getGoodsId();
                    if (cartList.containsKey(goodsId)) {
                        bean.setGoodsNumber(Objects.requireNonNull(cartList.get(goodsId)).getGoodsNumber());
                    } else {
                        bean.setGoodsNumber(0);
                    }
                }

                // A refresh replaces the list, while a load-more appends to it.
                if (isRefresh) { // 刷新 && 加载更多 状态控制
                    mData.clear();
                }

                mData.addAll(list);

                mAdapter.notifyDataSetChanged();

                // The empty view is set only when nothing is loaded after the merge.
                if (mAdapter.getData().size() == 0) mAdapter.setEmptyView(R.layout.layout_empty_commodity, mRecView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A refresh ends with FinishLoadEvent(1) and a load-more ends with FinishLoadEvent(false);
        // loadMoreData posts FinishLoadEvent(true) itself when no page is left.
        if (isRefresh) {
            EventBus.getDefault().post(new FinishLoadEvent(1));
        } else {
            EventBus.getDefault().post(new FinishLoadEvent(false));
        }

    }

    @Override
    public void addCartResult(CommodityBean bean, String data) {
        showToast(mContext.getString(R.string.add_cart_success));
        // Posting the updated copy delivers it back to cartListUpdate, which syncs the grid and cartList.
        CommodityBean updated = (CommodityBean) bean.clone();
        // The copy holds the bean's count plus one, so a bean at 2 is posted as 3.
        updated.setGoodsNumber(bean.getGoodsNumber() + 1);
        EventBus.getDefault().post(updated);
    }


    /**
     * With totalPage 3 and pageNum 3, no request is made and FinishLoadEvent(true) is posted at
     * once; otherwise the next page is requested.
     */
    public void loadMoreData() {
        isRefresh = false;
        if(pageNum>=totalPage){
            EventBus.getDefault().post(new FinishLoadEvent(true));
            return;
        }
        pageNum++;
        mPresenter.storeThreeClassifyGoods(saleMerchantId, classifyId, pageNum, 15);
    }

    /**
     * Resets to the first page; setCommodityData then clears mData because isRefresh is true.
     */
    public void refreshData() {
        isRefresh = true;
        pageNum = 1;
        mPresenter.storeThreeClassifyGoods(saleMerchantId, classifyId, pageNum, 15);
    }


    @Override
    public void onDestroy() {
        // Unregistering here matches the registration made in initView, so no events are delivered
        // to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void lazyData() {
        isRefresh = true;
        mPresenter.storeThreeClassifyGoods(saleMerchantId, classifyId, pageNum, 15);
    }


}
