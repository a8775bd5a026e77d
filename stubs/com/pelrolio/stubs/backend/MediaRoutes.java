/*
 * Stand-in for the app's backend server (see Backend): the paths of the media component (mediacomponent).
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.get;
import static com.pelrolio.stubs.backend.Backend.list;
import static com.pelrolio.stubs.backend.Backend.route;

final class MediaRoutes {

    private MediaRoutes() {
    }

    static void register() {
        // ---- a teacher's objective free classes (MediaObjectiveQuestionActivity and its pages) ----
        route("api/other/freeclass/anon/object/tab/list", get("objectiveIntroduces", "teacherId"));
        route("api/other/freeclass/anon/object/list", list("objectiveClasses", "teacherId", "year"));
    }
}
