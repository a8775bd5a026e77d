/*
 * Binds the seventeen required views of the course plan time-set layout, including a nested
 * toolbar binding, to typed final fields over a BLLinearLayout root. Both inflate overloads
 * inflate the layout without attaching it, attach it by hand if asked, and then call bind. bind
 * checks the ids one by one in the order the fields are declared and stops at the first one
 * missing. It reports that missing id through the NullPointerException message, so a layout with
 * several missing views only names the first. The private constructor is reached only after every
 * lookup has succeeded.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityCoursePlanTimeSetBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * line and lineFestival are looked up as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineFestival;

  /**
   * The five LinearLayout fields are held as containers, apart from the TextView fields whose
   * names match them, so listeners and visibility can be set on either one.
   */
  @NonNull
  public final LinearLayout llFestival;

  @NonNull
  public final LinearLayout llMonthSet;

  @NonNull
  public final LinearLayout llOtherFestival;

  @NonNull
  public final LinearLayout llWeekday;

  @NonNull
  public final LinearLayout llWeekend;

  @NonNull
  public final LayoutCoursePlanToolbarBinding topContent;

  /**
   * tvAddFlag and the last four label fields are plain TextView, while tvContinue, tvCustom and
   * tvDuration are FontTextView; each lookup takes the type its local variable declares.
   */
  @NonNull
  public final TextView tvAddFlag;

  @NonNull
  public final FontTextView tvContinue;

  @NonNull
  public final FontTextView tvCustom;

  @NonNull
  public final FontTextView tvDuration;

  @NonNull
  public final TextView tvFestival;

  @NonNull
  public final TextView tvOtherFestival;

  @NonNull
  public final TextView tvWeekday;

  @NonNull
  public final TextView tvWeekend;

  /**
   * Several parameters share a type, such as five LinearLayouts in a row and four trailing
   * TextViews. The argument order in bind must therefore match this list exactly: a swap would
   * still compile but would put the wrong view in a field.
   */
  private ActivityCoursePlanTimeSetBinding(@NonNull BLLinearLayout rootView,
      @NonNull Guideline guideline, @NonNull View line, @NonNull View lineFestival,
      @NonNull LinearLayout llFestival, @NonNull LinearLayout llMonthSet,
      @NonNull LinearLayout llOtherFestival, @NonNull LinearLayout llWeekday,
      @NonNull LinearLayout llWeekend, @NonNull LayoutCoursePlanToolbarBinding topContent,
      @NonNull TextView tvAddFlag, @NonNull FontTextView tvContinue, @NonNull FontTextView tvCustom,
      @NonNull FontTextView tvDuration, @NonNull TextView tvFestival,
      @NonNull TextView tvOtherFestival, @NonNull TextView tvWeekday, @NonNull TextView tvWeekend) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.line = line;
    this.lineFestival = lineFestival;
    this.llFestival = llFestival;
    this.llMonthSet = llMonthSet;
    this.llOtherFestival = llOtherFestival;
    this.llWeekday = llWeekday;
    this.llWeekend = llWeekend;
    this.topContent = topContent;
    this.tvAddFlag = tvAddFlag;
    this.tvContinue = tvContinue;
    this.tvCustom = tvCustom;
    this.tvDuration = tvDuration;
    this.tvFestival = tvFestival;
    this.tvOtherFestival = tvOtherFestival;
    this.tvWeekday = tvWeekday;
    this.tvWeekend = tvWeekend;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_plan_time_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanTimeSetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is set before each lookup, so on a break it holds the id of the first view that could not
    // be found.
    missingId: {
      id = R.id.guideline;
      // findViewById infers its return type from the variable, so a view of another class at this
      // id throws ClassCastException here rather than taking the break.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_festival;
      View lineFestival = rootView.findViewById(id);
      if (lineFestival == null) {
        break missingId;
      }

      id = R.id.ll_festival;
      LinearLayout llFestival = rootView.findViewById(id);
      if (llFestival == null) {
        break missingId;
      }

      id = R.id.ll_month_set;
      LinearLayout llMonthSet = rootView.findViewById(id);
      if (llMonthSet == null) {
        break missingId;
      }

      id = R.id.ll_other_festival;
      LinearLayout llOtherFestival = rootView.findViewById(id);
      if (llOtherFestival == null) {
        break missingId;
      }

      id = R.id.ll_weekday;
      LinearLayout llWeekday = rootView.findViewById(id);
      if (llWeekday == null) {
        break missingId;
      }

      id = R.id.ll_weekend;
      LinearLayout llWeekend = rootView.findViewById(id);
      if (llWeekend == null) {
        break missingId;
      }

      // top_content is first checked as a plain View and is handed to the toolbar binding only
      // once it has been found.
      id = R.id.top_content;
      View topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }
      LayoutCoursePlanToolbarBinding topContentBinding = LayoutCoursePlanToolbarBinding.bind(topContent);

      id = R.id.tv_add_flag;
      TextView tvAddFlag = rootView.findViewById(id);
      if (tvAddFlag == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      FontTextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      FontTextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      FontTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView tvFestival = rootView.findViewById(id);
      if (tvFestival == null) {
        break missingId;
      }

      id = R.id.tv_other_festival;
      TextView tvOtherFestival = rootView.findViewById(id);
      if (tvOtherFestival == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = rootView.findViewById(id);
      if (tvWeekday == null) {
        break missingId;
      }

      id = R.id.tv_weekend;
      TextView tvWeekend = rootView.findViewById(id);
      if (tvWeekend == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BLLinearLayout; any other root class throws
      // ClassCastException.
      return new ActivityCoursePlanTimeSetBinding((BLLinearLayout) rootView, guideline, line,
          lineFestival, llFestival, llMonthSet, llOtherFestival, llWeekday, llWeekend,
          topContentBinding, tvAddFlag, tvContinue, tvCustom, tvDuration, tvFestival,
          tvOtherFestival, tvWeekday, tvWeekend);
    }
    // getResourceName yields the package:type/name form of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
