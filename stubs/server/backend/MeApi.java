// Backend replacement (test-side stand-in for the app's server, not served by any registry):
// balance and its records, withdrawals, points, addresses, image upload.
package backend;

import static backend.Store.dec;
import static backend.Store.money;
import static backend.Store.of;
import static backend.Store.pick;
import static backend.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend.Refused;

/** Balance ("balance" records: type "0" paid, "2" withdrawn, "1" refund, "3" invite reward), points, addresses. */
final class MeApi {

    private MeApi() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.on("userApi/getBalanceByUserId", q -> {
            Map<String, Object> u = AccountApi.user(s, q.p("userId"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : s.all("balance", "userId", q.p("userId"))) list.add(0, pick(r, "title", "createTime", "type", "money"));
            return of("balance", str(u, "balance"), "balanceList", list);
        });
        b.on("userApi/getFreeMoney", q -> str(AccountApi.user(s, q.p("userId")), "freeMoney"));
        b.on("userApi/getIntegralByUserId", q -> {
            Map<String, Object> u = AccountApi.user(s, q.p("userId"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : s.all("integral", "userId", q.p("userId"))) list.add(0, pick(r, "title", "createDate", "type", "integral"));
            return of("user", of("integral", str(u, "integral")), "integralList", list);
        });
        b.on("storeApi/userWithdraw", q -> {
            Map<String, Object> u = AccountApi.user(s, q.p("userId"));
            BigDecimal m = dec(q.p("money"));
            if (q.p("name").isEmpty() || m.signum() <= 0) throw new Refused("提现姓名或提现金额不能为空");
            boolean refund = "2".equals(q.p("classification"));
            if (!refund && (q.p("card").isEmpty() || q.p("cardNumber").isEmpty())) throw new Refused("账户或银行卡名称不能为空");
            if (m.compareTo(dec(str(u, "balance"))) > 0) throw new Refused("余额不足");
            if (refund && m.compareTo(dec(str(u, "freeMoney"))) > 0) throw new Refused("提现金额大于免费额度");
            if (refund) u.put("freeMoney", money(dec(str(u, "freeMoney")).subtract(m)));
            u.put("balance", money(dec(str(u, "balance")).subtract(m)));
            s.add("withdraw", "userId", str(u, "id"), "money", money(m), "name", q.p("name"), "card", q.p("card"),
                    "cardNumber", q.p("cardNumber"), "classification", refund ? "2" : "1", "SWIFT", q.p("SWIFT"),
                    "bankAddress", q.p("bankAddress"), "status", "0");
            s.add("balance", "userId", str(u, "id"), "title", "提现", "createTime", Store.now(), "type", "2", "money", money(m));
            return "";
        });
        b.on("storeApi/updateImg", q -> ForumApi.upload(b, q));
        b.on("userApi/getUserAddress", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : s.all("address", "userId", q.p("userId"))) out.add(pick(a, "id", "name", "phone", "areaName", "address", "isDefault"));
            return out;
        });
        b.on("userApi/saveUserAddress", q -> {
            AccountApi.user(s, q.p("userId"));
            check(q);
            Map<String, Object> a = s.add("address", "userId", q.p("userId"), "name", q.p("name"), "phone", q.p("phone"),
                    "areaName", q.p("areaName"), "address", q.p("address"), "isDefault", "0");
            if ("1".equals(q.p("isDefault")) || s.all("address", "userId", q.p("userId")).size() == 1) makeDefault(s, a);
            return "";
        });
        b.on("userApi/updateUserAddress", q -> {
            Map<String, Object> a = address(s, q.p("id"));
            check(q);
            for (String k : new String[]{"name", "phone", "areaName", "address"}) if (q.params.containsKey(k)) a.put(k, q.p(k));
            if ("1".equals(q.p("isDefault"))) makeDefault(s, a);
            return "";
        });
        b.on("userApi/deleteUserAddress", q -> {
            s.table("address").remove(address(s, q.p("id")));
            return "";
        });
        b.on("userApi/updateDefault", q -> {
            makeDefault(s, address(s, q.p("id")));
            return "";
        });
    }

    /** Adds money to a user's balance with a record (type "1" refund, "3" invite reward). */
    static void credit(Store s, Map<String, Object> u, String amount, String title, String type) {
        if (u == null || dec(amount).signum() <= 0) return;
        u.put("balance", money(dec(str(u, "balance")).add(dec(amount))));
        s.add("balance", "userId", str(u, "id"), "title", title, "createTime", Store.now(), "type", type, "money", money(dec(amount)));
    }

    private static void check(Backend.Req q) {
        if (q.p("name").isEmpty() || q.p("phone").isEmpty() || q.p("address").isEmpty()) throw new Refused("姓名、电话和地址不能为空");
    }

    private static Map<String, Object> address(Store s, String id) {
        Map<String, Object> a = s.row("address", id);
        if (a == null) throw new Refused("地址不存在");
        return a;
    }

    private static void makeDefault(Store s, Map<String, Object> a) {
        for (Map<String, Object> o : s.all("address", "userId", str(a, "userId"))) o.put("isDefault", o == a ? "1" : "0");
    }
}
