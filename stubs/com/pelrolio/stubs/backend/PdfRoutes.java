/*
 * Stand-in for the app's backend server (see Backend): the paths of the PDF reader (app/pdf).
 */
package com.pelrolio.stubs.backend;

final class PdfRoutes {

    private PdfRoutes() {
    }

    static void register() {
    }
}
