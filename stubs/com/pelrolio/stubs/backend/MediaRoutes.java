/*
 * Stand-in for the app's backend server (see Backend): the paths of the media component (mediacomponent).
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.get;
import static com.pelrolio.stubs.backend.Backend.inc;
import static com.pelrolio.stubs.backend.Backend.list;
import static com.pelrolio.stubs.backend.Backend.login;
import static com.pelrolio.stubs.backend.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class MediaRoutes {

    private MediaRoutes() {
    }

    static void register() {
        // ---- a teacher's objective free classes (MediaObjectiveQuestionActivity and its pages) ----
        route("api/other/freeclass/anon/object/tab/list", MediaRoutes::objectiveIntroduce);
        route("api/other/freeclass/anon/object/list", list("objectiveClasses", "teacherId", "year"));
        // ---- the course player (HdfsPlayerActivity): a law's sections and their comments ----
        route("api/other/freeclassvideo/anon/law/video/list", MediaRoutes::lawVideos);
        route("api/other/freeclasscomment/anon/get/comments", list("freeClassComments", "videoId"));
        // the stored comment is answered; a reply (commentId) also carries its comment's writer and text
        route("api/other/freeclasscomment/add/comment", login(MediaRoutes::addComment));
        route("api/other/freeclasscomment/anon/add/praise", inc("freeClassComments", "praiseNum"));

        // ---- the free class lists (MediaListActivity by year, MediaHomeActivity): freeClasses
        // (id, year, phaseId, phaseName, lawId, lawName, teacherId, teacherName, description,
        // showImage, days) and their sections (freeClassVideos: id, classId, day, name, video,
        // audio, videoTime, audioTime, introduce, placeHolder); a class's uploaded days are the
        // days its sections cover ----
        route("api/other/freeclass/anon/tab/list", MediaRoutes::filters);
        route("api/other/freeclass/anon/list", MediaRoutes::classes);
        route("api/other/freeclassvideo/anon/get/details", MediaRoutes::classDays);
        // ---- the upload plan of a month (MediaExplainPlanFragment): uploadPlans (uploadDate
        // yyyy-MM-dd, phaseName, description) ----
        route("api/other/uploadplan/anon/get/list", MediaRoutes::uploadPlan);
        // ---- the free class teachers (MediaTeacherListActivity): freeClassTeachers (teacherId,
        // name, pic, learnNum, courseType "1" objective, "2" subjective) ----
        route("api/other/freeclass/anon/teacher/list", MediaRoutes::teachers);
    }

    /** The years (newest first), phases, laws and teachers the free classes are filtered by. */
    private static Object filters(Backend.Req r) {
        Set<String> years = new TreeSet<>((a, b) -> b.compareTo(a));
        Map<String, JsonObject> phases = new LinkedHashMap<>();
        Map<String, JsonObject> laws = new LinkedHashMap<>();
        Map<String, JsonObject> teachers = new LinkedHashMap<>();
        for (JsonElement element : Backend.table("freeClasses")) {
            JsonObject c = element.getAsJsonObject();
            years.add(c.get("year").getAsString());
            phases.putIfAbsent(c.get("phaseId").getAsString(), pair(c, "phaseId", "phaseName"));
            laws.putIfAbsent(c.get("lawId").getAsString(), pair(c, "lawId", "lawName"));
            teachers.putIfAbsent(c.get("teacherId").getAsString(), pair(c, "teacherId", "teacherName"));
        }
        JsonArray yearList = new JsonArray();
        for (String year : years) {
            JsonObject y = new JsonObject();
            y.addProperty("year", year);
            yearList.add(y);
        }
        JsonObject answer = new JsonObject();
        answer.add("yearList", yearList);
        answer.add("phaseList", array(phases.values()));
        answer.add("lawList", array(laws.values()));
        answer.add("teacherList", array(teachers.values()));
        return answer;
    }

    /** The classes of the request's year, phase, law and teacher, by phase, then by law. */
    private static Object classes(Backend.Req r) {
        Map<String, Map<String, JsonArray>> byPhase = new LinkedHashMap<>();
        for (JsonObject c : r.find("freeClasses", "year", "phaseId", "lawId", "teacherId")) {
            JsonObject teacher = new JsonObject();
            teacher.add("id", c.get("id"));
            teacher.add("teacherId", c.get("teacherId"));
            teacher.add("teacherName", c.get("teacherName"));
            teacher.add("description", c.get("description"));
            teacher.add("showImage", c.get("showImage"));
            teacher.add("days", c.get("days"));
            teacher.addProperty("uploadDays", String.valueOf(uploadedDays(c.get("id").getAsString()).size()));
            byPhase.computeIfAbsent(c.get("phaseName").getAsString(), k -> new LinkedHashMap<>())
                    .computeIfAbsent(c.get("lawName").getAsString(), k -> new JsonArray()).add(teacher);
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> phase : byPhase.entrySet()) {
            JsonArray fabie = new JsonArray();
            for (Map.Entry<String, JsonArray> law : phase.getValue().entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("name", law.getKey());
                item.add("jiaoshi", law.getValue());
                fabie.add(item);
            }
            JsonObject info = new JsonObject();
            info.addProperty("phaseName", phase.getKey());
            info.add("fabie", fabie);
            answer.add(info);
        }
        return answer;
    }

    /**
     * A class's sections a day, for each of its days (the request's "days", else the class's):
     * a day not uploaded yet is an empty list. Each section carries its comment count.
     */
    private static Object classDays(Backend.Req r) {
        JsonObject c = r.first(byId("freeClasses", String.valueOf(r.str("classId"))));
        int days = Integer.parseInt(r.str("days") != null ? r.str("days") : c.get("days").getAsString());
        JsonArray answer = new JsonArray();
        for (int day = 1; day <= days; day++) {
            JsonArray sections = new JsonArray();
            for (JsonElement element : Backend.table("freeClassVideos")) {
                JsonObject v = element.getAsJsonObject();
                if (v.get("classId").getAsString().equals(c.get("id").getAsString())
                        && v.get("day").getAsInt() == day) {
                    JsonObject section = Backend.served(v, "video", "audio", "introduce");
                    section.addProperty("commentNum", count("freeClassComments", "videoId", v.get("id").getAsString()));
                    sections.add(section);
                }
            }
            answer.add(sections);
        }
        return answer;
    }

    /** The teacher's introduction, the teacher's picture, introduction page and video as addresses of this server. */
    private static Object objectiveIntroduce(Backend.Req r) {
        JsonObject introduce = r.first(r.find("objectiveIntroduces", "teacherId")).deepCopy();
        introduce.add("teacher", Backend.served(introduce.getAsJsonObject("teacher"), "appImg", "cardIntroduce", "video"));
        return introduce;
    }

    /** The law's sections, their video, download and audio files as addresses of this server. */
    private static Object lawVideos(Backend.Req r) {
        JsonObject law = r.first(r.find("lawVideos", "lawId")).deepCopy();
        JsonArray sections = new JsonArray();
        for (JsonElement section : law.getAsJsonArray("videoList")) {
            sections.add(Backend.served(section.getAsJsonObject(), "video", "dlVideo", "audio"));
        }
        law.add("videoList", sections);
        return law;
    }

    /** Stores the signed-in user's comment (a reply names the comment it answers) and answers it. */
    private static Object addComment(Backend.Req r) {
        String userId = r.user();
        String parentId = r.str("commentId");
        JsonObject parent = null;
        if (parentId != null && !parentId.isEmpty()) {
            List<JsonObject> found = byId("freeClassComments", parentId);
            parent = r.first(found);
        }
        JsonObject comment = r.upsert("freeClassComments");
        JsonObject user = r.first(byId("users", userId));
        comment.addProperty("userId", userId);
        comment.add("ncName", user.get("ncName"));
        comment.add("headImage", Backend.served(user, "loadImage").get("loadImage"));
        comment.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        comment.addProperty("praiseNum", 0);
        if (parent != null) {
            comment.add("commentNcName", parent.get("ncName"));
            comment.add("commentContent", parent.get("content"));
        }
        return comment;
    }

    /** The plan entries of the request's month ("yyyy-MM"), or all of them. */
    private static Object uploadPlan(Backend.Req r) {
        String month = r.str("date");
        JsonArray answer = new JsonArray();
        for (JsonElement element : Backend.table("uploadPlans")) {
            if (month == null || element.getAsJsonObject().get("uploadDate").getAsString().startsWith(month + "-")) {
                answer.add(element);
            }
        }
        return answer;
    }

    /** The teachers, objective ones in kgList and subjective ones in zgList. */
    private static Object teachers(Backend.Req r) {
        JsonArray kg = new JsonArray();
        JsonArray zg = new JsonArray();
        for (JsonElement element : Backend.table("freeClassTeachers")) {
            ("2".equals(element.getAsJsonObject().get("courseType").getAsString()) ? zg : kg)
                    .add(Backend.served(element.getAsJsonObject(), "pic"));
        }
        JsonObject answer = new JsonObject();
        answer.add("kgList", kg);
        answer.add("zgList", zg);
        return answer;
    }

    private static Set<Integer> uploadedDays(String classId) {
        Set<Integer> days = new LinkedHashSet<>();
        for (JsonElement element : Backend.table("freeClassVideos")) {
            JsonObject v = element.getAsJsonObject();
            if (v.get("classId").getAsString().equals(classId)) {
                days.add(v.get("day").getAsInt());
            }
        }
        return days;
    }

    private static int count(String table, String field, String value) {
        int n = 0;
        for (JsonElement element : Backend.table(table)) {
            JsonElement v = element.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                n++;
            }
        }
        return n;
    }

    private static List<JsonObject> byId(String table, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Backend.table(table)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject pair(JsonObject record, String id, String name) {
        JsonObject pair = new JsonObject();
        pair.add(id, record.get(id));
        pair.add(name, record.get(name));
        return pair;
    }

    private static JsonArray array(Iterable<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }
}
