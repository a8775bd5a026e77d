/*
 * Gives typed handles to an ImageView and a BLTextView in a layout rooted at a ConstraintLayout.
 * Both inflate overloads pass the new tree to bind. bind looks up the two ids in turn and either
 * builds the holder or throws a NullPointerException naming the first id not found.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLTextView;

public final class LayoutCoursePlanToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final BLTextView tvRightTop;

    private LayoutCoursePlanToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgBack, @NonNull BLTextView tvRightTop) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.tvRightTop = tvRightTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCoursePlanToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given a container's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCoursePlanToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches only through the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_course_plan_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCoursePlanToolbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id currently being searched, so a break leaves it on the missing
        // one. Without img_back the message names img_back, even if tv_right_top is also absent.
        missingId: {
            id = R.id.img_back;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.tv_right_top;
            BLTextView tvRightTop = rootView.findViewById(id);
            if (tvRightTop == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after both
            // lookups succeed.
            return new LayoutCoursePlanToolbarBinding((ConstraintLayout) rootView, imgBack,
                    tvRightTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
