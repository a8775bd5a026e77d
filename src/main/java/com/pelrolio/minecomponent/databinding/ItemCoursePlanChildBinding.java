/*
 * Holds typed references to the item_course_plan_child layout, whose root is a BLLinearLayout.
 * Both inflate overloads end in bind, which finds one child, tv_name. bind also exposes the root a
 * second time as llContent, so rootView and llContent are the same object.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class ItemCoursePlanChildBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout llContent;

  @NonNull
  public final TextView tvName;

  private ItemCoursePlanChildBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout llContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    // llContent and rootView point to one view, so a change made through either field shows in the
    // other.
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePlanChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePlanChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_plan_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePlanChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is used as llContent, so no lookup or id check happens here, and it cannot
      // be the cause of a missing-view error.
      BLLinearLayout llContent = (BLLinearLayout) rootView;

      // tv_name is the only id that is looked up, so it is the only name the exception below can
      // report.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a BLLinearLayout.
      return new ItemCoursePlanChildBinding((BLLinearLayout) rootView, llContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
