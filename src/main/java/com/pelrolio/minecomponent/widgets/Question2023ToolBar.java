package com.pelrolio.minecomponent.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.minecomponent.R;

/**
 * The title bar of the 2023 objective-question screen: back, title, time spent, and the menu of
 * answer card, collect (or delete in the error book), font size and settings. Clicks on the menu
 * go to the listener set with {@link #setOnClickListener}. The page style ("1" day, "2" night,
 * "3" eye care) is kept in the preference "theme_style", which the answer report reads too; the
 * text size (1 or 2) the screen asks for is kept here.
 */
public class Question2023ToolBar extends Toolbar {

    /** What a screen may do on the bar's buttons. */
    public interface ClickListener {
        /** Answers whether the back press was handled; by default it was not. */
        default boolean onBack(View view) {
            return false;
        }

        void questionCard(View view);

        Boolean collect(View v);

        void changeTheme(String type);

        void changeTextSize(int type);
    }

    /** Called when the delete button is clicked. */
    public interface OnDeleteClick {
        void onClick(View view);
    }

    private final TextView title;
    private final TextView time;
    private final View menus;
    private final TextView card;
    private final TextView collect;
    private final TextView delete;
    private final TextView fontSize;
    private final TextView set;
    private static final String THEME_STYLE = "theme_style";
    private int themeTextSize = 1;

    public Question2023ToolBar(Context context) {
        this(context, null);
    }

    public Question2023ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View content = LayoutInflater.from(context).inflate(R.layout.mine_layout_question_2023_toolbar, this, false);
        addView(content, new Toolbar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = content.findViewById(R.id.question_title);
        time = content.findViewById(R.id.question_time);
        menus = content.findViewById(R.id.question_menus);
        card = content.findViewById(R.id.question_card);
        collect = content.findViewById(R.id.option_collect);
        delete = content.findViewById(R.id.option_delete);
        fontSize = content.findViewById(R.id.option_font_size);
        set = content.findViewById(R.id.question_set);
        // Back goes through the screen's own back-key handling.
        content.findViewById(R.id.question_back).setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                long now = SystemClock.uptimeMillis();
                activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
            }
        });
        setThemePageStyle(getThemePageStyle());
    }

    /** The listener gets the clicks of the card, settings, collect and font-size buttons. */
    @Override
    public void setOnClickListener(OnClickListener l) {
        card.setOnClickListener(l);
        set.setOnClickListener(l);
        collect.setOnClickListener(l);
        fontSize.setOnClickListener(l == null ? null : v -> {
            l.onClick(v);
            // The screen picks the other size from the one kept here.
            themeTextSize = themeTextSize == 1 ? 2 : 1;
        });
    }

    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        delete.setOnClickListener(onDeleteClick == null ? null : onDeleteClick::onClick);
    }

    /** Only the title given through {@link #setTitleText} shows; the window title is left out. */
    @Override
    public void setTitle(CharSequence title) {
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setTimeText(String text) {
        time.setText(text);
    }

    public void setCollect(boolean collected) {
        collect.setSelected(collected);
        collect.setText(collected ? "已收藏" : "收藏");
    }

    public void showAllMenu() {
        menus.setVisibility(VISIBLE);
    }

    public void hideAllMenu() {
        menus.setVisibility(GONE);
    }

    public void showCardAndCollect() {
        card.setVisibility(VISIBLE);
        collect.setVisibility(VISIBLE);
        delete.setVisibility(GONE);
    }

    public void showCardAndDelete() {
        card.setVisibility(VISIBLE);
        collect.setVisibility(GONE);
        delete.setVisibility(VISIBLE);
    }

    public void showCard() {
        card.setVisibility(VISIBLE);
    }

    public void hideCard() {
        card.setVisibility(GONE);
    }

    public void hideCollect() {
        collect.setVisibility(GONE);
    }

    public String getThemePageStyle() {
        return SharePreferencesUtil.getPreferences(THEME_STYLE, "1", getContext());
    }

    /** Keeps the style and colours the bar for it. */
    public void setThemePageStyle(String themePageStyle) {
        SharePreferencesUtil.putPreferences(THEME_STYLE, themePageStyle, getContext());
        int background;
        int text;
        if ("2".equals(themePageStyle)) {
            background = Color.parseColor("#171A20");
            text = Color.parseColor("#D2E1F3");
        } else if ("3".equals(themePageStyle)) {
            background = Color.parseColor("#C7E5CC");
            text = Color.parseColor("#333333");
        } else {
            background = Color.WHITE;
            text = Color.parseColor("#333333");
        }
        setBackgroundColor(background);
        title.setTextColor(text);
    }

    public int getThemeTextSize() {
        return themeTextSize;
    }
}
