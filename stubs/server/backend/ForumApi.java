// Backend replacement (test-side stand-in for the app's server, not served by any registry):
// the circle: posts (forum "0", second-hand "1"), likes, collections, follows, comments, real name.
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

/** udynamic/* paths. Posts live in table "dynamic" (id = dId); follows of users in "follow" (kind "0"), of shops in userApi's "attention". */
final class ForumApi {

    private ForumApi() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.on("udynamic/dynamicType", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : s.table("dynamicType")) out.add(pick(t, "typeId", "name"));
            return out;
        });
        b.on("udynamic/allDynamic", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : s.table("dynamic")) {
                if (!q.p("type").isEmpty() && !q.p("type").equals(str(d, "type"))) continue;
                if (!q.p("typeId").isEmpty() && !q.p("typeId").equals(str(d, "typeId"))) continue;
                if (!HomeApi.inPlace(s, d, q.p("country"), "") || !str(d, "content").contains(q.p("keyWords"))) continue;
                rows.add(d);
            }
            return posts(s, rows, q);
        });
        b.on("udynamic/followAllDynamic", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : s.table("dynamic")) {
                if (follow(s, q.p("userId"), str(d, "byId"), str(d, "userId")) == null) continue;
                if (!q.p("typeId").isEmpty() && !q.p("typeId").equals(str(d, "typeId"))) continue;
                if (HomeApi.inPlace(s, d, q.p("country"), "")) rows.add(d);
            }
            return posts(s, rows, q);
        });
        b.on("udynamic/myDynamic", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : s.all("dynamic", "userId", q.p("userId"), "byId", "0")) {
                if (!q.p("type").isEmpty() && !q.p("type").equals(str(d, "type"))) continue;
                if (q.p("typeId").isEmpty() || q.p("typeId").equals(str(d, "typeId"))) rows.add(d);
            }
            return posts(s, rows, q);
        });
        b.on("udynamic/myCollectionDynamic", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.all("postCollect", "userId", q.p("userId"))) {
                Map<String, Object> d = s.row("dynamic", str(c, "dId"));
                if (d != null) rows.add(d);
            }
            return posts(s, rows, q);
        });
        b.on("udynamic/allDynamicDetails", q -> circle(s, post(s, q.p("dId")), q.p("userId")));
        b.on("udynamic/releaseDynamic", q -> {
            AccountApi.user(s, q.p("userId"));
            if (q.p("content").isEmpty()) throw new Refused("文字描述不能为空");
            if (q.p("img").isEmpty() || "[]".equals(q.p("img"))) throw new Refused("图片不能为空");
            if ("0".equals(q.p("type")) && q.p("typeId").isEmpty()) throw new Refused("话题不能为空");
            Json.read(q.p("img"));
            s.add("dynamic", "userId", q.p("userId"), "byId", q.p("byId").isEmpty() ? "0" : q.p("byId"),
                    "type", q.p("type").isEmpty() ? "0" : q.p("type"), "typeId", q.p("typeId"), "content", q.p("content"),
                    "img", q.p("img"), "country", q.p("country"), "serviceId", q.p("serviceId"),
                    "likeNum", "0", "commentNum", "0", "shareNum", "0");
            if ("0".equals(q.p("type"))) inc(s.row("urgentType", q.p("typeId")), "bookNum", 1);
            return "";
        });
        b.on("udynamic/deleteDynamic", q -> {
            Map<String, Object> d = post(s, q.p("dId"));
            s.table("dynamic").remove(d);
            if ("0".equals(str(d, "type"))) inc(s.row("urgentType", str(d, "typeId")), "bookNum", -1);
            for (String t : new String[]{"comment", "like", "postCollect"}) s.table(t).removeAll(s.all(t, "dId", str(d, "id")));
            return "";
        });
        b.on("udynamic/updateShareNum", q -> {
            inc(post(s, q.p("dId")), "shareNum", 1);
            return "";
        });
        b.on("udynamic/updateLikeNum", q -> {
            Map<String, Object> d = post(s, q.p("dId"));
            Map<String, Object> u = AccountApi.user(s, q.p("userId"));
            Map<String, Object> like = s.find("like", "userId", q.p("userId"), "dId", q.p("dId"));
            if (like != null) {
                s.table("like").remove(like);
                inc(d, "likeNum", -1);
            } else {
                s.add("like", "userId", q.p("userId"), "dId", q.p("dId"));
                inc(d, "likeNum", 1);
                notify(s, d, u, "5", str(u, "name") + "赞了你的动态");
            }
            return "";
        });
        b.on("udynamic/collectionDynamic", q -> {
            Map<String, Object> d = post(s, q.p("dId"));
            AccountApi.user(s, q.p("userId"));
            if (str(d, "userId").equals(q.p("userId")) && "0".equals(str(d, "byId"))) throw new Refused("不能收藏自己");
            Map<String, Object> c = s.find("postCollect", "userId", q.p("userId"), "dId", q.p("dId"));
            if (c != null) s.table("postCollect").remove(c);
            else s.add("postCollect", "userId", q.p("userId"), "dId", q.p("dId"));
            return "";
        });
        Backend.Handler follow = q -> {
            AccountApi.user(s, q.p("userId"));
            String kind = "1".equals(q.p("publisher")) ? "1" : "0";
            if (s.row("1".equals(kind) ? "shop" : "user", q.p("publisherId")) == null) throw new Refused("关注对象不存在");
            if ("0".equals(kind) && q.p("publisherId").equals(q.p("userId"))) throw new Refused("自己不能关注自己");
            if ("1".equals(kind)) {
                HomeApi.toggleAttention(s, q.p("userId"), q.p("publisherId"));
                return "";
            }
            Map<String, Object> f = follow(s, q.p("userId"), kind, q.p("publisherId"));
            if (f != null) s.table("follow").remove(f);
            else s.add("follow", "userId", q.p("userId"), "targetId", q.p("publisherId"), "kind", kind);
            return "";
        };
        b.on("udynamic/follow", follow);
        b.on("udynamic/userCollectionShangjia", follow);
        b.on("udynamic/cancelFollow", q -> {
            // fId is the followed user's (byId "0") or shop's ("1") id, as followUser sends it.
            String kind = "1".equals(q.p("byId")) ? "1" : "0";
            Map<String, Object> f = follow(s, q.p("userId"), kind, q.p("fId"));
            if (f == null) throw new Refused("未关注");
            s.table("1".equals(kind) ? "attention" : "follow").remove(f);
            return "";
        });
        b.on("udynamic/commentDynamic", q -> comment(s, q, ""));
        b.on("udynamic/commentDynamicSecond", q -> {
            Map<String, Object> parent = s.row("comment", q.p("commentId"));
            if (parent == null) throw new Refused("评论不存在");
            return comment(s, q, str(parent, "commentId").isEmpty() ? str(parent, "id") : str(parent, "commentId"));
        });
        b.on("udynamic/findDynamicComment", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : s.all("comment", "dId", q.p("dId"), "commentId", "")) {
                Map<String, Object> m = commentRow(s, c);
                List<Object> second = new ArrayList<>();
                for (Map<String, Object> r : s.all("comment", "commentId", str(c, "id"))) {
                    Map<String, Object> x = commentRow(s, r);
                    x.put("secondList", new ArrayList<>());
                    second.add(x);
                }
                m.put("secondList", second);
                out.add(m);
            }
            return HomeApi.page(out, q.i("start", 0), q.i("limit", 10));
        });
        b.on("udynamic/delCommentDynamic", q -> {
            Map<String, Object> c = s.row("comment", q.p("id"));
            if (c == null) throw new Refused("评论不存在");
            List<Map<String, Object>> gone = s.all("comment", "commentId", str(c, "id"));
            gone.add(c);
            s.table("comment").removeAll(gone);
            inc(s.row("dynamic", str(c, "dId")), "commentNum", -gone.size());
            return "";
        });
        b.on("udynamic/followMy", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : s.all("follow", "targetId", q.p("userId"), "kind", "0")) {
                Map<String, Object> u = s.row("user", str(f, "userId"));
                out.add(of("followId", str(f, "id"), "userId", str(u, "id"), "headImg", str(u, "img"), "nickname", str(u, "name")));
            }
            return HomeApi.page(out, q.i("start", 0), q.i("limit", 10));
        });
        b.on("udynamic/myFollow", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : s.all("follow", "userId", q.p("userId"))) {
                String[] who = who(s, str(f, "kind"), str(f, "targetId"));
                out.add(of("followId", str(f, "id"), "userId", str(f, "targetId"), "headImg", who[0], "nickname", who[1]));
            }
            return HomeApi.page(out, q.i("start", 0), q.i("limit", 10));
        });
        b.on("udynamic/receivedLike", q -> aboutMe(s, q, "like"));
        b.on("udynamic/commentMy", q -> aboutMe(s, q, "comment"));
        b.on("udynamic/followUser", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : s.all("follow", "userId", q.p("userId"), "kind", "0")) {
                Map<String, Object> u = s.row("user", str(f, "targetId"));
                out.add(of("fId", str(u, "id"), "fUserId", str(u, "id"), "headImg", str(u, "img"), "shopName", str(u, "name")));
            }
            return out;
        });
        b.on("udynamic/getListUser", q -> {
            List<Object> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> f : s.table("follow")) {
                if (!"0".equals(str(f, "kind"))) continue;
                String other = q.p("userId").equals(str(f, "userId")) ? str(f, "targetId") : q.p("userId").equals(str(f, "targetId")) ? str(f, "userId") : "";
                Map<String, Object> u = s.row("user", other);
                if (u == null || seen.contains(other)) continue;
                seen.add(other);
                out.add(of("fUserId", other, "fId", str(f, "id"), "headImg", str(u, "img"), "shopName", str(u, "name")));
            }
            return out;
        });
        b.on("udynamic/userReal", q -> {
            Map<String, Object> u = AccountApi.user(s, q.p("userId"));
            if (q.p("idcard_front").isEmpty() || q.p("idcard_after").isEmpty()) throw new Refused("身份证照片不能为空");
            s.add("real", "userId", q.p("userId"), "idcard_front", q.p("idcard_front"), "idcard_after", q.p("idcard_after"),
                    "introduce", q.p("introduce"), "status", "0");
            if (!"1".equals(str(u, "real"))) u.put("real", "0");
            return "";
        });
        b.on("udynamic/checkUserReal", q -> {
            String real = str(AccountApi.user(s, q.p("userId")), "real");
            if ("1".equals(real)) return "";
            throw new Refused("0".equals(real) ? "实名认证审核中" : "请先实名认证");
        });
        b.on("udynamic/releaseDynamicImg", q -> upload(b, q));
    }

    /** Stores the request's uploaded file and answers its URL. */
    static Object upload(Backend b, Backend.Req q) {
        if (q.file == null || q.file.length == 0) throw new Refused("文件不能为空");
        return b.saveFile(q.fileName, q.file);
    }

    private static Map<String, Object> post(Store s, String dId) {
        Map<String, Object> d = s.row("dynamic", dId);
        if (d == null) throw new Refused("动态不存在或已删除");
        return d;
    }

    /** Sorts ("1" likes, "2" comments, "3" both, else newest first) and pages (start/limit). */
    private static List<Object> posts(Store s, List<Map<String, Object>> rows, Backend.Req q) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        java.util.Collections.reverse(sorted);
        String sort = q.p("sort");
        Comparator<Map<String, Object>> by = null;
        if ("1".equals(sort)) by = Comparator.comparing((Map<String, Object> d) -> dec(str(d, "likeNum")));
        if ("2".equals(sort)) by = Comparator.comparing((Map<String, Object> d) -> dec(str(d, "commentNum")));
        if ("3".equals(sort)) by = Comparator.comparing((Map<String, Object> d) -> dec(str(d, "likeNum")).add(dec(str(d, "commentNum"))));
        if (by != null) sorted.sort(by.reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : sorted) out.add(circle(s, d, q.p("userId")));
        return q.params.containsKey("start") ? HomeApi.page(out, q.i("start", 0), q.i("limit", 10)) : out;
    }

    /** [headImg, name] of a user ("0") or shop ("1"). */
    private static String[] who(Store s, String kind, String id) {
        if ("1".equals(kind)) {
            Map<String, Object> shop = s.row("shop", id);
            return new String[]{str(shop, "headImg"), str(shop, "shopName")};
        }
        Map<String, Object> u = s.row("user", id);
        return new String[]{str(u, "img"), str(u, "name")};
    }

    /** The row by which userId follows a user (kind "0") or a shop (kind "1", the shop page's attention), or null. */
    private static Map<String, Object> follow(Store s, String userId, String kind, String targetId) {
        return "1".equals(kind) ? s.find("attention", "userId", userId, "shopId", targetId)
                : s.find("follow", "userId", userId, "targetId", targetId, "kind", "0");
    }

    /** The CircleBean shape of a post, with the asking user's flags. */
    private static Map<String, Object> circle(Store s, Map<String, Object> d, String userId) {
        String[] who = who(s, str(d, "byId"), str(d, "userId"));
        Map<String, Object> m = pick(d, "type", "byId", "createDate", "content", "commentNum", "likeNum", "shareNum", "typeId", "serviceId");
        m.put("dId", str(d, "id"));
        m.put("publisherId", str(d, "userId"));
        m.put("headImg", who[0]);
        m.put("name", who[1]);
        m.put("img", str(d, "img").isEmpty() ? "[]" : str(d, "img"));
        m.put("like", s.find("like", "userId", userId, "dId", str(d, "id")) != null ? "1" : "0");
        m.put("circleFans", s.find("postCollect", "userId", userId, "dId", str(d, "id")) != null ? "1" : "0");
        m.put("follow", follow(s, userId, str(d, "byId"), str(d, "userId")) != null ? "1" : "0");
        Map<String, Object> t = "0".equals(str(d, "type")) ? s.row("urgentType", str(d, "typeId")) : null;
        m.putAll(of("typeName", str(t, "name"), "typeImg", str(t, "typeImg"), "typeContent", str(t, "content"),
                "bookNum", str(t, "bookNum"), "seeNum", str(t, "seeNum")));
        Map<String, Object> r = s.row("service", str(d, "serviceId"));
        m.putAll(of("serviceName", str(r, "name"), "price", str(r, "price"), "serviceImg", str(r, "img").split("\\|")[0]));
        return m;
    }

    private static Object comment(Store s, Backend.Req q, String parentId) {
        Map<String, Object> d = post(s, q.p("dId"));
        Map<String, Object> u = AccountApi.user(s, q.p("userId"));
        if (q.p("content").isEmpty()) throw new Refused("评论内容不能为空");
        s.add("comment", "dId", str(d, "id"), "userId", str(u, "id"), "content", q.p("content"), "commentId", parentId);
        inc(d, "commentNum", 1);
        notify(s, d, u, "6", q.p("content"));
        return "";
    }

    private static Map<String, Object> commentRow(Store s, Map<String, Object> c) {
        Map<String, Object> u = s.row("user", str(c, "userId"));
        Map<String, Object> m = pick(c, "id", "userId", "createDate", "content");
        m.put("headImg", str(u, "img"));
        m.put("nickname", str(u, "name"));
        return m;
    }

    /** A like ("5") or comment ("6") message to the post's author, unless it is the author's own. */
    private static void notify(Store s, Map<String, Object> d, Map<String, Object> from, String type, String text) {
        if (!"0".equals(str(d, "byId")) || str(d, "userId").equals(str(from, "id"))) return;
        s.add("message", "userId", str(d, "userId"), "type", type, "img", str(from, "img"), "title", str(from, "name"),
                "subtitle", text, "content", text, "dId", str(d, "id"), "readBy", ",");
    }

    /** AboutMeBean rows: likes or comments by others on the user's posts. */
    private static Object aboutMe(Store s, Backend.Req q, String table) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : s.table(table)) {
            Map<String, Object> d = s.row("dynamic", str(x, "dId"));
            if (d == null || !q.p("userId").equals(str(d, "userId")) || !"0".equals(str(d, "byId")) || q.p("userId").equals(str(x, "userId"))) continue;
            Map<String, Object> u = s.row("user", str(x, "userId"));
            out.add(0, of("dId", str(d, "id"), "cycleType", str(d, "type"), "headImg", str(u, "img"), "nickname", str(u, "name"),
                    "createDate", str(x, "createDate"), "content", str(d, "content"), "img", str(d, "img"),
                    "commentContent", "comment".equals(table) ? str(x, "content") : ""));
        }
        return HomeApi.page(out, q.i("start", 0), q.i("limit", 10));
    }
}
