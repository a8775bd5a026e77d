/*
 * Binds the six views of the course_detail_self_law_card_item layout, rooted at a
 * BLConstraintLayout, to typed final fields. Either inflate overload builds the hierarchy and
 * hands the root to bind. bind looks up tv_card_name, tv_num, tv_points, tv_study, tv_time and
 * tv_title in that order and returns a binding only if all six exist.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class CourseDetailSelfLawCardItemBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvCardName;

  /**
   * The tv_num id is resolved only within this item's hierarchy, so the same id used in other
   * layouts does not collide with it.
   */
  @NonNull
  public final BLTextView tvNum;

  @NonNull
  public final BLTextView tvPoints;

  @NonNull
  public final FontTextView tvStudy;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FontTextView tvTitle;

  private CourseDetailSelfLawCardItemBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView tvCardName, @NonNull BLTextView tvNum, @NonNull BLTextView tvPoints,
      @NonNull FontTextView tvStudy, @NonNull TextView tvTime, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvCardName = tvCardName;
    this.tvNum = tvNum;
    this.tvPoints = tvPoints;
    this.tvStudy = tvStudy;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSelfLawCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSelfLawCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only as a params source and attaching through addView afterwards means parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.course_detail_self_law_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSelfLawCardItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so leaving the block early reports the first missing
    // view; the block only completes by returning.
    missingId: {
      id = R.id.tv_card_name;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      BLTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_points;
      BLTextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_study;
      FontTextView tvStudy = rootView.findViewById(id);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is given a view of another type.
      return new CourseDetailSelfLawCardItemBinding((BLConstraintLayout) rootView, tvCardName, tvNum,
          tvPoints, tvStudy, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
