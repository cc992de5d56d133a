/*
 * Serves an in-memory mall from a State object that route reads afresh on each request, under the
 * service name held in S. Handlers that need a caller find it by token through State.user, which
 * throws ApiError 700 when none matches. addOrder checks the sent totals against goods prices,
 * takes stock and clears matching cart lines; cancel, lazy expiry after PAY_MINUTES_MS and refund
 * give the stock back. A balance payment first removes the payChecked flag that setting or
 * checking the pay password leaves, so each check allows one attempt.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * zd_mall (service "user-service"): mall login, stores, categories, goods, carts. The mall user is
 * found by the mall token sent as Authorization.
 */
public class MallApi {

    public static class MallUser {
        public String userId, userPhone, token, userType = "NORMAL", payPassword;
        public BigDecimal balance = BigDecimal.ZERO;
    }

    public static class Merchant {
        public String merchantId, merchantName, headImg, description, address, phone, cityCode, countyCode;
        public double score, longitude, latitude;
        public int evaluationAmount, monthSale;
    }

    /** level 1, 2 or 3; parentId links a level to the one above. */
    public static class Category {
        public String id, parentId, name, img;
        public int level;
    }

    public static class Goods {
        public String merchantGoodsId, merchantId, categoryThirdId, goodsName, goodsSpec, goodsUnit, goodsMainImg;
        public BigDecimal goodsRetailPrice, goodsMemberPrice;
        public int stock;
    }

    public static class CartItem {
        public String userPhone, merchantGoodsId;
        public int num;
    }

    /** Administrative regions: level 1 province, 2 city, 3 county; pcode is the parent's code. */
    public static class Region {
        public String code, name, pcode, initial;
        public int level;
    }

    public static class OrderGoods {
        public String orderGoodsId, merchantGoodsId, goodsName, goodsMainImg;
        public BigDecimal goodsRetailPrice, goodsMemberPrice;
        public int num;
    }

    /** orderState: 1 unpaid, 2 cancelled, 5 paid and waiting pick-up, 7 refunded. payType: 0 balance, 1 Alipay, 2 WeChat. */
    public static class Order {
        public String orderId, userPhone, merchantId, name, phone, address, orderRemark;
        public List<OrderGoods> goods = new ArrayList<>();
        public BigDecimal totalAmount, discountAmount, payAmount;
        public int orderState = 1, orderType, payType = -1;
        public long createdAt;
        public boolean deleted;
    }

    public static class Address {
        public String id, userPhone, fullName, phone, provinceCode, cityCode, countyCode, address, sex, addressLabel,
                defaultAddressFlag, longitude, latitude;
    }

    public static class State {
        public List<MallUser> users = new ArrayList<>();
        public List<Merchant> merchants = new ArrayList<>();
        public List<Category> categories = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
        public List<CartItem> carts = new ArrayList<>();
        public List<Region> regions = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
        /** phone -> a pay password check passed and not yet used by a balance payment. */
        public Map<String, Boolean> payChecked = new java.util.HashMap<>();

        public MallUser user(String token) {
            if (token != null && !token.isEmpty()) {
                for (MallUser u : users) if (token.equals(u.token)) return u;
            }
            throw new StubServer.ApiError(700, "请先登录");
        }

        public Merchant merchant(String id) {
            for (Merchant m : merchants) if (m.merchantId.equals(id)) return m;
            throw new StubServer.ApiError(500, "门店不存在");
        }

        public Goods goods(String id) {
            for (Goods g : goods) if (g.merchantGoodsId.equals(id)) return g;
            throw new StubServer.ApiError(500, "商品不存在");
        }

        Category category(String id) {
            for (Category c : categories) if (c.id.equals(id)) return c;
            return null;
        }

        CartItem cartItem(String phone, String goodsId) {
            for (CartItem c : carts) if (c.userPhone.equals(phone) && c.merchantGoodsId.equals(goodsId)) return c;
            return null;
        }

        int cartNum(String phone, String goodsId) {
            CartItem c = phone == null ? null : cartItem(phone, goodsId);
            return c == null ? 0 : c.num;
        }

