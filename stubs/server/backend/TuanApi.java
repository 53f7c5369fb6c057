// Backend replacement (test-side stand-in for the app's server, not served by any registry):
// group-buy: start or join a group, the groups of a service, my group orders, the home ticker.
package backend;

import static backend.Store.dec;
import static backend.Store.of;
import static backend.Store.str;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.Backend.Refused;

/**
 * A group ("group" table) has the id of the order that started it, status "0" until that order is
 * paid, then "4" grouping, "1" success once tuanNum members have paid, "5" failed when its
 * tuanEndTime passes first (paid members are refunded to their balance).
 */
final class TuanApi {

    private TuanApi() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.on("serviceTuanApi/createTuanServiceOrder", q -> {
            expire(s);
            Map<String, Object> r = s.row("service", q.p("serviceId"));
            if (r == null || !"1".equals(str(r, "isTuan"))) throw new Refused("该服务不支持拼团");
            if (q.p("orderId").isEmpty()) {
                Map<String, Object> o = OrderApi.create(s, q.params, "");
                o.put("groupId", str(o, "id"));
                long end = System.currentTimeMillis() + Long.parseLong(str(r, "tuanHours").isEmpty() ? "24" : str(r, "tuanHours")) * 3600_000L;
                Map<String, Object> g = s.add("group", "serviceId", str(r, "id"), "userId", q.p("userId"), "status", "0",
                        "tuanNum", str(r, "tuanNum").isEmpty() ? "2" : str(r, "tuanNum"),
                        "tuanEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end)));
                g.put("id", str(o, "id"));
                return OrderApi.created(o);
            }
            Map<String, Object> g = group(s, q.p("orderId"));
            if (g == null || !"4".equals(str(g, "status"))) throw new Refused("该团已结束");
            if (!str(g, "serviceId").equals(q.p("serviceId"))) throw new Refused("拼团服务不符");
            for (Map<String, Object> m : s.all("order", "groupId", str(g, "id"), "userId", q.p("userId"))) {
                if (!"-1".equals(str(m, "status"))) throw new Refused("您已参加该团");
            }
            return OrderApi.created(OrderApi.create(s, q.params, str(g, "id")));
        });
        b.on("serviceTuanApi/getTuanOrderList", q -> {
            expire(s);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : s.all("order", "userId", q.p("userId"))) {
                Map<String, Object> g = s.row("group", str(o, "groupId"));
                if (g == null || "0".equals(str(g, "status")) || "0".equals(str(o, "status")) || "-1".equals(str(o, "status"))) continue;
                if (!q.p("status").isEmpty() && !q.p("status").equals(str(g, "status"))) continue;
                Map<String, Object> r = s.row("service", str(o, "serviceId"));
                out.add(of("id", str(o, "id"), "orderNum", str(o, "orderNum"), "status", str(g, "status"), "serviceName", str(r, "name"),
                        "serviceId", str(r, "id"), "allMoney", str(o, "allMoney"), "price", str(r, "price"), "img", str(r, "img"),
                        "shopName", str(s.row("shop", str(r, "shopId")), "shopName")));
            }
            java.util.Collections.reverse(out);
            return HomeApi.raw(HomeApi.page(out, q.i("pageNumber", 0), q.i("pageSize", 10)));
        });
        b.on("serviceApi/getTuanOrderFirst", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : s.table("order")) {
                Map<String, Object> g = s.row("group", str(o, "groupId"));
                if (g == null || str(o, "payTime").isEmpty()) continue;
                long min = (System.currentTimeMillis() - time(str(o, "payTime"))) / 60_000L;
                out.add(0, of("name", str(s.row("user", str(o, "userId")), "name"), "minTime", String.valueOf(min),
                        "tuanType", str(g, "id").equals(str(o, "id")) ? "1" : "2"));
            }
            return HomeApi.raw(out.size() > 10 ? out.subList(0, 10) : out);
        });
    }

    /** The group of that id, or of the order with that id. */
    private static Map<String, Object> group(Store s, String id) {
        Map<String, Object> g = s.row("group", id);
        return g != null ? g : s.row("group", str(s.row("order", id), "groupId"));
    }

    /** TuanOrderList of a service: its open groups, the linked one first. */
    static List<Object> openGroups(Store s, String serviceId, String linked) {
        expire(s);
        List<Object> out = new ArrayList<>();
        Map<String, Object> first = linked.isEmpty() ? null : group(s, linked);
        for (Map<String, Object> g : s.all("group", "serviceId", serviceId, "status", "4")) {
            Map<String, Object> u = s.row("user", str(g, "userId"));
            Map<String, Object> m = of("id", str(g, "id"), "img", str(u, "img"), "name", str(u, "name"), "tuanEndTime", str(g, "tuanEndTime"));
            if (g == first) out.add(0, m);
            else out.add(m);
        }
        return out;
    }

    /** After payment of a group order: opens the group, or counts the member and completes it. */
    static void paid(Store s, Map<String, Object> o) {
        Map<String, Object> g = s.row("group", str(o, "groupId"));
        if (g == null) return;
        if ("0".equals(str(g, "status"))) g.put("status", "4");
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> m : s.all("order", "groupId", str(g, "id"))) if (!str(m, "payTime").isEmpty()) members.add(m);
        boolean full = members.size() >= dec(str(g, "tuanNum")).intValue();
        if (full) g.put("status", "1");
        for (Map<String, Object> m : members) if ("1".equals(str(m, "status")) || "4".equals(str(m, "status"))) m.put("status", full ? "1" : "4");
    }

    /** An unpaid group order was cancelled: a group it started is dropped. */
    static void cancelled(Store s, Map<String, Object> o) {
        Map<String, Object> g = s.row("group", str(o, "id"));
        if (g != null && "0".equals(str(g, "status"))) s.table("group").remove(g);
    }

    /** Fails the groups past their end time and refunds their paid members. */
    private static void expire(Store s) {
        String now = Store.now();
        for (Map<String, Object> g : s.all("group", "status", "4")) {
            if (str(g, "tuanEndTime").compareTo(now) >= 0) continue;
            g.put("status", "5");
            for (Map<String, Object> m : s.all("order", "groupId", str(g, "id"), "status", "4")) {
                m.put("status", "5");
                MeApi.credit(s, s.row("user", str(m, "userId")), str(m, "allMoney"), "拼团失败退款" + str(m, "orderNum"), "1");
            }
        }
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
