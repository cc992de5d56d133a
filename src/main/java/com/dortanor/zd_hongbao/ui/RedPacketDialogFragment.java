/*
 * Previews a red packet before it is opened: it shows the sender's name and avatar from packet
 * JSON passed in the arguments, then offers either an open-envelope button or a share button
 * depending on the packet's isOpen flag. Clicks are reported through an OpenClickListener the
 * caller sets, with 1 for open and 2 for share, while close only dismisses. The JSON is read in
 * onCreate and parsed in initEvent, so the packet must come from newInstance(String).
 */
package com.dortanor.zd_hongbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.dortanor.zd_common.mvp.view.BaseDialogFragment;
import com.dortanor.zd_common.utils.GlideUtils;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.bean.RedPacket;

public class RedPacketDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument key holding the packet JSON, read back in onCreate.
     */
    public final static String RED_PACKET_PARAM = "RED_PACKET_PARAM";
    private ImageView mIvClose;
    private ImageView mIvOpenEnvelope;
    private OpenClickListener openClickListener;
    private ImageView iv_shop_logo;
    private TextView tv_nikeName;
    private Button hbShare;
    private String redPacketJson;

    /**
     * Returns this so the caller can chain it after newInstance.
     */
    public RedPacketDialogFragment setOpenClickListener(OpenClickListener openClickListener) {
        this.openClickListener = openClickListener;
        return this;
    }

    /**
     * 红包按钮点击回调：1 拆红包，2 分享
     */
    public interface OpenClickListener {
        /**
         * Called with 1 when the envelope is opened and 2 when share is tapped.
         */
        void clickEvent(int action);
    }

    public static RedPacketDialogFragment newInstance(int param) {
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        Bundle args = new Bundle();
        args.putInt("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    public static RedPacketDialogFragment newInstance(String redPacketJson) {
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        Bundle args = new Bundle();
        args.putString(RED_PACKET_PARAM, redPacketJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the dialog dismisses itself during creation.
        if (getArguments() != null) {
            redPacketJson = getArguments().getString(RED_PACKET_PARAM);
        } else {
            dismiss();
            return;
        }
    }

    @Override
    protected void initView() {
        iv_shop_logo = rootView.findViewById(R.id.iv_shop_logo);
        tv_nikeName = rootView.findViewById(R.id.tv_nikeName);
        hbShare = rootView.findViewById(R.id.hbShare);
        mIvClose = rootView.findViewById(R.id.iv_close);
        mIvOpenEnvelope = rootView.findViewById(R.id.iv_open_envelope);
        mIvClose.setOnClickListener(this);
        mIvOpenEnvelope.setOnClickListener(this);
        hbShare.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        // isOpen equal to 1 shows only the open button; any other value shows only share; a packet
        // that fails to parse dismisses the dialog.
        RedPacket redPacket = GsonUtils.fromJson(redPacketJson, RedPacket.class);
        if (redPacket != null) {
            tv_nikeName.setText(redPacket.getMemberName());
            GlideUtils.showAvatar(mContext, redPacket.getMemberIcon(), iv_shop_logo);
            if (redPacket.getIsOpen() == 1) {
                mIvOpenEnvelope.setVisibility(View.VISIBLE);
                hbShare.setVisibility(View.GONE);
            } else {
                mIvOpenEnvelope.setVisibility(View.GONE);
                hbShare.setVisibility(View.VISIBLE);
            }
        } else {
            dismiss();
            return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_red_packet_dialog;
    }

    @Override
    protected void viewInject() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.iv_open_envelope) {
            // Opening notifies the listener and then dismisses; share notifies without dismissing,
            // so the dialog stays up.
            if (this.openClickListener != null) {
                this.openClickListener.clickEvent(1);
            }
            dismiss();
        } else if (v.getId() == R.id.hbShare) {
            if (this.openClickListener != null) {
                this.openClickListener.clickEvent(2);
            }
        }
    }
}
