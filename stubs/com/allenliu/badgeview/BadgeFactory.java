/*
 * Stand-in for the badge library (com.allenliu.badgeview), which no registry serves: makes a
 * BadgeView.
 */
package com.allenliu.badgeview;

import android.content.Context;

public class BadgeFactory {

    private BadgeFactory() {
    }

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
