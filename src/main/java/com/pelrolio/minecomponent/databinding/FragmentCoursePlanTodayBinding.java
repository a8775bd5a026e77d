/*
 * Holds typed references to the fragment_course_plan_today layout, whose root must be a
 * RelativeLayout, and to seven children found under it by id. These include two separate
 * RecyclerViews, a SmartRefreshLayout and a BLLinearLayout. Either inflate overload inflates the
 * layout and then calls bind, which checks the ids in a fixed order. bind builds the binding only
 * when all seven ids are found, and otherwise throws a NullPointerException naming the first one
 * that is missing.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCoursePlanTodayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final BLLinearLayout llTop;

  @NonNull
  public final LinearLayout llTopBg;

  @NonNull
  public final RecyclerView recyclerTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final FontTextView tvName;

  private FragmentCoursePlanTodayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull BLLinearLayout llTop, @NonNull LinearLayout llTopBg,
      @NonNull RecyclerView recyclerTime, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.llTop = llTop;
    this.llTopBg = llTopBg;
    this.recyclerTime = recyclerTime;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind. The seven public fields are descendants of this
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentCoursePlanTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursePlanTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without being attached, so the params fit the parent
    // and the call still returns the layout root. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_course_plan_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursePlanTodayBinding bind(@NonNull View rootView) {
    // id tracks the id currently being looked up, so a break leaves it on the first one that could
    // not be found.
    int id;
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_top;
      // findViewById is generic. If the view under ll_top is not a BLLinearLayout, this assignment
      // throws ClassCastException instead of breaking out.
      BLLinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_bg;
      LinearLayout llTopBg = rootView.findViewById(id);
      if (llTopBg == null) {
        break missingId;
      }

      id = R.id.recycler_time;
      RecyclerView recyclerTime = rootView.findViewById(id);
      if (recyclerTime == null) {
        break missingId;
      }

      // This id differs from recycler_time just above. If both are absent, only recycler_time is
      // reported, because it is checked first.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentCoursePlanTodayBinding((RelativeLayout) rootView, llEmpty, llTop, llTopBg,
          recyclerTime, recyclerView, smartRefresh, tvName);
    }
    // Reached only through a break, so id is always set here; it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
