package stubserver;

import com.google.gson.Gson;

import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's state: loaded from seed.json, then changed by the requests. Tests may read and change it. */
public class Store {

    public static class User {
        public String memberId, username, nickname, phone, icon, isMerchant, token;
        /** Wallet (zd_user): balance in yuan, coins, pay password (MD5), bound WeChat openid and Alipay account. */
        public BigDecimal accountBalance = BigDecimal.ZERO;
        public int pointsBalance;
        public String payPass, wxOpenId, aliPayAccount, aliPayName;
        /** One-shot passes: pay password verified (for a withdrawal), SMS code checked (for changing the pay password). */
        public boolean payChecked, codeChecked;
    }

    public static class AppVersion {
        public String versionType;
        public int versionNumber;
        public String versionName, versionUrl, versionText;
        public int versionForced, versionState;
    }

    public static class Ad {
        public String advertType, advertUrl, advertImgs;
    }

    public static class House {
        public String memberId, houseId, buildingId, houseUnit, houseName, alternate1;
    }

    /** News (zd_news): newsImgs and newsContent are lists here, JSON strings on the wire; listNews holds newsIds. */
    public static class News {
        public String newsId, channelId, newsAuthorId, newsTitle, feedTitle, videoThumb, videoPlayUrl;
        public int newsType, topType, imgType, videoDuration;
        public long releaseTime;
        public List<String> newsImgs = new ArrayList<>(), newsContent = new ArrayList<>(), listNews = new ArrayList<>();
    }

    public static class NewsChannel {
        public String channelId, value;
    }

    /** A comment; a reply has parentCommentsId. createTime in seconds. */
    public static class NewsComment {
        public String commentsId, newsId, memberId, comments, newsType, atCommentsId, parentCommentsId;
        public int commentsType, supportNum;
        public long createTime;
    }

    /** A member's collect / like / history entry for one news, newest last. */
    public static class NewsMark {
        public String memberId, newsId;
        public long time;
    }

    /** memberId follows focusMemberId. */
    public static class Follow {
        public String memberId, focusMemberId;
    }

    public List<AppVersion> versions = new ArrayList<>();
    public List<NewsChannel> newsChannels = new ArrayList<>();
    /** memberId -> that member's own channel list; other members and guests get newsChannels. */
    public Map<String, List<NewsChannel>> memberChannels = new HashMap<>();
    public List<News> news = new ArrayList<>();
    public List<NewsComment> newsComments = new ArrayList<>();
    public List<NewsMark> newsCollects = new ArrayList<>(), newsLikes = new ArrayList<>(), newsHistory = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    /** "memberId/channelId" -> views recorded (news/recordUsersNewsUsageHabits). */
    public Map<String, Integer> newsChannelViews = new HashMap<>();
    /** "token/channelId" -> position of the next newsVaas/newsList batch. */
    public Map<String, Integer> newsFeedCursors = new HashMap<>();
    public List<Ad> ads = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<House> houses = new ArrayList<>();
    /** zd_user: coin options, wallet records, recharge orders, withdrawals, the WeChat accounts of the WeChat stand-in. */
    public UserApi.State wallet = new UserApi.State();
    /** zd_estate: door service catalogue and records, own backend areas and door records. */
    public EstateApi.State estate = new EstateApi.State();
    /** zd_hongbao: packets, claims, coupons received, uploads. */
    public HongbaoApi.State hongbao = new HongbaoApi.State();
    /** zd_mall: mall users, stores, categories, goods, carts, regions. */
    public MallApi.State mall = new MallApi.State();
    /** phone -> last SMS code sent. */
    public Map<String, String> smsCodes = new HashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Reads the seed: system property "zd.seed", else stubs/server/seed.json under the working directory. */
    public static Store load() {
        Path path = Paths.get(System.getProperty("zd.seed", "stubs/server/seed.json"));
        try (Reader in = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Store.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed " + path.toAbsolutePath(), e);
        }
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    /** The SMS gateway stand-in: a random 6-digit code per request, kept per phone and printed to the log. */
    public String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + " -> " + code);
        return code;
    }
}
