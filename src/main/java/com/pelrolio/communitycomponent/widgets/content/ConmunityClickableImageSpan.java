/*
 * Image span for inline drawables in which each subclass supplies a click handler; the constructor
 * only forwards the drawable and vertical alignment to ImageSpan.
 */
package com.pelrolio.communitycomponent.widgets.content;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class ConmunityClickableImageSpan extends ImageSpan {
    public ConmunityClickableImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public abstract void onClick(View v);
}
