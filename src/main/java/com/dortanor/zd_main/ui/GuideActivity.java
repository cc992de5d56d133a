/*
 * Runs a first-launch guide: a banner of three pages with a privacy consent dialog shown on top of
 * it. initView finds the banner and opens the dialog, and initEvent fills the pages and starts the
 * banner. The dialog's buttons and both underlined links all go to the single onClick. Agreeing
 * stores the "sp_is_first" flag and closes the dialog; declining finishes the activity. Tapping a
 * guide page opens MainActivity and finishes this one. onClick uses the dialog field that
 * showPrivacy sets.
 */
package com.dortanor.zd_main.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.dortanor.zd_common.activity.WebViewActivity;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_main.R;
import com.dortanor.zd_main.adapter.GuideAdapter;
import com.dortanor.zd_main.bean.GuideBean;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener{

    private Banner mBanner;
    /**
     * Holds the pages in banner order. Filled once in initEvent and passed to the adapter.
     */
    private List<GuideBean> guideBeans = new ArrayList<>();
    private GuideAdapter guideAdapter;
    /**
     * Null until showPrivacy runs; onClick dismisses through it.
     */
    private AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initView() {
        // initEvent calls methods on mBanner, so this lookup has to happen before it.
        mBanner = findViewById(R.id.bannerGuide);
        String content="请您了解，您需要注册示例应用用户后方可使用本软件上的功能，在您注册前您仍然可以浏览本软件中的商品和服务内容。\n" +
                "请您充分了解在使用本软件过程中我们可能手机、使用或共享您个人信息的情况，希望您着重关注\n" +
                "1.为了您便捷的浏览或者搜索，我们可能会收集或使用您的浏览记录等信息\n" +
                "2.约定我们的限责任、免责条款\n" +
                "3.我们的产品接入的第三方SDK相关信息\n" +
                "您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。";
        showPrivacy(content);
    }

    public void showPrivacy(String content) {
        // The parent is null because the AlertDialog supplies the container once the view is
        // passed to setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("个人信息保护指引");
        TextView privacy = view.findViewById(R.id.privacy);
        // setFlags replaces the paint's whole flag set with underline alone, marking the two link
        // texts that onClick opens in a web page.
        privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView agreement=view.findViewById(R.id.agreement);
        agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView tvContent = view.findViewById(R.id.tv_content);
        Button btnAgree = view.findViewById(R.id.btn_agree);
        Button btnDisagree = view.findViewById(R.id.btn_disagree);
        tvContent.setText(content);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        // Touches outside the dialog do not close it, and the back key counts as declining, so
        // consent is only stored through the agree button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
        // The window is sized from the screen metrics. On a 1080 x 2340 display the width is 1080
        // * 4 / 5 = 864 and the height is 2340 * 1 / 2 = 1170 pixels. Multiplying before dividing
        // keeps integer precision.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = dm.widthPixels * 4 / 5;
        lp.height = dm.heightPixels * 1 / 2;
        dialog.getWindow().setAttributes(lp);
        // A transparent window background leaves only the inflated view's own drawing visible
        // around the content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btnDisagree.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        privacy.setOnClickListener(this);
        agreement.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        // The order of these adds sets the banner's page order.
        guideBeans.add(new GuideBean(R.drawable.guide_news,"热门资讯","聚焦热点，一手掌握新鲜事"));
        guideBeans.add(new GuideBean(R.drawable.guide_redpacket,"地图红包","领钱领券，发现身边好店"));
        guideBeans.add(new GuideBean(R.drawable.guide_estate,"便民服务","刷脸进门，安全又便利"));
        guideAdapter = new GuideAdapter(guideBeans);
        // Any page tap leaves the guide. finish() keeps back from returning here.
        guideAdapter.setClickListener(new GuideAdapter.ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                startActivity(new Intent(GuideActivity.this,MainActivity.class));
                finish();
            }
        });
        // The lifecycle observer ties the banner's auto-play to this activity's lifecycle.
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(guideAdapter)
                .setIndicator(new RectangleIndicator(this))
                .start();
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, and each view id matches at most one of them.
        if (v.getId() == R.id.btn_disagree) {
            dialog.dismiss();
            finish();
        }
        if (v.getId() == R.id.btn_agree) {
            // Consent is recorded only here. Declining or pressing back leaves the flag untouched.
            SPUtils.getInstance().put("sp_is_first", true);
            dialog.dismiss();
        }
        if (v.getId() == R.id.privacy) {
            // WebViewActivity reads the page address from the "Intent_web_url" extra. The dialog
            // stays open underneath.
            startActivity(new Intent(this, WebViewActivity.class).putExtra("Intent_web_url", "http://privacy.example/policy.htm"));
        }
        if (v.getId() == R.id.agreement) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("Intent_web_url", "http://privacy.example/agreement.htm"));
        }
    }
}
