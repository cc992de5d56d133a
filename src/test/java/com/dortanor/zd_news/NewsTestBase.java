/*
 * Base for the news-module tests. Before each test it clears shared preferences and the logged-in
 * user, takes the news, channel and comment lists from a freshly loaded Store into the running
 * server's store, and empties the per-member marks, views and feed cursors. Its static helpers log
 * a user in without any request, start the app's main screen after its version setup, find the
 * NewsFragment, and drive views. The view helpers do a depth-first text search, clicks that settle
 * afterwards, reads of BaseQuickAdapter data, and scrolls that trigger load more.
 */
package com.dortanor.zd_news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_main.ui.MainActivity;
import com.dortanor.zd_news.activity.NewsDetailActivity;
import com.dortanor.zdnews.AppDriver;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Resets the news state of the stand-in and the login before each test; helpers to read and drive the screens. */
public abstract class NewsTestBase extends AppDriver {

    /**
     * Collects, likes, history and follows get new empty lists so no earlier test's rows remain.
     * Channel views and feed cursors are cleared in place.
     */
    @Before
    public void resetNews() {
        SPUtils.getInstance().clear();
        CommonConfig.getInstance().setZdUserEntity(null);
        // Only the news-related parts of the loaded store are copied over, so users, versions and
        // wallet data in server.store are not reset here.
        Store seed = Store.load();
        server.store.newsChannels = seed.newsChannels;
        server.store.memberChannels = seed.memberChannels;
        server.store.news = seed.news;
        server.store.newsComments = seed.newsComments;
        server.store.newsCollects = new ArrayList<>();
        server.store.newsLikes = new ArrayList<>();
        server.store.newsHistory = new ArrayList<>();
        server.store.follows = new ArrayList<>();
        server.store.newsChannelViews.clear();
        server.store.newsFeedCursors.clear();
    }

    /**
     * Looks up a stored user by member id. An unknown id fails the test with an AssertionError
     * naming it instead of returning null.
     */
    protected static Store.User user(String memberId) {
        for (Store.User u : server.store.users) if (u.memberId.equals(memberId)) return u;
        throw new AssertionError(memberId);
    }

    /**
     * Builds a ZDUserEntity from JSON holding the user's token, member id, nickname, username and
     * phone and puts it in CommonConfig. No login request is made.
     */
    protected static void login(Store.User u) {
        CommonConfig.getInstance().setZdUserEntity(new Gson().fromJson("{\"token\":\"" + u.token + "\",\"memberInfo\":{\"memberId\":\""
                + u.memberId + "\",\"nickname\":\"" + u.nickname + "\",\"username\":\"" + u.username + "\",\"phone\":\"" + u.phone + "\"}}", ZDUserEntity.class));
    }

    /** The app's start: the five-tab screen, which opens on the news tab. */
    protected static MainActivity launchMain() {
        // The first stored version gets versionState 1 and is copied into CommonConfig as an
        // AppVersionEntity by a Gson round trip before MainActivity starts.
        Store.AppVersion v = server.store.versions.get(0);
        v.versionState = 1;
        CommonConfig.getInstance().setAppVersionEntity(new Gson().fromJson(new Gson().toJson(v), AppVersionEntity.class));
        return launch(MainActivity.class);
    }

    /**
     * Returns the first NewsFragment among the activity's attached fragments, so it serves both
     * MainActivity and NewsMainActivity. It fails with "no news tab" when none is attached.
     */
    protected static NewsFragment newsFragment(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) return (NewsFragment) f;
        }
        throw new AssertionError("no news tab");
    }

    /**
     * Uses the same extra keys, news_item_id and news_Author_Id, that a search result click is
     * checked to send in searchPagesResultsAndOpensOne.
     */
    protected static Intent detailIntent(String newsId, String authorId) {
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("news_item_id", newsId).putExtra("news_Author_Id", authorId);
    }

    /**
     * Polls the condition through waitFor for up to 10000 ms and fails with the given label if it
     * never holds.
     */
    protected static void assertEventually(String what, BooleanSupplier condition) {
        assertTrue(what, waitFor(condition, 10000));
    }

    /** The shown TextView with exactly that text under root, or null. */
    protected static TextView findText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so GONE and INVISIBLE branches are
        // skipped. The text must match exactly, not as a substring, and the first match in child
        // order wins.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static void click(View v) {
        // A null view, as when findText finds nothing, fails here with a clear assertion.
        // performClick runs the listener directly, and settle(50) follows so work posted by the
        // listener can run.
        assertNotNull(v);
        v.performClick();
        settle(50);
    }

    /** The rows' items of a list (BaseQuickAdapter data). */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(RecyclerView list) {
        // The cast fails with ClassCastException if the list's adapter is not a BaseQuickAdapter.
        // Callers call this again inside each wait to see the current rows.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Scrolls a list to its end, as a finger would; the refresh layout then loads more. */
    protected static void scrollToEnd(RecyclerView list) {
        settle(100);
        // One million pixels is far more than any list here, so a single call reaches the last
        // row; the settles before and after let layout and the load-more request run.
        list.scrollBy(0, 1_000_000);
        settle(100);
    }

    /** Taps the shown row holding that text (scrolling it into view first). */
    protected static void clickRow(RecyclerView list, int position, String text) {
        // The position only brings the row into view. The row tapped is whichever attached child
        // holds the exact text, and no such child fails the test with "no row".
        list.scrollToPosition(position);
        settle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
