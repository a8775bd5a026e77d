/*
 * Stand-in for the app's backend server (see Backend): the paths of the mine component's 2023
 * objective questions and their reports.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.mine;
import static com.pelrolio.stubs.backend.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A card's questions (cardQuestions: id, type "1" single, "2" multiple, "3" indefinite, "4"
 * true/false, lawId, content, material, answer, wzjx, ly, options of qid, xh, content, isAnswer
 * "1"), answered on the 2023 question screen (MineObjectQuestion2023Activity) and handed in as a
 * card record (cardRecords: id, userId, planId the card's record id, planUserId, type, planType,
 * title, totalNum, doNum, rightNum, score, star, answerTime, submitTime, dtk the answers). The
 * record is scored here from the questions' answers, and counted in the plan's reports
 * (selfCardRecords). The user's collected questions are qtCollections (qtId), notes on
 * questions questionNotes (qtId, tType, content) and questions put to the teachers qaAsks.
 */
final class ObjectQuestionRoutes {

    private ObjectQuestionRoutes() {
    }

    static void register() {
        route("api/self/ques/getDetailByIds", mine(ObjectQuestionRoutes::questions));
        route("api/self/ques/userPlanRecord/submit/{planId}", mine(ObjectQuestionRoutes::submit));
        route("api/self/ques/userPlanRecords", mine(ObjectQuestionRoutes::records));
        route("api/self/ques/userPlanRecord/{id}", mine(Backend.get("cardRecords", "id")));
        // The error book's questions answered again (CTB mode, and the top-student book's): scored
        // and stored as a card record like a card's hand-in; the answer is the record's id, which
        // the report (userPlanRecord/{id}) reads.
        route("api/center/khlx/error/qt/submit", mine(r -> errorSubmit(r, "ctb")));
        route("api/center/khlx/error/qt/xb/submit", mine(r -> errorSubmit(r, "ctbxb")));

        route("api/center/khlx/collection/qt/add", mine(r -> {
            r.upsert("qtCollections", "qtId");
            return "收藏成功";
        }));
        route("api/center/khlx/collection/qt/cancel", mine(r -> {
            Backend.delete("qtCollections", "qtId").handle(r);
            return "取消收藏成功";
        }));

        route("api/center/spartanote/save", mine(r -> r.upsert("questionNotes", "qtId", "tType").get("content").getAsString()));
        route("api/center/spartanote/get", mine(r -> {
            List<JsonObject> notes = r.find("questionNotes", "qtId", "tType");
            return notes.isEmpty() ? null : notes.get(0).get("content").getAsString();
        }));
        route("api/center/qa/ask", mine(r -> {
            if (r.str("content") == null || r.str("content").trim().isEmpty()) {
                throw new Backend.Refusal(Backend.FAILED, "请输入你的问题");
            }
            return r.upsert("qaAsks").get("id").getAsString();
        }));
    }

    /** The questions of the comma list "ids" in its order, each marked collected ("sc" "1") or not. */
    private static Object questions(Backend.Req r) {
        JsonArray answer = new JsonArray();
        String ids = r.str("ids") == null ? "" : r.str("ids");
        for (String id : ids.split(",")) {
            JsonObject question = question(id.trim());
            if (question != null) {
                JsonObject shown = question.deepCopy();
                boolean collected = false;
                for (JsonElement element : Backend.table("qtCollections")) {
                    JsonObject collection = element.getAsJsonObject();
                    collected |= r.user().equals(collection.get("userId").getAsString())
                            && id.trim().equals(collection.get("qtId").getAsString());
                }
                shown.addProperty("sc", collected ? "1" : "0");
                answer.add(shown);
            }
        }
        return answer;
    }

