/*
 * Shows a bottom sheet that offers to delete a bank card or cancel. The card id travels through
 * the fragment arguments: newInstance stores it under "BANK_ID", onViewCreated reads it back into
 * bankId, and onClick passes it to the DeleteCallBack that the caller set. onStart then stretches
 * the sheet's window to the full display width, with a wrapped height.
 */
package com.dortanor.zd_mall.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.utils.StringUtils;

/**
 * 银行卡操作底部弹窗
 */
public class BankCardOpBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Set from the arguments in onViewCreated, so it is null before then. It is also null or empty
     * when the caller passed no id.
     */
    String bankId;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialog_share_cancel) {
            dismiss();
        } else if (id == R.id.tv_del_bank) {
            // Delete goes ahead only when a callback is set, so without one the tap does nothing.
            // After delById the sheet is not dismissed here.
            if (deleteCallBack != null) {
                // An empty id shows a toast and closes the sheet instead of calling back.
                if (StringUtils.isEmpty(bankId)) {
                    Toast.makeText(getContext(),"bank_id为空",Toast.LENGTH_SHORT).show();
                    dismiss();
                    return;
                }
                deleteCallBack.delById(bankId);

            }
        }
    }

    /**
     * The id goes into a Bundle rather than a constructor so that it survives when the system
     * recreates the fragment.
     */
    public static BankCardOpBottomSheet newInstance(String bankId) {
        Bundle args = new Bundle();
        args.putString("BANK_ID", bankId);
        BankCardOpBottomSheet fragment = new BankCardOpBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    private DeleteCallBack deleteCallBack;

    /**
     * Returns this so the call can be chained after newInstance. The callback is a plain field, so
     * it is not restored if the fragment is recreated.
     */
    public BankCardOpBottomSheet setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
        return this;
    }

    public interface DeleteCallBack{
        void delById(String bankId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.translucent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bankcard_op_bottom, container, false);
        view.findViewById(R.id.tv_dialog_share_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_del_bank).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
    }

    private void initListener() {
        // getArguments() is non-null only when the fragment was built through newInstance.
        bankId = getArguments().getString("BANK_ID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();
        //控制宽高值
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // verticalMargin is a fraction of the screen height, so 10 divided by the height gives
        // about 10 pixels; on a 2000 px tall display the value is 0.005.
        attributes.verticalMargin = 10f / defaultDisplay.getHeight();
        // Full display width in pixels.
        attributes.width = defaultDisplay.getWidth() * 1;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(attributes);
    }
}
