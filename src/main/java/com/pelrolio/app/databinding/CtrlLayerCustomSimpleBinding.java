/*
 * Holds typed references to the eleven views of the ctrl_layer_custom_simple layout, which is
 * inflated straight into a caller-supplied parent rather than as a tree of its own. inflate adds
 * the layout's views to that parent and then calls bind on the parent, so getRoot returns the same
 * parent the caller passed in. bind finds every child by id in field order and throws a
 * NullPointerException naming the first one it cannot find, so a binding is never built with a
 * missing view.
 */
package com.pelrolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.R;

import java.util.Objects;

public final class CtrlLayerCustomSimpleBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores whatever root it is given without casting it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgVideoClose;

  /**
   * 底部控制器
   */
  @NonNull
  public final LinearLayout kCtrlLayerPartBottom;

  @NonNull
  public final FrameLayout kCtrlLayerPartMiddle;

  /**
   * 顶部控制器
   */
  @NonNull
  public final LinearLayout kCtrlLayerPartTop;

  @NonNull
  public final TextView kDurationTv;

  @NonNull
  public final ImageButton kPause;

  @NonNull
  public final ImageButton kPlay;

  @NonNull
  public final TextView kPositionTv;

  @NonNull
  public final SeekBar kProgressBar;

  @NonNull
  public final ImageButton partBottomLeftIb;

  @NonNull
  public final ImageButton partBottomRightIb;

  private CtrlLayerCustomSimpleBinding(@NonNull View rootView, @NonNull ImageView imgVideoClose,
      @NonNull LinearLayout kCtrlLayerPartBottom, @NonNull FrameLayout kCtrlLayerPartMiddle,
      @NonNull LinearLayout kCtrlLayerPartTop, @NonNull TextView kDurationTv,
      @NonNull ImageButton kPause, @NonNull ImageButton kPlay, @NonNull TextView kPositionTv,
      @NonNull SeekBar kProgressBar, @NonNull ImageButton partBottomLeftIb,
      @NonNull ImageButton partBottomRightIb) {
    this.rootView = rootView;
    this.imgVideoClose = imgVideoClose;
    this.kCtrlLayerPartBottom = kCtrlLayerPartBottom;
    this.kCtrlLayerPartMiddle = kCtrlLayerPartMiddle;
    this.kCtrlLayerPartTop = kCtrlLayerPartTop;
    this.kDurationTv = kDurationTv;
    this.kPause = kPause;
    this.kPlay = kPlay;
    this.kPositionTv = kPositionTv;
    this.kProgressBar = kProgressBar;
    this.partBottomLeftIb = partBottomLeftIb;
    this.partBottomRightIb = partBottomRightIb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload: the views must be inflated into a parent, so both arguments
   * are required.
   */
  @NonNull
  public static CtrlLayerCustomSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming the argument when parent is null, before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the layout's views are added to
    // parent here and the returned view is not needed.
    inflater.inflate(R.layout.ctrl_layer_custom_simple, parent);
    // bind searches the whole parent, including any children it already held before this call, and
    // the resulting binding reports parent as its root.
    return bind(parent);
  }

  @NonNull
  public static CtrlLayerCustomSimpleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.img_video_close;
      ImageView imgVideoClose = rootView.findViewById(id);
      if (imgVideoClose == null) {
        break missingId;
      }

      id = R.id.k_ctrl_layer_part_bottom;
      LinearLayout kCtrlLayerPartBottom = rootView.findViewById(id);
      if (kCtrlLayerPartBottom == null) {
        break missingId;
      }

      id = R.id.k_ctrl_layer_part_middle;
      FrameLayout kCtrlLayerPartMiddle = rootView.findViewById(id);
      if (kCtrlLayerPartMiddle == null) {
        break missingId;
      }

      id = R.id.k_ctrl_layer_part_top;
      LinearLayout kCtrlLayerPartTop = rootView.findViewById(id);
      if (kCtrlLayerPartTop == null) {
        break missingId;
      }

      id = R.id.k_duration_tv;
      TextView kDurationTv = rootView.findViewById(id);
      if (kDurationTv == null) {
        break missingId;
      }

      id = R.id.k_pause;
      ImageButton kPause = rootView.findViewById(id);
      if (kPause == null) {
        break missingId;
      }

      id = R.id.k_play;
      ImageButton kPlay = rootView.findViewById(id);
      if (kPlay == null) {
        break missingId;
      }

      id = R.id.k_position_tv;
      TextView kPositionTv = rootView.findViewById(id);
      if (kPositionTv == null) {
        break missingId;
      }

      id = R.id.k_progress_bar;
      SeekBar kProgressBar = rootView.findViewById(id);
      if (kProgressBar == null) {
        break missingId;
      }

      id = R.id.part_bottom_left_ib;
      ImageButton partBottomLeftIb = rootView.findViewById(id);
      if (partBottomLeftIb == null) {
        break missingId;
      }

      id = R.id.part_bottom_right_ib;
      ImageButton partBottomRightIb = rootView.findViewById(id);
      if (partBottomRightIb == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a View, so any root type is accepted.
      return new CtrlLayerCustomSimpleBinding(rootView, imgVideoClose, kCtrlLayerPartBottom,
          kCtrlLayerPartMiddle, kCtrlLayerPartTop, kDurationTv, kPause, kPlay, kPositionTv,
          kProgressBar, partBottomLeftIb, partBottomRightIb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
