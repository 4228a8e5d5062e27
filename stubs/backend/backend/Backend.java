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
import java.security.cert.Certificate;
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
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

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
        final Map<String, String> fileNames = new HashMap<>();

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

    private Backend() {
        Accounts.register(this);
        Catalog.register(this);
        Orders.register(this);
        Work.register(this);
    }

    /** Adds an action under "g/m/a" (case does not matter, as with ThinkPHP's module names). */
    void on(String route, Action action) {
        actions.put(route.toLowerCase(), action);
    }

    /** Starts the server once per class loader; a server of another class loader (another Robolectric sandbox) is stopped first. */
    public static Backend start() {
        synchronized (System.getProperties()) {
            if (instance != null) {
                return instance;
            }
            Object other = System.getProperties().get("backend.stop");
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            Backend b = new Backend();
            try {
                b.listen(Integer.getInteger("backend.port", 80), Integer.getInteger("backend.tlsPort", 443));
            } catch (Exception e) {
                b.close();
                throw new IllegalStateException("backend: cannot listen: " + e, e);
            }
            instance = b;
            System.getProperties().put("backend.stop", (Runnable) Backend::stop);
            return b;
        }
    }

    public static void stop() {
        synchronized (System.getProperties()) {
            if (instance != null) {
                instance.close();
                instance = null;
                System.getProperties().remove("backend.stop");
            }
        }
    }

    /** Forgets everything and puts back the catalogue (categories, cities, ads, vouchers, ...). */
    public static void reset() {
        synchronized (start().store) {
            instance.store.clear();
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("backend: listening on 127.0.0.1 port " + instance.http.getAddress().getPort()
                + (instance.https == null ? "" : " and " + instance.https.getAddress().getPort() + " (TLS)"));
    }

    private void listen(int port, int tlsPort) throws Exception {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        if (tlsPort > 0) {
            https = HttpsServer.create(new InetSocketAddress(lo, tlsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/", this::serve);
            https.setExecutor(pool);
            https.start();
        }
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
     * A self-signed certificate for all the host names, made with the JDK's keytool, and a trust store holding the
     * JDK's own CAs plus it, which javax.net.ssl.trustStore then names: OkHttp's default trust manager reads it.
     */
    private static SSLContext tls() throws Exception {
        File dir = Files.createTempDirectory("backend-tls").toFile();
        File keys = new File(dir, "server.p12");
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
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, pw);
        }
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            try (InputStream in = new FileInputStream(cacerts)) {
                trust.load(in, null);
            }
        } else {
            trust.load(null, null);
        }
        Certificate cert = ks.getCertificate("backend");
        trust.setCertificateEntry("backend-stand-in", cert);
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream o = new FileOutputStream(trustFile)) {
            trust.store(o, pw);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", trust.getType());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- one exchange

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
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
                    r.fileNames.put(name, new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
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

    /** Marks an order paid as the pay platform's notification would (status 3 becomes 4). */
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

    /** The id of the account registered with this mobile, or null. */
    public static String userId(String mobile) {
        synchronized (state()) {
            Store.Account a = state().byMobile(mobile);
            return a == null ? null : a.id;
        }
    }

    /** Sets the audit state of a technician ("3") or merchant ("4") profile: "1" approved. */
    public static void audit(String userId, String role, String isAudit) {
        synchronized (state()) {
            JsonObject w = state().accounts.get(userId).works.get(role);
            w.addProperty("isAudit", isAudit);
            w.addProperty("state", "1".equals(isAudit) ? "2" : "3");
        }
    }
}
