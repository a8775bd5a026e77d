/*
 * Stand-in for the app's backend server (see Backend): the paths of the community component (communitycomponent) and the cloze questions.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.list;
import static com.pelrolio.stubs.backend.Backend.mine;
import static com.pelrolio.stubs.backend.Backend.route;
import static com.pelrolio.stubs.backend.Backend.save;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register() {
        // ---- posts and users (CommunityInvitationInteractorImpl, CommunityFriendInteractorImpl) ----
        route("api/community/tiezi/list", CommunityRoutes::posts);
        route("api/community/user/tiezi", r -> r.page(r.find("communityPosts", "userId")));
        route("api/community/user/info", CommunityRoutes::userInfo);

        // ---- cloze questions (MsClozeUtil) ----
        route("api/center/khlx/tkt/list", list("clozeQuestions", "courseId"));
        route("api/center/khlx/tktRecord/add", mine(save("clozeRecords", "courseId")));
        route("api/self/selfPlanDay/getTkjy", CommunityRoutes::clozeByIds);
    }

    /** The posts whose text or topic holds the keyword (all for an empty one), one page. */
    private static Object posts(Backend.Req r) {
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
