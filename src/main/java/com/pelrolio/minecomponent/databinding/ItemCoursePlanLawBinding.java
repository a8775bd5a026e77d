/*
 * Holds typed references to the item_course_plan_law layout, whose root is a ConstraintLayout.
 * That root is exposed both as rootView and as llContent. The inflate overloads inflate the layout
 * and call bind, which looks up img_check and tv_name by id. If either is missing, bind throws.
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

public final class ItemCoursePlanLawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final FontTextView tvName;

  private ItemCoursePlanLawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull ConstraintLayout llContent,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    // The same object as rootView, set from the root in bind rather than found by id.
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePlanLawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePlanLawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root comes back instead of the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_course_plan_law, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePlanLawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      // This cast sits between the two lookups but leaves id unchanged, so a later failure still
      // names tv_name.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      FontTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Passing the root twice is what makes llContent and getRoot return the same view.
      return new ItemCoursePlanLawBinding((ConstraintLayout) rootView, imgCheck, llContent, tvName);
    }
    // Only img_check or tv_name can reach here, and the name of whichever failed first goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
