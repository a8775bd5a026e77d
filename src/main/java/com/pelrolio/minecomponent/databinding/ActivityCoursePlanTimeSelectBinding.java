/*
 * Binds the views of the course plan time-select layout into typed final fields, so callers reach
 * them without doing their own lookups. Both inflate overloads end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind looks up six required ids in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name. Only when all
 * six are found does it call the private constructor. The included toolbar is held as its own
 * binding rather than as a raw View.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityCoursePlanTimeSelectBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutCoursePlanToolbarBinding topContent;

  @NonNull
  public final FontTextView tvContinue;

  @NonNull
  public final FontTextView tvCustom;

  @NonNull
  public final FontTextView tvDuration;

  @NonNull
  public final FontTextView tvExpect;

  private ActivityCoursePlanTimeSelectBinding(@NonNull BLLinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LayoutCoursePlanToolbarBinding topContent,
      @NonNull FontTextView tvContinue, @NonNull FontTextView tvCustom,
      @NonNull FontTextView tvDuration, @NonNull FontTextView tvExpect) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    // topContent is a nested binding over the included toolbar, so its children are reached
    // through that object.
    this.topContent = topContent;
    this.tvContinue = tvContinue;
    this.tvCustom = tvCustom;
    this.tvDuration = tvDuration;
    this.tvExpect = tvExpect;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params, but attaching is left false here
    // and done by hand below.
    View root = inflater.inflate(R.layout.activity_course_plan_time_select, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanTimeSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_content;
      View topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }
      LayoutCoursePlanToolbarBinding topContentBinding = LayoutCoursePlanToolbarBinding.bind(topContent);

      id = R.id.tv_continue;
      FontTextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      FontTextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      FontTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_expect;
      FontTextView tvExpect = rootView.findViewById(id);
      if (tvExpect == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a BLLinearLayout; any other root class throws
      // ClassCastException.
      return new ActivityCoursePlanTimeSelectBinding((BLLinearLayout) rootView, recyclerView,
          topContentBinding, tvContinue, tvCustom, tvDuration, tvExpect);
    }
    // getResourceName turns the int id into its readable package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
