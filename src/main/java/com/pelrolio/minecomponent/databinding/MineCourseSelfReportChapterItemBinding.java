/*
 * Binds the mine_course_self_report_chapter_item layout to final fields: a root BLLinearLayout
 * that holds a status image, a nested BLLinearLayout and three text views. The inflate overloads
 * create the tree and delegate to bind. bind finds img_status, aliases the root as
 * llChapterContent, then finds the other ids in order and throws on the first one missing. getRoot
 * and llChapterContent refer to the same view.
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

public final class MineCourseSelfReportChapterItemBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final BLLinearLayout llChapterContent;

  @NonNull
  public final BLLinearLayout llChapterLevel;

  @NonNull
  public final FontTextView tvChapterName;

  @NonNull
  public final FontTextView tvRate;

  @NonNull
  public final TextView tvRateName;

  private MineCourseSelfReportChapterItemBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView imgStatus, @NonNull BLLinearLayout llChapterContent,
      @NonNull BLLinearLayout llChapterLevel, @NonNull FontTextView tvChapterName,
      @NonNull FontTextView tvRate, @NonNull TextView tvRateName) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.llChapterContent = llChapterContent;
    this.llChapterLevel = llChapterLevel;
    this.tvChapterName = tvChapterName;
    this.tvRate = tvRate;
    this.tvRateName = tvRateName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCourseSelfReportChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCourseSelfReportChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater, so the returned binding always wraps the
    // item root itself. The addView call that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_course_self_report_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCourseSelfReportChapterItemBinding bind(@NonNull View rootView) {

    // Holds the last id tried. No value is set for the aliased root, so the error path can only
    // name one of the four searched ids.
    int __res_id;
    missingId: {
      __res_id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(__res_id);
      if (imgStatus == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as the chapter content container. A root
      // that is not a BLLinearLayout throws ClassCastException.
      BLLinearLayout llChapterContent = (BLLinearLayout) rootView;

      __res_id = R.id.ll_chapter_level;
      BLLinearLayout llChapterLevel = rootView.findViewById(__res_id);
      if (llChapterLevel == null) {
        break missingId;
      }

      __res_id = R.id.tv_chapter_name;
      FontTextView tvChapterName = rootView.findViewById(__res_id);
      if (tvChapterName == null) {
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

      return new MineCourseSelfReportChapterItemBinding((BLLinearLayout) rootView, imgStatus,
          llChapterContent, llChapterLevel, tvChapterName, tvRate, tvRateName);
    }
    // getResourceName turns the int into a readable name; for example, a layout missing tv_rate
    // yields a message that names that id rather than its number.
    String missingId = rootView.getResources().getResourceName(__res_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
