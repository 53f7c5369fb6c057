// Backend replacement (test-side stand-in for the app's server, not served by any registry):
// service detail, cart, orders, payment (balance for real; gateways answer unpaid), after-sale
// and evaluations.
package backend;

import static backend.Store.dec;
import static backend.Store.inc;
import static backend.Store.money;
import static backend.Store.of;
import static backend.Store.pick;
import static backend.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend.Refused;

/** serviceApi/* (detail, orders, after-sale, evaluation), userApi cart paths, payApi/*, payEURApi/*. */
final class OrderApi {

    private OrderApi() {
    }

    static void register(Backend b) {
        Store s = b.store();
        b.on("serviceApi/getServiceById", q -> {
            Map<String, Object> r = s.row("service", q.p("id"));
            if (r == null || !"1".equals(str(r, "status"))) throw new Refused("服务不存在或者已下架");
            Map<String, Object> svc = HomeApi.service(s, r);
            svc.put("property", str(r, "property"));
            svc.put("shopheadImg", str(s.row("shop", str(r, "shopId")), "headImg"));
            List<Map<String, Object>> evs = s.all("evaluation", "serviceId", q.p("id"));
            Object ev = evs.isEmpty() ? null : evaluation(s, evs.get(evs.size() - 1));
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> o : s.all("service", "shopId", str(r, "shopId"), "status", "1")) if (o != r) others.add(o);
            List<Object> props = new ArrayList<>();
            for (Map<String, Object> p : s.all("property", "serviceId", q.p("id"))) props.add(pick(p, "attributeName", "price", "imgUrl"));
            Map<String, Object> out = of("service", svc, "evaluation", null,
                    "collect", s.find("collect", "userId", q.p("userId"), "serviceId", q.p("id")) != null ? "1" : "0",
                    "serviceList", HomeApi.services(s, others),
                    "tuanOrderList", TuanApi.openGroups(s, q.p("id"), "2".equals(q.p("entryMode")) ? q.p("orderId") : ""),
                    "properties", props);
            out.put("evaluation", ev);
            return out;
        });
        b.on("serviceApi/getContractTemZKM", q -> {
            Map<String, Object> r = s.row("service", q.p("serviceId"));
            if (r == null) throw new Refused("服务不存在");
            Map<String, Object> shop = s.row("shop", str(r, "shopId"));
            return of("service", pick(r, "id", "type", "name", "serviceCycle", "shopId", "isAttribute", "price", "oldPrice", "img", "isContract"),
                    "headImg", str(shop, "headImg"), "shopName", str(shop, "shopName"));
        });
        // cart
        b.on("userApi/getCarByUserId", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : s.all("cart", "userId", q.p("userId"))) {
                Map<String, Object> r = s.row("service", str(c, "serviceId"));
                Map<String, Object> m = pick(c, "id", "serviceId", "isAttribute", "attributeName", "attributeLogo", "attributePrice");
                m.put("shopId", str(r, "shopId"));
                m.put("shopName", str(s.row("shop", str(r, "shopId")), "shopName"));
                m.put("name", str(r, "name"));
                m.put("img", str(r, "img"));
                m.put("num", dec(str(c, "num")).intValue());
                out.add(m);
            }
            return out;
        });
        b.on("userApi/saveCar", q -> {
            AccountApi.user(s, q.p("userId"));
            Map<String, Object> r = s.row("service", q.p("serviceId"));
            if (r == null) throw new Refused("服务不存在");
            int num = Math.max(1, q.i("num", 1));
            Map<String, Object> c = s.find("cart", "userId", q.p("userId"), "serviceId", q.p("serviceId"), "attributeName", q.p("attributeName"));
            if (c != null) {
                inc(c, "num", num);
                return "";
            }
            String logo = q.p("attributeLogo").isEmpty() ? str(r, "img").split("\\|")[0] : q.p("attributeLogo");
            s.add("cart", "userId", q.p("userId"), "serviceId", q.p("serviceId"), "num", num,
                    "isAttribute", q.p("isAttribute").isEmpty() ? str(r, "isAttribute") : q.p("isAttribute"),
                    "attributeName", q.p("attributeName"), "attributeLogo", logo,
                    "attributePrice", q.p("attributePrice").isEmpty() ? str(r, "price") : q.p("attributePrice"));
            return "";
        });
        b.on("userApi/delCar", q -> {
            for (String id : q.p("id").split(",")) s.table("cart").remove(s.row("cart", id.trim()));
            return "";
        });
        b.on("userApi/updateCar", q -> {
            Map<String, Object> c = s.row("cart", q.p("id"));
            if (c == null) throw new Refused("购物车中没有该服务");
            if (q.i("num", 0) < 1) throw new Refused("数量至少为1");
            c.put("num", String.valueOf(q.i("num", 1)));
            return "";
        });
        // orders
        b.on("serviceApi/createServiceOrder", q -> created(create(s, q.params, "")));
        b.on("serviceApi/createCarServiceOrder", q -> {
            String ids = q.p("carId").isEmpty() ? q.p("carIds") : q.p("carId");
            if (ids.isEmpty()) throw new Refused("请选择服务");
            for (String id : ids.split(",")) {
                Map<String, Object> c = s.row("cart", id.trim());
                if (c == null) throw new Refused("购物车中没有该服务");
                Map<String, String> p = new java.util.HashMap<>(q.params);
                p.put("carId", id.trim());
                p.put("serviceId", str(c, "serviceId"));
                p.put("attributeName", str(c, "attributeName"));
                p.put("moneyAll", money(dec(str(c, "attributePrice")).multiply(dec(str(c, "num")))));
                create(s, p, "");
            }
            return "";
        });
        b.on("serviceApi/getOrderList", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : s.all("order", "userId", q.p("userId"))) {
                int st = dec(str(o, "status")).intValue();
                if (st < -2 || st > 3 || (!q.p("status").isEmpty() && !q.p("status").equals(str(o, "status")))) continue;
                out.add(orderRow(s, o));
            }
            java.util.Collections.reverse(out);
            return HomeApi.page(out, q.i("pageNumber", 0), q.i("pageSize", 10));
        });
        b.on("serviceApi/getOrderById", q -> {
            Map<String, Object> o = order(s, q.p("id"));
            Map<String, Object> m = orderRow(s, o);
            m.putAll(pick(o, "moneyAll", "coupons", "userName", "phone", "remarks", "serviceId", "shopId", "contract",
                    "serviceContractId", "contractName", "payType", "payTime", "groupId"));
            Map<String, Object> shop = s.row("shop", str(o, "shopId"));
            m.put("shopName", str(shop, "shopName"));
            m.put("headImg", str(shop, "headImg"));
            List<Object> after = new ArrayList<>();
            for (Map<String, Object> a : s.all("afterSale", "orderId", str(o, "id"))) {
                Map<String, Object> x = pick(a, "isPlatform", "createDate", "reason", "money", "reject", "reasonAccess", "demand");
                x.put("status", dec(str(a, "status")).intValue());
                after.add(x);
            }
            m.put("afterSaleList", after);
            return m;
        });
        b.on("serviceApi/cancelOrder", q -> {
            Map<String, Object> o = order(s, q.p("id"));
            if (!"0".equals(str(o, "status"))) throw new Refused("只能取消未支付的订单");
            o.put("status", "-1");
            for (String k : new String[]{"couponId", "shopCouponId"}) {
                Map<String, Object> uc = s.row("userCoupon", str(o, k));
                if (uc != null) uc.put("isUse", "0");
            }
            TuanApi.cancelled(s, o);
            return "";
        });
        b.on("serviceApi/stageSub", q -> {
            Map<String, Object> o = order(s, q.p("id"));
            if (!"1".equals(str(o, "status"))) throw new Refused("订单不在服务中");
            // "stage" is the stage in progress, counting from 1: the one the user confirms done.
            int stage = q.i("stage", -1);
            int all = dec(str(o, "stageAll")).intValue();
            if (stage != dec(str(o, "stage")).intValue() || stage > all) throw new Refused("阶段有误");
            if (stage == all) o.put("status", "2");
            else o.put("stage", String.valueOf(stage + 1));
            return "";
        });
        b.on("serviceApi/signContract", q -> {
            Map<String, Object> o = order(s, q.p("orderId"));
            if (q.p("signA").isEmpty()) throw new Refused("请先签名");
            o.put("contract", "1");
            o.put("signA", q.p("signA"));
            o.put("signB", q.p("signB"));
            return str(o, "serviceContractId");
        });
        // payment
        b.on("serviceApi/payOrderBalance", q -> {
            Map<String, Object> o = payable(s, q.p("id"));
            Map<String, Object> u = AccountApi.user(s, q.p("userId"));
            if (!str(o, "userId").equals(str(u, "id"))) throw new Refused("订单不属于该用户");
            if (str(u, "payPassword").isEmpty()) throw new Refused("请先设置支付密码");
            if (!str(u, "payPassword").equals(q.p("payPassword"))) throw new Refused("密码输入错误");
            BigDecimal amount = dec(str(o, "allMoney"));
            if (dec(str(u, "balance")).compareTo(amount) < 0) throw new Refused("余额不足");
            u.put("balance", money(dec(str(u, "balance")).subtract(amount)));
            s.add("balance", "userId", str(u, "id"), "title", "支付订单" + str(o, "orderNum"), "createTime", Store.now(), "type", "0", "money", money(amount));
            paid(s, o, "balance");
            return "";
        });
        b.on("payApi/aliPayOrder", q -> {
            Map<String, Object> o;
            try {
                o = payable(s, q.p("orderId"));
            } catch (Refused r) {
                return gateway("500", r.getMessage(), null);
            }
            Map<String, Object> t = trade(s, o, "alipay");
            return gateway("200", "", of("url", b.url() + "AliPay.html?trade_id=" + str(t, "id"), "trade_id", str(t, "id")));
        });
        b.on("payApi/payOrder", q -> {
            Map<String, Object> o;
            try {
                o = payable(s, q.p("orderId"));
            } catch (Refused r) {
                return gateway("500", r.getMessage(), null);
            }
            Map<String, Object> t = trade(s, o, "wxpay");
            // The sign field is always empty and partnerid is a fixed value in this stub, while
            // WeChat Pay's app payment expects the merchant's own partner ID and a signature
            // computed over the other fields.
            Map<String, Object> p = of("appid", str(s.settings, "wxAppId"), "partnerid", "1000000001", "prepayid", "wx" + str(t, "id"),
                    "package", "Sign=WXPay", "noncestr", Long.toHexString(System.nanoTime()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
            return gateway("200", "", of("parameters", Json.write(p)));
        });
        b.on("payApi/getPayStatus", q -> {
            Map<String, Object> t = s.row("trade", q.p("trade_id"));
            if (t == null) throw new Refused("交易不存在");
            return of("transaction_info", pick(t, "state", "trade_id", "order_id", "amount", "currency", "channel"));
        });
        b.on("payEURApi/getPayStatus", q -> {
            payable(s, q.p("orderId"));
            return "";
        });
        // after-sale
        b.on("serviceApi/saveAfterSale", q -> {
            Map<String, Object> o = order(s, q.p("id"));
            String st = str(o, "status");
            if (!"1".equals(st) && !"2".equals(st) && !"3".equals(st)) throw new Refused("该订单不能申请售后");
            BigDecimal m = dec(q.p("money"));
            if (q.p("reason").isEmpty()) throw new Refused("请填写退款原因");
            if (m.signum() <= 0 || m.compareTo(dec(str(o, "allMoney"))) > 0) throw new Refused("退款金额有误");
            s.add("afterSale", "orderId", str(o, "id"), "userId", str(o, "userId"), "reason", q.p("reason"), "money", money(m),
                    "status", "0", "isPlatform", "0", "returnNum", "T" + s.nextId(), "reject", "", "reasonAccess", "", "demand", "", "prevStatus", st);
            o.put("status", "-2");
            return "";
        });
        b.on("serviceApi/afterSaleList", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : s.all("afterSale", "userId", q.p("userId"))) {
                Map<String, Object> o = s.row("order", str(a, "orderId"));
                Map<String, Object> r = s.row("service", str(o, "serviceId"));
                out.add(of("id", str(a, "id"), "img", str(r, "img"), "serviceName", str(r, "name"), "reason", str(a, "reason"),
                        "money", str(a, "money"), "returnNum", str(a, "returnNum"), "allMoney", str(o, "allMoney")));
            }
            return out;
        });
        b.on("serviceStoreApi/afterSaleDetails", q -> {
            Map<String, Object> a = s.row("afterSale", q.p("id"));
            if (a == null) throw new Refused("售后不存在");
            Map<String, Object> o = s.row("order", str(a, "orderId"));
            Map<String, Object> r = s.row("service", str(o, "serviceId"));
            Map<String, Object> m = pick(a, "id", "status", "createDate", "isPlatform", "reject", "reasonAccess", "demand", "reason", "money", "returnNum");
            m.putAll(of("allMoney", str(o, "allMoney"), "img", str(r, "img"), "serviceName", str(r, "name"), "isContract", str(r, "isContract"),
                    "orderNum", str(o, "orderNum"), "serviceContractId", str(o, "serviceContractId"), "serviceOrderId", str(o, "id")));
            return m;
        });
        b.on("serviceStoreApi/auditAfterSale", q -> {
            Map<String, Object> a = s.row("afterSale", q.p("id"));
            if (a == null) throw new Refused("售后不存在");
            String now = str(a, "status");
            String to = q.p("status");
            if (!"-1 0 1 6".contains(now) || !"-1 1 2 3 4 5".contains(to) || to.isEmpty()) throw new Refused("售后状态不能变更");
            a.put("status", to);
            Map<String, Object> o = s.row("order", str(a, "orderId"));
            if ("2".equals(to) || "4".equals(to)) {
                MeApi.credit(s, s.row("user", str(o, "userId")), str(a, "money"), "售后退款" + str(o, "orderNum"), "1");
            } else if ("3".equals(to) || "5".equals(to)) {
                o.put("status", str(a, "prevStatus"));
            }
            return "";
        });
        b.on("serviceApi/afterIntervention", q -> {
            Map<String, Object> a = s.row("afterSale", q.p("id"));
            if (a == null) {
                List<Map<String, Object>> rows = s.all("afterSale", "orderId", q.p("id"));
                a = rows.isEmpty() ? null : rows.get(rows.size() - 1);
            }
            if (a == null) throw new Refused("售后不存在");
            if (q.p("reasonAccess").isEmpty()) throw new Refused("请填写申请原因");
            a.putAll(of("isPlatform", "1", "status", "6", "reasonAccess", q.p("reasonAccess"), "demand", q.p("demand"),
                    "weixin", q.p("weixin"), "phone", q.p("phone")));
            return "";
        });
        // evaluations
        b.on("serviceApi/evaluationOrder", q -> {
            Map<String, Object> o = order(s, q.p("id").isEmpty() ? q.p("orderId") : q.p("id"));
            if (!"2".equals(str(o, "status"))) throw new Refused("该订单不能评价");
            if (q.p("content").isEmpty()) throw new Refused("评价内容不能为空");
            String score = q.p("evaluation").isEmpty() ? q.p("score") : q.p("evaluation");
            Map<String, Object> u = s.row("user", str(o, "userId"));
            s.add("evaluation", "orderId", str(o, "id"), "serviceId", str(o, "serviceId"), "shopId", str(o, "shopId"), "userId", str(u, "id"),
                    "username", str(u, "name"), "evaluation", score.isEmpty() ? "1" : score, "content", q.p("content"), "image", q.p("image"));
            o.put("status", "3");
            List<Map<String, Object>> all = s.all("evaluation", "serviceId", str(o, "serviceId"));
            int good = 0;
            for (Map<String, Object> e : all) if ("1".equals(str(e, "evaluation"))) good++;
            s.row("service", str(o, "serviceId")).put("praise", new BigDecimal(good).divide(new BigDecimal(all.size()), 2, java.math.RoundingMode.HALF_UP).toPlainString());
            return "";
        });
        b.on("serviceApi/getEvaluationByShopId", q -> evaluations(s, s.all("evaluation", "shopId", q.p("id"))));
        b.on("serviceApi/getEvaluationList", q -> evaluations(s, s.all("evaluation", "serviceId", q.p("id"))));
    }

    /** Creates an unpaid order from checkout fields (groupId "" for a plain order). */
    static Map<String, Object> create(Store s, Map<String, String> p, String groupId) {
        Map<String, Object> u = AccountApi.user(s, val(p, "userId"));
        Map<String, Object> r = s.row("service", val(p, "serviceId"));
        if (r == null || !"1".equals(str(r, "status"))) throw new Refused("服务不存在或者已下架");
        BigDecimal all = dec(val(p, "moneyAll"));
        if (all.signum() <= 0) throw new Refused("金额有误");
        BigDecimal off = BigDecimal.ZERO;
        for (String k : new String[]{"couponId", "shopCouponId"}) {
            if (val(p, k).isEmpty()) continue;
            Map<String, Object> uc = s.row("userCoupon", val(p, k));
            Map<String, Object> c = uc == null ? null : s.row("coupon", str(uc, "couponId"));
            if (c == null || !str(uc, "userId").equals(str(u, "id")) || !"0".equals(str(uc, "isUse")) || HomeApi.expired(c)) throw new Refused("优惠券不可用");
            boolean fits = "couponId".equals(k) ? str(c, "shopId").isEmpty() && (str(c, "typeId").isEmpty() || HomeApi.ofType(r, str(c, "typeId")))
                    : str(c, "shopId").equals(str(r, "shopId"));
            if (!fits) throw new Refused("优惠券不可用");
            if (all.compareTo(dec(str(c, "maxMoney"))) < 0) throw new Refused("未达到优惠券使用金额");
            off = off.add(dec(str(c, "money")));
        }
        String num = "1";
        if (!val(p, "carId").isEmpty()) {
            Map<String, Object> c = s.row("cart", val(p, "carId"));
            if (c == null) throw new Refused("购物车中没有该服务");
            num = str(c, "num");
            s.table("cart").remove(c);
        }
        for (String k : new String[]{"couponId", "shopCouponId"}) {
            if (!val(p, k).isEmpty()) s.row("userCoupon", val(p, k)).put("isUse", "1");
        }
        String[] stages = str(r, "stages").isEmpty() ? new String[0] : str(r, "stages").split("\\|");
        boolean contract = "1".equals(str(r, "isContract"));
        return s.add("order", "orderNum", "D" + System.currentTimeMillis() % 100000000 + s.nextId(), "userId", str(u, "id"),
                "serviceId", str(r, "id"), "shopId", str(r, "shopId"), "status", "0", "moneyAll", money(all),
                "allMoney", money(all.subtract(off).max(BigDecimal.ZERO)), "coupons", money(off), "couponId", val(p, "couponId"),
                "shopCouponId", val(p, "shopCouponId"), "serviceDate", val(p, "serviceDate"), "userName", val(p, "userName"),
                "phone", val(p, "phone"), "address", val(p, "address"), "remarks", val(p, "remarks"), "attributeName", val(p, "attributeName"),
                "num", num, "stage", "1", "stageAll", String.valueOf(Math.max(1, stages.length)), "stages", str(r, "stages"),
                "contract", contract ? "0" : "", "serviceContractId", contract ? str(r, "contractId") : "",
                "contractName", contract ? str(r, "contractName") : "", "groupId", groupId, "createTime", Store.now());
    }

    /** The CreateOrderBean shape. */
    static Map<String, Object> created(Map<String, Object> o) {
        return pick(o, "id", "contractName", "serviceContractId", "allMoney");
    }

    /**
     * Marks an order paid: plain orders go into service ("1"); group orders join their group,
     * which succeeds when full. Counts the sale, gives points, notifies the user.
     */
    static void paid(Store s, Map<String, Object> o, String how) {
        if (!"0".equals(str(o, "status"))) throw new Refused("订单已支付或已取消");
        o.put("payType", how);
        o.put("payTime", Store.now());
        o.put("status", "1");
        for (Map<String, Object> t : s.all("trade", "order_id", str(o, "id"))) t.put("state", "paid");
        Map<String, Object> r = s.row("service", str(o, "serviceId"));
        inc(r, "number", 1);
        inc(s.row("shop", str(o, "shopId")), "number", 1);
        Map<String, Object> u = s.row("user", str(o, "userId"));
        int points = dec(str(o, "allMoney")).intValue();
        inc(u, "integral", points);
        s.add("integral", "userId", str(u, "id"), "title", "消费获得积分", "type", "1", "integral", String.valueOf(points));
        s.add("message", "userId", str(u, "id"), "type", "1", "img", str(r, "img"), "title", "订单支付成功",
                "subtitle", str(r, "name"), "content", "订单" + str(o, "orderNum") + "已支付", "orderId", str(o, "id"), "readBy", ",");
        TuanApi.paid(s, o);
    }

    private static Map<String, Object> order(Store s, String id) {
        Map<String, Object> o = s.row("order", id);
        if (o == null) throw new Refused("订单不存在");
        return o;
    }

    private static Map<String, Object> payable(Store s, String id) {
        Map<String, Object> o = order(s, id);
        if (!"0".equals(str(o, "status"))) throw new Refused("订单已支付或已取消");
        if ("0".equals(str(o, "contract"))) throw new Refused("请先签署合同");
        return o;
    }

    private static Map<String, Object> trade(Store s, Map<String, Object> o, String channel) {
        Map<String, Object> t = s.add("trade", "order_id", str(o, "id"), "state", "unpaid", "amount", str(o, "allMoney"),
                "currency", "EUR", "channel", channel);
        t.put("trade_id", str(t, "id"));
        return t;
    }

    private static Backend.Raw gateway(String code, String message, Object data) {
        return new Backend.Raw(Json.write(of("code", code, "message", message, "status", "200".equals(code) ? "ok" : "fail",
                "data", data == null ? of() : data)), "application/json; charset=utf-8");
    }

    /** The OrderBean / MsgBean row of an order. */
    private static Map<String, Object> orderRow(Store s, Map<String, Object> o) {
        Map<String, Object> m = pick(o, "id", "orderNum", "status", "num", "allMoney", "attributeName", "stageAll", "stage",
                "createTime", "serviceDate", "address");
        Map<String, Object> r = s.row("service", str(o, "serviceId"));
        m.put("img", str(r, "img"));
        m.put("serviceName", str(r, "name"));
        List<Object> stages = new ArrayList<>();
        for (String ratio : str(o, "stages").split("\\|")) if (!ratio.isEmpty()) stages.add(of("money", ratio));
        m.put("stageList", stages);
        return m;
    }

    private static Map<String, Object> evaluation(Store s, Map<String, Object> e) {
        return pick(e, "evaluation", "username", "createDate", "content", "image");
    }

    /** ShopEvaluationBean: the rows (also as evaluationList) and good/medium/bad counts (a review is good, 1, or bad, 0). */
    private static Map<String, Object> evaluations(Store s, List<Map<String, Object>> rows) {
        List<Object> list = new ArrayList<>();
        int[] n = new int[3];
        for (Map<String, Object> e : rows) {
            list.add(evaluation(s, e));
            n["1".equals(str(e, "evaluation")) ? 0 : 2]++;
        }
        List<Object> eNum = new ArrayList<>();
        for (int k : n) eNum.add(of("number", String.valueOf(k)));
        return of("rows", list, "evaluationList", list, "eNum", eNum);
    }

    private static String val(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }
}
