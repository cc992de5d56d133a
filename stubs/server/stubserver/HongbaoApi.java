/*
 * Registers the redpacket routes on StubServer, keeping packets, claims, tickets and uploads in
 * the State at store.hongbao, and moving money through the caller's Store.User accountBalance with
 * UserApi.record entries in store.wallet. newPacket builds and checks each packet. A balance
 * payment needs u.payChecked, clears it and marks the packet paid at once. The other pay types add
 * the packet with paid false, and the map, claim and sent-list routes skip unpaid packets. Claims
 * draw amounts from share() and copy the packet's coupons into tickets, and remaining() counts
 * claims against packetNum.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import stubserver.StubServer.ApiError;

/**
 * zd_hongbao (redpacket): packets on the map, claiming, sending (balance, or an unpaid WeChat/Alipay order), uploads,
 * the received/sent lists and the card bag. Balances and the one-shot pay-password pass are the wallet's (UserApi).
 */
public class HongbaoApi {

    public static class Coupon {
        public String subAmount, meetAmount, ticketEndTime;
    }

    /** A packet; only paid ones are on the map. distance in km (10000 = whole country). */
    public static class Packet {
        public String packetId, memberId, packetContent, packetUrl, auditTime, orderNo;
        public int packetType, urlType, payType, packetNum, auditStatus;
        public BigDecimal totalAmount, remainAmount;
        public double distance, latitude, longitude;
        public boolean paid;
        public List<Coupon> coupons = new ArrayList<>();
    }

    public static class Claim {
        public String packetId, memberId, amount, time;
    }

    /** A coupon a member got with a packet. */
    public static class Ticket {
        public String memberId, merchantId, subAmount, meetAmount, ticketEndTime;
    }

    /** An uploaded file: FilesApi serves its bytes at url. */
    public static class Upload {
        public String url, fileName, contentType;
        public byte[] bytes;
    }

    public static class State {
        public List<Packet> packets = new ArrayList<>();
        public List<Claim> claims = new ArrayList<>();
        public List<Ticket> tickets = new ArrayList<>();
        public List<Upload> uploads = new ArrayList<>();
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final BigDecimal MIN_SHARE = new BigDecimal("0.05");

