/*
 * Gives typed access to the views of the activity_course_plan_stage layout. Each inflate overload
 * builds the view tree and calls bind, which looks up eleven required views, wraps bottom_content
 * and top_content in their own binding classes, and hands the results to the private constructor.
 * A binding exists only if every lookup succeeds and the root is a BLLinearLayout, so no public
 * field of a returned binding is null. It uses the same bottom_content, top_content,
 * cons_no_stage, img_guoer, img_guoer_no and recyclerView IDs as the law binding in this package.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityCoursePlanStageBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * A nested binding, not a view: bind builds it from the bottom_content subtree with
   * ActivityCoursePlanBottomBinding.bind.
   */
  @NonNull
  public final ActivityCoursePlanBottomBinding bottomContent;

  @NonNull
  public final ConstraintLayout consNoStage;

  @NonNull
  public final ConstraintLayout consStage;

  @NonNull
  public final ImageView imgGuoer;

  @NonNull
  public final ImageView imgGuoerNo;

  @NonNull
  public final ImageView imgStage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the top_content subtree, built with LayoutCoursePlanToolbarBinding.bind.
   */
  @NonNull
  public final LayoutCoursePlanToolbarBinding topContent;

  @NonNull
  public final FontTextView tvPlan;

  @NonNull
  public final FontTextView tvPlanNo;

  @NonNull
  public final FontTextView tvStageName;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private ActivityCoursePlanStageBinding(@NonNull BLLinearLayout rootView,
      @NonNull ActivityCoursePlanBottomBinding bottomContent,
      @NonNull ConstraintLayout consNoStage, @NonNull ConstraintLayout consStage,
      @NonNull ImageView imgGuoer, @NonNull ImageView imgGuoerNo, @NonNull ImageView imgStage,
      @NonNull RecyclerView recyclerView, @NonNull LayoutCoursePlanToolbarBinding topContent,
      @NonNull FontTextView tvPlan, @NonNull FontTextView tvPlanNo,
      @NonNull FontTextView tvStageName) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.consNoStage = consNoStage;
    this.consStage = consStage;
    this.imgGuoer = imgGuoer;
    this.imgGuoerNo = imgGuoerNo;
    this.imgStage = imgStage;
    this.recyclerView = recyclerView;
    this.topContent = topContent;
    this.tvPlan = tvPlan;
    this.tvPlanNo = tvPlanNo;
    this.tvStageName = tvStageName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and takes no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityCoursePlanStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root; a given parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.activity_course_plan_stage, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanStageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of the block, id
    // still names the missing view. For example, if cons_stage is absent, bottom_content and
    // cons_no_stage are found, id becomes R.id.cons_stage, the lookup returns null, and the
    // exception names cons_stage.
    missingId: {
      id = R.id.bottom_content;
      View bottomContent = rootView.findViewById(id);
      if (bottomContent == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside bottom_content
      // surfaces first.
      ActivityCoursePlanBottomBinding binding_bottomContent = ActivityCoursePlanBottomBinding.bind(bottomContent);

      id = R.id.cons_no_stage;
      ConstraintLayout consNoStage = rootView.findViewById(id);
      if (consNoStage == null) {
        break missingId;
      }

      id = R.id.cons_stage;
      ConstraintLayout consStage = rootView.findViewById(id);
      if (consStage == null) {
        break missingId;
      }

      id = R.id.img_guoer;
      ImageView imgGuoer = rootView.findViewById(id);
      if (imgGuoer == null) {
        break missingId;
      }

      id = R.id.img_guoer_no;
      ImageView imgGuoerNo = rootView.findViewById(id);
      if (imgGuoerNo == null) {
        break missingId;
      }

      id = R.id.img_stage;
      ImageView imgStage = rootView.findViewById(id);
      if (imgStage == null) {
        break missingId;
      }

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
      // Same ordering for the toolbar: its nested bind runs before tv_plan and the later views are
      // checked.
      LayoutCoursePlanToolbarBinding binding_topContent = LayoutCoursePlanToolbarBinding.bind(topContent);

      id = R.id.tv_plan;
      FontTextView tvPlan = rootView.findViewById(id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_plan_no;
      FontTextView tvPlanNo = rootView.findViewById(id);
      if (tvPlanNo == null) {
        break missingId;
      }

      id = R.id.tv_stage_name;
      FontTextView tvStageName = rootView.findViewById(id);
      if (tvStageName == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds; a root that is not a BLLinearLayout
      // throws ClassCastException here.
      return new ActivityCoursePlanStageBinding((BLLinearLayout) rootView, binding_bottomContent,
          consNoStage, consStage, imgGuoer, imgGuoerNo, imgStage, recyclerView, binding_topContent,
          tvPlan, tvPlanNo, tvStageName);
    }
    // getResourceName gives the full package:type/entry name of the stored ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
