/*
 * Stacks a row of equal-width tab labels above a frame. In drawing order the frame holds the
 * content, a full-size mask and one popup per tab. setDropDownMenu builds all of this, and a tap
 * on a tab opens or closes its popup, while a tap on the mask closes it. currentTab records which
 * popup is open, and openMenu, closeMenu and setTabText all read it.
 */
package com.pelrolio.library.widgets.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs over a content view. Tapping a tab drops its popup view over the dimmed
 * content; tapping it again, or the dimmed area, closes it.
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabMenu;
    private final FrameLayout container;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    private View mask;
    /**
     * Index of the open tab, or -1 when none is open.
     */
    private int currentTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenu = new LinearLayout(context);
        addView(tabMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        // Height 0 with weight 1 lets the frame fill the height the tab row leaves, and children
        // added to it later are drawn over earlier ones.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * One tab per title, with popupViews in the same order, above contentView.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // The content is added first and the mask second, so the mask covers the content and the
        // popups, added last, sit above the mask.
        container.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mask = new View(getContext());
        mask.setBackgroundColor(0x88888888);
        mask.setVisibility(GONE);
        mask.setOnClickListener(v -> closeMenu());
        container.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // popupViews must hold at least as many views as tabTexts has titles, since
        // popupViews.get(i) is read for each title.
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(v -> {
                // A tap on the open tab closes it; a tap on any other tab switches straight to
                // that tab's popup.
                if (currentTab == index) {
                    closeMenu();
                } else {
                    openMenu(index);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            tabMenu.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
            View popup = popupViews.get(i);
            popup.setBackgroundColor(Color.WHITE);
            popup.setVisibility(GONE);
            container.addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            popups.add(popup);
        }
    }

    private void openMenu(int index) {
        // Hides every other popup and deselects every other tab, so switching from tab 0 to tab 2
        // needs no close in between.
        for (int i = 0; i < popups.size(); i++) {
            popups.get(i).setVisibility(i == index ? VISIBLE : GONE);
            tabs.get(i).setSelected(i == index);
        }
        mask.setVisibility(VISIBLE);
        currentTab = index;
    }

    /**
     * Sets the text of the tab whose popup is open.
     */
    public void setTabText(String text) {
        // Does nothing while no popup is open.
        if (currentTab != -1) {
            tabs.get(currentTab).setText(text);
        }
    }

    public void closeMenu() {
        // With nothing open this changes nothing, so repeated calls are harmless.
        if (currentTab != -1) {
            popups.get(currentTab).setVisibility(GONE);
            tabs.get(currentTab).setSelected(false);
            mask.setVisibility(GONE);
            currentTab = -1;
        }
    }
}
