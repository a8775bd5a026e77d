/*
 * Binds the mine_activity_learn_report_self layout, whose root is a RelativeLayout containing
 * eight required views, among them a RecyclerView and a ViewPager2. inflate builds the view tree
 * and passes its root to bind. bind looks up the eight ids in order and passes them to the private
 * constructor, which only stores them. A missing id stops the lookup and raises a
 * NullPointerException naming that id, and getRoot hands back the RelativeLayout for placing in
 * the view hierarchy.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;

public final class MineActivityLearnReportSelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so any widget class with the status_view id is accepted.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final FontTextView tvNum;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager;

  private MineActivityLearnReportSelfBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llToolbar,
      @NonNull RecyclerView recyclerView, @NonNull View statusView, @NonNull TextView tvDate,
      @NonNull FontTextView tvNum, @NonNull FontTextView tvTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llToolbar = llToolbar;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.tvDate = tvDate;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityLearnReportSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters on the XML root are dropped and the
    // caller must attach the result itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityLearnReportSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_activity_learn_report_self, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityLearnReportSelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = rootView.findViewById(id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Found as a plain View, so this check fails only when no view carries the id, not when its
      // class differs.
      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_num;
      FontTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the RelativeLayout cast throws
      // ClassCastException for a root of any other type.
      return new MineActivityLearnReportSelfBinding((RelativeLayout) rootView, llContent, llToolbar,
          recyclerView, statusView, tvDate, tvNum, tvTitle, viewpager);
    }
    // getResourceName turns the int id into a readable name, for example one ending in
    // id/viewpager when that final lookup is the one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
