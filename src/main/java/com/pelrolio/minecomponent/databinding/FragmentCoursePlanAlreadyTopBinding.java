/*
 * Holds typed references to the views of the fragment_course_plan_already_top layout, whose root
 * must be a LinearLayout. Both inflate overloads build the layout and pass its root to bind. bind
 * finds four children by id and hands them, with the root, to the private constructor, so every
 * instance holds all of them. If the layout lacks any of those ids, bind throws rather than return
 * a partly filled object.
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

public final class FragmentCoursePlanAlreadyTopBinding implements ViewBinding {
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

  private FragmentCoursePlanAlreadyTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ibLast, @NonNull ImageView ibNext, @NonNull CustomCalendar myCalendar,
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
  public static FragmentCoursePlanAlreadyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursePlanAlreadyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params, and the
    // inflated root comes back instead of the parent. Attaching is then done by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_plan_already_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursePlanAlreadyTopBinding bind(@NonNull View rootView) {
    // Every lookup first stores its id, so after a break out of the labelled block, id names the
    // first missing view in lookup order.
    int id;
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
      CustomCalendar myCalendar = rootView.findViewById(id);
      if (myCalendar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      FontTextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new FragmentCoursePlanAlreadyTopBinding((LinearLayout) rootView, ibLast, ibNext,
          myCalendar, tvCurrentTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
