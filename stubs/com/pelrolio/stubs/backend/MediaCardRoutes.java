/*
 * Stand-in for the app's backend server (see Backend): the paths of the media component's study
 * cards (card details, free mode) and its download list.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Free-mode cards ("zy", MediaCardFreeModeActivity): their tabs in order (freeModeTabs: cardId,
 * id, assetsType "1" video, "2" file, "3" questions, contentType, contentTypeName, zhishiName,
 * content, duration, qCount, videoId, lawId, a question tab's recordId for its hand-in); a
 * video's or file's content is a path of this server. A question tab is done ("2") once the user
 * has answered the card in the plan (selfCardRecords: userId, cardId, planUserId, and
 * contentType where the record names one).
 */
final class MediaCardRoutes {

    private MediaCardRoutes() {
    }

    static void register() {
        route("api/self/study/card/anon/zyTabs", MediaCardRoutes::tabs);
        route("api/self/selfPlanDay/questionZyState", r -> state(r, r.str("id"), r.str("contentType"), r.str("planUserId")));
    }

    /** The card's tabs, with addresses made whole and each question tab's state for the user. */
    private static Object tabs(Backend.Req r) {
        JsonArray tabs = new JsonArray();
        for (JsonObject tab : r.find("freeModeTabs", "cardId")) {
            JsonObject shown = tab.deepCopy();
            String type = tab.get("assetsType").getAsString();
            if (type.equals("1") || type.equals("2")) {
                shown = Backend.served(tab, "content");
            } else {
                shown.addProperty("testStatus", state(r, r.str("cardId"), tab.get("contentType").getAsString(), r.str("planId")));
            }
            tabs.add(shown);
        }
        if (tabs.size() == 0) {
            throw new Backend.Refusal(Backend.FAILED, "没有该卡片");
        }
        return tabs;
    }

    /** "2" when the signed-in user has answered the card's questions of this type in the plan, else "0". */
    private static String state(Backend.Req r, String cardId, String contentType, String planId) {
        String userId = r.userId();
        for (JsonElement element : Backend.table("selfCardRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsString().equals(userId)
                    && record.get("cardId").getAsString().equals(cardId)
                    && record.get("planUserId").getAsString().equals(planId)
                    && (!record.has("contentType") || record.get("contentType").getAsString().equals(contentType))) {
                return "2";
            }
        }
        return "0";
    }
}
