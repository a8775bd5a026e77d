/*
 * Binds the mine_item_zxx_report_rv layout: a RelativeLayout root with a level image, a
 * CircleProgressBar and three text views. The inflate overloads build the tree and delegate to
 * bind. bind looks up the five children in the order of the constructor's arguments and throws on
 * the first one absent, so a returned binding has every field set.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.CircleProgressBar;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;

public final class MineItemZxxReportRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  /**
   * The layout must declare CircleProgressBar at pb_rate, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CircleProgressBar pbRate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FontTextView tvRate;

  @NonNull
  public final TextView tvWinRate;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private MineItemZxxReportRvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLevel,
      @NonNull CircleProgressBar pbRate, @NonNull TextView tvName, @NonNull FontTextView tvRate,
      @NonNull TextView tvWinRate) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.pbRate = pbRate;
    this.tvName = tvName;
    this.tvRate = tvRate;
    this.tvWinRate = tvWinRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemZxxReportRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemZxxReportRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.mine_item_zxx_report_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemZxxReportRvBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.pb_rate;
      CircleProgressBar pbRate = rootView.findViewById(id);
      if (pbRate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      FontTextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_win_rate;
      TextView tvWinRate = rootView.findViewById(id);
      if (tvWinRate == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // RelativeLayout, even when all five lookups succeeded.
      return new MineItemZxxReportRvBinding((RelativeLayout) rootView, ivLevel, pbRate, tvName,
          tvRate, tvWinRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
