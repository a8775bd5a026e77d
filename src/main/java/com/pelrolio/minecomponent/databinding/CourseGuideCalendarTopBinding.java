/*
 * Binds the course_guide_calendar_top layout: a LinearLayout root with two ImageViews, a
 * CustomCalendar and a FontTextView. Both inflate overloads delegate to bind. bind resolves all
 * four views by id in a fixed order. It either returns a fully populated instance or throws a
 * NullPointerException carrying the name of the first id it could not find.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.widgets.CustomCalendar;
import com.pelrolio.minecomponent.R;

public final class CourseGuideCalendarTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibLast;

  @NonNull
  public final ImageView ibNext;

  @NonNull
  public final CustomCalendar myCalendar;

  @NonNull
  public final FontTextView tvCurrentTime;

  private CourseGuideCalendarTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibLast,
      @NonNull ImageView ibNext, @NonNull CustomCalendar myCalendar,
      @NonNull FontTextView tvCurrentTime) {
    this.rootView = rootView;
    this.ibLast = ibLast;
    this.ibNext = ibNext;
    this.myCalendar = myCalendar;
    this.tvCurrentTime = tvCurrentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseGuideCalendarTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseGuideCalendarTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root; attaching is done by
    // hand below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.course_guide_calendar_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseGuideCalendarTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order ib_last, ib_next, my_calendar, tv_current_time decides which name is reported: if
    // both ib_next and my_calendar are missing, the message names ib_next.
    missingId: {
      id = R.id.ib_last;
      ImageView ibLast = rootView.findViewById(id);
      if (ibLast == null) {
        break missingId;
      }

      id = R.id.ib_next;
      ImageView ibNext = rootView.findViewById(id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.my_calendar;
      // The assignment casts the found view to CustomCalendar; a view of another type with this id
      // raises ClassCastException instead of the missing-view exception.
      CustomCalendar myCalendar = rootView.findViewById(id);
      if (myCalendar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      FontTextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      return new CourseGuideCalendarTopBinding((LinearLayout) rootView, ibLast, ibNext, myCalendar,
          tvCurrentTime);
    }
    // The resource name, not the raw int, goes into the message so the failing view can be
    // identified from a log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
