/*
 * Stand-in for the app's backend server (see Backend): the paths of the mine component: course plans and guides, self-study, reports, objective questions, error book.
 */
package com.pelrolio.stubs.backend;

final class CoursePlanRoutes {

    private CoursePlanRoutes() {
    }

    static void register() {
    }
}
