/*
 * Holds typed references to the views of the mine_activity_course_detail_guide layout, so callers
 * reach them through fields instead of repeated lookups. Either inflate overload inflates that
 * layout and hands the root to bind. bind looks up 37 required child ids under that root in a
 * fixed order and passes the results, with the root, to the private constructor. If any id is not
 * found, bind stops at that id and throws a NullPointerException naming it, so a returned instance
 * has no null fields. The root must be a LinearLayout, and getRoot returns it for placing in the
 * view hierarchy.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances are created
 * only inside bind because the constructor is private.
 */
public final class MineActivityCourseDetailGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given root to LinearLayout, so a
   * layout whose root has another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once in the constructor from a view that bind has
   * already found, so callers can use it without null checks.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppBarLayout learnAppbar;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llHour;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final BLLinearLayout llNotice;

  @NonNull
  public final BLConstraintLayout llPlanContent;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final FontTextView tabAll;

  @NonNull
  public final FontTextView tabPlan;

  @NonNull
  public final BLLinearLayout topContent;

  @NonNull
  public final FontTextView tvAlready;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCls;

  @NonNull
  public final FontTextView tvGuide;

  @NonNull
  public final TextView tvHourFlag;

  @NonNull
  public final FontTextView tvLeft;

  @NonNull
  public final BLTextView tvMyPlan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPlanDay;

  @NonNull
  public final TextView tvPlanDayName;

  @NonNull
  public final TextView tvPlanHour;

  @NonNull
  public final TextView tvPlanItem;

  @NonNull
  public final FontTextView tvPlanName;

  @NonNull
  public final FontTextView tvPlanSet;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvProgressAlready;

  @NonNull
  public final TextView tvProgressAlreadyName;

  @NonNull
  public final BLTextView tvProgressNotice;

  @NonNull
  public final FontTextView tvRed;

  @NonNull
  public final TextView tvStudyTime;

  /**
   * Typed as plain View, so bind accepts whatever widget class carries the view id; callers must
   * cast it themselves if they need a subtype.
   */
  @NonNull
  public final View view;

  @NonNull
  public final XViewPager viewPager;

  /**
   * Only stores its arguments; the parameter order matches the call at the end of bind, so adding
   * or removing a view means changing the fields, this list and that call together.
   */
  private MineActivityCourseDetailGuideBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline, @NonNull AppBarLayout learnAppbar, @NonNull LinearLayout llDay,
      @NonNull LinearLayout llHour, @NonNull LinearLayout llItem,
      @NonNull BLLinearLayout llNotice, @NonNull BLConstraintLayout llPlanContent,
      @NonNull LinearLayout llTab, @NonNull ProgressBar progressBar, @NonNull SeekBar seek,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull FontTextView tabAll,
      @NonNull FontTextView tabPlan, @NonNull BLLinearLayout topContent,
      @NonNull FontTextView tvAlready, @NonNull TextView tvCalendar, @NonNull TextView tvCls,
      @NonNull FontTextView tvGuide, @NonNull TextView tvHourFlag, @NonNull FontTextView tvLeft,
      @NonNull BLTextView tvMyPlan, @NonNull TextView tvName, @NonNull TextView tvNotice,
      @NonNull TextView tvPlanDay, @NonNull TextView tvPlanDayName, @NonNull TextView tvPlanHour,
      @NonNull TextView tvPlanItem, @NonNull FontTextView tvPlanName,
      @NonNull FontTextView tvPlanSet, @NonNull TextView tvPlanTime,
      @NonNull TextView tvProgressAlready, @NonNull TextView tvProgressAlreadyName,
      @NonNull BLTextView tvProgressNotice, @NonNull FontTextView tvRed,
      @NonNull TextView tvStudyTime, @NonNull View view, @NonNull XViewPager viewPager) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.learnAppbar = learnAppbar;
    this.llDay = llDay;
    this.llHour = llHour;
    this.llItem = llItem;
    this.llNotice = llNotice;
    this.llPlanContent = llPlanContent;
    this.llTab = llTab;
    this.progressBar = progressBar;
    this.seek = seek;
    this.smartRefresh = smartRefresh;
    this.tabAll = tabAll;
    this.tabPlan = tabPlan;
    this.topContent = topContent;
    this.tvAlready = tvAlready;
    this.tvCalendar = tvCalendar;
    this.tvCls = tvCls;
    this.tvGuide = tvGuide;
    this.tvHourFlag = tvHourFlag;
    this.tvLeft = tvLeft;
    this.tvMyPlan = tvMyPlan;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvPlanDay = tvPlanDay;
    this.tvPlanDayName = tvPlanDayName;
    this.tvPlanHour = tvPlanHour;
    this.tvPlanItem = tvPlanItem;
    this.tvPlanName = tvPlanName;
    this.tvPlanSet = tvPlanSet;
    this.tvPlanTime = tvPlanTime;
    this.tvProgressAlready = tvProgressAlready;
    this.tvProgressAlreadyName = tvProgressAlreadyName;
    this.tvProgressNotice = tvProgressNotice;
    this.tvRed = tvRed;
    this.tvStudyTime = tvStudyTime;
    this.view = view;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, or that inflate produced; when
   * attachToParent was false, the caller must add this view to the hierarchy itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout parameters declared on the XML root
   * are not applied and the returned root is detached.
   */
  @NonNull
  public static MineActivityCourseDetailGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityCourseDetailGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so LayoutInflater still uses
    // parent to build the root's layout parameters but returns the inflated view rather than the
    // parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.mine_activity_course_detail_guide, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id with findViewById on rootView, which also matches rootView itself,
   * in the same order as the fields; id holds the id currently being tried.
   */
  @NonNull
  public static MineActivityCourseDetailGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for every failed lookup; only success on all of them
    // reaches the return inside it, and any break falls through to the exception below.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.learn_appbar;
      AppBarLayout learnAppbar = rootView.findViewById(id);
      if (learnAppbar == null) {
        break missingId;
      }

      // Example: if guideline and learn_appbar are found but ll_day is not, this check breaks with
      // id still equal to R.id.ll_day, and the thrown message ends in id/ll_day.
      id = R.id.ll_day;
      LinearLayout llDay = rootView.findViewById(id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_hour;
      LinearLayout llHour = rootView.findViewById(id);
      if (llHour == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      BLLinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_plan_content;
      BLConstraintLayout llPlanContent = rootView.findViewById(id);
      if (llPlanContent == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tab_all;
      FontTextView tabAll = rootView.findViewById(id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_plan;
      FontTextView tabPlan = rootView.findViewById(id);
      if (tabPlan == null) {
        break missingId;
      }

      id = R.id.top_content;
      BLLinearLayout topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.tv_already;
      FontTextView tvAlready = rootView.findViewById(id);
      if (tvAlready == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = rootView.findViewById(id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_cls;
      TextView tvCls = rootView.findViewById(id);
      if (tvCls == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      FontTextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_hour_flag;
      TextView tvHourFlag = rootView.findViewById(id);
      if (tvHourFlag == null) {
        break missingId;
      }

      id = R.id.tv_left;
      FontTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_my_plan;
      BLTextView tvMyPlan = rootView.findViewById(id);
      if (tvMyPlan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_plan_day;
      TextView tvPlanDay = rootView.findViewById(id);
      if (tvPlanDay == null) {
        break missingId;
      }

      id = R.id.tv_plan_day_name;
      TextView tvPlanDayName = rootView.findViewById(id);
      if (tvPlanDayName == null) {
        break missingId;
      }

      id = R.id.tv_plan_hour;
      TextView tvPlanHour = rootView.findViewById(id);
      if (tvPlanHour == null) {
        break missingId;
      }

      id = R.id.tv_plan_item;
      TextView tvPlanItem = rootView.findViewById(id);
      if (tvPlanItem == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      FontTextView tvPlanName = rootView.findViewById(id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_plan_set;
      FontTextView tvPlanSet = rootView.findViewById(id);
      if (tvPlanSet == null) {
        break missingId;
      }

      id = R.id.tv_plan_time;
      TextView tvPlanTime = rootView.findViewById(id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_progress_already;
      TextView tvProgressAlready = rootView.findViewById(id);
      if (tvProgressAlready == null) {
        break missingId;
      }

      id = R.id.tv_progress_already_name;
      TextView tvProgressAlreadyName = rootView.findViewById(id);
      if (tvProgressAlreadyName == null) {
        break missingId;
      }

      id = R.id.tv_progress_notice;
      BLTextView tvProgressNotice = rootView.findViewById(id);
      if (tvProgressNotice == null) {
        break missingId;
      }

      id = R.id.tv_red;
      FontTextView tvRed = rootView.findViewById(id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_study_time;
      TextView tvStudyTime = rootView.findViewById(id);
      if (tvStudyTime == null) {
        break missingId;
      }

      // Found as a plain View, so this check fails only when no view carries the id, not when its
      // class differs from what callers expect.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      XViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all 37 lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout, and the arguments must stay in the constructor's parameter order.
      return new MineActivityCourseDetailGuideBinding((LinearLayout) rootView, guideline,
          learnAppbar, llDay, llHour, llItem, llNotice, llPlanContent, llTab, progressBar, seek,
          smartRefresh, tabAll, tabPlan, topContent, tvAlready, tvCalendar, tvCls, tvGuide,
          tvHourFlag, tvLeft, tvMyPlan, tvName, tvNotice, tvPlanDay, tvPlanDayName, tvPlanHour,
          tvPlanItem, tvPlanName, tvPlanSet, tvPlanTime, tvProgressAlready, tvProgressAlreadyName,
          tvProgressNotice, tvRed, tvStudyTime, view, viewPager);
    }
    // Turns the last id tried into its full resource name, in package:id/entry form, so the
    // message names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
