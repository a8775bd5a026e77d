/*
 * Inflates tk_view_question_bar into itself and keeps its back image and timer view. Callers
 * attach their own handling to the back image through getIqbBack and can remove the timer with
 * hideTimer.
 */
package com.pelrolio.communitycomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrolio.communitycomponent.R;

/**
 * Title bar of a question page: a back button and a timer.
 */
public class QuestionBarView extends LinearLayout {

    private final ImageView iqbBack;
    private final View timer;

    public QuestionBarView(Context context) {
        this(context, null);
    }

    public QuestionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this bar, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.tk_view_question_bar, this, true);
        iqbBack = (ImageView) findViewById(R.id.iqb_back);
        timer = findViewById(R.id.iqb_timer);
    }

    public ImageView getIqbBack() {
        return iqbBack;
    }

    public void hideTimer() {
        // GONE also frees the timer's space in the bar.
        timer.setVisibility(GONE);
    }
}
