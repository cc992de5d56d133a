/*
 * Drives the news detail screen for article n_comm_01 by author 20001 against the stub server's
 * store: related news, paged comments, collect, like and follow with their undo, a guest sent to
 * login, the comment dialog fragment across recreation, commenting, replying and deleting, reply
 * paging and sharing. open() launches the screen and waits for the article body; send() fills the
 * dialog fragment tagged comment; holderAt() scrolls until a row exists. Checks read both visible
 * texts and the store's lists, which change as the screen calls the stub.
 */
package com.dortanor.zd_news;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.zd_common.bean.NewsEntity;
import com.dortanor.zd_common.dialog.TipsDialog;
import com.dortanor.zd_news.activity.NewsDetailActivity;
import com.dortanor.zd_user.activity.LoginActivity;
import com.dortanor.zd_video.bean.CommentBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Store;

import static org.junit.Assert.*;

/** The article with related news and paged comments; collect, like, follow; comment, reply, delete; share. */
public class NewsDetailTest extends NewsTestBase {

    private static final String NEWS = "n_comm_01", AUTHOR = "20001";

    private static NewsDetailActivity open() {
        // detailIntent carries the news id and the author id. The wait is on the body text, which
        // ends in 。 unlike the title.
        NewsDetailActivity detail = launch(NewsDetailActivity.class, detailIntent(NEWS, AUTHOR));
        assertEventually("article", () -> visibleTexts(detail).contains("社区垃圾分类积分兑换活动开始报名。"));
        return detail;
    }

    private static RecyclerView comments(NewsDetailActivity detail) {
        return detail.findViewById(R.id.rvComment);
    }

    private static boolean has(List<Store.NewsMark> marks, String memberId) {
        // True when a mark belongs to this member for this test's article; marks on other articles
        // are ignored.
        for (Store.NewsMark m : marks) if (m.memberId.equals(memberId) && m.newsId.equals(NEWS)) return true;
        return false;
    }

    /** Types into the comment dialog and sends. */
    private static void send(NewsDetailActivity detail, String text) {
        // The dialog exists only after the fragment is added, so this waits and settles before
        // reading getDialog().
        assertEventually("comment dialog", () -> detail.getSupportFragmentManager().findFragmentByTag("comment") != null);
        settle(100);
        Dialog d = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
        ((EditText) d.findViewById(R.id.etComment)).setText(text);
        // The text is set whole and sent with tvSend.
        click(d.findViewById(R.id.tvSend));
    }

    @Test
    public void articleRelatedNewsAndCommentPages() {
        login(user("10002"));
        NewsDetailActivity detail = open();
        List<String> shown = visibleTexts(detail);
        assertTrue(shown.contains("社区垃圾分类积分兑换活动开始报名"));
        assertTrue(shown.contains("社区新资讯"));
        assertTrue(shown.contains("关注"));
        // related news are asked for this article's id: others of its channel
        RecyclerView more = detail.findViewById(R.id.rvMoreNews);
        // Five related items are loaded for this article's id, none of them the article itself.
        // The first title checks their order.
        assertEventually("related news", () -> rows(more).size() == 5);
        for (Object o : rows(more)) assertNotEquals(NEWS, ((NewsEntity) o).getNewsId());
        assertEquals("社区邻里节文艺汇演圆满落幕", ((NewsEntity) rows(more).get(0)).getNewsTitle());
        // comments: page 1, then page 2 once, then no more
        RecyclerView list = comments(detail);
        // 15 comments come on the first page and 2 more after scrolling to the end. A second
        // scroll adds none, and 17 distinct ids over 17 rows shows that no page was appended
        // twice.
        assertEventually("first comment page", () -> rows(list).size() == 15);
        scrollToEnd(list);
        assertEventually("second page", () -> rows(list).size() == 17);
        scrollToEnd(list);
        settle(500);
        Set<String> ids = new HashSet<>();
        for (Object o : rows(list)) ids.add(((CommentBean) o).getCommentsId());
        assertEquals(17, ids.size());
        assertEquals(17, rows(list).size());
        // Opening the article as member 10002 records a history mark.
        assertTrue("history", has(server.store.newsHistory, "10002"));
    }