        /** A goods entry as the app's CommodityBean reads it; num is the caller's cart count. */
        Map<String, Object> goodsJson(Goods g, String phone) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("merchantGoodsId", g.merchantGoodsId);
            m.put("merchantId", g.merchantId);
            m.put("goodsName", g.goodsName);
            m.put("goodsSpec", g.goodsSpec);
            m.put("goodsUnit", g.goodsUnit);
            m.put("goodsRetailPrice", g.goodsRetailPrice);
            m.put("goodsMemberPrice", g.goodsMemberPrice);
            m.put("goodsMainImg", g.goodsMainImg);
            m.put("classifyId", g.categoryThirdId);
            m.put("qit", g.stock);
            int num = cartNum(phone, g.merchantGoodsId);
            m.put("num", num);
            m.put("shoppingCartNumber", num);
            return m;
        }

        Map<String, Object> merchantJson(Merchant mc) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("merchantId", mc.merchantId);
            m.put("merchantName", mc.merchantName);
            m.put("headImg", mc.headImg);
            m.put("description", mc.description);
            m.put("address", mc.address);
            m.put("phone", mc.phone);
            m.put("score", mc.score);
            m.put("evaluationAmount", mc.evaluationAmount);
            m.put("monthSale", mc.monthSale);
            Map<String, Object> favorite = new LinkedHashMap<>();
            favorite.put("code", 0);
            favorite.put("name", "N");
            m.put("favoriteFlag", favorite);
            return m;
        }

        /** One merchant's cart: {merchantId, merchantName, merchantAddress, merchantGoodsDTOS}. */
        Map<String, Object> cartJson(Merchant mc, String phone) {
            List<Object> items = new ArrayList<>();
            for (CartItem c : carts) {
                if (!c.userPhone.equals(phone)) continue;
                Goods g = goods(c.merchantGoodsId);
                if (g.merchantId.equals(mc.merchantId)) items.add(goodsJson(g, phone));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("merchantId", mc.merchantId);
            m.put("merchantName", mc.merchantName);
            m.put("merchantAddress", mc.address);
            m.put("merchantGoodsDTOS", items);
            return m;
        }

        List<Goods> goodsOf(String merchantId) {
            List<Goods> list = new ArrayList<>();
            for (Goods g : goods) if (g.merchantId.equals(merchantId)) list.add(g);
            return list;
        }
    }

    private static final String S = "user-service";

    static void register(StubServer s) {
        // Mall login by phone number: the mall account of that phone, opened on first login.
        route(s, "GET", "login/appLogin_zdzx", (st, req) -> {
            String phone = req.param("userName");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) return StubServer.fail(500, "手机号格式错误");
            for (MallUser u : st.users) if (u.userPhone.equals(phone)) return u;
            MallUser u = new MallUser();
            u.userId = String.valueOf(20001 + st.users.size());
            u.userPhone = phone;
            u.token = "mall-" + UUID.randomUUID();
            st.users.add(u);
            return u;
        });

        route(s, "POST", "index/getNearByOne", (st, req) -> {
            JsonObject b = req.body(JsonObject.class);
            double lat = b.get("latitude").getAsDouble(), lng = b.get("longitude").getAsDouble();
            Merchant best = null;
            for (Merchant m : st.merchants) {
                if (best == null || dist(m, lat, lng) < dist(best, lat, lng)) best = m;
            }
            if (best == null) return StubServer.fail(500, "附近暂无门店");
            return st.merchantJson(best);
        });

        // The menu: level-1 categories with the level-2 categories that hold goods of the store.
        route(s, "GET", "index/classify/{merchantId}", (st, req) -> {
            List<Object> menu = new ArrayList<>();
            for (Category first : st.categories) {
                if (first.level != 1) continue;
                List<Object> seconds = new ArrayList<>();
                for (Category second : st.categories) {
                    if (second.level == 2 && first.id.equals(second.parentId) && hasGoods(st, req.param("merchantId"), second.id)) {
                        Map<String, Object> c = new LinkedHashMap<>();
                        c.put("categorySecondId", second.id);
                        c.put("categoryName", second.name);
                        c.put("img", second.img);
                        seconds.add(c);
                    }
                }
                if (seconds.isEmpty()) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("categoryFirstId", first.id);
                m.put("categoryName", first.name);
                m.put("secondClassify", seconds);
                menu.add(m);
            }
            return menu;
        });

        // Level-3 categories holding goods of the store, under one level-2 category or all.
        route(s, "POST", "index/classifyThree", (st, req) -> {
            JsonObject b = req.body(JsonObject.class);
            String merchantId = str(b, "merchantId"), secondId = str(b, "categorySecondId");
            st.merchant(merchantId);
            List<Object> list = new ArrayList<>();
            for (Category third : st.categories) {
                if (third.level != 3 || !hasGoods(st, merchantId, third.id)) continue;
                if (!secondId.isEmpty() && !secondId.equals(third.parentId)) continue;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("classifyId", third.id);
                c.put("classifyName", third.name);
                list.add(c);
            }
            return list;
        });

        route(s, "POST", "index/classifyThreeGoods", (st, req) -> {
            JsonObject b = req.body(JsonObject.class);
            String phone = phoneOf(st, req.token);
            List<Object> list = new ArrayList<>();
            for (Goods g : st.goodsOf(str(b, "merchantId"))) {
                if (g.categoryThirdId.equals(str(b, "categoryThirdId"))) list.add(st.goodsJson(g, phone));
            }
            return StubServer.page(list, intOf(b, "pageNum", 1), intOf(b, "pageSize", 15));
        });

        // Stores of a county (merchantCounty), optionally within a city (merchantCity).
        route(s, "POST", "index/pageByArea", (st, req) -> {
            JsonObject b = req.body(JsonObject.class);
            String city = str(b, "merchantCity"), county = str(b, "merchantCounty");
            List<Object> list = new ArrayList<>();
            for (Merchant m : st.merchants) {
                if (!city.isEmpty() && !city.equals(m.cityCode)) continue;
                // The city picker's city rows send the city's code as the county.
                if (!county.isEmpty() && !county.equals(m.countyCode) && !county.equals(m.cityCode)) continue;
                Map<String, Object> json = st.merchantJson(m);
                List<Object> goods = new ArrayList<>();
                for (Goods g : st.goodsOf(m.merchantId)) {
                    if (goods.size() < 3) goods.add(st.goodsJson(g, null));
                }
                json.put("goodsList", goods);
                list.add(json);
            }
            return StubServer.page(list, intOf(b, "pageNum", 1), intOf(b, "pageSize", 15));
        });

        // Cities grouped by initial, each with its counties.
        route(s, "GET", "index/listCityList", (st, req) -> {
            Map<String, List<Object>> groups = new java.util.TreeMap<>();
            for (Region city : st.regions) {
                if (city.level != 2) continue;
                Map<String, Object> c = regionJson(city);
                List<Object> counties = new ArrayList<>();
                for (Region county : st.regions) {
                    if (county.level == 3 && city.code.equals(county.pcode)) counties.add(regionJson(county));
                }
                c.put("children", counties);
                groups.computeIfAbsent(city.initial, k -> new ArrayList<>()).add(c);
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("key", e.getKey());
                g.put("value", e.getValue());
                list.add(g);
            }
            return list;
        });

        route(s, "POST", "index/queryNode", (st, req) -> regionTree(st, null));

        // Goods of a store whose name holds searchName.
        route(s, "POST", "index/search", (st, req) -> {
            JsonObject b = req.body(JsonObject.class);
            String name = str(b, "searchName"), phone = phoneOf(st, req.token);
            List<Object> list = new ArrayList<>();
            for (Goods g : st.goodsOf(str(b, "merchantId"))) {
                if (g.goodsName.contains(name)) list.add(st.goodsJson(g, phone));
            }
            return StubServer.page(list, intOf(b, "pageNum", 1), intOf(b, "pageSize", 15));
        });

        route(s, "GET", "index/getDetail/{merchantGoodsId}", (st, req) -> {
            Goods g = st.goods(req.param("merchantGoodsId"));
            Map<String, Object> json = st.goodsJson(g, phoneOf(st, req.token));
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("picUrl", g.goodsMainImg);
            pic.put("sort", 1);
            json.put("goodsPics", List.of(pic));
            return json;
        });

        route(s, "GET", "merchant/getMerchantMsg/{merchantId}", (st, req) -> st.merchantJson(st.merchant(req.param("merchantId"))));

        // Adds num (negative to take away) of a goods to the caller's cart; 0 or less removes it.
        route(s, "POST", "car/addGoodsToCartList", (st, req) -> {
            MallUser u = st.user(req.token);
            JsonObject b = req.body(JsonObject.class);
            Goods g = st.goods(str(b, "merchantGoodsId"));
            int num = intOf(b, "num", 0);
            CartItem c = st.cartItem(u.userPhone, g.merchantGoodsId);
            int now = (c == null ? 0 : c.num) + num;
            if (num > 0 && now > g.stock) return StubServer.fail(500, g.goodsName + "库存不足");
            if (c == null && now > 0) {
                c = new CartItem();
                c.userPhone = u.userPhone;
                c.merchantGoodsId = g.merchantGoodsId;
                st.carts.add(c);
            }
            if (c != null) {
                c.num = now;
                if (now <= 0) st.carts.remove(c);
            }
            return num > 0 ? "加入购物车成功" : "修改成功";
        });

        // With a merchantId: that merchant's cart; without: every merchant's cart as a ListRes.
        route(s, "POST", "car/findCartList", (st, req) -> {
            MallUser u = st.user(req.token);
            String merchantId = str(req.body(JsonObject.class), "merchantId");
            if (!merchantId.isEmpty()) return st.cartJson(st.merchant(merchantId), u.userPhone);
            List<Object> list = new ArrayList<>();
            int count = 0;
            for (Merchant m : st.merchants) {
                Map<String, Object> cart = st.cartJson(m, u.userPhone);
                int n = ((List<?>) cart.get("merchantGoodsDTOS")).size();
                if (n > 0) list.add(cart);
                count += n;
            }
            Map<String, Object> res = StubServer.page(list, 1, Math.max(1, list.size()));
            res.put("count", count);
            return res;
        });

        route(s, "POST", "car/deleteGoodsCartList", (st, req) -> {
            MallUser u = st.user(req.token);
            JsonObject b = req.body(JsonObject.class);
            List<String> ids = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("merchantGoodsIds")) ids.add(e.getAsString());
            if (ids.isEmpty()) return StubServer.fail(500, "请选择商品");
            st.carts.removeIf(c -> c.userPhone.equals(u.userPhone) && ids.contains(c.merchantGoodsId));
            return "删除成功";
        });

        // Checks stock for each goods of a settlement; refused with the names short of stock.
        route(s, "POST", "merchant/validMerchantGoods", (st, req) -> {
            JsonArray keys = req.body(JsonObject.class).getAsJsonArray("validGoodsKey");
            List<String> shortOf = new ArrayList<>();
            for (JsonElement e : keys) {
                JsonObject k = e.getAsJsonObject();
                Goods g = st.goods(str(k, "merchantGoodsId"));
                if (intOf(k, "stockNum", 0) > g.stock) shortOf.add(g.goodsName);
            }
            if (!shortOf.isEmpty()) return StubServer.fail(500, String.join("、", shortOf) + "库存不足");
            return "";
        });
        registerOrders(s);
    }

    static final long PAY_MINUTES_MS = 15 * 60 * 1000L;

    /** Checkout, payment, orders, pay password and receive addresses. */
    static void registerOrders(StubServer s) {
        route(s, "GET", "user/getPackage/{userPhone}", (st, req) -> {
            MallUser u = st.user(req.token);
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("userPhone", u.userPhone);
            w.put("accountBalance", u.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            w.put("memberLevel", u.userType);
            return w;
        });

        route(s, "GET", "user/password/flag", (st, req) -> st.user(req.token).payPassword != null);

        route(s, "POST", "user/pay/password", (st, req) -> {
            MallUser u = st.user(req.token);
            String pwd = str(req.body(JsonObject.class), "password");
            if (!pwd.matches("\\d{6}")) return StubServer.fail(500, "支付密码为6位数字");
            u.payPassword = pwd;
            st.payChecked.put(u.userPhone, true);
            return "设置成功";
        });

        route(s, "POST", "user/check/password", (st, req) -> {
            MallUser u = st.user(req.token);
            boolean ok = u.payPassword != null && u.payPassword.equals(str(req.body(JsonObject.class), "password"));
            if (ok) st.payChecked.put(u.userPhone, true);
            return ok;
        });

        // The order of one merchant's goods; the totals are checked against the stand-in's prices.
        route(s, "POST", "order/addOrder", (st, req) -> {
            MallUser u = st.user(req.token);
            JsonObject b = req.body(JsonObject.class);
            if (str(b, "name").isEmpty() || str(b, "phone").isEmpty()) return StubServer.fail(500, "请填写提货人信息");
            JsonObject cart = b.getAsJsonObject("cart");
            Order o = new Order();
            o.orderId = String.valueOf(System.currentTimeMillis() % 100000000L * 10 + st.orders.size() % 10);
            o.userPhone = u.userPhone;
            o.merchantId = st.merchant(str(cart, "merchantId")).merchantId;
            o.name = str(b, "name");
            o.phone = str(b, "phone");
            o.address = str(b, "address");
            o.orderRemark = str(b, "orderRemark");
            o.orderType = intOf(b, "orderType", 1);
            BigDecimal total = BigDecimal.ZERO, vipTotal = BigDecimal.ZERO;
            for (JsonElement e : cart.getAsJsonArray("merchantGoodsDTOS")) {
                JsonObject item = e.getAsJsonObject();
                Goods g = st.goods(str(item, "merchantGoodsId"));
                int num = intOf(item, "num", 0);
                if (num <= 0 || num > g.stock) return StubServer.fail(500, g.goodsName + "库存不足");
                OrderGoods og = new OrderGoods();
                og.orderGoodsId = o.orderId + "-" + (o.goods.size() + 1);
                og.merchantGoodsId = g.merchantGoodsId;
                og.goodsName = g.goodsName;
                og.goodsMainImg = g.goodsMainImg;
                og.goodsRetailPrice = g.goodsRetailPrice;
                og.goodsMemberPrice = g.goodsMemberPrice;
                og.num = num;
                o.goods.add(og);
                total = total.add(g.goodsRetailPrice.multiply(BigDecimal.valueOf(num)));
                vipTotal = vipTotal.add(g.goodsMemberPrice.multiply(BigDecimal.valueOf(num)));
            }
            if (o.goods.isEmpty()) return StubServer.fail(500, "请选择商品");
            o.totalAmount = b.get("orderTotalAmount").getAsBigDecimal();
            o.discountAmount = b.get("orderDiscountsAmount").getAsBigDecimal();
            if (o.totalAmount.compareTo(total) != 0) return StubServer.fail(500, "订单金额有误");
            BigDecimal allowed = "VIP".equals(u.userType) ? total.subtract(vipTotal) : BigDecimal.ZERO;
            if (o.discountAmount.compareTo(allowed) > 0) return StubServer.fail(500, "优惠金额有误");
            o.payAmount = o.totalAmount.subtract(o.discountAmount);
            o.createdAt = System.currentTimeMillis();
            for (OrderGoods og : o.goods) {
                st.goods(og.merchantGoodsId).stock -= og.num;
                CartItem c = st.cartItem(u.userPhone, og.merchantGoodsId);
                if (c != null) st.carts.remove(c);
            }
            st.orders.add(o);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("orderId", o.orderId);
            r.put("orderPayAmount", o.payAmount.toPlainString());
            r.put("orderDiscountsAmount", o.discountAmount.toPlainString());
            return r;
        });

        // Balance alone pays at once (after a pay password check) and answers "UUPay"; Alipay and WeChat
        // answer the payload for their SDK and the order stays unpaid until they report back.
        route(s, "POST", "order/pay", (st, req) -> {
            MallUser u = st.user(req.token);
            JsonObject b = req.body(JsonObject.class);
            Order o = order(st, u, str(b, "orderId"));
            if (o.orderState != 1) return StubServer.fail(500, "订单不是待付款状态");
            int type = intOf(b, "orderPayType", 0);
            BigDecimal balancePay = b.has("balancePay") && !b.get("balancePay").isJsonNull() ? b.get("balancePay").getAsBigDecimal() : BigDecimal.ZERO;
            if (type == 0) {
                if (!Boolean.TRUE.equals(st.payChecked.remove(u.userPhone))) return StubServer.fail(500, "请先验证支付密码");
                if (balancePay.compareTo(o.payAmount) < 0) return StubServer.fail(500, "余额支付金额不足");
                if (u.balance.compareTo(o.payAmount) < 0) return StubServer.fail(500, "余额不足");
                u.balance = u.balance.subtract(o.payAmount);
                o.payType = 0;
                o.orderState = 5;
                return "UUPay";
            }
            if (balancePay.compareTo(u.balance) > 0) return StubServer.fail(500, "余额不足");
            BigDecimal rest = o.payAmount.subtract(balancePay);
            if (type == 1) return "out_trade_no=" + o.orderId + "&total_amount=" + rest.toPlainString();
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appId", "wx-mall");
            wx.put("partnerId", "1900000109");
            wx.put("prepayId", "prepay-" + o.orderId);
            wx.put("package", "Sign=WXPay");
            wx.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", Integer.toHexString((o.orderId + rest).hashCode()));
            return StubServer.GSON.toJson(wx);
        });

        route(s, "GET", "order/queryOrderStatus/{orderId}", (st, req) -> {
            MallUser u = st.user(req.token);
            Order o = order(st, u, req.param("orderId"));
            Merchant m = st.merchant(o.merchantId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderId", o.orderId);
            d.put("orderNum", o.orderId);
            d.put("orderTime", time(o.createdAt));
            d.put("merchantId", m.merchantId);
            d.put("merchantName", m.merchantName);
            d.put("merchantAddress", m.address);
            d.put("saleMerchantPhone", m.phone);
            d.put("orderStateType", o.orderState);
            d.put("orderType", o.orderType);
            d.put("orderPayType", o.payType);
            d.put("orderRemark", o.orderRemark);
            d.put("orderPayAmount", o.payAmount);
            d.put("orderDiscountsAmount", o.discountAmount);
            d.put("originalOrderAmount", o.totalAmount.toPlainString());
            d.put("waitTime", o.orderState == 1 ? Math.max(0, o.createdAt + PAY_MINUTES_MS - System.currentTimeMillis()) : 0);
            List<Object> goods = new ArrayList<>();
            for (OrderGoods og : o.goods) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("orderGoodsId", og.orderGoodsId);
                g.put("merchantGoodsId", og.merchantGoodsId);
                g.put("goodsName", og.goodsName);
                g.put("goodsMainImg", og.goodsMainImg);
                g.put("goodsRetailPrice", og.goodsRetailPrice);
                g.put("goodsMemberPrice", og.goodsMemberPrice);
                g.put("num", og.num);
                goods.add(g);
            }
            Map<String, Object> cart = new LinkedHashMap<>();
            cart.put("merchantId", m.merchantId);
            cart.put("merchantName", m.merchantName);
            cart.put("merchantAddress", m.address);
            cart.put("merchantGoodsDTOS", goods);
            d.put("cart", cart);
            return d;
        });

        route(s, "GET", "order/cancleOrder/{orderId}", (st, req) -> {
            Order o = order(st, st.user(req.token), req.param("orderId"));
            if (o.orderState != 1) return StubServer.fail(500, "只能取消待付款的订单");
            cancel(st, o);
            return "取消成功";
        });

        route(s, "GET", "order/deleteOrder/{orderId}", (st, req) -> {
            Order o = order(st, st.user(req.token), req.param("orderId"));
            if (o.orderState == 1 || o.orderState == 5) return StubServer.fail(500, "该订单不能删除");
            o.deleted = true;
            return "删除成功";
        });

        // A paid order waiting pick-up is refunded whole, back to the balance it was paid from.
        route(s, "POST", "order/refundGoods", (st, req) -> {
            MallUser u = st.user(req.token);
            Order o = order(st, u, str(req.body(JsonObject.class), "orderId"));
            if (o.orderState != 5) return StubServer.fail(500, "该订单不能退款");
            u.balance = u.balance.add(o.payAmount);
            for (OrderGoods og : o.goods) st.goods(og.merchantGoodsId).stock += og.num;
            o.orderState = 7;
            return "退款成功";
        });

        // orderStateType 0 lists every order.
        route(s, "POST", "order/queryOrderList", (st, req) -> {
            MallUser u = st.user(req.token);
            JsonObject b = req.body(JsonObject.class);
            int state = intOf(b, "orderStateType", 0);
            List<Object> list = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Order o = st.orders.get(i);
                if (!o.userPhone.equals(u.userPhone) || o.deleted) continue;
                expire(st, o);
                if (state != 0 && o.orderState != state) continue;
                Merchant m = st.merchant(o.merchantId);
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("orderId", o.orderId);
                e.put("merchantId", m.merchantId);
                e.put("merchantName", m.merchantName);
                e.put("merchantImg", m.headImg);
                e.put("orderStateType", o.orderState);
                e.put("orderTime", time(o.createdAt));
                e.put("firstGoodsName", o.goods.get(0).goodsName);
                e.put("category", o.goods.size());
                e.put("totalMoney", o.payAmount);
                list.add(e);
            }
            return StubServer.page(list, intOf(b, "pageNum", 1), intOf(b, "pageSize", 15));
        });

        s.route("GET", "app", "v1/supermarket/address", req -> {
            State st = req.store.mall;
            MallUser u = st.user(req.token);
            List<Object> list = new ArrayList<>();
            for (Address a : st.addresses) if (a.userPhone.equals(u.userPhone)) list.add(addressJson(st, a));
            return list;
        });
        s.route("POST", "app", "v1/supermarket/address", req -> saveAddress(req, new Address()));
        s.route("PUT", "app", "v1/supermarket/address", req -> {
            State st = req.store.mall;
            String id = str(req.body(JsonObject.class), "userReceiveAddressId");
            for (Address a : st.addresses) {
                if (a.id.equals(id) && a.userPhone.equals(st.user(req.token).userPhone)) return saveAddress(req, a);
            }
            return StubServer.fail(500, "地址不存在");
        });
        s.route("DELETE", "app", "v1/supermarket/address", req -> {
            State st = req.store.mall;
            MallUser u = st.user(req.token);
            List<String> ids = new ArrayList<>();
            for (JsonElement e : req.body(JsonObject.class).getAsJsonArray("userReceiveAddressId")) ids.add(e.getAsString());
            if (!st.addresses.removeIf(a -> a.userPhone.equals(u.userPhone) && ids.contains(a.id))) return StubServer.fail(500, "地址不存在");
            return "操作成功";
        });
    }

    static Object saveAddress(StubServer.Req req, Address a) {
        State st = req.store.mall;
        MallUser u = st.user(req.token);
        JsonObject b = req.body(JsonObject.class);
        for (String key : new String[]{"fullName", "phone", "province", "city", "county", "address"}) {
            if (str(b, key).isEmpty()) return StubServer.fail(500, "收货地址信息不完整");
        }
        boolean added = a.id == null;
        if (added) {
            a.id = String.valueOf(30001 + st.addresses.size() + (int) (System.nanoTime() % 1000) * 100);
            a.userPhone = u.userPhone;
        }
        a.fullName = str(b, "fullName");
        a.phone = str(b, "phone");
        a.provinceCode = str(b, "province");
        a.cityCode = str(b, "city");
        a.countyCode = str(b, "county");
        a.address = str(b, "address");
        a.sex = str(b, "sex");
        a.addressLabel = str(b, "addressLabel").isEmpty() ? "OTHER" : str(b, "addressLabel");
        a.longitude = str(b, "longitude");
        a.latitude = str(b, "latitude");
        a.defaultAddressFlag = "Y".equals(str(b, "defaultAddressFlag")) ? "Y" : "N";
        if ("Y".equals(a.defaultAddressFlag)) {
            for (Address other : st.addresses) if (other != a && other.userPhone.equals(u.userPhone)) other.defaultAddressFlag = "N";
        }
        if (added) st.addresses.add(a);
        return added ? "添加成功" : "修改成功";
    }

    static Map<String, Object> addressJson(State st, Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userReceiveAddressId", a.id);
        m.put("fullName", a.fullName);
        m.put("phone", a.phone);
        m.put("province", regionName(st, a.provinceCode));
        m.put("provinceCode", a.provinceCode);
        m.put("city", regionName(st, a.cityCode));
        m.put("cityCode", a.cityCode);
        m.put("county", regionName(st, a.countyCode));
        m.put("countyCode", a.countyCode);
        m.put("address", a.address);
        m.put("latitude", a.latitude);
        m.put("sex", enumJson(0, a.sex, "FEMALE".equals(a.sex) ? "女士" : "先生"));
        m.put("addressLabel", enumJson(0, a.addressLabel, "HOME".equals(a.addressLabel) ? "家" : "COMPANY".equals(a.addressLabel) ? "公司" : "其他"));
        m.put("defaultAddressFlag", enumJson(0, a.defaultAddressFlag, "Y".equals(a.defaultAddressFlag) ? "默认" : ""));
        m.put("delFlag", enumJson(0, "N", "正常"));
        return m;
    }

    static Map<String, Object> enumJson(int code, String name, String desc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        m.put("desc", desc);
        return m;
    }

    static String regionName(State st, String code) {
        for (Region r : st.regions) if (r.code.equals(code)) return r.name;
        return code;
    }

    static Order order(State st, MallUser u, String orderId) {
        for (Order o : st.orders) {
            if (o.orderId.equals(orderId) && o.userPhone.equals(u.userPhone) && !o.deleted) {
                expire(st, o);
                return o;
            }
        }
        throw new StubServer.ApiError(500, "订单不存在");
    }

    /** An unpaid order past its pay time is cancelled. */
    static void expire(State st, Order o) {
        if (o.orderState == 1 && System.currentTimeMillis() > o.createdAt + PAY_MINUTES_MS) cancel(st, o);
    }

    static void cancel(State st, Order o) {
        o.orderState = 2;
        for (OrderGoods og : o.goods) st.goods(og.merchantGoodsId).stock += og.num;
    }

    static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(millis));
    }

    interface Handler {
        Object handle(State st, StubServer.Req req) throws Exception;
    }

    /** The state is read per request: tests may replace it. */
    static void route(StubServer s, String method, String path, Handler h) {
        s.route(method, S, path, req -> h.handle(req.store.mall, req));
    }

    static String phoneOf(State st, String token) {
        for (MallUser u : st.users) if (token != null && token.equals(u.token)) return u.userPhone;
        return null;
    }

    static boolean hasGoods(State st, String merchantId, String categoryId) {
        for (Goods g : st.goodsOf(merchantId)) {
            Category third = st.category(g.categoryThirdId);
            if (third != null && (third.id.equals(categoryId) || categoryId.equals(third.parentId))) return true;
        }
        return false;
    }

    static double dist(Merchant m, double lat, double lng) {
        return (m.latitude - lat) * (m.latitude - lat) + (m.longitude - lng) * (m.longitude - lng);
    }

    static Map<String, Object> regionJson(Region r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", r.code);
        m.put("name", r.name);
        m.put("pcode", r.pcode);
        m.put("level", String.valueOf(r.level));
        return m;
    }

    static List<Object> regionTree(State st, String pcode) {
        List<Object> list = new ArrayList<>();
        for (Region r : st.regions) {
            if (pcode == null ? r.level == 1 : pcode.equals(r.pcode)) {
                Map<String, Object> m = regionJson(r);
                m.put("children", regionTree(st, r.code));
                list.add(m);
            }
        }
        return list;
    }

    static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intOf(JsonObject b, String key, int def) {
        String v = str(b, key);
        return v.isEmpty() ? def : (int) Double.parseDouble(v);
    }
}
