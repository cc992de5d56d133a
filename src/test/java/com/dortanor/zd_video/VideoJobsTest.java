/*
 * Runs the video module's screens under Robolectric against the stub server: routed web pages, the
 * splash ad link, the video detail page and its related list, the channel feed, the short-video
 * pager and the comment dialog. The generic findAll and find helpers walk a view tree to locate
 * WebViews, RecyclerViews and pagers. Robolectric shadows report which URL a WebView last loaded,
 * since no page is really rendered. Screens started by a tap are picked up with follow, and server
 * answers are awaited with waitFor before visible texts are checked.
 */
package com.dortanor.zd_video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.dortanor.zd_common.activity.SuccessActivity;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.widget.MainToolbar;
import com.dortanor.zd_common.widget.MyJzvdStdNoBack;
import com.dortanor.zd_main.ui.SplashActivity;
import com.dortanor.zd_video.activity.VideoDetailActivity;
import com.dortanor.zd_video.activity.WebActivity;
import com.dortanor.zd_video.business.main.VideoMainActivity;
import com.dortanor.zd_video.dialog.DialogUtils;
import com.dortanor.zd_video.tiktok.TikTokActivity;
import com.dortanor.zdnews.AppDriver;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;

/** The jobs of the video module against the backend stand-in. */
public class VideoJobsTest extends AppDriver {

