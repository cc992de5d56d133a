/*
 * Robolectric tests that drive the news home screen against the server's in-memory store: they
 * launch MainActivity or NewsMainActivity, find its NewsFragment, and read the SlidingTabLayout
 * titles and the RecyclerView rows of each ViewPager page. Channel editing goes through the dialog
 * opened by ivMoreType. Feeds are tested by paging with a scroll and by row clicks that must start
 * the detail, web or video screen. The ivRightTwo shortcut is tried as a guest, as a member with a
 * house and as a member without one. Each test starts from the news state NewsTestBase.resetNews
 * restores, so a news item added to the store in one test is gone in the next.
 */
package com.dortanor.zd_news;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortanor.zd_common.activity.WebViewActivity;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.widget.PagerAdapter;
import com.dortanor.zd_estate.ui.activity.OwnerCenterActivity;
import com.dortanor.zd_main.ui.MainActivity;
import com.dortanor.zd_news.activity.NewsDetailActivity;
import com.dortanor.zd_news.activity.NewsMainActivity;
import com.dortanor.zd_news.activity.SearchActivity;
import com.dortanor.zd_news.fragment.NewsListFragment;
import com.dortanor.zd_user.activity.LoginActivity;
import com.dortanor.zd_video.activity.VideoDetailActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Store;

import static org.junit.Assert.*;

/** The news tab of the app's start, its channel tabs, channel editing and feeds, the owner shortcut. */
public class NewsHomeTest extends NewsTestBase {

    /**
     * Reads the tab titles in tab order from the title views. An empty list means the channels
     * have not loaded yet, which is what openNewsTab waits on.
     */
    private static List<String> tabTitles(NewsFragment news) {
        SlidingTabLayout tabs = news.getView().findViewById(R.id.slidingTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleView(i).getText().toString());
        return titles;
    }

