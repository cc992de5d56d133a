/*
 * Shows the user's cart as a list of merchants, each holding its goods, and drives loading,
 * selection, deletion and per-merchant checkout through the injected presenter. Each load result
 * lands in setCartListData, which replaces the whole list and redraws it. Check state lives on the
 * merchant and goods objects themselves, and EventChecked events keep the select-all box in step
 * with the merchant checks. An edit mode, switched from the toolbar's right text, exposes
 * select-all and delete. An EventCartRefresh only sets a flag, and the cart is reloaded on the
 * next resume or show.
 */
package com.dortanor.zd_mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dortanor.zd_common.dialog.TipsDialog;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_common.utils.StatusBarUtils;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.activity.CommodityDetailsActivity;
import com.dortanor.zd_mall.activity.ConfirmOrderActivity;
import com.dortanor.zd_mall.activity.StoreDetailActivity;
import com.dortanor.zd_mall.adapter.ShopingCartListAdapter;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.api.CartNumberEvent;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.EventCartRefresh;
import com.dortanor.zd_mall.bean.api.EventChecked;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.constants.Constants;
import com.dortanor.zd_mall.contract.ShoppingCartContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.presenter.ShoppingCartPresenter;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.widget.AddCartView;
import com.dortanor.zd_mall.widget.SearchToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends BaseFragment<ShoppingCartPresenter> implements ShoppingCartContract.View, View.OnClickListener {
    /**
     * Replaced wholesale by each load result, so the item handlers below index into whatever list
     * was delivered last.
     */
    private List<CartEntity> shoppingCartEntities = new ArrayList<>();
    private ShopingCartListAdapter adapter;
    private int fromType;
    private String userPhone;
    /**
     * Reset to 1 on pull-to-refresh; totalPage only records the server's value, since load-more
     * stays disabled.
     */
    private int pageNum = 1;
    private int totalPage = 1;
    /**
     * Index of the merchant whose submit started a validation, or -1 before any;
     * validMerchantGoods reads it once the presenter answers.
     */
    private int selectPosition = -1;
    /**
     * Set by EventCartRefresh and cleared by every delivered cart list, so one reload answers any
     * number of refresh events.
     */
    private boolean isChanged;

    SearchToolbar mToolbar;
    RecyclerView mShopCart;
    SmartRefreshLayout mRefreshLayout;
    ConstraintLayout mEditGroup;
    CheckBox mAllSelete;

    /**
     * A fromType of 1 makes the toolbar's left icon visible; any other value hides it.
     */
    public static ShoppingCartFragment newInstance(int fromType) {
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        shoppingCartFragment.setArguments(bundle);
        return shoppingCartFragment;
    }

    @Override
    protected void viewInject() {
        DaggerMallComponent.builder().appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoping_cart;
    }

    @Override
    protected void initView() {
        findView();
        // Paired with unregister in onDestroyView, so events only reach a fragment whose view
        // exists.
        EventBus.getDefault().register(this);

        fromType = requireArguments().getInt("fromType");
        mToolbar.setIvLeftVisible(fromType == 1 ? View.VISIBLE : View.GONE);
        // With no user entity, userPhone stays null and is passed as-is to every getCartList call
        // that uses this field.
        if (Constants.getInstance().getUserEntity() != null) {
            userPhone = Constants.getInstance().getUserEntity().getUserPhone();
        }

        initListener();
    }

    private void findView() {
        mToolbar = rootView.findViewById(R.id.toolbar);
        mShopCart = rootView.findViewById(R.id.rl_shopcart);
        mRefreshLayout = rootView.findViewById(R.id.smart_guide_new);
        mEditGroup = rootView.findViewById(R.id.group_edit);
        mAllSelete = rootView.findViewById(R.id.cb_all);

        rootView.findViewById(R.id.bt_submit).setOnClickListener(this);
        rootView.findViewById(R.id.cb_all).setOnClickListener(this);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            //重新获取数据
            mPresenter.getCartList(userPhone, "", true);
        });

        mRefreshLayout.setEnableLoadMore(false);

        // Toggles edit mode: the label swaps between edit and cancel, and pull-to-refresh is off
        // while editing. The EventChecked post makes eventChecked recompute the select-all box.
        mToolbar.setRightClickListener(() -> {
            if (mEditGroup.getVisibility() == View.VISIBLE) {
                mToolbar.setRightText(getString(R.string.tile_eidt));
                mEditGroup.setVisibility(View.GONE);
                adapter.setEdit(false);
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mToolbar.setRightText(getString(R.string.cancel));
                mEditGroup.setVisibility(View.VISIBLE);
                adapter.setEdit(true);
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadMore(false);
            }
            EventBus.getDefault().post(new EventChecked());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventCartRefresh event) {
        isChanged = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventChecked(EventChecked event) {
        // Select-all reflects merchant-level checks only; goods-level checks are not consulted.
        mAllSelete.setChecked(getAllChecked());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when an EventCartRefresh arrived since the last delivered list.
        if (isChanged) {
            mPresenter.getCartList(userPhone, "", true);
        }
    }

    @Override
    protected void initEvent() {
        mShopCart.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopingCartListAdapter(R.layout.layout_shoping_cart_list_item, shoppingCartEntities, false);
        mShopCart.setAdapter(adapter);
        // A 10dp blank view added as a footer, leaving a gap below the last merchant.
        View footerView = new View(mContext);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(mContext, 10)));
        adapter.addFooterView(footerView);
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Flips the merchant's check and copies the new value onto every one of its goods. For
            // example, a checked merchant with three goods becomes unchecked, and so do all three
            // goods.
            if (view.getId() == R.id.cb_store_all) {
                //店铺选择 店铺选择后商品全选或不全选
                shoppingCartEntities.get(position).setCheck(!shoppingCartEntities.get(position).isCheck());
                for (CommodityBean entity : shoppingCartEntities.get(position).getMerchantGoodsDTOS()) {
                    entity.setCheck(shoppingCartEntities.get(position).isCheck());
                }
                this.adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventChecked());
            } else if (view.getId() == R.id.t_submit) {
                //店铺提交订单
                if (!CommonUtils.isFastDoubleClick(view.getId())) {
                    // Only this merchant's checked goods are sent. With none checked, a toast is
                    // shown and no validation starts; otherwise the position is remembered for
                    // validMerchantGoods.
                    ArrayList<CommodityBean> submitEntity = new ArrayList<>();
                    for (CommodityBean entity : shoppingCartEntities.get(position).getMerchantGoodsDTOS()) {
                        if (entity.isCheck()) {
                            submitEntity.add(entity);
                        }
                    }
                    if (submitEntity.size() == 0) {
                        showToast(getString(R.string.choose_commodity));
                        return;
                    }
                    selectPosition = position;
                    mPresenter.validMerchantGoods(submitEntity);
                }
            } else if (view.getId() == R.id.tv_store_name) {

                if (!CommonUtils.isFastDoubleClick(view.getId())){
                    // The merchant name goes under "key2" and the merchant id under "name".
                    startActivity(new Intent(mContext, StoreDetailActivity.class)
                            .putExtra("key2", shoppingCartEntities.get(position).getMerchantName())
                            .putExtra("name", shoppingCartEntities.get(position).getMerchantId()));
                }

            }
        });

        adapter.setCommodityClickListener((v, bean) -> {
            if(!CommonUtils.isFastDoubleClick(v.getId())){
                if (bean!=null) {
                    startActivity(new Intent(mContext, CommodityDetailsActivity.class)
                            .putExtra("name", bean)
                            .putExtra("MERCHANT_ID", bean.getMerchantId()));
                }
            }

        });

        // A true flag sends a quantity of +1 and false sends -1. The phone is read from the
        // current user entity, not from the userPhone field.
        adapter.setCountChangeListener(new AddCartView.CountChangeListener() {
            @Override
            public void commodityCountChange(CommodityBean goods, int position, boolean b, View view) {
                if (b) {
                    mPresenter.addGoodToCart(goods, Constants.getInstance().getUserEntity().getUserPhone(), 1);
                } else {
                    mPresenter.addGoodToCart(goods, Constants.getInstance().getUserEntity().getUserPhone(), -1);
                }
            }
        });

        // First load passes false as the last argument, while pull-to-refresh, resume, show and
        // post-delete reloads all pass true.
        mPresenter.getCartList(userPhone, "", false);
    }

    /**
     * An empty cart counts as all checked. Merchants [checked, unchecked] stop at the second and
     * return false.
     */
    private boolean getAllChecked() {
        boolean isCheckAll = true;
        for (CartEntity entity : shoppingCartEntities) {
            if (!entity.isCheck()) {
                isCheckAll = false;
                break;
            }
        }
        return isCheckAll;
    }

    /**
     * An empty list shows the empty-cart layout and hides the edit toggle, so edit mode can't be
     * entered with nothing to select.
     */
    private void updateData() {
        adapter.setNewData(shoppingCartEntities);
        if (shoppingCartEntities.size() == 0) {
            adapter.setEmptyView(R.layout.layout_empty_cart, mShopCart);
            mRefreshLayout.setEnableLoadMore(false);
            mToolbar.getRightText().setVisibility(View.GONE);
        } else {
            mToolbar.getRightText().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCartListData(ListRes<CartEntity> data) {
        isChanged = false;
        // Reloads also come from resume, show and delete without a pull, so the refresh is
        // finished only when one is actually running.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
        }

        totalPage = data.getTotalPage();
        shoppingCartEntities = data.getList();
        updateData();
        // Tells other listeners the cart's item count from the same response.
        EventBus.getDefault().post(new CartNumberEvent(data.getCount()));
    }

    @Override
    public void deleteResult(String[] ids) {
        // callOnClick runs the right text's click handling, the same path as a user tap. This
        // leaves edit mode before the reload.
        mToolbar.getRightText().callOnClick();
        mPresenter.getCartList(userPhone, "", true);

        // Listeners receive the deleted goods ids along with the flag set through the constructor.
        CartNumberEvent event = new CartNumberEvent(true);
        event.setClearGoodIds(ids);
        EventBus.getDefault().post(event);
    }

    @Override
    public void deleteGoodsComplete() {

    }

    @Override
    public void addCartSuccess(CommodityBean goods, String message) {
        // The goods object itself is posted as the event.
        EventBus.getDefault().post(goods);
    }

    @Override
    public void updateCartSuccess(boolean result) {

    }

    @Override
    public void validMerchantGoods(String result, List<CommodityBean> list) {
        // Guards against an answer arriving before any merchant submit has set a position.
        if (selectPosition >= 0) {
            // The cast needs the presenter to hand back an ArrayList of Parcelable goods. Merchant
            // fields are read from the current list at selectPosition.
            startActivity(new Intent(mContext, ConfirmOrderActivity.class)
                    .putParcelableArrayListExtra("name", (ArrayList<? extends Parcelable>) list)
                    .putExtra("merchantId", shoppingCartEntities.get(selectPosition).getMerchantId())
                    .putExtra("merchantAddress", shoppingCartEntities.get(selectPosition).getMerchantAddress())
                    .putExtra("merchantName", shoppingCartEntities.get(selectPosition).getMerchantName())
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Edit mode is left on every show or hide.
        if (mEditGroup.getVisibility() == View.VISIBLE) {
            mToolbar.getRightText().callOnClick();
        }
        // Showing the fragment reloads only when flagged, the same rule as onResume.
        if (!hidden) {
            if (isChanged) {
                mPresenter.getCartList(userPhone, "", true);
            }
        }

        // A light status bar is set on each show, since sibling screens may change it.
        if (!hidden)
            StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), true);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_submit) {
            submit();
        } else if (id == R.id.cb_all) {
            //全选
            for (CartEntity entity : shoppingCartEntities) {
                entity.setCheck(mAllSelete.isChecked());
                for (CommodityBean goods : entity.getMerchantGoodsDTOS()) {
                    goods.setCheck(mAllSelete.isChecked());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //提交删除商品
    private void submit() {
        List<Object> postCartEntityList = new ArrayList<>();
        //获取选中商品
        List<CommodityBean> result = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Collects checked goods from all merchants at once; merchant checks alone don't count.
        for (CartEntity entity : shoppingCartEntities) {
            for (CommodityBean goods : entity.getMerchantGoodsDTOS()) {
                if (goods.isCheck()) {
                    result.add(goods);
                    ids.add(goods.getGoodsId());
                }
            }
        }

        if (postCartEntityList.size() == 0 && result.size() == 0) {
            showToast(getString(R.string.choose_commodity));
        } else {
            // Passing a correctly sized array lets toArray fill it in place. deleteIds is a
            // separate final reference because idArray is reassigned, and the lambda needs an
            // effectively final variable.
            String[] idArray = new String[ids.size()];
            idArray = ids.toArray(idArray);
            String[] deleteIds = idArray;
            // Deletion runs only after the dialog is confirmed, and the presenter's result comes
            // back through deleteResult.
            TipsDialog.newInstance("确认要删除这些商品吗？")
                    .setDialogClickListener(() -> mPresenter.deleteGoodFromCart(Constants.getInstance().getUserPhone(), deleteIds))
                    .show(getActivity().getSupportFragmentManager(), getClass().getSimpleName());
        }
    }
}
