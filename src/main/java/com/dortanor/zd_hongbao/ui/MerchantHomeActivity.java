/*
 * Merchant home screen, routed at "/redpacket/MerchantInfo", that shows action icons in a
 * four-column grid. The grid holds a single entry, the coupon red packet, built in initEvent.
 * Tapping it checks login and then the member's merchant flag before opening
 * CouponRedPacketActivity.
 */
package com.dortanor.zd_hongbao.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.adapter.IconActionAdapter;
import com.dortanor.zd_common.bean.IconActionEntity;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_hongbao.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/redpacket/MerchantInfo")
public class MerchantHomeActivity extends BaseActivity {

    private RecyclerView gridViewMerchantAction;
    private IconActionAdapter iconActionAdapter;
    private List<IconActionEntity> iconActionEntities = new ArrayList<>();

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_home;
    }

    @Override
    protected void initView() {
        gridViewMerchantAction = findViewById(R.id.gridViewMerchantAction);
        // Four columns, scrolling vertically, so entries fill left to right in rows.
        gridViewMerchantAction.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initEvent() {
        iconActionEntities.add(new IconActionEntity(R.mipmap.merchant_coupon, "优惠券红包"));
        iconActionAdapter = new IconActionAdapter(iconActionEntities);
        iconActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only position 0 exists, so only the coupon entry gets handled.
                if(position==0) {
                    // A true result from needLogin ends the tap with no further action here.
                    if(CommonConfig.getInstance().needLogin()) {
                        return;
                    }
                    // Only a merchant flag equal to "1" opens the coupon screen; any other value,
                    // including null, shows the refusal toast.
                    if("1".equals(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getIsMerchant())) {
                        openActivity(CouponRedPacketActivity.class);
                    } else {
                        Toast.makeText(MerchantHomeActivity.this, "对不起，您不是商家无法使用", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        gridViewMerchantAction.setAdapter(iconActionAdapter);
    }
}
