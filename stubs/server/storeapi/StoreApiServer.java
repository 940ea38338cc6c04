package storeapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the store API server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the app's POST endpoints (form-encoded and multipart) with JSON in the keys the app's
 * models read. It keeps what it is sent in memory, seeded from seed.json beside it, and computes
 * every answer from that. The token that login returns names the user on later calls.
 */
public class StoreApiServer {

    /** A handler gets the caller (null before login) and the request's fields. */
    interface Endpoint {
        Object handle(Map<String, String> user, Map<String, String> p) throws Exception;
    }

    static final String API = "/api/v14/";
    static final String UPLOADS = "/public/admin_assets/uploads/";
    final Gson gson = new Gson();
    final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    final Map<String, String> config = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Endpoint> open = new HashMap<>();
    final Map<String, Endpoint> signedIn = new HashMap<>();
    private HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastCall = System.nanoTime();
    private int nextId = 1000;

    public StoreApiServer() throws IOException {
        try (Reader seed = Files.newBufferedReader(Paths.get("stubs/server/seed.json"))) {
            Map<String, Object> data = gson.fromJson(seed, new TypeToken<Map<String, Object>>() { }.getType());
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (e.getKey().equals("config")) {
                    config.putAll(gson.fromJson(gson.toJson(e.getValue()), new TypeToken<Map<String, String>>() { }.getType()));
                } else {
                    tables.put(e.getKey(), gson.fromJson(gson.toJson(e.getValue()), new TypeToken<List<LinkedHashMap<String, String>>>() { }.getType()));
                }
            }
        }
        Accounts.register(this);
        Accounts.registerAdmin(this);
        Entries.register(this);
        Messages.register(this);
        Reports.register(this);
        StoreReports.register(this);
        UserReports.register(this);
    }

    /** Starts listening on 127.0.0.1 at the port of the given base address. */
    public StoreApiServer start(String base) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(base).getPort()), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** From now on the endpoint answers with an HTTP error, as a failing server does. */
    public void refuse(String endpoint) {
        open.remove(endpoint);
        signedIn.remove(endpoint);
    }

    // ---- data -----------------------------------------------------------------------------

    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public Map<String, String> config() {
        return config;
    }

    public Map<String, String> find(String table, Predicate<Map<String, String>> test) {
        for (Map<String, String> row : table(table)) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    public List<Map<String, String>> all(String table, Predicate<Map<String, String>> test) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public Map<String, String> byId(String table, String id) {
        return find(table, r -> r.get("id").equals(id));
    }

    /** Adds a row with a new id, keeping every field it is given. */
    public Map<String, String> insert(String table, Map<String, String> fields) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(nextId++));
        row.putAll(fields);
        table(table).add(row);
        return row;
    }

    /** A date sent as y-M-d, d-M-y or M/d/y, as yyyy-MM-dd; anything else as it is. */
    static String day(String date) {
        if (date == null) {
            return "";
        }
        String[] ymd = date.trim().split(" ")[0].split("[-/]");
        if (ymd.length != 3) {
            return date;
        }
        if (date.contains("/")) {
            return String.format("%04d-%02d-%02d", Integer.parseInt(ymd[2]), Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]));
        }
        boolean dmy = ymd[2].length() == 4;
        return String.format("%04d-%02d-%02d", Integer.parseInt(dmy ? ymd[2] : ymd[0]),
                Integer.parseInt(ymd[1]), Integer.parseInt(dmy ? ymd[0] : ymd[2]));
    }

    /** Keeps an entry: every field sent, with its store, user, day and insert time. */
    public Map<String, String> keep(String table, Map<String, String> user, Map<String, String> p) {
        Map<String, String> row = new LinkedHashMap<>(p);
        row.put("user_id", p.getOrDefault("user_id", "").isEmpty() ? user.get("id") : p.get("user_id"));
        row.put("store_id", p.getOrDefault("store_id", "").isEmpty() ? user.get("store_id") : p.get("store_id"));
        row.put("date", day(p.getOrDefault("date", p.getOrDefault("insert_timestamp", ""))));
        row.putIfAbsent("insert_timestamp", "");
        Map<String, String> writer = byId("users", row.get("user_id"));
        row.put("user_sift", writer == null ? "" : writer.get("user_shift"));
        return insert(table, row);
    }

    // ---- replies ----------------------------------------------------------------------------

    static Map<String, Object> reply(String status, Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }

    static Map<String, Object> ok(String data) {
        return reply("1", "data", data);
    }

    /** A refusal of a call whose data is a list or an object: no data. */
    static Map<String, Object> none(String message) {
        return reply("0", "error_msg", message, "errormsg", message);
    }

    static Map<String, Object> fail(String message) {
        return reply("0", "error_msg", message, "errormsg", message, "data", message);
    }

    // ---- HTTP -------------------------------------------------------------------------------

    /** Nanoseconds since a call last came or was answered; 0 while one is being answered. */
    public long quietFor() {
        return inFlight.get() > 0 ? 0 : System.nanoTime() - lastCall;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        lastCall = System.nanoTime();
        try {
            answer(ex);
        } finally {
            lastCall = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        int code = 200;
        String type = "application/json";
        try {
            if (path.startsWith(UPLOADS) && uploads.containsKey(path.substring(UPLOADS.length()))) {
                body = uploads.get(path.substring(UPLOADS.length()));
                type = "image/jpeg";
            } else if (path.startsWith(API)) {
                String name = path.substring(API.length());
                Map<String, String> params = params(ex);
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth == null ? "" : auth.replaceFirst("(?i)^bearer ", "");
                Map<String, String> user = tokens.containsKey(token) ? byId("users", tokens.get(token)) : null;
                Object out;
                if (open.containsKey(name)) {
                    out = open.get(name).handle(user, params);
                } else if (signedIn.containsKey(name)) {
                    out = user == null ? none("Please login again") : signedIn.get(name).handle(user, params);
                } else {
                    out = null;
                }
                if (out == null) {
                    code = 404;
                    body = "{}".getBytes(StandardCharsets.UTF_8);
                } else {
                    body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                code = 404;
                body = new byte[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The request's fields, form-encoded or multipart; a file part is kept in uploads under a new name. */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> out = new LinkedHashMap<>();
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=", "").replace("\"", "");
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (head.contains("filename=")) {
                    String file = UUID.randomUUID() + ".jpg";
                    uploads.put(file, value.getBytes(StandardCharsets.ISO_8859_1));
                    out.put(name.group(1), file);
                } else {
                    out.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
