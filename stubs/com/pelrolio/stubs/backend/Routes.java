/*
 * Stand-in for the app's backend server (see Backend): its path table. One line a path, in the
 * form the app writes it; the records behind each path are the named tables of seed.json.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.FAILED;
import static com.pelrolio.stubs.backend.Backend.field;
import static com.pelrolio.stubs.backend.Backend.get;
import static com.pelrolio.stubs.backend.Backend.inc;
import static com.pelrolio.stubs.backend.Backend.list;
import static com.pelrolio.stubs.backend.Backend.login;
import static com.pelrolio.stubs.backend.Backend.mine;
import static com.pelrolio.stubs.backend.Backend.route;
import static com.pelrolio.stubs.backend.Backend.save;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Routes {

    private Routes() {
    }

    static void registerAll() {
        // ---- session and server (MainActivity, MineSetActivity, AppSignUtil) ----
        route("api/sys/anon/user/isLogin", r -> {
            if (r.userId() == null) {
                throw new Backend.Refusal(FAILED, "未登录");
            }
            return r.userId();
        });
        route("api/sys/anon/logout", r -> {
            r.signOut();
            return "";
        });
        route("api/sys/anon/currentTime", r -> String.valueOf(System.currentTimeMillis()));
        route("api/other/appinfo/anon/check/version/update", Routes::checkVersion);

        // ---- base layer (com.pelrolio.app) ----
        route("api/other/userplayrecord/upload/playrecord", mine(save("playRecords")));
        route("api/center/wxcp/notice/endPlayFree", mine(save("playNotices")));
        route("api/self/study/user/record/add", mine(CoursePlanRoutes::studied));
        route("api/other/freeclassstatistics/anon/play/v2", save("classPlays"));
        route("api/other/stu/stuMaterial/record", mine(save("materialRecords", "id")));
        route("api/sys/usertasks/daily/tk_ques", mine(save("dailyTasks", "s")));
        route("api/sp/product/spJumpRecord/anon/save", save("jumpRecords"));
        route("api/other/freeclassvideo/anon/add/praise", inc("freeClassVideos", "praiseNum"));
        route("api/center/menu/myMenu/getLearnMenuList", mine(Backend.served(Routes::learnMenus, "pic")));
        route("api/self/study/card/url", login(field("url", get("studyAssets", "assetsId"))));
        route("api/self/ques/card/next", mine(Routes::nextCard));
        route("api/self/ques/remeberQids", mine(field("qtId", list("rememberQuestions", "planUserId", "stageId"))));
        // The PDF SDK's licence: there is none to hand out, so the answer always refuses.
        route("api/other/pdfcertificate/pdfCertificate/v2", r -> {
            throw new Backend.Refusal(FAILED, "没有可用的证书");
        });
        route("api/other/handout/note/anon/upload", mine(r -> {
            JsonObject note = r.upsert("handoutNotes", "zhishiId");
            note.addProperty("version", note.has("version") ? note.get("version").getAsInt() + 1 : 1);
            return "";
        }));
        route("api/other/handout/note/anon/get", mine(get("handoutNotes", "zhishiId")));

        // ---- mine home (minecomponent: MineHomeFragmentNew and the screens it opens) ----
        route("api/center/sysUserPower/MY_19", r -> {
            JsonObject user = Backend.served(me(r), "loadImage");
            user.remove("password");
            QuestionRoutes.addDiagnosis(user);
            return user;
        });
        route("api/center/sysUserPower/MY_1", mine(get("mineScores")));
        route("api/center/sysUserPower/MY_2", mine(r -> Collections.singletonMap("buyServicesList", r.find("buyServices"))));
        route("api/center/sysUserPower/MY_18", Routes::updateProfile);
        route("api/sp/order/spUpdateAddress/anon/getUpdateAddressFlag", get("updateAddressFlags"));
        route("api/sp/product/spDicLogistics/anon/getList", list("logistics"));
        // MineUpdateAddressActivity toasts the answer's data: the message, not the stored record's id.
        route("api/sp/order/spUpdateAddress/anon/save", mine(r -> {
            r.upsert("addressUpdates");
            return "提交成功";
        }));
        route("api/center/spPowers/MY_5", mine(list("packagePowers", "type")));
        route("api/center/myOnlineCourse/MY_3", mine(list("onlineClasses")));
        // Online class calendar (MineThreeHundredFragment): the days of a held class (classSchedules) and
        // the entry to its live rooms (liveRooms: roomId, ccUserId, sign).
        route("api/center/myOnlineCourse/MY_4", login(Routes::classSchedule));
        route("api/center/live/bjy/getLiveRoomEnter", login(Routes::bjyRoomEnter));
        route("api/center/live/cc/enterToken", login(Routes::ccToken));
        // The report's pageNum is the book's page, not a paging field: kept with the report.
        route("api/center/myErrorSubmit/anon/MY_12", r -> {
            JsonObject report = r.upsert("errataReports");
            report.add("pageNum", r.in.get("pageNum"));
            return report.get("id").getAsString();
        });
        route("api/center/myQuestion/MY_16", mine(save("feedbacks")));

        // ---- launch and main screens (judicial: SplashActivity, MainActivity, HomeFragmentNew) ----
        route("api/other/startinformation/anon/get/list", list("startInformation", "type"));
        route("api/other/examinecountdown/anon/get", get("examCountdowns"));
        route("api/sp/config/spDicConfig/anon/getShoppingCartFlag", field("flag", get("shoppingCartFlags")));
        route("web/report/reportInfo/anon/selectForJsonResult/8ca7bc2f3eda4a1cb23fea7f5afaeb10.hd", Routes::removedQuestions);
        route("api/sys/sysusersign/punch", mine(Routes::punch));
        route("api/other/carouselimg/anon/get/list", Routes::carousel);
        route("api/sp/menu/spAppMenu/anon/getAppMenuList2", Routes::appMenus);
        route("api/other/systemmessage/anon/list", list("systemMessages"));
        route("api/other/systemmessage/anon/get", get("systemMessages", "messageId"));

        // ---- schools and question search (judicial: School*, SearchQuestion*) ----
        route("api/other/school/province/anon/get/list", list("schoolProvinces"));
        route("api/other/school/info/anon/pc/list", Routes::schools);
        route("api/other/school/info/anon/pc/get/details", get("schoolDetails", "infoId"));
        route("api/other/school/scoreInfo/anon/pc/get/details", get("schoolArticles", "sInfoId"));
        route("api/other/questions/qtYear/anon/tab/list", list("questionYears"));
        route("api/other/questions/qt/anon/list", r -> Collections.singletonMap("qtList",
                r.find("searchQuestions", "year", "lawId", "major", "sort")));

        // ---- question bank and practice (judicial: QuestionBankActivity, QuestionPracticeAvtivity,
        // QuestionCollectionActivity). Papers are questionBanks (major, year, type); their questions
        // are questions (same three fields); the user's favourites and last answers are stored.
        route("web/report/reportInfo/anon/selectForJsonResult/06d3f90f980b488dbe252088bb5d546a.hd", list("questionBanks", "major"));
        route("web/report/reportInfo/selectForJsonResult/99791fd25c2542c4ac2773ad20e7b557.hd", r -> paperQuestions(r, "all"));
        route("web/report/reportInfo/selectForJsonResult/9c0186dbf7d54278b28dd4bdd6bc1148.hd", r -> paperQuestions(r, "favourite"));
        route("web/report/reportInfo/selectForJsonResult/871b1cc29b7848a5850df72907d9acf5.hd", r -> paperQuestions(r, "wrong"));
        route("web/report/reportInfo/selectForJsonResult/ab3947b403824d9a85a0109463198e0e.hd", login(Routes::questionsByIds));
        route("web/report/reportInfo/selectForJsonResult/6259bf2dd1754733b00f3e10d4b78583.hd", r -> paperYears(r, "favourite"));
        route("web/report/reportInfo/selectForJsonResult/7f6402a7220d4f418750fe21110984cb.hd", r -> paperYears(r, "wrong"));
        route("api/other/apptk/sumbitZt", Routes::submitAnswers);
        route("api/other/apptk/sumbitError", Routes::submitAnswers);
        route("api/other/apptk/sc", Routes::collectQuestion);

        // ---- media home (mediacomponent: MediaHomeFragment, MediaHomeListFragment) ----
        route("api/other/freeclass/anon/tap/new/list", get("freeClassYears"));
        route("api/other/freeclass/anon/new/list", get("freeClassHomes", "courseType", "year"));

        // ---- one table a component, beside this one ----
        LoginRoutes.register();
        QuestionRoutes.register();
        ScreensRoutes.register();
        MediaRoutes.register();
        MediaCardRoutes.register();
        StoreRoutes.register();
        CommunityRoutes.register();
        DownloadRoutes.register();
        MineRoutes.register();
        CoursePlanRoutes.register();
        ObjectQuestionRoutes.register();
        PdfRoutes.register();
    }

    /**
     * The ids of the paper's questions (request: major, year, type) in paper order, each with its
     * favourite flag "sc" for the signed-in user: all of them, only the favourites, or only those
     * whose last answer was wrong.
     */
    private static Object paperQuestions(Backend.Req r, String which) {
        String user = r.user();
        List<JsonObject> ids = new ArrayList<>();
        for (JsonObject question : r.find("questions", "major", "year", "type")) {
            String id = question.get("id").getAsString();
            boolean favourite = isFavourite(user, id);
            if (which.equals("all") || (which.equals("favourite") && favourite) || (which.equals("wrong") && isWrong(user, id))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", id);
                entry.addProperty("sc", favourite ? "1" : "0");
                ids.add(entry);
            }
        }
        return ids;
    }

    /** The questions named in "ids" (comma separated, a trailing comma allowed), in that order. */
    private static Object questionsByIds(Backend.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : r.str("ids").split(",")) {
            for (JsonObject question : r.find("questions")) {
                if (question.get("id").getAsString().equals(id)) {
                    found.add(question);
                }
            }
        }
        return found;
    }

    /**
     * One entry a year of the request's major, newest first: for its basic paper (typeName 基础卷)
     * and its comprehensive paper (综合卷) the type, the number of questions and how many of them
     * are the signed-in user's favourites, or were last answered wrong.
     */
    private static Object paperYears(Backend.Req r, String which) {
        String user = r.user();
        Map<String, JsonObject> years = new LinkedHashMap<>();
        for (JsonObject paper : r.find("questionBanks", "major")) {
            String year = paper.get("year").getAsString();
            JsonObject entry = years.get(year);
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("year", year);
                entry.add("major", paper.get("major"));
                for (String kind : new String[]{"base", "com"}) {
                    entry.addProperty(kind + "Num", "0");
                    entry.addProperty(kind + "Size", "0");
                }
                years.put(year, entry);
            }
            String kind = "基础卷".equals(paper.get("typeName").getAsString()) ? "base" : "com";
            int size = 0;
            int num = 0;
            for (JsonElement element : Backend.table("questions")) {
                JsonObject question = element.getAsJsonObject();
                if (samePaper(question, paper)) {
                    String id = question.get("id").getAsString();
                    size++;
                    if (which.equals("favourite") ? isFavourite(user, id) : isWrong(user, id)) {
                        num++;
                    }
                }
            }
            entry.add(kind + "Type", paper.get("type"));
            entry.addProperty(kind + "Size", String.valueOf(size));
            entry.addProperty(kind + "Num", String.valueOf(num));
        }
        List<JsonObject> list = new ArrayList<>(years.values());
        list.sort((a, b) -> b.get("year").getAsString().compareTo(a.get("year").getAsString()));
        return list;
    }

    private static boolean samePaper(JsonObject question, JsonObject paper) {
        for (String key : new String[]{"major", "year", "type"}) {
            if (!question.get(key).getAsString().equals(paper.get(key).getAsString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the signed-in user's answers (userAnswers: id, answer, isRight "1"/"0"), one record a
     * user and question in questionAnswers, replacing the answer given before.
     */
    private static Object submitAnswers(Backend.Req r) {
        String user = r.user();
        for (JsonElement element : r.in.getAsJsonArray("userAnswers")) {
            JsonObject answer = element.getAsJsonObject();
            JsonObject record = userRecord("questionAnswers", user, answer.get("id").getAsString());
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", user);
                record.add("questionId", answer.get("id"));
                Backend.table("questionAnswers").add(record);
            }
            record.add("answer", answer.get("answer"));
            record.add("isRight", answer.get("isRight"));
        }
        return "";
    }

    /** Adds (sc "1") or removes (sc "0") the question "id" to or from the user's favourites. */
    private static Object collectQuestion(Backend.Req r) {
        String user = r.user();
        JsonObject favourite = userRecord("questionFavourites", user, r.str("id"));
        if ("1".equals(r.str("sc")) && favourite == null) {
            favourite = new JsonObject();
            favourite.addProperty("userId", user);
            favourite.addProperty("questionId", r.str("id"));
            Backend.table("questionFavourites").add(favourite);
        } else if ("0".equals(r.str("sc")) && favourite != null) {
            Backend.table("questionFavourites").remove(favourite);
        }
        return "";
    }

    private static boolean isFavourite(String user, String questionId) {
        return userRecord("questionFavourites", user, questionId) != null;
    }

    /** Whether the user's last answer to the question was wrong. */
    private static boolean isWrong(String user, String questionId) {
        JsonObject answer = userRecord("questionAnswers", user, questionId);
        return answer != null && "0".equals(answer.get("isRight").getAsString());
    }

    /** The table's record of the user and the question, or null. */
    private static JsonObject userRecord(String table, String user, String questionId) {
        for (JsonElement element : Backend.table(table)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsString().equals(user) && record.get("questionId").getAsString().equals(questionId)) {
                return record;
            }
        }
        return null;
    }

    /** Ids of the questions removed at or after the request's "time" (seconds). */
    private static Object removedQuestions(Backend.Req r) {
        List<JsonObject> removed = new ArrayList<>();
        for (JsonObject question : r.find("removedQuestions")) {
            if (question.get("removeTime").getAsLong() >= Long.parseLong(r.str("time"))) {
                removed.add(question);
            }
        }
        return removed;
    }

    /**
     * The days of the request's class (classId) in the request's month (queryMonth, yyyy-MM), each
     * with its lessons; only for a class the signed-in user holds.
     */
    private static Object classSchedule(Backend.Req r) {
        if (!holdsClass(r.user(), r.str("classId"))) {
            throw new Backend.Refusal(FAILED, "没有该课程");
        }
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject day : r.find("classSchedules", "classId")) {
            if (month.format(new Date(day.get("days").getAsLong())).equals(r.str("queryMonth"))) {
                days.add(day);
            }
        }
        return days;
    }

    /** What entering the request's live room (roomId) needs: the room's sign and the viewer. */
    private static Object bjyRoomEnter(Backend.Req r) {
        JsonObject room = heldRoom(r);
        JsonObject user = me(r);
        JsonObject enter = new JsonObject();
        enter.add("room_id", room.get("roomId"));
        enter.add("sign", room.get("sign"));
        enter.add("user_name", user.get("ncName"));
        enter.add("user_avatar", Backend.served(user, "loadImage").get("loadImage"));
        enter.add("user_number", user.get("id"));
        enter.addProperty("user_role", 0);
        return enter;
    }

    /** The room's CC account (userId) and a new viewer token for the request's room (roomId). */
    private static Object ccToken(Backend.Req r) {
        JsonObject token = new JsonObject();
        token.add("userId", heldRoom(r).get("ccUserId"));
        token.addProperty("token", UUID.randomUUID().toString());
        return token;
    }

    /**
     * The liveRooms record of the request's room (roomId); refuses unless a lesson in that room
     * belongs to a class the signed-in user holds.
     */
    private static JsonObject heldRoom(Backend.Req r) {
        String user = r.user();
        for (JsonObject day : r.find("classSchedules")) {
            for (JsonElement lesson : day.getAsJsonArray("liveList")) {
                if (r.str("roomId").equals(lesson.getAsJsonObject().get("roomId").getAsString())
                        && holdsClass(user, day.get("classId").getAsString())) {
                    return r.first(r.find("liveRooms", "roomId"));
                }
            }
        }
        throw new Backend.Refusal(FAILED, "没有该直播间的权限");
    }

    private static boolean holdsClass(String user, String classId) {
        for (JsonElement element : Backend.table("onlineClasses")) {
            JsonObject held = element.getAsJsonObject();
            if (held.get("userId").getAsString().equals(user) && held.get("classId").getAsString().equals(classId)) {
                return true;
            }
        }
        return false;
    }

    /** Signs the user in for today (signDate yyyy-MM-dd); refuses with 1010 when done already. */
    private static Object punch(Backend.Req r) {
        String today = signDate(Calendar.getInstance());
        r.in.addProperty("signDate", today);
        if (!r.find("userSigns", "signDate").isEmpty()) {
            throw new Backend.Refusal("1010", "今日已打卡");
        }
        r.upsert("userSigns", "signDate");
        return today;
    }

    /** The home tab's banners: the carousel images and the headlines. */
    private static Object carousel(Backend.Req r) {
        JsonObject banners = new JsonObject();
        banners.add("carouselList", Backend.table("carouselImgs"));
        banners.add("topLinelist", Backend.served(Backend.table("topLines"), "detailsLink"));
        return banners;
    }

    /**
     * The class's study menu (learnMenus by classId). A report row names the user's latest plan of
     * the class as its jumpUrl: 学习报告 (BG24) the plan's id, 带学报告 (DXYBG) the onlineId of the
     * latest guide plan; without such a plan the row is left out.
     */
    private static Object learnMenus(Backend.Req r) {
        Map<String, String> plans = new LinkedHashMap<>();
        for (JsonObject plan : r.find("selfPlans", "classId")) {
            plans.put("BG24", plan.get("id").getAsString());
            if (plan.has("onlineId") && !plan.get("onlineId").getAsString().isEmpty()) {
                plans.put("DXYBG", plan.get("onlineId").getAsString());
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : r.find("learnMenus", "classId")) {
            String code = row.get("code").getAsString();
            if (plans.containsKey(code)) {
                JsonObject shown = row.deepCopy();
                shown.addProperty("jumpUrl", plans.get(code));
                rows.add(shown);
            } else if (!code.equals("BG24") && !code.equals("DXYBG")) {
                rows.add(row);
            }
        }
        return r.page(rows);
    }

    /** The home tab's menus, their entries' pictures as addresses of this server. */
    private static Object appMenus(Backend.Req r) {
        JsonArray menus = new JsonArray();
        for (JsonObject menu : r.page(r.find("appMenus"))) {
            JsonObject shown = menu.deepCopy();
            shown.add("twoMenuList", Backend.served(menu.getAsJsonArray("twoMenuList"), "pic"));
            menus.add(shown);
        }
        return menus;
    }

    /**
     * One page of schools: of the request's province and property when given (an empty property
     * is every property), whose name holds the request's content when given.
     */
    private static Object schools(Backend.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject school : r.find("schools", "province")) {
            String property = r.str("property");
            String content = r.str("content");
            if ((property == null || property.isEmpty() || property.equals(school.get("property").getAsString()))
                    && (content == null || school.get("name").getAsString().contains(content))) {
                found.add(school);
            }
        }
        return Collections.singletonMap("infoList", r.page(found));
    }

    /** The signed-in user's record; refuses as not signed in when there is none. */
    private static JsonObject me(Backend.Req r) {
        String id = r.user();
        for (JsonElement user : Backend.table("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        throw new Backend.Refusal(Backend.NOT_SIGNED_IN, "请先登录");
    }

    /** Copies the profile fields the request carries onto the signed-in user's record. */
    private static Object updateProfile(Backend.Req r) {
        JsonObject user = me(r);
        for (String name : new String[]{"ncName", "loadImage", "sex", "province", "city", "county", "introduction"}) {
            if (r.in.has(name)) {
                user.add(name, r.in.get(name));
            }
        }
        return "";
    }

    /** A day as the punch path writes it and the sign-in calendar reads it: yyyy-MM-dd. */
    private static String signDate(Calendar day) {
        return String.format(Locale.US, "%tF", day);
    }

    /**
     * The newest release of the named app for the system: data.code 1 when the caller's
     * versionSort is already that release, else 2 (update offered) or 3 (update forced, "force"
     * is "1"), with the release's version, remarks and file.
     */
    private static Object checkVersion(Backend.Req r) {
        JsonObject latest = null;
        for (JsonObject release : r.find("appVersions", "name", "system")) {
            if (latest == null || release.get("versionSort").getAsInt() > latest.get("versionSort").getAsInt()) {
                latest = release;
            }
        }
        JsonObject answer = latest == null ? new JsonObject() : latest.deepCopy();
        if (latest == null || Integer.parseInt(r.str("versionSort")) >= latest.get("versionSort").getAsInt()) {
            answer.addProperty("code", 1);
        } else {
            answer.addProperty("code", "1".equals(latest.get("force").getAsString()) ? 3 : 2);
        }
        return answer;
    }

    /** The card after the request's cardId in the user's plan (userPlanId); refuses after the last. */
    private static Object nextCard(Backend.Req r) {
        List<JsonObject> cards = r.find("planCards", "userPlanId");
        for (int i = 0; i + 1 < cards.size(); i++) {
            if (cards.get(i).get("id").getAsString().equals(r.str("cardId"))) {
                return cards.get(i + 1);
            }
        }
        throw new Backend.Refusal(FAILED, "没有下一张卡片");
    }
}
