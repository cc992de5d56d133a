/*
 * Drives MainActivity under Robolectric through AppDriver's launch, settle and waitFor helpers. It
 * checks the tab bar, the back-to-exit rule, location delivery over EventBus, the forced update
 * dialog and its download, and how the app handles a rejected or an accepted login token. Every
 * test launches through launchMain, which turns the server store's version record into an
 * AppVersionEntity, stores it in CommonConfig and passes it as the "version" extra. Tests change
 * the server store's records in place before launching. The CommonConfig user and the SPUtils
 * preferences are reset before each test.
 */
package com.dortanor.zd_main;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.dortanor.zd_common.BaseApp;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.dialog.UpdateAppDialogFragment;
import com.dortanor.zd_main.ui.MainActivity;
import com.dortanor.zdnews.AppDriver;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

import stubserver.Store;

import static org.junit.Assert.*;

/** The five-tab shell and location, the update prompt, the "not logged in" answer. */
public class MainShellTest extends AppDriver {

    /**
     * Clears the stored user and every SPUtils preference, so a login or flag left by one test
     * does not change what MainActivity shows in the next.
     */
    @Before
    public void clearState() {
        CommonConfig.getInstance().setZdUserEntity(null);
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
    }

    private MainActivity launchMain(Store.AppVersion version) {
        // This is a Gson round trip: it serialises the store record, puts the server's base URL
        // before every quoted path starting with /files/, then parses the result as the app's
        // entity. For example, "/files/x.apk" becomes server.url() + "/files/x.apk", so a download
        // goes to the running test server.
        String json = new Gson().toJson(version).replace("\"/files/", "\"" + server.url() + "/files/");
        AppVersionEntity entity = new Gson().fromJson(json, AppVersionEntity.class);
        // This is set before launch, so the activity reads the same entity from CommonConfig that
        // it gets as the "version" extra.
        CommonConfig.getInstance().setAppVersionEntity(entity);
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("version", entity));
    }

    @Test
    public void tabsShowTitlesByVersionStateAndSwitchPages() {
        Store.AppVersion version = server.store.versions.get(0);
        version.versionState = 1;
        MainActivity main = launchMain(version);
        CommonTabLayout tabs = main.findViewById(R.id.main_tab);
        ViewPager pager = main.findViewById(R.id.content_view);
        String[] titles = main.getResources().getStringArray(R.array.mainNav);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
        assertEquals(2, pager.getCurrentItem());

        // A tab click must move the pager to the same index.
        clickTab(tabs, 4);
        assertEquals(4, pager.getCurrentItem());
        clickTab(tabs, 0);
        assertEquals(0, pager.getCurrentItem());

        // The same record object is changed and a second activity launched, so versionState is the
        // only difference between the two launches.
        version.versionState = 0;
        MainActivity other = launchMain(version);
        assertEquals(main.getResources().getStringArray(R.array.mainNav2)[0],
                ((CommonTabLayout) other.findViewById(R.id.main_tab)).getTitleView(0).getText().toString());
    }

    /**
     * CommonTabLayout keeps its tab views in its first child, so the index-th child of that
     * container is the tab view to click.
     */
    private static void clickTab(CommonTabLayout tabs, int index) {
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    /**
     * Sends both the down and the up event, as a real key press does. settle(50) then lets posted
     * work such as the toast run before the caller asserts.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(50);
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = launchMain(server.store.versions.get(0));
        pressBack(main);
        assertFalse(main.isFinishing());
        assertTrue(shownToasts().contains(main.getString(R.string.one_more_exit_program)));
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * EventBus subscriber that keeps the last BDLocation posted. The handler is public because
     * EventBus finds subscriber methods by their annotation on public methods.
     */
    public static class LocationCatcher {
        BDLocation got;

        @Subscribe
        public void on(BDLocation location) {
            got = location;
        }
    }

    @Test
    public void grantedLocationGetsTheFix() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET);
        LocationCatcher catcher = new LocationCatcher();
        EventBus.getDefault().register(catcher);
        try {
            launchMain(server.store.versions.get(0));
            assertTrue(waitFor(() -> catcher.got != null, 5000));
            // assertSame checks that BaseApp keeps the very object posted on the bus.
            assertSame(catcher.got, BaseApp.getLocation());
            assertEquals("上海市", BaseApp.getLocation().getCity());
        } finally {
            // Unregistering in finally takes the catcher off the default bus even when an
            // assertion fails, so later tests do not post to it.
            EventBus.getDefault().unregister(catcher);
        }
    }

    /** Starts the shell with a newer forced version on the stand-in and returns the update prompt. */
    private UpdateAppDialogFragment forcedUpdatePrompt(Store.AppVersion version) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Raising versionNumber to 42 and setting versionForced to 1 on the shared record makes
        // the launched shell show UpdateAppDialogFragment. settle(100) gives the fragment time to
        // attach before the fragment list is scanned.
        version.versionNumber = 42;
        version.versionForced = 1;
        MainActivity main = launchMain(version);
        settle(100);
        UpdateAppDialogFragment dialog = null;
        // If several update fragments are attached, the last one in the manager's list is kept; if
        // there is none, assertNotNull fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof UpdateAppDialogFragment) dialog = (UpdateAppDialogFragment) f;
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void newerVersionPromptsAndDownloadsTheApk() {
        Store.AppVersion version = server.store.versions.get(0);
        version.versionText = "修复若干问题";
        UpdateAppDialogFragment dialog = forcedUpdatePrompt(version);
        assertFalse("forced update cannot be dismissed", Shadows.shadowOf(dialog.getDialog()).isCancelable());
        assertEquals("修复若干问题", ((TextView) dialog.getDialog().findViewById(R.id.tv_update_list)).getText().toString());

        // The download folder is read when external storage is mounted, as on a device.
        CommonConfig.DOWNLOAD_FILEPATH = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/";
        // Deleting any earlier APK first means apk.exists() can only become true through this
        // test's own download.
        File apk = new File(CommonConfig.DOWNLOAD_FILEPATH, CommonConfig.APK_NAME);
        apk.delete();
        dialog.getDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(waitFor(apk::exists, 10000));
        // After the file is written, the next started activity must be an ACTION_VIEW intent, and
        // the progress label must read 100%.
        assertTrue(waitFor(() -> {
            Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return install != null && Intent.ACTION_VIEW.equals(install.getAction());
        }, 10000));
        assertEquals("100%", ((TextView) dialog.getDialog().findViewById(R.id.progress_value)).getText().toString());
    }

    @Test
    public void failedDownloadOffersTheButtonAgain() {
        Store.AppVersion version = server.store.versions.get(0);
        version.versionUrl = "/files/zdnews-0.0.42.bin"; // the stand-in has no such file
        UpdateAppDialogFragment dialog = forcedUpdatePrompt(version);
        CommonConfig.DOWNLOAD_FILEPATH = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/";
        android.view.View sure = dialog.getDialog().findViewById(R.id.tv_sure);
        // The button hides as soon as the download starts. It must become visible again within 10
        // s, once the request for the absent file fails.
        sure.performClick();
        assertEquals(android.view.View.GONE, sure.getVisibility());
        assertTrue(waitFor(() -> sure.getVisibility() == android.view.View.VISIBLE, 10000));
    }

    @Test
    public void notLoggedInAnswerLogsOut() {
        // The token is one the server does not accept, and the user name is empty.
        ZDUserEntity user = new Gson().fromJson("{\"token\":\"expired\",\"memberInfo\":{\"memberId\":\"10001\",\"username\":\"\"}}", ZDUserEntity.class);
        CommonConfig.getInstance().setZdUserEntity(user);
        MainActivity main = launchMain(server.store.versions.get(0));
        CommonTabLayout tabs = main.findViewById(R.id.main_tab);
        clickTab(tabs, 2); // re-tap the news tab: owner centre
        // The not-logged-in answer must clear the login and leave the token as an empty string.
        assertTrue(waitFor(() -> !CommonConfig.getInstance().isLogin(), 10000));
        assertEquals("", CommonConfig.getInstance().getZdUserToken());
    }

    @Test
    public void loggedInOwnerWithoutHouseIsTold() {
        // The second user in the server store has a valid token. The request succeeds, the no-data
        // toast shows and the login stays.
        Store.User lisi = server.store.users.get(1);
        ZDUserEntity user = new Gson().fromJson("{\"token\":\"" + lisi.token + "\",\"memberInfo\":{\"memberId\":\"" + lisi.memberId + "\",\"username\":\"\"}}", ZDUserEntity.class);
        CommonConfig.getInstance().setZdUserEntity(user);
        MainActivity main = launchMain(server.store.versions.get(0));
        clickTab(((CommonTabLayout) main.findViewById(R.id.main_tab)), 2);
        assertTrue(waitFor(() -> shownToasts().contains("暂无用户数据"), 10000));
        assertTrue(CommonConfig.getInstance().isLogin());
    }
}
