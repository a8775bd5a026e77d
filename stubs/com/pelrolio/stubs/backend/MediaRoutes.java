/*
 * Stand-in for the app's backend server (see Backend): the paths of the media component (mediacomponent).
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.get;
import static com.pelrolio.stubs.backend.Backend.list;
import static com.pelrolio.stubs.backend.Backend.login;
import static com.pelrolio.stubs.backend.Backend.route;
import static com.pelrolio.stubs.backend.Backend.save;

final class MediaRoutes {

    private MediaRoutes() {
    }

    static void register() {
        // ---- a teacher's objective free classes (MediaObjectiveQuestionActivity and its pages) ----
        route("api/other/freeclass/anon/object/tab/list", get("objectiveIntroduces", "teacherId"));
        route("api/other/freeclass/anon/object/list", list("objectiveClasses", "teacherId", "year"));
        // ---- the course player (HdfsPlayerActivity): a law's sections and their comments ----
        route("api/other/freeclassvideo/anon/law/video/list", get("lawVideos", "lawId"));
        route("api/other/freeclasscomment/anon/get/comments", list("freeClassComments", "videoId"));
        route("api/other/freeclasscomment/add/comment", login(save("freeClassComments")));
    }
}
