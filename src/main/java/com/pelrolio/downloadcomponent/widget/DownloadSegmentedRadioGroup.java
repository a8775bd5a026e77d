/*
 * Radio group subclass for the download component that adds only a constructor taking a context.
 */
package com.pelrolio.downloadcomponent.widget;

import android.content.Context;
import android.widget.RadioGroup;

public class DownloadSegmentedRadioGroup extends RadioGroup {

    public DownloadSegmentedRadioGroup(Context context) {
        super(context);
    }
}