    private static JsonObject question(String id) {
        for (JsonElement element : Backend.table("cardQuestions")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A card's hand-in: scored and stored (score), counted in the plan's records, and the plan
     * card it names (planId, the plan card's id) finished.
     */
    private static Object submit(Backend.Req r) {
        JsonArray answers = r.in.has("userAnswers") ? r.in.getAsJsonArray("userAnswers") : new JsonArray();
        JsonObject record = score(r, answers);

        JsonObject planRecord = new JsonObject();
        planRecord.addProperty("userId", r.user());
        planRecord.addProperty("planUserId", r.str("planUserId") == null ? "" : r.str("planUserId"));
        planRecord.addProperty("cardId", r.str("planId"));
        planRecord.addProperty("doNum", record.get("doNum").getAsInt());
        planRecord.addProperty("rightNum", record.get("rightNum").getAsInt());
        planRecord.addProperty("submitTime", record.get("submitTimeMs").getAsLong());
        Backend.table("selfCardRecords").add(planRecord);
        CoursePlanRoutes.finish(r, "id", r.str("planId"), r.str("planUserId"));
        return record;
    }

    /**
     * The error book's hand-in (qtList of questionId, qtType, xzAnswer; answerTime in seconds),
     * scored and stored as a record of the book (planId and planType the book, type the
     * request's); answers the record's id.
     */
    private static Object errorSubmit(Backend.Req r, String book) {
        JsonArray answers = new JsonArray();
        if (r.in.has("qtList")) {
            for (JsonElement element : r.in.getAsJsonArray("qtList")) {
                JsonObject qt = element.getAsJsonObject();
                JsonObject given = new JsonObject();
                given.add("id", qt.get("questionId"));
                given.add("type", qt.get("qtType"));
                given.add("da", qt.get("xzAnswer"));
                answers.add(given);
            }
        }
        r.in.addProperty("planId", book);
        r.in.addProperty("planType", book);
        JsonObject record = score(r, answers);
        record.addProperty("answerTime", r.in.has("answerTime") ? r.in.get("answerTime").getAsLong() : 0);
        return record.get("id").getAsString();
    }

    /**
     * Scores the card's answers (id, da, time) against the questions' answers ("dui" "1" right,
     * "0" wrong, "" unanswered), stores the record and answers it. Refuses a card with no answers.
     */
    private static JsonObject score(Backend.Req r, JsonArray answers) {
        if (answers.size() == 0) {
            throw new Backend.Refusal(Backend.FAILED, "没有作答");
        }
        int done = 0;
        int right = 0;
        long time = 0;
        JsonArray dtk = new JsonArray();
        for (JsonElement element : answers) {
            JsonObject given = element.getAsJsonObject();
            JsonObject question = question(given.get("id").getAsString());
            String da = given.has("da") ? given.get("da").getAsString() : "";
            String dui = "";
            if (!da.isEmpty()) {
                done++;
                dui = question != null && da.equals(question.get("answer").getAsString()) ? "1" : "0";
                right += "1".equals(dui) ? 1 : 0;
            }
            time += given.has("time") ? given.get("time").getAsLong() : 0;
            JsonObject scored = given.deepCopy();
            scored.addProperty("da", da);
            scored.addProperty("dui", dui);
            dtk.add(scored);
        }
        String planId = r.str("planId");
        int total = answers.size();
        int rate = right * 100 / total;
        long now = System.currentTimeMillis();
        JsonObject record = new JsonObject();
        record.addProperty("id", "R" + (Backend.table("cardRecords").size() + 1) + "-" + now % 100000);
        record.addProperty("userId", r.user());
        record.addProperty("planId", planId);
        record.addProperty("planUserId", r.str("planUserId"));
        record.addProperty("type", r.str("type"));
        record.addProperty("planType", r.str("planType"));
        record.addProperty("title", "第" + (r.find("cardRecords", "planId").size() + 1) + "次练习");
        record.addProperty("totalNum", total);
        record.addProperty("doNum", done);
        record.addProperty("rightNum", right);
        record.addProperty("score", rate);
        record.addProperty("star", String.valueOf(rate >= 80 ? 3 : rate >= 60 ? 2 : rate > 0 ? 1 : 0));
        record.addProperty("answerTime", time);
        record.addProperty("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
        record.addProperty("submitTimeMs", now);
        record.add("dtk", dtk);
        Backend.table("cardRecords").add(record);
        return record;
    }

    /** The user's records of a card (planId) and type, newest first, paged. */
    private static Object records(Backend.Req r) {
        List<JsonObject> found = new ArrayList<>(r.find("cardRecords", "planId", "type"));
        found.sort((a, b) -> Long.compare(b.get("submitTimeMs").getAsLong(), a.get("submitTimeMs").getAsLong()));
        JsonArray answer = new JsonArray();
        for (JsonObject record : r.page(found)) {
            JsonObject item = new JsonObject();
            item.add("id", record.get("id"));
            item.add("title", record.get("title"));
            item.add("submitTimeStr", record.get("submitTime"));
            answer.add(item);
        }
        return answer;
    }
}
