/*
 * Registers GET routes reading Store: a version or ads by type, and the requesting user's houses.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

/** zd_main: app version, ads, the owner's houses. */
class MainApi {

    static void register(StubServer s) {
        Store st = s.store;
        s.route("GET", "zdzx-news", "setup/version/{versionType}", req -> {
            for (Store.AppVersion v : st.versions) {
                if (v.versionType.equals(req.param("versionType"))) return v;
            }
            return StubServer.fail(500, "没有该类型的版本信息");
        });
        s.route("GET", "zdzx-news", "advert/list/{advertType}", req -> {
            List<Store.Ad> ads = new ArrayList<>();
            for (Store.Ad ad : st.ads) if (ad.advertType.equals(req.param("advertType"))) ads.add(ad);
            return ads;
        });
        s.route("GET", "zdzx-smartcommunity", "owner/house/list", req -> {
            String memberId = req.user().memberId;
            List<Store.House> houses = new ArrayList<>();
            for (Store.House h : st.houses) if (h.memberId.equals(memberId)) houses.add(h);
            return houses;
        });
    }
}
