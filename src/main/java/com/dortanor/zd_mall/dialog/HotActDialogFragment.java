/*
 * Displays a centred popup that can't be cancelled, with a vertical RecyclerView of store
 * activities and close and join buttons. It extends BaseDialogFragment and fills in its hooks:
 * viewInject asks the Dagger component to inject the MinePresenter, initView binds views from
 * rootView, and initEvent fills the list and attaches the adapter. initEvent uses mRv, so initView
 * must have run first. The MineContract.View callbacks have empty bodies.
 */
package com.dortanor.zd_mall.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_common.mvp.view.BaseDialogFragment;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.adapter.StroeActAdapter;
import com.dortanor.zd_mall.bean.StoreAct;
import com.dortanor.zd_mall.bean.WalletEntity;
import com.dortanor.zd_mall.contract.MineContract;
import com.dortanor.zd_mall.di.DaggerMallComponent;
import com.dortanor.zd_mall.presenter.MinePresenter;
import com.dortanor.zd_mall.utils.CommonUtils;
import com.dortanor.zd_mall.widget.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HotActDialogFragment extends BaseDialogFragment<MinePresenter> implements MineContract.View, View.OnClickListener {

    RecyclerView mRv;
    /**
     * Backing list handed to the adapter. initEvent appends to it, so it grows by eight more
     * entries if initEvent runs again on the same instance.
     */
    private List<StoreAct> acts = new ArrayList<>();
    private StroeActAdapter storeActAdapter;

    public interface DialogClickListener {
        void clickEvent(String content);
    }

    /**
     * Stored by setDialogClickListener; onClick never invokes it.
     */
    private DialogClickListener dialogClickListener;

    public HotActDialogFragment setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    public static HotActDialogFragment newInstance(String enterpriseId) {
        Bundle bundle = new Bundle();
        HotActDialogFragment hotActDialogFragment = new HotActDialogFragment();
        hotActDialogFragment.setArguments(bundle);
        return hotActDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The two calls together stop both outside taps and back presses from closing the popup,
        // leaving iv_close as the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        Objects.requireNonNull(dialogWindow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 92% of the screen width, truncated. For example, 1080 px gives 993.6, which becomes 993
        // px.
        lp.width = (int) (CommonUtils.getScreenWidth(requireContext()) * .92);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hot_act;
    }

    @Override
    protected void viewInject() {
        // Builds the mall component on top of the app component and injects this fragment, which
        // sets the presenter field of the base class.
        DaggerMallComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected void initView() {
        mRv = rootView.findViewById(R.id.rv);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.iv_join).setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        // Adds eight entries that all carry the same fixed address, distance and store name.
        for (int i = 0; i < 8; i++) {
            StoreAct storeAct = new StoreAct();
            storeAct.setAddress("安徽大学新区");
            storeAct.setDistance("1.5km");
            storeAct.setStoreName("荣盛城");
            acts.add(storeAct);
        }
        storeActAdapter = new StroeActAdapter(R.layout.item_hot_act_layout, acts);
        // 5 dp of spacing is converted to pixels for the decoration; the second spacing is zero.
        mRv.addItemDecoration(new SpacesItemDecoration(CommonUtils.dp2px(getContext(), 5),
                CommonUtils.dp2px(getContext(), 0)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(storeActAdapter);
        storeActAdapter.notifyDataSetChanged();

    }

    @Override
    public void showWallet(WalletEntity walletEntity) {

    }

    @Override
    public void contactPhone(String mPhone) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_join) {
            // Join only shows a toast; it neither dismisses nor calls dialogClickListener.
            showToast("去参与活动啦");
        }
    }
}
