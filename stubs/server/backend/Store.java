// Backend replacement (test-side stand-in for the app's server, not served by any registry):
// the in-memory store, seeded from stubs/server/seed.json.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tables of rows (maps of field → string value) named as in seed.json, plus the SMS codes sent
 * per phone number. Rows carry their own "id"; new rows get the next free number. Endpoints read
 * and write it under the server's lock; tests read it through {@link Backend#store()}.
 */
public final class Store {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, String> sms = new LinkedHashMap<>();
    private final AtomicLong seq = new AtomicLong(1000);
    /** Free settings of the seed: exchange rate, app version, splash image, static page texts. */
    final Map<String, Object> settings = new LinkedHashMap<>();

    Store(String seedJson, String base) {
        load(seedJson, base);
    }

    /** Drops every row and sent code, and loads the seed again. */
    @SuppressWarnings("unchecked")
    synchronized void load(String seedJson, String base) {
        tables.clear();
        sms.clear();
        Map<String, Object> seed = (Map<String, Object>) Json.read(seedJson.replace("{base}", base));
        seed.remove("_comment");
        settings.clear();
        settings.putAll((Map<String, Object>) seed.remove("settings"));
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : (List<Object>) e.getValue()) rows.add((Map<String, Object>) o);
            tables.put(e.getKey(), rows);
        }
    }

    /** The rows of a table (created empty when first named). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The row of a table with that id, or null. */
    public synchronized Map<String, Object> row(String table, String id) {
        return id == null ? null : find(table, "id", id);
    }

    /** The code last sent by sendSms to that phone (as sent: area code and number), or null. */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    void putSms(String phone, String code) {
        sms.put(phone, code);
    }

    /** The code sent to a number given with or without its area code (matched by suffix). */
    String smsFor(String phone) {
        for (Map.Entry<String, String> e : sms.entrySet()) {
            if (!phone.isEmpty() && e.getKey().endsWith(phone)) return e.getValue();
        }
        return null;
    }

    /** Rows whose fields equal the given key/value pairs. */
    List<Map<String, Object>> all(String table, Object... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) {
                if (!String.valueOf(kv[i + 1]).equals(str(r, (String) kv[i]))) ok = false;
            }
            if (ok) out.add(r);
        }
        return out;
    }

    Map<String, Object> find(String table, Object... kv) {
        List<Map<String, Object>> rows = all(table, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Inserts a row of key/value pairs with a new id and createDate. */
    Map<String, Object> add(String table, Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(seq.incrementAndGet()));
        r.put("createDate", now());
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        table(table).add(r);
        return r;
    }

    String nextId() {
        return String.valueOf(seq.incrementAndGet());
    }

    static String str(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v == null ? "" : v.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Adds delta to an integer field of a row. */
    static void inc(Map<String, Object> r, String k, int delta) {
        if (r != null) r.put(k, String.valueOf(Math.max(0, dec(str(r, k)).intValue() + delta)));
    }

    /** A map of the given key/value pairs, in order (for answers). */
    static Map<String, Object> of(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    /** A copy of the row restricted to the given keys ("" for missing ones). */
    static Map<String, Object> pick(Map<String, Object> r, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, str(r, k));
        return m;
    }
}
