// Stand-in for the app's server, which can't be had: a small ThinkPHP-like server on this machine that answers
// index.php?g=..&m=..&a=.. (route in the query or in the form) with the JSON the app's beans parse, from state kept
// in memory (accounts, SMS codes, orders, vouchers, messages, ...). The host names the app writes point here through
// the hosts file beside this folder (-Djdk.net.hosts.file=../stubs/backend/hosts). Plain http on port 80 and TLS on
// 443 with a certificate made at start, which the JVM's default trust store is then pointed at (javax.net.ssl.*).
// Ports: -Dbackend.port / -Dbackend.tlsPort (0 = off). Test-only calls (pay an order, issue a WeChat code, ...) are
// the public static methods at the end; nothing in the app calls them.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** Every host name the app's code writes; the hosts file maps the same names to 127.0.0.1. */
    static final String[] HOSTS = {"app.example", "api.example", "app.service.example", "app.backend.example",
            "app.orders.example", "app.vendor.example", "apppro.vendor.example", "server.example", "api.service.example",
            "pro.service.example", "app.company.example", "app.orderservice.example", "app.update-server.example"};
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One action: reads the request, changes the state, returns the JSON to send (or throws Fail). */
    interface Action {
        JsonElement run(Req r);
    }

    /** A refusal the app shows: {"flag":0,"msg":..}. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    /** Form fields (query first, then the body, the last value of a name wins as in PHP) and uploaded files. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        /** The first non-empty of several names the callers use for one value. */
        String any(String... keys) {
            for (String k : keys) {
                if (!get(k).isEmpty()) {
                    return get(k);
                }
            }
            return "";
        }

        String need(String key, String msg) {
            String v = get(key);
            if (v.isEmpty()) {
                throw new Fail(msg);
            }
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static Backend instance;
    final Store store = new Store();
    final Map<String, Action> actions = new HashMap<>();
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;
    private Thread owner;
    static final String OWNER = "backend-stand-in-owner";

    private Backend() {
        Accounts.register(this);
        Catalog.register(this);
        Orders.register(this);
        Work.register(this);
        Insurance.register(this);
    }

    /** Adds an action under "g/m/a" (case does not matter, as with ThinkPHP's module names). */
    void on(String route, Action action) {
        actions.put(route.toLowerCase(), action);
    }

    /**
     * Starts the server once per class loader. A server started by another class loader of this JVM (another
     * Robolectric sandbox) is stopped first: its daemon thread named OWNER stops it when interrupted.
     */
    public static synchronized Backend start() {
        if (instance != null) {
            return instance;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(OWNER)) {
                t.interrupt();
                try {
                    t.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        Backend b = new Backend();
        try {
            b.listen(Integer.getInteger("backend.port", 80), Integer.getInteger("backend.tlsPort", 443));
        } catch (Exception e) {
            b.close();
            throw new IllegalStateException("backend: cannot listen: " + e, e);
        }
        b.owner = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                synchronized (Backend.class) {
                    if (instance == b) {
                        stop();
                    }
                }
            }
        }, OWNER);
        b.owner.setDaemon(true);
        b.owner.start();
        instance = b;
        return b;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.close();
            instance.owner.interrupt();
            instance = null;
        }
    }

    /** Forgets everything and puts back the catalogue (categories, cities, ads, vouchers, ...). */
    public static void reset() {
        synchronized (start().store) {
            instance.store.clear();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend: listening on 127.0.0.1 port " + instance.http.getAddress().getPort()
                + (instance.https == null ? "" : " and " + instance.https.getAddress().getPort() + " (TLS)"));
        Thread.currentThread().join();
    }

    private void listen(int port, int tlsPort) throws Exception {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        InetAddress lo = InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress(lo, port), 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        if (tlsPort > 0) {
            https = HttpsServer.create(new InetSocketAddress(lo, tlsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/", this::serve);
            https.setExecutor(pool);
        }
        // The servers' dispatcher threads take the daemon flag of the thread that starts them: a test JVM may end.
        Thread starter = new Thread(() -> {
            http.start();
            if (https != null) {
                https.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private void close() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    /**
     * A self-signed certificate for all the host names, made once per JVM with the JDK's keytool (kept under the
     * system property backend.keystore), and a trust store of the JDK's own CAs plus it, which javax.net.ssl.trustStore
     * then names: the default trust manager of every OkHttpClient built afterwards reads it.
     */
    private static SSLContext tls() throws Exception {
        char[] pw = "changeit".toCharArray();
        File keys = new File(System.getProperty("backend.keystore", "/nonexistent"));
        if (!keys.isFile()) {
            File dir = Files.createTempDirectory("backend-tls").toFile();
            keys = new File(dir, "server.p12");
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1,dns:localhost");
            for (String h : HOSTS) {
                san.append(",dns:").append(h);
            }
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "backend",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=app.example", "-ext", san.toString(),
                    "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                    .redirectErrorStream(true).start();
            byte[] out = p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) {
                throw new IOException("keytool: " + new String(out));
            }
            System.setProperty("backend.keystore", keys.getPath());
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, pw);
        }
        File trustFile = new File(keys.getParentFile(), "trust.p12");
        if (!trustFile.isFile()) {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
            trust.load(null, null);
            if (cacerts.isFile()) {
                KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
                try (InputStream in = new FileInputStream(cacerts)) {
                    jdk.load(in, null);
                }
                for (String alias : java.util.Collections.list(jdk.aliases())) {
                    trust.setCertificateEntry(alias, jdk.getCertificate(alias));
                }
            }
            trust.setCertificateEntry("backend-stand-in", ks.getCertificate("backend"));
            try (OutputStream o = new FileOutputStream(trustFile)) {
                trust.store(o, pw);
            }
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- one exchange

    private void serve(HttpExchange ex) throws IOException {
        try {
            // "/./data/upload/.." (as the app builds avatar addresses) is the same file, as a web server sees it.
            String path = ex.getRequestURI().normalize().getPath();
            if (path.startsWith("/data/upload/")) {
                byte[] file = store.uploads.get(path.substring("/data/upload/".length()));
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            if (!path.equals("/") && !path.equals("/index.php")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            form(ex.getRequestURI().getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else {
                form(new String(body, StandardCharsets.UTF_8), r);
            }
            String route = (r.get("g").isEmpty() ? "portal" : r.get("g")) + "/" + r.get("m") + "/" + r.get("a");
            Action action = actions.get(route.toLowerCase());
            JsonElement answer;
            if (action == null) {
                answer = fail("无此操作: " + route);
            } else {
                try {
                    synchronized (store) {
                        answer = action.run(r);
                    }
                } catch (Fail f) {
                    answer = fail(f.getMessage());
                }
            }
            boolean html = answer.isJsonPrimitive();
            send(ex, 200, html ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                    (html ? answer.getAsString() : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static void form(String s, Req r) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!(k.equals("a") && v.isEmpty() && r.p.containsKey("a"))) {
                r.p.put(k, v);
            }
        }
    }

    /** multipart/form-data: text parts become fields, parts with a file name become files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int at = all.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = all.substring(start, headEnd);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (name != null) {
                if (file != null) {
                    r.files.put(name, data);
                } else {
                    r.p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---- answers

    static JsonObject ok(String msg, Object array) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", 1);
        o.addProperty("msg", msg);
        o.add("array", GSON.toJsonTree(array));
        return o;
    }

    static JsonObject ok(Object array) {
        return ok("成功", array);
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", 0);
        o.addProperty("msg", msg);
        return o;
    }

    /** A page of a list ("last" = offset, "amount" = page size); an empty page is {"flag":0,"msg":"无数据","array":[]}. */
    static JsonObject page(List<JsonObject> rows, Req r) {
        int last = Math.max(0, r.num("last", 0));
        int amount = r.num("amount", 0) > 0 ? r.num("amount", 0) : rows.size();
        JsonArray out = new JsonArray();
        for (int i = last; i < rows.size() && i < last + amount; i++) {
            out.add(rows.get(i));
        }
        if (out.size() == 0) {
            JsonObject o = fail("无数据");
            o.add("array", out);
            return o;
        }
        return ok(out);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- test-only calls (nothing in the app calls these)

    static Store state() {
        return start().store;
    }

    /** The WeChat stand-in's side: a code that user/register/app_third_get_weixin turns into this WeChat user. */
    public static String issueWeixinCode(String openid, String nickname) {
        synchronized (state()) {
            return state().issueWeixinCode(openid, nickname);
        }
    }

    /** The last SMS code sent to a mobile (what the phone would show), or null. */
    public static String smsCode(String mobile) {
        synchronized (state()) {
            String[] c = state().sms.get(mobile);
            return c == null ? null : c[0];
        }
    }

    /** Marks an order paid as the pay platform's notice would: status 3 becomes 4 (a warranty order 0, under review). */
    public static boolean markPaid(String orderId) {
        synchronized (state()) {
            return state().markPaid(orderId, "test");
        }
    }

    /** An order as the server holds it (JSON text), or null. */
    public static String order(String orderId) {
        synchronized (state()) {
            JsonObject o = state().orders.get(orderId);
            return o == null ? null : o.toString();
        }
    }

    /** The feedback messages received (JSON text of a list). */
    public static String feedback() {
        synchronized (state()) {
            return GSON.toJson(state().feedback);
        }
    }

    /** The id of the account registered with this mobile, or null. */
    public static String userId(String mobile) {
        synchronized (state()) {
            Store.Account a = state().byMobile(mobile);
            return a == null ? null : a.id;
        }
    }

    /** The platform's review of a paid warranty order: in force (4, from today for its years) or refused (2). */
    public static boolean reviewInsurance(String orderId, boolean approve) {
        synchronized (state()) {
            JsonObject o = state().orders.get(orderId);
            if (o == null || !str(o, "insurance").equals("1") || !str(o, "order_status").equals("0")) {
                return false;
            }
            o.addProperty("order_status", approve ? "4" : "2");
            o.addProperty("reason", approve ? "" : "资料不符");
            if (approve) {
                java.util.Calendar end = java.util.Calendar.getInstance();
                end.add(java.util.Calendar.YEAR, Integer.parseInt(str(o, "norm_id")));
                o.addProperty("using_time", Store.date("yyyy-MM-dd"));
                o.addProperty("using_out_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
            }
            state().message(str(o, "user_id"), str(o, "buyer_type").isEmpty() ? "2" : str(o, "buyer_type"), "insurance", approve ? "延保已生效" : "延保审核未通过", "延保订单" + str(o, "order_sn"), o);
            return true;
        }
    }

    /** The platform publishes a version of the app for a side ("2" customer, "3" technician, "4" merchant) with its package. */
    public static void release(String type, String version, byte[] apk) {
        synchronized (state()) {
            String name = "apk/zxb-" + type + "-" + version + ".apk";
            state().uploads.put(name, apk);
            state().versions.put(type, obj("update_version", version, "download_url", "http://app.example/data/upload/" + name,
                    "release_note", ""));
        }
    }

    /** The platform's audit of a technician ("3") or merchant ("4") profile, "1" approved; a merchant's staff follow it. */
    public static void audit(String userId, String role, String isAudit) {
        synchronized (state()) {
            for (Store.Account a : state().accounts.values()) {
                JsonObject w = a.works.get(a.id.equals(userId) ? role : "3");
                if (w != null && (a.id.equals(userId) || role.equals("4") && str(w, "f_id").equals(userId))) {
                    w.addProperty("isAudit", isAudit);
                    w.addProperty("state", "1".equals(isAudit) ? "2" : "3");
                    // The platform tells the account on that side (a system message).
                    state().message(a.id, a.id.equals(userId) ? role : "3", "system", "1".equals(isAudit) ? "审核通过" : "审核未通过",
                            "1".equals(isAudit) ? "您的认证资料已审核通过，可以接单了" : "您的认证资料未通过审核，请修改后重新提交", null);
                }
            }
        }
    }
}
