package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;

/**
 * zd_user (zdzx-user): SMS and WeChat login, phone binding, pay password, wallet, coins, withdrawals; follow lists and
 * counts (zdzx-focusmember). The WeChat app's part (authorising an account, handing a code to the app) is played by
 * {@link State#wxAuthorize}.
 */
public class UserApi {

    public static class PointsConfig {
        public String pointsConfigId, pointsPrice, pointsAmount;
    }

    /** A wallet record: kind "balance" (amount in yuan) or "points" (coins), amount signed. */
    public static class Record {
        public String memberId, kind, amount, remark, createTime;
    }

    public static class Order {
        public String orderNo, memberId, pointsConfigId, payAmount, status;
        public int payType;
    }

    public static class Withdrawal {
        public String memberId, amount, fee, aliPayAccount, aliPayName, createTime;
        public int withdrawType;
    }

    public static class WxAccount {
        public String openId, nickname, icon;
    }

    public static class State {
        public List<PointsConfig> pointsConfigs = new ArrayList<>();
        public String pointsText = "", withdrawRate = "0";
        public List<Record> records = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();
        public List<WxAccount> wxAccounts = new ArrayList<>();
        /** WeChat auth code -> openId, single use. */
        public Map<String, String> wxCodes = new HashMap<>();

        /** The WeChat app authorising one of its accounts: a fresh code for SendAuth.Resp. */
        public String wxAuthorize(String openId) {
            String code = "wx" + Long.toHexString(RANDOM.nextLong());
            // Codes stored here never expire; they are dropped only when a login or bind consumes
            // them, whereas real WeChat auth codes also lapse after a short time.
            wxCodes.put(code, openId);
            return code;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        Store st = s.store;
        String U = "zdzx-user";

        s.route("GET", U, "app/code/{phone}", req -> {
            String phone = req.param("phone");
            if (!phone.matches("1[3-9]\\d{9}")) throw new ApiError(500, "手机号格式错误");
            st.sendSms(phone);
            return "验证码已发送";
        });
        s.route("POST", U, "app/login", req -> {
            Map<?, ?> b = req.body(Map.class);
            String phone = str(b, "username");
            checkCode(st, phone, str(b, "password"));
            Store.User u = byPhone(st, phone);
            if (u == null) {
                u = newUser(st, "用户" + phone.substring(phone.length() - 4), "");
                u.username = phone;
                u.phone = phone;
            }
            return entity(u);
        });
        s.route("POST", U, "app/wxLogin", req -> {
            String openId = st.wallet.wxCodes.remove(str(req.body(Map.class), "code"));
            if (openId == null) throw new ApiError(500, "微信授权失败");
            for (Store.User u : st.users) if (openId.equals(u.wxOpenId)) return entity(u);
            for (WxAccount a : st.wallet.wxAccounts) {
                if (a.openId.equals(openId)) {
                    Store.User u = newUser(st, a.nickname, a.icon);
                    u.wxOpenId = openId;
                    return entity(u);
                }
            }
            throw new ApiError(500, "微信授权失败");
        });
        s.route("POST", U, "member/bindPhone", req -> {
            Store.User u = req.user();
            Map<?, ?> b = req.body(Map.class);
            String phone = str(b, "username");
            checkCode(st, phone, str(b, "password"));
            Store.User other = byPhone(st, phone);
            if (other != null && other != u) throw new ApiError(500, "该手机号已绑定其他账号");
            u.phone = phone;
            u.username = phone;
            return "绑定成功";
        });

        s.route("GET", U, "member/validMemberPayPass", req -> req.user().payPass != null);
        s.route("POST", U, "member/checkPhoneCode", req -> {
            Store.User u = req.user();
            Map<?, ?> b = req.body(Map.class);
            if (!str(b, "phone").equals(u.phone)) throw new ApiError(500, "手机号与账号不符");
            checkCode(st, u.phone, str(b, "code"));
            u.codeChecked = true;
            return "验证成功";
        });
        s.route("POST", U, "member/setMemberPayPass", req -> {
            Store.User u = req.user();
            Map<?, ?> b = req.body(Map.class);
            String payPass = str(b, "payPass");
            if (Boolean.TRUE.equals(b.get("isPay"))) {
                if (u.payPass == null) throw new ApiError(500, "请先设置支付密码");
                if (!u.payPass.equalsIgnoreCase(payPass)) throw new ApiError(500, "支付密码错误");
                u.payChecked = true;
                return "验证成功";
            }
            if (!payPass.matches("[0-9a-fA-F]{32}")) throw new ApiError(500, "支付密码格式错误");
            if (u.payPass != null && !u.codeChecked) throw new ApiError(500, "请先验证手机号");
            u.payPass = payPass;
            u.codeChecked = false;
            return "设置成功";
        });
        s.route("GET", U, "member/getMember", req -> {
            Store.User u = req.user();
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("alipayAccount", u.aliPayAccount);
            res.put("alipayName", u.aliPayName);
            return res;
        });

        s.route("GET", U, "wallet/ownWallet", req -> {
            Store.User u = req.user();
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("memberId", u.memberId);
            res.put("accountBalance", money(u.accountBalance));
            res.put("pointsBalance", String.valueOf(u.pointsBalance));
            return res;
        });
        s.route("GET", U, "memberAccount/getAccountMember", req -> {
            Store.User u = req.user();
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("memberId", u.memberId);
            res.put("accountBalance", money(u.accountBalance));
            res.put("pointsBalance", String.valueOf(u.pointsBalance));
            return res;
        });
        s.route("POST", U, "wallet/balanceDetail", req -> records(st.wallet, req, "balance", "amount"));
        s.route("POST", U, "wallet/pointsDetail", req -> records(st.wallet, req, "points", "pointsAmount"));

        s.route("GET", U, "wallet/getPointsConfigList", req -> st.wallet.pointsConfigs);
        s.route("GET", U, "wallet/getPointsTextConfig", req -> st.wallet.pointsText);
        s.route("POST", U, "wallet/rechargePoints", req -> {
            Store.User u = req.user();
            Map<?, ?> b = req.body(Map.class);
            PointsConfig c = null;
            for (PointsConfig p : st.wallet.pointsConfigs) if (p.pointsConfigId.equals(str(b, "pointsConfigId"))) c = p;
            if (c == null || new BigDecimal(c.pointsPrice).compareTo(new BigDecimal(str(b, "payAmount"))) != 0) {
                throw new ApiError(500, "充值金额有误");
            }
            int payType = ((Number) b.get("payType")).intValue();
            if (payType != 1 && payType != 2) throw new ApiError(500, "请选择支付方式");
            Order o = new Order();
            o.orderNo = "P" + System.currentTimeMillis() + (st.wallet.orders.size() + 1);
            o.memberId = u.memberId;
            o.pointsConfigId = c.pointsConfigId;
            o.payAmount = c.pointsPrice;
            o.payType = payType;
            o.status = "unpaid";
            st.wallet.orders.add(o);
            if (payType == 2) {
                // The order string carries no sign or sign_type, unlike a real Alipay app-pay
                // order string, which Alipay rejects without them.
                return "app_id=ZD_ALIPAY&method=alipay.trade.app.pay&out_trade_no=" + o.orderNo
                        + "&total_amount=" + c.pointsPrice + "&subject=" + c.pointsAmount + "金币";
            }
            Map<String, Object> pay = new LinkedHashMap<>();
            // The sign is only the hex hashCode of this map, not a signature made with the
            // merchant key as WeChat Pay requires, so it cannot be checked as a real WeChat Pay
            // request would be.
            pay.put("appId", "WECHAT_APP_ID");
            pay.put("partnerId", "ZD_MCH");
            pay.put("prepayId", o.orderNo);
            pay.put("packageMsg", "Sign=WXPay");
            pay.put("nonceStr", Long.toHexString(RANDOM.nextLong()));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", Integer.toHexString(pay.hashCode()));
            return StubServer.GSON.toJson(pay);
        });

        s.route("GET", U, "wallet/isWxBind", req -> req.user().wxOpenId != null);
        s.route("GET", U, "wallet/isAliBind", req -> req.user().aliPayAccount != null);
        s.route("GET", U, "wallet/getwithdrawRate", req -> st.wallet.withdrawRate);
        s.route("POST", U, "wallet/wxBindUser", req -> {
            Store.User u = req.user();
            String openId = st.wallet.wxCodes.remove(str(req.body(Map.class), "code"));
            if (openId == null) throw new ApiError(500, "微信授权失败");
            u.wxOpenId = openId;
            return "绑定成功";
        });
        s.route("POST", U, "wallet/aliBindUser", req -> {
            Store.User u = req.user();
            Map<?, ?> b = req.body(Map.class);
            if (str(b, "aliPayAccount").isEmpty() || str(b, "aliPayName").isEmpty()) {
                throw new ApiError(500, "账号或姓名不能为空");
            }
            u.aliPayAccount = str(b, "aliPayAccount");
            u.aliPayName = str(b, "aliPayName");
            return "绑定成功";
        });
        s.route("POST", U, "wallet/withdrawBalance", req -> {
            Store.User u = req.user();
            Map<?, ?> b = req.body(Map.class);
            if (!u.payChecked) throw new ApiError(500, "请先验证支付密码");
            u.payChecked = false;
            BigDecimal amount = new BigDecimal(str(b, "amount")).setScale(2, RoundingMode.HALF_UP);
            if (amount.signum() <= 0) throw new ApiError(500, "请输入提现金额");
            if (amount.compareTo(u.accountBalance) > 0) throw new ApiError(500, "余额不足");
            int type = ((Number) b.get("withdrawType")).intValue();
            if (type == 1 && u.wxOpenId == null) throw new ApiError(500, "请先绑定微信");
            if (type == 2 && !(u.aliPayAccount != null && u.aliPayAccount.equals(str(b, "aliPayAccount")))) {
                throw new ApiError(500, "请先绑定支付宝");
            }
            if (type != 1 && type != 2) throw new ApiError(500, "请选择提现方式");
            u.accountBalance = u.accountBalance.subtract(amount);
            Withdrawal wd = new Withdrawal();
            wd.memberId = u.memberId;
            wd.amount = money(amount);
            wd.fee = money(amount.multiply(new BigDecimal(st.wallet.withdrawRate)).divide(BigDecimal.valueOf(100)));
            wd.withdrawType = type;
            wd.aliPayAccount = type == 2 ? u.aliPayAccount : null;
            wd.aliPayName = type == 2 ? u.aliPayName : null;
            wd.createTime = LocalDateTime.now().format(TIME);
            st.wallet.withdrawals.add(wd);
            record(st.wallet, u.memberId, "balance", "-" + wd.amount, type == 1 ? "提现到微信" : "提现到支付宝");
            return "提现申请已提交";
        });

        s.route("GET", "zdzx-focusmember", "attention/fans/list", req -> {
            String me = req.user().memberId;
            String nickname = req.param("nickname") == null ? "" : req.param("nickname");
            boolean fans = req.intParam("flag", 0) == 1;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Follow f : st.follows) {
                String other = fans ? (f.focusMemberId.equals(me) ? f.memberId : null) : (f.memberId.equals(me) ? f.focusMemberId : null);
                Store.User o = other == null ? null : NewsApi.user(st, other);
                if (o == null || !o.nickname.contains(nickname)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("memberId", o.memberId);
                item.put("nickname", o.nickname);
                item.put("icon", o.icon);
                item.put("payPass", NewsApi.follows(st, me, o.memberId) ? "1" : "0");
                list.add(item);
            }
            return StubServer.page(list, req.intParam("pageNum", 1), req.intParam("pageSize", 15));
        });
        s.route("GET", "zdzx-focusmember", "attention/own/count", req -> {
            String me = req.user().memberId;
            int publish = 0, focus = 0, fans = 0, praise = 0;
            List<String> mine = new ArrayList<>();
            for (Store.News n : st.news) {
                if (me.equals(n.newsAuthorId)) {
                    publish++;
                    mine.add(n.newsId);
                }
            }
            for (Store.Follow f : st.follows) {
                if (f.memberId.equals(me)) focus++;
                if (f.focusMemberId.equals(me)) fans++;
            }
            for (Store.NewsMark m : st.newsLikes) if (mine.contains(m.newsId)) praise++;
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("nickname", String.valueOf(publish));
            res.put("username", String.valueOf(focus));
            res.put("password", String.valueOf(fans));
            res.put("phone", String.valueOf(praise));
            return res;
        });
    }

