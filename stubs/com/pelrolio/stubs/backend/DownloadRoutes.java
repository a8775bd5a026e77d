/*
 * Stand-in for the app's backend server (see Backend): the paths of the download component (downloadcomponent).
 */
package com.pelrolio.stubs.backend;

final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void register() {
    }
}