    /**
     * Takes the fragment for a tab index straight from the pager's adapter, so that page need not
     * be the current one. The cast fails if the page is not a NewsListFragment.
     */
    private static NewsListFragment page(NewsFragment news, int index) {
        ViewPager pager = news.getView().findViewById(R.id.viewPager);
        return (NewsListFragment) ((PagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * getView() needs that page's fragment to have a view, which is why the tests select a tab or
     * pager item before reading any page but the first.
     */
    private static RecyclerView feed(NewsFragment news, int index) {
        return page(news, index).getView().findViewById(R.id.newsListView);
    }

    /**
     * Waits up to ten seconds, through assertEventually, for at least one channel tab, so every
     * test below starts with tabs already built from the server's channel list.
     */
    private static NewsFragment openNewsTab() {
        MainActivity main = launchMain();
        NewsFragment news = newsFragment(main);
        assertEventually("channel tabs", () -> !tabTitles(news).isEmpty());
        return news;
    }

    /**
     * As a guest the seeded channels give seven tabs with the recommend channel first. Its feed
     * fills one page of 15 rows, and the screen must show three expected texts, including the
     * first item's title.
     */
    @Test
    public void newsTabShowsChannelsAfterFixedRecommendAndItsFeed() {
        NewsFragment news = openNewsTab();
        assertEquals(List.of("推荐", "本地", "社区", "视频", "科技", "财经", "体育"), tabTitles(news));
        RecyclerView feed = feed(news, 0);
        // 15 is a full first page, the page size the load-more tests below also show (15, then 18
        // or 17).
        assertEventually("recommend feed", () -> rows(feed).size() == 15);
        // the recommend tab is fetched as the channel news_recommended: every channel, top news first
        assertEquals("关于冬季供暖设施检修的通知", ((NewsEntity) rows(feed).get(0)).getNewsTitle());
        List<String> shown = visibleTexts(news.requireActivity());
        assertTrue(shown.contains("置顶"));
        assertTrue(shown.contains("关于冬季供暖设施检修的通知"));
        assertTrue(shown.contains("社区新资讯"));
    }

    /**
     * In edit mode a tap on a channel's item view moves it out of the shown channels. Done saves
     * the change and closing the sheet rebuilds the tabs, so removing the last two of seven leaves
     * five.
     */
    @Test
    public void movingChannelsInTheSheetChangesTheTabs() {
        NewsFragment news = openNewsTab();
        View root = news.getView();
        click(root.findViewById(R.id.ivMoreType));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View content = sheet.findViewById(R.id.channelView);
        click(findText(content, "编辑"));
        click((View) findText(content, "体育").getParent());
        click((View) findText(content, "财经").getParent());
        click(findText(content, "完成"));
        click(sheet.findViewById(R.id.ivClose));
        assertEventually("tabs rebuilt", () -> tabTitles(news).equals(List.of("推荐", "本地", "社区", "视频", "科技")));

        // moved back from 推荐频道 without the edit mode: appended after the others
        click(root.findViewById(R.id.ivMoreType));
        Dialog again = ShadowDialog.getLatestDialog();
        click((View) findText(again.findViewById(R.id.channelView), "体育").getParent());
        click(again.findViewById(R.id.ivClose));
        assertEventually("tab added", () -> tabTitles(news).equals(List.of("推荐", "本地", "社区", "视频", "科技", "体育")));
        // each tab's page is the feed of that channel
        ViewPager pager = root.findViewById(R.id.viewPager);
        // Selecting page 5 first makes the pager create that page's view, which feed(news, 5)
        // needs. The sports channel then holds two items, with the expected title second.
        pager.setCurrentItem(5);
        RecyclerView sports = feed(news, 5);
        assertEventually("sports feed", () -> rows(sports).size() == 2);
        assertEquals("全民健身运动会报名开始", ((NewsEntity) rows(sports).get(1)).getNewsTitle());
    }

    /**
     * An edit-mode removal still takes effect when Done is never tapped: closing the sheet alone
     * rebuilds the tabs without the removed channel.
     */
    @Test
    public void aChannelRemovedAndTheSheetClosedWithoutDoneIsGone() {
        NewsFragment news = openNewsTab();
        click(news.getView().findViewById(R.id.ivMoreType));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View content = sheet.findViewById(R.id.channelView);
        click(findText(content, "编辑"));
        click((View) findText(content, "体育").getParent());
        click(sheet.findViewById(R.id.ivClose));
        assertEventually("tab removed", () -> tabTitles(news).equals(List.of("推荐", "本地", "社区", "视频", "科技", "财经")));
    }

    /**
     * Builds a type-4 item with no image fields for the local channel. The local feed then holds 7
     * rows, the 6 seen in channelFeedLoadsMoreAndOpensRowsByType plus this one, and the row must
     * still show its title.
     */
    @Test
    public void aBigPictureItemWithoutImagesIsListed() {
        Store.News n = new Store.News();
        n.newsId = "n_no_image";
        n.channelId = "ch_local";
        n.newsAuthorId = "20001";
        n.newsTitle = "无图大图";
        n.newsType = 4;
        n.releaseTime = System.currentTimeMillis();
        // The item is added before the tabs open, so the first local fetch already includes it.
        server.store.news.add(0, n);
        NewsFragment news = openNewsTab();
        SlidingTabLayout tabs = news.getView().findViewById(R.id.slidingTabLayout);
        // The tab is tapped through its title view's parent, the tab's own view, which switches
        // the pager to page 1.
        click((View) tabs.getTitleView(1).getParent());
        RecyclerView local = feed(news, 1);
        assertEventually("local feed", () -> rows(local).size() == 7);
        // The row count only shows that the adapter has the data; settle(300) lets the rows lay
        // out before visibleTexts reads them.
        settle(300);
        assertTrue(visibleTexts(news.requireActivity()).contains("无图大图"));
    }

    @Test
    public void channelFeedLoadsMoreAndOpensRowsByType() {
        NewsFragment news = openNewsTab();
        SlidingTabLayout tabs = news.getView().findViewById(R.id.slidingTabLayout);
        click((View) tabs.getTitleView(2).getParent());
        RecyclerView feed = feed(news, 2);
        assertEventually("first batch", () -> rows(feed).size() == 15);
        Set<Integer> types = new HashSet<>();
        // The view types of the first 15 rows must be exactly 1, 2 and 3, no more and no fewer;
        // the video channel below uses type 6.
        for (int i = 0; i < 15; i++) types.add(feed.getAdapter().getItemViewType(i));
        assertEquals(Set.of(1, 2, 3), types);
        scrollToEnd(feed);
        // A scroll to the end loads more: 15 + 3 = 18 rows. The 18 distinct ids show the second
        // batch is appended without repeating any row of the first.
        assertEventually("second batch appended", () -> rows(feed).size() == 18);
        Set<String> ids = new HashSet<>();
        for (Object o : rows(feed)) ids.add(((NewsEntity) o).getNewsId());
        assertEquals(18, ids.size());

        // Row 0 opens NewsDetailActivity inside the app, and that screen must show the article
        // text, which here is the title followed by a full stop.
        clickRow(feed, 0, "社区垃圾分类积分兑换活动开始报名");
        NewsDetailActivity detail = follow(NewsDetailActivity.class);
        assertEventually("article", () -> visibleTexts(detail).contains("社区垃圾分类积分兑换活动开始报名。"));

        click((View) tabs.getTitleView(1).getParent());
        RecyclerView local = feed(news, 1);
        assertEventually("local feed", () -> rows(local).size() == 6);
        // Row 3 of the local feed opens WebViewActivity instead of the detail screen. Its
        // Intent_web_url extra must end with that item's HTML file under /files/.
        clickRow(local, 3, "老城区改造项目进展图集");
        Intent web = started(WebViewActivity.class);
        assertTrue(web.getStringExtra("Intent_web_url").endsWith("/files/n_local_04.html"));

        click((View) tabs.getTitleView(3).getParent());
        RecyclerView video = feed(news, 3);
        assertEventually("video feed", () -> rows(video).size() == 5);
        // Video rows use view type 6, and a click starts VideoDetailActivity with the item's id in
        // news_item_id.
        assertEquals(6, video.getAdapter().getItemViewType(0));
        clickRow(video, 3, "萌宠日常合集");
        Intent play = started(VideoDetailActivity.class);
        assertEquals("n_video_03", play.getStringExtra("news_item_id"));
    }

    @Test
    public void searchBoxOpensSearch() {
        // Tapping the search area clSearch only has to start SearchActivity; started() fails when
        // no such intent was issued.
        NewsFragment news = openNewsTab();
        click(news.getView().findViewById(R.id.clSearch));
        started(SearchActivity.class);
    }

    /** The module's own host: the news home is its only page; a member gets the channels the stand-in keeps for them. */
    @Test
    public void newsHostShowsTheMembersChannelsAFeedAndTheOwnerShortcut() {
        // Member 10001 gets four tabs, in that member's stored order, instead of the seven guest
        // channels, and the recommend tab is still first.
        login(user("10001"));
        NewsMainActivity host = launch(NewsMainActivity.class);
        NewsFragment news = newsFragment(host);
        assertEventually("member's channel tabs", () -> tabTitles(news).equals(List.of("推荐", "社区", "科技", "本地")));
        RecyclerView feed = feed(news, 0);
        assertEventually("recommend feed", () -> rows(feed).size() == 15);
        assertTrue(visibleTexts(host).contains("关于冬季供暖设施检修的通知"));
        // For this member the owner shortcut starts OwnerCenterActivity with houseId 501, the same
        // result as ownerShortcutOpensTheFirstHouse.
        click(news.getView().findViewById(R.id.ivRightTwo));
        assertEquals("501", started(OwnerCenterActivity.class).getStringExtra("houseId"));
    }

    @Test
    public void ownerShortcutAsksGuestsToLogIn() {
        // With no login, the owner shortcut starts LoginActivity instead of the owner centre.
        NewsFragment news = openNewsTab();
        click(news.getView().findViewById(R.id.ivRightTwo));
        started(LoginActivity.class);
    }

    @Test
    public void ownerShortcutOpensTheFirstHouse() {
        // Member 10001's first house is 501, and only its id is handed on, as the houseId extra.
        login(user("10001"));
        NewsFragment news = openNewsTab();
        click(news.getView().findViewById(R.id.ivRightTwo));
        assertEquals("501", started(OwnerCenterActivity.class).getStringExtra("houseId"));
    }

    @Test
    public void ownerWithoutHouseIsTold() {
        // Member 10002 has no house, so the shortcut ends in the toast checked below.
        login(user("10002"));
        NewsFragment news = openNewsTab();
        click(news.getView().findViewById(R.id.ivRightTwo));
        assertEventually("toast", () -> "暂无用户数据".equals(lastToast()));
    }
}
