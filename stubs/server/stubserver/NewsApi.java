/*
 * Registers the handlers of the news-api and zdzx-focusmember services on a StubServer, all of
 * them reading and changing the shared Store lists of news, comments, marks and follows. Lookups
 * go through news() and comment(), which throw ApiError 500 for an unknown id, and member routes
 * call req.user(), which fails with code 700 when the token resolves to no user. Collect, like and
 * history marks are kept newest last by mark() and read back in reverse by marks(), and reading an
 * article through news/newsInfo adds a history mark only when the token resolves to a user.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** zd_news (base news-api/): channels, feeds, search, article, comments, collect/like/history; follows (zdzx-focusmember). */
class NewsApi {

    static final String RECOMMENDED = "news_recommended";

    static void register(StubServer s) {
        Store st = s.store;
        s.route("GET", "news-api", "newsVaas/channelList", req -> st.memberChannels.getOrDefault(req.param("memberId"), st.newsChannels));
        s.route("GET", "news-api", "newsVaas/newsList", req -> {
            String channelId = req.param("channelId");
            List<Store.News> all = channel(st, channelId);
            // No page parameter: the feed hands each client the next batch and starts a new round at the end.
            String key = (req.token == null ? "" : req.token) + "/" + channelId;
            int from = st.newsFeedCursors.getOrDefault(key, 0);
            if (from >= all.size()) from = 0;
            int to = Math.min(all.size(), from + req.intParam("pageSize", 15));
            st.newsFeedCursors.put(key, to);
            return entities(s, all.subList(from, to));
        });
        s.route("GET", "news-api", "newsVaas/search", req -> {
            String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
            if (keyword.isEmpty()) throw new StubServer.ApiError(500, "请输入搜索内容");
            Pattern p = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Store.News n : channel(st, RECOMMENDED)) {
                if (!p.matcher(n.newsTitle).find()) continue;
                Map<String, Object> e = entity(s, n);
                e.put("newsTitle", p.matcher(n.newsTitle).replaceAll(m -> "<font color='#E64340'>" + Matcher.quoteReplacement(m.group()) + "</font>"));
                hits.add(e);
            }
            return StubServer.page(hits, req.intParam("pageNum", 1), req.intParam("pageSize", 15)).get("list");
        });
        s.route("GET", "news-api", "newsVaas/moreNews", req -> {
            Store.News news = news(st, req.param("newsId"));
            List<Store.News> more = new ArrayList<>();
            for (Store.News n : channel(st, news.channelId)) {
                if (!n.newsId.equals(news.newsId) && n.newsType != 3 && more.size() < 5) more.add(n);
            }
            return entities(s, more);
        });
        s.route("GET", "news-api", "news/newsInfo", req -> {
            Store.News n = news(st, req.param("newsId"));
            Store.User reader = st.userByToken(req.token);
            if (reader != null) mark(st.newsHistory, reader.memberId, n.newsId, true);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("newsId", n.newsId);
            info.put("newsTitle", n.newsTitle);
            info.put("feedTitle", n.feedTitle);
            info.put("newsImgs", jsonUrls(s, n.newsImgs));
            info.put("newsContent", jsonUrls(s, n.newsContent));
            info.put("videoThumb", n.videoThumb);
            info.put("channelId", n.channelId);
            info.put("newsType", String.valueOf(n.newsType));
            Store.User a = user(st, n.newsAuthorId);
            Map<String, Object> author = new LinkedHashMap<>();
            author.put("memberId", n.newsAuthorId);
            author.put("nickname", a == null ? "" : a.nickname);
            author.put("icon", a == null ? "" : a.icon);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("newsInfo", info);
            detail.put("newsAuthor", author);
            return detail;
        });
        s.route("GET", "news-api", "news/recordUsersNewsUsageHabits", req -> {
            String key = req.user().memberId + "/" + req.param("channelId");
            st.newsChannelViews.merge(key, 1, Integer::sum);
            return null;
        });

