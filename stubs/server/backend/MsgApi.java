// Backend replacement (test-side stand-in for the app's server, not served by any registry):
// chat contacts, quick phrases, notices and their read state, feedback.
package backend;

import static backend.Store.pick;
import static backend.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend.Refused;

/**
 * Contacts (userShop), common words, messages and opinions. A message row has type "1" order,
 * "2" platform, "3" shop, "4" feedback reply, "5" like, "6" comment; userId "" is for everyone;
 * readBy lists the users who have read it (",1,7,").
 */
final class MsgApi {

    private MsgApi() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.on("userApi/saveUserShop", q -> {
            AccountApi.user(s, q.p("userId"));
            if (s.row("shop", q.p("shopId")) == null) throw new Refused("店铺不存在");
            if (s.find("userShop", "userId", q.p("userId"), "shopId", q.p("shopId")) == null) {
                s.add("userShop", "userId", q.p("userId"), "shopId", q.p("shopId"));
            }
            return "";
        });
        b.on("userApi/getUserShop", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : s.all("userShop", "userId", q.p("userId"))) {
                Map<String, Object> shop = s.row("shop", str(c, "shopId"));
                out.add(Store.of("shopId", str(c, "shopId"), "headImg", str(shop, "headImg"), "shopName", str(shop, "shopName")));
            }
            return out;
        });
        b.on("userApi/getCommonWords", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> w : s.all("words", "userId", q.p("userId"))) out.add(pick(w, "id", "content", "type"));
            return out;
        });
        b.on("userApi/saveCommonWords", q -> {
            AccountApi.user(s, q.p("userId"));
            if (q.p("content").isEmpty()) throw new Refused("内容不能为空");
            s.add("words", "userId", q.p("userId"), "content", q.p("content"), "type", q.p("type"));
            return "";
        });
        b.on("userApi/deleteCommonWords", q -> {
            Map<String, Object> w = s.row("words", q.p("id"));
            if (w == null) throw new Refused("常用语不存在");
            s.table("words").remove(w);
            return "";
        });
        b.on("userApi/updateMessage", q -> {
            for (Map<String, Object> m : visible(s, q.p("userId"), q.p("type"))) {
                if (!read(m, q.p("userId"))) m.put("readBy", str(m, "readBy") + q.p("userId") + ",");
            }
            return "";
        });
        b.on("serviceStoreApi/message", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : s.all("message", "userId", "", "type", q.p("type"))) out.add(0, notice(m));
            return HomeApi.page(out, q.i("pageNumber", 0), q.i("pageSize", 10));
        });
        b.on("userApi/message", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : s.all("message", "userId", q.p("userId"))) out.add(0, notice(m));
            return HomeApi.page(out, q.i("pageNumber", 0), q.i("pageSize", 10));
        });
        b.on("serviceStoreApi/messageDetailsJson", q -> {
            Map<String, Object> m = s.row("message", q.p("id"));
            if (m == null) throw new Refused("消息不存在");
            Map<String, Object> out = notice(m);
            out.put("content", str(m, "content"));
            return HomeApi.raw(out);
        });
        b.on("homeApi/saveOpinion", q -> {
            AccountApi.user(s, q.p("userId"));
            if (q.p("content").isEmpty()) throw new Refused("反馈内容不能为空");
            s.add("opinion", "userId", q.p("userId"), "content", q.p("content"), "backContent", "");
            return "";
        });
        b.on("homeApi/getOpinionList", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : s.all("opinion", "userId", q.p("userId"))) out.add(0, pick(o, "createDate", "content", "backContent"));
            return out;
        });
    }

    /** The count of the user's unread messages of that type, as a string. */
    static String unread(Store s, String userId, String type) {
        int n = 0;
        for (Map<String, Object> m : visible(s, userId, type)) if (!read(m, userId)) n++;
        return String.valueOf(n);
    }

    private static List<Map<String, Object>> visible(Store s, String userId, String type) {
        List<Map<String, Object>> out = s.all("message", "userId", userId, "type", type);
        out.addAll(s.all("message", "userId", "", "type", type));
        return out;
    }

    private static boolean read(Map<String, Object> m, String userId) {
        return str(m, "readBy").contains("," + userId + ",");
    }

    private static Map<String, Object> notice(Map<String, Object> m) {
        return pick(m, "id", "type", "img", "title", "subtitle", "createDate");
    }
}
