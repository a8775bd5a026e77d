/*
 * Holds typed references to the views of the activity_course_plan_law layout, so callers reach
 * them without their own findViewById calls. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up twelve required views under the root, wraps the bottom_content
 * and top_content subtrees in their own binding classes, and passes the results to the private
 * constructor. A binding is returned only when every lookup succeeds and the root is a
 * BLLinearLayout, so no public field of a returned binding is null.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityCoursePlanLawBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed to this
   * BLLinearLayout.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * A nested binding rather than a view: bind wraps the bottom_content subtree with
   * ActivityCoursePlanBottomBinding.bind, so that layout's children are reached through this
   * object.
   */
  @NonNull
  public final ActivityCoursePlanBottomBinding bottomContent;

  @NonNull
  public final ConstraintLayout consLaw;

  @NonNull
  public final ConstraintLayout consNoStage;

  @NonNull
  public final ImageView imgGuoer;

  @NonNull
  public final ImageView imgGuoerNo;

  @NonNull
  public final LinearLayout llPlan;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Also a nested binding, built from the top_content subtree with
   * LayoutCoursePlanToolbarBinding.bind.
   */
  @NonNull
  public final LayoutCoursePlanToolbarBinding topContent;

  @NonNull
  public final FontTextView tvLaw;

  @NonNull
  public final FontTextView tvLawNo;

  @NonNull
  public final FontTextView tvPlan;

  @NonNull
  public final FontTextView tvStage;

  /**
   * Private, so bind is the only way to get an instance, and every argument it passes has already
   * been checked for null.
   */
  private ActivityCoursePlanLawBinding(@NonNull BLLinearLayout rootView,
      @NonNull ActivityCoursePlanBottomBinding bottomContent, @NonNull ConstraintLayout consLaw,
      @NonNull ConstraintLayout consNoStage, @NonNull ImageView imgGuoer,
      @NonNull ImageView imgGuoerNo, @NonNull LinearLayout llPlan,
      @NonNull RecyclerView recyclerView, @NonNull LayoutCoursePlanToolbarBinding topContent,
      @NonNull FontTextView tvLaw, @NonNull FontTextView tvLawNo, @NonNull FontTextView tvPlan,
      @NonNull FontTextView tvStage) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.consLaw = consLaw;
    this.consNoStage = consNoStage;
    this.imgGuoer = imgGuoer;
    this.imgGuoerNo = imgGuoerNo;
    this.llPlan = llPlan;
    this.recyclerView = recyclerView;
    this.topContent = topContent;
    this.tvLaw = tvLaw;
    this.tvLawNo = tvLawNo;
    this.tvPlan = tvPlan;
    this.tvStage = tvStage;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityCoursePlanLawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanLawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that inflate returns the layout's own root rather than the
    // parent; a given parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_course_plan_law, parent, false);
    // When attachToParent is true the parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanLawBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id holds the
    // ID being looked up, so after a break it names the missing view. For example, if cons_law is
    // absent, bottom_content is found and bound first, id becomes R.id.cons_law, the lookup
    // returns null, and the exception names cons_law.
    missingId: {
      id = R.id.bottom_content;
      View bottomContent = rootView.findViewById(id);
      if (bottomContent == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining lookups, so any failure inside it surfaces
      // before later IDs are checked.
      ActivityCoursePlanBottomBinding binding_bottomContent = ActivityCoursePlanBottomBinding.bind(bottomContent);

      id = R.id.cons_law;
      ConstraintLayout consLaw = rootView.findViewById(id);
      if (consLaw == null) {
        break missingId;
      }

      id = R.id.cons_no_stage;
      ConstraintLayout consNoStage = rootView.findViewById(id);
      if (consNoStage == null) {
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

      id = R.id.ll_plan;
      LinearLayout llPlan = rootView.findViewById(id);
      if (llPlan == null) {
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
      LayoutCoursePlanToolbarBinding binding_topContent = LayoutCoursePlanToolbarBinding.bind(topContent);

      id = R.id.tv_law;
      FontTextView tvLaw = rootView.findViewById(id);
      if (tvLaw == null) {
        break missingId;
      }

      id = R.id.tv_law_no;
      FontTextView tvLawNo = rootView.findViewById(id);
      if (tvLawNo == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      FontTextView tvPlan = rootView.findViewById(id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      FontTextView tvStage = rootView.findViewById(id);
      if (tvStage == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a BLLinearLayout throws
      // ClassCastException at this point.
      return new ActivityCoursePlanLawBinding((BLLinearLayout) rootView, binding_bottomContent,
          consLaw, consNoStage, imgGuoer, imgGuoerNo, llPlan, recyclerView, binding_topContent,
          tvLaw, tvLawNo, tvPlan, tvStage);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
