/*
 * Holds typed references to the fragment_course_plan_today_guide layout, whose RelativeLayout root
 * is kept with seven children found under it by id. The inflate overloads create the view tree and
 * delegate to bind. bind looks up each id in turn, casts each result to the type its field
 * declares, and builds the binding only when none is missing. A missing id ends the lookup at once
 * with a NullPointerException that names it.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class FragmentCoursePlanTodayGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView llEmpty;

  @NonNull
  public final BLLinearLayout llTime;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLTextView tvModify;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final TextView tvTime;

  private FragmentCoursePlanTodayGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView llEmpty, @NonNull BLLinearLayout llTime, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull BLTextView tvModify, @NonNull FontTextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.llTime = llTime;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.tvModify = tvModify;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursePlanTodayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursePlanTodayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root rather than
    // the parent. That root is then added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_plan_today_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursePlanTodayGuideBinding bind(@NonNull View rootView) {
    // The lookups run in field order. Setting id before each one lets the code after the block
    // report the exact id that failed.
    int id;
    missingId: {
      id = R.id.ll_empty;
      NestedScrollView llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_time;
      BLLinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      BLTextView tvModify = rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // This one is a plain TextView, while tv_name above must be a FontTextView; a subclass of
      // either also passes the cast.
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentCoursePlanTodayGuideBinding((RelativeLayout) rootView, llEmpty, llTime,
          llTop, recyclerView, tvModify, tvName, tvTime);
    }
    // The resource name, not the raw integer, goes into the exception message, so the failing id
    // can be read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
