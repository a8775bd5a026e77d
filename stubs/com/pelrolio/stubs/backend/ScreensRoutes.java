/*
 * Stand-in for the app's backend server (see Backend): the paths of the the other judicial screens: experiences, information, sign-in records, study camps, products, live list.
 */
package com.pelrolio.stubs.backend;

final class ScreensRoutes {

    private ScreensRoutes() {
    }

    static void register() {
    }
}
