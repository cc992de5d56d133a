/*
 * Merchant-type picker screen. initView gives typeListView a vertical, non-reversed
 * LinearLayoutManager, and initEvent adds a food entry (its icon, its name and a line of
 * subcategories) to merchantTypeBeans.
 */
package com.dortanor.zd_user.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.adapter.MerchantTypeAdapter;
import com.dortanor.zd_user.bean.MerchantTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SelectMerchantTypeActivity extends BaseActivity {
    private RecyclerView typeListView;
    private List<MerchantTypeBean> merchantTypeBeans = new ArrayList<>();
    private MerchantTypeAdapter merchantTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_merchant_type;
    }

    /**
     * Empty, so no component injects into this screen and it receives no presenter from here.
     */
    @Override
    protected void viewInject() {

    }

    @Override
    protected void initView() {
        typeListView = findViewById(R.id.typeListView);
        typeListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    }

    @Override
    protected void initEvent() {
        // Each call appends, so running initEvent twice would list the food entry twice.
        merchantTypeBeans.add(new MerchantTypeBean(R.mipmap.merchant_type_food, "美食", "快餐  中餐  西餐  火锅  海鲜  甜品"));
    }

}
