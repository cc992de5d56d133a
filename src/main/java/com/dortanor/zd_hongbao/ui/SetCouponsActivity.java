/*
 * Lets a merchant set up to three coupons, each a discount amount with a minimum spend, plus one
 * shared expiry date. Edits made in the adapter flow back into couponsBeans through
 * DataChangeListener, and data passed in as "coupons_data" JSON pre-fills rows and the date. On
 * confirm, filled rows are tagged with their row index, the end date and the member id, then
 * checked, and returned as JSON under the same key with RESULT_OK.
 */
package com.dortanor.zd_hongbao.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.adapter.CouponsSetAdapter;
import com.dortanor.zd_hongbao.bean.CouponsBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SetCouponsActivity extends BaseActivity{
    private RecyclerView couponsSetList;
    private RadiusTextView btnConfirm;
    private TextView tvEndTime;
    private ConstraintLayout clEndTime;
    /**
     * Exactly three rows are created in initEvent. A row's index is stored as its position on
     * confirm.
     */
    private List<CouponsBean> couponsBeans = new ArrayList<>();
    private TimePickerView timePickerView;
    private CouponsSetAdapter couponsSetAdapter;
    /**
     * endTime comes from the picker in yyyy-MM-dd form, or from the first incoming coupon.
     */
    private String endTime;

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_coupons;
    }

    @Override
    protected void initView() {
        btnConfirm = findViewById(R.id.btnConfirm);
        tvEndTime = findViewById(R.id.tvEndTime);
        couponsSetList = findViewById(R.id.couponsSetList);
        clEndTime = findViewById(R.id.clEndTime);
    }

    @Override
    protected void initEvent() {
        initListener();
        couponsSetList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        for (int i = 0; i < 3; i++) {
            couponsBeans.add(new CouponsBean());
        }

        couponsSetAdapter = new CouponsSetAdapter(R.layout.item_coupons_set, couponsBeans);
        // Keeping the beans in step with the edited text lets confirm read current values without
        // querying the views.
        couponsSetAdapter.setDataChangeListener(new CouponsSetAdapter.DataChangeListener() {
            @Override
            public void onDataChanged(int position, String subAmount, String meetAmount) {
                couponsBeans.get(position).setSubAmount(subAmount);
                couponsBeans.get(position).setMeetAmount(meetAmount);
            }
        });
        couponsSetList.setAdapter(couponsSetAdapter);

        // Incoming entry i is copied into row i. A null or empty list returns early, leaving three
        // blank rows and no end time.
        List<CouponsBean> couponsBeanList = GsonUtils.fromJson(getIntent().getStringExtra("coupons_data")
                , new TypeToken<List<CouponsBean>>() {
                }.getType());
        if (null == couponsBeanList || couponsBeanList.size() == 0)
            return;
        for (int i = 0; i < couponsBeanList.size(); i++) {
            couponsBeans.get(i).setSubAmount(couponsBeanList.get(i).getSubAmount());
            couponsBeans.get(i).setMeetAmount(couponsBeanList.get(i).getMeetAmount());
        }
        couponsSetAdapter.notifyDataSetChanged();
        // All coupons share one expiry date on confirm, so the date is taken from the first entry
        // only.
        endTime = couponsBeanList.get(0).getTicketEndTime();
        tvEndTime.setText(endTime);
    }

    private void initListener() {
        clEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomPickerView();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CouponsBean> beans = new ArrayList<>();
                for (int i = 0; i < couponsBeans.size(); i++) {
                    CouponsBean couponsBean = couponsBeans.get(i);
                    // A row with either field blank is skipped. If rows 0 and 2 are filled, two
                    // coupons are returned with positions 0 and 2, and errors name them coupon 1
                    // and coupon 3.
                    if (!TextUtils.isEmpty(couponsBean.getSubAmount()) && !TextUtils.isEmpty(couponsBean.getMeetAmount())) {
                        couponsBean.setPosition(i);
                        couponsBean.setTicketEndTime(endTime);
                        // Every returned coupon carries the logged-in member's id as its merchant
                        // id.
                        couponsBean.setMerchantId(CommonConfig.getInstance().getZdUserEntity().getMemberInfo().getMemberId());
                        beans.add(couponsBean);
                    }
                }
                if (beans.size() == 0) {
                    showToast("至少添加一张优惠券");
                    return;
                }

                //检测所有优惠券的面额是否低于使用门槛
                for (CouponsBean couponsBean : beans) {
                    String subAmount = couponsBean.getSubAmount();
                    String meetAmount = couponsBean.getMeetAmount();
                    // Values that do not parse as floats are rejected. Equal values are rejected
                    // too: 10 off 10 fails, 5 off 10 passes.
                    float sub;
                    float meet;
                    try {
                        sub = Float.parseFloat(subAmount);
                        meet = Float.parseFloat(meetAmount);
                    } catch (NumberFormatException e) {
                        showToast("优惠券" + (couponsBean.getPosition() + 1) + "的金额格式不正确");
                        return;
                    }
                    if (sub >= meet) {
                        showToast("优惠券" + (couponsBean.getPosition() + 1) + "的面额不能大于使用门槛");
                        return;
                    }
                }
                // The expiry date is checked only after all amounts pass.
                if (TextUtils.isEmpty(endTime)) {
                    showToast("请选择优惠券过期时间");
                    return;
                }
                // The result uses the input key, so the caller can pass it back in on the next
                // visit.
                setResult(RESULT_OK, new Intent().putExtra("coupons_data", GsonUtils.toJson(beans)));
                finish();
            }
        });
    }

    private void showCustomPickerView() {
        // The earliest date is tomorrow. Calendar's default leniency rolls over a month end, so
        // January 31 gives February 1.
        Calendar lowerTime = Calendar.getInstance();
        lowerTime.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)
                , Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1);

        Calendar highTime = Calendar.getInstance();
        // Latest date is December 31, ten years ahead.
        highTime.set(Calendar.getInstance().get(Calendar.YEAR) + 10, Calendar.DECEMBER, 31);

        // A new picker is built on each tap. The custom buttons use the timePickerView field,
        // which is assigned before show makes them clickable.
        timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // This is the same format that is read back from ticketEndTime when the screen is
                // pre-filled.
                endTime = TimeUtils.date2String(date, "yyyy-MM-dd");
                tvEndTime.setText(endTime);
            }
        })
                .setLayoutRes(R.layout.layout_time_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvDetermine = v.findViewById(R.id.tv_determine);
                        // returnData fires onTimeSelect with the current wheel date before the
                        // picker closes; cancel only closes it.
                        tvDetermine.setOnClickListener(v1 -> {
                            timePickerView.returnData();
                            timePickerView.dismiss();
                        });
                        tvCancel.setOnClickListener(v12 -> timePickerView.dismiss());
                    }
                })
                .setRangDate(lowerTime, highTime)
                .build();
        timePickerView.show();
    }
}
