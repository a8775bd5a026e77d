package com.pelrolio.minecomponent.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrolio.minecomponent.widgets.Question2023ToolBar;

/**
 * The settings pop-up of the 2023 objective-question screen: picks the page style (day, night,
 * eye care), kept in the toolbar and applied to the screen.
 */
public class QuestionSetDialogHelp {

    private static final String[] STYLES = {"1", "2", "3"};
    private static final String[] NAMES = {"日间", "夜间", "护眼"};

    private QuestionSetDialogHelp() {
    }

    /** The settings pop-up under the toolbar. */
    public static void showPopupWindow(Activity activity, Question2023ToolBar toolBar) {
        themeSettingPop(activity, toolBar, toolBar == null ? "1" : toolBar.getThemePageStyle());
    }

    /**
     * The page-style pop-up; the given style is shown as the chosen one. The window is dimmed
     * while it is open and restored when it closes.
     */
    public static void themeSettingPop(Activity activity, Question2023ToolBar toolBar, String style) {
        if (toolBar == null) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < STYLES.length; i++) {
            final String type = STYLES[i];
            TextView item = new TextView(activity);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 32, 0, 32);
            item.setTextColor(type.equals(style) ? Color.parseColor("#378BF4") : Color.parseColor("#333333"));
            item.setOnClickListener(v -> {
                toolBar.setThemePageStyle(type);
                if (activity instanceof MineObjectQuestion2023Activity) {
                    ((MineObjectQuestion2023Activity) activity).changeTheme(type);
                }
                popupWindow.dismiss();
            });
            content.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> backgroundAlpha(activity, 1.0f));
        backgroundAlpha(activity, 0.5f);
        popupWindow.showAsDropDown(toolBar);
    }

    /** Dims (below 1) or restores (1) the window behind a pop-up. */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
