/*
 * Binds the mine_course_self_report_child_item layout, a BLLinearLayout root with five text views,
 * to typed final fields. inflate builds the tree and passes its root to bind. bind first aliases
 * that root as llKnowledgeContent, then finds tv_name, tv_percent, tv_rate, tv_rate_name and
 * tv_weight in that order. It stops at the first absent view with a NullPointerException that
 * names it.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class MineCourseSelfReportChildItemBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout llKnowledgeContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final FontTextView tvRate;

  @NonNull
  public final TextView tvRateName;

  @NonNull
  public final BLTextView tvWeight;

  private MineCourseSelfReportChildItemBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout llKnowledgeContent, @NonNull TextView tvName,
      @NonNull TextView tvPercent, @NonNull FontTextView tvRate, @NonNull TextView tvRateName,
      @NonNull BLTextView tvWeight) {
    this.rootView = rootView;
    this.llKnowledgeContent = llKnowledgeContent;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvRate = tvRate;
    this.tvRateName = tvRateName;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCourseSelfReportChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCourseSelfReportChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it,
    // while the root itself is still what gets returned.
    View root = inflater.inflate(R.layout.mine_course_self_report_child_item, parent, false);
    // The root is added to the parent only when asked, and the parent must then not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCourseSelfReportChildItemBinding bind(@NonNull View rootView) {

    int __res_id;
    missingId: {
      // The cast happens before any id is set. A root of another type throws ClassCastException
      // before any lookup, so the missing-view path is never reached for it.
      BLLinearLayout llKnowledgeContent = (BLLinearLayout) rootView;

      __res_id = R.id.tv_name;
      TextView tvName = rootView.findViewById(__res_id);
      if (tvName == null) {
        break missingId;
      }

      __res_id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(__res_id);
      if (tvPercent == null) {
        break missingId;
      }

      __res_id = R.id.tv_rate;
      FontTextView tvRate = rootView.findViewById(__res_id);
      if (tvRate == null) {
        break missingId;
      }

      __res_id = R.id.tv_rate_name;
      TextView tvRateName = rootView.findViewById(__res_id);
      if (tvRateName == null) {
        break missingId;
      }

      __res_id = R.id.tv_weight;
      // Typed as BLTextView. findViewById casts its generic result to the variable's type, so a
      // plain TextView under tv_weight throws ClassCastException rather than the missing-view
      // error.
      BLTextView tvWeight = rootView.findViewById(__res_id);
      if (tvWeight == null) {
        break missingId;
      }

      return new MineCourseSelfReportChildItemBinding((BLLinearLayout) rootView,
          llKnowledgeContent, tvName, tvPercent, tvRate, tvRateName, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(__res_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
