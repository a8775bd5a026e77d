/*
 * Stand-in for the app's backend server, which no registry serves: a small HTTP server on
 * 127.0.0.1 that answers the api/... paths the app posts to, in the app's protocol. Requests are
 * form posts (a field "data" holding the request's JSON, and sometimes plain fields), query
 * strings or path segments; answers are {"code":"1","message":...,"data":...}, other codes
 * for refusals. Data lives in the tables of seed.json and of each component's seed-<name>.json
 * beside this file; the handlers filter, page and store records, so a later read shows what the
 * app posted. Routes.java holds the path table, with one table a component beside it.
 */
package com.pelrolio.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Backend {

    /** Success; every caller checks for it. */
    public static final String OK = "1";
    /** A plain refusal (nothing found, nothing to do); also "not signed in" on the isLogin path. */
    public static final String FAILED = "0";
    /** Not signed in: the app clears its login and asks the user to sign in. */
    public static final String NOT_SIGNED_IN = "1009";

    /** Answers one request; the value returned becomes the answer's "data" (a byte[] is sent as the raw body). */
    public interface Handler {
        Object handle(Req r);
    }

    /** Thrown by a handler to refuse: answered with this code and message. */
    public static final class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Gson GSON = new Gson();
    private static final String SEED_DIR = "stubs/com/pelrolio/stubs/backend/";
    /** The seed files; a component's file adds its own tables. */
    private static final String[] SEEDS = {"seed.json", "seed-login.json", "seed-question.json",
            "seed-screens.json", "seed-media.json", "seed-mediacard.json", "seed-store.json", "seed-community.json",
            "seed-download.json", "seed-mine.json", "seed-courseplan.json", "seed-pdf.json", "seed-objectquestion.json"};
    private static final String SESSION_COOKIE = "SESSION";
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    private static final Map<String, String> SESSIONS = new HashMap<>();
    private static HttpServer server;
    private static JsonObject tables;
    private static int nextId;

    private Backend() {
    }

    /**
     * Starts the server on a free port with a fresh copy of the seed data, the path table as
     * written (undoing a test's own routes) and no sessions, and returns its base URL, e.g.
     * "http://127.0.0.1:41234/".
     */
    public static String start() throws IOException {
        ROUTES.clear();
        Routes.registerAll();
        tables = loadSeed();
        SESSIONS.clear();
        nextId = 1000000;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", Backend::serve);
        server.createContext(MineRoutes.UPLOAD_PATH, MineRoutes::serveUpload);
        server.createContext(MineRoutes.OBJECT_PATH, MineRoutes::serveObject);
        server.start();
        return baseUrl();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * A copy of the record whose named fields (or each path of a field holding a list), paths
     * that one of this server's routes answers (e.g. "files/civil-01.mp4"), become whole
     * addresses under its base URL; any other value (empty, an id, a whole address) is kept, and
     * a field the record lacks stays absent.
     */
    public static JsonObject served(JsonObject record, String... fields) {
        JsonObject shown = record.deepCopy();
        for (String field : fields) {
            JsonElement value = shown.get(field);
            if (value == null) {
                continue;
            } else if (value.isJsonArray()) {
                JsonArray addresses = new JsonArray();
                for (JsonElement path : value.getAsJsonArray()) {
                    addresses.add(address(path.getAsString()));
                }
                shown.add(field, addresses);
            } else {
                shown.addProperty(field, address(value.getAsString()));
            }
        }
        return shown;
    }

    /** Each record as served(record, fields). */
    public static JsonArray served(Iterable<?> records, String... fields) {
        JsonArray shown = new JsonArray();
        for (Object record : records) {
            shown.add(served((JsonObject) record, fields));
        }
        return shown;
    }

    /** What the handler answers, a record or a list of records, as served(record, fields). */
    public static Handler served(Handler handler, String... fields) {
        return r -> {
            Object data = handler.handle(r);
            return data instanceof JsonObject ? served((JsonObject) data, fields) : served((Iterable<?>) data, fields);
        };
    }

    /** The whole address of a path that one of this server's routes answers; any other value as it is. */
    private static String address(String path) {
        for (String route : ROUTES.keySet()) {
            if (route.contains("{") && matches(route, path, new JsonObject())) {
                return baseUrl() + path;
            }
        }
        return path;
    }

    public static void stop() {
        server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    /**
     * Registers a path, written as the app writes it (a leading slash is ignored); a segment in
     * braces, e.g. "api/self/ques/userPlanRecord/{id}", takes any value into the request field
     * of that name.
     */
    public static void route(String path, Handler handler) {
        ROUTES.put(strip(path), handler);
    }

    /**
     * The live records of a table (created empty when the seed has none), e.g. for tests; one
     * thread at a time, as a test and the server's thread may both create it.
     */
    public static synchronized JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    // ---- generic handlers ----

    /** Records matching the request on the given fields, paged when the request names a page. */
    public static Handler list(String table, String... keys) {
        return r -> r.page(r.find(table, keys));
    }

    /** The first record matching the request on the given fields; refuses when there is none. */
    public static Handler get(String table, String... keys) {
        return r -> r.first(r.find(table, keys));
    }

    /**
     * Stores the request's fields: updates the record matching on the given fields, or inserts a
     * new one (always inserts when no field is given). Answers the record's id.
     */
    public static Handler save(String table, String... keys) {
        return r -> r.upsert(table, keys).get("id").getAsString();
    }

    /** Removes the records matching the request on the given fields. */
    public static Handler delete(String table, String... keys) {
        return r -> {
            for (JsonObject record : r.find(table, keys)) {
                table(table).remove(record);
            }
            return "";
        };
    }

    /** Adds one to a number field of the record whose id the request names; answers the count. */
    public static Handler inc(String table, String field) {
        return r -> {
            JsonObject record = r.first(r.find(table, "id"));
            int count = record.has(field) ? record.get(field).getAsInt() + 1 : 1;
            record.addProperty(field, count);
            return count;
        };
    }

    /** One field of what the handler answers: of the record, or of each record of a list. */
    public static Handler field(String name, Handler handler) {
        return r -> {
            Object data = handler.handle(r);
            if (data instanceof List) {
                JsonArray values = new JsonArray();
                for (Object record : (List<?>) data) {
                    values.add(((JsonObject) record).get(name));
                }
                return values;
            }
            return ((JsonObject) data).get(name);
        };
    }

    /** Requires a signed-in user. */
    public static Handler login(Handler handler) {
        return r -> {
            r.user();
            return handler.handle(r);
        };
    }

    /** Requires a signed-in user and keeps to that user's records: reads and writes by "userId". */
    public static Handler mine(Handler handler) {
        return r -> {
            r.owner = r.user();
            return handler.handle(r);
        };
    }

    /** One request: its fields, its session and the record helpers the handlers use. */
    public static final class Req {
        public final String path;
        /** Query fields, form fields, the members of the "data" field and path fields. */
        public final JsonObject in = new JsonObject();
        /** The answer's message; a handler may set it where the app reads a value from it. */
        public String message = "成功";
        /** The content type of an answer sent as raw bytes; a handler may set it (a web page). */
        public String type = "application/octet-stream";
        /** The file parts of a multipart form, by field name. */
        public final Map<String, byte[]> files = new HashMap<>();
        private final HttpExchange exchange;
        private String owner;

        Req(HttpExchange exchange, String path) {
            this.exchange = exchange;
            this.path = path;
        }

        /** A request field as a string, or null. */
        public String str(String name) {
            JsonElement value = in.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /**
         * The signed-in user's id, or null: the user of the session cookie, else the user the
         * app names in its "uid" header when that user exists.
         */
        public String userId() {
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String cookie : cookies.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair[0].equals(SESSION_COOKIE) && SESSIONS.containsKey(pair[1])) {
                        return SESSIONS.get(pair[1]);
                    }
                }
            }
            String uid = exchange.getRequestHeaders().getFirst("uid");
            for (JsonElement user : table("users")) {
                if (user.getAsJsonObject().get("id").getAsString().equals(uid)) {
                    return uid;
                }
            }
            return null;
        }

        /** The signed-in user's id; refuses with NOT_SIGNED_IN when nobody is signed in. */
        public String user() {
            String userId = userId();
            if (userId == null) {
                throw new Refusal(NOT_SIGNED_IN, "请先登录");
            }
            return userId;
        }

        /** Opens a session for the user and hands the app its cookie. */
        public void signIn(String userId) {
            String token = UUID.randomUUID().toString();
            SESSIONS.put(token, userId);
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=/");
        }

        /** Ends every session of the signed-in user. */
        public void signOut() {
            String userId = userId();
            SESSIONS.values().removeIf(v -> v.equals(userId));
        }

        /**
         * Records of the table equal to the request on each given field the request carries
         * (a field the request leaves out does not filter); under mine(), only the user's own.
         */
        public List<JsonObject> find(String table, String... keys) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : table(table)) {
                JsonObject record = element.getAsJsonObject();
                boolean match = owner == null || owner.equals(value(record, "userId"));
                for (String key : keys) {
                    match &= str(key) == null || str(key).equals(value(record, key));
                }
                if (match) {
                    found.add(record);
                }
            }
            return found;
        }

        /** The first record; refuses with FAILED when there is none. */
        public JsonObject first(List<JsonObject> records) {
            if (records.isEmpty()) {
                throw new Refusal(FAILED, "没有找到");
            }
            return records.get(0);
        }

        /** The page named by "pageNum" (from 1) and "pageSize" (default 10), or all records. */
        public List<JsonObject> page(List<JsonObject> records) {
            if (str("pageNum") == null) {
                return records;
            }
            int size = str("pageSize") == null ? 10 : Integer.parseInt(str("pageSize"));
            int from = Math.max(Integer.parseInt(str("pageNum")) - 1, 0) * size;
            return records.subList(Math.min(from, records.size()), Math.min(from + size, records.size()));
        }

        /**
         * Copies the request's fields (paging left out) onto the record matching on the given
         * fields, or onto a new record with a new id; under mine(), stamps the user's "userId".
         */
        public JsonObject upsert(String table, String... keys) {
            List<JsonObject> found = keys.length == 0 ? new ArrayList<JsonObject>() : find(table, keys);
            JsonObject record = found.isEmpty() ? new JsonObject() : found.get(0);
            for (Map.Entry<String, JsonElement> field : in.entrySet()) {
                if (!field.getKey().equals("pageNum") && !field.getKey().equals("pageSize")) {
                    record.add(field.getKey(), field.getValue());
                }
            }
            if (!record.has("id")) {
                record.addProperty("id", String.valueOf(nextId++));
            }
            if (owner != null) {
                record.addProperty("userId", owner);
            }
            if (found.isEmpty()) {
                table(table).add(record);
            }
            return record;
        }
    }

    // ---- serving ----

    private static void serve(HttpExchange exchange) throws IOException {
        String path = strip(exchange.getRequestURI().getPath());
        Req req = new Req(exchange, path);
        Handler handler = ROUTES.get(path);
        for (Map.Entry<String, Handler> route : ROUTES.entrySet()) {
            if (handler == null && route.getKey().contains("{") && matches(route.getKey(), path, req.in)) {
                handler = route.getValue();
            }
        }
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        readFields(exchange.getRequestURI().getRawQuery(), req.in);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            readParts(readAll(exchange.getRequestBody()), contentType, req);
        } else {
            readFields(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), req.in);
        }
        JsonObject answer = new JsonObject();
        try {
            Object data = handler.handle(req);
            if (data instanceof byte[]) {
                // A file, a picture (the image code) or a web page, answered as it is.
                sendBytes(exchange, (byte[]) data, req.type);
                return;
            }
            answer.addProperty("code", OK);
            answer.addProperty("message", req.message);
            answer.add("data", GSON.toJsonTree(data));
        } catch (Refusal refusal) {
            answer.addProperty("code", refusal.code);
            answer.addProperty("message", refusal.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Answers a file's bytes as the type given, from the offset of a "Range: bytes=N-" header when one is sent. */
    private static void sendBytes(HttpExchange exchange, byte[] bytes, String type) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-")
                ? (int) Math.min(Long.parseLong(range.substring(6, range.length() - 1)), bytes.length) : 0;
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length == from ? -1 : bytes.length - from);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes, from, bytes.length - from);
        out.close();
    }

    /** Whether the path fits the pattern; fills the fields named by its "{...}" segments. */
    private static boolean matches(String pattern, String path, JsonObject fields) {
        String[] want = pattern.split("/");
        String[] have = path.split("/");
        if (want.length != have.length) {
            return false;
        }
        for (int i = 0; i < want.length; i++) {
            if (!want[i].startsWith("{") && !want[i].equals(have[i])) {
                return false;
            }
        }
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{")) {
                fields.addProperty(want[i].substring(1, want[i].length() - 1), have[i]);
            }
        }
        return true;
    }

    /** Adds url-encoded fields; the members of a "data" field's JSON object are added in its place. */
    private static void readFields(String encoded, JsonObject fields) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            String name = URLDecoder.decode(kv[0], "UTF-8");
            String value = kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8");
            if (name.equals("data")) {
                for (Map.Entry<String, JsonElement> member : JsonParser.parseString(value).getAsJsonObject().entrySet()) {
                    fields.add(member.getKey(), member.getValue());
                }
            } else {
                fields.addProperty(name, value);
            }
        }
    }

    /**
     * Adds the parts of a multipart form (an upload): a part with a file name to req.files, any
     * other to the fields.
     */
    private static void readParts(byte[] body, String contentType, Req req) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(head, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(head, "filename") != null) {
                req.files.put(name, bytes);
            } else {
                req.in.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** The value of a part header's attribute (name="..."), or null. */
    private static String attribute(String head, String name) {
        int at = head.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    /** A record field as a string (a number as written), or null. */
    private static String value(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** The seeds from the class path, else from the source tree (run from the project root). */
    private static JsonObject loadSeed() throws IOException {
        JsonObject all = new JsonObject();
        for (String name : SEEDS) {
            InputStream in = Backend.class.getResourceAsStream(name);
            if (in == null && new File(SEED_DIR + name).exists()) {
                in = new FileInputStream(SEED_DIR + name);
            }
            if (in == null) {
                continue;
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    all.add(table.getKey(), table.getValue());
                }
            }
        }
        return all;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
