// Backend replacement (test-side stand-in for the app's server, not served by any registry):
// the small web pages the app opens (their paths are listed at the top of Backend.java).
package backend;

import static backend.Store.str;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Static text pages from seed.json "settings.pages", and the pages built from the store. */
final class Pages {

    private Pages() {
    }

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        Store s = b.store();
        Map<String, Object> texts = (Map<String, Object>) s.settings.get("pages");
        for (Map.Entry<String, Object> e : texts.entrySet()) {
            Map<String, Object> p = (Map<String, Object>) e.getValue();
            b.page(e.getKey() + ".html", q -> html(str(p, "title"), "<p>" + esc(str(p, "body")).replace("\n", "</p><p>") + "</p>"));
        }
        b.page("UserSignContract.html", q -> {
            Map<String, Object> c = s.row("contract", q.p("id"));
            Map<String, Object> o = s.row("order", q.p("orderId"));
            if (c == null || o == null) return html("合同", "<p>合同不存在</p>");
            boolean signed = "1".equals(str(o, "contract"));
            return html(str(c, "name"), "<p>订单号：" + esc(str(o, "orderNum")) + "</p><p>" + esc(str(c, "content")) + "</p>"
                    + "<p>甲方签名：<img id='a' width='160' src='" + esc(str(o, "signA")) + "'>"
                    + (signed ? "" : "<button onclick=\"android.jsCallqianziA('A')\">签名</button>") + "</p>"
                    + "<p>乙方签名：<img id='b' width='160' src='" + esc(str(o, "signB")) + "'>"
                    + (signed ? "" : "<button onclick=\"android.jsCallqianziB('B')\">签名</button>") + "</p>"
                    + (signed ? "<p>已签署</p>" : "<button id='ok' onclick='sign()'>确认签署</button><p id='msg'></p>")
                    + "<script>var orderId='" + esc(str(o, "id")) + "', contractId='" + esc(str(c, "id")) + "';"
                    + "function qianziButA(u){document.getElementById('a').setAttribute('src',u);}"
                    + "function qianziButB(u){document.getElementById('b').setAttribute('src',u);}"
                    + "function sign(){var x=new XMLHttpRequest();x.open('POST','serviceApi/signContract');"
                    + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                    + "x.onload=function(){var r=JSON.parse(x.responseText);"
                    + "if(r.status=='1'){android.jsCallUserSuccess(contractId);}else{document.getElementById('msg').innerText=r.msg;}};"
                    + "x.send('orderId='+orderId+'&signA='+encodeURIComponent(document.getElementById('a').getAttribute('src')||'')"
                    + "+'&signB='+encodeURIComponent(document.getElementById('b').getAttribute('src')||''));}</script>");
        });
        b.page("PayEur.html", q -> {
            Map<String, Object> o = s.row("order", q.p("orderId"));
            if (o == null) return html("信用卡支付", "<p>订单不存在</p><script>function clickBut(){android.jsPayFail('');}</script>");
            boolean paid = !str(o, "payTime").isEmpty();
            return html("信用卡支付", "<p>订单号：" + esc(str(o, "orderNum")) + "</p><p>应付：€" + esc(str(o, "allMoney")) + "</p>"
                    + "<p id='state'>" + (paid ? "已支付" : "银行卡支付通道不可用，订单未支付") + "</p>"
                    + "<button onclick=\"android.jsPayFail('" + esc(str(o, "id")) + "')\">返回</button>"
                    + "<script>function clickBut(){" + (paid ? "android.jsPaySuccess('" + esc(str(o, "id")) + "');" : "") + "}</script>");
        });
        b.page("AliPay.html", q -> {
            Map<String, Object> t = s.row("trade", q.p("trade_id"));
            return html("支付宝", "<p>交易 " + esc(q.p("trade_id")) + "：" + ("paid".equals(str(t, "state")) ? "已支付" : "未支付") + "</p>");
        });
        b.page("ServiceDetails.html", q -> service(s, q.p("id"), "avocado://servicedetails/" + q.p("id")));
        b.page("udynamic/serviceDetailsTuan", q -> service(s, q.p("id"), "avocado://servicedetailstuan/" + q.p("id") + "-" + q.p("orderId")));
        b.page("DynamicDetails.html", q -> {
            Map<String, Object> d = s.row("dynamic", q.p("id"));
            if (d == null) return html("动态", "<p>动态不存在或已删除</p>");
            return html("动态", "<p>" + esc(str(d, "content")) + "</p>" + open("avocado://circledetails/" + str(d, "id")));
        });
        b.page("urgentApi/getUrgentDetails", q -> {
            Map<String, Object> a = s.row("article", q.p("id"));
            if (a == null) return html("文章", "<p>文章不存在</p>");
            Store.inc(a, "readNum", 1);
            return html(str(a, "title"), "<p>" + esc(str(a, "createDate")) + " 阅读 " + esc(str(a, "readNum")) + "</p>"
                    + "<img width='100%' src='" + esc(str(a, "imgUrl")) + "' onclick=\"showData.jsPicBig(this.src)\">"
                    + "<p>" + esc(str(a, "content")) + "</p>");
        });
        b.page("urgentApi/getUrgentUserDetails", q -> {
            Map<String, Object> a = s.row("article", q.p("id"));
            if (a == null) return html("文章", "<p>文章不存在</p>");
            return html(str(a, "title"), "<p>" + esc(str(a, "content")) + "</p>" + open("avocado://urgentdetails/" + str(a, "id") + "|"
                    + URLEncoder.encode(str(a, "title"), StandardCharsets.UTF_8) + "|" + str(a, "imgUrl")));
        });
        b.page("userApi/advImgDetails", q -> html("活动", "<img width='100%' src='" + esc(str(s.settings, "advImg")) + "'><p>"
                + esc(str(s.settings, "advText")) + "</p>"));
    }

    private static String service(Store s, String id, String link) {
        Map<String, Object> r = s.row("service", id);
        if (r == null) return html("服务", "<p>服务不存在或者已下架</p>");
        return html(str(r, "name"), "<img width='100%' src='" + esc(str(r, "img").split("\\|")[0]) + "'><p>€" + esc(str(r, "price"))
                + "</p>" + open(link));
    }

    private static String open(String link) {
        return "<p><a href='" + esc(link) + "'>在App中打开</a></p>";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
