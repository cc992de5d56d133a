/*
 * Drives a three-step cascading choice of city, then area, then community, and hands the result on
 * as an event. Tapping a field asks the presenter for data; the presenter answers through the
 * showQuery callbacks, which build and show a bottom options picker. Choosing an item stores its
 * code and name, and clears every later step. The "next" button posts a TransitionEvent carrying a
 * JSON map of the chosen names, but only once all three names are set.
 */
package com.dortanor.zd_estate.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.bean.CommunityArea;
import com.dortanor.zd_estate.bean.CommunityCity;
import com.dortanor.zd_estate.bean.EstateCommunity;
import com.dortanor.zd_estate.bean.TransitionEvent;
import com.dortanor.zd_estate.contract.SelectCityContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.SelectCityPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectCityFragment extends BaseFragment<SelectCityPresenter> implements SelectCityContract.View, View.OnClickListener {

    private TextView mCity;
    private TextView mArea;
    private TextView mCommunity;
    private TextView tvNext;

    /**
     * Selection state. The codes only feed the next presenter query, while the names (and
     * provinceName) are what go into the posted JSON.
     */
    private String provinceName;
    private String cityCode;
    private String areaCode;
    private String cityName;
    private String areaName;
    private String communityName;
    /**
     * Starts as "" rather than null, and is reset to "" whenever an earlier step changes; only a
     * community pick gives it a real value.
     */
    private String estateType = "";

    /**
     * Kept in fields so that the finish and cancel buttons inside each picker's custom layout can
     * reach the picker that owns them. Each query result replaces the previous instance.
     */
    private OptionsPickerView pvCity;
    private OptionsPickerView pvArea;
    private OptionsPickerView pvCommunity;

    @Override
    protected void viewInject() {
        // The generated members injector puts the presenter into mPresenter here, so this must run
        // before any click reaches onClick.
        DaggerEstateComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_city;
    }

    @Override
    protected void initView() {
        mCity = rootView.findViewById(R.id.tv_city);
        mArea = rootView.findViewById(R.id.tv_area);
        mCommunity = rootView.findViewById(R.id.tv_community);
        tvNext = rootView.findViewById(R.id.tv_next);
    }

    @Override
    protected void initEvent() {
        mCity.setOnClickListener(this);
        mArea.setOnClickListener(this);
        mCommunity.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_city) {
            // Cities need no earlier choice, so this query is always allowed.
            mPresenter.queryNode();
        } else if (v.getId() == R.id.tv_area) {
            // cityCode is set only by the city picker callback, so the area query is blocked with
            // a toast until a city has been chosen.
            if (TextUtils.isEmpty(cityCode)) {
                showToast("请选择城市");
                return;
            }
            mPresenter.queryArea(cityCode);
        } else if (v.getId() == R.id.tv_community) {
            // A new city resets areaCode to "", so this check also stops a community query for an
            // area that belonged to the previous city.
            if (TextUtils.isEmpty(areaCode)) {
                showToast("请选择市区");
                return;
            }
            mPresenter.queryCommunity(areaCode);
        } else if (v.getId() == R.id.tv_next) {
            // The check uses names, not codes; provinceName is not checked and may still be null
            // if it was never set.
            if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(communityName)) {
                Map<String, String> params = new HashMap<>();
                params.put("provinceName", provinceName);
                params.put("cityName", cityName);
                params.put("areaName", areaName);
                params.put("communityName", communityName);
                // The map is serialised with Gson and sent as the third argument. estateType,
                // which comes from the chosen community's getDoorSupplier, is sent as the second.
                EventBus.getDefault().post(new TransitionEvent(-1, estateType, GsonUtils.toJson(params), ""));
            } else {
                showToast("请先完善信息");
            }
        }
    }

    private void initCityPicker(String title, final List<CommunityCity> list) {
        // Any exception while building or showing this picker is printed and swallowed, including
        // the NullPointerException a null list would cause, so the user simply sees no picker.
        try {
            if (list.isEmpty()) {
                showToast("无数据");
                return;
            }
            // The lambda runs when returnData is called. options1 is the chosen row index, so
            // picking the second city gives options1 = 1 and reads list.get(1).
            pvCity = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
                String tx = list.get(options1).getPickerViewText();
                mCity.setText(tx);

                /*所选城市的数据*/
                cityCode = list.get(options1).getCode();
                cityName = tx;
                // The provinceName key in the posted JSON gets the city's getPcode value.
                provinceName = list.get(options1).getPcode();

                /*重置其他需要选择条目的数据*/
                mArea.setText("");
                // Clearing the later fields forces the user to pick an area and a community again,
                // so the check in onClick cannot pass with a stale area or community.
                areaName = "";
                areaCode = "";
                mCommunity.setText("");
                communityName = "";
                estateType = "";
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvTitle = v.findViewById(R.id.tv_title);
                        final ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvTitle.setText(title);
                        // Finish commits the highlighted row through returnData, which runs the
                        // select callback, and then dismisses. Cancel only dismisses, so the
                        // earlier selection stays.
                        tvFinish.setOnClickListener(v1 -> {
                            pvCity.returnData();
                            pvCity.dismiss();
                        });
                        ivCancel.setOnClickListener(v12 -> pvCity.dismiss());
                    }).setItemVisibleCount(4)
                    .setOutSideCancelable(true)
                    .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            pvCity.setPicker(list);
            pvCity.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the city picker but has no try/catch here, so a null list or a detached fragment
     * throws to the caller.
     */
    private void initAreaPicker(String title, final List<CommunityArea> list) {
        if (list.isEmpty()) {
            showToast("无数据");
            return;
        }
        pvArea = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String tx = list.get(options1).getPickerViewText();
            mArea.setText(tx);

            /*所选市区的数据*/
            areaName = tx;
            areaCode = list.get(options1).getCode();

            /*重置社区的数据*/
            mCommunity.setText("");
            communityName = "";
            estateType = "";
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    final TextView tvFinish = v.findViewById(R.id.tv_finish);
                    final TextView tvTitle = v.findViewById(R.id.tv_title);
                    final ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                    tvTitle.setText(title);
                    tvFinish.setOnClickListener(v1 -> {
                        pvArea.returnData();
                        pvArea.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> pvArea.dismiss());
                }).setItemVisibleCount(4)
                .setOutSideCancelable(true)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvArea.setPicker(list);
        pvArea.show();
    }

    private void initCommunityPicker(String title, final List<EstateCommunity> list) {
        if (list.isEmpty()) {
            showToast("无数据");
            return;
        }
        pvCommunity = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String tx = list.get(options1).getPickerViewText();
            mCommunity.setText(tx);

            /*所选社区的数据*/
            communityName = list.get(options1).getEstateName();
            estateType = list.get(options1).getDoorSupplier();
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    final TextView tvFinish = v.findViewById(R.id.tv_finish);
                    final TextView tvTitle = v.findViewById(R.id.tv_title);
                    final ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                    tvTitle.setText(title);
                    tvFinish.setOnClickListener(v1 -> {
                        pvCommunity.returnData();
                        pvCommunity.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> pvCommunity.dismiss());
                }).setItemVisibleCount(4)
                .setOutSideCancelable(true)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCommunity.setPicker(list);
        pvCommunity.show();
    }

    //查询城市结果
    @Override
    public void showQueryNode(List<CommunityCity> searchItems) {
        // Presenter callback for queryNode. An empty list ends in a toast instead of a picker.
        initCityPicker("选择城市", searchItems);
    }

    //查询市区结果
    @Override
    public void showQueryArea(List<CommunityArea> children) {
        // Presenter callback for queryArea, with the same empty-list handling.
        initAreaPicker("选择市区", children);

    }

    //查询社区结果
    @Override
    public void showQueryCommunity(List<EstateCommunity> estateItems) {
        // Presenter callback for queryCommunity. Its pick is what finally sets communityName and
        // estateType.
        initCommunityPicker("选择社区", estateItems);
    }
}