    @Test
    public void collectLikeAndFollowAreStoredAndUndone() {
        login(user("10002"));
        NewsDetailActivity detail = open();
        // Each tap is stored as a mark or follow in the store, and following also switches the
        // button text to 已关注.
        click(detail.findViewById(R.id.ivFavor));
        assertEventually("collected", () -> has(server.store.newsCollects, "10002"));
        click(detail.findViewById(R.id.ivLike));
        assertEventually("liked", () -> has(server.store.newsLikes, "10002"));
        TextView follow = detail.findViewById(R.id.focust_detail_bt);
        click(follow);
        assertEventually("followed", () -> "已关注".equals(follow.getText().toString()));
        assertEquals(1, server.store.follows.size());
        assertEquals(AUTHOR, server.store.follows.get(0).focusMemberId);

        // a second visit reads the state back and undoes it
        NewsDetailActivity again = open();
        TextView follow2 = again.findViewById(R.id.focust_detail_bt);
        assertEventually("follow state", () -> "已关注".equals(follow2.getText().toString()));
        // The collect state is checked through the resource that the favor icon's background was
        // made from.
        assertEventually("collect state", () -> org.robolectric.Shadows.shadowOf(again.findViewById(R.id.ivFavor).getBackground())
                .getCreatedFromResId() == R.mipmap.favorited);
        click(again.findViewById(R.id.ivFavor));
        assertEventually("uncollected", () -> !has(server.store.newsCollects, "10002"));
        click(again.findViewById(R.id.ivLike));
        assertEventually("unliked", () -> !has(server.store.newsLikes, "10002"));
        click(follow2);
        assertEventually("unfollowed", () -> "关注".equals(follow2.getText().toString()));
        assertTrue(server.store.follows.isEmpty());
    }

    @Test
    public void guestReadsCommentsButIsSentToLoginToCollect() {
        // With no login, comments still load, but collecting starts LoginActivity and stores
        // nothing.
        NewsDetailActivity detail = open();
        RecyclerView list = comments(detail);
        assertEventually("comments", () -> rows(list).size() == 15);
        // Adapter position 1 is the first comment below the header. Laying it out puts its texts
        // among the visible ones.
        holderAt(list, 1);
        assertTrue(visibleTexts(detail).contains("第17条评论：活动很有意义，支持！"));
        assertTrue(visibleTexts(detail).contains("李四"));
        click(detail.findViewById(R.id.ivFavor));
        started(LoginActivity.class);
        assertTrue(server.store.newsCollects.isEmpty());
    }

    @Test
    public void theCommentDialogOutlivesTheScreensRecreation() {
        login(user("10002"));
        // An ActivityController is used so that c.get() returns the screen rebuilt by recreate().
        // The fragment tagged comment must be restored into the new fragment manager.
        ActivityController<NewsDetailActivity> c = Robolectric.buildActivity(NewsDetailActivity.class, detailIntent(NEWS, AUTHOR)).setup();
        NewsDetailActivity detail = c.get();
        assertEventually("article", () -> visibleTexts(detail).contains("社区垃圾分类积分兑换活动开始报名。"));
        // The 写评论... bar is found by its text and opens the comment dialog.
        click(findText(detail.getWindow().getDecorView(), "写评论..."));
        assertEventually("comment dialog", () -> detail.getSupportFragmentManager().findFragmentByTag("comment") != null);
        c.recreate();
        settle(100);
        assertNotNull(c.get().getSupportFragmentManager().findFragmentByTag("comment"));
    }

