/*
 * Stand-in for the app's backend server (see Backend): the paths of the login component (logincomponent, LoginOtherActivity).
 * Users live in the "users" table: a phone code is random and kept in the user's record ("code",
 * with what it is for in "codeType", and the phone it was sent to in "codeMobile"); a phone asking
 * to register gets a record without a user name until it registers. The image code of the
 * password sign-in is kept in "validateCodes" and holds for one attempt.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.FAILED;
import static com.pelrolio.stubs.backend.Backend.login;
import static com.pelrolio.stubs.backend.Backend.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;

import javax.imageio.ImageIO;

final class LoginRoutes {

    /** A wrong image code: the app asks for a new picture. */
    static final String WRONG_IMAGE_CODE = "1004";
    /** A wrong user name or password: the app asks for a new picture too, as the old one is spent. */
    static final String WRONG_PASSWORD = "1025";
    /** A third-party account with no phone yet: the app opens the phone binding. */
    static final String BIND_NEEDED = "1091";

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The segments (a b c d e f g, clockwise from the top, g in the middle) lit for each digit. */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    private LoginRoutes() {
    }

    static void register() {
        route("api/sys/anon/validateCode", LoginRoutes::imageCode);
        route("api/sys/login/authc/upgrade", LoginRoutes::passwordSignIn);
        route("api/sys/anon/phone/code/login", r -> signIn(r, codeChecked(r, registered(r.str("userName")), "LOGIN", r.str("userName"))));
        route("api/sys/anon/phone/code", LoginRoutes::phoneCode);
        route("api/sys/anon/register", LoginRoutes::register);
        route("api/sys/anon/user/reset/pwd", r -> {
            JsonObject user = codeChecked(r, registered(r.str("userName")), "RESET", r.str("userName"));
            user.addProperty("password", r.str("password"));
            return "";
        });
        route("api/sys/get/phone/code", login(LoginRoutes::bindCode));
        route("api/sys/user/bind/phone", login(r -> {
            JsonObject user = codeChecked(r, byId(r.user()), "BIND", r.str("mobile"));
            user.addProperty("phone", r.str("mobile"));
            user.addProperty("userName", r.str("mobile"));
            return "";
        }));
        // Changing the bound phone (MinePhoneActivity): the old phone's code, then the new one's.
        route("api/sys/user/check/old/phone", login(r -> {
            JsonObject user = byId(r.user());
            codeChecked(r, user, "OLDBIND", str(user, "phone"));
            return "";
        }));
        route("api/sys/user/upd/bind/phone", login(r -> {
            JsonObject user = codeChecked(r, byId(r.user()), "NEWBIND", r.str("mobile"));
            user.addProperty("phone", r.str("mobile"));
            user.addProperty("userName", r.str("mobile"));
            return "";
        }));
        route("api/sys/anon/third/login", r -> thirdSignIn(r, false));
        route("api/sys/anon/third/login/new2", r -> thirdSignIn(r, true));
    }

    /** Issues a new random image code and answers its picture. */
    private static Object imageCode(Backend.Req r) {
        String code = digits(4);
        spend();
        JsonObject record = new JsonObject();
        record.addProperty("code", code);
        Backend.table("validateCodes").add(record);
        return picture(code);
    }

    /** Sign-in by user name (the phone) and password, with the image code last issued. */
    private static Object passwordSignIn(Backend.Req r) {
        String issued = Backend.table("validateCodes").size() == 0 ? null
                : Backend.table("validateCodes").get(0).getAsJsonObject().get("code").getAsString();
        spend();
        if (issued == null || !issued.equalsIgnoreCase(r.str("dynCode"))) {
            throw new Backend.Refusal(WRONG_IMAGE_CODE, "图形验证码错误");
        }
        JsonObject user = byUserName(r.str("userName"));
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(r.str("password"))) {
            throw new Backend.Refusal(WRONG_PASSWORD, "用户名或密码错误");
        }
        return signIn(r, user);
    }

    /** Sends a code for LOGIN or RESET to a registered phone, or for REG to a phone not yet registered. */
    private static Object phoneCode(Backend.Req r) {
        String mobile = r.str("mobile");
        JsonObject user = byPhone(mobile);
        if ("REG".equals(r.str("type"))) {
            if (user != null && user.has("userName")) {
                throw new Backend.Refusal(FAILED, "该手机号已注册");
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", newId());
                user.addProperty("phone", mobile);
                Backend.table("users").add(user);
            }
        } else {
            user = registered(mobile);
        }
        issueCode(user, r.str("type"), mobile);
        return "验证码已发送";
    }

    /** Sends the signed-in user a code to bind the phone, when no other account holds that phone. */
    private static Object bindCode(Backend.Req r) {
        JsonObject holder = byPhone(r.str("mobile"));
        if (holder != null && holder.has("userName") && !holder.get("id").getAsString().equals(r.user())) {
            throw new Backend.Refusal(FAILED, "该手机号已被绑定");
        }
        issueCode(byId(r.user()), r.str("type"), r.str("mobile"));
        return "验证码已发送";
    }

    /** Completes a registration with the code sent to the phone, and signs the new user in. */
    private static Object register(Backend.Req r) {
        JsonObject user = byPhone(r.str("userName"));
        if (user == null || user.has("userName")) {
            throw new Backend.Refusal(FAILED, "验证码错误");
        }
        codeChecked(r, user, "REG", r.str("userName"));
        user.addProperty("userName", r.str("userName"));
        user.addProperty("password", r.str("password"));
        user.addProperty("ncName", r.str("userName"));
        user.addProperty("loadImage", "pictures/head.png");
        user.addProperty("introduction", "");
        return signIn(r, user);
    }

    /**
     * Sign-in with a platform's account: the user holding it, else (first path) a new user without
     * a phone, or (new2) a refusal asking for the phone binding.
     */
    private static Object thirdSignIn(Backend.Req r, boolean bindFirst) {
        if (r.str("openId") == null || r.str("accessToken") == null) {
            throw new Backend.Refusal(FAILED, "授权失败");
        }
        for (JsonElement element : Backend.table("users")) {
            JsonObject user = element.getAsJsonObject();
            if (r.str("openId").equals(str(user, "openId")) && r.str("regWayId").equals(str(user, "regWayId"))) {
                return signIn(r, user);
            }
        }
        if (bindFirst) {
            throw new Backend.Refusal(BIND_NEEDED, "请先绑定手机号");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", newId());
        user.addProperty("regWayId", r.str("regWayId"));
        user.addProperty("openId", r.str("openId"));
        user.addProperty("ncName", "");
        user.addProperty("loadImage", "pictures/head.png");
        Backend.table("users").add(user);
        return signIn(r, user);
    }

    /** Drops the image code issued last. */
    private static void spend() {
        while (Backend.table("validateCodes").size() > 0) {
            Backend.table("validateCodes").remove(0);
        }
    }

    private static void issueCode(JsonObject user, String type, String mobile) {
        user.addProperty("code", digits(6));
        user.addProperty("codeType", type);
        user.addProperty("codeMobile", mobile);
    }

    /** The user, when the request's code is the one sent to that phone for that purpose; it is spent. */
    private static JsonObject codeChecked(Backend.Req r, JsonObject user, String type, String mobile) {
        if (!type.equals(str(user, "codeType")) || mobile == null || !mobile.equals(str(user, "codeMobile"))
                || r.str("code") == null || !r.str("code").equals(str(user, "code"))) {
            throw new Backend.Refusal(FAILED, "验证码错误");
        }
        user.remove("code");
        user.remove("codeType");
        user.remove("codeMobile");
        return user;
    }

    /** Opens the user's session and answers the user's info, the picture as an address of this server. */
    private static Object signIn(Backend.Req r, JsonObject user) {
        r.signIn(user.get("id").getAsString());
        JsonObject info = Backend.served(user, "loadImage");
        for (String secret : new String[]{"password", "code", "codeType", "codeMobile", "openId"}) {
            info.remove(secret);
        }
        return info;
    }

    /** The registered user of that phone; refuses when there is none. */
    private static JsonObject registered(String phone) {
        JsonObject user = byUserName(phone);
        if (user == null) {
            throw new Backend.Refusal(FAILED, "该手机号未注册");
        }
        return user;
    }

    private static JsonObject byUserName(String userName) {
        for (JsonElement element : Backend.table("users")) {
            if (element.getAsJsonObject().has("userName") && userName != null
                    && userName.equals(str(element.getAsJsonObject(), "userName"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byPhone(String phone) {
        for (JsonElement element : Backend.table("users")) {
            if (phone != null && phone.equals(str(element.getAsJsonObject(), "phone"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byId(String id) {
        for (JsonElement element : Backend.table("users")) {
            if (id.equals(str(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Refusal(Backend.NOT_SIGNED_IN, "请先登录");
    }

    /** One more than the largest user id. */
    private static String newId() {
        long max = 0;
        for (JsonElement element : Backend.table("users")) {
            max = Math.max(max, Long.parseLong(element.getAsJsonObject().get("id").getAsString()));
        }
        return String.valueOf(max + 1);
    }

    private static String str(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    /** A PNG of the digits drawn as seven-segment figures (no fonts needed). */
    private static byte[] picture(String code) {
        int w = 16;
        int h = 28;
        BufferedImage image = new BufferedImage(code.length() * (w + 8) + 8, h + 12, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            int left = 8 + i * (w + 8);
            int top = 6;
            for (char segment : SEGMENTS[code.charAt(i) - '0'].toCharArray()) {
                switch (segment) {
                    case 'a': fill(image, left, top, w, 3); break;
                    case 'b': fill(image, left + w - 3, top, 3, h / 2); break;
                    case 'c': fill(image, left + w - 3, top + h / 2, 3, h / 2); break;
                    case 'd': fill(image, left, top + h - 3, w, 3); break;
                    case 'e': fill(image, left, top + h / 2, 3, h / 2); break;
                    case 'f': fill(image, left, top, 3, h / 2); break;
                    default: fill(image, left, top + h / 2 - 1, w, 3); break;
                }
            }
        }
        return png(image);
    }

    /** The image as PNG bytes. */
    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void fill(BufferedImage image, int left, int top, int width, int height) {
        for (int x = left; x < left + width; x++) {
            for (int y = top; y < top + height; y++) {
                image.setRGB(x, y, 0x3B7EEB);
            }
        }
    }
}
