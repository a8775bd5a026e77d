/*
 * Holds a typed handle to the single FontTextView in a layout whose root is a LinearLayout. Both
 * inflate overloads end in bind, which finds the label by id and either returns the holder or
 * throws a NullPointerException naming the missing id.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;

public final class ItemCoursePlanTodayHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView tvName;

    private ItemCoursePlanTodayHeadBinding(@NonNull LinearLayout rootView,
            @NonNull FontTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCoursePlanTodayHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoursePlanTodayHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. Attachment, when asked for, is done by
        // the following addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_course_plan_today_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoursePlanTodayHeadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.tv_name;
            FontTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // A root of any other type than LinearLayout throws ClassCastException here rather
            // than the missing-id error.
            return new ItemCoursePlanTodayHeadBinding((LinearLayout) rootView, tvName);
        }
        // getResourceName turns the numeric id into its full resource name, so the message ends in
        // the form package:id/tv_name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
