/*
 * Binds empty_course_plan_today, a LinearLayout holding two FontTextViews. bind looks up
 * tv_continue and then tv_thanks and returns an instance only when both exist. Either inflate
 * overload ends in that same check.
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

public final class EmptyCoursePlanTodayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvContinue;

  @NonNull
  public final FontTextView tvThanks;

  private EmptyCoursePlanTodayBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView tvContinue, @NonNull FontTextView tvThanks) {
    this.rootView = rootView;
    this.tvContinue = tvContinue;
    this.tvThanks = tvThanks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCoursePlanTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCoursePlanTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root; a true attachToParent then relies on parent
    // being non-null for addView.
    View root = inflater.inflate(R.layout.empty_course_plan_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCoursePlanTodayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With two lookups, id after a break is R.id.tv_continue if the first view is missing,
    // otherwise R.id.tv_thanks.
    missingId: {
      id = R.id.tv_continue;
      FontTextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_thanks;
      FontTextView tvThanks = rootView.findViewById(id);
      if (tvThanks == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EmptyCoursePlanTodayBinding((LinearLayout) rootView, tvContinue, tvThanks);
    }
    // The resource name of the failed id is what the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
