/*
 * Stand-in for the badge library (com.allenliu.badgeview), which no registry serves: a small
 * coloured count drawn over the view it is bound to (the view is wrapped in a FrameLayout that
 * takes its place). Shapes: 1 a rounded rectangle, any other an oval.
 */
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends FrameLayout {

    private final TextView text;

    private int badgeWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int badgeHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int marginLeft;
    private int marginTop;
    private int badgeColor = Color.RED;
    private int shape;
    private int badgeGravity = Gravity.TOP | Gravity.END;

    public BadgeView(Context context) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateBackground();
    }

    public BadgeView setTextColor(int color) {
        text.setTextColor(color);
        return this;
    }

    /** Size in dp. */
    public BadgeView setWidthAndHeight(int width, int height) {
        badgeWidth = dp(width);
        badgeHeight = dp(height);
        return this;
    }

    public BadgeView setBadgeBackground(int color) {
        badgeColor = color;
        updateBackground();
        return this;
    }

    /** Size in sp. */
    public BadgeView setTextSize(int size) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** Margins in dp from the bound view's edges. */
    public BadgeView setSpace(int left, int top) {
        marginLeft = dp(left);
        marginTop = dp(top);
        return this;
    }

    public BadgeView setShape(int shape) {
        this.shape = shape;
        updateBackground();
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        applyLayout();
        return this;
    }

    public BadgeView setBadgeCount(int count) {
        text.setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
        return this;
    }

    public BadgeView setBadgeCount(String count) {
        text.setText(count);
        setVisibility(VISIBLE);
        return this;
    }

    /** Shows the badge over target: target and badge share a FrameLayout in target's place. */
    public BadgeView bind(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof BadgeFrame) {
            parent.addView(this);
        } else if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            BadgeFrame frame = new BadgeFrame(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(this);
            parent.addView(frame, index, params);
        }
        applyLayout();
        return this;
    }

    private void applyLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, badgeGravity);
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        setLayoutParams(params);
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape == 1 ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
        if (shape == 1) {
            drawable.setCornerRadius(dp(4));
        }
        drawable.setColor(badgeColor);
        setBackground(drawable);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The text shown, e.g. "20" or "99+". */
    public CharSequence getBadgeCount() {
        return text.getText();
    }

    /** The frame a bound view is wrapped in. */
    private static class BadgeFrame extends FrameLayout {
        BadgeFrame(Context context) {
            super(context);
        }
    }
}
