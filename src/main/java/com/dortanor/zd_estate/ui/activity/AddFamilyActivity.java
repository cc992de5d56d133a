/*
 * Screen for adding a household member, where a save tap sets off a chain of presenter calls. The
 * save button checks the name, sex and phone, then calls insertPeople. insertPeopleRes takes the
 * returned people_no and calls bindHouse to attach that person to the current house. bindHouseRes
 * then posts the member's details, and postUserInfoRes offers a share dialog. Each request is
 * signed by signHouse, and each step reads the shared IOTEntity from CommonConfig again. Share
 * results arrive through EventBus, which is registered in initEvent and unregistered in onDestroy.
 */
package com.dortanor.zd_estate.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.bean.WXEvent;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.ShareDialog;
import com.dortanor.zd_estate.bean.User;
import com.dortanor.zd_estate.contract.AddFamilyContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.AddFamilyPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFamilyActivity extends BaseActivity<AddFamilyPresenter>
        implements AddFamilyContract.View, RadioGroup.OnCheckedChangeListener {
    private TextView mtvSave;
    private RadioGroup radioGroup;
    /**
     * Stays empty until a radio button is picked; onCheckedChanged sets "1" for male or "2" for
     * female, and save stops while it is still empty.
     */
    private String people_sex = "";
    private EditText mEtName;
    private EditText mEtPhone;
    /**
     * Filled from the insertPeople response and read later by bindHouseRes when it builds the
     * member record.
     */
    private String people_no;
    private ShareDialog dialog;
    private MainToolbar toolbar;

    @Override
    protected void viewInject() {
        DaggerEstateComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_family;
    }

    @Override
    protected void initView() {
        mtvSave = findViewById(R.id.tv_save);
        radioGroup = findViewById(R.id.radioGroup);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        toolbar = findViewById(R.id.toolbar);

        // Leaving through the toolbar or the back button always returns RESULT_OK, so the calling
        // list reloads whether or not a member was added.
        toolbar.setLeftClickListener(() -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });

        radioGroup.setOnCheckedChangeListener(this);
        mtvSave.setOnClickListener(view -> {
            String name = mEtName.getText().toString().trim();
            String phone = mEtPhone.getText().toString().trim();
            // Checks run in order: missing fields, then phone format, then the door-access entity;
            // each failure shows a toast and returns before any request is sent.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(people_sex) || TextUtils.isEmpty(phone)) {
                showToast("请填写完整信息");
                return;
            }
            if (!RegexUtils.isMobileSimple(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            IOTEntity iotEntity = CommonConfig.getInstance().getIotEntity();
            if (iotEntity == null) { //睿澜昭澜人员列表进入时没有毅智创新门禁信息
                showToast("暂无门禁信息");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("people_name", name);
            params.put("people_phone", phone);
            params.put("people_sex", people_sex);
            // The values "1" and "101" are fixed here; "101" is also the first argument of the
            // IOTEntity built in bindHouseRes.
            params.put("people_enabletalk", "1");
            params.put("people_type", "101");

            Gson gson = new Gson();
            // the signed timestamp must be the one that is sent
            String timestemp = String.valueOf(System.currentTimeMillis());
            // gson.toJson(params) runs twice on a map that does not change in between, so both
            // calls give the same JSON and the signature covers exactly the body that is sent.
            mPresenter.insertPeople("YOUR_REQUEST_APPID", iotEntity.getCommunityno(), timestemp,
                    signHouse("YOUR_REQUEST_APPID", iotEntity.getCommunityno(), timestemp, gson.toJson(params)), gson.toJson(params));
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * Maps the WeChat share response code to a toast: success, user cancel, and any other code
     * treated as failure; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXEvent bean) {
        if (bean != null) {
            switch (bean.getBaseResp().errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    showToast("分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast("分享取消");
                    break;
                default:
                    showToast("分享失败");
                    break;
            }

        }
    }

    /**
     * Joins appid, communityno, data and timestemp in this fixed order, ends with key, and returns
     * the MD5 hex string. For example, appid A, community C, data {"x":"1"} and timestamp 123 give
     * appid=A&communityno=C&data={"x":"1"}&timestemp=123&key= followed by the key. Any change to
     * the order or to a field changes the hash.
     */
    private String signHouse(String app_id, String communityno, String timestemp, String data) {
        String key = "YOUR_REQUEST_KEY";
        String signStr = "appid=" + app_id + "&communityno=" + communityno + "&data=" + data + "&timestemp=" + timestemp + "&";
        signStr = signStr + "key=" + key;
        return EncryptUtils.encryptMD5ToString(signStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void postUserInfoRes(String res) {
        //分享弹窗显示
        dialog = new ShareDialog();
        // The confirm callback shares a web page through WxShareUtils, using the app logo decoded
        // from resources as the thumbnail, and then dismisses the dialog.
        dialog.showDialog(this, true, () -> {
            WxShareUtils.shareWeb(AddFamilyActivity.this, "YOUR_WX_APP_ID", "http://app.example/down.html", "众点资讯", "众点资讯邀您畅享数字生活", BitmapFactory.decodeResource(getResources(), R.drawable.wx_app_logo));
            if (dialog != null) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void insertPeopleRes(User data) {
        // The people_no from the response is stored in the field as it goes into the bind request,
        // because bindHouseRes needs it afterwards.
        IOTEntity iotEntity = CommonConfig.getInstance().getIotEntity();
        Map<String, String> params = new HashMap<>();
        params.put("house_no", iotEntity.getHouse_no());
        params.put("people_no", people_no = data.getPeople_no());

        Gson gson = new Gson();
        String timestemp = String.valueOf(System.currentTimeMillis());
        mPresenter.bindHouse("YOUR_REQUEST_APPID", iotEntity.getCommunityno(), timestemp,
                signHouse("YOUR_REQUEST_APPID", iotEntity.getCommunityno(), timestemp, gson.toJson(params)), gson.toJson(params));
    }

    @Override
    public void bindHouseRes(String data) {
        // Name and phone are read from the inputs at this point, not saved when the user tapped
        // save.
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        IOTEntity iotEntity = CommonConfig.getInstance().getIotEntity();
        // The record combines type "101", the current community and house numbers, the entered
        // name, the stored people_no and the chosen sex; it is serialized with GsonUtils and
        // posted under the entered phone.
        IOTEntity user = new IOTEntity("101", iotEntity.getCommunityno(), iotEntity.getHouse_no(), name,
                people_no, people_sex, false);
        user.setDoorSupplier("毅智创新");
        mPresenter.postUserInfo(phone, GsonUtils.toJson(user));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves people_sex unchanged.
        if (checkedId == R.id.rb_male) {
            people_sex = "1";
        } else if (checkedId == R.id.rb_female) {
            people_sex = "2";
        }
    }
}
