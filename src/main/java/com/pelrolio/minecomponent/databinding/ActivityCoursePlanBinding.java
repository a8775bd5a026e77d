/*
 * Binds the course plan screen: a BLLinearLayout root with an ImageView, a RecyclerView, a
 * FontTextView and two included sections. inflate builds the tree and delegates to bind. bind
 * finds each child in a fixed order. For the bottom and top sections, it passes the found view to
 * ActivityCoursePlanBottomBinding.bind and LayoutCoursePlanToolbarBinding.bind, so callers reach
 * those children through bottomContent and topContent instead of raw views.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityCoursePlanBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ActivityCoursePlanBottomBinding bottomContent;

  @NonNull
  public final ImageView imgGuoer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutCoursePlanToolbarBinding topContent;

  @NonNull
  public final FontTextView tvPlan;

  private ActivityCoursePlanBinding(@NonNull BLLinearLayout rootView,
      @NonNull ActivityCoursePlanBottomBinding bottomContent, @NonNull ImageView imgGuoer,
      @NonNull RecyclerView recyclerView, @NonNull LayoutCoursePlanToolbarBinding topContent,
      @NonNull FontTextView tvPlan) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.imgGuoer = imgGuoer;
    this.recyclerView = recyclerView;
    this.topContent = topContent;
    this.tvPlan = tvPlan;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a given parent only supplies LayoutParams; addView below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.activity_course_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.bottom_content;
      View bottomContent = rootView.findViewById(id);
      if (bottomContent == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If a child is missing inside the bottom
      // section, that bind throws with the child's ID, and img_guoer onward is never searched. The
      // found view must also be a ConstraintLayout for that bind's cast.
      ActivityCoursePlanBottomBinding bindingBottomContent = ActivityCoursePlanBottomBinding.bind(bottomContent);

      id = R.id.img_guoer;
      ImageView imgGuoer = rootView.findViewById(id);
      if (imgGuoer == null) {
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
      // topContent stores whatever LayoutCoursePlanToolbarBinding.bind returns for this view, not
      // the view itself.
      LayoutCoursePlanToolbarBinding bindingTopContent = LayoutCoursePlanToolbarBinding.bind(topContent);

      id = R.id.tv_plan;
      FontTextView tvPlan = rootView.findViewById(id);
      if (tvPlan == null) {
        break missingId;
      }

      // Casts the root to BLLinearLayout and passes the two nested bindings where the section
      // views were found.
      return new ActivityCoursePlanBinding((BLLinearLayout) rootView, bindingBottomContent,
          imgGuoer, recyclerView, bindingTopContent, tvPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
