/*
 * Binds the views of the mine_activity_test_result layout to typed final fields, so callers reach
 * each child without looking it up again. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each child by ID in a fixed order, casts it, and hands all of them to
 * the private constructor. bind also accepts a tree that was inflated elsewhere. If any required
 * view is absent, bind throws instead of returning a partly filled binding.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;

public final class MineActivityTestResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FontTextView tvNext;

  @NonNull
  public final FontTextView tvReport;

  @NonNull
  public final FontTextView tvResultErrorNum;

  @NonNull
  public final FontTextView tvResultQuestionNum;

  @NonNull
  public final FontTextView tvResultRank;

  @NonNull
  public final FontTextView tvTestAgain;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so instances come only through bind, and only after every argument has been found and
   * checked for null.
   */
  private MineActivityTestResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull LinearLayout llRoot,
      @NonNull FontTextView tvNext, @NonNull FontTextView tvReport,
      @NonNull FontTextView tvResultErrorNum, @NonNull FontTextView tvResultQuestionNum,
      @NonNull FontTextView tvResultRank, @NonNull FontTextView tvTestAgain,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.llRoot = llRoot;
    this.tvNext = tvNext;
    this.tvReport = tvReport;
    this.tvResultErrorNum = tvResultErrorNum;
    this.tvResultQuestionNum = tvResultQuestionNum;
    this.tvResultRank = tvResultRank;
    this.tvTestAgain = tvTestAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that container. Attaching is
    // always left to the step below, so bind sees the same bare root either way.
    View root = inflater.inflate(R.layout.mine_activity_test_result, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException before
      // any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityTestResultBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its ID goes into the exception.
    int id;
    // The labeled block is the single failure exit. Each failed lookup breaks out while id still
    // holds the ID just tried. Reaching the return means all eleven views were found.
    missingId: {
      id = R.id.iv_star_1;
      // findViewById searches rootView and its descendants. A view of the wrong class under this
      // ID fails the cast with ClassCastException rather than taking the break.
      ImageView ivStar1 = (ImageView) rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = (ImageView) rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = (ImageView) rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_next;
      FontTextView tvNext = (FontTextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_report;
      FontTextView tvReport = (FontTextView) rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_result_error_num;
      FontTextView tvResultErrorNum = (FontTextView) rootView.findViewById(id);
      if (tvResultErrorNum == null) {
        break missingId;
      }

      id = R.id.tv_result_question_num;
      FontTextView tvResultQuestionNum = (FontTextView) rootView.findViewById(id);
      if (tvResultQuestionNum == null) {
        break missingId;
      }

      id = R.id.tv_result_rank;
      FontTextView tvResultRank = (FontTextView) rootView.findViewById(id);
      if (tvResultRank == null) {
        break missingId;
      }

      id = R.id.tv_test_again;
      FontTextView tvTestAgain = (FontTextView) rootView.findViewById(id);
      if (tvTestAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = (FontTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MineActivityTestResultBinding((LinearLayout) rootView, ivStar1, ivStar2, ivStar3,
          llRoot, tvNext, tvReport, tvResultErrorNum, tvResultQuestionNum, tvResultRank, tvTestAgain,
          tvTitle);
    }
    // Example: if iv_star_1 is present but iv_star_2 is not, id still equals R.id.iv_star_2 here.
    // The later IDs are never checked, and getResources().getResourceName turns that ID into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