    /**
     * Pre-order walk, parent before children, that appends every view of the type to the caller's
     * list and returns that same list; the root itself counts when it matches.
     */
    static <T extends View> List<T> findAll(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) findAll(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    /**
     * The first match in that pre-order, or null when the tree has none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type, new ArrayList<>());
        return all.isEmpty() ? null : all.get(0);
    }

    /** Adds a routed page to a host screen and shows it, as MainActivity's pager does. */
    private static Fragment showRoutedPage(String path, String url) {
        // SuccessActivity here serves only as a host with a content container, and the page is
        // added to it directly.
        FragmentActivity host = launch(SuccessActivity.class);
        // ARouter builds the fragment registered at path, and navigation() returns the instance
        // unattached.
        Fragment page = (Fragment) ARouter.getInstance().build(path).navigation();
        Bundle bundle = new Bundle();
        // The arguments are set before the add, as the page reads its URL from Intent_web_url.
        bundle.putString("Intent_web_url", url);
        page.setArguments(bundle);
        // commitNow attaches the fragment synchronously, so getView is ready when it returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // setUserVisibleHint(true) plays what a pager does when the page becomes current. Pages
        // that load only when shown start their load here.
        page.setUserVisibleHint(true);
        settle(100);
        return page;
    }

    private static NewsEntity entity(String newsId) {
        // Builds the minimal NewsEntity the detail screens take from the Intent_Key extra: just
        // the id and newsType 2.
        return new Gson().fromJson("{\"newsId\":\"" + newsId + "\",\"newsType\":2}", NewsEntity.class);
    }

    @Test
    public void v1ShopTabLoadsItsPageAndMediaTabLoadsEachSiteWhenShown() {
        // The shop page is served by the stub server, and the first WebView in the fragment must
        // have loaded exactly that URL.
        String shopUrl = server.url() + "/files/shop.html";
        Fragment shop = showRoutedPage("/media/WebView", shopUrl);
        assertEquals(shopUrl, Shadows.shadowOf(find(shop.getView(), WebView.class)).getLastLoadedUrl());

        // The URL argument is the fourth tab's site. While the first tab shows, another tab's site
        // has loaded but the argument's URL has not, so a tab's page loads when it is shown rather
        // than from the argument.
        Fragment media = showRoutedPage("/media/Media", "https://www.bilibili.com/");
        assertEquals("视频直播", ((MainToolbar) media.getView().findViewById(R.id.bar_web)).getCenterText().getText().toString());
        CommonTabLayout tabs = media.getView().findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("哔哩哔哩", tabs.getTitleView(3).getText().toString());
        List<WebView> webs = findAll(media.getView(), WebView.class, new ArrayList<>());
        List<String> loaded = new ArrayList<>();
        for (WebView w : webs) loaded.add(Shadows.shadowOf(w).getLastLoadedUrl());
        assertTrue(loaded.contains("https://m.ixigua.com/"));
        assertFalse(loaded.contains("https://www.bilibili.com/"));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        // The tap went to the fourth view of the tab strip's first child. The pager must now be on
        // item 3, and that page's site must have loaded.
        settle(100);
        assertEquals(3, ((ViewPager) media.getView().findViewById(R.id.viewPager)).getCurrentItem());
        loaded.clear();
        for (WebView w : findAll(media.getView(), WebView.class, new ArrayList<>())) loaded.add(Shadows.shadowOf(w).getLastLoadedUrl());
        assertTrue(loaded.contains("https://www.bilibili.com/"));
    }

    @Test
    public void v2TappedSplashAdOpensItsPageWithThePageTitle() throws Exception {
        String url = server.url() + "/files/ad1.html";
        // Splash also refreshes the cached list from the stand-in: let it hold this ad alone.
        server.store.ads.removeIf(ad -> !ad.advertUrl.endsWith("/files/ad1.html"));
        // Preferences are cleared, sp_is_first is set true, and sp_ad_info holds a one-entry JSON
        // ad list pointing at ad1.html and its image. The stub store was trimmed above to the same
        // ad, so the refresh gives the same list.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("sp_is_first", true);
        SPUtils.getInstance().put("sp_ad_info", "[{\"advertType\":\"1\",\"advertUrl\":\"" + url
                + "\",\"advertImgs\":\"" + server.url() + "/files/ad1.png\"}]");
        SplashActivity splash = launch(SplashActivity.class);
        // Waiting, up to 10000 ms, until the skip button is shown means the ad screen is up before
        // its container is tapped.
        assertTrue(waitFor(() -> splash.findViewById(com.dortanor.zd_main.R.id.btnSkip).isShown(), 10000));
        splash.findViewById(com.dortanor.zd_main.R.id.container).performClick();
        // The tap opens WebActivity, whose WebView must have loaded the ad's URL.
        WebActivity page = follow(WebActivity.class);
        settle(100);
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());

        // The web engine reports the title of the page it loaded.
        String html;
        // The page is fetched from the stub server to read its real title. That title is then fed
        // to the captured WebChromeClient, since Robolectric's WebView never reports one itself.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // . does not cross line ends and .* is greedy, so the match runs from <title> to the last
        // </title> on the same line.
        Matcher m = Pattern.compile("<title>(.*)</title>").matcher(html);
        assertTrue(m.find());
        Shadows.shadowOf(web).getWebChromeClient().onReceivedTitle(web, m.group(1));
        // The screen must show the reported title, which for this page is the text ad1.html.
        assertTrue(visibleTexts(page).contains("ad1.html"));
    }

    @Test
    public void v3VideoDetailShowsTheNewsAndRelatedVideosAndOpensOne() {
        // The entity and the id extra both name n_video_01, the news the screen asks the server
        // for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("Intent_Key", entity("n_video_01")).putExtra("news_item_id", "n_video_01");
        VideoDetailActivity detail = launch(VideoDetailActivity.class, intent);
        // the news and its related videos come in two answers
        assertTrue(waitFor(() -> visibleTexts(detail).contains("冬日滑雪初体验") && visibleTexts(detail).contains("航拍城市夜景")
                && visibleTexts(detail).contains("社区厨房：十分钟家常菜"), 5000));
        // The checks cover which labels the detail page shows for this news and which it leaves
        // out.
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.contains("社区新资讯"));
        assertFalse(texts.contains("小视频"));
        MyJzvdStdNoBack player = detail.findViewById(R.id.jz_video);
        // The player's source is the news item's mp4 from the stub server, compared as the
        // absolute URL built from server.url().
        assertEquals(server.url() + "/files/n_video_01.mp4", player.jzDataSource.getCurrentUrl().toString());