        s.route("GET", "news-api", "comment/page/{newsId}", req -> {
            news(st, req.param("newsId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.newsComments.size() - 1; i >= 0; i--) {
                Store.NewsComment c = st.newsComments.get(i);
                if (c.newsId.equals(req.param("newsId")) && empty(c.parentCommentsId)) list.add(comment(st, c));
            }
            return StubServer.page(list, req.intParam("pageNum", 1), req.intParam("pageSize", 15));
        });
        s.route("GET", "news-api", "comment/replyList/{commentsId}", req -> {
            comment(st, req.param("commentsId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.NewsComment c : st.newsComments) {
                if (req.param("commentsId").equals(c.parentCommentsId)) list.add(comment(st, c));
            }
            return StubServer.page(list, req.intParam("pageNum", 1), req.intParam("pageSize", 15));
        });
        s.route("POST", "news-api", "comment/add", req -> {
            Store.User u = req.user();
            Store.NewsComment c = req.body(Store.NewsComment.class);
            if (c == null || empty(c.comments) || empty(c.comments.trim())) throw new StubServer.ApiError(500, "评论内容不能为空");
            news(st, c.newsId);
            if (!empty(c.parentCommentsId)) comment(st, c.parentCommentsId);
            c.commentsId = UUID.randomUUID().toString().replace("-", "");
            c.memberId = u.memberId;
            c.comments = c.comments.trim();
            c.createTime = System.currentTimeMillis() / 1000;
            c.supportNum = 0;
            st.newsComments.add(c);
            return "评论成功";
        });
        s.route("POST", "news-api", "comment/delete/{commentsId}", req -> {
            Store.User u = req.user();
            Store.NewsComment c = comment(st, req.param("commentsId"));
            if (!u.memberId.equals(c.memberId)) throw new StubServer.ApiError(500, "只能删除自己的评论");
            st.newsComments.removeIf(x -> x == c || c.commentsId.equals(x.parentCommentsId));
            return "删除成功";
        });

        s.route("POST", "news-api", "myNews/collect/add/{newsId}", req -> {
            mark(st.newsCollects, req.user().memberId, news(st, req.param("newsId")).newsId, true);
            return "收藏成功";
        });
        s.route("POST", "news-api", "myNews/collect/del/{newsId}", req -> {
            mark(st.newsCollects, req.user().memberId, req.param("newsId"), false);
            return "取消收藏";
        });
        s.route("POST", "news-api", "myNews/like/add/{newsId}/{newsAuthorId}", req -> {
            mark(st.newsLikes, req.user().memberId, news(st, req.param("newsId")).newsId, true);
            return "点赞成功";
        });
        s.route("POST", "news-api", "myNews/like/del/{newsId}", req -> {
            mark(st.newsLikes, req.user().memberId, req.param("newsId"), false);
            return "取消点赞";
        });
        s.route("GET", "news-api", "myNews/info/{newsId}", req -> {
            String memberId = req.user().memberId;
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("collect", marked(st.newsCollects, memberId, req.param("newsId")));
            res.put("like", marked(st.newsLikes, memberId, req.param("newsId")));
            return res;
        });
        s.route("GET", "news-api", "myNews/collect/page", req -> marks(s, st.newsCollects, req));
        s.route("GET", "news-api", "myNews/history/page", req -> marks(s, st.newsHistory, req));

        s.route("POST", "zdzx-focusmember", "attention/fans/add/{memberId}", req -> {
            Store.User u = req.user();
            String target = req.param("memberId");
            if (user(st, target) == null) throw new StubServer.ApiError(500, "用户不存在");
            if (u.memberId.equals(target)) throw new StubServer.ApiError(500, "不能关注自己");
            if (!follows(st, u.memberId, target)) {
                Store.Follow f = new Store.Follow();
                f.memberId = u.memberId;
                f.focusMemberId = target;
                st.follows.add(f);
            }
            return "关注成功";
        });
        s.route("POST", "zdzx-focusmember", "attention/fans/delete/{memberId}", req -> {
            String memberId = req.user().memberId;
            st.follows.removeIf(f -> f.memberId.equals(memberId) && f.focusMemberId.equals(req.param("memberId")));
            return "取消关注";
        });
        s.route("GET", "zdzx-focusmember", "attention/fans/is/{memberId}", req ->
                String.valueOf(follows(st, req.user().memberId, req.param("memberId"))));
    }

    /** The news of a channel (all news for the recommended one): top news first, then the newest. */
    static List<Store.News> channel(Store st, String channelId) {
        List<Store.News> list = new ArrayList<>();
        for (Store.News n : st.news) {
            if (RECOMMENDED.equals(channelId) || n.channelId.equals(channelId)) list.add(n);
        }
        list.sort(Comparator.comparingInt((Store.News n) -> n.topType == 2 ? 0 : 1)
                .thenComparing(Comparator.comparingLong((Store.News n) -> n.releaseTime).reversed()));
        return list;
    }

    static Store.News news(Store st, String newsId) {
        for (Store.News n : st.news) if (n.newsId.equals(newsId)) return n;
        throw new StubServer.ApiError(500, "新闻不存在");
    }

    static Store.User user(Store st, String memberId) {
        for (Store.User u : st.users) if (u.memberId.equals(memberId)) return u;
        return null;
    }

    static boolean follows(Store st, String memberId, String focusMemberId) {
        for (Store.Follow f : st.follows) {
            if (f.memberId.equals(memberId) && f.focusMemberId.equals(focusMemberId)) return true;
        }
        return false;
    }

    static List<Map<String, Object>> entities(StubServer s, List<Store.News> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.News n : list) out.add(entity(s, n));
        return out;
    }

