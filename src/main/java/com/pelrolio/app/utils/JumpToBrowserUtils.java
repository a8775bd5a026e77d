/*
 * Hands a URL to whichever app handles ACTION_VIEW, normally the browser.
 */
package com.pelrolio.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links in the phone's browser.
 */
public class JumpToBrowserUtils {

    public static void Jump(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the application, start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
