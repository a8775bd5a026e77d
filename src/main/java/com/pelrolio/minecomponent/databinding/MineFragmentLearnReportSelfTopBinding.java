/*
 * Binds the mine_fragment_learn_report_self_top layout: a BLLinearLayout root holding a PieChart,
 * a RecyclerView and several text views. inflate builds the tree and calls bind, which fetches six
 * views in declaration order. bind stops at the first absent view and reports its resource name
 * through a NullPointerException; otherwise it constructs the binding with all six. Because the
 * fields are final, callers can rely on every public field staying non-null for the life of the
 * object.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class MineFragmentLearnReportSelfTopBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final LinearLayout llPercentAll;

  /**
   * Chart view from the MPAndroidChart library; the binding only stores the reference and sets no
   * data on it.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView recyclerRate;

  /**
   * tvNum and tvTitle are typed FontTextView while tvPercentAll is a plain TextView; each field
   * type must match the view class in the layout, or the assignment from findViewById throws
   * ClassCastException.
   */
  @NonNull
  public final FontTextView tvNum;

  @NonNull
  public final TextView tvPercentAll;

  @NonNull
  public final FontTextView tvTitle;

  private MineFragmentLearnReportSelfTopBinding(@NonNull BLLinearLayout rootView,
      @NonNull LinearLayout llPercentAll, @NonNull PieChart pieChart,
      @NonNull RecyclerView recyclerRate, @NonNull FontTextView tvNum,
      @NonNull TextView tvPercentAll, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.llPercentAll = llPercentAll;
    this.pieChart = pieChart;
    this.recyclerRate = recyclerRate;
    this.tvNum = tvNum;
    this.tvPercentAll = tvPercentAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentLearnReportSelfTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent ends in NullPointerException at addView; with
   * attachToParent false, the parent, if any, only shapes the layout parameters.
   */
  @NonNull
  public static MineFragmentLearnReportSelfTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_learn_report_self_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentLearnReportSelfTopBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.ll_percent_all;
      LinearLayout llPercentAll = rootView.findViewById(id);
      if (llPercentAll == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.recycler_rate;
      RecyclerView recyclerRate = rootView.findViewById(id);
      if (recyclerRate == null) {
        break missingId;
      }

      // Example: if the layout lacks tv_num, id is R.id.tv_num when the block breaks, the
      // tv_percent_all and tv_title lookups never run, and the message ends with id/tv_num.
      id = R.id.tv_num;
      FontTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_percent_all;
      TextView tvPercentAll = rootView.findViewById(id);
      if (tvPercentAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MineFragmentLearnReportSelfTopBinding((BLLinearLayout) rootView, llPercentAll,
          pieChart, recyclerRate, tvNum, tvPercentAll, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
