// Backend replacement (test-side stand-in for the app's server, not served by any registry):
// home, areas, service types, service and shop lists, search, coupons, articles and topics,
// collections and followed shops.
package backend;

import static backend.Store.dec;
import static backend.Store.inc;
import static backend.Store.of;
import static backend.Store.pick;
import static backend.Store.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.Backend.Refused;

/** homeApi/*, storeApi/getAreaByPid, serviceStoreApi/findTypeByPId, service/shop lists, urgentApi/*. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.on("storeApi/getAreaByPid", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : s.all("area", "pId", q.p("pId"))) out.add(pick(a, "id", "pId", "area_name"));
            return out;
        });
        b.on("serviceStoreApi/findTypeByPId", q -> {
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> rows = "999".equals(q.p("pId")) ? s.all("type", "isHot", "1") : s.all("type", "pId", q.p("pId"));
            for (Map<String, Object> t : rows) out.add(pick(t, "id", "pId", "name", "typeImg", "periphery"));
            return out;
        });
        b.on("homeApi/getAdApp", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : s.all("ad", "type", q.p("type"))) {
                if (inPlace(s, a, q.p("country"), "")) out.add(pick(a, "id", "img", "shopId", "classification"));
            }
            return out;
        });
        b.on("homeApi/clickAdApp", q -> {
            Map<String, Object> ad = s.row("ad", q.p("id"));
            if (ad == null) throw new Refused("广告不存在");
            inc(ad, "clickNum", 1);
            return "";
        });
        b.on("homeApi/getHotWord", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> w : s.table("hotWord")) out.add(pick(w, "name"));
            return out;
        });
        b.on("storeApi/getExchangeRate", q -> of("id", "1", "exchangeRate", str(s.settings, "exchangeRate"), "inviteMoney", str(s.settings, "inviteMoney")));
        b.on("serviceApi/getServiceList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : s.all("service", "status", "1")) {
                if (!inPlace(s, r, q.p("country"), q.p("area"))) continue;
                if (!q.p("isHot").isEmpty() && !q.p("isHot").equals(str(r, "isHot"))) continue;
                if (!q.p("isPush").isEmpty() && !q.p("isPush").equals(str(r, "isPush"))) continue;
                if (!q.p("typeId").isEmpty() && !ofType(r, q.p("typeId"))) continue;
                rows.add(r);
            }
            return services(s, sort(rows, q.p("type")));
        });
        b.on("serviceApi/getTuanServiceList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : s.all("service", "status", "1", "isTuan", "1")) {
                if (!inPlace(s, r, q.p("country"), "")) continue;
                if (!q.p("firstTypeId").isEmpty() && !ofType(r, q.p("firstTypeId"))) continue;
                if (!q.p("typeId").isEmpty() && !ofType(r, q.p("typeId"))) continue;
                rows.add(r);
            }
            return raw(services(s, sort(rows, q.p("type"))));
        });
        b.on("serviceStoreApi/serviceList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : s.all("service", "status", "1", "shopId", q.p("shopId"))) {
                if (q.p("firstTypeId").isEmpty() || "999".equals(q.p("firstTypeId")) || ofType(r, q.p("firstTypeId"))) rows.add(r);
            }
            return page(services(s, rows), q.i("pageNumber", 0), q.i("pageSize", 10));
        });
        b.on("serviceApi/getServiceShop", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> shop : s.table("shop")) {
                if (!inPlace(s, shop, q.p("country"), q.p("area"))) continue;
                boolean offers = q.p("typeId").isEmpty();
                for (Map<String, Object> r : s.all("service", "shopId", str(shop, "id"), "status", "1")) offers |= ofType(r, q.p("typeId"));
                if (offers) out.add(shopRow(shop));
            }
            return out;
        });
        b.on("serviceApi/searchService", q -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> r : s.all("service", "status", "1")) {
                if (str(r, "name").contains(q.p("name")) && inPlace(s, r, q.p("country"), "")) found.add(r);
            }
            List<Object> shops = new ArrayList<>();
            for (Map<String, Object> shop : s.table("shop")) {
                if (str(shop, "shopName").contains(q.p("name")) && inPlace(s, shop, q.p("country"), "")) shops.add(shopRow(shop));
            }
            return of("service", services(s, found), "shop", shops);
        });
        b.on("serviceApi/getShopById", q -> {
            Map<String, Object> shop = s.row("shop", q.p("id"));
            if (shop == null) throw new Refused("店铺不存在");
            List<Object> coupons = new ArrayList<>();
            for (Map<String, Object> c : s.all("coupon", "shopId", q.p("id"))) {
                if (!expired(c)) coupons.add(quanData(s, c, q.p("userId")));
            }
            boolean att = s.find("attention", "userId", q.p("userId"), "shopId", q.p("id")) != null;
            return of("shop", pick(shop, "id", "img", "headImg", "shopName", "praise", "introduction", "marginStatus", "lat", "lon", "number"),
                    "attention", att ? "1" : "0", "couponList", coupons,
                    "serviceList", services(s, s.all("service", "shopId", q.p("id"), "status", "1")));
        });
        // coupons
        b.on("homeApi/getCouponHomeList", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : s.all("coupon", "shopId", "")) {
                if (!expired(c) && inPlace(s, c, q.p("country"), "")) out.add(quanData(s, c, q.p("userId")));
            }
            return out;
        });
        b.on("homeApi/getCouponHomeUps", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : s.all("coupon", "popup", "1")) if (!expired(c)) out.add(quanData(s, c, ""));
            return out;
        });
        b.on("homeApi/userReceiveAllCoupon", q -> {
            AccountApi.user(s, q.p("userId"));
            for (Map<String, Object> c : s.all("coupon", "popup", "1")) {
                if (!expired(c) && s.find("userCoupon", "userId", q.p("userId"), "couponId", str(c, "id")) == null) {
                    s.add("userCoupon", "userId", q.p("userId"), "couponId", str(c, "id"), "isUse", "0");
                }
            }
            return "";
        });
        b.on("homeApi/userReceiveCoupon", q -> {
            AccountApi.user(s, q.p("userId"));
            for (String id : q.p("ids").split(",")) {
                Map<String, Object> c = s.row("coupon", id.trim());
                if (c == null || expired(c)) throw new Refused("优惠券不存在或已过期");
                if (s.find("userCoupon", "userId", q.p("userId"), "couponId", id.trim()) != null) throw new Refused("已领取过该优惠券");
                s.add("userCoupon", "userId", q.p("userId"), "couponId", id.trim(), "isUse", "0");
            }
            return "";
        });
        b.on("homeApi/getUserCouponList", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> uc : s.all("userCoupon", "userId", q.p("userId"))) {
                Map<String, Object> c = s.row("coupon", str(uc, "couponId"));
                if (c != null && ("2".equals(q.p("type")) != str(c, "shopId").isEmpty())) out.add(quan(uc, c, !expired(c)));
            }
            return out;
        });
        b.on("serviceApi/getCouponCount", q -> {
            Map<String, Object> svc = s.row("service", q.p("serviceId"));
            if (svc == null) throw new Refused("服务不存在");
            List<Object> platform = new ArrayList<>();
            List<Object> shop = new ArrayList<>();
            for (Map<String, Object> uc : s.all("userCoupon", "userId", q.p("userId"), "isUse", "0")) {
                Map<String, Object> c = s.row("coupon", str(uc, "couponId"));
                if (c == null) continue;
                if (str(c, "shopId").isEmpty() && (str(c, "typeId").isEmpty() || ofType(svc, str(c, "typeId")))) platform.add(quan(uc, c, expired(c)));
                else if (str(c, "shopId").equals(str(svc, "shopId"))) shop.add(quan(uc, c, expired(c)));
            }
            return of("coupon", platform, "shopCoupon", shop);
        });
        // collected services and followed shops
        b.on("userApi/saveCollect", q -> {
            AccountApi.user(s, q.p("userId"));
            if (s.row("service", q.p("serviceId")) == null) throw new Refused("服务不存在");
            Map<String, Object> c = s.find("collect", "userId", q.p("userId"), "serviceId", q.p("serviceId"));
            if (c != null) s.table("collect").remove(c);
            else s.add("collect", "userId", q.p("userId"), "serviceId", q.p("serviceId"));
            return "";
        });
        b.on("userApi/getCollectByUserId", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.all("collect", "userId", q.p("userId"))) {
                Map<String, Object> r = s.row("service", str(c, "serviceId"));
                if (r != null) rows.add(r);
            }
            return services(s, rows);
        });
        b.on("userApi/saveAttention", q -> {
            AccountApi.user(s, q.p("userId"));
            if (s.row("shop", q.p("shopId")) == null) throw new Refused("店铺不存在");
            toggleAttention(s, q.p("userId"), q.p("shopId"));
            return "";
        });
        b.on("userApi/delAttention", q -> {
            Map<String, Object> a = s.find("attention", "id", q.p("id"), "userId", q.p("userId"));
            if (a == null) throw new Refused("未关注");
            s.table("attention").remove(a);
            return "";
        });
        b.on("userApi/getAttentionByUserId", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : s.all("attention", "userId", q.p("userId"))) {
                Map<String, Object> shop = s.row("shop", str(a, "shopId"));
                out.add(of("id", str(a, "id"), "shopId", str(a, "shopId"), "headImg", str(shop, "headImg"), "shopName", str(shop, "shopName")));
            }
            return out;
        });
        // articles (type "1") and topics (type "2")
        b.on("urgentApi/getUrgentType", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.all("urgentType", "pId", q.p("pId"), "type", q.p("type"))) {
                if (inPlace(s, t, q.p("country"), "")) out.add(topic(t));
            }
            return raw(out);
        });
        b.on("urgentApi/getHotType", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.all("urgentType", "type", "2", "isHot", "1")) {
                if (inPlace(s, t, q.p("country"), "")) out.add(topic(t));
            }
            return raw(out);
        });
        b.on("urgentApi/getUrgentList", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : s.all("article", "typeId", q.p("typeId"))) {
                if (inPlace(s, a, q.p("country"), "")) out.add(pick(a, "id", "title", "readNum", "createDate", "imgUrl"));
            }
            return raw(out);
        });
    }

    /** Follows the shop, or unfollows it when followed (the shop page's attention, also a post author's). */
    static void toggleAttention(Store s, String userId, String shopId) {
        Map<String, Object> a = s.find("attention", "userId", userId, "shopId", shopId);
        if (a != null) s.table("attention").remove(a);
        else s.add("attention", "userId", userId, "shopId", shopId);
    }

    /** A raw-body answer in the envelope shape (the callers parse it themselves). */
    static Backend.Raw raw(Object data) {
        return new Backend.Raw(Json.write(of("status", "1", "msg", "操作成功", "data", data)), "application/json; charset=utf-8");
    }

    /** True when the row is in that country and area ("" matches all); ids or names are accepted. */
    static boolean inPlace(Store s, Map<String, Object> r, String country, String area) {
        return place(s, str(r, "country"), country) && place(s, str(r, "area"), area);
    }

    private static boolean place(Store s, String rowValue, String asked) {
        if (asked.isEmpty() || rowValue.isEmpty() || rowValue.equals(asked)) return true;
        Map<String, Object> a = s.row("area", rowValue);
        return a != null && asked.equals(str(a, "area_name"));
    }

    /** True when the service's type or its parent type is typeId. */
    static boolean ofType(Map<String, Object> r, String typeId) {
        return typeId.equals(str(r, "typeId")) || typeId.equals(str(r, "firstTypeId"));
    }

    /** Sorts services: "3" rating, "4" sales, else as listed. */
    private static List<Map<String, Object>> sort(List<Map<String, Object>> rows, String type) {
        if ("3".equals(type)) rows.sort(Comparator.comparing((Map<String, Object> r) -> dec(str(r, "praise"))).reversed());
        if ("4".equals(type)) rows.sort(Comparator.comparing((Map<String, Object> r) -> dec(str(r, "number"))).reversed());
        return rows;
    }

    /** One page of a list; the app sends a row offset (0, 10, 20; or 1, 11, 21) or a page index. */
    static List<Object> page(List<Object> all, int number, int size) {
        if (size <= 0) size = 10;
        int from = number <= 1 ? 0 : number < size ? (number - 1) * size : number - number % size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** The IndexServiceBean / TuanGouBean shape of services. */
    static List<Object> services(Store s, List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(service(s, r));
        return out;
    }

    static Map<String, Object> service(Store s, Map<String, Object> r) {
        Map<String, Object> m = pick(r, "id", "name", "img", "price", "oldPrice", "number", "praise", "isContract", "isTuan",
                "isHot", "isPush", "isAttribute", "typeId", "firstTypeId", "shopId", "detailsImg", "createDate", "type", "serviceCycle");
        Map<String, Object> shop = s.row("shop", str(r, "shopId"));
        m.put("shopName", str(shop, "shopName"));
        m.put("shopType", str(shop, "shopType"));
        return m;
    }

    private static Map<String, Object> shopRow(Map<String, Object> shop) {
        return pick(shop, "id", "shopName", "headImg", "lat", "lon", "number", "introduction");
    }

    private static Map<String, Object> topic(Map<String, Object> t) {
        return pick(t, "id", "pId", "name", "bookNum", "seeNum", "typeImg", "content");
    }

    static boolean expired(Map<String, Object> coupon) {
        String end = str(coupon, "endDate");
        return !end.isEmpty() && end.compareTo(Store.now().substring(0, 10)) < 0;
    }

    /** QuanData: a claimable coupon, countNum "1" when the user has it. */
    private static Map<String, Object> quanData(Store s, Map<String, Object> c, String userId) {
        Map<String, Object> m = pick(c, "id", "shopId", "money", "maxMoney", "startDate", "endDate");
        m.put("countNum", s.find("userCoupon", "userId", userId, "couponId", str(c, "id")) != null ? "1" : "0");
        return m;
    }

    /** QuanBean: a claimed coupon (id = the claim's id); isEnd as the caller reads it. */
    private static Map<String, Object> quan(Map<String, Object> uc, Map<String, Object> c, boolean isEnd) {
        Map<String, Object> m = pick(c, "money", "maxMoney", "typeName", "typeId", "shopId", "startDate", "endDate");
        m.put("id", str(uc, "id"));
        m.put("type", str(c, "shopId").isEmpty() ? "1" : "2");
        m.put("isUse", str(uc, "isUse"));
        m.put("isEnd", isEnd);
        return m;
    }
}
