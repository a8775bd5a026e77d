/*
 * Stand-in for the app's backend server (see Backend): the paths of the the other judicial screens: experiences, information, sign-in records, study camps, products, live list.
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.inc;
import static com.pelrolio.stubs.backend.Backend.list;
import static com.pelrolio.stubs.backend.Backend.mine;
import static com.pelrolio.stubs.backend.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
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
        route("api/other/examlivebroadcast/anon/mobile/get/list", list("liveBroadcasts"));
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
