/*
 * Lists the person record stored on the device and is reached through the ARouter route
 * PAGER_ZL_PERSON_LIST. getData reads one JSON record from SharedPreferences under ZL_PERSON_INFO
 * into the list shared with ZLPersonListAdapter, so the list holds zero or one entry. The add
 * button opens AddFamilyActivity for a result and reloads the list when it returns OK. Tapping the
 * entry opens ZlAddPersonActivity.
 */
package com.dortanor.zd_estate.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_common.widget.SpacesItemDecoration;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.adapter.ZLPersonListAdapter;
import com.dortanor.zd_estate.bean.ZLAddPersonBean;
import com.dortanor.zd_estate.contract.ZlAddPersonContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.ZlAddPersonPresenter;

import java.util.ArrayList;
import java.util.List;

@com.alibaba.android.arouter.facade.annotation.Route(path = Routes.Estate.PAGER_ZL_PERSON_LIST)
public class ZlPersonListActivity extends BaseActivity<ZlAddPersonPresenter>
        implements View.OnClickListener, ZlAddPersonContract.View
        , BaseQuickAdapter.OnItemClickListener {

    /**
     * Public SharedPreferences key under which the person JSON is read.
     */
    public static final String ZL_PERSON_INFO = "ZL_PERSON_INFO";

    private RecyclerView mDataRv;
    private TextView mtvAdd;

    private ZLPersonListAdapter mAdapter;
    /**
     * The adapter is built on this same list, so getData must change it in place rather than
     * replace it.
     */
    private List<ZLAddPersonBean> datas = new ArrayList<>();

    @Override
    protected void viewInject() {
        DaggerEstateComponent.builder()
                .appComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zl_person_list;
    }

    @Override
    protected void initView() {
        mDataRv = findViewById(R.id.mDataRv);
        mtvAdd = findViewById(R.id.tv_add);
        mtvAdd.setOnClickListener(view -> {
            // Request code 100 is matched in onActivityResult to reload the list.
            startActivityForResult(new Intent(mActivity, AddFamilyActivity.class), 100);
        });

        mDataRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ZLPersonListAdapter(datas);
        mAdapter.setOnItemClickListener(this);
        mDataRv.addItemDecoration(new SpacesItemDecoration(30));
        mDataRv.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        getData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            getData();
        }

    }

    private void getData() {
        // Clearing first means repeated loads never duplicate the entry. When nothing parseable is
        // stored, the list ends up empty.
        datas.clear();
        String personInfo = SPUtils.getInstance().getString(ZL_PERSON_INFO);
        ZLAddPersonBean zlAddPersonBean = GsonUtils.fromJson(personInfo, ZLAddPersonBean.class);
        if (zlAddPersonBean != null) {
            datas.add(zlAddPersonBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This screen is opened without a result, so the list is not reloaded when it closes.
        openActivity(ZlAddPersonActivity.class);
    }

    /**
     * Empty: the shown code never calls the presenter, so this callback has nothing to handle.
     */
    @Override
    public void postUserInfoRes(String data) {

    }
}