    @Test
    public void commentReplyAndDeleteOwnComment() {
        login(user("10002"));
        NewsDetailActivity detail = open();
        RecyclerView list = comments(detail);
        assertEventually("comments", () -> rows(list).size() == 15);
        // (the related rows of the header hold a tvComment too: the bar's is found by its text)
        click(findText(detail.getWindow().getDecorView(), "写评论..."));
        // The store holds 33 comments before this, so the new one lands at index 33 and the count
        // becomes 34. The surrounding spaces are trimmed to 写得好, and the comment is listed first.
        send(detail, "  写得好  ");
        assertEventually("stored", () -> server.store.newsComments.size() == 34);
        Store.NewsComment mine = server.store.newsComments.get(33);
        assertEquals("写得好", mine.comments);
        assertEquals("10002", mine.memberId);
        // rows() leaves out the header, so rows index 0 is adapter position 1, the position that
        // clickRowChild and holderAt use below.
        assertEventually("shown first", () -> "写得好".equals(((CommentBean) rows(list).get(0)).getComments()));

        // reply in the sheet
        clickRowChild(list, 1, R.id.llReComment);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("0条回复", ((TextView) sheet.findViewById(R.id.tvReplayNum)).getText().toString());
        click(sheet.findViewById(R.id.tvReplay));
        send(detail, "同意楼主");
        assertEventually("reply stored", () -> server.store.newsComments.size() == 35);
        assertEquals(mine.commentsId, server.store.newsComments.get(34).parentCommentsId);
        RecyclerView replies = sheet.findViewById(R.id.repComment);
        assertEventually("reply shown", () -> rows(replies).size() == 1);
        sheet.dismiss();

        // delete after confirming; others' comments have no delete
        // the third comment is c_16 by 张三: no delete
        assertNotEquals(View.VISIBLE, holderAt(list, 3).itemView.findViewById(R.id.delComment).getVisibility());
        // Delete shows only on the member's own row: position 1 is the new comment, while position
        // 3 belongs to another author.
        View delete = holderAt(list, 1).itemView.findViewById(R.id.delComment);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // The confirmation is a TipsDialog fragment found among the screen's fragments; the last
        // one found is used.
        DialogFragment tips = null;
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof TipsDialog) tips = (TipsDialog) f;
        }
        assertNotNull(tips);
        assertTrue(visibleTexts(detail).contains("您确认要删除这个评论吗？"));
        click(tips.getDialog().findViewById(R.id.btn_dialog_tips_determine));
        // Confirming removes the comment from the store, back to 33, and the first row is no
        // longer 写得好.
        assertEventually("deleted", () -> server.store.newsComments.size() == 33);
        assertEventually("row gone", () -> !"写得好".equals(((CommentBean) rows(list).get(0)).getComments()));
    }

    @Test
    public void replySheetPagesReplies() {
        // Member 10001 here. After both pages, adapter position 17 is rows index 16, the last
        // comment, whose sheet announces 16条回复.
        login(user("10001"));
        NewsDetailActivity detail = open();
        RecyclerView list = comments(detail);
        assertEventually("comments", () -> rows(list).size() == 15);
        scrollToEnd(list);
        assertEventually("second page", () -> rows(list).size() == 17);
        clickRowChild(list, 17, R.id.llReComment);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("16条回复", ((TextView) sheet.findViewById(R.id.tvReplayNum)).getText().toString());
        RecyclerView replies = sheet.findViewById(R.id.repComment);
        // Replies page like comments: 15 first, then the 16th after scrolling, in order.
        assertEventually("first replies", () -> rows(replies).size() == 15);
        scrollToEnd(replies);
        assertEventually("last reply", () -> rows(replies).size() == 16);
        assertEquals("第16条回复：同意", ((CommentBean) rows(replies).get(15)).getComments());
    }

    @Test
    public void shareOffersWeChatWhichIsNotInstalled() {
        NewsDetailActivity detail = open();
        // ivRightTwo opens the share dialog. Choosing 微信好友 while WeChat is absent gives a toast
        // instead of a share.
        click(detail.findViewById(R.id.ivRightTwo));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(findText(share.getWindow().getDecorView(), "微信好友"));
        assertEventually("toast", () -> "您还没有安装微信".equals(lastToast()));
    }

    /** The row at adapter position (header included), scrolled into view. */
    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        // scrolled again until laid out: a later answer (the header's related news) may lay the list out anew
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // Scrolls again on each poll, because a later load may lay the list out anew and drop the
        // holder. The one-element array carries the holder out of the lambda.
        assertEventually("row " + position, () -> {
            list.scrollToPosition(position);
            return (holder[0] = list.findViewHolderForAdapterPosition(position)) != null;
        });
        return holder[0];
    }

    /**
     * Taps a child view of the row at this adapter position, with the header counted.
     */
    private static void clickRowChild(RecyclerView list, int position, int id) {
        click(holderAt(list, position).itemView.findViewById(id));
    }
}
