package com.pelrolio.minecomponent.activity

import android.widget.TextView

/**
 * Enables or disables a confirm button of the course plan screens, in the pill that
 * [setTextViewEnable] paints.
 */
fun TextView.setTextViewEnable(enable: Boolean) = setTextViewEnable(this, enable)
