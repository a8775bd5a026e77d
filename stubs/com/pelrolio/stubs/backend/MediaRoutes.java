/*
 * Stand-in for the app's backend server (see Backend): the paths of the media component (mediacomponent).
 */
package com.pelrolio.stubs.backend;

final class MediaRoutes {

    private MediaRoutes() {
    }

    static void register() {
    }
}
