/*
 * Lists the user's receive addresses and reloads them from the presenter on every onResume and
 * after each successful delete. In normal mode, tapping a row posts that AddressEntity on the
 * default EventBus and finishes. The toolbar's right action toggles edit mode. In edit mode, row
 * taps are ignored and checkbox taps collect address ids into checkedIds, which the delete button
 * sends to the presenter. The edit icon opens EditReceiveAddressActivity with the address, and the
 * add button opens it without one.
 */
package com.dortanor.zd_mall.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.adapter.AddressAdapter;
import com.dortanor.zd_mall.bean.AddressEntity;
import com.dortanor.zd_mall.contract.ChooseReceiveAddressContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.presenter.ChooseReceiveAddressPresenter;
import com.dortanor.zd_mall.widget.SearchToolbar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择收货地址：点一行把该地址经 EventBus 发给确认订单页并关闭；编辑图标或新增进入编辑页；
 * 编辑模式下勾选后删除
 */
public class ChooseReceiveAddressActivity extends BaseActivity<ChooseReceiveAddressPresenter> implements ChooseReceiveAddressContract.View {
    /**
     * Same list instance the adapter was built with. It is refilled in place, never replaced, so
     * the adapter keeps seeing the current data.
     */
    private final List<AddressEntity> addresses = new ArrayList<>();
    /**
     * Ids ticked in edit mode. A set cannot hold the same id twice.
     */
    private final Set<String> checkedIds = new HashSet<>();
    private AddressAdapter adapter;
    private SearchToolbar toolbar;
    private View btDelete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_receive_address;
    }

    @Override
    protected void viewInject() {
        DaggerMallComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        btDelete = findViewById(R.id.bt_address_delete);
        RecyclerView recyclerView = findViewById(R.id.rv_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(R.layout.item_receive_address, addresses);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        toolbar.setRightClickListener(() -> {
            // Each toggle also clears the ticked ids, so ids ticked before a cancel are never
            // deleted later. The delete and add buttons swap visibility to match the mode.
            adapter.setEdit(!adapter.isEdit());
            checkedIds.clear();
            toolbar.setRightText(getString(adapter.isEdit() ? R.string.cancel : R.string.tile_eidt));
            btDelete.setVisibility(adapter.isEdit() ? View.VISIBLE : View.GONE);
            findViewById(R.id.bt_address_add).setVisibility(adapter.isEdit() ? View.GONE : View.VISIBLE);
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            // Rows cannot be picked while editing.
            if (adapter.isEdit()) return;
            EventBus.getDefault().post(addresses.get(position));
            finish();
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.iv_address_edit) {
                startActivity(new Intent(this, EditReceiveAddressActivity.class)
                        .putExtra("name", "edit").putExtra("key2", addresses.get(position)));
            } else if (view.getId() == R.id.cb_wechat_pay) {
                String id = addresses.get(position).getUserReceiveAddressId();
                // remove returns false when the id was not ticked, so one line toggles it. The
                // first tap adds the id and the second tap removes it.
                if (!checkedIds.remove(id)) checkedIds.add(id);
            }
        });
        findViewById(R.id.bt_address_add).setOnClickListener(v -> startActivity(new Intent(this, EditReceiveAddressActivity.class)));
        // Sends a snapshot array of the ticked ids. With nothing ticked, the presenter is still
        // called with an empty array.
        btDelete.setOnClickListener(v -> mPresenter.deleteAddress(checkedIds.toArray(new String[0])));
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so changes made in EditReceiveAddressActivity show up when the
        // user comes back.
        super.onResume();
        mPresenter.getAddressList();
    }

    @Override
    public void listAddress(List<AddressEntity> list) {
        // Clears and refills the shared list, then notifyDataSetChanged redraws every row.
        addresses.clear();
        addresses.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void success() {
        // Drops the ticked ids before reloading, so they are not sent again on the next delete.
        checkedIds.clear();
        mPresenter.getAddressList();
    }
}