    static void checkCode(Store st, String phone, String code) {
        String sent = st.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new ApiError(500, "验证码错误");
        st.smsCodes.remove(phone);
    }

    static Store.User byPhone(Store st, String phone) {
        for (Store.User u : st.users) if (phone.equals(u.phone)) return u;
        return null;
    }

    static Store.User newUser(Store st, String nickname, String icon) {
        long max = 10000;
        for (Store.User u : st.users) max = Math.max(max, Long.parseLong(u.memberId));
        Store.User u = new Store.User();
        u.memberId = String.valueOf(max + 1);
        u.nickname = nickname;
        u.icon = icon;
        u.isMerchant = "0";
        u.username = "";
        st.users.add(u);
        return u;
    }

    /** The login answer (ZDUserEntity); a user without a token gets one. */
    static Map<String, Object> entity(Store.User u) {
        if (u.token == null) u.token = "token-" + Long.toHexString(RANDOM.nextLong());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("memberId", u.memberId);
        info.put("username", u.username);
        info.put("nickname", u.nickname);
        info.put("phone", u.phone);
        info.put("icon", u.icon);
        info.put("isMerchant", u.isMerchant);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("token", u.token);
        res.put("memberInfo", info);
        return res;
    }

    static void record(State w, String memberId, String kind, String amount, String remark) {
        Record r = new Record();
        r.memberId = memberId;
        r.kind = kind;
        r.amount = amount;
        r.remark = remark;
        r.createTime = LocalDateTime.now().format(TIME);
        w.records.add(r);
    }

    /** The member's records of one kind, newest first, paged by the JSON body's pageNum/pageSize. */
    private static Map<String, Object> records(State w, StubServer.Req req, String kind, String amountField) {
        String me = req.user().memberId;
        Map<?, ?> b = req.body(Map.class);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = w.records.size() - 1; i >= 0; i--) {
            Record r = w.records.get(i);
            if (!r.memberId.equals(me) || !r.kind.equals(kind)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put(amountField, r.amount);
            item.put("remark", r.remark);
            item.put("createTime", r.createTime);
            list.add(item);
        }
        return StubServer.page(list, ((Number) b.get("pageNum")).intValue(), ((Number) b.get("pageSize")).intValue());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(Map<?, ?> b, String key) {
        Object v = b.get(key);
        return v == null ? "" : String.valueOf(v);
    }
}
