/*
 * Stand-in for the app's backend server (see Backend): the paths of the mine component: course plans and guides, self-study, reports, objective questions, error book.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.mine;
import static com.pelrolio.stubs.backend.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Self-study plans: selfPlans (a user's plan: id, userId, classId, planName, typeName, startTime,
 * endTime), the cards planned in each (selfPlanCards: planUserId, planDay yyyy-MM-dd, the law,
 * chapter, section and knowledge point the card trains, its question type qtypeName and qCount)
 * and the user's answered cards (selfCardRecords: planUserId, cardId, doNum, rightNum,
 * submitTime in ms). The reports are computed from these records.
 */
final class CoursePlanRoutes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private CoursePlanRoutes() {
    }

    static void register() {
        // ---- leaving a guide class, its head teacher's contact, and whether a whole-year plan
        // spans the Spring Festival (CourseGuideDetailActivity, CourseGuideSingleActivity,
        // CoursePlanTimeSetActivity) ----
        route("api/self/online/selfOnline/delete", mine(CoursePlanRoutes::leaveGuideClass));
        route("api/self/bzr/omWxBzr/get", CoursePlanRoutes::headTeacher);
        route("api/self/selfPlanTime/isSpring", CoursePlanRoutes::springInPlan);

        // ---- creating a plan (CoursePlanCreateActivity) and following it (CoursePlanContinueActivity):
        // a class's cards (selfCourseCards: classId, lawId, lawName, chapterId, chapterName,
        // sectionId, sectionName, stageId, cardId the knowledge point, name, cardType, qCount, a
        // test card's questionIds, the report's weight and question type qtypeName) are spread
        // over days by the daily time picked (selfPlanDayTimes: id, name, min, max, cards a day) ----
        route("api/self/selfPlanTime/dayTime", CoursePlanRoutes::dayTimes);
        route("api/self/selfPlanTime/submitPlan", mine(r -> preview(r, false)));
        route("api/self/selfPlanTime/savePlan", mine(r -> preview(r, true)));
        // the pickers before it (CoursePlanActivity, CoursePlanStageActivity, CoursePlanLawActivity,
        // CoursePlanYearActivity, CoursePlanTimeSelectActivity): the class's stages with their
        // laws, a stage's, class's or law's chapters, the cards a choice holds, the chosen laws
        // online, whole-year planning (classes of selfPlanYearClasses, years of selfPlanYears),
        // and whether the user finished cards of the class (then the range screen asks all/part)
        route("api/self/selfPlanTime/stage", CoursePlanRoutes::planStages);
        route("api/self/selfPlanTime/lawList", r -> chapterLaws("stageId", r.str("stageId")));
        route("api/self/selfPlanTime/noStage", r -> chapterLaws("classId", r.str("classId")));
        route("api/self/selfPlanTime/chapterList", CoursePlanRoutes::lawChapters);
        route("api/self/selfPlanTime/checkingCard", CoursePlanRoutes::cardCount);
        route("api/self/selfPlanTime/checkLaws", CoursePlanRoutes::lawCount);
        route("api/self/selfPlanTime/isPlan", r -> r.find("selfPlanYearClasses", "classId").isEmpty() ? "0" : "1");
        route("api/self/selfPlanTime/planYear", r -> Backend.table("selfPlanYears"));
        route("api/self/selfPlanTime/courseStatus", mine(CoursePlanRoutes::courseStatus));
        route("api/self/selfPlanDay/todayPlan", mine(r -> planDay(r, today(), false)));
        route("api/self/selfPlanDay/completingList", mine(r -> planDay(r, r.str("studyDay"), true)));
        // a card of today's plan opened (its state 0 becomes 1; answered with the plan card's id,
        // which its hand-in names: see finish) and a plan left (the user's plan and its days removed)
        // today's daily time changed, and the next day's cards taken today (CoursePlanTodayFragment)
        route("api/self/selfPlanDay/updateTodayPlan", mine(CoursePlanRoutes::changeDailyTime));
        route("api/self/selfPlanDay/nextCard", mine(CoursePlanRoutes::continueToday));
        route("api/self/selfPlanDay/start", mine(CoursePlanRoutes::startCard));
        route("api/self/selfPlanDay/deletePlan", mine(CoursePlanRoutes::deletePlan));

        // ---- self-study class details by stage and law (CourseDetailSelf*): the class's stages
        // (selfStages: classId, id, name, sort, sortName, intro), laws (selfLaws: id, lawName,
        // teacherName) and cards, with the user's progress (studyRecords, which the player and
        // the next card post to: userId, cardId, status 1 in progress, 2 complete, or the player's
        // duration watched of videoDuration; and their plan cards finished) ----
        route("api/self/study/course/anon/stage", CoursePlanRoutes::classDetail);
        route("api/self/study/course/anon/law", CoursePlanRoutes::stageDetail);
        route("api/self/study/course/anon/list", CoursePlanRoutes::lawDetail);

        // ---- the guide calendar (CourseGuideCalendarActivity): the days of the user's plans of a
        // guide class (selfPlans.onlineId) ----
        route("api/self/selfTakeCard/dayCalendar", mine(CoursePlanRoutes::guideDay));
        route("api/self/selfTakeCard/planCalendar", mine(CoursePlanRoutes::guideMonth));
        // the plan tab of a guide class (CourseGuidePlanFragment): the days of the user's guide
        // plan of the class that still hold unfinished cards
        route("api/self/selfPlanDay/dxPlan", mine(CoursePlanRoutes::guidePlan));
        route("api/self/selfPlanDay/dkPlan", mine(CoursePlanRoutes::guidePlan));

        // ---- reports (MineZxxReportActivity, MineLearnReportSelfActivity/Fragment) ----
        route("api/self/selfPlanDay/report", mine(CoursePlanRoutes::planReport));
        route("api/self/ques/planReportLaws/{type}/{planUserId}", mine(CoursePlanRoutes::reportLaws));
        route("api/self/ques/planReport/{type}/{planUserId}/{lawId}", mine(CoursePlanRoutes::lawReport));

        // ---- a question put to a teacher and its answers (MineAnswerDetailActivity):
        // libraryQuestions (id, userId, teacherId, satisfy, ifCollect) and their entries in order,
        // libraryQuestionEntries (questionId, position 1 question, 2 answer, 3 follow-up, ...).
        route("api/center/myLibraryQuestion/MY_10", mine(CoursePlanRoutes::questionDetail));
        route("api/center/myLibraryQuestion/MY_18", mine(CoursePlanRoutes::askAgain));
        route("api/center/myLibraryQuestion/MY_9", mine(CoursePlanRoutes::rateQuestion));

        // ---- lecture PDFs (PDFListActivity): ebooks (courseType "1" objective, "2" subjective,
        // pdfUrl a path of this server) and the reads the user opened (ebookViews) ----
        route("api/other/ebook/list/v2", CoursePlanRoutes::ebooks);
        route("api/other/ebook/view/add", mine(Backend.save("ebookViews")));

        // ---- guidecal: the history class calendar (CourseGuideCalendarActivity with
        // isHistoryClass), over the user's guide plans of a class (classId), and the check-in of a
        // day of a guide plan (studyCheckIns: userId, planUserId, studyDay, classId, onlineId,
        // cardNum), which the guide day's state shows ----
        route("api/self/selfTakeCard/dayClassCalendar", mine(r -> classCalendar(r, true)));
        route("api/self/selfTakeCard/classCalendar", mine(r -> classCalendar(r, false)));
        route("api/self/ques/stuCheckIn/add", mine(CoursePlanRoutes::checkIn));
    }

    /** The daily times of the request's kind (timeType) a plan can be built on. */
    private static Object dayTimes(Backend.Req r) {
        return r.find("selfPlanDayTimes", "timeType");
    }

    /**
     * The class's cards the request chose (lawIds, classLawId, stageId, chapterIds); with course
     * "part" only those the user has not finished.
     */
    private static List<JsonObject> chosenCards(Backend.Req r) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement element : Backend.table("selfCourseCards")) {
            JsonObject card = element.getAsJsonObject();
            if (card.get("classId").getAsString().equals(r.str("classId"))
                    && within(r.str("lawIds"), card.get("lawId").getAsString())
                    && within(r.str("classLawId"), card.get("lawId").getAsString())
                    && within(r.str("chapterIds"), card.get("chapterId").getAsString())
                    && (r.str("stageId") == null || r.str("stageId").isEmpty()
                    || r.str("stageId").equals(card.get("stageId").getAsString()))
                    && !("part".equals(r.str("course")) && "2".equals(status(r, card.get("cardId").getAsString())))) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** The class's stages, each with the laws its cards belong to. */
    private static Object planStages(Backend.Req r) {
        JsonArray stages = new JsonArray();
        for (JsonObject stage : r.find("selfStages", "classId")) {
            JsonArray laws = new JsonArray();
            for (JsonElement element : Backend.table("selfLaws")) {
                JsonObject law = element.getAsJsonObject();
                for (JsonObject card : courseCards(r)) {
                    if (card.get("stageId").equals(stage.get("id")) && card.get("lawId").equals(law.get("id"))) {
                        JsonObject shown = new JsonObject();
                        shown.add("id", law.get("id"));
                        shown.add("lawName", law.get("lawName"));
                        laws.add(shown);
                        break;
                    }
                }
            }
            JsonObject shown = new JsonObject();
            shown.add("stageName", stage.get("name"));
            shown.add("lawList", laws);
            stages.add(shown);
        }
        return stages;
    }

    /** The laws of the cards whose field holds the value, each with its chapters. */
    private static JsonArray chapterLaws(String field, String value) {
        Map<String, JsonObject> laws = new LinkedHashMap<>();
        Map<String, Boolean> chapters = new LinkedHashMap<>();
        for (JsonElement element : Backend.table("selfCourseCards")) {
            JsonObject card = element.getAsJsonObject();
            if (!card.get(field).getAsString().equals(value)) {
                continue;
            }
            String lawId = card.get("lawId").getAsString();
            JsonObject law = laws.get(lawId);
            if (law == null) {
                law = new JsonObject();
                law.add("id", card.get("lawId"));
                law.add("lawName", card.get("lawName"));
                law.add("chapterList", new JsonArray());
                laws.put(lawId, law);
            }
            if (chapters.put(lawId + "/" + card.get("chapterId").getAsString(), true) == null) {
                JsonObject chapter = new JsonObject();
                chapter.add("chapterId", card.get("chapterId"));
                chapter.add("chapterName", card.get("chapterName"));
                law.getAsJsonArray("chapterList").add(chapter);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject law : laws.values()) {
            list.add(law);
        }
        return list;
    }

    /** The one law of a law's chapters; refused when the law has no cards. */
    private static Object lawChapters(Backend.Req r) {
        JsonArray laws = chapterLaws("lawId", r.str("classLawId"));
        if (laws.size() == 0) {
            throw new Backend.Refusal(Backend.FAILED, "该科目暂无章节");
        }
        return laws.get(0);
    }

    /** How many cards the chosen range holds. */
    private static Object cardCount(Backend.Req r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("cardCount", chosenCards(r).size());
        return answer;
    }

    /** How many of the chosen laws (lawIds) have cards online. */
    private static Object lawCount(Backend.Req r) {
        int count = 0;
        for (String lawId : r.str("lawIds") == null ? new String[0] : r.str("lawIds").split(",")) {
            for (JsonElement element : Backend.table("selfCourseCards")) {
                if (element.getAsJsonObject().get("lawId").getAsString().equals(lawId.trim())) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /** "1" when the user has finished some cards of the class, else "0". */
    private static Object courseStatus(Backend.Req r) {
        for (JsonObject card : courseCards(r)) {
            if ("2".equals(status(r, card.get("cardId").getAsString()))) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * The plan the request's fields describe: the class's cards (of its lawIds, stageId or
     * chapterIds when given) from beginDay (or today) at each day's cards (dayCards). The picked
     * time shown is the month time (mr), or with custom times the weekday one (gzr).
     * With store, the plan (with its month time as timeId, or its custom times) and its days are
     * saved for the user and its id answered.
     */
    private static Object preview(Backend.Req r, boolean store) {
        JsonObject time = null;
        for (JsonElement element : Backend.table("selfPlanDayTimes")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(r.str(r.in.has("mr") ? "mr" : "gzr"))) {
                time = element.getAsJsonObject();
            }
        }
        if (time == null) {
            throw new Backend.Refusal(Backend.FAILED, "请选择每日学习时间");
        }
        List<JsonObject> cards = chosenCards(r);
        if (cards.isEmpty()) {
            throw new Backend.Refusal(Backend.FAILED, "所选范围没有课程");
        }
        String begin = r.str("beginDay") == null ? today() : r.str("beginDay");
        List<String> planDays = new ArrayList<>();
        int days = 0;
        for (; planDays.size() < cards.size(); days++) {
            String day = dayAfter(begin, days);
            for (int n = dayCards(r, day); n > 0 && planDays.size() < cards.size(); n--) {
                planDays.add(day);
            }
        }
        String end = dayAfter(begin, days - 1);
        String name = r.str("planYear") == null ? "自学计划" : r.str("planYear").split("-")[0] + "年自学计划";
        if (!store) {
            JsonObject submit = new JsonObject();
            submit.addProperty("name", name);
            submit.addProperty("begin", begin);
            submit.addProperty("end", end);
            submit.addProperty("planDays", String.valueOf(days));
            submit.addProperty("cardCount", String.valueOf(cards.size()));
            submit.addProperty("planTime", time.get("timStr").getAsString());
            submit.add("min", time.get("min"));
            submit.add("max", time.get("max"));
            submit.addProperty("isPlan", r.find("selfPlans", "classId").isEmpty() ? "0" : "1");
            return submit;
        }
        String planId = "P" + (Backend.table("selfPlans").size() + 1) + "-" + System.nanoTime() % 100000;
        JsonObject plan = new JsonObject();
        plan.addProperty("id", planId);
        plan.addProperty("userId", r.userId());
        plan.addProperty("classId", r.str("classId"));
        plan.addProperty("planName", name);
        // the report's tab of the whole plan is named 全程, as the seed's plans of no guide class (a guide plan's 带学)
        plan.addProperty("typeName", "全程");
        plan.addProperty("startTime", begin);
        plan.addProperty("endTime", end);
        if (r.in.has("mr")) {
            plan.addProperty("timeId", r.str("mr"));
        } else {
            for (String kind : new String[]{"gzr", "zm", "cj", "mondthList"}) {
                if (r.in.has(kind)) {
                    plan.add(kind, r.in.get(kind));
                }
            }
        }
        Backend.table("selfPlans").add(plan);
        for (int i = 0; i < cards.size(); i++) {
            JsonObject card = cards.get(i);
            JsonObject day = new JsonObject();
            day.addProperty("id", planId + "-" + card.get("cardId").getAsString());
            day.addProperty("userId", r.userId());
            day.addProperty("planUserId", planId);
            day.addProperty("cardId", card.get("cardId").getAsString());
            day.addProperty("lawId", card.get("lawId").getAsString());
            day.addProperty("lawName", card.get("lawName").getAsString());
            day.addProperty("pointId", card.get("cardId").getAsString());
            day.addProperty("pointName", card.get("name").getAsString());
            for (String field : new String[]{"chapterId", "chapterName", "sectionId", "sectionName", "weight", "qtypeName"}) {
                day.add(field, card.get(field));
            }
            day.addProperty("cardType", card.get("cardType").getAsString());
            day.addProperty("qCount", card.get("qCount").getAsInt());
            day.add("questionIds", card.get("questionIds"));
            day.addProperty("cardState", "0");
            day.addProperty("planDay", planDays.get(i));
            Backend.table("selfPlanCards").add(day);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("planUserId", planId);
        return answer;
    }

    /** The cards of a plan day: those of the day's time (dayTime); 0 (休息) means none. */
    private static int dayCards(Backend.Req r, String day) {
        return r.first(byId("selfPlanDayTimes", dayTime(r.in, day))).get("cards").getAsInt();
    }

    /**
     * The time of a plan day by the times a plan is made of (a request's or a stored plan's): the
     * month time (mr) on every day; with custom times, the time of the day's month in mondthList
     * (monthVal yyyy-MM, timeId), else a Spring Festival day's (springFestivals) cj, a weekend's
     * zm, other days' gzr. Other public holidays (fdjj) go as their weekday or weekend: the
     * stand-in keeps no table of them.
     */
    private static String dayTime(JsonObject times, String day) {
        if (times.has("mr")) {
            return times.get("mr").getAsString();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayOf(day));
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        JsonElement timeId = times.get(weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY ? "zm" : "gzr");
        if (times.has("cj") && !byField("springFestivals", "day", day).isEmpty()) {
            timeId = times.get("cj");
        }
        for (JsonElement month : times.has("mondthList") ? times.getAsJsonArray("mondthList") : new JsonArray()) {
            if (day.startsWith(month.getAsJsonObject().get("monthVal").getAsString() + "-")) {
                timeId = month.getAsJsonObject().get("timeId");
            }
        }
        return timeId == null ? null : timeId.getAsString();
    }

    /** Whether a comma list holds the id; an absent list holds every id. */
    private static boolean within(String list, String id) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        for (String one : list.split(",")) {
            if (one.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static String dayAfter(String day, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return format.format(new Date(format.parse(day).getTime() + days * DAY));
        } catch (java.text.ParseException e) {
            throw new Backend.Refusal(Backend.FAILED, "日期格式错误");
        }
    }

    /**
     * The plan's cards of one day by law (a test card with its questions, each with its id in
     * the plan as the record its hand-in names): all of them, with the plan's time (timeId; of a
     * custom-time plan, the day's time by its times) and the times of that kind to pick from
     * (timeList), or only the finished ones.
     */
    private static Object planDay(Backend.Req r, String day, boolean finished) {
        JsonObject plan = plan(r);
        Map<String, JsonArray> byLaw = new LinkedHashMap<>();
        for (JsonObject card : r.find("selfPlanCards", "planUserId")) {
            if (!card.has("cardState") || !day.equals(card.get("planDay").getAsString())
                    || (finished && !"2".equals(card.get("cardState").getAsString()))) {
                continue;
            }
            JsonObject shown = new JsonObject();
            shown.addProperty("classCardId", card.get("cardId").getAsString());
            shown.add("lawName", card.get("lawName"));
            shown.add("zhishiName", card.get("pointName"));
            shown.add("cardType", card.get("cardType"));
            shown.add("cardState", card.get("cardState"));
            shown.add("qCount", card.get("qCount"));
            shown.add("questionIds", card.get("questionIds"));
            shown.add("recordId", card.get("id"));
            shown.addProperty("planTime", card.has("finishTime") ? card.get("finishTime").getAsString() : "");
            String law = card.get("lawName").getAsString();
            if (!byLaw.containsKey(law)) {
                byLaw.put(law, new JsonArray());
            }
            byLaw.get(law).add(shown);
        }
        JsonArray todayPlans = new JsonArray();
        for (Map.Entry<String, JsonArray> law : byLaw.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("lawName", law.getKey());
            group.add("cards", law.getValue());
            todayPlans.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.add("todayPlans", todayPlans);
        answer.add("planUserId", plan.get("id"));
        answer.add("classId", plan.get("classId"));
        String timeId = plan.has("timeId") ? plan.get("timeId").getAsString() : plan.has("gzr") ? dayTime(plan, day) : null;
        answer.addProperty("timeId", timeId);
        if (!finished && timeId != null) {
            JsonArray times = new JsonArray();
            String kind = r.first(byId("selfPlanDayTimes", timeId)).get("timeType").getAsString();
            for (JsonObject time : byField("selfPlanDayTimes", "timeType", kind)) {
                times.add(time);
            }
            answer.add("timeList", times);
        }
        return answer;
    }

    /** The class's cards of the request's stage and law when given. */
    private static List<JsonObject> courseCards(Backend.Req r) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement element : Backend.table("selfCourseCards")) {
            JsonObject card = element.getAsJsonObject();
            if (card.get("classId").getAsString().equals(r.str("classId"))
                    && (r.str("stageId") == null || r.str("stageId").isEmpty()
                    || r.str("stageId").equals(card.get("stageId").getAsString()))
                    && (r.str("lawId") == null || r.str("lawId").equals(card.get("lawId").getAsString()))) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * The signed-in user's status of a card from all their study records of it: 0 not started, 1
     * in progress, 2 complete (a record's status 2, or the video it records watched to its end),
     * or finished in a plan of theirs (cardState 2, as the plan counts it: see finish).
     */
    private static String status(Backend.Req r, String cardId) {
        String status = "0";
        for (JsonElement element : Backend.table("studyRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("cardId").getAsString().equals(cardId) && record.get("userId").getAsString().equals(r.userId())) {
                status = complete(record) || "2".equals(status) ? "2" : "1";
            }
        }
        for (JsonElement element : Backend.table("selfPlanCards")) {
            JsonObject card = element.getAsJsonObject();
            if (card.has("cardState") && card.get("cardId").getAsString().equals(cardId)
                    && card.get("userId").getAsString().equals(r.userId()) && "2".equals(card.get("cardState").getAsString())) {
                status = "2";
            }
        }
        return status;
    }

    /** Whether a study record (stored or posted) says its card complete: status 2, or watched. */
    private static boolean complete(JsonObject record) {
        return record.has("status") && "2".equals(record.get("status").getAsString()) || watched(record);
    }

    /** Whether a study record holds the card's video watched to its end. */
    static boolean watched(JsonObject record) {
        return record.has("duration") && record.get("duration").getAsInt() >= record.get("videoDuration").getAsInt();
    }

    /** The signed-in user's study record of a card, or null. */
    private static JsonObject studyRecord(Backend.Req r, String cardId) {
        for (JsonElement element : Backend.table("studyRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("cardId").getAsString().equals(cardId)
                    && record.get("userId").getAsString().equals(r.userId())) {
                return record;
            }
        }
        return null;
    }

    /** Totals of some cards: the count, those complete, the rest, and the rate (0-100). */
    private static void totals(Backend.Req r, List<JsonObject> cards, JsonObject into, String total, String done) {
        int complete = 0;
        for (JsonObject card : cards) {
            complete += "2".equals(status(r, card.get("cardId").getAsString())) ? 1 : 0;
        }
        into.addProperty(total, cards.size());
        into.addProperty(done, complete);
        into.addProperty("remainingCourses", cards.size() - complete);
        into.addProperty("completionRate", cards.isEmpty() ? "0" : String.valueOf(complete * 100 / cards.size()));
        into.addProperty("status", complete == 0 ? "1" : complete == cards.size() ? "3" : "2");
    }

    /** The laws of these cards in the order met, each with its totals. */
    private static JsonArray laws(Backend.Req r, List<JsonObject> cards) {
        JsonArray laws = new JsonArray();
        for (JsonElement element : Backend.table("selfLaws")) {
            JsonObject law = element.getAsJsonObject();
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject card : cards) {
                if (card.get("lawId").getAsString().equals(law.get("id").getAsString())) {
                    own.add(card);
                }
            }
            if (!own.isEmpty()) {
                JsonObject shown = law.deepCopy();
                totals(r, own, shown, "cardCount", "completeCount");
                laws.add(shown);
            }
        }
        return laws;
    }

    /** The user's latest plan of the class with its progress and daily time, or null. */
    private static JsonObject classPlan(Backend.Req r) {
        JsonObject found = null;
        for (JsonElement element : Backend.table("selfPlans")) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.get("classId").getAsString().equals(r.str("classId"))
                    && plan.get("userId").getAsString().equals(r.userId())) {
                found = plan;
            }
        }
        if (found == null) {
            return null;
        }
        int count = 0;
        int complete = 0;
        for (JsonElement element : Backend.table("selfPlanCards")) {
            JsonObject card = element.getAsJsonObject();
            if (card.get("planUserId").getAsString().equals(found.get("id").getAsString())) {
                count++;
                complete += card.has("cardState") && "2".equals(card.get("cardState").getAsString()) ? 1 : 0;
            }
        }
        JsonObject plan = new JsonObject();
        plan.add("id", found.get("id"));
        plan.add("name", found.get("planName"));
        // a plan of an online guide class is its guided ("dx") plan
        plan.add("onlineId", found.get("onlineId"));
        if (found.has("onlineId") && !found.get("onlineId").getAsString().isEmpty()) {
            plan.addProperty("planType", "dx");
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long start = format.parse(found.get("startTime").getAsString()).getTime();
            long end = format.parse(found.get("endTime").getAsString()).getTime();
            plan.addProperty("startTime", start);
            plan.addProperty("endTime", end);
            plan.addProperty("planDays", (end - start) / DAY + 1);
        } catch (java.text.ParseException e) {
            throw new Backend.Refusal(Backend.FAILED, "日期格式错误");
        }
        plan.addProperty("cardCount", count);
        plan.addProperty("completeCount", complete);
        plan.addProperty("remainingCount", count - complete);
        plan.addProperty("completionRate", count == 0 ? "0" : String.valueOf(complete * 100 / count));
        // a plan of one daily time (timeId) sends its hours as the page shows them before 小时; one of custom times none
        if (found.has("timeId")) {
            JsonObject time = r.first(byId("selfPlanDayTimes", found.get("timeId").getAsString()));
            String max = time.get("max").getAsString();
            plan.addProperty("dailyDuration", time.get("min").getAsString() + (max.isEmpty() ? "" : "~" + max));
        }
        return plan;
    }

    /** A class: its stages, laws and totals, and the user's plan of it. */
    private static Object classDetail(Backend.Req r) {
        List<JsonObject> cards = courseCards(r);
        JsonObject answer = new JsonObject();
        totals(r, cards, answer, "totalCourses", "completeCount");
        JsonArray stages = new JsonArray();
        for (JsonElement element : Backend.table("selfStages")) {
            JsonObject stage = element.getAsJsonObject();
            if (stage.get("classId").getAsString().equals(r.str("classId"))) {
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject card : cards) {
                    if (card.get("stageId").getAsString().equals(stage.get("id").getAsString())) {
                        own.add(card);
                    }
                }
                JsonObject shown = stage.deepCopy();
                totals(r, own, shown, "cardCount", "completeCount");
                stages.add(shown);
            }
        }
        answer.add("stageList", stages);
        answer.add("lawList", laws(r, cards));
        answer.add("plan", classPlan(r));
        return answer;
    }

    /** A stage of a class: its laws and totals. */
    private static Object stageDetail(Backend.Req r) {
        List<JsonObject> cards = courseCards(r);
        JsonObject answer = new JsonObject();
        totals(r, cards, answer, "totalCourses", "completeCount");
        answer.add("lawList", laws(r, cards));
        answer.add("plan", classPlan(r));
        return answer;
    }

    /**
     * A law of a class (of a stage when given): chapters of sections of cards, tests, next card
     * (a test card with its questions, a started card with its study record's id, the record its
     * hand-in names).
     */
    private static Object lawDetail(Backend.Req r) {
        List<JsonObject> cards = courseCards(r);
        JsonObject answer = new JsonObject();
        totals(r, cards, answer, "totalCourses", "completeCount");
        Map<String, JsonObject> chapters = new LinkedHashMap<>();
        Map<String, JsonObject> sections = new LinkedHashMap<>();
        JsonArray tests = new JsonArray();
        for (JsonObject card : cards) {
            JsonObject shown = new JsonObject();
            shown.add("cardId", card.get("cardId"));
            shown.add("name", card.get("name"));
            shown.add("cardType", card.get("cardType"));
            shown.add("qCount", card.get("qCount"));
            shown.addProperty("status", status(r, card.get("cardId").getAsString()));
            JsonObject record = studyRecord(r, card.get("cardId").getAsString());
            shown.add("questionIds", card.get("questionIds"));
            shown.add("recordId", record == null ? null : record.get("id"));
            if (!answer.has("nextCard") && !"2".equals(shown.get("status").getAsString())) {
                answer.add("nextCard", shown);
            }
            String type = card.get("cardType").getAsString();
            if ("jdcs".equals(type) || "fcs".equals(type)) {
                tests.add(shown);
                continue;
            }
            String chapterId = card.get("chapterId").getAsString();
            if (!chapters.containsKey(chapterId)) {
                JsonObject chapter = new JsonObject();
                chapter.add("chapterName", card.get("chapterName"));
                chapter.add("sections", new JsonArray());
                chapters.put(chapterId, chapter);
            }
            String sectionId = card.get("sectionId").getAsString();
            if (!sections.containsKey(sectionId)) {
                JsonObject section = new JsonObject();
                section.add("sectionName", card.get("sectionName"));
                section.add("cards", new JsonArray());
                sections.put(sectionId, section);
                chapters.get(chapterId).getAsJsonArray("sections").add(section);
            }
            sections.get(sectionId).getAsJsonArray("cards").add(shown);
        }
        JsonArray chapterList = new JsonArray();
        for (JsonObject chapter : chapters.values()) {
            int count = 0;
            int complete = 0;
            for (JsonElement section : chapter.getAsJsonArray("sections")) {
                for (JsonElement card : section.getAsJsonObject().getAsJsonArray("cards")) {
                    count++;
                    complete += "2".equals(card.getAsJsonObject().get("status").getAsString()) ? 1 : 0;
                }
            }
            chapter.addProperty("progress", String.valueOf(complete * 100 / count));
            chapterList.add(chapter);
        }
        answer.add("chapterList", chapterList);
        answer.add("testCards", tests);
        return answer;
    }

    /** The cards of the user's plans of the request's onlineId, by their planDay. */
    private static Map<String, List<JsonObject>> guideCards(Backend.Req r, JsonObject plan) {
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        for (JsonElement element : Backend.table("selfPlanCards")) {
            JsonObject card = element.getAsJsonObject();
            if (card.has("cardState") && card.get("planUserId").getAsString().equals(plan.get("id").getAsString())) {
                String day = card.get("planDay").getAsString();
                if (!byDay.containsKey(day)) {
                    byDay.put(day, new ArrayList<JsonObject>());
                }
                byDay.get(day).add(card);
            }
        }
        return byDay;
    }

    private static int finished(List<JsonObject> cards) {
        int finished = 0;
        for (JsonObject card : cards) {
            finished += "2".equals(card.get("cardState").getAsString()) ? 1 : 0;
        }
        return finished;
    }

    /**
     * One day of the guide class: each plan's cards of that day (as today's plan answers them),
     * with the guide class's name, how many are finished, and state 1 when the day is checked in.
     */
    private static Object guideDay(Backend.Req r) {
        JsonArray days = new JsonArray();
        for (JsonObject plan : r.find("selfPlans", "onlineId")) {
            List<JsonObject> cards = guideCards(r, plan).get(r.str("studyDay"));
            if (cards == null) {
                continue;
            }
            JsonObject stage = new JsonObject();
            stage.add("onlineId", plan.get("onlineId"));
            stage.add("onlineName", onlineName(plan.get("onlineId").getAsString()));
            stage.add("stageName", plan.get("planName"));
            stage.add("planUserId", plan.get("id"));
            stage.addProperty("finishCard", String.valueOf(finished(cards)));
            stage.addProperty("allCard", String.valueOf(cards.size()));
            stage.addProperty("state", checkedIn(plan, r.str("studyDay")) ? "1" : "0");
            stage.addProperty("day", String.valueOf(new ArrayList<>(guideCards(r, plan).keySet()).indexOf(r.str("studyDay")) + 1));
            JsonArray shown = new JsonArray();
            for (JsonObject card : cards) {
                JsonObject one = new JsonObject();
                one.add("classCardId", card.get("cardId"));
                one.add("zhishiName", card.get("pointName"));
                one.add("cardType", card.get("cardType"));
                one.add("cardState", card.get("cardState"));
                one.add("qCount", card.get("qCount"));
                one.add("questionIds", card.get("questionIds"));
                one.add("recordId", card.get("id"));
                shown.add(one);
            }
            stage.add("cards", shown);
            JsonArray stages = new JsonArray();
            stages.add(stage);
            JsonObject day = new JsonObject();
            try {
                day.addProperty("studyDay", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(r.str("studyDay")).getTime());
            } catch (java.text.ParseException e) {
                throw new Backend.Refusal(Backend.FAILED, "日期格式错误");
            }
            day.add("stages", stages);
            days.add(day);
        }
        return days;
    }

    /**
     * The name of the guide class of this id: an open one (studyCampPlans) or a past one
     * (studyCampHistory).
     */
    private static JsonElement onlineName(String onlineId) {
        for (String table : new String[]{"studyCampPlans", "studyCampHistory"}) {
            for (JsonObject online : byId(table, onlineId)) {
                return online.get("name");
            }
        }
        return null;
    }

    /**
     * The user's latest guide plan of the class (one with an onlineId) and its days still to do
     * (cards unfinished or the day not checked in); state 1 with no plan, 2 when every day is done.
     */
    private static Object guidePlan(Backend.Req r) {
        JsonObject plan = null;
        for (JsonObject one : r.find("selfPlans", "classId")) {
            if (one.has("onlineId") && !one.get("onlineId").getAsString().isEmpty()) {
                plan = one;
            }
        }
        JsonObject answer = new JsonObject();
        JsonArray days = new JsonArray();
        answer.add("plans", days);
        if (plan == null) {
            answer.addProperty("state", "1");
            return answer;
        }
        answer.add("onlineId", plan.get("onlineId"));
        answer.addProperty("state", "2");
        for (String studyDay : guideCards(r, plan).keySet()) {
            List<JsonObject> cards = guideCards(r, plan).get(studyDay);
            if (finished(cards) < cards.size() || !checkedIn(plan, studyDay)) {
                r.in.addProperty("studyDay", studyDay);
                r.in.add("onlineId", plan.get("onlineId"));
                days.addAll((JsonArray) guideDay(r));
            }
        }
        return answer;
    }

    /** The planned days of a month (yyyy-MM): state 1 all cards finished, 2 some, 0 none. */
    private static Object guideMonth(Backend.Req r) {
        JsonArray days = new JsonArray();
        for (JsonObject plan : r.find("selfPlans", "onlineId")) {
            for (Map.Entry<String, List<JsonObject>> day : guideCards(r, plan).entrySet()) {
                if (day.getKey().startsWith(r.str("month"))) {
                    int finished = finished(day.getValue());
                    JsonObject state = new JsonObject();
                    state.addProperty("studyDay", day.getKey());
                    state.addProperty("state", finished == day.getValue().size() ? "1" : finished > 0 ? "2" : "0");
                    days.add(state);
                }
            }
        }
        return days;
    }

    /** One page of the ebooks of the request's courseType, their files as addresses of this server. */
    private static Object ebooks(Backend.Req r) {
        JsonArray page = new JsonArray();
        for (JsonObject ebook : r.page(r.find("ebooks", "courseType"))) {
            page.add(Backend.served(ebook, "pdfUrl"));
        }
        JsonObject answer = new JsonObject();
        answer.add("ebookList", page);
        return answer;
    }

    /** The signed-in user's question named by the request's questionId; refuses otherwise. */
    private static JsonObject question(Backend.Req r) {
        for (JsonObject question : r.find("libraryQuestions")) {
            if (question.get("id").getAsString().equals(r.str("questionId"))) {
                return question;
            }
        }
        throw new Backend.Refusal(Backend.FAILED, "没有该问题");
    }

    private static List<JsonObject> entries(String questionId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : Backend.table("libraryQuestionEntries")) {
            if (element.getAsJsonObject().get("questionId").getAsString().equals(questionId)) {
                entries.add(element.getAsJsonObject());
            }
        }
        return entries;
    }

    /** The question's rating, whether it is collected, and its entries in order. */
    private static Object questionDetail(Backend.Req r) {
        JsonObject question = question(r);
        JsonObject detail = new JsonObject();
        detail.add("satisfy", question.get("satisfy"));
        detail.add("ifCollect", question.get("ifCollect"));
        JsonArray list = new JsonArray();
        for (JsonObject entry : entries(question.get("id").getAsString())) {
            list.add(Backend.served(entry, "loadImage"));
        }
        detail.add("questAnsList", list);
        return detail;
    }

    /**
     * On the user's question: ifAppend "1" adds the content as a follow-up, "" replaces the text
     * of the last entry (the user's, still unanswered), "0" cancels that entry (and the question
     * with its last entry). Only the user's own last entry can be changed or cancelled.
     */
    private static Object askAgain(Backend.Req r) {
        JsonObject question = question(r);
        String id = question.get("id").getAsString();
        List<JsonObject> entries = entries(id);
        JsonObject last = entries.isEmpty() ? null : entries.get(entries.size() - 1);
        String ifAppend = r.str("ifAppend") == null ? "" : r.str("ifAppend");
        if (ifAppend.equals("1")) {
            JsonObject user = null;
            for (JsonElement element : Backend.table("users")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(r.user())) {
                    user = element.getAsJsonObject();
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("questionId", id);
            entry.addProperty("title", "");
            entry.add("content", r.in.get("content"));
            entry.addProperty("userId", r.user());
            entry.add("userName", user.get("ncName"));
            entry.add("loadImage", user.get("loadImage"));
            entry.addProperty("questionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            entry.addProperty("position", "3");
            Backend.table("libraryQuestionEntries").add(entry);
            return "";
        }
        if (last == null || "2".equals(last.get("position").getAsString())) {
            throw new Backend.Refusal(Backend.FAILED, "老师已回答，不能修改");
        }
        if (ifAppend.equals("0")) {
            Backend.table("libraryQuestionEntries").remove(last);
            if (entries.size() == 1) {
                Backend.table("libraryQuestions").remove(question);
            }
        } else {
            last.add("content", r.in.get("content"));
        }
        return "";
    }

    /** Stores the user's rating (satisfy "1" or "0") or collecting (ifCollect) of the question. */
    private static Object rateQuestion(Backend.Req r) {
        JsonObject question = question(r);
        for (String field : new String[]{"satisfy", "ifCollect"}) {
            if (r.str(field) != null && !r.str(field).isEmpty()) {
                question.add(field, r.in.get(field));
            }
        }
        return "";
    }

    /**
     * The plan's daily time changed (timeId): its unfinished cards from today on are spread again
     * from today at the new time's cards a day; a time of 0 cards (休息) rests today, each of them
     * moving a day on. Answers today's plan.
     */
    private static Object changeDailyTime(Backend.Req r) {
        JsonObject plan = plan(r);
        JsonObject time = r.first(byId("selfPlanDayTimes", r.str("timeId")));
        plan.addProperty("timeId", r.str("timeId"));
        int perDay = time.get("cards").getAsInt();
        String today = today();
        int i = 0;
        for (JsonObject card : r.find("selfPlanCards", "planUserId")) {
            if (card.has("cardState") && !"2".equals(card.get("cardState").getAsString())
                    && card.get("planDay").getAsString().compareTo(today) >= 0) {
                card.addProperty("planDay", perDay == 0 ? dayAfter(card.get("planDay").getAsString(), 1) : dayAfter(today, i++ / perDay));
            }
        }
        return planDay(r, today, false);
    }

    /**
     * A study record posted (cardId, the plan's planId when the card is studied in one, and status
     * or the video's duration watched of its videoDuration) is kept; once it says the card
     * complete (status 2, or the video watched to its end, as the card's details read it), the
     * user's plan cards of that card are finished.
     */
    static Object studied(Backend.Req r) {
        JsonObject record = r.upsert("studyRecords", "cardId", "planId");
        if (complete(r.in)) {
            finish(r, "cardId", r.str("cardId"), r.str("planId"));
        }
        return record.get("id").getAsString();
    }

    /**
     * Finishes the user's plan cards whose field holds the value (of the plan planUserId when
     * given): cardState 2, stamped with the time (finishTime, ms) the day's lists show. A test
     * card is finished by its hand-in, which names the plan card's id.
     */
    static void finish(Backend.Req r, String field, String value, String planUserId) {
        for (JsonObject card : r.find("selfPlanCards")) {
            if (card.has("cardState") && !"2".equals(card.get("cardState").getAsString()) && card.has(field)
                    && card.get(field).getAsString().equals(value)
                    && (planUserId == null || planUserId.isEmpty() || planUserId.equals(card.get("planUserId").getAsString()))) {
                card.addProperty("cardState", "2");
                card.addProperty("finishTime", String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /** Brings the plan's next planned day forward to today; refused when no later day is left. */
    private static Object continueToday(Backend.Req r) {
        plan(r);
        String today = today();
        String next = null;
        for (JsonObject card : r.find("selfPlanCards", "planUserId")) {
            String day = card.has("cardState") ? card.get("planDay").getAsString() : "";
            if (day.compareTo(today) > 0 && (next == null || day.compareTo(next) < 0)) {
                next = day;
            }
        }
        if (next == null) {
            throw new Backend.Refusal(Backend.FAILED, "计划已全部完成");
        }
        for (JsonObject card : r.find("selfPlanCards", "planUserId")) {
            if (card.has("cardState") && next.equals(card.get("planDay").getAsString())) {
                card.addProperty("planDay", today);
            }
        }
        return planDay(r, today, false);
    }

    private static List<JsonObject> byId(String table, String id) {
        return byField(table, "id", id);
    }

    private static List<JsonObject> byField(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Backend.table(table)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** Marks the plan's card (classCardId) started unless it already is; answers its id. */
    private static Object startCard(Backend.Req r) {
        String planId = plan(r).get("id").getAsString();
        for (JsonElement element : Backend.table("selfPlanCards")) {
            JsonObject card = element.getAsJsonObject();
            if (card.get("planUserId").getAsString().equals(planId) && card.has("cardId")
                    && card.get("cardId").getAsString().equals(r.str("classCardId"))) {
                if (!card.has("cardState") || "0".equals(card.get("cardState").getAsString())) {
                    card.addProperty("cardState", "1");
                }
                return card.get("id").getAsString();
            }
        }
        throw new Backend.Refusal(Backend.FAILED, "没有该卡片");
    }

    /** Removes the user's plan (planUserId) and its days. */
    private static Object deletePlan(Backend.Req r) {
        JsonObject plan = plan(r);
        Backend.table("selfPlans").remove(plan);
        JsonArray cards = Backend.table("selfPlanCards");
        for (int i = cards.size() - 1; i >= 0; i--) {
            if (cards.get(i).getAsJsonObject().get("planUserId").equals(plan.get("id"))) {
                cards.remove(i);
            }
        }
        return "1";
    }

    /** The signed-in user's plan named by the request's planUserId; refuses when not theirs. */
    private static JsonObject plan(Backend.Req r) {
        for (JsonObject plan : r.find("selfPlans")) {
            if (plan.get("id").getAsString().equals(r.str("planUserId"))) {
                return plan;
            }
        }
        throw new Backend.Refusal(Backend.FAILED, "没有该计划");
    }

    /** The first day (ms) of the window a report covers: day (or today), week (7 days), else all. */
    private static long windowStart(String type) {
        long today = startOfToday();
        if ("day".equals(type) || "today".equals(type)) {
            return today;
        }
        if ("week".equals(type)) {
            return today - 6 * DAY;
        }
        return 0;
    }

    private static long startOfToday() {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return day.parse(day.format(new Date())).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long dayOf(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plan's cards planned in the window, which ends with today (for "all", every card of the plan). */
    private static List<JsonObject> cards(String planId, long from) {
        List<JsonObject> cards = new ArrayList<>();
        long today = startOfToday();
        for (JsonElement element : Backend.table("selfPlanCards")) {
            JsonObject card = element.getAsJsonObject();
            long day = dayOf(card.get("planDay").getAsString());
            if (card.get("planUserId").getAsString().equals(planId) && day >= from && (from == 0 || day <= today)) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** The plan's answered cards submitted in the window. */
    private static List<JsonObject> records(String planId, long from) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : Backend.table("selfCardRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("planUserId").getAsString().equals(planId) && record.get("submitTime").getAsLong() >= from) {
                records.add(record);
            }
        }
        return records;
    }

    private static JsonObject card(String cardId) {
        for (JsonElement element : Backend.table("selfPlanCards")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(cardId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Refusal(Backend.FAILED, "没有该卡片");
    }

    private static int percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100f / whole);
    }

    /** A knowledge point's level by its right rate: 优 from 80, 良 from 60, else 差. */
    private static String level(int rate) {
        return rate >= 80 ? "优" : rate >= 60 ? "良" : "差";
    }

    /** Per knowledge point (pointId) of these records: {done, right}. */
    private static Map<String, int[]> pointCounts(List<JsonObject> records) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject record : records) {
            String point = card(record.get("cardId").getAsString()).get("pointId").getAsString();
            int[] count = counts.computeIfAbsent(point, k -> new int[2]);
            count[0] += record.get("doNum").getAsInt();
            count[1] += record.get("rightNum").getAsInt();
        }
        return counts;
    }

    /**
     * The report of the request's plan (planUserId) over the request's window (type: day, week,
     * all): cards planned and completed, questions due and done by question type, right rates by
     * question type with the share of other plans of the class doing worse, and the number of
     * knowledge points at each level.
     */
    private static Object planReport(Backend.Req r) {
        JsonObject plan = plan(r);
        String planId = plan.get("id").getAsString();
        long from = windowStart(r.str("type"));
        List<JsonObject> cards = cards(planId, from);
        List<JsonObject> records = records(planId, from);
        JsonObject report = new JsonObject();
        for (String name : new String[]{"planName", "typeName", "startTime", "endTime", "onlineId"}) {
            report.add(name, plan.get(name));
        }
        int done = completed(cards, records);
        int cardPercent = percent(done, cards.size());
        report.addProperty("cardPlan", String.valueOf(cards.size()));
        report.addProperty("cardComplete", String.valueOf(done));
        report.addProperty("cardPercent", String.valueOf(cardPercent));

        Map<String, Integer> ought = new LinkedHashMap<>();
        Map<String, int[]> byType = new LinkedHashMap<>();
        int oughtAll = 0;
        for (JsonObject card : cards) {
            ought.merge(card.get("qtypeName").getAsString(), card.get("qCount").getAsInt(), Integer::sum);
            oughtAll += card.get("qCount").getAsInt();
        }
        int doneAll = 0;
        for (JsonObject record : records) {
            int[] count = byType.computeIfAbsent(card(record.get("cardId").getAsString()).get("qtypeName").getAsString(), k -> new int[2]);
            count[0] += record.get("doNum").getAsInt();
            count[1] += record.get("rightNum").getAsInt();
            doneAll += record.get("doNum").getAsInt();
        }
        report.addProperty("questionOught", String.valueOf(oughtAll));
        report.addProperty("questionDone", String.valueOf(doneAll));
        JsonArray oughtList = new JsonArray();
        for (Map.Entry<String, Integer> entry : ought.entrySet()) {
            oughtList.add(typeCount(entry.getKey(), entry.getValue()));
        }
        JsonArray doneList = new JsonArray();
        JsonArray winList = new JsonArray();
        for (Map.Entry<String, int[]> entry : byType.entrySet()) {
            doneList.add(typeCount(entry.getKey(), entry.getValue()[0]));
            int rate = percent(entry.getValue()[1], entry.getValue()[0]);
            JsonObject win = new JsonObject();
            win.addProperty("qtypeName", entry.getKey());
            win.addProperty("percent", rate);
            win.addProperty("questionDefeat", defeated(plan, from, entry.getKey(), rate));
            win.addProperty("levelName", rate >= 80 ? "优" : rate >= 60 ? "良" : rate >= 40 ? "中" : "差");
            winList.add(win);
        }
        report.add("oughtList", oughtList);
        report.add("doneList", doneList);
        report.add("winList", winList);
        report.addProperty("cardDefeat", String.valueOf(defeated(plan, from, null, cardPercent)));

        int[] levels = new int[3];
        for (int[] count : pointCounts(records).values()) {
            String level = level(percent(count[1], count[0]));
            levels["优".equals(level) ? 0 : "良".equals(level) ? 1 : 2]++;
        }
        report.addProperty("excellent", String.valueOf(levels[0]));
        report.addProperty("good", String.valueOf(levels[1]));
        report.addProperty("bad", String.valueOf(levels[2]));
        return report;
    }

    private static JsonObject typeCount(String type, int count) {
        JsonObject entry = new JsonObject();
        entry.addProperty("qtypeName", type);
        entry.addProperty("count", count);
        return entry;
    }

    /** How many of the cards are finished (cardState 2: handed in or watched) or have an answered record. */
    private static int completed(List<JsonObject> cards, List<JsonObject> records) {
        int done = 0;
        for (JsonObject card : cards) {
            if (card.has("cardState") && "2".equals(card.get("cardState").getAsString())) {
                done++;
                continue;
            }
            for (JsonObject record : records) {
                if (record.get("cardId").getAsString().equals(card.get("id").getAsString())) {
                    done++;
                    break;
                }
            }
        }
        return done;
    }

    /**
     * The share (percent) of the other plans of the same class that did worse in the window: a
     * lower card completion (qtypeName null), or a lower right rate in that question type.
     */
    private static int defeated(JsonObject plan, long from, String qtypeName, int mine) {
        int others = 0;
        int worse = 0;
        for (JsonElement element : Backend.table("selfPlans")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("id").equals(plan.get("id")) || !other.get("classId").equals(plan.get("classId"))) {
                continue;
            }
            String otherId = other.get("id").getAsString();
            List<JsonObject> records = records(otherId, from);
            int value;
            if (qtypeName == null) {
                List<JsonObject> cards = cards(otherId, from);
                value = percent(completed(cards, records), cards.size());
            } else {
                int done = 0;
                int right = 0;
                for (JsonObject record : records) {
                    if (card(record.get("cardId").getAsString()).get("qtypeName").getAsString().equals(qtypeName)) {
                        done += record.get("doNum").getAsInt();
                        right += record.get("rightNum").getAsInt();
                    }
                }
                value = percent(right, done);
            }
            others++;
            if (value < mine) {
                worse++;
            }
        }
        return percent(worse, others);
    }

    /**
     * The laws of the request's plan as report tabs, with the number of its knowledge points and
     * today's date.
     */
    private static Object reportLaws(Backend.Req r) {
        String planId = plan(r).get("id").getAsString();
        Map<String, JsonObject> laws = new LinkedHashMap<>();
        Map<String, Boolean> points = new LinkedHashMap<>();
        for (JsonObject card : cards(planId, 0)) {
            if (!laws.containsKey(card.get("lawId").getAsString())) {
                JsonObject law = new JsonObject();
                law.add("id", card.get("lawId"));
                law.add("name", card.get("lawName"));
                laws.put(card.get("lawId").getAsString(), law);
            }
            points.put(card.get("pointId").getAsString(), true);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", String.valueOf(points.size()));
        answer.addProperty("reportDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        JsonArray list = new JsonArray();
        for (JsonObject law : laws.values()) {
            list.add(law);
        }
        answer.add("laws", list);
        return answer;
    }

    /**
     * The report of one law (lawId) of the request's plan over the window (type today, week,
     * all): its chapters, sections and knowledge points with each point's right rate and level
     * (未学 without answers), the number of points at each level, and the law's right rate ("" while
     * nothing was answered).
     */
    private static Object lawReport(Backend.Req r) {
        String planId = plan(r).get("id").getAsString();
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : records(planId, windowStart(r.str("type")))) {
            if (card(record.get("cardId").getAsString()).get("lawId").getAsString().equals(r.str("lawId"))) {
                records.add(record);
            }
        }
        Map<String, int[]> counts = pointCounts(records);
        Map<String, JsonObject> chapters = new LinkedHashMap<>();
        Map<String, JsonObject> sections = new LinkedHashMap<>();
        Map<String, JsonObject> points = new LinkedHashMap<>();
        Map<String, Integer> levels = new LinkedHashMap<>();
        for (String level : new String[]{"优", "良", "差", "未学"}) {
            levels.put(level, 0);
        }
        for (JsonObject card : cards(planId, 0)) {
            String pointId = card.get("pointId").getAsString();
            if (!card.get("lawId").getAsString().equals(r.str("lawId")) || points.containsKey(pointId)) {
                continue;
            }
            JsonObject chapter = node(chapters, card, "chapter", null);
            JsonObject section = node(sections, card, "section", chapter);
            JsonObject point = node(points, card, "point", section);
            point.add("weight", card.get("weight"));
            int[] count = counts.get(pointId);
            String level = count == null ? "未学" : level(percent(count[1], count[0]));
            point.addProperty("rate", count == null ? "0" : String.valueOf(percent(count[1], count[0])));
            point.addProperty("level", level);
            levels.merge(level, 1, Integer::sum);
        }
        int done = 0;
        int right = 0;
        for (int[] count : counts.values()) {
            done += count[0];
            right += count[1];
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("lawPointNum", String.valueOf(points.size()));
        answer.addProperty("rightRate", done == 0 ? "" : String.valueOf(percent(right, done)));
        JsonArray chart = new JsonArray();
        for (Map.Entry<String, Integer> level : levels.entrySet()) {
            if (level.getValue() > 0) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", level.getKey());
                entry.addProperty("num", level.getValue());
                entry.addProperty("rate", String.valueOf(percent(level.getValue(), points.size())));
                chart.add(entry);
            }
        }
        answer.add("chart", chart);
        JsonArray tree = new JsonArray();
        for (JsonObject chapter : chapters.values()) {
            tree.add(chapter);
        }
        answer.add("points", tree);
        return answer;
    }

    /** The chapter, section or point node of the card, made once and hung under its parent. */
    private static JsonObject node(Map<String, JsonObject> nodes, JsonObject card, String kind, JsonObject parent) {
        String id = card.get(kind + "Id").getAsString();
        JsonObject node = nodes.get(id);
        if (node == null) {
            node = new JsonObject();
            node.addProperty("id", id);
            node.add("name", card.get(kind + "Name"));
            if (!kind.equals("point")) {
                node.add("children", new JsonArray());
            }
            nodes.put(id, node);
            if (parent != null) {
                parent.getAsJsonArray("children").add(node);
            }
        }
        return node;
    }

    /**
     * The signed-in user leaves the online class named by the request's id: their membership
     * (studyCampMembers) and their guide plans of that class (selfPlans.onlineId) with their days
     * are removed; refused when the user is not in the class.
     */
    private static Object leaveGuideClass(Backend.Req r) {
        r.in.addProperty("onlineId", r.str("id"));
        List<JsonObject> member = r.find("studyCampMembers", "onlineId");
        if (member.isEmpty()) {
            throw new Backend.Refusal(Backend.FAILED, "未加入该班级");
        }
        Backend.table("studyCampMembers").remove(member.get(0));
        for (JsonObject plan : r.find("selfPlans", "onlineId")) {
            r.in.add("planUserId", plan.get("id"));
            deletePlan(r);
        }
        return "";
    }

    /**
     * The head teacher's contact (classHeadTeachers: classId, jumpType, webLink, appletId,
     * appletLink) of the class named by the request's spProdId; empty when the class has none.
     */
    private static Object headTeacher(Backend.Req r) {
        List<JsonObject> found = byField("classHeadTeachers", "classId", r.str("spProdId"));
        return found.isEmpty() ? new JsonObject() : Backend.served(found.get(0), "webLink");
    }

    /**
     * "1" when a Spring Festival day (springFestivals: year, day) falls within the plan, from
     * beginDay to the day of the plan's year (planYear, the exam day), else "0".
     */
    private static Object springInPlan(Backend.Req r) {
        long begin;
        long end;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            begin = format.parse(String.valueOf(r.str("beginDay"))).getTime();
            end = format.parse(String.valueOf(r.str("planYear"))).getTime();
        } catch (java.text.ParseException e) {
            throw new Backend.Refusal(Backend.FAILED, "日期格式错误");
        }
        for (JsonElement element : Backend.table("springFestivals")) {
            long day = dayOf(element.getAsJsonObject().get("day").getAsString());
            if (day >= begin && day <= end) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * A day's list (day) or a month's marks of the history calendar: those of the guide calendar
     * over each guide class (onlineId) of the user's plans of the request's classId. The day's
     * cards carry their plan's ids, as the app shows the history list as answered.
     */
    private static Object classCalendar(Backend.Req r, boolean day) {
        Set<String> onlineIds = new LinkedHashSet<>();
        for (JsonObject plan : r.find("selfPlans", "classId")) {
            if (plan.has("onlineId") && !plan.get("onlineId").getAsString().isEmpty()) {
                onlineIds.add(plan.get("onlineId").getAsString());
            }
        }
        JsonArray answer = new JsonArray();
        for (String onlineId : onlineIds) {
            r.in.addProperty("onlineId", onlineId);
            answer.addAll((JsonArray) (day ? guideDay(r) : guideMonth(r)));
        }
        if (day) {
            for (JsonElement studyDay : answer) {
                for (JsonElement stage : studyDay.getAsJsonObject().getAsJsonArray("stages")) {
                    for (JsonElement card : stage.getAsJsonObject().getAsJsonArray("cards")) {
                        card.getAsJsonObject().add("planUserId", stage.getAsJsonObject().get("planUserId"));
                        card.getAsJsonObject().add("onlineId", stage.getAsJsonObject().get("onlineId"));
                    }
                }
            }
        }
        return answer;
    }

    /** Whether the plan's day (yyyy-MM-dd) is checked in. */
    private static boolean checkedIn(JsonObject plan, String studyDay) {
        for (JsonObject checkIn : byField("studyCheckIns", "planUserId", plan.get("id").getAsString())) {
            if (checkIn.get("studyDay").getAsString().equals(studyDay)) {
                return true;
            }
        }
        return false;
    }

    /** Checks in a day (studyDay) of the user's plan (planUserId); answers the check-in's id. */
    private static Object checkIn(Backend.Req r) {
        plan(r);
        return Backend.save("studyCheckIns", "planUserId", "studyDay").handle(r);
    }
}
