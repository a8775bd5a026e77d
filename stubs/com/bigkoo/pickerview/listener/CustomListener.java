/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the hook
 * that lets a caller bind its own picker layout.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called once with the caller's inflated layout, before the picker is shown. */
    void customLayout(View v);
}
