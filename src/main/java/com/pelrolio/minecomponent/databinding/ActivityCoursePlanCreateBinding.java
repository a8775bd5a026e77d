/*
 * Binds the plan-creation screen: a BLLinearLayout root holding dividers, several LinearLayout
 * rows, TextViews, FontTextViews, a BLTextView and an included toolbar section. inflate builds the
 * tree and always ends in bind. bind checks every ID in one fixed sequence. For top_content, it
 * hands the found view to LayoutCoursePlanToolbarBinding.bind and keeps that result. The
 * constructor only copies its arguments into the public final fields, and getRoot returns the view
 * passed to bind.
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

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ActivityCoursePlanCreateBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * line1 and line2 are typed as plain View, so any view class under those IDs is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llHour;

  @NonNull
  public final BLLinearLayout llIntro;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Holds the toolbar's nested binding; ActivityCoursePlanBinding uses the same top_content ID and
   * binding type.
   */
  @NonNull
  public final LayoutCoursePlanToolbarBinding topContent;

  @NonNull
  public final FontTextView tvCreate;

  @NonNull
  public final TextView tvDayFlag;

  @NonNull
  public final TextView tvHourName;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPlanDay;

  @NonNull
  public final TextView tvPlanHour;

  @NonNull
  public final TextView tvPlanItem;

  @NonNull
  public final FontTextView tvPlanName;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final BLTextView tvRed;

  @NonNull
  public final TextView tvStudyTime;

  private ActivityCoursePlanCreateBinding(@NonNull BLLinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout llDay, @NonNull LinearLayout llHour,
      @NonNull BLLinearLayout llIntro, @NonNull LinearLayout llItem,
      @NonNull LayoutCoursePlanToolbarBinding topContent, @NonNull FontTextView tvCreate,
      @NonNull TextView tvDayFlag, @NonNull TextView tvHourName, @NonNull TextView tvIntro,
      @NonNull TextView tvPlanDay, @NonNull TextView tvPlanHour, @NonNull TextView tvPlanItem,
      @NonNull FontTextView tvPlanName, @NonNull TextView tvPlanTime, @NonNull BLTextView tvRed,
      @NonNull TextView tvStudyTime) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.llDay = llDay;
    this.llHour = llHour;
    this.llIntro = llIntro;
    this.llItem = llItem;
    this.topContent = topContent;
    this.tvCreate = tvCreate;
    this.tvDayFlag = tvDayFlag;
    this.tvHourName = tvHourName;
    this.tvIntro = tvIntro;
    this.tvPlanDay = tvPlanDay;
    this.tvPlanHour = tvPlanHour;
    this.tvPlanItem = tvPlanItem;
    this.tvPlanName = tvPlanName;
    this.tvPlanTime = tvPlanTime;
    this.tvRed = tvRed;
    this.tvStudyTime = tvStudyTime;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no parent LayoutParams and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that addView below decides attachment. A parent passed in only
    // resolves LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_plan_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanCreateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // IDs are checked in alphabetical order, from line1 to tv_study_time. Only the first missing
      // ID in that order is reported, and later IDs are never searched.
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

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

      id = R.id.ll_intro;
      // ll_intro must be a BLLinearLayout, while the other ll_ rows only need to be LinearLayout.
      // A view of another class makes this assignment throw ClassCastException.
      BLLinearLayout llIntro = rootView.findViewById(id);
      if (llIntro == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.top_content;
      View topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }
      // The toolbar's nested bind runs in the middle of the sequence, so tv_create and later views
      // are looked up only after it returns.
      LayoutCoursePlanToolbarBinding bindingTopContent = LayoutCoursePlanToolbarBinding.bind(topContent);

      id = R.id.tv_create;
      // tv_create and tv_plan_name must be FontTextView, unlike the plain TextView rows. A
      // mismatch throws ClassCastException at the assignment, not the missing-view exception.
      FontTextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_day_flag;
      TextView tvDayFlag = rootView.findViewById(id);
      if (tvDayFlag == null) {
        break missingId;
      }

      id = R.id.tv_hour_name;
      TextView tvHourName = rootView.findViewById(id);
      if (tvHourName == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_plan_day;
      TextView tvPlanDay = rootView.findViewById(id);
      if (tvPlanDay == null) {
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

      id = R.id.tv_plan_time;
      TextView tvPlanTime = rootView.findViewById(id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_red;
      // tv_red is the only BLTextView here, so its view in the layout must be of that class.
      BLTextView tvRed = rootView.findViewById(id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_study_time;
      TextView tvStudyTime = rootView.findViewById(id);
      if (tvStudyTime == null) {
        break missingId;
      }

      // Casts the root to BLLinearLayout and passes bindingTopContent, not the raw top_content
      // view. The argument order must match the constructor's parameter list exactly, because most
      // neighbouring parameters share the TextView type and a swap would still compile.
      return new ActivityCoursePlanCreateBinding((BLLinearLayout) rootView, line1, line2, llDay,
          llHour, llIntro, llItem, bindingTopContent, tvCreate, tvDayFlag, tvHourName, tvIntro,
          tvPlanDay, tvPlanHour, tvPlanItem, tvPlanName, tvPlanTime, tvRed, tvStudyTime);
    }
    // Reached only by a break. id names the failed lookup, e.g. tv_red if every earlier ID in the
    // sequence was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
