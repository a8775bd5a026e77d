/*
 * Holds typed references to the three required views of the
 * mine_activity_learn_report_self_tab_item layout, whose root must be a LinearLayout. Both inflate
 * overloads hand the inflated root to bind. bind looks up each child by id and builds the binding
 * only when every lookup succeeds; otherwise it throws, naming the first id that was not found.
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

import com.pelrolio.minecomponent.R;

public final class MineActivityLearnReportSelfTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvNameCheck;

  @NonNull
  public final TextView tvNameUncheck;

  private MineActivityLearnReportSelfTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCheck, @NonNull TextView tvNameCheck,
      @NonNull TextView tvNameUncheck) {
    this.rootView = rootView;
    this.llCheck = llCheck;
    this.tvNameCheck = tvNameCheck;
    this.tvNameUncheck = tvNameUncheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityLearnReportSelfTabItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityLearnReportSelfTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without attaching the view; attaching happens below only on request.
    View root = inflater.inflate(R.layout.mine_activity_learn_report_self_tab_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityLearnReportSelfTabItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id. For
    // example, with no tv_name_check the message ends in that view's resource name, such as
    // "…:id/tv_name_check".
    missingId: {
      id = R.id.ll_check;
      LinearLayout llCheck = rootView.findViewById(R.id.ll_check);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.tv_name_check;
      TextView tvNameCheck = rootView.findViewById(R.id.tv_name_check);
      if (tvNameCheck == null) {
        break missingId;
      }

      id = R.id.tv_name_uncheck;
      TextView tvNameUncheck = rootView.findViewById(R.id.tv_name_uncheck);
      if (tvNameUncheck == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MineActivityLearnReportSelfTabItemBinding((LinearLayout) rootView, llCheck,
          tvNameCheck, tvNameUncheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
