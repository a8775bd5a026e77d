package com.pelrolio.library.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutUtil {

    /**
     * Narrows the indicator to each tab's text and spaces the tabs 10dp apart on both sides.
     * Runs once the tabs added after this call are laid out.
     */
    public static void reflex(final TabLayout tabLayout) {
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
                int margin = DensityUtils.dip2px(tabLayout.getContext(), 10);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                }
            }
        });
    }
}
