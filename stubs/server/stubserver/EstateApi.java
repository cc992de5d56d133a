/*
 * Registers in-memory handlers on StubServer for the door service under the api prefix and for the
 * backend's area, estate, remote-open and door-user routes, all sharing the State at
 * req.store.estate. Each door call passes through door(), which parses the JSON body, runs
 * checkSign against appKeys, parses the nested data string and wraps the handler's result in a
 * Reply with code 1. Unknown community, person or house numbers throw ApiError with code 0. Person
 * numbers come from the lastPeopleNo counter, QR codes from 48 random bits, and door-user records
 * are stored as raw JSON strings keyed by phone.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * zd_estate: the door service behind https://api.example/api/ (service "api": signed bodies, code 1 = ok), and the
 * own backend's area/, estate/, accessControll/ (zdzx-smartcommunity) and app/doorUserInfo (zdzx-news).
 */
public class EstateApi {

    public static class Province {
        public String province_no, province_name;
    }

    public static class City {
        public String city_no, city_name, province_no;
    }

    public static class Community {
        public String community_no, community_name, province_no, city_no;
    }

    public static class Building {
        public String building_no, building_name, community_no;
    }

    public static class House {
        public String house_no, house_name, building_no, community_no;
    }

    public static class Person {
        public String people_no, people_name, people_phone, people_sex, people_idcard, people_type, people_photo,
                people_enabletalk, community_no;
        public List<String> house_nos = new ArrayList<>();
    }

    public static class QrKey {
        public String qr_code, people_no, house_no, qr_starttime, qr_endtime;
    }

    /** Own backend: cities (pcode = province code), districts (pcode = city code), estates (code = district). */
    public static class Area {
        public String code, name, pcode;
    }

    public static class Estate {
        public String estateName, doorSupplier, code;
    }

    public static class Open {
        public String memberId;
        public long time;
    }

    public static class State {
        /** Door service appid -> sign key. */
        public Map<String, String> appKeys = new HashMap<>();
        public List<Province> provinces = new ArrayList<>();
        public List<City> cities = new ArrayList<>();
        public List<Community> communities = new ArrayList<>();
        public List<Building> buildings = new ArrayList<>();
        public List<House> houses = new ArrayList<>();
        public List<Person> people = new ArrayList<>();
        public List<QrKey> keys = new ArrayList<>();
        public List<Area> areaCities = new ArrayList<>();
        public List<Area> areas = new ArrayList<>();
        public List<Estate> estates = new ArrayList<>();
        /** app/doorUserInfo: phone -> the door record (IOTEntity JSON) the app stored. */
        public Map<String, String> doorUsers = new LinkedHashMap<>();
        public List<Open> opens = new ArrayList<>();
        public int lastPeopleNo;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        // ---- door service ----
        door(s, "DataItem/GetProvince", (st, b, d) -> st.provinces);
        door(s, "DataItem/GetCity", (st, b, d) -> {
            List<City> list = new ArrayList<>();
            for (City c : st.cities) if (c.province_no.equals(str(d, "province_no"))) list.add(c);
            return list;
        });
        door(s, "DataItem/GetCommunityByCity", (st, b, d) -> {
            List<Community> list = new ArrayList<>();
            for (Community c : st.communities) {
                if (c.province_no.equals(str(d, "community_provinceno")) && c.city_no.equals(str(d, "community_cityno"))) list.add(c);
            }
            return list;
        });
        door(s, "Building/GetBuildingByCommunityNo", (st, b, d) -> {
            List<Building> list = new ArrayList<>();
            for (Building x : st.buildings) if (x.community_no.equals(str(b, "communityno"))) list.add(x);
            return list;
        });
        door(s, "House/GetHouseByBuildingNo", (st, b, d) -> {
            List<House> list = new ArrayList<>();
            for (House h : st.houses) {
                if (h.community_no.equals(str(b, "communityno")) && h.building_no.equals(str(d, "building_no"))) list.add(h);
            }
            return list;
        });
        door(s, "People/InsertPeople", (st, b, d) -> {
            String community = community(st, b).community_no;
            String name = str(d, "people_name"), phone = str(d, "people_phone");
            if (name.isEmpty() || phone.isEmpty()) throw new StubServer.ApiError(0, "姓名和手机号不能为空");
            for (Person p : st.people) {
                if (p.community_no.equals(community) && p.people_phone.equals(phone)) throw new StubServer.ApiError(0, "该手机号已登记");
            }
            Person p = new Person();
            p.people_no = String.format("P%05d", ++st.lastPeopleNo);
            p.community_no = community;
            p.people_phone = phone;
            update(p, d);
            st.people.add(p);
            Map<String, String> user = new HashMap<>();
            user.put("people_no", p.people_no);
            return user;
        });
        door(s, "People/BindRelPeopleHouse", (st, b, d) -> {
            Person p = person(st, b, d);
            House h = house(st, b, d);
            if (!p.house_nos.contains(h.house_no)) p.house_nos.add(h.house_no);
            return "绑定成功";
        });
        door(s, "People/UpdatePeople", (st, b, d) -> {
            Person p = person(st, b, d);
            update(p, d);
            if (!str(d, "people_phone").isEmpty()) p.people_phone = str(d, "people_phone");
            return "修改成功";
        });
        door(s, "People/GetListByHouseNo", (st, b, d) -> {
            House h = house(st, b, d);
            List<Map<String, String>> list = new ArrayList<>();
            for (Person p : st.people) {
                if (!p.house_nos.contains(h.house_no)) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("people_no", p.people_no);
                m.put("people_name", p.people_name);
                m.put("people_phone", p.people_phone);
                m.put("people_type", p.people_type);
                list.add(m);
            }
            Map<String, Object> res = new HashMap<>();
            res.put("data", list);
            return res;
        });
        door(s, "PeopleKeys/AddQrcodeKeys", (st, b, d) -> {
            Person p = person(st, b, d);
            House h = house(st, b, d);
            if (!p.house_nos.contains(h.house_no)) throw new StubServer.ApiError(0, "该人员未绑定此房屋");
            QrKey k = new QrKey();
            k.qr_code = String.format("%012X", new BigInteger(48, RANDOM));
            k.people_no = p.people_no;
            k.house_no = h.house_no;
            k.qr_starttime = str(d, "qr_starttime");
            k.qr_endtime = str(d, "qr_endtime");
            st.keys.add(k);
            Map<String, String> res = new HashMap<>();
            res.put("qr_code", k.qr_code);
            res.put("qr_endtime", k.qr_endtime);
            return res;
        });
        // ---- own backend ----
        s.route("GET", "zdzx-smartcommunity", "area/queryNode", req -> req.store.estate.areaCities);
        s.route("GET", "zdzx-smartcommunity", "area/listcity", req -> {
            State st = req.store.estate;
            List<Area> list = new ArrayList<>();
            for (Area a : st.areas) if (a.pcode.equals(req.param("city"))) list.add(a);
            return list;
        });
        s.route("GET", "zdzx-smartcommunity", "estate/estateList", req -> {
            State st = req.store.estate;
            List<Estate> list = new ArrayList<>();
            for (Estate e : st.estates) if (e.code.equals(req.param("code"))) list.add(e);
            return list;
        });
        s.route("GET", "zdzx-smartcommunity", "accessControll/remoteOpen/{memberId}", req -> {
            State st = req.store.estate;
            Store.User u = req.user();
            boolean owner = false;
            for (Store.House h : s.store.houses) owner |= h.memberId.equals(u.memberId);
            if (!u.memberId.equals(req.param("memberId")) || !(owner || st.doorUsers.containsKey(u.username))) {
                return StubServer.fail(500, "您没有开门权限");
            }
            Open o = new Open();
            o.memberId = u.memberId;
            o.time = System.currentTimeMillis();
            st.opens.add(o);
            return "开门成功";
        });
        s.route("POST", "zdzx-news", "app/doorUserInfo", req -> {
            State st = req.store.estate;
            req.user();
            JsonObject b = JsonParser.parseString(req.body).getAsJsonObject();
            String phone = str(b, "phone"), data = str(b, "data");
            if (phone.isEmpty()) return StubServer.fail(500, "手机号不能为空");
            if (data.isEmpty()) return st.doorUsers.get(phone);
            JsonParser.parseString(data).getAsJsonObject();
            st.doorUsers.put(phone, data);
            return data;
        });
    }

