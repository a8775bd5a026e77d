/*
 * Stand-in for the app's backend server (see Backend): the paths of the question bank screens of judicial: diagnosis, evaluation, cards, learning packages, teachers.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.mine;
import static com.pelrolio.stubs.backend.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class QuestionRoutes {

    private QuestionRoutes() {
    }

    static void register() {
        // DiagnoseActivity: the answers are kept a user, stamped with the time they were given.
        route("api/center/sysUserPower/addLearnDiagnosis", mine(r -> {
            r.in.addProperty("diagnosisTime", System.currentTimeMillis());
            return r.upsert("learnDiagnoses", "userId").get("id").getAsString();
        }));
        // SelectTeacherActivity (its header's broadcast is the store's getBroadcast, type "1"): the
        // teachers, their pictures and video as addresses of this server.
        route("api/common/teacher/anon/get/list", r -> {
            List<JsonObject> teachers = new ArrayList<>();
            for (JsonObject teacher : r.page(r.find("teachers"))) {
                teachers.add(Backend.served(teacher, "image", "video", "videoImg"));
            }
            return teachers;
        });
        // CardDetailActivity.
        route("api/self/study/card/anon/details", QuestionRoutes::cardDetails);
        // ObjectiveLearnPackageActivity.
        route("api/self/xxb/omXxbProduct/list", QuestionRoutes::learnPackages);
        // LearnHomePresenterImpl: the signed-in user's classes, in tabs.
        route("api/center/online/myOnline/anon/V2507/getLearnFirstPage", mine(QuestionRoutes::learnHome));
    }

    /**
     * Adds the signed-in user's last diagnosis (its time and when the user started revising) to
     * the user's card that api/center/sysUserPower/MY_19 answers.
     */
    static void addDiagnosis(JsonObject user) {
        for (JsonElement element : Backend.table("learnDiagnoses")) {
            JsonObject diagnosis = element.getAsJsonObject();
            if (diagnosis.get("userId").getAsString().equals(user.get("id").getAsString())) {
                user.add("diagnosisTime", diagnosis.get("diagnosisTime"));
                user.add("startTime", diagnosis.get("startTime"));
            }
        }
    }

    /**
     * The card the request names (cardId) with the signed-in user's video status from the play
     * records the player posted for it (api/self/study/user/record/add): "0" none, "1" watched
     * in part, "2" watched to the end.
     */
    private static Object cardDetails(Backend.Req r) {
        JsonObject card = r.first(r.find("studyCards", "cardId")).deepCopy();
        String userId = r.userId();
        String status = "0";
        for (JsonObject record : r.find("studyRecords", "cardId")) {
            if (userId != null && userId.equals(record.has("userId") ? record.get("userId").getAsString() : null) && record.has("duration")) {
                status = CoursePlanRoutes.watched(record) || "2".equals(status) ? "2" : "1";
            }
        }
        card.addProperty("videoStatus", status);
        // The card's own video and PDF are files of this server, stored by their path.
        return Backend.served(card, "videoUrl", "pdfUrl");
    }

    /**
     * The learning package page: the recommended products, the icons and the study packages,
     * each product and package marked isBuy "1" when the signed-in user holds it (xxbPurchases).
     */
    private static Object learnPackages(Backend.Req r) {
        Set<String> bought = new HashSet<>();
        String userId = r.userId();
        for (JsonElement purchase : Backend.table("xxbPurchases")) {
            if (purchase.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                bought.add(purchase.getAsJsonObject().get("prodId").getAsString());
            }
        }
        JsonObject page = new JsonObject();
        page.add("productList", marked(r.find("xxbProducts"), bought));
        page.add("iconList", Backend.served(Backend.table("xxbIcons"), "webLink"));
        page.add("studyList", marked(r.find("xxbStudies"), bought));
        return page;
    }

    /**
     * The user's classes (learnClasses, the classes the user holds) grouped into tabs by their
     * "tab" field, in the order the tabs first appear.
     */
    private static Object learnHome(Backend.Req r) {
        Map<String, JsonArray> tabs = new LinkedHashMap<>();
        for (JsonObject held : r.find("learnClasses")) {
            String tab = held.get("tab").getAsString();
            if (!tabs.containsKey(tab)) {
                tabs.put(tab, new JsonArray());
            }
            tabs.get(tab).add(held);
        }
        JsonArray tabList = new JsonArray();
        for (Map.Entry<String, JsonArray> tab : tabs.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("name", tab.getKey());
            entry.add("dataList", tab.getValue());
            tabList.add(entry);
        }
        JsonObject page = new JsonObject();
        page.add("tabList", tabList);
        return page;
    }

    private static JsonArray marked(List<JsonObject> products, Set<String> bought) {
        JsonArray out = new JsonArray();
        for (JsonObject product : products) {
            JsonObject copy = product.deepCopy();
            copy.addProperty("isBuy", bought.contains(product.get("prodId").getAsString()) ? "1" : "0");
            out.add(copy);
        }
        return out;
    }
}
