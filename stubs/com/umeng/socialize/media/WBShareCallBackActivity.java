/*
 * Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: the screen
 * that Weibo answers a share to. No share through Weibo is ever under way here, so there is no
 * answer to read: the screen closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