    static void register(StubServer s) {
        Store st = s.store;
        State h = st.hongbao;
        String R = "redpacket";

        s.route("GET", R, "redPacket/redPacketList", req -> {
            double lat = Double.parseDouble(req.param("latitude"));
            double lng = Double.parseDouble(req.param("longitude"));
            String me = req.param("memberId") == null ? "" : req.param("memberId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Packet p : h.packets) {
                if (!p.paid || km(lat, lng, p.latitude, p.longitude) > p.distance) continue;
                boolean mine = claimOf(h, p.packetId, me) != null;
                if (remaining(h, p) == 0 && !mine) continue;
                Map<String, Object> item = packet(st, p);
                item.put("isOpen", !mine && remaining(h, p) > 0 ? 1 : 0);
                list.add(item);
            }
            return list;
        });
        s.route("POST", R, "redPacket/validRedPacket", req -> {
            Store.User u = req.user();
            Packet p = paidPacket(h, req);
            if (claimOf(h, p.packetId, u.memberId) != null) return "已领取";
            if (remaining(h, p) == 0) throw new ApiError(500, "红包已被抢完");
            return "有效";
        });
        s.route("POST", R, "redPacket/snatchingRedPacket", req -> {
            Store.User u = req.user();
            Packet p = paidPacket(h, req);
            if (claimOf(h, p.packetId, u.memberId) != null) throw new ApiError(500, "您已经领取过该红包");
            int left = remaining(h, p);
            if (left == 0) throw new ApiError(500, "红包已被抢完");
            BigDecimal amount = share(p.remainAmount, left);
            p.remainAmount = p.remainAmount.subtract(amount);
            u.accountBalance = u.accountBalance.add(amount);
            UserApi.record(st.wallet, u.memberId, "balance", "+" + UserApi.money(amount), "领取红包");
            Claim c = new Claim();
            c.packetId = p.packetId;
            c.memberId = u.memberId;
            c.amount = UserApi.money(amount);
            c.time = LocalDateTime.now().format(TIME);
            h.claims.add(c);
            for (Coupon cp : p.coupons) {
                Ticket t = new Ticket();
                t.memberId = u.memberId;
                t.merchantId = p.memberId;
                t.subAmount = cp.subAmount;
                t.meetAmount = cp.meetAmount;
                t.ticketEndTime = cp.ticketEndTime;
                h.tickets.add(t);
            }
            Map<String, Object> res = packet(st, p);
            res.put("amount", c.amount);
            res.put("isOpen", 0);
            res.put("redPacketTicketList", p.coupons);
            return res;
        });
        s.route("POST", R, "redPacket/addRedPacket", req -> {
            Store.User u = req.user();
            Packet p = newPacket(u, req.body(Map.class));
            p.packetId = "P" + System.currentTimeMillis() + (h.packets.size() + 1);
            p.auditTime = LocalDateTime.now().format(TIME);
            if (p.payType == 1) {
                if (!u.payChecked) throw new ApiError(500, "请先验证支付密码");
                u.payChecked = false;
                if (p.totalAmount.compareTo(u.accountBalance) > 0) throw new ApiError(500, "余额不足");
                u.accountBalance = u.accountBalance.subtract(p.totalAmount);
                UserApi.record(st.wallet, u.memberId, "balance", "-" + UserApi.money(p.totalAmount), "发红包");
                p.paid = true;
                p.auditStatus = 2;
                h.packets.add(p);
                return "支付成功";
            }
            p.orderNo = "H" + System.currentTimeMillis() + (h.packets.size() + 1);
            h.packets.add(p);
            if (p.payType == 3) {
                // This order string carries no sign or sign_type, unlike the order string the
                // Alipay app payment expects, which is signed over its parameters with the app's
                // private key.
                return "app_id=ZD_ALIPAY&method=alipay.trade.app.pay&out_trade_no=" + p.orderNo
                        + "&total_amount=" + UserApi.money(p.totalAmount) + "&subject=红包";
            }
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appId", "WECHAT_APP_ID");
            pay.put("partnerId", "ZD_MCH");
            pay.put("prepayId", p.orderNo);
            pay.put("packageMsg", "Sign=WXPay");
            pay.put("nonceStr", Long.toHexString(ThreadLocalRandom.current().nextLong()));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is only the hex hash code of this map, unlike WeChat Pay, where sign
            // is a signature computed from the other fields with the merchant's key.
            pay.put("sign", Integer.toHexString(pay.hashCode()));
            return StubServer.GSON.toJson(pay);
        });
        s.route("POST", R, "oss/fileupload", req -> {
            req.user();
            List<String> urls = new ArrayList<>();
            for (StubServer.Part part : req.parts()) {
                if (!"file".equals(part.name) || part.fileName == null) continue;
                Upload up = new Upload();
                up.url = "/files/hb_upload_" + (h.uploads.size() + 1) + ".jpg";
                up.fileName = part.fileName;
                up.contentType = part.contentType;
                up.bytes = part.bytes;
                h.uploads.add(up);
                urls.add(up.url);
            }
            if (urls.isEmpty()) throw new ApiError(500, "请选择文件");
            return urls;
        });

        s.route("POST", R, "ticket/getReceiveRedPacketList", req -> {
            Store.User u = req.user();
            BigDecimal total = BigDecimal.ZERO;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = h.claims.size() - 1; i >= 0; i--) {
                Claim c = h.claims.get(i);
                if (!c.memberId.equals(u.memberId)) continue;
                total = total.add(new BigDecimal(c.amount));
                Store.User sender = user(st, packetById(h, c.packetId).memberId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("packetId", c.packetId);
                item.put("packetAmount", c.amount);
                item.put("orderPacketTime", c.time);
                item.put("nickname", sender == null ? "" : sender.nickname);
                list.add(item);
            }
            int tickets = 0;
            for (Ticket t : h.tickets) if (t.memberId.equals(u.memberId)) tickets++;
            Map<?, ?> b = req.body(Map.class);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("redPacketTotalAmount", UserApi.money(total));
            res.put("ticketMemberNum", tickets);
            res.put("pageInfo", StubServer.page(list, num(b, "pageNum"), num(b, "pageSize")));
            return res;
        });
        s.route("POST", R, "ticket/getSendRedPacketList", req -> {
            Store.User u = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = h.packets.size() - 1; i >= 0; i--) {
                Packet p = h.packets.get(i);
                if (!p.paid || !p.memberId.equals(u.memberId)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("packetId", p.packetId);
                item.put("totalAmount", UserApi.money(p.totalAmount));
                item.put("auditTime", p.auditTime);
                item.put("auditStatus", p.auditStatus);
                item.put("packetNum", p.packetNum);
                item.put("packetRemainNum", remaining(h, p));
                list.add(item);
            }
            Map<?, ?> b = req.body(Map.class);
            return StubServer.page(list, num(b, "pageNum"), num(b, "pageSize"));
        });
        s.route("POST", R, "ticket/getTicketMemberList", req -> {
            Store.User u = req.user();
            Map<?, ?> b = req.body(Map.class);
            boolean invalid = num(b, "type") == 2;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = h.tickets.size() - 1; i >= 0; i--) {
                Ticket t = h.tickets.get(i);
                boolean expired = LocalDate.parse(t.ticketEndTime).isBefore(LocalDate.now());
                if (!t.memberId.equals(u.memberId) || expired != invalid) continue;
                Store.User m = user(st, t.merchantId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("merchantIcon", m == null ? "" : m.icon);
                item.put("merchantName", m == null ? "" : m.nickname);
                item.put("merchantPhone", m == null ? "" : m.phone);
                item.put("subAmount", t.subAmount);
                item.put("meetAmount", t.meetAmount);
                item.put("ticketEndTime", t.ticketEndTime);
                item.put("ticketState", expired ? 2 : 1);
                list.add(item);
            }
            return StubServer.page(list, num(b, "pageNum"), num(b, "pageSize"));
        });
    }

