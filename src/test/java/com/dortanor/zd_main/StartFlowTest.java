/*
 * Runs SplashActivity under Robolectric and follows the activities it starts. It covers the first
 * launch, which goes through GuideActivity and its consent dialog, and later launches, which
 * either play a cached splash ad or go straight to MainActivity. The SPUtils flag "sp_is_first"
 * picks the branch. When it is cleared, Splash sends the user to the guide; tests that set it to
 * true take the later-launch path. "sp_ad_info" holds the ad list as JSON: the first launch stores
 * it, and later launches read it.
 */
package com.dortanor.zd_main;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dortanor.zd_common.activity.WebViewActivity;
import com.dortanor.zd_main.ui.GuideActivity;
import com.dortanor.zd_main.ui.MainActivity;
import com.dortanor.zd_main.ui.SplashActivity;
import com.dortanor.zdnews.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The first launch (Splash -> Guide -> Main) and later launches (cached ad or straight to Main). */
public class StartFlowTest extends AppDriver {

    /**
     * Clearing every preference makes each test start as a first launch, unless the test writes
     * the flags itself.
     */
    @Before
    public void clearPrefs() {
        SPUtils.getInstance().clear();
    }

    @Test
    public void firstLaunchShowsGuideConsentAndPagesThenMain() {
        launch(SplashActivity.class);
        Activity guide = follow(GuideActivity.class);
        // Splash stored the ads the stand-in holds for the next launch.
        assertTrue(waitFor(() -> SPUtils.getInstance().getString("sp_ad_info").contains("/files/ad1.png"), 10000));
        // The consent dialog is showing over the guide at this point.
        assertTrue(visibleTexts(guide).contains("个人信息保护指引"));

        // The privacy link opens the policy in WebViewActivity and leaves the dialog in place, so
        // the agree button is still reachable afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy).performClick();
        started(WebViewActivity.class);

        Button agree = ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree);
        // Agreeing stores sp_is_first as true and dismisses the dialog.
        agree.performClick();
        assertTrue(SPUtils.getInstance().getBoolean("sp_is_first"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The "start" button shows on the third guide page only.
        List<Button> starts = new ArrayList<>();
        // Every visible text on the guide must be non-empty.
        for (String text : visibleTexts(guide)) assertNotEquals("", text);
        findButtons(guide.getWindow().getDecorView(), starts);
        com.youth.banner.Banner banner = guide.findViewById(R.id.bannerGuide);
        // Moves to banner index 3 without animation. settle(200) lets the page lay out before the
        // buttons are collected again, and exactly one shown btnStart must be found.
        banner.setCurrentItem(3, false);
        settle(200);
        starts.clear();
        findButtons(guide.getWindow().getDecorView(), starts);
        assertEquals(1, starts.size());
        starts.get(0).performClick();
        follow(MainActivity.class);
    }

    /**
     * Depth-first collection that stops at any view that is not VISIBLE or not shown, so buttons
     * inside hidden containers are never added. Only Buttons with the id btnStart are collected.
     */
    private static void findButtons(android.view.View view, List<Button> out) {
        if (view.getVisibility() != android.view.View.VISIBLE || !view.isShown()) return;
        if (view instanceof Button && view.getId() == R.id.btnStart) out.add((Button) view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) findButtons(g.getChildAt(i), out);
        }
    }

    @Test
    public void disagreeClosesGuideWithoutConsent() {
        launch(SplashActivity.class);
        Activity guide = follow(GuideActivity.class);
        // Declining finishes the guide and leaves sp_is_first false.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(guide.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("sp_is_first"));
    }

    @Test
    public void backOnTheConsentDialogDeclines() {
        launch(SplashActivity.class);
        Activity guide = follow(GuideActivity.class);
        // Back on the dialog counts as declining and gives the same result as btn_disagree.
        // settle(50) lets the dismissal run before the asserts.
        ShadowDialog.getLatestDialog().onBackPressed();
        settle(50);
        assertTrue(guide.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("sp_is_first"));
    }

    @Test
    public void laterLaunchWithoutCachedAdGoesStraightToMain() {
        // With sp_is_first true and no sp_ad_info, Splash opens MainActivity directly. It passes
        // the server's current version, number 41, as the "version" extra.
        SPUtils.getInstance().put("sp_is_first", true);
        launch(SplashActivity.class);
        Activity next = follow(MainActivity.class);
        assertEquals(41, ((com.dortanor.zd_common.bean.AppVersionEntity) next.getIntent().getSerializableExtra("version")).getVersionNumber());
    }

    @Test
    public void laterLaunchPlaysCachedAdThenSkipOpensMain() {
        SPUtils.getInstance().put("sp_is_first", true);
        // The cached list holds one ad of type 1, whose page and image are files on the test
        // server.
        SPUtils.getInstance().put("sp_ad_info", "[{\"advertType\":\"1\",\"advertUrl\":\"" + server.url()
                + "/files/ad1.html\",\"advertImgs\":\"" + server.url() + "/files/ad1.png\"}]");
        SplashActivity splash = launch(SplashActivity.class);
        TextView skip = splash.findViewById(R.id.btnSkip);
        assertTrue("ad shows with its skip button", waitFor(skip::isShown, 10000));
        // While the ad shows, no activity has been started yet; only the skip click moves on to
        // MainActivity.
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
        skip.performClick();
        follow(MainActivity.class);
    }

    @Test
    public void cachedAdMovesOnToMainAfterFourSeconds() {
        SPUtils.getInstance().put("sp_is_first", true);
        SPUtils.getInstance().put("sp_ad_info", "[{\"advertType\":\"1\",\"advertUrl\":\"x\",\"advertImgs\":\"" + server.url() + "/files/ad1.png\"}]");
        SplashActivity splash = launch(SplashActivity.class);
        // There is no click here: once the ad and its skip button appear, follow must see the
        // splash start MainActivity on its own.
        assertTrue(waitFor(() -> splash.findViewById(R.id.btnSkip).isShown(), 10000));
        follow(MainActivity.class);
    }
}
