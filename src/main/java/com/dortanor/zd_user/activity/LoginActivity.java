/*
 * Login screen offering WeChat login, a link to account login, and the privacy policy and user
 * agreement pages. The WeChat button sends an authorization request through the WeChat SDK; the
 * answer arrives later as a WXEvent on EventBus, which is why the activity registers in initEvent
 * and unregisters in onDestroy. A successful answer's code goes to the presenter, which calls
 * WxLoginSucceed with the user entity. That callback logs into the mall service when a username
 * exists, stores the user in CommonConfig, posts a LoginEvent and asks for the balance.
 */
package com.dortanor.zd_user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.activity.WebViewActivity;
import com.dortanor.zd_common.bean.WXEvent;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.event.LoginEvent;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.IMallService;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_user.R;
import com.dortanor.zd_user.contract.LoginContract;
import com.dortanor.zd_user.di.DaggerUserComponent;
import com.dortanor.zd_user.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
@Route(path = Routes.User.PAGER_LOGIN)
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    private ImageView mIvClose;
    private TextView mTvWechatLogin;
    private TextView mTvLogin;
    private TextView privacy;//隐私政策
    private TextView agreement;//用户协议
    // filled by the hand-kept ARouter injector
    IMallService iMallService;

    // Sets iMallService through ARouter's injector and the presenter through Dagger;
    // WxLoginSucceed relies on both being set.
    @Override
    protected void viewInject() {
        ARouter.getInstance().inject(this);
        DaggerUserComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvWechatLogin = (TextView) findViewById(R.id.tv_wechat_login);
        mTvLogin = (TextView) findViewById(R.id.tv_login);
        privacy = findViewById(R.id.privacy);
        agreement = findViewById(R.id.agreement);
        mIvClose.setOnClickListener(this);
        mTvWechatLogin.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        privacy.setOnClickListener(this);
        agreement.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Dispatches by view id among the five views wired in initView; a click on any other id does
    // nothing.
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        } else if (view.getId() == R.id.tv_wechat_login) {
            // sendReq only dispatches the request with the user-info scope; this class handles the
            // answer when a WXEvent carrying a SendAuth.Resp reaches onEventMainThread.
            IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        } else if (view.getId() == R.id.tv_login) {
            openActivity(NewAccountLoginActivity.class);
        } else if (view.getId() == R.id.privacy) {
            // Both policy links open the shared WebViewActivity and pass the page address under
            // the "Intent_web_url" extra.
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("Intent_web_url", "http://agent.example/kfc/zdys.htm"));
        } else if (view.getId() == R.id.agreement) {
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("Intent_web_url", "http://agent.example/kfc/zdxy.htm"));
        }
    }

    // Runs on the main thread, so the presenter call starts from the UI thread whatever thread
    // posted the event.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXEvent result) {
        if (result != null && result.getBaseResp() instanceof SendAuth.Resp) {
            // Only a successful SendAuth response is handled here; its code is passed to
            // WxLogin.
            SendAuth.Resp baseResp = (SendAuth.Resp) result.getBaseResp();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                mPresenter.WxLogin(baseResp.code);
            }
        }
    }

    // When the username is null or empty, the mall login is skipped, but the user is still stored,
    // the LoginEvent is posted and the balance is requested. The entity is stored before posting,
    // so anything reacting to the LoginEvent already finds the new entity in CommonConfig.
    @Override
    public void WxLoginSucceed(ZDUserEntity data) {
        String username = data.getMemberInfo().getUsername();
        if (!TextUtils.isEmpty(username)) {
            //登录超市
            iMallService.doLogin(username);
        }
        CommonConfig.getInstance().setZdUserEntity(data);
        EventBus.getDefault().post(new LoginEvent());
        mPresenter.getBalance();

    }

    // The verification-code, account-login and phone-binding callbacks of the contract are left
    // empty on this screen.
    @Override
    public void getVerificationCodeRes(String res) {

    }

    @Override
    public void loginSucceed(ZDUserEntity data) {

    }

    @Override
    public void bindPhoneRes(String res) {

    }

}
