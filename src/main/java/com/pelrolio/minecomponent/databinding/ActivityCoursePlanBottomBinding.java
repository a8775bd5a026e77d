/*
 * Binds the bottom bar of the course plan screen: a ConstraintLayout root holding a check image, a
 * select-all LinearLayout, a TextView and a confirm FontTextView. It can be inflated on its own or
 * bound in place. ActivityCoursePlanBinding.bind hands its bottom_content view to this bind, so
 * the same checks run inside that outer bind.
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

public final class ActivityCoursePlanBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final FontTextView tvConfirm;

  private ActivityCoursePlanBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull LinearLayout llSelectAll, @NonNull TextView tvAll,
      @NonNull FontTextView tvConfirm) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.llSelectAll = llSelectAll;
    this.tvAll = tvAll;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so addView below controls attaching. A parent passed here only sets the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_course_plan_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanBottomBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // Checks run in the order img_check, ll_select_all, tv_all, tv_confirm. If several are
      // absent, only the first one in that order is reported.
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

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // When called from ActivityCoursePlanBinding, rootView is the view found under
      // bottom_content, so that view must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ActivityCoursePlanBottomBinding((ConstraintLayout) rootView, imgCheck, llSelectAll,
          tvAll, tvConfirm);
    }
    // The message carries the full resource name of the ID that was not found; from the outer
    // binding, the exception propagates out of its bind unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
