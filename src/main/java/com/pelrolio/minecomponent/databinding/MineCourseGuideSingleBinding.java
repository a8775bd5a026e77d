/*
 * Binds the mine_course_guide_single screen layout: a LinearLayout root that holds a back image,
 * two FontTextView labels, a frame container and a SmartRefreshLayout. inflate creates the tree,
 * attaches it if asked, then calls bind. bind looks up the five children in a fixed order and
 * either returns a holder of final references or throws, naming the first id it could not find. No
 * field aliases the root, so getRoot is the only way to reach it.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MineCourseGuideSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final FontTextView tvCalendar;

  @NonNull
  public final FontTextView tvCourse;

  private MineCourseGuideSingleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frame, @NonNull ImageView imgBack,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull FontTextView tvCalendar,
      @NonNull FontTextView tvCourse) {
    this.rootView = rootView;
    this.frame = frame;
    this.imgBack = imgBack;
    this.smartRefresh = smartRefresh;
    this.tvCalendar = tvCalendar;
    this.tvCourse = tvCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCourseGuideSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container from which to build the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCourseGuideSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_course_guide_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCourseGuideSingleBinding bind(@NonNull View rootView) {

    // Set before every lookup, so that a break leaves it pointing at the view that was not found.
    int __res_id;
    missingId: {
      __res_id = R.id.frame;
      FrameLayout frame = rootView.findViewById(__res_id);
      if (frame == null) {
        break missingId;
      }

      __res_id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(__res_id);
      if (imgBack == null) {
        break missingId;
      }

      __res_id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(__res_id);
      if (smartRefresh == null) {
        break missingId;
      }

      __res_id = R.id.tv_calendar;
      FontTextView tvCalendar = rootView.findViewById(__res_id);
      if (tvCalendar == null) {
        break missingId;
      }

      __res_id = R.id.tv_course;
      FontTextView tvCourse = rootView.findViewById(__res_id);
      if (tvCourse == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout. A root of another type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new MineCourseGuideSingleBinding((LinearLayout) rootView, frame, imgBack,
          smartRefresh, tvCalendar, tvCourse);
    }
    String missingId = rootView.getResources().getResourceName(__res_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
