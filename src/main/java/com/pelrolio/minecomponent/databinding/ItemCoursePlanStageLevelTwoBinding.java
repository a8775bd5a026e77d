/*
 * Wraps one inflated layout that holds an ImageView and a TextView, and gives typed, non-null
 * handles to both. Both inflate overloads pass the new view tree to bind. bind looks up each child
 * by id and either builds the immutable holder or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;

public final class ItemCoursePlanStageLevelTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final TextView tvName;

    private ItemCoursePlanStageLevelTwoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgCheck, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCoursePlanStageLevelTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given a container's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoursePlanStageLevelTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout parameters.
        // Attaching happens in the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_course_plan_stage_level_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoursePlanStageLevelTwoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id before its lookup, so a break leaves id on the view that was not
        // found. For example, if tv_name is absent but img_check is present, id is R.id.tv_name
        // when control reaches the throw.
        missingId: {
            id = R.id.img_check;
            ImageView imgCheck = rootView.findViewById(id);
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, otherwise this cast throws
            // ClassCastException after both lookups succeed.
            return new ItemCoursePlanStageLevelTwoBinding((LinearLayout) rootView, imgCheck,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
