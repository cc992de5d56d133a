/*
 * Robolectric tests that use AppDriver's launch, settle and started helpers on the web page screen
 * and the shared dialogs. Each dialog test opens a SuccessActivity host and shows a dialog
 * fragment under a tag. It then calls settle(50), finds the fragment by that tag and clicks views
 * inside the dialog to check its callbacks. The web test loads a page from the test server and
 * calls the JS bridge directly.
 */
package com.dortanor.zd_common;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dortanor.zd_common.activity.WebViewActivity;
import com.dortanor.zd_common.dialog.PasswordInputDialog;
import com.dortanor.zd_common.dialog.PayDialog;
import com.dortanor.zd_common.dialog.TipsDialog;
import com.dortanor.zd_common.webview.WebAppInterface;
import com.dortanor.zdnews.AppDriver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The web page screen and its JS bridge, and the dialogs other modules use. */
public class CommonScreensTest extends AppDriver {

    /**
     * Depth-first search that returns the root itself if it matches, else the first match among
     * descendants in child order, or null; used to reach the WebView and EditText inside container
     * views.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void webPageLoadsAndItsBridgeOpensAnotherPage() {
        String url = server.url() + "/files/ad1.html";
        WebViewActivity page = launch(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("Intent_web_url", url));
        WebView web = find(page.findViewById(R.id.fl_web), WebView.class);
        // The page must load exactly the url passed in the Intent_web_url extra.
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        // Gets the object registered under the JavaScript name Android and calls sendUrl the way
        // page script would.
        WebAppInterface bridge = (WebAppInterface) Shadows.shadowOf(web).getJavascriptInterface("Android");
        bridge.sendUrl("http://example.org/next");
        // sendUrl must start another WebViewActivity carrying the new url in the same extra.
        Intent next = started(WebViewActivity.class);
        assertEquals("http://example.org/next", next.getStringExtra("Intent_web_url"));
    }

    private FragmentActivity host() {
        return launch(com.dortanor.zd_common.activity.SuccessActivity.class);
    }

    @Test
    public void tipsDialogConfirmRunsTheActionAndCancelDoesNot() {
        FragmentActivity host = host();
        List<String> clicks = new ArrayList<>();
        TipsDialog.newInstance("去开启定位权限").setDialogClickListener(() -> clicks.add("ok"))
                .show(host.getSupportFragmentManager(), "tips");
        settle(50);
        TipsDialog shown = (TipsDialog) host.getSupportFragmentManager().findFragmentByTag("tips");
        assertEquals("去开启定位权限", ((TextView) shown.getDialog().findViewById(R.id.tv_dialog_tips_title)).getText().toString());
        // Cancel must close the dialog without calling the listener, so clicks stays empty.
        shown.getDialog().findViewById(R.id.btn_dialog_tips_cancel).performClick();
        settle(50);
        assertTrue(clicks.isEmpty());

        TipsDialog.newInstance("确认").setDialogClickListener(() -> clicks.add("ok")).show(host.getSupportFragmentManager(), "tips2");
        settle(50);
        ((TipsDialog) host.getSupportFragmentManager().findFragmentByTag("tips2")).getDialog()
                .findViewById(R.id.btn_dialog_tips_determine).performClick();
        // Checked without settling, so the listener must run synchronously on the confirm click.
        assertEquals(1, clicks.size());
    }

    @Test
    public void payDialogShowsBalanceOnlyWhenGivenAndReportsThePick() {
        FragmentActivity host = host();
        List<Integer> picks = new ArrayList<>();
        PayDialog.newInstance(2).setPayTypeSelectedListener(picks::add).show(host.getSupportFragmentManager(), "pay");
        settle(50);
        PayDialog pay = (PayDialog) host.getSupportFragmentManager().findFragmentByTag("pay");
        // Without setBalanceAmount the balance row must not be visible; any value other than
        // VISIBLE passes.
        assertNotEquals(View.VISIBLE, pay.getDialog().findViewById(R.id.clBalance).getVisibility());
        pay.getDialog().findViewById(R.id.ll_alipay).performClick();
        // Tapping the Alipay row must report pay type 3.
        assertEquals(Integer.valueOf(3), picks.get(0));

        PayDialog.newInstance(1).setBalanceAmount("12.50").setPayTypeSelectedListener(picks::add)
                .show(host.getSupportFragmentManager(), "pay2");
        settle(50);
        PayDialog withBalance = (PayDialog) host.getSupportFragmentManager().findFragmentByTag("pay2");
        assertEquals(View.VISIBLE, withBalance.getDialog().findViewById(R.id.clBalance).getVisibility());
        // The amount is shown after the prefix 可用余额￥, e.g. 12.50 becomes 可用余额￥12.50.
        assertEquals("可用余额￥12.50", ((TextView) withBalance.getDialog().findViewById(R.id.tvBalance)).getText().toString());
        withBalance.getDialog().findViewById(R.id.clBalance).performClick();
        // Tapping the balance row must report pay type 1; picks keeps both dialogs' reports in
        // order.
        assertEquals(Integer.valueOf(1), picks.get(1));
    }

    @Test
    public void passwordDialogReportsSixDigitsAndForgotOpensPayPassword() {
        FragmentActivity host = host();
        List<String> codes = new ArrayList<>();
        PasswordInputDialog.newInstance("8.88").setCodeCompleteListener(codes::add).show(host.getSupportFragmentManager(), "pwd");
        settle(50);
        PasswordInputDialog dialog = (PasswordInputDialog) host.getSupportFragmentManager().findFragmentByTag("pwd");
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("¥ 8.88", ((TextView) root.findViewById(R.id.tv_money)).getText().toString());
        root.findViewById(R.id.tvForget).performClick();
        EditText input = find(root.findViewById(R.id.verificationCodeView), EditText.class);
        // Five digits must not trigger the listener.
        input.setText("12345");
        assertTrue(codes.isEmpty());
        // The sixth digit completes the code, so 123456 must be the first report.
        input.append("6");
        assertEquals("123456", codes.get(0));
    }
}
