/*
 * Stand-in for the app's backend server (see Backend): the paths of the media component's study
 * cards (card details, free mode) and its download list.
 */
package com.pelrolio.stubs.backend;

final class MediaCardRoutes {

    private MediaCardRoutes() {
    }

    static void register() {
    }
}
