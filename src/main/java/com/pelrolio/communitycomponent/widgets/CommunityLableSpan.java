package com.pelrolio.communitycomponent.widgets;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * The label picture shown in place of the first characters of a labelled post.
 */
public class CommunityLableSpan extends ImageSpan {

    public CommunityLableSpan(Context context, int resourceId) {
        super(context, resourceId, ImageSpan.ALIGN_BASELINE);
    }
}