        RecyclerView related = detail.findViewById(R.id.rvMoreNews);
        // Tapping the first related row opens a second VideoDetailActivity. Its own news and
        // related answers must load too, and its texts overlap with this page's.
        related.getChildAt(0).performClick();
        Activity next = follow(VideoDetailActivity.class);
        assertTrue(waitFor(() -> visibleTexts(next).contains("社区厨房：十分钟家常菜")
                && visibleTexts(next).contains("航拍城市夜景"), 5000));
    }

    @Test
    public void v4ChannelFeedRowOpensTheVideoDetail() {
        VideoMainActivity main = launch(VideoMainActivity.class);
        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout);
        // The channel tabs come from the server, ten in all. The selected one must be the
        // recommended channel, and its feed must show the night-scene video.
        assertTrue(waitFor(() -> tabs.getTabCount() == 10, 5000));
        assertEquals("推荐", tabs.getTitleView(tabs.getCurrentTab()).getText().toString());
        assertTrue(waitFor(() -> visibleTexts(main).contains("城市夜景延时摄影"), 3000));

        ViewPager pager = main.findViewById(R.id.viewPager);
        // instantiateItem returns the fragment the adapter holds for position 1 without scrolling
        // to it. ViewPager keeps neighbouring pages built by default, so the second channel's list
        // already has rows to tap.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView rows = find(page, RecyclerView.class);
        rows.getChildAt(0).performClick();
        Activity detail = follow(VideoDetailActivity.class);
        // The detail page waits for the source name from the news answer, and it also shows the
        // tapped row's title.
        assertTrue(waitFor(() -> visibleTexts(detail).contains("中国青年网"), 5000));
        assertTrue(visibleTexts(detail).contains("城市夜景延时摄影"));
    }

    @Test
    public void v5ShortVideoPagerPagesThroughTheStripFromTheTappedVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TikTokActivity.class)
                .putExtra("Intent_Key", entity("n_video_03")).putExtra("news_item_id", "n_video_03");
        TikTokActivity tiktok = launch(TikTokActivity.class, intent);
        ViewPager2 pager = tiktok.findViewById(R.id.vpTikTok);
        // The strip holds three videos. The pager opens on item 1, where the tapped n_video_03
        // sits, rather than on 0.
        assertTrue(waitFor(() -> pager.getAdapter().getItemCount() == 3, 5000));
        settle(100);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(visibleTexts(tiktok).contains("萌宠日常合集"));

        // setCurrentItem without smooth scrolling moves to item 2 at once, and that video's title
        // appears.
        pager.setCurrentItem(2, false);
        settle(100);
        assertTrue(visibleTexts(tiktok).contains("冬日滑雪初体验"));
    }

    @Test
    public void v6CommentDialogSendsOnlyWithTextAndHandsTheTextOver() {
        VideoDetailActivity detail = launch(VideoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoDetailActivity.class).putExtra("news_item_id", "n_video_01"));
        List<String> sent = new ArrayList<>();
        // showCommentEdit takes the hint and a callback, and sent collects whatever text the
        // callback receives.
        DialogUtils.showCommentEdit(detail, "说点什么", sent::add);
        settle(200);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.etComment);
        TextView send = dialog.findViewById(R.id.tvSend);
        assertEquals("说点什么", input.getHint().toString());
        // Send is enabled by any non-empty text, spaces alone included, and disabled again when
        // the field is empty.
        assertFalse(send.isEnabled());
        input.setText("   ");
        assertTrue(send.isEnabled());
        input.setText("");
        assertFalse(send.isEnabled());
        input.setText("  好视频  ");
        assertTrue(send.isEnabled());
        // Trimming happens only on hand-over: "  好视频  " arrives as "好视频", exactly one call is
        // made, and the dialog then closes.
        send.performClick();
        assertEquals(List.of("好视频"), sent);
        assertFalse(dialog.isShowing());
    }
}
