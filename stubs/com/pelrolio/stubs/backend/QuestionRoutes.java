/*
 * Stand-in for the app's backend server (see Backend): the paths of the question bank screens of judicial: diagnosis, evaluation, cards, learning packages, teachers.
 */
package com.pelrolio.stubs.backend;

final class QuestionRoutes {

    private QuestionRoutes() {
    }

    static void register() {
    }
}
