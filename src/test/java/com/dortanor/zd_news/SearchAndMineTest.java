/*
 * Tests for news search and for the favourites and history lists, each starting from the news
 * state NewsTestBase resets. search() types a keyword into a new SearchActivity and taps tvRight;
 * the tests then page through mRecView by scrolling and check that paging stops without repeated
 * or extra rows. mine() opens MineNewsActivity through its ARouter path with a type extra: 0 shows
 * favourites and 1 shows history. Before that the test puts the member's marks into the server's
 * store or reads articles to record history.
 */
package com.dortanor.zd_news;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_news.activity.MineNewsActivity;
import com.dortanor.zd_news.activity.NewsDetailActivity;
import com.dortanor.zd_news.activity.SearchActivity;
import com.dortanor.zd_video.activity.VideoDetailActivity;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import stubserver.Store;

import static org.junit.Assert.*;

/** News search, and my favourites and history. */
public class SearchAndMineTest extends NewsTestBase {

    /**
     * Each call starts a new SearchActivity, so every search begins from its first page.
     */
    private static SearchActivity search(String keyword) {
        SearchActivity activity = launch(SearchActivity.class);
        ((EditText) activity.findViewById(R.id.etSearch)).setText(keyword);
        click(activity.findViewById(R.id.tvRight));
        return activity;
    }

    @Test
    public void searchPagesResultsAndOpensOne() {
        SearchActivity activity = search("社区");
        RecyclerView list = activity.findViewById(R.id.mRecView);
        // The first page holds 15 results, the second brings the total to 19, and a third scroll
        // must add nothing. 19 distinct ids show that no result is repeated.
        assertEventually("first page", () -> rows(list).size() == 15);
        // the keyword comes back marked in HTML and is shown as text
        assertTrue(visibleTexts(activity).contains("社区垃圾分类积分兑换活动开始报名"));
        scrollToEnd(list);
        assertEventually("second page", () -> rows(list).size() == 19);
        scrollToEnd(list);
        settle(500);
        Set<String> ids = new HashSet<>();
        for (Object o : rows(list)) ids.add(((NewsEntity) o).getNewsId());
        assertEquals(19, ids.size());

        // A result click sends both the news id and the author id, the same pair detailIntent
        // builds.
        clickRow(list, 0, "社区垃圾分类积分兑换活动开始报名");
        Intent open = started(NewsDetailActivity.class);
        assertEquals("n_comm_01", open.getStringExtra("news_item_id"));
        assertEquals("20001", open.getStringExtra("news_Author_Id"));
    }

    @Test
    public void videoResultHandsItsIdAsText() {
        // This keyword matches a single video item, and its click hands the id to
        // VideoDetailActivity as a String extra.
        SearchActivity activity = search("厨房");
        RecyclerView list = activity.findViewById(R.id.mRecView);
        assertEventually("one result", () -> rows(list).size() == 1);
        clickRow(list, 0, "社区厨房：十分钟家常菜");
        Intent play = started(VideoDetailActivity.class);
        assertEquals("n_video_02", play.getStringExtra("news_item_id"));
    }

    @Test
    public void blankKeywordIsNotSearched() {
        // A keyword of only spaces counts as blank: a toast is shown and the list stays empty.
        SearchActivity activity = search("   ");
        assertEventually("toast", () -> "请输入搜索内容".equals(lastToast()));
        assertTrue(rows((RecyclerView) activity.findViewById(R.id.mRecView)).isEmpty());
    }

    @Test
    public void loadMoreOnABlankKeywordLeavesTheNextSearchWhole() {
        // A load more with the box emptied is refused with the same toast. A new search for the
        // same keyword must then show exactly one page of 15, with no rows left over from before.
        SearchActivity activity = search("社区");
        RecyclerView list = activity.findViewById(R.id.mRecView);
        assertEventually("first page", () -> rows(list).size() == 15);
        EditText keyword = activity.findViewById(R.id.etSearch);
        keyword.setText("");
        scrollToEnd(list);
        assertEventually("toast", () -> "请输入搜索内容".equals(lastToast()));
        keyword.setText("社区");
        click(activity.findViewById(R.id.tvRight));
        settle(500);
        assertEquals(15, rows(list).size());
    }

    private static MineNewsActivity mine(int type) {
        // Navigation goes through the ARouter path instead of an explicit intent, and follow()
        // then picks up the activity it started.
        ARouter.getInstance().build("/news/MineNewsActivity").withInt("type", type).navigation();
        return follow(MineNewsActivity.class);
    }

    @Test
    public void favouritesArePagedNewestFirst() {
        login(user("10002"));
        // Member 10002 collects the first 17 stored items in store order. i++ == 17 is first true
        // on the 18th pass, so indexes 0 to 16 are added.
        int i = 0;
        for (Store.News n : server.store.news) {
            if (i++ == 17) break;
            Store.NewsMark m = new Store.NewsMark();
            m.memberId = "10002";
            m.newsId = n.newsId;
            server.store.newsCollects.add(m);
        }
        MineNewsActivity activity = mine(0);
        assertTrue(visibleTexts(activity).contains("我的收藏"));
        RecyclerView list = activity.findViewById(R.id.newsListView);
        assertEventually("first page", () -> rows(list).size() == 15);
        // Newest first means the last mark added, index 16, is row 0. 17 marks give pages of 15
        // and 2, and a further scroll adds nothing.
        assertEquals(server.store.newsCollects.get(16).newsId, ((NewsEntity) rows(list).get(0)).getNewsId());
        scrollToEnd(list);
        assertEventually("second page", () -> rows(list).size() == 17);
        scrollToEnd(list);
        settle(500);
        assertEquals(17, rows(list).size());
    }

    @Test
    public void historyListsReadArticlesLastReadFirst() {
        login(user("10002"));
        // Each read is awaited until the server records it, so n_tech_02 is known to be read
        // before n_fin_01.
        launch(NewsDetailActivity.class, detailIntent("n_tech_02", "20001"));
        assertEventually("read", () -> server.store.newsHistory.size() == 1);
        launch(NewsDetailActivity.class, detailIntent("n_fin_01", "20001"));
        assertEventually("read", () -> server.store.newsHistory.size() == 2);
        MineNewsActivity activity = mine(1);
        assertTrue(visibleTexts(activity).contains("浏览历史"));
        RecyclerView list = activity.findViewById(R.id.newsListView);
        assertEventually("history", () -> rows(list).size() == 2);
        // The article read last, n_fin_01, comes first and n_tech_02 second.
        assertEquals("央行发布最新货币政策报告", ((NewsEntity) rows(list).get(0)).getNewsTitle());
        assertEquals("智能门禁系统升级支持人脸识别", ((NewsEntity) rows(list).get(1)).getNewsTitle());
    }
}
