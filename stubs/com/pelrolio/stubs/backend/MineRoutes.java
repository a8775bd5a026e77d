/*
 * Stand-in for the app's backend server (see Backend): the paths of the mine component: personal pages, settings, orders, refunds, addresses, prizes, packages.
 */
package com.pelrolio.stubs.backend;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register() {
    }
}
