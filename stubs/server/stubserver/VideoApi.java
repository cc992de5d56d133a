package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** zd_video (base news/): video detail, related videos, the short videos of a strip (news of type 3). */
class VideoApi {

    static void register(StubServer s) {
        Store st = s.store;
        s.route("GET", "news", "newsVaas/newsInfo", req -> {
            Store.News n = NewsApi.news(st, req.param("newsId"));
            Store.User reader = st.userByToken(req.token);
            if (reader != null) NewsApi.mark(st.newsHistory, reader.memberId, n.newsId, true);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("newsId", n.newsId);
            info.put("newsTitle", n.newsTitle);
            info.put("feedTitle", n.feedTitle);
            info.put("newsImgs", NewsApi.jsonUrls(s, n.newsImgs));
            info.put("newsContent", NewsApi.jsonUrls(s, n.newsContent));
            info.put("videoThumb", n.videoThumb);
            info.put("channelId", n.channelId);
            info.put("newsType", String.valueOf(n.newsType));
            Store.User a = NewsApi.user(st, n.newsAuthorId);
            Map<String, Object> author = new LinkedHashMap<>();
            author.put("memberId", n.newsAuthorId);
            author.put("nickname", a == null ? "" : a.nickname);
            author.put("icon", a == null ? "" : a.icon);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("newsInfo", info);
            detail.put("newsAuthor", author);
            return detail;
        });
        // Related videos: the other videos of the same channel, newest first.
        s.route("GET", "news", "newsVaas/moreNews", req -> {
            Store.News news = NewsApi.news(st, req.param("newsId"));
            List<Store.News> more = new ArrayList<>();
            for (Store.News n : NewsApi.channel(st, news.channelId)) {
                if (!n.newsId.equals(news.newsId) && n.newsType == 2 && more.size() < 5) more.add(n);
            }
            return NewsApi.entities(s, more);
        });
        // The short videos of the strip that holds (or is) newsId; an empty newsId gives those of every strip.
        s.route("GET", "news", "newsVaas/ugcNewsList", req -> {
            String newsId = req.param("newsId") == null ? "" : req.param("newsId");
            if (!newsId.isEmpty()) NewsApi.news(st, newsId);
            List<Store.News> list = new ArrayList<>();
            for (Store.News strip : st.news) {
                if (strip.newsType != 3) continue;
                if (newsId.isEmpty() || strip.newsId.equals(newsId) || strip.listNews.contains(newsId)) {
                    for (String id : strip.listNews) {
                        Store.News n = NewsApi.news(st, id);
                        if (!list.contains(n)) list.add(n);
                    }
                }
            }
            return NewsApi.entities(s, list);
        });
    }
}
