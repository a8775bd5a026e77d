package com.pelrolio.communitycomponent.widgets.content;

import android.text.method.LinkMovementMethod;

/**
 * Lets a topic span in a post's text be tapped.
 */
public class CommunityClickableMovementMethod extends LinkMovementMethod {

    private static CommunityClickableMovementMethod instance;

    public static CommunityClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new CommunityClickableMovementMethod();
        }
        return instance;
    }
}
