/*
 * Binds the views of the course plan year layout to typed final fields over a BLLinearLayout root.
 * These are two left/right pairs, each made of a RelativeLayout, an ImageView and a TextView, plus
 * a nested toolbar binding and four FontTextViews. The inflate overloads inflate without
 * attaching, add the root to the parent only on request, and pass it to bind. bind resolves eleven
 * ids in a fixed order and throws NullPointerException naming the first one that is absent. Only a
 * complete set reaches the private constructor, so every field is non-null after construction.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityCoursePlanYearBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  /**
   * rlLeft and rlRight are bound as containers, apart from their image and text fields, so
   * listeners can go on either the container or the child views.
   */
  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * A nested binding, so the toolbar's own views are reached through topContent rather than as
   * fields here.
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

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Same-typed parameters come in runs, such as the two ImageViews, the two RelativeLayouts and
   * the four FontTextViews, so bind's argument order must follow this list exactly or views land
   * in the wrong fields.
   */
  private ActivityCoursePlanYearBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull LayoutCoursePlanToolbarBinding topContent,
      @NonNull FontTextView tvContinue, @NonNull FontTextView tvCustom,
      @NonNull FontTextView tvDuration, @NonNull FontTextView tvExpect, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.topContent = topContent;
    this.tvContinue = tvContinue;
    this.tvCustom = tvCustom;
    this.tvDuration = tvDuration;
    this.tvExpect = tvExpect;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; passing true for attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_course_plan_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanYearBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is updated before each lookup, so after a break it identifies the missing view.
    missingId: {
      id = R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      // top_content is checked as a plain View before the toolbar binding is built from it.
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

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BLLinearLayout; otherwise a ClassCastException
      // is thrown.
      return new ActivityCoursePlanYearBinding((BLLinearLayout) rootView, imgLeft, imgRight, rlLeft,
          rlRight, topContentBinding, tvContinue, tvCustom, tvDuration, tvExpect, tvLeft, tvRight);
    }
    // getResourceName maps the int id to its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
