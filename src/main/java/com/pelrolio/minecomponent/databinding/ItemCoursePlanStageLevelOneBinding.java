/*
 * Holds typed references to the item_course_plan_stage_level_one layout, whose ConstraintLayout
 * root is also exposed as llContent. Inflation hands the root to bind. bind looks up img_check,
 * img_status and tv_name by id, in that order, and reuses the root for llContent. The first id not
 * found is reported in a NullPointerException, and nothing is built.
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

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;

public final class ItemCoursePlanStageLevelOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final FontTextView tvName;

  private ItemCoursePlanStageLevelOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull ImageView imgStatus,
      @NonNull ConstraintLayout llContent, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgStatus = imgStatus;
    // The same view as rootView, taken from the root in bind rather than looked up.
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePlanStageLevelOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePlanStageLevelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params apply, but the returned view stays the item root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_plan_stage_level_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePlanStageLevelOneBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names whichever of the three ids failed
    // first.
    int id;
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      // Reusing the root needs no id, so id keeps img_status here until tv_name replaces it.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      FontTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. Otherwise the root is
      // passed both as rootView and as llContent.
      return new ItemCoursePlanStageLevelOneBinding((ConstraintLayout) rootView, imgCheck,
          imgStatus, llContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
