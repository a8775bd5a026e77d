/*
 * Holds typed references to the eight required child views of the course_detail_self_stage_item
 * layout, whose root is a BLConstraintLayout. Callers either inflate the layout through one of the
 * two inflate overloads or wrap an already inflated view with bind. Both routes end in bind, which
 * looks up each view by id and builds an instance only once all eight are found. Every field is
 * final and set once, so a holder can keep the binding for as long as it keeps the view tree.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class CourseDetailSelfStageItemBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ShapeableImageView imgHead;

  @NonNull
  public final LinearLayout llDo;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final FontTextView tvDo;

  @NonNull
  public final FontTextView tvLaw;

  @NonNull
  public final BLTextView tvStatus;

  @NonNull
  public final FontTextView tvTeacher;

  private CourseDetailSelfStageItemBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView imgArrow, @NonNull ShapeableImageView imgHead,
      @NonNull LinearLayout llDo, @NonNull TextView tvCourse, @NonNull FontTextView tvDo,
      @NonNull FontTextView tvLaw, @NonNull BLTextView tvStatus, @NonNull FontTextView tvTeacher) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgHead = imgHead;
    this.llDo = llDo;
    this.tvCourse = tvCourse;
    this.tvDo = tvDo;
    this.tvLaw = tvLaw;
    this.tvStatus = tvStatus;
    this.tvTeacher = tvTeacher;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSelfStageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent LayoutParams and is not attached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSelfStageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent still supplies LayoutParams for
    // the root, and the inflater returns the inflated root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.course_detail_self_stage_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSelfStageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before the null check, so after a break id names exactly the
    // view that failed; for example, if img_head is absent, img_arrow passes, id holds
    // R.id.img_head and the six lookups below it never run.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_head;
      ShapeableImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_do;
      LinearLayout llDo = rootView.findViewById(id);
      if (llDo == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_do;
      FontTextView tvDo = rootView.findViewById(id);
      if (tvDo == null) {
        break missingId;
      }

      id = R.id.tv_law;
      FontTextView tvLaw = rootView.findViewById(id);
      if (tvLaw == null) {
        break missingId;
      }

      id = R.id.tv_status;
      BLTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      FontTextView tvTeacher = rootView.findViewById(id);
      if (tvTeacher == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a BLConstraintLayout,
      // which is a different failure from the missing-view exception below.
      return new CourseDetailSelfStageItemBinding((BLConstraintLayout) rootView, imgArrow, imgHead,
          llDo, tvCourse, tvDo, tvLaw, tvStatus, tvTeacher);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
