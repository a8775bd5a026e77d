/*
 * Binds the mine_course_self_report_section_item layout to typed fields. The BLLinearLayout root,
 * exposed both by getRoot and as llSectionBg, holds a status image, two more BLLinearLayout
 * containers and three text views. The inflate overloads inflate without attaching, add the root
 * to the parent if asked, then call bind, which searches each required id in declaration order.
 * bind returns only when all six searched views exist; otherwise it throws for the first absent
 * id.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;

public final class MineCourseSelfReportSectionItemBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final BLLinearLayout llSectionBg;

  @NonNull
  public final BLLinearLayout llSectionContent;

  @NonNull
  public final BLLinearLayout llSectionRate;

  @NonNull
  public final FontTextView tvRate;

  @NonNull
  public final TextView tvRateName;

  @NonNull
  public final FontTextView tvSectionName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The fields are
   * final and keep the same views for the life of the binding.
   */
  private MineCourseSelfReportSectionItemBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView imgStatus, @NonNull BLLinearLayout llSectionBg,
      @NonNull BLLinearLayout llSectionContent, @NonNull BLLinearLayout llSectionRate,
      @NonNull FontTextView tvRate, @NonNull TextView tvRateName,
      @NonNull FontTextView tvSectionName) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.llSectionBg = llSectionBg;
    this.llSectionContent = llSectionContent;
    this.llSectionRate = llSectionRate;
    this.tvRate = tvRate;
    this.tvRateName = tvRateName;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCourseSelfReportSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCourseSelfReportSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent for layout params but is not attached, so the value
    // handed to bind is the section item root, not the parent.
    View root = inflater.inflate(R.layout.mine_course_self_report_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCourseSelfReportSectionItemBinding bind(@NonNull View rootView) {

    int __res_id;
    missingId: {
      __res_id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(__res_id);
      if (imgStatus == null) {
        break missingId;
      }

      // The root serves as the section background container. It is cast, not searched, so it sits
      // between lookups without touching __res_id.
      BLLinearLayout llSectionBg = (BLLinearLayout) rootView;

      __res_id = R.id.ll_section_content;
      BLLinearLayout llSectionContent = rootView.findViewById(__res_id);
      if (llSectionContent == null) {
        break missingId;
      }

      __res_id = R.id.ll_section_rate;
      BLLinearLayout llSectionRate = rootView.findViewById(__res_id);
      if (llSectionRate == null) {
        break missingId;
      }

      __res_id = R.id.tv_rate;
      FontTextView tvRate = rootView.findViewById(__res_id);
      if (tvRate == null) {
        break missingId;
      }

      __res_id = R.id.tv_rate_name;
      TextView tvRateName = rootView.findViewById(__res_id);
      if (tvRateName == null) {
        break missingId;
      }

      __res_id = R.id.tv_section_name;
      FontTextView tvSectionName = rootView.findViewById(__res_id);
      if (tvSectionName == null) {
        break missingId;
      }

      return new MineCourseSelfReportSectionItemBinding((BLLinearLayout) rootView, imgStatus,
          llSectionBg, llSectionContent, llSectionRate, tvRate, tvRateName, tvSectionName);
    }
    // Reached only by a break, when __res_id holds the first missing id. For example, if the
    // earlier views are found but tv_rate is absent, the message names tv_rate.
    String missingId = rootView.getResources().getResourceName(__res_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
