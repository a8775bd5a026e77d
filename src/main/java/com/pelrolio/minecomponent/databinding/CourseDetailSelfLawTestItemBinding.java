/*
 * Binds the fifteen child views of the course_detail_self_law_test_item layout, rooted at a
 * BLConstraintLayout, to typed final fields. The inflate overloads build the hierarchy from that
 * layout and pass its root to bind. bind checks the fifteen ids one after another and constructs
 * the binding only when all are present; the first missing one ends the search and is reported by
 * name. The ids tv_card_name, tv_num, tv_study, tv_time and tv_title also appear in the card item
 * binding, but here tv_num is bound as a plain TextView.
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
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class CourseDetailSelfLawTestItemBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Looked up by id under the root, whereas rootView is the view passed to bind itself.
   */
  @NonNull
  public final BLConstraintLayout consContent;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMin;

  /**
   * Declared as TextView here, while the card item binds tv_num as BLTextView; the declared type
   * must match the widget in this layout or the assignment from findViewById fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvQtNum;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreNum;

  @NonNull
  public final FontTextView tvStudy;

  @NonNull
  public final BLTextView tvTagNum;

  @NonNull
  public final BLTextView tvTagPoints;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeNum;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so instances are created only by bind after all fifteen lookups succeed.
   */
  private CourseDetailSelfLawTestItemBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout consContent, @NonNull LinearLayout llTag,
      @NonNull TextView tvCardName, @NonNull TextView tvLimit, @NonNull TextView tvMin,
      @NonNull TextView tvNum, @NonNull TextView tvQtNum, @NonNull TextView tvScore,
      @NonNull TextView tvScoreNum, @NonNull FontTextView tvStudy, @NonNull BLTextView tvTagNum,
      @NonNull BLTextView tvTagPoints, @NonNull TextView tvTime, @NonNull TextView tvTimeNum,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.consContent = consContent;
    this.llTag = llTag;
    this.tvCardName = tvCardName;
    this.tvLimit = tvLimit;
    this.tvMin = tvMin;
    this.tvNum = tvNum;
    this.tvQtNum = tvQtNum;
    this.tvScore = tvScore;
    this.tvScoreNum = tvScoreNum;
    this.tvStudy = tvStudy;
    this.tvTagNum = tvTagNum;
    this.tvTagPoints = tvTagPoints;
    this.tvTime = tvTime;
    this.tvTimeNum = tvTimeNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSelfLawTestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSelfLawTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching while still using parent for layout params; the explicit
    // addView then attaches only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.course_detail_self_law_test_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSelfLawTestItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    int id;
    // id is set before each findViewById, which searches the root and its descendants, so a break
    // leaves id on the first absent view in this order.
    missingId: {
      id = R.id.cons_content;
      BLConstraintLayout consContent = rootView.findViewById(id);
      if (consContent == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_qt_num;
      TextView tvQtNum = rootView.findViewById(id);
      if (tvQtNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_num;
      TextView tvScoreNum = rootView.findViewById(id);
      if (tvScoreNum == null) {
        break missingId;
      }

      id = R.id.tv_study;
      FontTextView tvStudy = rootView.findViewById(id);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tv_tag_num;
      BLTextView tvTagNum = rootView.findViewById(id);
      if (tvTagNum == null) {
        break missingId;
      }

      id = R.id.tv_tag_points;
      BLTextView tvTagPoints = rootView.findViewById(id);
      if (tvTagPoints == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_num;
      TextView tvTimeNum = rootView.findViewById(id);
      if (tvTimeNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when none of the fifteen lookups hit a break; the root cast throws
      // ClassCastException if the view is not a BLConstraintLayout.
      return new CourseDetailSelfLawTestItemBinding((BLConstraintLayout) rootView, consContent,
          llTag, tvCardName, tvLimit, tvMin, tvNum, tvQtNum, tvScore, tvScoreNum, tvStudy, tvTagNum,
          tvTagPoints, tvTime, tvTimeNum, tvTitle);
    }
    // getResourceName converts the integer id to package:type/name so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
