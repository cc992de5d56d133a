/*
 * Shows a list of houses through HouseAdapter, and its add button opens AddHouseActivity. initView
 * fills the list with the two fixed strings "1" and "2". No presenter is injected, and initEvent
 * does nothing.
 */
package com.dortanor.zd_estate.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.SpacesItemDecoration;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.adapter.HouseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyHouseActivity extends BaseActivity {
    private RecyclerView mDataRv;
    private List<String> datas = new ArrayList<>();
    private HouseAdapter mAdapter;
    private TextView mtvAdd;

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_house;
    }

    @Override
    protected void initView() {
        mDataRv = findViewById(R.id.mDataRv);
        mtvAdd = findViewById(R.id.tv_add);
        // openActivity starts AddHouseActivity without a request code, so nothing here reacts when
        // the user comes back and the list is not rebuilt.
        mtvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(AddHouseActivity.class);
            }
        });
        mDataRv.setLayoutManager(new LinearLayoutManager(this));
        // datas is filled before the adapter is built from it, so both rows appear in the first
        // layout without a notify call.
        datas.add("1");
        datas.add("2");
        mAdapter = new HouseAdapter(R.layout.item_my_house, datas);
        mDataRv.addItemDecoration(new SpacesItemDecoration(30));
        mDataRv.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {

    }
}
