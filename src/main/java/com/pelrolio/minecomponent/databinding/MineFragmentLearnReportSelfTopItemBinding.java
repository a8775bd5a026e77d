/*
 * Binds the mine_fragment_learn_report_self_top_item layout, whose root is a LinearLayout. Both
 * inflate overloads produce the view and delegate to bind, which pulls out the flag view and four
 * text views in a fixed order. A layout missing any of them makes bind throw, naming the first
 * absent ID, so callers never see a null field.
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
import com.noober.background.view.BLView;

public final class MineFragmentLearnReportSelfTopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as BLView, so the layout must use that class for flag; a view of another class there
   * fails the cast at assignment.
   */
  @NonNull
  public final BLView flag;

  @NonNull
  public final FontTextView tvNum;

  @NonNull
  public final FontTextView tvPercent;

  @NonNull
  public final FontTextView tvRate;

  @NonNull
  public final TextView tvRateName;

  private MineFragmentLearnReportSelfTopItemBinding(@NonNull LinearLayout rootView,
      @NonNull BLView flag, @NonNull FontTextView tvNum, @NonNull FontTextView tvPercent,
      @NonNull FontTextView tvRate, @NonNull TextView tvRateName) {
    this.rootView = rootView;
    this.flag = flag;
    this.tvNum = tvNum;
    this.tvPercent = tvPercent;
    this.tvRate = tvRate;
    this.tvRateName = tvRateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentLearnReportSelfTopItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false the returned root has no parent, and the caller must add it; when
   * it is true, parent must be non-null.
   */
  @NonNull
  public static MineFragmentLearnReportSelfTopItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_learn_report_self_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentLearnReportSelfTopItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.flag;
      BLView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      // Only the first absent ID is reported: if both tv_num and tv_rate are missing, the message
      // names tv_num, because the block breaks before tv_rate is checked.
      id = R.id.tv_num;
      FontTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      FontTextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      FontTextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_name;
      TextView tvRateName = rootView.findViewById(id);
      if (tvRateName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MineFragmentLearnReportSelfTopItemBinding((LinearLayout) rootView, flag, tvNum,
          tvPercent, tvRate, tvRateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
