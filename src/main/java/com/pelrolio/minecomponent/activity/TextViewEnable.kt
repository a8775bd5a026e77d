package com.pelrolio.minecomponent.activity

import android.widget.TextView

/**
 * Enables or disables a confirm button of the course plan screens; a disabled one is greyed out.
 */
fun TextView.setTextViewEnable(enable: Boolean) {
    isEnabled = enable
    alpha = if (enable) 1f else 0.5f
}
