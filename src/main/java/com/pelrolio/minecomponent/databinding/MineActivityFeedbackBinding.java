/*
 * Binds the mine_activity_feedback layout, whose root is a BLLinearLayout holding five required
 * child views: an edit text, a loading container, two text views and a FontTextView. inflate hands
 * the inflated root to bind, which finds each id in field order and builds the binding only once
 * all five are found. The first id not found is reported by resource name in a
 * NullPointerException, so callers may use every field without null checks.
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
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;

public final class MineActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLEditText mineFeedbackEt;

  @NonNull
  public final LinearLayout mineFeedbackLoading;

  @NonNull
  public final TextView mineFeedbackSubmit;

  @NonNull
  public final TextView mineFeedbackTip;

  @NonNull
  public final FontTextView tvHello;

  private MineActivityFeedbackBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLEditText mineFeedbackEt, @NonNull LinearLayout mineFeedbackLoading,
      @NonNull TextView mineFeedbackSubmit, @NonNull TextView mineFeedbackTip,
      @NonNull FontTextView tvHello) {
    this.rootView = rootView;
    this.mineFeedbackEt = mineFeedbackEt;
    this.mineFeedbackLoading = mineFeedbackLoading;
    this.mineFeedbackSubmit = mineFeedbackSubmit;
    this.mineFeedbackTip = mineFeedbackTip;
    this.tvHello = tvHello;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters are built from it; attaching is done
    // separately below so that the returned view is the inflated root.
    View root = inflater.inflate(R.layout.mine_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; for example, if mine_feedback_et and mine_feedback_loading
    // are found but mine_feedback_submit is not, the break leaves id at R.id.mine_feedback_submit
    // and the message ends in id/mine_feedback_submit.
    missingId: {
      id = R.id.mine_feedback_et;
      BLEditText mineFeedbackEt = rootView.findViewById(id);
      if (mineFeedbackEt == null) {
        break missingId;
      }

      id = R.id.mine_feedback_loading;
      LinearLayout mineFeedbackLoading = rootView.findViewById(id);
      if (mineFeedbackLoading == null) {
        break missingId;
      }

      id = R.id.mine_feedback_submit;
      TextView mineFeedbackSubmit = rootView.findViewById(id);
      if (mineFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.mine_feedback_tip;
      TextView mineFeedbackTip = rootView.findViewById(id);
      if (mineFeedbackTip == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      FontTextView tvHello = rootView.findViewById(id);
      if (tvHello == null) {
        break missingId;
      }

      // The cast needs the root to be a BLLinearLayout, matching the return type of getRoot;
      // another root class throws ClassCastException.
      return new MineActivityFeedbackBinding((BLLinearLayout) rootView, mineFeedbackEt,
          mineFeedbackLoading, mineFeedbackSubmit, mineFeedbackTip, tvHello);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
