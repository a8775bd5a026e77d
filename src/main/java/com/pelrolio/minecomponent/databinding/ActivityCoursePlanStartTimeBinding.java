/*
 * Gives typed access to the views of the activity_course_plan_start_time layout. The inflate
 * overloads create the view tree and call bind, which finds eight required views, wraps
 * top_content in a LayoutCoursePlanToolbarBinding, and passes the results to the private
 * constructor. A binding is returned only when every view is present and the root is a
 * BLLinearLayout. It uses the same top_content, tv_continue, tv_custom, tv_duration and tv_expect
 * IDs as the range binding in this package, and adds three NumberWheelView fields.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityCoursePlanStartTimeBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Nested binding for the top_content subtree, built with LayoutCoursePlanToolbarBinding.bind
   * during bind.
   */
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

  /**
   * bind only looks the three NumberWheelView views up; it sets no ranges or values on them.
   */
  @NonNull
  public final NumberWheelView wheelDay;

  @NonNull
  public final NumberWheelView wheelMonth;

  @NonNull
  public final NumberWheelView wheelYear;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityCoursePlanStartTimeBinding(@NonNull BLLinearLayout rootView,
      @NonNull LayoutCoursePlanToolbarBinding topContent, @NonNull FontTextView tvContinue,
      @NonNull FontTextView tvCustom, @NonNull FontTextView tvDuration,
      @NonNull FontTextView tvExpect, @NonNull NumberWheelView wheelDay,
      @NonNull NumberWheelView wheelMonth, @NonNull NumberWheelView wheelYear) {
    this.rootView = rootView;
    this.topContent = topContent;
    this.tvContinue = tvContinue;
    this.tvCustom = tvCustom;
    this.tvDuration = tvDuration;
    this.tvExpect = tvExpect;
    this.wheelDay = wheelDay;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root is not attached and gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityCoursePlanStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanStartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout's own root is returned; attaching is done
    // below only when asked.
    View root = inflater.inflate(R.layout.activity_course_plan_start_time, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanStartTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id on the missing view. For
    // example, if wheel_month is absent, every lookup through wheel_day succeeds, id becomes
    // R.id.wheel_month, and the exception names wheel_month.
    missingId: {
      id = R.id.top_content;
      View topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }
      // The toolbar's nested bind runs before any other lookup, so a failure inside it surfaces
      // first.
      LayoutCoursePlanToolbarBinding binding_topContent = LayoutCoursePlanToolbarBinding.bind(topContent);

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

      id = R.id.wheel_day;
      NumberWheelView wheelDay = rootView.findViewById(id);
      if (wheelDay == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      NumberWheelView wheelMonth = rootView.findViewById(id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      NumberWheelView wheelYear = rootView.findViewById(id);
      if (wheelYear == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root of another type throws
      // ClassCastException.
      return new ActivityCoursePlanStartTimeBinding((BLLinearLayout) rootView, binding_topContent,
          tvContinue, tvCustom, tvDuration, tvExpect, wheelDay, wheelMonth, wheelYear);
    }
    // Turns the stored numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
