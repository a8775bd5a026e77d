/*
 * Binds the views of the course_detail_self_item layout, rooted at a BLConstraintLayout, to
 * thirteen typed final fields. The inflate overloads create the hierarchy and pass its root to
 * bind. bind checks each of the thirteen ids in a fixed order and builds the instance only once
 * all are found; otherwise it throws an exception naming the first absent id.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class CourseDetailSelfItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as its concrete type, so callers can use BLConstraintLayout methods
   * without a cast.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final LinearLayout consNotStart;

  @NonNull
  public final ConstraintLayout consStart;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvAlready;

  @NonNull
  public final FontTextView tvContinue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHave;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final FontTextView tvStage;

  @NonNull
  public final BLTextView tvStatus;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private CourseDetailSelfItemBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LinearLayout consNotStart, @NonNull ConstraintLayout consStart,
      @NonNull Guideline guideline, @NonNull ProgressBar progress, @NonNull TextView tvAlready,
      @NonNull FontTextView tvContinue, @NonNull TextView tvDesc, @NonNull TextView tvHave,
      @NonNull TextView tvLeft, @NonNull FontTextView tvName, @NonNull TextView tvNum,
      @NonNull FontTextView tvStage, @NonNull BLTextView tvStatus) {
    this.rootView = rootView;
    this.consNotStart = consNotStart;
    this.consStart = consStart;
    this.guideline = guideline;
    this.progress = progress;
    this.tvAlready = tvAlready;
    this.tvContinue = tvContinue;
    this.tvDesc = tvDesc;
    this.tvHave = tvHave;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvStage = tvStage;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSelfItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root has no container layout params until
    // some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSelfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps layout params computed from parent
    // while letting the caller choose attachment; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.course_detail_self_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSelfItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    int id;
    // Every lookup overwrites id before findViewById, so on a break id names the first view in
    // this order that is absent; findViewById searches the root and all its descendants.
    missingId: {
      id = R.id.cons_not_start;
      LinearLayout consNotStart = rootView.findViewById(id);
      if (consNotStart == null) {
        break missingId;
      }

      id = R.id.cons_start;
      ConstraintLayout consStart = rootView.findViewById(id);
      if (consStart == null) {
        break missingId;
      }

      // A ConstraintLayout guideline is an invisible positioning aid, yet bind still treats it as
      // required, so dropping it from the layout makes bind throw.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_already;
      TextView tvAlready = rootView.findViewById(id);
      if (tvAlready == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      FontTextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_have;
      TextView tvHave = rootView.findViewById(id);
      if (tvHave == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      FontTextView tvStage = rootView.findViewById(id);
      if (tvStage == null) {
        break missingId;
      }

      id = R.id.tv_status;
      BLTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a BLConstraintLayout, even
      // when every child was found.
      return new CourseDetailSelfItemBinding((BLConstraintLayout) rootView, consNotStart, consStart,
          guideline, progress, tvAlready, tvContinue, tvDesc, tvHave, tvLeft, tvName, tvNum,
          tvStage, tvStatus);
    }
    // getResourceName expands the id into package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
