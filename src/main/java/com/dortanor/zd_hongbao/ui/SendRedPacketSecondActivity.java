/*
 * Second step of sending a red packet: it takes the text, count and amount from the launching
 * intent, lets the user attach an image or a link, pick an area and a payment method, and then
 * asks the presenter to send the packet. The pay button validates the shared fields urlType,
 * packetUrl, address and payType. Balance payment goes through validMemberPayPass, then the
 * password dialog, then setMemberPayPass before sendPacket; other methods call sendPacket at once.
 * showSendPacketResult then starts the chosen payment, and success ends in refreshDetail. An
 * attached image is uploaded right after it is picked, and its URL arrives later in showPicUrls.
 */
package com.dortanor.zd_hongbao.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.ui.view.radius.RadiusTextView;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.dortanor.zd_common.bean.WxPayEvent;
import com.dortanor.zd_common.dialog.PasswordInputDialog;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.pay.PayUtils;
import com.dortanor.zd_common.utils.GlideEngine;
import com.dortanor.zd_common.widget.RadiusConstraintLayout;
import com.dortanor.zd_hongbao.R;
import com.dortanor.zd_hongbao.bean.MapTagBean;
import com.dortanor.zd_hongbao.bean.MemberAccount;
import com.dortanor.zd_hongbao.bean.RefreshRePacketEvent;
import com.dortanor.zd_hongbao.contract.SendRedPacketContract;
import com.dortanor.zd_hongbao.di.DaggerHBComponent;
import com.dortanor.zd_hongbao.presenter.SendRedPacketPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendRedPacketSecondActivity extends BaseActivity<SendRedPacketPresenter> implements SendRedPacketContract.View,
        View.OnClickListener {
    private TextView uploadType, tvArea, scope_tips, tvBalance;
    private CheckBox cb_balance_pay, cb_wechat_pay, cb_alipay;

    private LinearLayout llUpload, ll_wechat, ll_alipay;
    private RadiusConstraintLayout scope;
    private ImageView ivAddImage, ivDelete;
    private EditText etVideoUrl;
    private RadiusTextView payButton;
    private ConstraintLayout clBalance;

    /**
     * packetUrl holds the uploaded image URL when urlType is 2, or the typed link for types 1 and
     * 3; deleting the image resets it to empty.
     */
    private String textContent, number, amount, packetUrl;
    private String imagePath, address;
    private String area;
    /**
     * distance stays 1 until a region is returned; latitude and longitude start from the stored
     * location and are replaced by the region screen's result.
     */
    private double distance = 1, latitude, longitude;
    /**
     * urlType 0 means no attachment, 1 a video link, 2 an image and 3 a web or live link.
     * lastPosition starts at 4 and is round-tripped through RegionActivity. payType is 1 for
     * balance, 2 for WeChat and 3 for Alipay, and is set only when paying.
     */
    private int urlType, lastPosition = 4, payType;

    /**
     * selectPoi is null until the region screen returns a result.
     */
    private ReverseGeoCodeResult selectPoi;

    @Override
    protected void viewInject() {
        DaggerHBComponent
                .builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_red_packet_second;
    }

    @Override
    protected void initView() {
        // Registering here lets refreshDetail receive WxPayEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        textContent = getIntent().getStringExtra("textContent");
        number = getIntent().getStringExtra("number");
        amount = getIntent().getStringExtra("amount");

        llUpload = findViewById(R.id.llUpload);
        uploadType = findViewById(R.id.uploadType);
        ivAddImage = findViewById(R.id.ivAddImage);
        ivDelete = findViewById(R.id.ivDelete);
        etVideoUrl = findViewById(R.id.etVideoUrl);
        tvArea = findViewById(R.id.tvArea);
        clBalance = findViewById(R.id.clBalance);
        ll_wechat = findViewById(R.id.ll_wechat);
        ll_alipay = findViewById(R.id.ll_alipay);
        payButton = findViewById(R.id.payButton);
        scope = findViewById(R.id.scope);
        scope_tips = findViewById(R.id.scope_tips);
        tvBalance = findViewById(R.id.tvBalance);
        cb_balance_pay = findViewById(R.id.cb_balance_pay);
        cb_wechat_pay = findViewById(R.id.cb_wechat_pay);
        cb_alipay = findViewById(R.id.cb_alipay);


        tvArea.setText(SPUtils.getInstance().getString("city"));
        address = SPUtils.getInstance().getString("city");
        // Both location keys must already hold numeric strings, because parseDouble throws on
        // anything else.
        latitude = Double.parseDouble(SPUtils.getInstance().getString("latitude"));
        longitude = Double.parseDouble(SPUtils.getInstance().getString("longitude"));
        scope_tips.setText("您选择的位置：" + address);

    }

    @Override
    protected void initEvent() {
        llUpload.setOnClickListener(this);
        clBalance.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        scope.setOnClickListener(this);
        ivAddImage.setOnClickListener(this);
        payButton.setOnClickListener(this);
        ivDelete.setOnClickListener(this);

        // The balance is shown once the presenter answers through showMemberAccount.
        mPresenter.memberAccount();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llUpload) {
            // The chosen item is handled by the listener inside showSimpleBottomSheetList.
            showSimpleBottomSheetList(false, false, true, "请选择上传类型"
                    , 3, true, false);

        } else if (id == R.id.scope) {
            // Request code 100 is matched in onActivityResult. The last position and POI are sent
            // along so the region screen can restore the previous choice.
            startActivityForResult(new Intent(this, RegionActivity.class).putExtra("lastPosition", lastPosition)
                    .putExtra("select_poi", GsonUtils.toJson(selectPoi)), 100);

        } else if (id == R.id.ivAddImage) {
            // The request code is matched in onActivityResult. One image is selected, compressed
            // and cropped.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCompress(true)
                    .compressFocusAlpha(false)
                    .minimumCompressSize(100)
                    .isEnableCrop(true)
                    .cutOutQuality(50)
                    .freeStyleCropEnabled(true)
                    .isDragFrame(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        } else if (id == R.id.ivDelete) {
            ivAddImage.setImageResource(R.mipmap.upload_add);
            ivDelete.setVisibility(View.GONE);
            packetUrl = "";

        } else if (id == R.id.clBalance) {
            // The three payment rows act like radio buttons, except that tapping the checked row
            // unchecks it and leaves no method selected.
            cb_balance_pay.setChecked(!cb_balance_pay.isChecked());
            cb_wechat_pay.setChecked(false);
            cb_alipay.setChecked(false);
        } else if (id == R.id.ll_wechat) {
            cb_balance_pay.setChecked(false);
            cb_wechat_pay.setChecked(!cb_wechat_pay.isChecked());
            cb_alipay.setChecked(false);
        } else if (id == R.id.ll_alipay) {
            cb_balance_pay.setChecked(false);
            cb_wechat_pay.setChecked(false);
            cb_alipay.setChecked(!cb_alipay.isChecked());
        } else if (id == R.id.payButton) {
            // For link types the text field is read only at submit time; for images packetUrl
            // comes from the upload result instead.
            if (urlType == 1 || urlType == 3) {
                packetUrl = etVideoUrl.getText().toString().trim();
            }
            if (urlType != 0 && TextUtils.isEmpty(packetUrl)) {
                if (urlType == 2) {
                    showToast("请选择图片");
                } else {
                    showToast("请输入视频或网页地址");
                }
                return;
            } else if (urlType != 0 && !packetUrl.startsWith("http://") && !packetUrl.startsWith("https://")) {
                showToast("地址不合法");
                return;
            } else if (TextUtils.isEmpty(address)) {
                showToast("请选择红包范围");
                return;
            }
            // Only one box can be checked after the toggling above, so the order here only picks
            // which payType is set.
            if (cb_wechat_pay.isChecked()) {
                payType = 2;
            } else if (cb_alipay.isChecked()) {
                payType = 3;
            } else if (cb_balance_pay.isChecked()) {
                payType = 1;
            } else {
                showToast("请选择支付方式");
                return;
            }
            // Balance payment needs a password first; the other methods send straight away and pay
            // once the result arrives.
            if (payType == 1) {
                mPresenter.validMemberPayPass();
            } else {
                mPresenter.sendPacket(1, textContent, number, amount, distance, latitude, longitude
                        , urlType, payType, packetUrl, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data, changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
                if (mList == null || mList.size() == 0)
                    return;
                LocalMedia localMedia = mList.get(0);
                String path;
                // The compressed file is preferred, then the cropped one, then the original path.
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                } else {
                    if (localMedia.isCut()) {
                        path = localMedia.getCutPath();
                    } else {
                        path = localMedia.getPath();
                    }
                }
                Glide.with(mActivity)
                        .load(path)
                        .centerCrop().into(ivAddImage);

                imagePath = path;
                ivDelete.setVisibility(View.VISIBLE);

                // packetUrl is set only when the upload answers in showPicUrls. Paying before
                // that, with urlType 2, still shows the choose-image prompt.
                List<File> imagePaths = new ArrayList<>();
                imagePaths.add(new File(imagePath));
                mPresenter.pushPics(imagePaths);

            } else if (requestCode == 100) {
                // The tag JSON supplies the area label and distance. The POI supplies the address
                // and the coordinates that replace the stored ones.
                lastPosition = data.getIntExtra("lastPosition", 0);
                MapTagBean mapTag = GsonUtils.fromJson(data.getStringExtra("tag"), MapTagBean.class);
                selectPoi = GsonUtils.fromJson(data.getStringExtra("select_poi"), ReverseGeoCodeResult.class);
                area = mapTag.getTag();
                distance = mapTag.getDistances();
                address = selectPoi.getSematicDescription();
                latitude = selectPoi.getLocation().latitude;
                longitude = selectPoi.getLocation().longitude;

                tvArea.setText(area);
                scope_tips.setText("您选择的位置：" + address);
            }
        }
    }

    /**
     * Item positions follow the addItem order below: 0 is image, 1 is video and 2 is web link.
     */
    private void showSimpleBottomSheetList(boolean gravityCenter, boolean addCancelBtn
            , boolean isShowTop, CharSequence title, int iconType, boolean allowDrag, boolean needRightMark) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder
                .setGravityCenter(gravityCenter)
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .setTitle(title)
                .setAddCancelBtn(addCancelBtn)
                .setAllowDrag(allowDrag)
                .setNeedRightMark(needRightMark)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    if (position == 0) {
                        uploadType.setText("图片");
                        etVideoUrl.setVisibility(View.INVISIBLE);
                        ivAddImage.setVisibility(View.VISIBLE);
                        // Switching from a link type to image clears packetUrl only if it still
                        // equals the typed link, so a link is not sent as an image URL. Choosing
                        // image again keeps an uploaded image.
                        if (urlType != 2 && TextUtils.equals(packetUrl, etVideoUrl.getText().toString().trim())) {
                            packetUrl = "";
                            ivAddImage.setImageResource(R.mipmap.upload_add);
                            ivDelete.setVisibility(View.GONE);
                        }
                        urlType = 2;

                    } else if (position == 1) {
                        // packetUrl is left as it is here; for link types it is overwritten from
                        // the text field at submit.
                        uploadType.setText("视频");
                        etVideoUrl.setVisibility(View.VISIBLE);
                        ivAddImage.setVisibility(View.INVISIBLE);
                        urlType = 1;

                    } else if (position == 2) {
                        uploadType.setText("网页/直播链接");
                        etVideoUrl.setVisibility(View.VISIBLE);
                        ivAddImage.setVisibility(View.INVISIBLE);
                        urlType = 3;
                    }

                });

        if (needRightMark) {
            builder.setCheckedIndex(40);
        }

        builder.addItem(ContextCompat.getDrawable(getContext(), R.mipmap.redpacket_type_image), "上传图片");
        builder.addItem(ContextCompat.getDrawable(getContext(), R.mipmap.redpacket_type_video), "添加视频链接");
        builder.addItem(ContextCompat.getDrawable(getContext(), R.mipmap.redpacket_type_web), "添加网页/直播链接");
        builder.build().show();
    }

    @Override
    public void showSendPacketResult(String result) {
        // Balance payment needs no client payment step and goes straight to the success path.
        // WeChat has no callback here, so the screen finishes only when a WxPayEvent reaches
        // refreshDetail.
        if (payType == 1) {
            refreshDetail(new WxPayEvent());
        } else if (payType == 2) {//微信支付
            PayUtils.getInstance(mActivity).payWeChat(result);
        } else if (payType == 3) {//支付宝支付
            PayUtils.getInstance(mActivity).payAliPay(result, new PayUtils.PayListener() {
                @Override
                public void onSuccess() {
                    showToast(getString(R.string.pay_success));
                    refreshDetail(new WxPayEvent());
                }

                @Override
                public void onError() {
                    showToast(getString(R.string.pay_failure));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDetail(WxPayEvent event) {
        EventBus.getDefault().post(new RefreshRePacketEvent());
        setResult(RESULT_OK, null);
        showToast("红包发送成功！");
        finish();
    }

    @Override
    public void showPicUrls(List<String> picUrls) {
        // Only one image is uploaded, so only the first URL is used. An empty URL leaves packetUrl
        // unchanged, and payment then asks for an image.
        String picUrl = picUrls.get(0);
        if (!TextUtils.isEmpty(picUrl)) {
            packetUrl = picUrl;
        }
    }

    @Override
    public void showMemberAccount(MemberAccount account) {
        tvBalance.setText(String.format("可用余额：￥%s", account.getAccountBalance()));
    }

    @Override
    public void validMemberPayPass(boolean isSet) {
        //是否有设置支付密码进入不同页面
        if (isSet) {
            // The dialog shows the amount. The entered code is sent as an MD5 hex string, and a
            // positive answer returns through setMemberPayPass(String), which sends the packet.
            PasswordInputDialog dialog = PasswordInputDialog.newInstance(amount);
            dialog.setCodeCompleteListener(code -> {
                        //密码
                        mPresenter.setMemberPayPass(EncryptUtils.encryptMD5ToString(code), true);
                    }
            ).show(getSupportFragmentManager(), "");

        } else {
            // Without a password the user is sent to set one up, and nothing is sent; pay must be
            // tapped again afterwards.
            ARouter.getInstance().build("/user/PayPwd").withInt("intentType", 1).navigation();
        }
    }

    @Override
    public void setMemberPayPass(String type) {
        // The type argument is ignored. The call repeats the one in onClick, with payType already
        // set to 1.
        mPresenter.sendPacket(1, textContent, number, amount, distance, latitude, longitude
                , urlType, payType, packetUrl, null);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register call in initView, so events stop reaching the finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