    /** The NewsEntity shape: newsAuthor is the author's nickname, newsImgs a JSON string, commentCount counted. */
    static Map<String, Object> entity(StubServer s, Store.News n) {
        Map<String, Object> e = new LinkedHashMap<>();
        Store.User a = user(s.store, n.newsAuthorId);
        int comments = 0;
        for (Store.NewsComment c : s.store.newsComments) if (c.newsId.equals(n.newsId)) comments++;
        e.put("newsId", n.newsId);
        e.put("newsAuthorId", n.newsAuthorId);
        e.put("newsType", n.newsType);
        e.put("topType", n.topType);
        e.put("imgType", n.imgType);
        e.put("newsTitle", n.newsTitle);
        e.put("feedTitle", n.feedTitle);
        e.put("newsAuthor", a == null ? "" : a.nickname);
        e.put("newsImgs", jsonUrls(s, n.newsImgs));
        e.put("commentCount", comments);
        e.put("releaseTime", n.releaseTime);
        e.put("videoThumb", n.videoThumb);
        e.put("videoDuration", n.videoDuration);
        e.put("videoPlayUrl", n.videoPlayUrl);
        List<Map<String, Object>> children = new ArrayList<>();
        for (String id : n.listNews) children.add(entity(s, news(s.store, id)));
        e.put("listNews", children);
        return e;
    }

    /** A JSON array string; the stand-in's own "/files/" paths made absolute (plain strings are made so on output). */
    static String jsonUrls(StubServer s, List<String> items) {
        List<String> out = new ArrayList<>();
        for (String i : items) out.add(i.startsWith("/files/") ? s.url() + i : i);
        return StubServer.GSON.toJson(out);
    }

    static Store.NewsComment comment(Store st, String commentsId) {
        for (Store.NewsComment c : st.newsComments) if (c.commentsId.equals(commentsId)) return c;
        throw new StubServer.ApiError(500, "评论不存在");
    }

    static Map<String, Object> comment(Store st, Store.NewsComment c) {
        Store.User u = user(st, c.memberId);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("memberId", c.memberId);
        user.put("nickname", u == null ? "" : u.nickname);
        user.put("icon", u == null ? "" : u.icon);
        int replies = 0;
        for (Store.NewsComment r : st.newsComments) if (c.commentsId.equals(r.parentCommentsId)) replies++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentsId", c.commentsId);
        m.put("comments", c.comments);
        m.put("supportNum", c.supportNum);
        m.put("replyNum", replies);
        m.put("createTime", c.createTime);
        m.put("user", user);
        return m;
    }

    /** Adds (moved to the newest) or removes the member's mark on a news. */
    static void mark(List<Store.NewsMark> marks, String memberId, String newsId, boolean add) {
        marks.removeIf(m -> m.memberId.equals(memberId) && m.newsId.equals(newsId));
        if (add) {
            Store.NewsMark m = new Store.NewsMark();
            m.memberId = memberId;
            m.newsId = newsId;
            m.time = System.currentTimeMillis();
            marks.add(m);
        }
    }

    static boolean marked(List<Store.NewsMark> marks, String memberId, String newsId) {
        for (Store.NewsMark m : marks) if (m.memberId.equals(memberId) && m.newsId.equals(newsId)) return true;
        return false;
    }

    /** The member's marked news as a ListRes page, newest first. */
    static Map<String, Object> marks(StubServer s, List<Store.NewsMark> marks, StubServer.Req req) {
        String memberId = req.user().memberId;
        List<Store.News> list = new ArrayList<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            if (marks.get(i).memberId.equals(memberId)) list.add(news(s.store, marks.get(i).newsId));
        }
        return StubServer.page(entities(s, list), req.intParam("pageNum", 1), req.intParam("pageSize", 15));
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
