/*
 * Binds the four required views of the time-set list item layout (a View named line and three
 * TextViews) to typed fields over a ConstraintLayout root. Either inflate overload inflates the
 * layout, optionally attaches it to a parent, and calls bind. bind looks the views up in
 * declaration order and throws NullPointerException naming the first one missing.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;

public final class ActivityCoursePlanTimeSetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDuration;

  /**
   * The three TextView parameters sit next to each other, so bind must pass tvDate, tvDelete and
   * tvDuration in exactly this order; a swap would compile but misbind.
   */
  private ActivityCoursePlanTimeSetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull TextView tvDate, @NonNull TextView tvDelete,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.line = line;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanTimeSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanTimeSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; when attachToParent is true, the root is added
    // manually and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_course_plan_time_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanTimeSetItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup records its id first, so the exception names the exact view that was not found.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCoursePlanTimeSetItemBinding((ConstraintLayout) rootView, line, tvDate,
          tvDelete, tvDuration);
    }
    // getResourceName converts the numeric id into package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
