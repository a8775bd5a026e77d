/*
 * Stand-in for the app's backend server (see Backend): the paths of the mine component: personal pages, settings, orders, refunds, addresses, prizes, packages.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.FAILED;
import static com.pelrolio.stubs.backend.Backend.mine;
import static com.pelrolio.stubs.backend.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class MineRoutes {

    private static final Random RANDOM = new Random();

    private MineRoutes() {
    }

    static void register() {
        // Settings (MineFeedbackActivity, MineRemarkActivity, MinePasswordActivity).
        route("api/center/myQuestion/MY_16/v2", mine(Backend.save("feedbacks")));
        route("api/center/myTeacherAnswer/anon/MY_13", Backend.save("teacherRemarks"));
        route("api/sys/user/update/pwd", Backend.login(MineRoutes::changePassword));
        // The avatar's storage (MinePersonalNewActivity): a token for the object storage
        // stand-in that this server also runs (UPLOAD_PATH, OBJECT_PATH).
        route("api/sys/oss/getToken/i", Backend.login(r -> storageToken(r, "avatar/")));
        // Packages (MinePackageActivity): the questions the user asked in a package, by its teacher,
        // tab (menuType) and service type (and law, for service type 3).
        route("api/center/myLibraryQuestion/MY_8", mine(Backend.list("packageQuestions", "teacherId", "menuType", "serviceType", "lawId")));
        // A question asked in a package (MinePackageAnswerQuestionFragment): kept among the user's
        // own questions (menuType 2).
        route("api/center/myLibraryQuestion/MY_7", mine(r -> {
            r.in.addProperty("menuType", "2");
            return r.upsert("packageQuestions").get("id").getAsString();
        }));
        // The materials of a package's teacher, for a user holding that package (service type).
        route("api/center/myLibraryMaterial/MY_6", Backend.login(MineRoutes::packageMaterials));
        // A material's counts (MinePackageDownloadDefaultFragment): serviceType "1" a download, "3" a look.
        route("api/center/myLibraryMaterial/MY_11", Backend.login(r -> Backend.inc("packageMaterials",
                "1".equals(r.str("serviceType")) ? "downLoads" : "browers").handle(r)));
        // Orders (MineOrderActivity, MineOrderFragment, MineOrderDetailActivity): status 0 unpaid,
        // 1 to send, 2 sent, 3 done, -2 cancelled; tkStatus 1 refund asked, 2 refunded.
        route("api/sp/order/spOrders/getOrders", mine(MineRoutes::orders));
        route("api/sp/order/spOrders/getOrderDetails", mine(MineRoutes::orderDetails));
        route("api/sp/order/spOrders/cancelOrders", mine(MineRoutes::cancelOrder));
        // Refunds (MineRefundActivity): asked for, read back, changed and cancelled.
        route("api/sp/refund/spRefund/refuntApply", mine(MineRoutes::applyRefund));
        route("api/sp/refund/spRefund/getRefund", mine(MineRoutes::refund));
        route("api/sp/refund/spRefund/updateRefund", mine(MineRoutes::updateRefund));
        route("api/sp/refund/spRefund/cancelRefund", mine(MineRoutes::cancelRefund));
        // Points, prize draw and exchange (MineLotteryActivity, MineRecordActivity,
        // MineIntegralAddressActivity).
        route("api/center/myPraise/MY_28", mine(MineRoutes::lottery));
        route("api/center/myPraise/MY_26", mine(MineRoutes::draw));
        route("api/center/myPraise/MY_27", mine(r -> r.find("minePrizeRecords")));
        route("api/center/myPraise/MY_30", mine(MineRoutes::exchange));
        // Answering permission of a paid item's service (MineGrantPermissionActivity): opened for a
        // phone, or closed, with the phone code of type SPUSERPOWER.
        route("api/sp/order/spOrders/spOpenPermission", mine(r -> permission(r, "0", "1")));
        route("api/sp/order/spOrders/spClosePermission", mine(r -> permission(r, "1", "0")));
        // Errata: a law's list (MineErrorActivity, by lawId), or one erratum's page as HTML
        // (MineErrorWebActivity, by parentId).
        route("api/center/myError/anon/MY_11", r -> r.str("parentId") == null ? r.page(r.find("errata", "lawId"))
                : r.first(r.find("errataPages", "parentId")).get("content").getAsString());
        // The study group's WeChat contact (MineJoinWxStudyActivity).
        route("api/center/myWxStudy/anon/get", Backend.get("wxStudy"));
        // The error book (MineCtbActivity's pages): the user's objective questions of a book
        // (type "2" wrong answers) and mode (xb "1" top-student, "0" normal), by law.
        route("api/center/khlx/qt/laws", mine(MineRoutes::questionLaws));
        // A law's questions on the question screen (MineObjectQuestion2023Activity, from the error
        // book): the 2023 questions (cardQuestions) of qtIdList; a question removed from the book.
        route("api/center/khlx/question/get/qts", mine(MineRoutes::questionsByIds));
        route("api/center/khlx/error/qt/delete", mine(r -> {
            for (JsonObject wrong : r.find("objectCollects")) {
                if ("2".equals(wrong.get("type").getAsString()) && wrong.get("questionId").getAsString().equals(r.str("qtId"))) {
                    Backend.table("objectCollects").remove(wrong);
                }
            }
            return "删除成功";
        }));
    }

    // ---- error book ----

    /** One entry a law, in the order first met: its id, name, question count and question ids. */
    private static Object questionLaws(Backend.Req r) {
        Map<String, JsonObject> laws = new LinkedHashMap<>();
        for (JsonObject question : r.find("objectCollects", "type", "xb")) {
            JsonObject law = laws.get(question.get("lawId").getAsString());
            if (law == null) {
                law = new JsonObject();
                law.add("lawId", question.get("lawId"));
                law.add("lawName", question.get("lawName"));
                law.add("ids", new JsonArray());
                laws.put(question.get("lawId").getAsString(), law);
            }
            law.getAsJsonArray("ids").add(question.get("questionId"));
            law.addProperty("num", law.getAsJsonArray("ids").size());
        }
        return new ArrayList<>(laws.values());
    }

    /**
     * The questions of qtIdList in its order, as the question screen reads them, each marked
     * collected ("true") when among the user's qtCollections.
     */
    private static Object questionsByIds(Backend.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : r.in.getAsJsonArray("qtIdList")) {
            for (JsonElement element : Backend.table("cardQuestions")) {
                JsonObject card = element.getAsJsonObject();
                if (card.get("id").getAsString().equals(id.getAsString())) {
                    JsonObject question = new JsonObject();
                    question.add("questionId", card.get("id"));
                    question.add("qtType", card.get("type"));
                    for (String same : new String[]{"answer", "content", "material", "lawId", "wzjx"}) {
                        question.add(same, card.get(same));
                    }
                    question.add("source", card.get("ly"));
                    boolean collected = false;
                    for (JsonObject collection : r.find("qtCollections")) {
                        collected |= collection.get("qtId").getAsString().equals(id.getAsString());
                    }
                    question.addProperty("isCollected", String.valueOf(collected));
                    JsonArray options = new JsonArray();
                    for (JsonElement one : card.getAsJsonArray("options")) {
                        JsonObject option = new JsonObject();
                        option.add("id", one.getAsJsonObject().get("qid"));
                        for (String same : new String[]{"xh", "content", "isAnswer"}) {
                            option.add(same, one.getAsJsonObject().get(same));
                        }
                        options.add(option);
                    }
                    question.add("optionList", options);
                    found.add(question);
                }
            }
        }
        return found;
    }

    // ---- service permissions ----

    /**
     * Moves the service (serviceId) of the user's paid order item (id) from status "from" to "to",
     * when the request's code (verificationCode) is the SPUSERPOWER code sent to its phone; an
     * opened service keeps that phone, a closed one none.
     */
    private static Object permission(Backend.Req r, String from, String to) {
        JsonObject service = null;
        for (JsonObject order : r.find("mineOrders")) {
            for (JsonElement item : order.getAsJsonArray("spProductList")) {
                if (order.get("status").getAsInt() > 0 && item.getAsJsonObject().get("id").getAsString().equals(r.str("id"))) {
                    for (JsonElement one : item.getAsJsonObject().getAsJsonArray("spServiceList")) {
                        if (one.getAsJsonObject().get("serviceId").getAsString().equals(r.str("serviceId"))) {
                            service = one.getAsJsonObject();
                        }
                    }
                }
            }
        }
        if (service == null || !from.equals(service.get("status").getAsString())) {
            throw new Backend.Refusal(FAILED, "该服务不能" + ("1".equals(to) ? "开通" : "关闭"));
        }
        JsonObject user = null;
        for (JsonElement one : Backend.table("users")) {
            if (one.getAsJsonObject().get("id").getAsString().equals(r.user())) {
                user = one.getAsJsonObject();
            }
        }
        String phone = r.str("phone");
        if (!"SPUSERPOWER".equals(string(user, "codeType")) || phone == null || !phone.equals(string(user, "codeMobile"))
                || r.str("verificationCode") == null || !r.str("verificationCode").equals(string(user, "code"))) {
            throw new Backend.Refusal(FAILED, "验证码错误");
        }
        user.remove("code");
        user.remove("codeType");
        user.remove("codeMobile");
        service.addProperty("status", to);
        service.addProperty("phone", "1".equals(to) ? phone : "");
        return "";
    }

    private static String string(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- packages ----

    /** The materials of the request's teacher and service type (and law, when given); only for a holder of that package. */
    private static Object packageMaterials(Backend.Req r) {
        boolean holds = false;
        for (JsonElement power : Backend.table("packagePowers")) {
            JsonObject one = power.getAsJsonObject();
            holds |= one.get("userId").getAsString().equals(r.user()) && one.get("type").getAsString().equals(r.str("serviceType"));
        }
        if (!holds) {
            throw new Backend.Refusal(FAILED, "没有权限");
        }
        return r.page(r.find("packageMaterials", "teacherId", "serviceType", "lawId"));
    }

    // ---- settings ----

    /**
     * Changes the signed-in user's password. The app sends both passwords as MD5 hex digests; the
     * old one must match the stored digest.
     */
    private static Object changePassword(Backend.Req r) {
        JsonObject user = null;
        for (JsonElement one : Backend.table("users")) {
            if (one.getAsJsonObject().get("id").getAsString().equals(r.user())) {
                user = one.getAsJsonObject();
            }
        }
        String stored = user.get("password").getAsString();
        String old = r.str("password");
        if (!stored.equals(old)) {
            throw new Backend.Refusal(FAILED, "原密码错误");
        }
        user.addProperty("password", r.str("newPassword"));
        return "";
    }

    private static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- object storage ----

    /** Where the object storage stand-in takes uploads; the app's upload host setting names it. */
    static final String UPLOAD_PATH = "/upload";
    /** Where it serves what was uploaded, by key. */
    static final String OBJECT_PATH = "/objects/";

    /**
     * An upload token for one hour, in the storage service's form (access key, signature and the
     * url-safe Base64 of the upload policy: bucket and deadline), with the folder (or key) to
     * store under and the domain the upload is served from.
     */
    static JsonObject storageToken(Backend.Req r, String dir) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"avatars\",\"deadline\":" + deadline + "}";
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        JsonObject token = new JsonObject();
        token.addProperty("ossType", "qiniu");
        token.addProperty("dir", dir);
        token.addProperty("domain", Backend.baseUrl() + OBJECT_PATH.substring(1, OBJECT_PATH.length() - 1));
        token.addProperty("securityToken", "local-" + r.user() + ":" + md5(encoded) + ":" + encoded);
        token.addProperty("expiration", deadline * 1000);
        return token;
    }

    /**
     * Takes a form upload (multipart fields "token", "key" and "file"): keeps the file under its
     * key, records it in the table "storedObjects" (key, size, MD5) and answers its key and hash.
     */
    static void serveUpload(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = multipart(exchange);
        byte[] file = parts.get("file");
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        if (file == null || !parts.containsKey("key") || !token.startsWith("local-")) {
            answer(exchange, 401, "{\"error\":\"bad token or no file\"}");
            return;
        }
        String key = new String(parts.get("key"), StandardCharsets.UTF_8);
        String hash = md5(file);
        OBJECTS.put(key, file);
        JsonObject record = new JsonObject();
        record.addProperty("key", key);
        record.addProperty("size", file.length);
        record.addProperty("md5", hash);
        Backend.table("storedObjects").add(record);
        JsonObject reply = new JsonObject();
        reply.addProperty("key", key);
        reply.addProperty("hash", hash);
        answer(exchange, 200, reply.toString());
    }

    /** Answers a stored object's bytes by its key. */
    static void serveObject(HttpExchange exchange) throws IOException {
        byte[] body = OBJECTS.get(exchange.getRequestURI().getPath().substring(OBJECT_PATH.length()));
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- orders ----

    /** The user's orders of the request's status (an empty status is every order), paged. */
    private static Object orders(Backend.Req r) {
        List<JsonObject> found = new ArrayList<>();
        String status = r.str("status");
        for (JsonObject order : r.find("mineOrders")) {
            if (status == null || status.isEmpty() || status.equals(order.get("status").getAsString())) {
                found.add(order);
            }
        }
        return r.page(found);
    }

    private static JsonObject order(Backend.Req r) {
        return r.first(r.find("mineOrders", "tid"));
    }

    /** One order with its items (only the item the request's oid names, when it names one). */
    private static Object orderDetails(Backend.Req r) {
        JsonObject order = order(r);
        JsonObject detail = order.deepCopy();
        JsonArray items = new JsonArray();
        String oid = r.str("oid");
        for (JsonElement item : order.getAsJsonArray("spProductList")) {
            if (oid == null || oid.isEmpty() || oid.equals(item.getAsJsonObject().get("oid").getAsString())) {
                items.add(item);
            }
        }
        detail.remove("spProductList");
        detail.add("spOrderProductList", items);
        return detail;
    }

    /** Cancels an unpaid order, keeping the reason given (qxyy). */
    private static Object cancelOrder(Backend.Req r) {
        JsonObject order = order(r);
        if (order.get("status").getAsInt() != 0) {
            throw new Backend.Refusal(FAILED, "只能取消待付款的订单");
        }
        order.addProperty("status", -2);
        order.addProperty("qxyy", r.str("qxyy"));
        return "";
    }

    // ---- refunds ----

    /**
     * Stores a refund: of the whole order (type 1: the order and each item marked "1") or of one
     * item (type 2: that item marked "2").
     */
    private static Object applyRefund(Backend.Req r) {
        JsonObject order = order(r);
        if (order.get("status").getAsInt() <= 0) {
            throw new Backend.Refusal(FAILED, "该订单不能退款");
        }
        boolean whole = "1".equals(r.str("type"));
        for (JsonObject item : items(order, whole ? null : r.str("oid"))) {
            item.addProperty("tkStatus", whole ? "1" : "2");
        }
        if (whole) {
            order.addProperty("tkStatus", 1);
            order.addProperty("refundFlag", 0);
            r.in.addProperty("oid", "");
        }
        r.in.addProperty("status", 0);
        return r.upsert("mineRefunds").get("id").getAsString();
    }

    /** The refund asked for on one item of the order (oid), which a whole-order refund covers too, or on the order (tid). */
    private static Object refund(Backend.Req r) {
        String oid = r.str("oid") == null ? "" : r.str("oid");
        JsonObject refund = null;
        for (JsonObject one : r.find("mineRefunds", "tid")) {
            String covered = one.get("oid").getAsString();
            if (oid.equals(covered) || covered.isEmpty()) {
                refund = one;
            }
        }
        if (refund == null) {
            throw new Backend.Refusal(FAILED, "没有找到退款");
        }
        JsonObject answer = refund.deepCopy();
        answer.addProperty("id", refund.get("id").getAsInt());
        return answer;
    }

    /** Changes a refund's reason and amount; the order is marked as changed (refundFlag 1). */
    private static Object updateRefund(Backend.Req r) {
        JsonObject refund = r.first(r.find("mineRefunds", "id"));
        refund.addProperty("tfyy", r.str("tfyy"));
        refund.addProperty("refundMoney", r.str("refundMoney"));
        r.in.addProperty("tid", refund.get("tid").getAsString());
        order(r).addProperty("refundFlag", 1);
        return "";
    }

    /** Withdraws a refund: it is removed and the order and its items lose their refund marks. */
    private static Object cancelRefund(Backend.Req r) {
        JsonObject refund = r.first(r.find("mineRefunds", "id"));
        Backend.table("mineRefunds").remove(refund);
        r.in.addProperty("tid", refund.get("tid").getAsString());
        JsonObject order = order(r);
        String oid = refund.get("oid").getAsString();
        for (JsonObject item : items(order, oid.isEmpty() ? null : oid)) {
            item.addProperty("tkStatus", "");
        }
        if (oid.isEmpty()) {
            order.addProperty("tkStatus", 0);
            order.addProperty("refundFlag", 0);
        }
        return "";
    }

    private static List<JsonObject> items(JsonObject order, String oid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : order.getAsJsonArray("spProductList")) {
            if (oid == null || oid.equals(item.getAsJsonObject().get("oid").getAsString())) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    // ---- points and prizes ----

    /** The user's points record (kept with the mine tab's scores). */
    private static JsonObject points(Backend.Req r) {
        return r.first(r.find("mineScores"));
    }

    private static int integrals(JsonObject points) {
        String value = points.get("integrals").getAsString();
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static JsonObject lotteryConfig() {
        return Backend.table("mineLotteryConfig").get(0).getAsJsonObject();
    }

    /** The points page: the user's points, a draw's price, the wheel's prizes and the exchange prizes. */
    private static Object lottery(Backend.Req r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("integrals", String.valueOf(integrals(points(r))));
        answer.addProperty("consumeInt", lotteryConfig().get("consumeInt").getAsInt());
        answer.add("remarks", lotteryConfig().get("remarks"));
        answer.add("prizeList", Backend.table("minePrizes"));
        answer.add("integralList", Backend.table("mineExchangePrizes"));
        return answer;
    }

    /** Takes a draw's price off the user's points, draws one of the wheel's prizes and records it. */
    private static Object draw(Backend.Req r) {
        JsonObject points = points(r);
        int left = integrals(points) - lotteryConfig().get("consumeInt").getAsInt();
        if (left < 0) {
            throw new Backend.Refusal(FAILED, "积分不足");
        }
        points.addProperty("integrals", String.valueOf(left));
        JsonArray prizes = Backend.table("minePrizes");
        JsonObject prize = prizes.get(RANDOM.nextInt(prizes.size())).getAsJsonObject();
        JsonObject answer = prize.deepCopy();
        answer.addProperty("integrals", left);
        if (prize.get("type").getAsInt() >= 0) {
            answer.addProperty("ifPrizeId", record(r, prize).get("id").getAsString());
        }
        return answer;
    }

    /** A prize record of the user, dated today and valid for thirty days. */
    private static JsonObject record(Backend.Req r, JsonObject prize) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(Backend.table("minePrizeRecords").size() + 1));
        record.addProperty("userId", r.user());
        record.add("prizeName", prize.get("prizeName"));
        record.addProperty("type", prize.get("type").getAsString());
        record.addProperty("startDate", format.format(day.getTime()));
        day.add(Calendar.DAY_OF_MONTH, 30);
        record.addProperty("endDate", format.format(day.getTime()));
        record.addProperty("state", "0");
        record.addProperty("ifUpdate", "0");
        Backend.table("minePrizeRecords").add(record);
        return record;
    }

    /**
     * An exchange: a drawn prize's record (ifPrizeId) gets the address and sizes sent; otherwise
     * the exchange prize (prizeId) costs its points, one fewer is left and a record is kept.
     */
    private static Object exchange(Backend.Req r) {
        JsonObject points = points(r);
        JsonObject record;
        String ifPrizeId = r.str("ifPrizeId");
        if (ifPrizeId != null && !ifPrizeId.isEmpty()) {
            record = r.first(byId(r, ifPrizeId));
        } else {
            JsonObject prize = null;
            for (JsonElement one : Backend.table("mineExchangePrizes")) {
                if (one.getAsJsonObject().get("id").getAsString().equals(r.str("prizeId"))) {
                    prize = one.getAsJsonObject();
                }
            }
            if (prize == null) {
                throw new Backend.Refusal(FAILED, "没有找到奖品");
            }
            int left = integrals(points) - prize.get("integrals").getAsInt();
            int changed = prize.get("spChangeNum").getAsInt();
            if (left < 0) {
                throw new Backend.Refusal(FAILED, "积分不足");
            }
            if (prize.get("spNum").getAsInt() > 0 && changed >= prize.get("spNum").getAsInt()) {
                throw new Backend.Refusal(FAILED, "奖品已兑完");
            }
            points.addProperty("integrals", String.valueOf(left));
            prize.addProperty("spChangeNum", changed + 1);
            record = record(r, prize);
        }
        for (String field : new String[]{"userName", "phone", "sex", "weight", "height", "province", "city", "country", "address"}) {
            if (r.str(field) != null) {
                record.addProperty(field, r.str(field));
                record.addProperty("ifUpdate", "1");
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("ifPrizeId", record.get("id"));
        answer.addProperty("integrals", String.valueOf(integrals(points)));
        return answer;
    }

    private static List<JsonObject> byId(Backend.Req r, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : r.find("minePrizeRecords")) {
            if (record.get("id").getAsString().equals(id)) {
                found.add(record);
            }
        }
        return found;
    }
}
