/*
 * Binds the views of the mine_course_guide_plan_middle_item layout to typed fields, so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind checks each required child id in a fixed order and then builds the holder; it
 * also works on a tree inflated elsewhere. The root doubles as consContent, so getRoot and that
 * field return the same view.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class MineCourseGuidePlanMiddleItemBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout consContent;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvStageName;

  @NonNull
  public final BLTextView tvStreak;

  @NonNull
  public final TextView tvStudyInfo;

  private MineCourseGuidePlanMiddleItemBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout consContent, @NonNull LinearLayout llDay,
      @NonNull TextView tvDay, @NonNull TextView tvDetailName, @NonNull TextView tvStageName,
      @NonNull BLTextView tvStreak, @NonNull TextView tvStudyInfo) {
    this.rootView = rootView;
    this.consContent = consContent;
    this.llDay = llDay;
    this.tvDay = tvDay;
    this.tvDetailName = tvDetailName;
    this.tvStageName = tvStageName;
    this.tvStreak = tvStreak;
    this.tvStudyInfo = tvStudyInfo;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCourseGuidePlanMiddleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCourseGuidePlanMiddleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by hand
    // below, so calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.mine_course_guide_plan_middle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCourseGuidePlanMiddleItemBinding bind(@NonNull View rootView) {

    // After a break this still holds the id that was being looked up, which is the first missing
    // one in lookup order.
    int __res_id;
    missingId: {
      // The root is cast rather than searched for, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      BLConstraintLayout consContent = (BLConstraintLayout) rootView;

      __res_id = R.id.ll_day;
      LinearLayout llDay = rootView.findViewById(__res_id);
      if (llDay == null) {
        break missingId;
      }

      __res_id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(__res_id);
      if (tvDay == null) {
        break missingId;
      }

      __res_id = R.id.tv_detail_name;
      TextView tvDetailName = rootView.findViewById(__res_id);
      if (tvDetailName == null) {
        break missingId;
      }

      __res_id = R.id.tv_stage_name;
      TextView tvStageName = rootView.findViewById(__res_id);
      if (tvStageName == null) {
        break missingId;
      }

      __res_id = R.id.tv_streak;
      BLTextView tvStreak = rootView.findViewById(__res_id);
      if (tvStreak == null) {
        break missingId;
      }

      __res_id = R.id.tv_study_info;
      TextView tvStudyInfo = rootView.findViewById(__res_id);
      if (tvStudyInfo == null) {
        break missingId;
      }

      return new MineCourseGuidePlanMiddleItemBinding((BLConstraintLayout) rootView, consContent,
          llDay, tvDay, tvDetailName, tvStageName, tvStreak, tvStudyInfo);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // NullPointerException names the absent view; for example, a layout that lacks tv_day reports
    // that id.
    String missingId = rootView.getResources().getResourceName(__res_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
