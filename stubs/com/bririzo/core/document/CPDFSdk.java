/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: its start-up with a
 * licence. No licence can be verified here, so init never reports success (code 1000): it always
 * answers the callback with a refusal.
 */
package com.bririzo.core.document;

import android.content.Context;

public final class CPDFSdk {

    /** The code init reports when the licence is not accepted. */
    public static final int LICENSE_REFUSED = 1001;

    private CPDFSdk() {
    }

    public interface OnInitCallback {
        void onInit(int code, String msg);
    }

    public static void init(Context context, String license, boolean online, OnInitCallback callback) {
        callback.onInit(LICENSE_REFUSED, "license not verified");
    }
}
