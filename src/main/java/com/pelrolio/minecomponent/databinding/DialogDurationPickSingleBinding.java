/*
 * Binds dialog_duration_pick_single, a BLConstraintLayout holding three FontTextViews and one
 * WheelView. Calls to either inflate overload flow into bind. bind resolves dialog_cancel,
 * dialog_confirm, dialog_title and wheelView in that order and stops at the first id with no view.
 * It turns that id into its resource name for the thrown NullPointerException.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLConstraintLayout;

public final class DialogDurationPickSingleBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * The assignment in bind casts dialog_cancel to FontTextView, so this layout must declare it
   * with that type or a subclass.
   */
  @NonNull
  public final FontTextView dialogCancel;

  @NonNull
  public final FontTextView dialogConfirm;

  @NonNull
  public final FontTextView dialogTitle;

  @NonNull
  public final WheelView wheelView;

  private DialogDurationPickSingleBinding(@NonNull BLConstraintLayout rootView,
      @NonNull FontTextView dialogCancel, @NonNull FontTextView dialogConfirm,
      @NonNull FontTextView dialogTitle, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationPickSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent LayoutParams; the caller is responsible for adding
    // it to a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationPickSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the parent supply LayoutParams while the
    // inflated root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.dialog_duration_pick_single, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationPickSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If dialog_confirm is missing, dialog_cancel passes, id is left at R.id.dialog_confirm, and
    // the title and wheel are never looked up.
    missingId: {
      id = R.id.dialog_cancel;
      FontTextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      FontTextView dialogConfirm = rootView.findViewById(id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FontTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a BLConstraintLayout.
      return new DialogDurationPickSingleBinding((BLConstraintLayout) rootView, dialogCancel,
          dialogConfirm, dialogTitle, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
