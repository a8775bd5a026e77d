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

import com.google.gson.JsonObject;

import java.util.List;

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
        route("api/self/study/user/record/add", mine(save("studyRecords", "cardId", "planId")));
        route("api/other/freeclassstatistics/anon/play/v2", save("classPlays"));
        route("api/other/stu/stuMaterial/record", mine(save("materialRecords", "id")));
        route("api/sys/usertasks/daily/tk_ques", mine(save("dailyTasks", "s")));
        route("api/sp/product/spJumpRecord/anon/save", save("jumpRecords"));
        route("api/other/freeclassvideo/anon/add/praise", inc("freeClassVideos", "praiseNum"));
        route("api/center/menu/myMenu/getLearnMenuList", mine(list("learnMenus", "classId")));
        route("api/self/study/card/url", login(field("url", get("studyAssets", "assetsId"))));
        route("api/self/ques/card/next", mine(Routes::nextCard));
        route("api/self/ques/remeberQids", mine(field("qtId", list("rememberQuestions", "planUserId", "stageId"))));
        route("api/other/pdfcertificate/pdfCertificate/v2", login(get("pdfCertificates")));
        route("api/other/handout/note/anon/upload", mine(r -> {
            JsonObject note = r.upsert("handoutNotes", "zhishiId");
            note.addProperty("version", note.has("version") ? note.get("version").getAsInt() + 1 : 1);
            return "";
        }));
        route("api/other/handout/note/anon/get", mine(get("handoutNotes", "zhishiId")));
        // No object storage here: uploads that need a storage token are refused.
        route("api/sys/oss/getToken/pdf/{name}", login(r -> {
            throw new Backend.Refusal(FAILED, "没有可用的存储");
        }));
        route("api/sys/oss/getToken/i", login(r -> {
            throw new Backend.Refusal(FAILED, "没有可用的存储");
        }));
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
