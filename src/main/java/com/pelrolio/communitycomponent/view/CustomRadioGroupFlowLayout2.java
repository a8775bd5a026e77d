package com.pelrolio.communitycomponent.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The smart paper's radio group (tk_fragment_intelligence_group): the same wrapping radio group
 * as CustomRadioGroupFlowLayout.
 */
public class CustomRadioGroupFlowLayout2 extends CustomRadioGroupFlowLayout {

    public CustomRadioGroupFlowLayout2(Context context) {
        super(context);
    }

    public CustomRadioGroupFlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
