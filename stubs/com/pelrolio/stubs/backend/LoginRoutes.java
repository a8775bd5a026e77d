/*
 * Stand-in for the app's backend server (see Backend): the paths of the login component (logincomponent, LoginOtherActivity).
 */
package com.pelrolio.stubs.backend;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register() {
    }
}
