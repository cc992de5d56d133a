package stubserver;

import com.google.gson.Gson;

import java.io.Reader;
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

    public List<AppVersion> versions = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<House> houses = new ArrayList<>();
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
