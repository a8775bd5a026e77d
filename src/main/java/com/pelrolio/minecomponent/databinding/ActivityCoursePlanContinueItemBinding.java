/*
 * Binds an item layout with a ConstraintLayout root holding a divider view, two BLTextViews and a
 * TextView. inflate and bind follow the same route as the other bindings here. bind checks the
 * four children in order and stores them in final fields next to the root.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLTextView;

public final class ActivityCoursePlanContinueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under the line ID is accepted without a type check.
   */
  @NonNull
  public final View line;

  @NonNull
  public final BLTextView tvCurrent;

  @NonNull
  public final BLTextView tvModify;

  @NonNull
  public final TextView tvTime;

  private ActivityCoursePlanContinueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull BLTextView tvCurrent, @NonNull BLTextView tvModify,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.line = line;
    this.tvCurrent = tvCurrent;
    this.tvModify = tvModify;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanContinueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanContinueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call. With a parent, the root still gets that parent's
    // LayoutParams, which matters when the caller attaches it later.
    View root = inflater.inflate(R.layout.activity_course_plan_continue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanContinueItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_current;
      // The assignment casts findViewById's result. If the view under tv_current is not a
      // BLTextView, ClassCastException is thrown rather than the missing-view exception.
      BLTextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      BLTextView tvModify = rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the children are passed in the same order as the
      // constructor's parameters.
      return new ActivityCoursePlanContinueItemBinding((ConstraintLayout) rootView, line, tvCurrent,
          tvModify, tvTime);
    }
    // id holds the last ID tried, which is the one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
