// Backend replacement (test-side stand-in for the app's server, not served by any registry):
// account endpoints: login, SMS codes, registration, passwords, profile, invitations.
package backend;

import static backend.Store.inc;
import static backend.Store.of;
import static backend.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import backend.Backend.Refused;

/** userApi/* account paths and storeApi/sendSms. */
final class AccountApi {

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.on("storeApi/sendSms", q -> {
            if (q.p("phone").isEmpty()) throw new Refused("手机号不能为空");
            s.putSms(q.p("phone"), String.format("%06d", RANDOM.nextInt(1000000)));
            return "";
        });
        b.on("userApi/userlogin", q -> {
            Map<String, Object> u = s.find("user", "phone", q.p("phone"));
            if (u == null) throw new Refused("该手机号未注册");
            if (str(u, "password").isEmpty() || !str(u, "password").equals(q.p("password"))) throw new Refused("密码错误");
            return login(u);
        });
        b.on("userApi/registerPhone", q -> {
            checkCode(s, q.p("areaCode") + q.p("phone"), q.p("code"));
            Map<String, Object> u = s.find("user", "phone", q.p("phone"));
            return login(u != null ? u : newUser(s, "phone", q.p("phone"), "areaCode", q.p("areaCode")));
        });
        b.on("userApi/register", q -> {
            if (q.p("phone").isEmpty() || q.p("password").isEmpty()) throw new Refused("手机号和密码不能为空");
            checkCode(s, q.p("areaCode") + q.p("phone"), q.p("code"));
            if (s.find("user", "phone", q.p("phone")) != null) throw new Refused("该手机号已注册");
            Map<String, Object> u = newUser(s, "phone", q.p("phone"), "areaCode", q.p("areaCode"), "password", q.p("password"));
            if (!q.p("parentCode").isEmpty()) bindParent(s, u, q.p("parentCode"));
            return login(u);
        });
        b.on("userApi/registerThird", q -> {
            String key = q.p("QQ").isEmpty() ? "weixin" : "QQ";
            if (q.p(key).isEmpty()) throw new Refused("缺少第三方账号");
            Map<String, Object> u = s.find("user", key, q.p(key));
            return login(u != null ? u : newUser(s, key, q.p(key), "name", q.p("name"), "img", q.p("img")));
        });
        b.on("userApi/userloginThird", q -> {
            Map<String, Object> u = q.p("QQ").isEmpty() ? s.find("user", "weixin", q.p("weixin")) : s.find("user", "QQ", q.p("QQ"));
            if (u == null || (q.p("QQ").isEmpty() && q.p("weixin").isEmpty())) throw new Refused("该账号未绑定");
            return login(u);
        });
        b.on("userApi/forgetPassword", q -> {
            Map<String, Object> u = s.find("user", "phone", q.p("phone"));
            if (u == null) throw new Refused("该手机号未注册");
            if (q.p("code").isEmpty() || !q.p("code").equals(s.smsFor(q.p("phone")))) throw new Refused("验证码错误");
            if (q.p("password").isEmpty()) throw new Refused("密码不能为空");
            u.put("password", q.p("password"));
            return "";
        });
        b.on("userApi/updateuserloginpwd", q -> {
            Map<String, Object> u = user(s, q.p("userId"));
            if (!str(u, "password").equals(q.p("oldPassword"))) throw new Refused("旧密码错误");
            if (q.p("newPassword").isEmpty()) throw new Refused("新密码不能为空");
            u.put("password", q.p("newPassword"));
            return "";
        });
        b.on("userApi/updatePayPassword", q -> {
            Map<String, Object> u = user(s, q.p("userId"));
            if (!q.p("newPassword").matches("\\d{6}")) throw new Refused("支付密码应为6位数字");
            if (!str(u, "payPassword").isEmpty() && !str(u, "payPassword").equals(q.p("oldPassword"))) throw new Refused("当前支付密码错误");
            u.put("payPassword", q.p("newPassword"));
            return "";
        });
        b.on("userApi/updateUser", q -> {
            Map<String, Object> u = user(s, q.p("userId"));
            for (String k : new String[]{"img", "sex", "password", "name"}) {
                if (q.params.containsKey(k)) u.put(k, q.p(k));
            }
            return "";
        });
        b.on("userApi/updatePhone", q -> {
            Map<String, Object> u = user(s, q.p("userId"));
            if (q.p("newphone").isEmpty()) throw new Refused("手机号不能为空");
            checkCode(s, q.p("areaCode") + q.p("newphone"), q.p("code"));
            Map<String, Object> other = s.find("user", "phone", q.p("newphone"));
            if (other != null && other != u) throw new Refused("该手机号已被绑定");
            u.put("phone", q.p("newphone"));
            if (!q.p("areaCode").isEmpty()) u.put("areaCode", q.p("areaCode"));
            if (!q.p("parentCode").isEmpty()) bindParent(s, u, q.p("parentCode"));
            return "";
        });
        b.on("userApi/saveParentCode", q -> {
            bindParent(s, user(s, q.p("userId")), q.p("parentCode"));
            return "";
        });
        b.on("userApi/getMyInviteNum", q -> {
            Map<String, Object> u = user(s, q.p("userId"));
            List<Object> invited = new ArrayList<>();
            for (Map<String, Object> f : s.all("user", "parentCode", str(u, "invitationCode"))) invited.add(Store.pick(f, "img", "name"));
            List<Map<String, Object>> max = new ArrayList<>();
            for (Map<String, Object> x : s.table("user")) {
                int n = s.all("user", "parentCode", str(x, "invitationCode")).size();
                if (n == 0 || str(x, "invitationCode").isEmpty()) continue;
                java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
                for (Map<String, Object> r : s.all("balance", "userId", str(x, "id"), "type", "3")) sum = sum.add(Store.dec(str(r, "money")));
                max.add(of("img", str(x, "img"), "name", str(x, "name"), "personAll", String.valueOf(n), "allMoney", Store.money(sum)));
            }
            max.sort((a, c) -> Integer.parseInt((String) c.get("personAll")) - Integer.parseInt((String) a.get("personAll")));
            List<Object> rewards = new ArrayList<>();
            for (Map<String, Object> r : s.all("balance", "userId", q.p("userId"), "type", "3")) rewards.add(Store.pick(r, "money", "title", "createTime"));
            return of("num", String.valueOf(invited.size()), "userInvite", invited, "userMax", max, "balanceDetails", rewards);
        });
        b.on("userApi/userOpenApp", q -> {
            inc(s.row("user", q.p("userId")), "openNum", 1);
            return "";
        });
        b.on("userApi/getMyNumByUserId", q -> {
            Map<String, Object> u = user(s, q.p("userId"));
            String id = q.p("userId");
            int service = s.all("order", "userId", id, "status", "1").size();
            return of("coupons", String.valueOf(s.all("userCoupon", "userId", id, "isUse", "0").size()),
                    "attentions", String.valueOf(s.all("attention", "userId", id).size()),
                    "collects", String.valueOf(s.all("collect", "userId", id).size()),
                    "user", of("balance", str(u, "balance"), "name", str(u, "name"), "img", str(u, "img"),
                            "integral", str(u, "integral"), "serviceNum", String.valueOf(service),
                            "orderNum", MsgApi.unread(s, id, "1"), "platformNum", MsgApi.unread(s, id, "2"),
                            "shopNum", MsgApi.unread(s, id, "3"), "zanNum", MsgApi.unread(s, id, "5"),
                            "pinglunNum", MsgApi.unread(s, id, "6")));
        });
        b.on("userApi/getAdvImg", q -> str(s.settings, "advImg"));
        b.on("userApi/updateApp", q -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> app = (Map<String, Object>) s.settings.get("app");
            return new Backend.Raw(Json.write(of("code", "200", "message", "", "status", "ok", "data", app)), "application/json; charset=utf-8");
        });
    }

    /** The user with that id, or refused. */
    static Map<String, Object> user(Store s, String id) {
        Map<String, Object> u = s.row("user", id);
        if (u == null) throw new Refused("用户不存在，请先登录");
        return u;
    }

    /** The LoginBean shape. */
    static Map<String, Object> login(Map<String, Object> u) {
        return Store.pick(u, "id", "password", "img", "phone", "name", "sex", "invitationCode", "payPassword");
    }

    private static void checkCode(Store s, String fullPhone, String code) {
        if (code.isEmpty() || !code.equals(s.smsCode(fullPhone))) throw new Refused("验证码错误");
    }

    private static Map<String, Object> newUser(Store s, Object... kv) {
        Map<String, Object> u = s.add("user", kv);
        String phone = str(u, "phone");
        if (str(u, "name").isEmpty()) u.put("name", "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : str(u, "id")));
        if (str(u, "img").isEmpty()) u.put("img", str(s.settings, "defaultHead"));
        u.put("invitationCode", "N" + str(u, "id"));
        for (String k : new String[]{"password", "payPassword", "sex", "parentCode", "phone", "areaCode"}) u.putIfAbsent(k, "");
        u.put("balance", "0.00");
        u.put("integral", "0");
        u.put("freeMoney", "0.00");
        return u;
    }

    /** Binds the inviter with that invitation code and pays the inviter the invite reward. */
    private static void bindParent(Store s, Map<String, Object> u, String code) {
        Map<String, Object> parent = s.find("user", "invitationCode", code);
        if (parent == null || parent == u) throw new Refused("邀请码无效");
        if (!str(u, "parentCode").isEmpty()) throw new Refused("已填写过邀请码");
        u.put("parentCode", code);
        String reward = str(s.settings, "inviteMoney");
        MeApi.credit(s, parent, reward, "邀请奖励", "3");
    }
}
