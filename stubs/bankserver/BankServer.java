/*
 * Stand-in for the bank's back end, which cannot be had here. A small HTTP server on 127.0.0.1
 * (JDK HttpServer + Gson) that answers every endpoint the app's clients call, keeping its state in
 * memory: seeded from seed.json, changed by the requests. This file holds the routing, the cookie
 * session, the shared state and JSON helpers; each area lives in its own file (Auth, Accounts,
 * Payments, Engagement, Profile, Origination).
 */
package bankserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BankServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    /** The whole bank: collections of JSON objects, changed only under its monitor. */
    final JsonObject st;
    /** session token -> user serial. */
    final Map<String, String> sessions = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private volatile String sessionCookieName = System.getProperty("bankserver.sessionCookie", "SESSION");

    private BankServer(int port) throws IOException {
        st = loadSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bankserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        Auth.register(this);
        Accounts.register(this);
        Payments.register(this);
        Engagement.register(this);
        Profile.register(this);
        Origination.register(this);
        Profile.registerFallbacks(this);
        http.createContext("/", this::dispatch);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. Each start loads a fresh seed. */
    public static BankServer start(int port) {
        try {
            BankServer s = new BankServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("bank server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public String getSessionCookieName() {
        return sessionCookieName;
    }

    /** The cookie name the app's config calls sessionCookieName; "SESSION" by default. */
    public void setSessionCookieName(String name) {
        this.sessionCookieName = name;
    }

    /** Port from args[0] or BANK_SERVER_PORT (default 8091); "otp SERIAL CODE" prints the current OTP. */
    public static void main(String[] args) throws Exception {
        if (args.length >= 3 && "otp".equals(args[0])) {
            System.out.println(Auth.otp(TokenSeed.derive(args[1], args[2]), System.currentTimeMillis()));
            return;
        }
        String p = args.length > 0 ? args[0] : System.getenv("BANK_SERVER_PORT");
        BankServer s = start(p == null || p.isEmpty() ? 8091 : Integer.parseInt(p));
        System.out.println("bank server stand-in listening on http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Ctx c) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, Pattern pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** A route that needs a valid session cookie; path groups are written {name}. */
    void on(String method, String path, Handler h) {
        add(method, path, true, h);
    }

    /** A route that answers without a session. */
    void open(String method, String path, Handler h) {
        add(method, path, false, h);
    }

    private void add(String method, String path, boolean auth, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{[a-zA-Z]+\\}", "([^/]+)") + "/?"), auth, h));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "Internal error: " + e);
        }
        try {
            Headers h = ex.getResponseHeaders();
            reply.headers.forEach(h::put);
            if (reply.body == null || reply.body.length == 0) {
                ex.sendResponseHeaders(reply.code, -1);
            } else {
                h.set("Content-Type", reply.contentType);
                ex.sendResponseHeaders(reply.code, reply.body.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex) throws Exception {
        // The app tunnels PATCH through POST (NetworkConnector): the override header names the method.
        String method = (ex.getRequestHeaders().containsKey("X-HTTP-Method-Override") ? ex.getRequestHeaders().getFirst("X-HTTP-Method-Override") : ex.getRequestMethod()).toUpperCase();
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        byte[] body = ex.getRequestBody().readAllBytes();
        boolean pathMatched = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathMatched = true;
            if (!r.method.equals(method)) {
                continue;
            }
            Ctx c = new Ctx(this, ex, m, body);
            synchronized (st) {
                c.user = userOf(c.cookies());
                if (r.auth && c.user == null) {
                    return error(401, "Unauthorized: no valid session");
                }
                Payments.runDueOrders(this);
                Object out = r.handler.handle(c);
                Reply rep = out == null ? new Reply(204, null, null) : out instanceof Reply ? (Reply) out
                        : out instanceof JsonElement ? json(200, (JsonElement) out)
                        : new Reply(200, "application/octet-stream", (byte[]) out);
                rep.headers.putAll(c.outHeaders);
                return rep;
            }
        }
        return error(pathMatched ? 405 : 404, (pathMatched ? "Method not allowed: " : "No such endpoint: ") + method + " " + path);
    }

    /** Which user the request's cookies belong to: the session cookie, else any cookie value that is a live session. */
    String userOf(Map<String, String> cookies) {
        String byName = cookies.get(sessionCookieName);
        if (byName != null && sessions.containsKey(byName)) {
            return sessions.get(byName);
        }
        return cookies.values().stream().filter(sessions::containsKey).map(sessions::get).findFirst().orElse(null);
    }

    String newId(String prefix) {
        return prefix + "-" + ids.incrementAndGet();
    }

    static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ------------------------------------------------------------------ request / reply

    static final class Ctx {
        final BankServer srv;
        final JsonObject st;
        final String path;
        final Headers headers;
        final byte[] raw;
        final Matcher m;
        final Map<String, List<String>> query;
        final Map<String, List<String>> outHeaders = new LinkedHashMap<>();
        String user;

        Ctx(BankServer srv, HttpExchange ex, Matcher m, byte[] raw) {
            this.srv = srv;
            this.st = srv.st;
            this.path = ex.getRequestURI().getRawPath();
            this.headers = ex.getRequestHeaders();
            this.raw = raw;
            this.m = m;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
        }

        /** Path group n, URL-decoded. */
        String p(int n) {
            return decode(m.group(n));
        }

        /** First query value, or null when absent or empty. */
        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
        }

        /** All values of a query parameter (repeated or comma separated). */
        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) {
                for (String part : v.split(",")) {
                    if (!part.trim().isEmpty()) {
                        out.add(part.trim());
                    }
                }
            }
            return out;
        }

        int qi(String name, int dflt) {
            try {
                return q(name) == null ? dflt : Integer.parseInt(q(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        BigDecimal qd(String name) {
            try {
                return q(name) == null ? null : new BigDecimal(q(name).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        LocalDate qdate(String name) {
            return date(q(name));
        }

        JsonArray list(String name) {
            return arr(st, name);
        }

        JsonObject get(String collection, String key, String value) {
            return find(arr(st, collection), key, value);
        }

        String text() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        /** Body as JSON; JsonNull when empty or not JSON. */
        JsonElement json() {
            try {
                return text().trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text());
            } catch (RuntimeException e) {
                return JsonNull.INSTANCE;
            }
        }

        JsonObject body() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        Map<String, String> form() {
            Map<String, String> out = new LinkedHashMap<>();
            parseForm(text()).forEach((k, v) -> out.put(k, v.isEmpty() ? "" : v.get(0)));
            return out;
        }

        Map<String, String> cookies() {
            Map<String, String> out = new LinkedHashMap<>();
            for (String line : headers.getOrDefault("Cookie", List.of())) {
                for (String part : line.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        out.putIfAbsent(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
            return out;
        }

        void header(String name, String value) {
            outHeaders.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }
    }

    static Reply json(int code, JsonElement e) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /** Error body in the shape the app's error resolver reads: message (and errorCode/errorDescription, errors[]). */
    static Reply error(int code, String message) {
        String key = "bankserver.error." + code;
        return json(code, obj("message", message, "key", key, "errorCode", String.valueOf(code), "errorDescription", message,
                "errors", el(List.of(obj("message", message, "key", key)))));
    }

    static Reply badRequest(String message) {
        return error(400, message);
    }

    static Reply notFound(String what) {
        return error(404, what + " not found");
    }

    static Reply pdf(String title, String... lines) {
        return new Reply(200, "application/pdf", Pdf.make(title, lines))
                .header("Content-Disposition", "attachment; filename=\"" + title.replaceAll("[^A-Za-z0-9._-]", "_") + ".pdf\"");
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                out.computeIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), x -> new ArrayList<>())
                        .add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return out;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ JSON helpers

    /** Object from key/value pairs; values may be JsonElement, String, Number, Boolean, List or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            ((List<?>) v).forEach(x -> a.add(el(x)));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonArray()) {
            o.add(name, e = new JsonArray());
        }
        return e.getAsJsonArray();
    }

    static JsonObject child(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonObject()) {
            o.add(name, e = new JsonObject());
        }
        return e.getAsJsonObject();
    }

    static JsonElement at(JsonElement o, String path) {
        JsonElement cur = o;
        for (String k : path.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) {
                return null;
            }
            cur = cur.getAsJsonObject().get(k);
        }
        return cur;
    }

    /** String at a dotted path, or null. */
    static String s(JsonElement o, String path) {
        JsonElement e = at(o, path);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static BigDecimal dec(JsonElement o, String path) {
        String v = s(o, path);
        try {
            return v == null || v.trim().isEmpty() ? null : new BigDecimal(v.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal decOr0(JsonElement o, String path) {
        BigDecimal d = dec(o, path);
        return d == null ? BigDecimal.ZERO : d;
    }

    static boolean bool(JsonElement o, String path) {
        return Boolean.parseBoolean(s(o, path));
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    static String moneyStr(BigDecimal v) {
        return money(v).toPlainString();
    }

    static BigDecimal pct(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? BigDecimal.ZERO : part.multiply(BigDecimal.valueOf(100)).divide(whole.abs(), 0, RoundingMode.HALF_UP);
    }

    static JsonObject amount(BigDecimal v, String currency) {
        return obj("amount", moneyStr(v), "currencyCode", currency);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (value != null && e.isJsonObject() && value.equals(s(e, key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean remove(JsonArray a, String key, String value) {
        JsonObject o = find(a, key, value);
        return o != null && a.remove(o);
    }

    /** Copy for the wire: keys starting with "_" are the server's own bookkeeping and stay home. */
    static JsonElement pub(JsonElement e) {
        if (e != null && e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> {
                if (!x.getKey().startsWith("_")) {
                    o.add(x.getKey(), pub(x.getValue()));
                }
            });
            return o;
        }
        if (e != null && e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(pub(x)));
            return a;
        }
        return e == null ? JsonNull.INSTANCE : e;
    }

    static JsonObject pubObj(JsonElement e) {
        return pub(e).getAsJsonObject();
    }

    /** Merges src into dst (objects recursively, everything else replaced). */
    static void merge(JsonObject dst, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            JsonElement cur = dst.get(e.getKey());
            if (cur != null && cur.isJsonObject() && e.getValue().isJsonObject()) {
                merge(cur.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                dst.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** Pages a list with from (page index) and size, adding X-Total-Count. */
    static JsonArray page(Ctx c, List<? extends JsonElement> all, int dfltSize) {
        int size = Math.max(1, c.qi("size", dfltSize));
        int from = Math.max(0, c.qi("from", 0));
        c.header("X-Total-Count", String.valueOf(all.size()));
        JsonArray out = new JsonArray();
        for (int i = from * size; i < Math.min(all.size(), from * size + size); i++) {
            out.add(pub(all.get(i)));
        }
        return out;
    }

    // ------------------------------------------------------------------ filter helpers

    static boolean contains(String hay, String needle) {
        return hay != null && needle != null && hay.toLowerCase().contains(needle.toLowerCase());
    }

    /** True when q is null or one of the values contains it. */
    static boolean any(String q, String... values) {
        if (q == null) {
            return true;
        }
        for (String v : values) {
            if (contains(v, q)) {
                return true;
            }
        }
        return false;
    }

    /** True when the wanted list is empty (no filter) or holds the value. */
    static boolean in(List<String> wanted, String v) {
        return wanted.isEmpty() || wanted.contains(v);
    }

    static boolean within(LocalDate d, LocalDate from, LocalDate to) {
        return (from == null || d != null && !d.isBefore(from)) && (to == null || d != null && !d.isAfter(to));
    }

    static boolean within(BigDecimal v, BigDecimal min, BigDecimal max) {
        return (min == null || v.compareTo(min) >= 0) && (max == null || v.compareTo(max) <= 0);
    }

    // ------------------------------------------------------------------ time

    static LocalDate today() {
        return LocalDate.now();
    }

    static String nowIso() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** yyyy-MM-dd (optionally followed by a time) or dd-MM-yyyy / dd.MM.yyyy as a LocalDate, or null. */
    static LocalDate date(String v) {
        if (v == null || v.length() < 10) {
            return null;
        }
        String d = v.substring(0, 10);
        try {
            return d.matches("\\d{2}[-.]\\d{2}[-.]\\d{4}") ? LocalDate.of(Integer.parseInt(d.substring(6)),
                    Integer.parseInt(d.substring(3, 5)), Integer.parseInt(d.substring(0, 2))) : LocalDate.parse(d);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ domain helpers shared by the areas

    JsonArray products() {
        return arr(st, "products");
    }

    JsonObject product(String id) {
        return find(products(), "id", id);
    }

    /** Our product with this IBAN, BBAN, number or id (spaces ignored), or null. */
    JsonObject productByAccount(String account) {
        String a = account == null ? "" : account.replace(" ", "").toUpperCase();
        for (JsonElement e : products()) {
            for (String k : new String[]{"IBAN", "BBAN", "number", "id", "externalArrangementId"}) {
                if (!a.isEmpty() && s(e, k) != null && s(e, k).replace(" ", "").toUpperCase().equals(a)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject user(String serial) {
        return find(arr(st, "users"), "serial", serial);
    }

    /**
     * Converts through EUR with the bank's rates (units per EUR, per unitMeasure): the bank sells
     * foreign currency at sellRate and buys it at buyRate.
     */
    BigDecimal convert(BigDecimal amount, String from, String to) {
        if (from == null || to == null || from.equalsIgnoreCase(to)) {
            return amount;
        }
        BigDecimal eur = "EUR".equalsIgnoreCase(from) ? amount : amount.divide(rate(from, "buyRate"), 10, RoundingMode.HALF_UP);
        return "EUR".equalsIgnoreCase(to) ? eur : eur.multiply(rate(to, "sellRate"));
    }

    private BigDecimal rate(String currency, String side) {
        JsonObject r = find(arr(st, "exchangeRates"), "code", currency);
        if (r == null) {
            throw new IllegalArgumentException("No exchange rate for " + currency);
        }
        return decOr0(r, side).divide(decOr0(r, "unitMeasure").max(BigDecimal.ONE), 10, RoundingMode.HALF_UP);
    }

    // ------------------------------------------------------------------ seed

    private static final Pattern DATE_EXPR = Pattern.compile("\\$\\{(today|now)([+-]\\d+)?\\}");

    /** seed.json from -Dbankserver.seed, the classpath (/bankserver/seed.json) or stubs/bankserver/seed.json. */
    static JsonObject loadSeed() throws IOException {
        String text = null;
        String prop = System.getProperty("bankserver.seed");
        if (prop != null && Files.exists(Paths.get(prop))) {
            text = Files.readString(Paths.get(prop));
        }
        if (text == null) {
            try (InputStream in = BankServer.class.getResourceAsStream("/bankserver/seed.json")) {
                text = in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        for (String candidate : new String[]{"stubs/bankserver/seed.json", "../stubs/bankserver/seed.json"}) {
            Path p = Paths.get(candidate);
            if (text == null && Files.exists(p)) {
                text = Files.readString(p);
            }
        }
        if (text == null) {
            throw new IOException("seed.json not found (classpath /bankserver/seed.json or stubs/bankserver/seed.json)");
        }
        return resolveDates(JsonParser.parseString(text)).getAsJsonObject();
    }

    /** Replaces "${today-3}" with the ISO date 3 days back and "${now-3}" with an ISO date-time. */
    static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> x.setValue(resolveDates(x.getValue())));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE_EXPR.matcher(e.getAsString());
            if (m.matches()) {
                int days = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
                return new JsonPrimitive("today".equals(m.group(1)) ? today().plusDays(days).toString()
                        : OffsetDateTime.now(ZoneOffset.UTC).plusDays(days).withHour(9).withMinute(30).withSecond(0).withNano(0)
                        .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            }
        }
        return e;
    }

    // ------------------------------------------------------------------ PDF

    /** A tiny valid one-page PDF with a title and lines of text. */
    static final class Pdf {
        static byte[] make(String title, String... lines) {
            StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 780 Td (" + esc(title) + ") Tj ET\n");
            int y = 750;
            for (String l : lines) {
                text.append("BT /F1 11 Tf 50 ").append(y).append(" Td (").append(esc(l)).append(") Tj ET\n");
                y -= 16;
            }
            String stream = text.toString();
            String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                    "<< /Length " + stream.length() + " >>\nstream\n" + stream + "endstream",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
            for (int i = 0; i < objs.length; i++) {
                xref.append(String.format("%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
            }
            int start = pdf.length();
            pdf.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(start).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        }

        private static String esc(String s) {
            return (s == null ? "" : s.replaceAll("[^\\x20-\\x7E]", "?")).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        }
    }
}
