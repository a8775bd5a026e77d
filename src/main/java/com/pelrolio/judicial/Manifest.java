/*
 * Holds the name of one custom push-message permission as a string constant.
 */
package com.pelrolio.judicial;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.houdafs.app.permission.JPUSH_MESSAGE";
    }
}
