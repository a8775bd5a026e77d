/*
 * Stand-in for the app's backend server (see Backend): the paths of the community component (communitycomponent), the cloze questions and the smart practice sets.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.list;
import static com.pelrolio.stubs.backend.Backend.mine;
import static com.pelrolio.stubs.backend.Backend.route;
import static com.pelrolio.stubs.backend.Backend.save;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register() {
        // ---- posts and users (CommunityInvitationInteractorImpl, CommunityFriendInteractorImpl) ----
        route("api/community/tiezi/list", Backend.served(r -> counted(posts(r)), "userIcon", "picturList"));
        route("api/community/user/tiezi", Backend.served(r -> counted(r.page(r.find("communityPosts", "userId"))), "userIcon", "picturList"));
        route("api/community/user/info", Backend.served(CommunityRoutes::userInfo, "userIcon"));
        route("api/community/tiezi/zan", CommunityRoutes::like);

        // ---- comments and replies (CommunityPostDetailsInteractorImpl, CommunityMessageInteractorImpl) ----
        route("api/community/comment/list", Backend.served(CommunityRoutes::comments, "userIcon"));
        route("api/community/comment/add", CommunityRoutes::addComment);
        route("api/community/comment/reply", CommunityRoutes::addReply);
        route("api/community/message/list", Backend.served(CommunityRoutes::messages, "userIcon"));

        // ---- following (CommunityPostDetailsInteractorImpl, CommunityFansInteractorImpl) ----
        route("api/community/user/focus", CommunityRoutes::focus);
        route("api/community/user/fans", Backend.served(CommunityRoutes::fans, "userIcon"));

        // ---- picture uploads of the compose screen (Qiniu's form upload, CommunityIssueActivity) ----
        route("", CommunityRoutes::upload);

        // ---- cloze questions (MsClozeUtil) ----
        route("api/center/khlx/tkt/list", list("clozeQuestions", "courseId"));
        route("api/center/khlx/tktRecord/add", mine(save("clozeRecords", "courseId")));
        route("api/self/selfPlanDay/getTkjy", CommunityRoutes::clozeByIds);

        // ---- smart practice sets (Go2Question, TkHistoryListActivity) ----
        route("api/other/apptk/znct/add", mine(CommunityRoutes::buildPractice));
        route("api/other/apptk/znct/list", mine(CommunityRoutes::practiceHistory));
    }

    /**
     * Builds a smart practice set: the questions of tkQuestions of the request's subjects "law"
     * and sources "source" (comma separated) and of its "volume", each where given, in seed order,
     * at most "questionNum" of them; stores the set with its question ids and date in the user's
     * tkHistories and answers it. Refuses when no question matches.
     */
    private static Object buildPractice(Backend.Req r) {
        List<String> laws = codes(r.str("law"));
        List<String> sources = codes(r.str("source"));
        String volume = r.str("volume");
        int count = r.str("questionNum") == null ? Integer.MAX_VALUE : Integer.parseInt(r.str("questionNum"));
        List<String> ids = new ArrayList<>();
        for (JsonElement element : Backend.table("tkQuestions")) {
            JsonObject question = element.getAsJsonObject();
            if (ids.size() < count
                    && (laws.isEmpty() || laws.contains(text(question, "lawId")))
                    && (sources.isEmpty() || sources.contains(text(question, "source")))
                    && (volume == null || volume.equals(text(question, "volume")))) {
                ids.add(text(question, "id"));
            }
        }
        if (ids.isEmpty()) {
            throw new Backend.Refusal(Backend.FAILED, "暂无符合条件的题目");
        }
        r.in.addProperty("questionIds", String.join(",", ids));
        r.in.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        return r.upsert("tkHistories");
    }

    /** The user's practice sets of the request's types "historyType" (comma separated), newest first. */
    private static Object practiceHistory(Backend.Req r) {
        List<String> types = codes(r.str("historyType"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : r.find("tkHistories")) {
            if (types.contains(text(record, "historyType"))) {
                found.add(0, record);
            }
        }
        return found;
    }

    /** The codes of a comma separated field; none for a missing or empty one. */
    private static List<String> codes(String field) {
        return field == null || field.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(field.split(","));
    }

    /** The posts whose text or topic holds the keyword (all for an empty one), one page. */
    private static List<JsonObject> posts(Backend.Req r) {
        String keyword = r.str("keyword") == null ? "" : r.str("keyword").replace("#", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Backend.table("communityPosts")) {
            JsonObject post = element.getAsJsonObject();
            if (text(post, "content").contains(keyword) || text(post, "topic").contains(keyword)) {
                found.add(post);
            }
        }
        return r.page(found);
    }

    /** A user's profile, with the counts of whom they follow and who follows them. */
    private static Object userInfo(Backend.Req r) {
        JsonObject info = r.first(r.find("communityUsers", "userId")).deepCopy();
        int focusNum = 0;
        int fansNum = 0;
        boolean focus = false;
        String me = r.userId();
        for (JsonElement element : Backend.table("communityFocus")) {
            JsonObject follow = element.getAsJsonObject();
            String from = text(follow, "userId");
            String to = text(follow, "focusUserId");
            focusNum += from.equals(r.str("userId")) ? 1 : 0;
            fansNum += to.equals(r.str("userId")) ? 1 : 0;
            focus |= to.equals(r.str("userId")) && from.equals(me);
        }
        info.addProperty("focusNum", focusNum);
        info.addProperty("fansNum", fansNum);
        info.addProperty("focus", focus);
        return info;
    }

    /**
     * Copies of the posts with the counts of the rows held on each: comments (communityComments),
     * likes (communityLikes) and forwards, of which there are none (the app's 转发 posts nothing).
     */
    private static List<JsonObject> counted(List<JsonObject> posts) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject post : posts) {
            JsonObject copy = post.deepCopy();
            copy.addProperty("replyNum", rows("communityComments", text(post, "tieziId")));
            copy.addProperty("zanNum", rows("communityLikes", text(post, "tieziId")));
            copy.addProperty("forwardNum", 0);
            shown.add(copy);
        }
        return shown;
    }

    /** How many rows of the table are on the post. */
    private static int rows(String table, String tieziId) {
        int count = 0;
        for (JsonElement element : Backend.table(table)) {
            count += text(element.getAsJsonObject(), "tieziId").equals(tieziId) ? 1 : 0;
        }
        return count;
    }

    /** Stores the signed-in user's like of the post "tieziId"; answers the post's likes. */
    private static Object like(Backend.Req r) {
        JsonObject like = new JsonObject();
        like.addProperty("userId", r.user());
        like.addProperty("tieziId", text(r.first(r.find("communityPosts", "tieziId")), "tieziId"));
        Backend.table("communityLikes").add(like);
        return rows("communityLikes", text(like, "tieziId"));
    }

    /** One page of the comments on the post "tieziId", newest first, each with its replies. */
    private static Object comments(Backend.Req r) {
        List<JsonObject> found = r.find("communityComments", "tieziId");
        Collections.reverse(found);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject comment : r.page(found)) {
            JsonObject shown = comment.deepCopy();
            JsonArray replies = new JsonArray();
            for (JsonElement element : Backend.table("communityReplies")) {
                JsonObject reply = element.getAsJsonObject();
                if (text(reply, "tieziId").equals(text(comment, "tieziId"))
                        && text(reply, "toUserId").equals(text(comment, "userId"))) {
                    replies.add(Backend.served(reply, "replyIcon"));
                }
            }
            shown.add("replyList", replies);
            page.add(shown);
        }
        return page;
    }

    /** Stores the signed-in user's comment "content" on the post "tieziId". */
    private static Object addComment(Backend.Req r) {
        r.first(r.find("communityPosts", "tieziId"));
        JsonObject user = author(r.user());
        JsonObject comment = new JsonObject();
        comment.addProperty("tieziId", r.str("tieziId"));
        comment.addProperty("userId", text(user, "userId"));
        comment.addProperty("userName", text(user, "userName"));
        comment.addProperty("userIcon", text(user, "userIcon"));
        comment.addProperty("content", r.str("content"));
        comment.addProperty("time", System.currentTimeMillis() / 1000);
        comment.addProperty("zanNum", 0);
        Backend.table("communityComments").add(comment);
        return "";
    }

    /** Stores the signed-in user's reply "content" to the user "toUserId" under the post "tieziId". */
    private static Object addReply(Backend.Req r) {
        r.first(r.find("communityPosts", "tieziId"));
        JsonObject user = author(r.user());
        JsonObject reply = new JsonObject();
        reply.addProperty("tieziId", r.str("tieziId"));
        reply.addProperty("toUserId", r.str("toUserId"));
        reply.addProperty("replyId", text(user, "userId"));
        reply.addProperty("replyName", text(user, "userName"));
        reply.addProperty("replyIcon", text(user, "userIcon"));
        reply.addProperty("replyContent", r.str("content"));
        reply.addProperty("replyZan", 0);
        reply.addProperty("time", System.currentTimeMillis() / 1000);
        Backend.table("communityReplies").add(reply);
        return "";
    }

    /** One page of the replies to the signed-in user, newest first, as messages. */
    private static Object messages(Backend.Req r) {
        String me = r.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Backend.table("communityReplies")) {
            JsonObject reply = element.getAsJsonObject();
            if (text(reply, "toUserId").equals(me)) {
                JsonObject message = new JsonObject();
                message.add("tieziId", reply.get("tieziId"));
                message.add("userId", reply.get("replyId"));
                message.add("userName", reply.get("replyName"));
                message.add("userIcon", reply.get("replyIcon"));
                message.add("content", reply.get("replyContent"));
                message.add("time", reply.get("time"));
                found.add(0, message);
            }
        }
        return r.page(found);
    }

    /**
     * The signed-in user follows ("focus" true) or stops following ("focus" false) the user
     * "focusUserId"; without "focus", the follow is turned around. Answers whether the user now
     * follows.
     */
    private static Object focus(Backend.Req r) {
        String me = r.user();
        String other = r.str("focusUserId");
        author(other);
        JsonObject follow = null;
        for (JsonElement element : Backend.table("communityFocus")) {
            JsonObject record = element.getAsJsonObject();
            if (text(record, "userId").equals(me) && text(record, "focusUserId").equals(other)) {
                follow = record;
            }
        }
        boolean want = r.str("focus") == null ? follow == null : Boolean.parseBoolean(r.str("focus"));
        if (want && follow == null) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", me);
            record.addProperty("focusUserId", other);
            Backend.table("communityFocus").add(record);
        } else if (!want && follow != null) {
            Backend.table("communityFocus").remove(follow);
        }
        return want;
    }

    /**
     * The signed-in user's follows ("type" 1), fans (2) or friends, who follow each other (3),
     * with their post and fans counts and whether the user follows them.
     */
    private static Object fans(Backend.Req r) {
        String me = r.user();
        Set<String> following = new HashSet<>();
        Set<String> followers = new HashSet<>();
        for (JsonElement element : Backend.table("communityFocus")) {
            JsonObject record = element.getAsJsonObject();
            if (text(record, "userId").equals(me)) {
                following.add(text(record, "focusUserId"));
            }
            if (text(record, "focusUserId").equals(me)) {
                followers.add(text(record, "userId"));
            }
        }
        Set<String> shown = new HashSet<>("2".equals(r.str("type")) ? followers : following);
        if ("3".equals(r.str("type"))) {
            shown.retainAll(followers);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : Backend.table("communityUsers")) {
            JsonObject user = element.getAsJsonObject();
            String id = text(user, "userId");
            if (shown.contains(id)) {
                int posts = 0;
                for (JsonElement post : Backend.table("communityPosts")) {
                    posts += text(post.getAsJsonObject(), "userId").equals(id) ? 1 : 0;
                }
                int fans = 0;
                for (JsonElement record : Backend.table("communityFocus")) {
                    fans += text(record.getAsJsonObject(), "focusUserId").equals(id) ? 1 : 0;
                }
                JsonObject row = new JsonObject();
                row.addProperty("userId", id);
                row.addProperty("userName", text(user, "userName"));
                row.addProperty("userIcon", text(user, "userIcon"));
                row.addProperty("action", String.valueOf(posts));
                row.addProperty("fansNum", String.valueOf(fans));
                row.addProperty("focus", following.contains(id));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Stores an uploaded file's key (the form's "key", else the file's SHA-1, as the storage
     * names a file uploaded without one) with its upload token and size; answers the key and
     * hash. A form without a file or a token is refused.
     */
    private static Object upload(Backend.Req r) {
        byte[] file = r.files.get("file");
        if (file == null || r.str("token") == null) {
            throw new Backend.Refusal(Backend.FAILED, "没有文件");
        }
        String hash;
        try {
            hash = new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(file)).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("key", r.str("key") == null ? hash : r.str("key"));
        upload.addProperty("token", r.str("token"));
        upload.addProperty("size", file.length);
        Backend.table("communityUploads").add(upload);
        JsonObject answer = new JsonObject();
        answer.add("key", upload.get("key"));
        answer.addProperty("hash", hash);
        return answer;
    }

    /** The community profile of a user; refuses when the user has none. */
    private static JsonObject author(String userId) {
        for (JsonElement element : Backend.table("communityUsers")) {
            if (text(element.getAsJsonObject(), "userId").equals(userId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Refusal(Backend.FAILED, "没有找到");
    }

    /** The cloze questions named by "ids" ("1,2,3"), in that order. */
    private static Object clozeByIds(Backend.Req r) {
        List<String> ids = Arrays.asList(r.str("ids") == null ? new String[0] : r.str("ids").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids) {
            for (JsonElement element : Backend.table("clozeQuestions")) {
                if (id.trim().equals(text(element.getAsJsonObject(), "id"))) {
                    found.add(element.getAsJsonObject());
                }
            }
        }
        return found;
    }

    private static String text(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
