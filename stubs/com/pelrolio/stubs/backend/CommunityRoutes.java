/*
 * Stand-in for the app's backend server (see Backend): the paths of the community component (communitycomponent) and the cloze questions.
 */
package com.pelrolio.stubs.backend;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register() {
    }
}