    /** Checks the send form as the server would and builds the (not yet paid) packet. */
    static Packet newPacket(Store.User u, Map<?, ?> b) {
        Packet p = new Packet();
        p.memberId = u.memberId;
        p.packetType = num(b, "packetType");
        p.packetContent = str(b, "packetContent");
        p.urlType = num(b, "urlType");
        p.packetUrl = str(b, "packetUrl");
        p.payType = num(b, "payType");
        p.distance = ((Number) b.get("distance")).doubleValue();
        p.latitude = ((Number) b.get("latitude")).doubleValue();
        p.longitude = ((Number) b.get("longitude")).doubleValue();
        try {
            p.packetNum = Integer.parseInt(str(b, "packetNum"));
            p.totalAmount = new BigDecimal(str(b, "totalAmount")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            throw new ApiError(500, "红包个数或金额有误");
        }
        if (p.packetNum < 1) throw new ApiError(500, "请输入红包个数");
        BigDecimal min = MIN_SHARE.multiply(BigDecimal.valueOf(p.packetNum));
        if (p.totalAmount.compareTo(min) < 0) throw new ApiError(500, "总金额不得少于" + UserApi.money(min) + "元");
        p.remainAmount = p.totalAmount;
        if (p.distance <= 0) throw new ApiError(500, "请选择红包范围");
        if (p.urlType < 0 || p.urlType > 3) throw new ApiError(500, "红包类型有误");
        if (p.urlType != 0 && p.packetType == 1 && !p.packetUrl.matches("https?://.+")) throw new ApiError(500, "地址不合法");
        if (p.payType < 1 || p.payType > 3) throw new ApiError(500, "请选择支付方式");
        Object list = b.get("redPacketTicketList");
        if (p.packetType == 2) {
            if (!"1".equals(u.isMerchant)) throw new ApiError(500, "对不起，您不是商家无法使用");
            List<?> coupons = list instanceof List ? (List<?>) list : new ArrayList<>();
            if (coupons.isEmpty() || coupons.size() > 3) throw new ApiError(500, "请添加1到3张优惠券");
            for (Object o : coupons) {
                Map<?, ?> m = (Map<?, ?>) o;
                Coupon c = new Coupon();
                c.subAmount = str(m, "subAmount");
                c.meetAmount = str(m, "meetAmount");
                c.ticketEndTime = str(m, "ticketEndTime");
                try {
                    BigDecimal sub = new BigDecimal(c.subAmount);
                    if (sub.signum() <= 0 || sub.compareTo(new BigDecimal(c.meetAmount)) >= 0) {
                        throw new ApiError(500, "优惠券的面额不能大于使用门槛");
                    }
                    if (!LocalDate.parse(c.ticketEndTime).isAfter(LocalDate.now())) throw new ApiError(500, "优惠券过期时间有误");
                } catch (NumberFormatException | java.time.format.DateTimeParseException e) {
                    throw new ApiError(500, "优惠券信息有误");
                }
                p.coupons.add(c);
            }
        } else if (p.packetType != 1 || (list instanceof List && !((List<?>) list).isEmpty())) {
            throw new ApiError(500, "红包类型有误");
        }
        return p;
    }

    /** One random share of what is left (at least 0.05 each, at most twice the average of the spare). */
    static BigDecimal share(BigDecimal left, int count) {
        if (count == 1) return left;
        long cents = left.movePointRight(2).longValueExact();
        long spare = cents - 5L * count;
        long extra = spare <= 0 ? 0 : ThreadLocalRandom.current().nextLong(2 * spare / count + 1);
        return BigDecimal.valueOf(5 + extra, 2);
    }

    static int remaining(State h, Packet p) {
        int n = p.packetNum;
        for (Claim c : h.claims) if (c.packetId.equals(p.packetId)) n--;
        return n;
    }

    static Claim claimOf(State h, String packetId, String memberId) {
        for (Claim c : h.claims) if (c.packetId.equals(packetId) && c.memberId.equals(memberId)) return c;
        return null;
    }

    private static Packet paidPacket(State h, StubServer.Req req) {
        Packet p = packetById(h, str(req.body(Map.class), "packetId"));
        if (p == null || !p.paid) throw new ApiError(500, "红包不存在");
        return p;
    }

    private static Packet packetById(State h, String id) {
        for (Packet p : h.packets) if (p.packetId.equals(id)) return p;
        return null;
    }

    private static Store.User user(Store st, String memberId) {
        for (Store.User u : st.users) if (u.memberId.equals(memberId)) return u;
        return null;
    }

    /** The packet as the map and the packet screen show it. */
    private static Map<String, Object> packet(Store st, Packet p) {
        Store.User sender = user(st, p.memberId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("packetId", p.packetId);
        item.put("memberId", p.memberId);
        item.put("memberName", sender == null ? "" : sender.nickname);
        item.put("memberIcon", sender == null ? "" : sender.icon);
        item.put("packetContent", p.packetContent);
        item.put("urlType", p.urlType);
        item.put("packetUrl", p.packetUrl);
        item.put("latitude", p.latitude);
        item.put("longitude", p.longitude);
        return item;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static int num(Map<?, ?> b, String key) {
        Object v = b.get(key);
        return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v));
    }

    private static String str(Map<?, ?> b, String key) {
        Object v = b.get(key);
        return v == null ? "" : String.valueOf(v);
    }
}
