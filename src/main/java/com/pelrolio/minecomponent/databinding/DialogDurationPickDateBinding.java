/*
 * Gives typed access to the dialog_duration_pick_date layout under a BLConstraintLayout root. The
 * layout holds cancel and confirm texts, a title, one WheelView and two NumberWheelViews. bind
 * checks the six ids in order and constructs the binding only when every one resolves. The inflate
 * overloads reach bind right after inflating, so a layout lacking any of these views fails during
 * inflate with a NullPointerException naming it.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLConstraintLayout;

public final class DialogDurationPickDateBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Bound as a plain TextView, while the single-wheel dialog binds the same dialog_cancel id as a
   * FontTextView; each binding casts to its own field type, so the two layouts can declare
   * different classes for it.
   */
  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final FontTextView dialogTitle;

  @NonNull
  public final WheelView wheelDuration;

  @NonNull
  public final NumberWheelView wheelMonth;

  @NonNull
  public final NumberWheelView wheelYear;

  /**
   * Every argument has already passed bind's null check; the constructor only stores them.
   */
  private DialogDurationPickDateBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogConfirm,
      @NonNull FontTextView dialogTitle, @NonNull WheelView wheelDuration,
      @NonNull NumberWheelView wheelMonth, @NonNull NumberWheelView wheelYear) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.wheelDuration = wheelDuration;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationPickDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller receives a detached root and must place it in a
    // hierarchy, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationPickDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root rather than the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_duration_pick_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationPickDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The six lookups share one id variable; after a break it holds the id of the failing lookup,
    // for example R.id.wheel_month when the title and duration wheel exist but the month wheel
    // does not.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = rootView.findViewById(id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FontTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.wheel_duration;
      WheelView wheelDuration = rootView.findViewById(id);
      if (wheelDuration == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      NumberWheelView wheelMonth = rootView.findViewById(id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      NumberWheelView wheelYear = rootView.findViewById(id);
      if (wheelYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a BLConstraintLayout.
      return new DialogDurationPickDateBinding((BLConstraintLayout) rootView, dialogCancel,
          dialogConfirm, dialogTitle, wheelDuration, wheelMonth, wheelYear);
    }
    // getResourceName yields the full name of the id left by the break, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
