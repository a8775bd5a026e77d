/*
 * Binds the mine_item_zxx_report_plan_rv layout, a RelativeLayout with a tag view, a name text and
 * a number text. inflate creates the tree and passes its root to bind. bind resolves the three
 * children in order and either builds the binding or throws with the first missing ID.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;

public final class MineItemZxxReportPlanRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view class in the layout satisfies it; callers must cast it
   * themselves to use type-specific methods.
   */
  @NonNull
  public final View ivTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FontTextView tvNum;

  private MineItemZxxReportPlanRvBinding(@NonNull RelativeLayout rootView, @NonNull View ivTag,
      @NonNull TextView tvName, @NonNull FontTextView tvNum) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemZxxReportPlanRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemZxxReportPlanRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps its layout parameters on the root; addView on the
    // next line attaches only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_item_zxx_report_plan_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemZxxReportPlanRvBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.iv_tag;
      View ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      FontTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      return new MineItemZxxReportPlanRvBinding((RelativeLayout) rootView, ivTag, tvName, tvNum);
    }
    // id still holds the ID whose lookup returned null, for example R.id.tv_name when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
