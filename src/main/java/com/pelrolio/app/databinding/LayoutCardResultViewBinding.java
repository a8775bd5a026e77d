/*
 * Binds the views of the card result layout by inflating R.layout.layout_card_result_view, or
 * taking a root that is already inflated, and then finding six child views by ID. It keeps them as
 * final fields beside the root LinearLayout. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor, so every instance holds all six views. A layout that
 * lacks any of these IDs makes bind throw, so no partial binding is returned.
 */
package com.pelrolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.R;
import com.pelrolio.app.widgets.FontTextView;

public final class LayoutCardResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final FontTextView tvResultErrorNum;

  @NonNull
  public final FontTextView tvResultQuestionNum;

  @NonNull
  public final FontTextView tvResultRank;

  @NonNull
  public final TextView tvResultReport;

  @NonNull
  public final TextView tvResultTip;

  /**
   * Private, so the null checks in bind are the only way to build an instance.
   */
  private LayoutCardResultViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlResult, @NonNull FontTextView tvResultErrorNum,
      @NonNull FontTextView tvResultQuestionNum, @NonNull FontTextView tvResultRank,
      @NonNull TextView tvResultReport, @NonNull TextView tvResultTip) {
    this.rootView = rootView;
    this.rlResult = rlResult;
    this.tvResultErrorNum = tvResultErrorNum;
    this.tvResultQuestionNum = tvResultQuestionNum;
    this.tvResultRank = tvResultRank;
    this.tvResultReport = tvResultReport;
    this.tvResultTip = tvResultTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attach is false so the
    // inflater returns the inflated root rather than the parent, and addView attaches it
    // afterwards when asked.
    View root = inflater.inflate(R.layout.layout_card_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardResultViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first view that
    // was not found. The checks run in field order, so rl_result is reported before any of the
    // text views.
    missingId: {
      id = R.id.rl_result;
      RelativeLayout rlResult = rootView.findViewById(id);
      if (rlResult == null) {
        break missingId;
      }

      id = R.id.tv_result_error_num;
      FontTextView tvResultErrorNum = rootView.findViewById(id);
      if (tvResultErrorNum == null) {
        break missingId;
      }

      id = R.id.tv_result_question_num;
      FontTextView tvResultQuestionNum = rootView.findViewById(id);
      if (tvResultQuestionNum == null) {
        break missingId;
      }

      id = R.id.tv_result_rank;
      FontTextView tvResultRank = rootView.findViewById(id);
      if (tvResultRank == null) {
        break missingId;
      }

      id = R.id.tv_result_report;
      TextView tvResultReport = rootView.findViewById(id);
      if (tvResultReport == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      TextView tvResultTip = rootView.findViewById(id);
      if (tvResultTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new LayoutCardResultViewBinding((LinearLayout) rootView, rlResult, tvResultErrorNum,
          tvResultQuestionNum, tvResultRank, tvResultReport, tvResultTip);
    }
    // Turns the numeric ID into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
