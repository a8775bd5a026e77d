/*
 * Binds the mine_course_guide_plan_parent_item layout to typed fields: a LinearLayout root that
 * holds an expand image and two text views. The inflate overloads create the tree and delegate to
 * bind, which checks each required id and throws on the first missing one. The same root is
 * exposed both by getRoot and as llChapterContent.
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
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLTextView;

public final class MineCourseGuidePlanParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final LinearLayout llChapterContent;

  @NonNull
  public final BLTextView tvDayName;

  @NonNull
  public final TextView tvName;

  private MineCourseGuidePlanParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgExpand, @NonNull LinearLayout llChapterContent,
      @NonNull BLTextView tvDayName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.llChapterContent = llChapterContent;
    this.tvDayName = tvDayName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCourseGuidePlanParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCourseGuidePlanParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater returns the item's own root rather than the
    // parent. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.mine_course_guide_plan_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCourseGuidePlanParentItemBinding bind(@NonNull View rootView) {

    int __res_id;
    missingId: {
      __res_id = R.id.img_expand;
      ImageView imgExpand = rootView.findViewById(__res_id);
      if (imgExpand == null) {
        break missingId;
      }

      // Unlike the other fields, this is the root cast to LinearLayout. It sits between the
      // img_expand and tv_day_name lookups without setting __res_id, so it can never be the view
      // reported as missing.
      LinearLayout llChapterContent = (LinearLayout) rootView;

      __res_id = R.id.tv_day_name;
      BLTextView tvDayName = rootView.findViewById(__res_id);
      if (tvDayName == null) {
        break missingId;
      }

      __res_id = R.id.tv_name;
      TextView tvName = rootView.findViewById(__res_id);
      if (tvName == null) {
        break missingId;
      }

      return new MineCourseGuidePlanParentItemBinding((LinearLayout) rootView, imgExpand,
          llChapterContent, tvDayName, tvName);
    }
    // The id is named through the view's resources, so the message shows a resource name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(__res_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
