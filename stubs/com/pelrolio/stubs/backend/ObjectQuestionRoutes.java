/*
 * Stand-in for the app's backend server (see Backend): the paths of the mine component's 2023
 * objective questions and their reports.
 */
package com.pelrolio.stubs.backend;

final class ObjectQuestionRoutes {

    private ObjectQuestionRoutes() {
    }

    static void register() {
    }
}
