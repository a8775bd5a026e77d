/*
 * Holds typed references to the item_course_plan_head layout, whose root must be a
 * ConstraintLayout, and to four children found by id. Either inflate overload inflates the layout
 * and calls bind. bind checks img_check, ll_select_all, tv_section and tv_select_name in that
 * order and passes them to the private constructor. If any id is absent, it throws a
 * NullPointerException naming that id.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;

public final class ItemCoursePlanHeadBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, and the view every lookup in bind searches.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final FontTextView tvSection;

  @NonNull
  public final TextView tvSelectName;

  private ItemCoursePlanHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull LinearLayout llSelectAll,
      @NonNull FontTextView tvSection, @NonNull TextView tvSelectName) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.llSelectAll = llSelectAll;
    this.tvSection = tvSection;
    this.tvSelectName = tvSelectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which contains all four public views.
    return rootView;
  }

  @NonNull
  public static ItemCoursePlanHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePlanHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, but attaching is left to the next step. That way the
    // method always returns the item's own root, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_course_plan_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePlanHeadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break carries the id of the first view not found out of the
    // labelled block.
    int id;
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = rootView.findViewById(id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_section;
      // The view under tv_section must be a FontTextView, or a subclass of it, or this assignment
      // throws ClassCastException.
      FontTextView tvSection = rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_select_name;
      TextView tvSelectName = rootView.findViewById(id);
      if (tvSelectName == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemCoursePlanHeadBinding((ConstraintLayout) rootView, imgCheck, llSelectAll,
          tvSection, tvSelectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
