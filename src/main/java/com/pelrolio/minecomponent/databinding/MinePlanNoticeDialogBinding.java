/*
 * Binds the mine_plan_notice_dialog layout: a LinearLayout root containing a Guideline, a close
 * image and five text views. inflate builds the view tree and passes it to bind, which looks up
 * the seven children in order. The first absent child stops the lookups and is reported by
 * resource name in a NullPointerException; otherwise the private constructor receives all seven.
 * Every public field is final and non-null once an instance exists.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;

public final class MinePlanNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Guideline; findViewById searches all descendants, so it is found even
   * though the root itself is a LinearLayout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClassName;

  /**
   * tvConfirm and tvTitle are FontTextView while the other texts are plain TextView; each declared
   * type must match the class used in the layout.
   */
  @NonNull
  public final FontTextView tvConfirm;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final FontTextView tvTitle;

  private MinePlanNoticeDialogBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imgClose, @NonNull TextView tvCancel, @NonNull TextView tvClassName,
      @NonNull FontTextView tvConfirm, @NonNull TextView tvNotice, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgClose = imgClose;
    this.tvCancel = tvCancel;
    this.tvClassName = tvClassName;
    this.tvConfirm = tvConfirm;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePlanNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePlanNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout parameters; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mine_plan_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePlanNoticeDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      // Example: a layout missing tv_cancel passes the guideline and img_close checks, breaks with
      // id set to R.id.tv_cancel, and the message ends in id/tv_cancel.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MinePlanNoticeDialogBinding((LinearLayout) rootView, guideline, imgClose,
          tvCancel, tvClassName, tvConfirm, tvNotice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
