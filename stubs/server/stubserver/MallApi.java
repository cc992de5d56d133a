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

    public static class State {
        public List<MallUser> users = new ArrayList<>();
        public List<Merchant> merchants = new ArrayList<>();
        public List<Category> categories = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
        public List<CartItem> carts = new ArrayList<>();
        public List<Region> regions = new ArrayList<>();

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
        State st = s.store.mall;

        // Mall login by phone number: the mall account of that phone, opened on first login.
        s.route("GET", S, "login/appLogin_zdzx", req -> {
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

        s.route("POST", S, "index/getNearByOne", req -> {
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
        s.route("GET", S, "index/classify/{merchantId}", req -> {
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
        s.route("POST", S, "index/classifyThree", req -> {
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

        s.route("POST", S, "index/classifyThreeGoods", req -> {
            JsonObject b = req.body(JsonObject.class);
            String phone = phoneOf(st, req.token);
            List<Object> list = new ArrayList<>();
            for (Goods g : st.goodsOf(str(b, "merchantId"))) {
                if (g.categoryThirdId.equals(str(b, "categoryThirdId"))) list.add(st.goodsJson(g, phone));
            }
            return StubServer.page(list, intOf(b, "pageNum", 1), intOf(b, "pageSize", 15));
        });

        // Stores of a county (merchantCounty), optionally within a city (merchantCity).
        s.route("POST", S, "index/pageByArea", req -> {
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
        s.route("GET", S, "index/listCityList", req -> {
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

        s.route("POST", S, "index/queryNode", req -> regionTree(st, null));

        // Goods of a store whose name holds searchName.
        s.route("POST", S, "index/search", req -> {
            JsonObject b = req.body(JsonObject.class);
            String name = str(b, "searchName"), phone = phoneOf(st, req.token);
            List<Object> list = new ArrayList<>();
            for (Goods g : st.goodsOf(str(b, "merchantId"))) {
                if (g.goodsName.contains(name)) list.add(st.goodsJson(g, phone));
            }
            return StubServer.page(list, intOf(b, "pageNum", 1), intOf(b, "pageSize", 15));
        });

        s.route("GET", S, "index/getDetail/{merchantGoodsId}", req -> {
            Goods g = st.goods(req.param("merchantGoodsId"));
            Map<String, Object> json = st.goodsJson(g, phoneOf(st, req.token));
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("picUrl", g.goodsMainImg);
            pic.put("sort", 1);
            json.put("goodsPics", List.of(pic));
            return json;
        });

        s.route("GET", S, "merchant/getMerchantMsg/{merchantId}", req -> st.merchantJson(st.merchant(req.param("merchantId"))));

        // Adds num (negative to take away) of a goods to the caller's cart; 0 or less removes it.
        s.route("POST", S, "car/addGoodsToCartList", req -> {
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
        s.route("POST", S, "car/findCartList", req -> {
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

        s.route("POST", S, "car/deleteGoodsCartList", req -> {
            MallUser u = st.user(req.token);
            JsonObject b = req.body(JsonObject.class);
            List<String> ids = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("merchantGoodsIds")) ids.add(e.getAsString());
            if (ids.isEmpty()) return StubServer.fail(500, "请选择商品");
            st.carts.removeIf(c -> c.userPhone.equals(u.userPhone) && ids.contains(c.merchantGoodsId));
            return "删除成功";
        });

        // Checks stock for each goods of a settlement; refused with the names short of stock.
        s.route("POST", S, "merchant/validMerchantGoods", req -> {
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
