/*
 * Gives typed access to the views of the activity_course_plan_range layout. The inflate overloads
 * create the view tree and delegate to bind, which finds eleven required views, wraps the
 * top_content subtree in a LayoutCoursePlanToolbarBinding, and passes the results to the private
 * constructor. A binding is returned only when every view is present and the root is a
 * BLLinearLayout, so its public fields are never null. Unlike the law and stage bindings in this
 * package, it binds no bottom_content subtree.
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

public final class ActivityCoursePlanRangeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * Nested binding for the top_content subtree, created by LayoutCoursePlanToolbarBinding.bind
   * inside bind.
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
   * Plain TextView rather than FontTextView; the assignment in bind casts the found view to
   * TextView, so a view of an unrelated type there throws ClassCastException.
   */
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityCoursePlanRangeBinding(@NonNull BLLinearLayout rootView,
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

  /**
   * With no parent the root is neither attached nor given layout parameters from a container.
   */
  @NonNull
  public static ActivityCoursePlanRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout's root; attaching, if
    // asked for, happens below.
    View root = inflater.inflate(R.layout.activity_course_plan_range, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanRangeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view. For
    // example, if rl_right is absent, img_left, img_right and rl_left are found, id becomes
    // R.id.rl_right, the lookup returns null, and the message names rl_right.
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

      id = R.id.top_content;
      View topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }
      // Binding the toolbar here means a failure inside that subtree surfaces before tv_continue
      // and the later IDs are checked.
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

      // The root is cast only after all lookups pass; a root of another type throws
      // ClassCastException.
      return new ActivityCoursePlanRangeBinding((BLLinearLayout) rootView, imgLeft, imgRight,
          rlLeft, rlRight, binding_topContent, tvContinue, tvCustom, tvDuration, tvExpect, tvLeft,
          tvRight);
    }
    // Converts the stored numeric ID into its package:type/entry resource name so the message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