    interface DoorHandler {
        Object handle(State st, JsonObject body, JsonObject data);
    }

    /** A door service call: POST /api/PATH, body {appid, timestemp, sign, [communityno], [data]}; answers code 1. */
    private static void door(StubServer s, String path, DoorHandler h) {
        s.route("POST", "api", path, req -> {
            State st = req.store.estate;
            JsonObject b = JsonParser.parseString(req.body).getAsJsonObject();
            checkSign(st, b);
            String data = str(b, "data");
            JsonObject d = data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
            return new StubServer.Reply(1, "成功", h.handle(st, b, d));
        });
    }

    /** sign = MD5 of "k=v&" over the sent appid, communityno, data, timestemp (in that order) + "key=" + the app's key. */
    static void checkSign(State st, JsonObject b) {
        String key = st.appKeys.get(str(b, "appid"));
        if (key == null) throw new StubServer.ApiError(0, "appid 无效");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(Map.of("appid", str(b, "appid"), "communityno", str(b, "communityno"),
                "data", str(b, "data"), "timestemp", str(b, "timestemp"))).entrySet()) {
            if (b.has(e.getKey()) && !b.get(e.getKey()).isJsonNull()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(key);
        if (!md5(sb.toString()).equalsIgnoreCase(str(b, "sign"))) throw new StubServer.ApiError(0, "签名错误");
    }

    static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, h));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void update(Person p, JsonObject d) {
        if (!str(d, "people_name").isEmpty()) p.people_name = str(d, "people_name");
        if (!str(d, "people_sex").isEmpty()) p.people_sex = str(d, "people_sex");
        if (!str(d, "people_idcard").isEmpty()) p.people_idcard = str(d, "people_idcard");
        if (!str(d, "people_type").isEmpty()) p.people_type = str(d, "people_type");
        if (!str(d, "people_photo").isEmpty()) p.people_photo = str(d, "people_photo");
        if (!str(d, "people_enabletalk").isEmpty()) p.people_enabletalk = str(d, "people_enabletalk");
    }

    private static Community community(State st, JsonObject b) {
        for (Community c : st.communities) if (c.community_no.equals(str(b, "communityno"))) return c;
        throw new StubServer.ApiError(0, "小区不存在");
    }

    private static Person person(State st, JsonObject b, JsonObject d) {
        String community = community(st, b).community_no;
        for (Person p : st.people) {
            if (p.people_no.equals(str(d, "people_no")) && p.community_no.equals(community)) return p;
        }
        throw new StubServer.ApiError(0, "人员不存在");
    }

    private static House house(State st, JsonObject b, JsonObject d) {
        String community = community(st, b).community_no;
        for (House h : st.houses) {
            if (h.house_no.equals(str(d, "house_no")) && h.community_no.equals(community)) return h;
        }
        throw new StubServer.ApiError(0, "房屋不存在");
    }
}
