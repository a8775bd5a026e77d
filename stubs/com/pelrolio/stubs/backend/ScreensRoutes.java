/*
 * Stand-in for the app's backend server (see Backend): the paths of the the other judicial screens: experiences, information, sign-in records, study camps, products, live list, the older recommend page and its study report, and the presenters no screen creates.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.inc;
import static com.pelrolio.stubs.backend.Backend.list;
import static com.pelrolio.stubs.backend.Backend.login;
import static com.pelrolio.stubs.backend.Backend.mine;
import static com.pelrolio.stubs.backend.Backend.route;
import static com.pelrolio.stubs.backend.Backend.save;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

final class ScreensRoutes {

    private ScreensRoutes() {
    }

    static void register() {
        // ---- sign-in records (SignInActivity): the user's punches (userSigns: signDate) ----
        route("api/sys/sysusersign/punch/records", mine(ScreensRoutes::signRecords));
        // Dictionary values by key (spDicConfigs: key, value); the app reads the value from the message.
        route("api/sp/config/spDicConfig/anon/getSpDicConfigByKey", r -> {
            r.message = r.first(r.find("spDicConfigs", "key")).get("value").getAsString();
            return "";
        });

        // ---- experiences (ExperiencesActivity, ExperiencesLawFragment, HtmlWebViewActivity) ----
        route("api/other/passexper/anon/tab", list("experienceTypes"));
        route("api/other/passexperlist/anon/list", list("experiences", "tab"));
        route("api/other/passexperlist/anon/add/praise", inc("experiences", "praiseNum"));
        route("api/other/passexperlist/anon/add/read", inc("experiences", "readNum"));

        // ---- activity messages (InformationActivity, HtmlWebViewActivity) ----
        route("api/other/activitymessage/anon/get/messages", ScreensRoutes::activityMessages);
        route("api/other/activitymessage/anon/add/praise", inc("activityMessages", "praiseNum"));
        route("api/other/activitymessage/anon/add/read", inc("activityMessages", "readNum"));

        // ---- live list (LiveListActivity) ----
        route("api/other/examlivebroadcast/anon/mobile/get/list", Backend.served(list("liveBroadcasts"), "liveLink", "backLink"));

        // ---- older home page (HomeFragment): its function entries (homeFunctions) ----
        route("api/sp/splb/spProdLb/anon/getProdLbList1", list("homeFunctions"));

        // ---- study camps (StudyCampPackageActivity, StudyCampDetailActivity, StudyCampDialog,
        // StudyCampHistoryClassActivity, StudyCampCourseReportActivity). A camp (classId) has stages
        // (studyCampStages) holding online classes; studyCampPlans are those classes' plans, the
        // users who joined one are studyCampMembers (userId, onlineId), past classes
        // studyCampHistory (userId, classId). ----
        route("api/self/study/omStudyGg/list", r -> {
            JsonObject banners = new JsonObject();
            banners.add("ggList", Backend.served(Backend.table("studyCampAds"), "webLink"));
            banners.add("iconList", Backend.served(Backend.table("studyCampIcons"), "webLink"));
            banners.add("noticeList", Backend.served(Backend.table("studyCampNotices"), "webLink"));
            return banners;
        });
        route("api/self/study/omStudyNotice/list", r -> Collections.singletonMap("noticeList", Backend.served(Backend.table("studyCampNotices"), "webLink")));
        route("api/self/online/selfOnline/getList", ScreensRoutes::studyCampStages);
        route("api/self/online/selfOnline/getById", ScreensRoutes::studyCampPlan);
        route("api/self/online/selfOnline/add", login(ScreensRoutes::joinStudyCamp));
        route("api/self/online/selfOnlineUser/getUserHistoryOnline", mine(r -> {
            r.in.addProperty("classId", r.str("id"));
            r.in.remove("id");
            return r.find("studyCampHistory", "classId");
        }));
        route("api/self/ques/stuShareReport/share/{reportId}", mine(save("reportShares", "reportId")));

        // ---- product areas (ZxxProductListActivity, ZxxProductDetailActivity, ZxxXbzqDetailActivity).
        // zxxProducts (area, zkg); free courses the users received are freeReceives (userId,
        // classId); the beginners' materials are xbzqMaterials (linkId), finished when the user's
        // materialRecords (id, duration, videoDuration) reach the end. ----
        route("api/other/carouselimg/homeSecImg/anon/getList", ScreensRoutes::products);
        route("api/center/role/myRole/getPermissionName", login(r -> {
            List<JsonObject> names = r.find("permissionNames", "type");
            String name = "";
            for (JsonObject permission : names) {
                if (r.user().equals(permission.get("userId").getAsString())) {
                    name = permission.get("name").getAsString();
                }
            }
            return name;
        }));
        route("api/center/role/myRole/receiveFree", login(ScreensRoutes::receiveFree));
        route("api/other/stu/stuMaterial/NEWBIE/list", ScreensRoutes::beginnersMaterials);

        // ---- older recommend page (RecommendFragment): the page of a zkg (recommendPages), its
        // entries by section ws/ms/gdms/kf (recommendEntries), the news (recommendNews); taps on
        // course entries are recorded (interestRecords). Its study report (LearnReportActivity). ----
        route("api/other/carouselimg/home/anon/page", ScreensRoutes::recommendPage);
        route("api/sp/product/spInterestRecord/anon/save", save("interestRecords"));
        route("api/center/learnReport/get", mine(ScreensRoutes::learnReport));

        // ---- presenters no screen creates: the home packages (homePackages), a class's lessons
        // (classLessons: classId, date, startTime) and study materials (classMaterials: classId,
        // lawId, lawName, serviceType) ----
        route("api/sp/product/spPackage/anon/getPackageList", list("homePackages"));
        route("api/center/online/timetable/calendar", login(ScreensRoutes::lessonDays));
        route("api/center/online/timetable/list", login(ScreensRoutes::lessons));
        route("api/center/online/material/laws", login(ScreensRoutes::materialLaws));
        route("api/center/online/material/list", login(list("classMaterials", "classId", "lawId", "serviceType")));
        // A class's courses (classCourses: classId, className, stageId, stageName, lawId, lawName);
        // the user's study notes (learnNotes), exported as a lecture PDF (a "handouts" record).
        route("api/center/online/courseDetail/screen", login(ScreensRoutes::courseScreen));
        route("api/center/online/courseDetail/list", login(ScreensRoutes::courses));
        route("api/center/learnNote/list", mine(r -> Collections.singletonMap("list", r.find("learnNotes"))));
        route("api/center/learnNote/outPdf", mine(ScreensRoutes::notesPdf));
    }

    /** The stages and the laws of the request's class's courses, each once. */
    private static Object courseScreen(Backend.Req r) {
        JsonObject screen = new JsonObject();
        screen.add("stageList", distinct(r.find("classCourses", "classId"), "stageId", "stageName"));
        screen.add("lawList", distinct(r.find("classCourses", "classId"), "lawId", "lawName"));
        return screen;
    }

    private static JsonArray distinct(List<JsonObject> records, String id, String name) {
        Set<String> seen = new TreeSet<>();
        JsonArray out = new JsonArray();
        for (JsonObject record : records) {
            if (seen.add(record.get(id).getAsString())) {
                JsonObject entry = new JsonObject();
                entry.add("id", record.get(id));
                entry.add("name", record.get(name));
                out.add(entry);
            }
        }
        return out;
    }

    /**
     * The request's class's courses in the stages of stageIds and the laws of lawIds (comma
     * separated; empty or absent for all), with the class's name unless justList is "1".
     */
    private static Object courses(Backend.Req r) {
        List<String> stages = ids(r.str("stageIds"));
        List<String> laws = ids(r.str("lawIds"));
        JsonArray list = new JsonArray();
        String className = null;
        for (JsonObject course : r.find("classCourses", "classId")) {
            className = course.get("className").getAsString();
            if ((stages.isEmpty() || stages.contains(course.get("stageId").getAsString()))
                    && (laws.isEmpty() || laws.contains(course.get("lawId").getAsString()))) {
                list.add(course);
            }
        }
        JsonObject detail = new JsonObject();
        if (!"1".equals(r.str("justList"))) {
            detail.addProperty("className", className);
        }
        detail.add("list", list);
        return detail;
    }

    private static List<String> ids(String commaSeparated) {
        List<String> ids = new ArrayList<>();
        if (commaSeparated != null) {
            for (String id : commaSeparated.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /**
     * Writes the user's notes named by ids (in that order) into a new lecture PDF, a page each,
     * and answers its address; refuses when none of them is the user's.
     */
    private static Object notesPdf(Backend.Req r) {
        JsonArray pages = new JsonArray();
        JsonArray outline = new JsonArray();
        for (String id : ids(r.str("ids"))) {
            for (JsonObject note : r.find("learnNotes")) {
                if (note.get("id").getAsString().equals(id)) {
                    JsonObject entry = new JsonObject();
                    entry.add("title", note.get("title"));
                    entry.addProperty("page", pages.size());
                    outline.add(entry);
                    pages.add(note.get("title").getAsString() + " " + note.get("content").getAsString());
                }
            }
        }
        if (pages.size() == 0) {
            throw new Backend.Refusal(Backend.FAILED, "请选择笔记");
        }
        JsonObject handout = new JsonObject();
        handout.addProperty("name", "notes-" + r.user() + "-" + Backend.table("handouts").size() + ".pdf");
        handout.add("pages", pages);
        handout.add("outline", outline);
        Backend.table("handouts").add(handout);
        return Backend.baseUrl() + "handouts/" + handout.get("name").getAsString();
    }

    /** The days of the request's month (yyyy-MM) on which its class has lessons, in order. */
    private static Object lessonDays(Backend.Req r) {
        Set<String> days = new TreeSet<>();
        for (JsonObject lesson : r.find("classLessons", "classId")) {
            String date = lesson.get("date").getAsString();
            if (date.startsWith(r.str("month") + "-")) {
                days.add(date);
            }
        }
        JsonObject calendar = new JsonObject();
        calendar.addProperty("month", r.str("month"));
        JsonArray list = new JsonArray();
        for (String date : days) {
            list.add(date);
        }
        calendar.add("days", list);
        return calendar;
    }

    /** The lessons of the request's class on its date, by start time. */
    private static Object lessons(Backend.Req r) {
        List<JsonObject> lessons = r.find("classLessons", "classId", "date");
        lessons.sort((a, b) -> a.get("startTime").getAsString().compareTo(b.get("startTime").getAsString()));
        JsonObject day = new JsonObject();
        day.addProperty("date", r.str("date"));
        JsonArray list = new JsonArray();
        for (JsonObject lesson : lessons) {
            list.add(lesson);
        }
        day.add("list", list);
        return day;
    }

    /** The laws of the request's class's materials, each once, in the order they first appear. */
    private static Object materialLaws(Backend.Req r) {
        Set<String> seen = new TreeSet<>();
        JsonArray laws = new JsonArray();
        for (JsonObject material : r.find("classMaterials", "classId")) {
            if (seen.add(material.get("lawId").getAsString())) {
                JsonObject law = new JsonObject();
                law.add("lawId", material.get("lawId"));
                law.add("lawName", material.get("lawName"));
                laws.add(law);
            }
        }
        return laws;
    }

    /**
     * The recommend page of the request's zkg: its images and switches, its entries by section,
     * the news, the number of users, the signed-in user's learning time (mineScores sjLearnTime,
     * 0 signed out) and the days left to the page's exam date.
     */
    private static Object recommendPage(Backend.Req r) {
        JsonObject page = r.first(r.find("recommendPages", "zkg")).deepCopy();
        for (String section : new String[]{"ws", "ms", "gdms", "kf"}) {
            JsonArray entries = new JsonArray();
            for (JsonObject entry : r.find("recommendEntries", "zkg")) {
                if (entry.get("section").getAsString().equals(section)) {
                    entries.add(Backend.served(entry, "detailsLink"));
                }
            }
            page.add(section + "List", entries);
        }
        page.add("newsList", Backend.served(Backend.table("recommendNews"), "jumpUrl"));
        page.addProperty("studyCount", Backend.table("users").size());
        long learnTime = 0;
        String userId = r.userId();
        for (JsonElement element : Backend.table("mineScores")) {
            JsonObject score = element.getAsJsonObject();
            if (userId != null && userId.equals(score.get("userId").getAsString())) {
                learnTime = score.get("sjLearnTime").getAsLong();
            }
        }
        page.addProperty("learnTime", learnTime);
        JsonObject exam = page.remove("exam").getAsJsonObject();
        JsonObject examTime = new JsonObject();
        examTime.add("text", exam.get("text"));
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(exam.get("examDate").getAsString()));
        examTime.addProperty("examTime", Math.max(days, 0));
        page.add("examTime", examTime);
        return page;
    }

    /**
     * The signed-in user's study report: learning time (mineScores sjLearnTime), the questions
     * answered (questionAnswers) and those answered right.
     */
    private static Object learnReport(Backend.Req r) {
        JsonObject report = new JsonObject();
        List<JsonObject> scores = r.find("mineScores");
        report.addProperty("learnTime", scores.isEmpty() ? 0 : scores.get(0).get("sjLearnTime").getAsLong());
        int right = 0;
        List<JsonObject> answers = r.find("questionAnswers");
        for (JsonObject answer : answers) {
            if ("1".equals(answer.get("isRight").getAsString())) {
                right++;
            }
        }
        report.addProperty("questionCount", answers.size());
        report.addProperty("rightCount", right);
        return report;
    }

    /**
     * The stages of the camp named by the request's id, each online class marked joined (isAdd
     * "1") when the signed-in user joined it.
     */
    private static Object studyCampStages(Backend.Req r) {
        String userId = r.userId();
        JsonArray stages = new JsonArray();
        for (JsonElement element : Backend.table("studyCampStages")) {
            JsonObject stage = element.getAsJsonObject().deepCopy();
            if (!stage.get("classId").getAsString().equals(r.str("id"))) {
                continue;
            }
            for (JsonElement online : stage.getAsJsonArray("onlineList")) {
                String onlineId = online.getAsJsonObject().get("id").getAsString();
                online.getAsJsonObject().addProperty("isAdd", userId != null && isMember(userId, onlineId) ? "1" : "0");
            }
            stage.add("onlineList", Backend.served(stage.getAsJsonArray("onlineList"), "youzanUrl"));
            stages.add(stage);
        }
        return stages;
    }

    /** The plan of the online class named by the request's id, with the number who joined it. */
    private static Object studyCampPlan(Backend.Req r) {
        JsonObject plan = r.first(r.find("studyCampPlans", "id")).deepCopy();
        int joined = 0;
        for (JsonElement member : Backend.table("studyCampMembers")) {
            if (member.getAsJsonObject().get("onlineId").getAsString().equals(r.str("id"))) {
                joined++;
            }
        }
        plan.addProperty("onlineUserCnt", joined);
        return plan;
    }

    /** Adds the signed-in user to the online class named by the request's id, once. */
    private static Object joinStudyCamp(Backend.Req r) {
        String onlineId = r.str("id");
        r.first(r.find("studyCampPlans", "id"));
        if (isMember(r.user(), onlineId)) {
            throw new Backend.Refusal(Backend.FAILED, "已加入该班级");
        }
        JsonObject member = new JsonObject();
        member.addProperty("userId", r.user());
        member.addProperty("onlineId", onlineId);
        Backend.table("studyCampMembers").add(member);
        return "加入成功";
    }

    private static boolean isMember(String userId, String onlineId) {
        for (JsonElement element : Backend.table("studyCampMembers")) {
            JsonObject member = element.getAsJsonObject();
            if (member.get("userId").getAsString().equals(userId) && member.get("onlineId").getAsString().equals(onlineId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The products of the request's area (and of its zkg, where a product names one), each free
     * course marked received (isReceive "1") when the signed-in user received it.
     */
    private static Object products(Backend.Req r) {
        String userId = r.userId();
        JsonArray products = new JsonArray();
        for (JsonObject product : r.find("zxxProducts", "area")) {
            if (product.has("zkg") && !product.get("zkg").getAsString().equals(r.str("zkg"))) {
                continue;
            }
            JsonObject copy = Backend.served(product, "detailsLink");
            copy.addProperty("isReceive", userId != null && received(userId, product.get("detailsLink").getAsString()) ? "1" : "0");
            products.add(copy);
        }
        return products;
    }

    /**
     * Gives the signed-in user the free course whose class id the request names; answers "1" for
     * a course in one stage, "0" for one in stages.
     */
    private static Object receiveFree(Backend.Req r) {
        JsonObject course = null;
        for (JsonElement element : Backend.table("zxxProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("type").getAsString().equals("ZXXTYK") && product.get("detailsLink").getAsString().equals(r.str("id"))) {
                course = product;
            }
        }
        if (course == null) {
            throw new Backend.Refusal(Backend.FAILED, "课程不存在");
        }
        if (!received(r.user(), r.str("id"))) {
            JsonObject receive = new JsonObject();
            receive.addProperty("userId", r.user());
            receive.addProperty("classId", r.str("id"));
            Backend.table("freeReceives").add(receive);
        }
        r.message = "领取成功";
        return course.get("isStage").getAsString();
    }

    private static boolean received(String userId, String classId) {
        for (JsonElement element : Backend.table("freeReceives")) {
            JsonObject receive = element.getAsJsonObject();
            if (receive.get("userId").getAsString().equals(userId) && receive.get("classId").getAsString().equals(classId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The materials of the beginners' item named by linkId, each finished (status "1") when the
     * signed-in user's record of it reached its end.
     */
    private static Object beginnersMaterials(Backend.Req r) {
        String userId = r.userId();
        JsonArray materials = new JsonArray();
        for (JsonObject material : r.find("xbzqMaterials", "linkId")) {
            JsonObject copy = Backend.served(material, "url");
            boolean done = false;
            for (JsonElement element : Backend.table("materialRecords")) {
                JsonObject record = element.getAsJsonObject();
                done |= userId != null && userId.equals(record.get("userId").getAsString())
                        && record.get("id").getAsString().equals(material.get("id").getAsString())
                        && record.get("duration").getAsInt() >= record.get("videoDuration").getAsInt();
            }
            copy.addProperty("status", done ? "1" : "0");
            materials.add(copy);
        }
        return materials;
    }

    /**
     * The user's punches between the request's startTime and endTime (yyyy-MM-dd, both included),
     * oldest first, with the totals over all of the user's punches: the count, the run of days
     * up to today (or yesterday, before today's punch) and the user's points (mineScores).
     */
    private static Object signRecords(Backend.Req r) {
        Set<String> dates = new TreeSet<>();
        for (JsonObject sign : r.find("userSigns")) {
            dates.add(sign.get("signDate").getAsString());
        }
        Calendar day = Calendar.getInstance();
        if (!dates.contains(signDate(day))) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int streak = 0;
        while (dates.contains(signDate(day))) {
            streak++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        JsonObject records = new JsonObject();
        records.addProperty("continuityCount", String.valueOf(streak));
        records.addProperty("totalCount", String.valueOf(dates.size()));
        List<JsonObject> scores = r.find("mineScores");
        if (!scores.isEmpty()) {
            records.add("integrals", scores.get(0).get("integrals"));
        }
        String from = r.str("startTime");
        String to = r.str("endTime");
        JsonArray list = new JsonArray();
        for (String date : dates) {
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                list.add(date);
            }
        }
        records.add("list", list);
        return records;
    }

    /** A day as the punch path writes it and the sign-in calendar reads it: yyyy-MM-dd. */
    private static String signDate(Calendar day) {
        return String.format(Locale.US, "%tF", day);
    }

    /** The activity messages whose title holds the request's title (all without one), paged. */
    private static Object activityMessages(Backend.Req r) {
        String title = r.str("title");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : r.find("activityMessages")) {
            if (title == null || message.get("title").getAsString().contains(title)) {
                found.add(message);
            }
        }
        return r.page(found);
    }
}
