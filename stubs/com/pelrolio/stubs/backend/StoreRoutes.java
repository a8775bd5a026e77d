/*
 * Stand-in for the app's backend server (see Backend): the paths of the store component (storecomponent, library/pay).
 */
package com.pelrolio.stubs.backend;

final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register() {
    }
}
