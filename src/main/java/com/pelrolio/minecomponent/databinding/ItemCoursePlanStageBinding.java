/*
 * Holds typed references to the item_course_plan_stage layout, whose BLLinearLayout root is
 * exposed both as rootView and as llContent. Inflating goes through bind, which has only one id to
 * find, tv_name. bind throws if that view is absent.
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

public final class ItemCoursePlanStageBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout llContent;

  @NonNull
  public final TextView tvName;

  private ItemCoursePlanStageBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout llContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    // Holds the root itself, so it is always the same object that getRoot returns.
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePlanStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePlanStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_plan_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePlanStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because the root serves as llContent. The only risk is
      // ClassCastException if the root is not a BLLinearLayout.
      BLLinearLayout llContent = (BLLinearLayout) rootView;

      // tv_name is the single checked id, so it is the only name the exception can carry.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCoursePlanStageBinding((BLLinearLayout) rootView, llContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
