/*
 * Binds the mine_course_guide_plan_child_item layout, whose root is a BLLinearLayout holding
 * status and type images, a name text and nested containers. Either inflate overload produces the
 * tree and passes it to bind. bind finds six children by ID and takes the seventh field straight
 * from the root. Any missing child makes bind throw with that child's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class MineCourseGuidePlanChildItemBinding implements ViewBinding {
  /**
   * Set from the same object as llChildItem, so getRoot() and llChildItem always return one and
   * the same view.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView imgCardStatus;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final BLLinearLayout llChildContent;

  /**
   * Filled from the root view itself rather than by a lookup, so it can never be missing.
   */
  @NonNull
  public final BLLinearLayout llChildItem;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final BLLinearLayout llTest;

  @NonNull
  public final TextView tvName;

  private MineCourseGuidePlanChildItemBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView imgCardStatus, @NonNull ImageView imgCardType,
      @NonNull BLLinearLayout llChildContent, @NonNull BLLinearLayout llChildItem,
      @NonNull LinearLayout llNormal, @NonNull BLLinearLayout llTest, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgCardStatus = imgCardStatus;
    this.imgCardType = imgCardType;
    this.llChildContent = llChildContent;
    this.llChildItem = llChildItem;
    this.llNormal = llNormal;
    this.llTest = llTest;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCourseGuidePlanChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCourseGuidePlanChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout params. Attaching happens below, so bind
    // always receives the item's own root.
    View root = inflater.inflate(R.layout.mine_course_guide_plan_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCourseGuidePlanChildItemBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its ID goes into the exception.
    int id;
    missingId: {
      id = R.id.img_card_status;
      ImageView imgCardStatus = (ImageView) rootView.findViewById(id);
      if (imgCardStatus == null) {
        break missingId;
      }

      id = R.id.img_card_type;
      ImageView imgCardType = (ImageView) rootView.findViewById(id);
      if (imgCardType == null) {
        break missingId;
      }

      id = R.id.ll_child_content;
      BLLinearLayout llChildContent = (BLLinearLayout) rootView.findViewById(id);
      if (llChildContent == null) {
        break missingId;
      }

      // Taken directly from rootView with no lookup and no null check. A root that is not a
      // BLLinearLayout fails this cast with ClassCastException, ahead of the remaining lookups.
      BLLinearLayout llChildItem = (BLLinearLayout) rootView;

      id = R.id.ll_normal;
      LinearLayout llNormal = (LinearLayout) rootView.findViewById(id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.ll_test;
      BLLinearLayout llTest = (BLLinearLayout) rootView.findViewById(id);
      if (llTest == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through llChildItem, so both fields
      // point to the same view.
      return new MineCourseGuidePlanChildItemBinding((BLLinearLayout) rootView, imgCardStatus,
          imgCardType, llChildContent, llChildItem, llNormal, llTest, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
