// Backend replacement (test-side stand-in for the app's server, which cannot be had here; not served
// by any registry): every endpoint of com.fenvolix.abroadstudent.api.Api, on the JDK's HTTP server.
//
// Pages served (base = url(), e.g. http://127.0.0.1:PORT/chinese_service/), for WebUrl:
//   LEGAL_WARNING     <base>LegalWarning.html
//   PRIVACY_POLICY    <base>PrivacyPolicy.html
//   COOKIES_POLICY    <base>CookiesPolicy.html
//   DATA_PROTECCTION  <base>DataProtection.html
//   (fixed in code)   <base>JGPrivacyPolicy.html
//   SHOP              <base>Shop.html                 (purchase notice)
//   TIXAN             <base>Tixan.html                (withdrawal notes)
//   JFSM              <base>Jfsm.html                 (points notes)
//   USERSIGNCONTRACT  <base>UserSignContract.html?id=%s&orderId=%s   (JS object "android": jsCallqianziA/B, jsCallUserSuccess)
//   PAYEUR            <base>PayEur.html?orderId=%s                   (JS object "android": jsPaySuccess, jsPayFail; clickBut())
//   SERVICEDETAILS    <base>ServiceDetails.html?id=%s
//   DYNAMICDETAILS    <base>DynamicDetails.html?id=%s
//   (in code)         <base>udynamic/serviceDetailsTuan?id=..&orderId=.., <base>urgentApi/getUrgentDetails?id=.. (JS object
//                     "showData"), <base>urgentApi/getUrgentUserDetails?id=.., <base>userApi/advImgDetails, <base>upload/<file>
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The server: POST endpoints under /chinese_service/ answering the envelope
 * {"status":"1","msg":..,"data":..} (status "0", a message and data null when refused), the web pages the
 * app opens, and the files uploaded to it. State lives in one {@link Store} seeded from
 * stubs/server/seed.json (or the file named by the system property "abroadstudent.seed").
 */
public final class Backend {

    /** Context path of every endpoint and page. */
    public static final String CONTEXT = "/chinese_service/";

    /** One endpoint: reads the request, returns the envelope's data (or a {@link Raw} answer). */
    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A request refused by the server: answered with status "0" and this message. */
    static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    /** An answer written as is (the raw payment-gateway shapes) instead of the envelope. */
    static final class Raw {
        final String body;
        final String type;

        Raw(String body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    /** Form fields and query parameters of a request, and its uploaded file if any. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        byte[] file;
        String fileName = "";

        /** The parameter's value, "" when absent. */
        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        /** The parameter as an int, or def when absent or not a number. */
        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** What the images that the seed names (never uploaded) are served as: one grey pixel. */
    private static final byte[] SEED_IMAGE = java.util.Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AAAAwgDBUl5XUQAAAABJRU5ErkJggg==");

    private static Backend shared;

    private final HttpServer server;
    private final Store store;
    private final String url;
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
        store = new Store(new String(Files.readAllBytes(seedFile()), StandardCharsets.UTF_8), url);
        AccountApi.register(this);
        HomeApi.register(this);
        OrderApi.register(this);
        TuanApi.register(this);
        ForumApi.register(this);
        MsgApi.register(this);
        MeApi.register(this);
        Pages.register(this);
        server.createContext(CONTEXT, this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    private static Path seedFile() {
        String p = System.getProperty("abroadstudent.seed");
        if (p != null) return Paths.get(p);
        Path here = Paths.get("stubs/server/seed.json");
        return Files.exists(here) ? here : Paths.get("seed.json");
    }

    /** Starts a server on 127.0.0.1 at that port (0 = a free one). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    /**
     * One server per JVM on a free port; sets the system property "abroadstudent.server" to its
     * url, so app classes loaded afterwards talk to it.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            try {
                shared = start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("abroadstudent.server", shared.url());
        }
        return shared;
    }

    /** "http://127.0.0.1:PORT/chinese_service/". */
    public String url() {
        return url;
    }

    public Store store() {
        return store;
    }

    /** Puts the store back to the seed, so that each test class starts from the same data. */
    public void reset() {
        try {
            store.load(new String(Files.readAllBytes(seedFile()), StandardCharsets.UTF_8), url);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Records an outside payment (Alipay, WeChat Pay, card) of the order as made: test use only. */
    public void markPaid(String orderId) {
        synchronized (store) {
            Map<String, Object> order = store.row("order", orderId);
            if (order == null) throw new IllegalArgumentException("no order " + orderId);
            OrderApi.paid(store, order, "outside");
        }
    }

    /** Answers the next call of that api path (e.g. "message/list") with HTTP 500, as a failing network would: test use only. */
    public void failNext(String path) {
        failing.add(path);
    }

    void on(String path, Handler h) {
        api.put(path, h);
    }

    void page(String path, Handler h) {
        pages.put(path, h);
    }

    /** Keeps an uploaded file and returns its absolute URL. */
    String saveFile(String name, byte[] data) {
        String ext = name.endsWith(".mp4") ? ".mp4" : name.endsWith(".png") ? ".png" : ".jpg";
        String key = "f" + store.nextId() + ext;
        synchronized (files) {
            files.put(key, data);
        }
        return url + "upload/" + key;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            Req q = parse(ex);
            if (path.startsWith("upload/")) {
                byte[] data;
                synchronized (files) {
                    data = files.get(path.substring(7));
                }
                if (data == null && !path.endsWith(".mp4")) data = SEED_IMAGE;
                String type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg";
                send(ex, data == null ? 404 : 200, type, data == null ? new byte[0] : data);
                return;
            }
            if (failing.remove(path)) {
                send(ex, 500, "text/plain", new byte[0]);
                return;
            }
            Handler page = pages.get(path);
            Handler h = api.get(path);
            if (page == null && h == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                synchronized (store) {
                    out = (page != null ? page : h).handle(q);
                }
                env.put("status", "1");
                env.put("msg", "操作成功");
            } catch (Refused r) {
                out = null;
                env.put("status", "0");
                env.put("msg", r.getMessage());
            }
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof Raw) {
                send(ex, 200, ((Raw) out).type, ((Raw) out).body.getBytes(StandardCharsets.UTF_8));
            } else {
                env.put("data", out);
                send(ex, 200, "application/json; charset=utf-8", Json.write(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        decode(ex.getRequestURI().getRawQuery(), q.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q);
        } else if (body.length > 0) {
            decode(new String(body, StandardCharsets.UTF_8), q.params);
        }
        return q;
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: text parts become params, a file part the upload. */
    private static void multipart(byte[] body, String boundary, Req q) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                q.file = data.getBytes(StandardCharsets.ISO_8859_1);
                q.fileName = fileName;
                q.params.put("part", name == null ? "" : name);
            } else if (name != null) {
                q.params.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Standalone: java -cp <classes> backend.Backend [port]  (run from the project folder). */
    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening at " + b.url());
    }
}
