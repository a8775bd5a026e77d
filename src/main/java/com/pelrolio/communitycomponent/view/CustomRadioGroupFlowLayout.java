package com.pelrolio.communitycomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import com.pelrolio.library.widgets.MultiLineRadioGroup;

/**
 * A radio group whose radio buttons, written in the layout, wrap onto as many lines as they need:
 * tapping one checks it and unchecks the others.
 */
public class CustomRadioGroupFlowLayout extends MultiLineRadioGroup {

    public CustomRadioGroupFlowLayout(Context context) {
        super(context);
    }

    public CustomRadioGroupFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemChecked(indexOfChild(v));
            }
        });
    }

    /**
     * The id of the checked radio button, or View.NO_ID when none is checked.
     */
    public int getCheckedRadioButtonId() {
        for (int i = 0; i < getChildCount(); i++) {
            if (((RadioButton) getChildAt(i)).isChecked()) {
                return getChildAt(i).getId();
            }
        }
        return View.NO_ID;
    }
}
