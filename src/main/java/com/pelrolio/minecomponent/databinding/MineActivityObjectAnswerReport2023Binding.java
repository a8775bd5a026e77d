/*
 * Holds typed, non-null references to the thirty-one required child views of the
 * mine_activity_object_answer_report_2023 layout, plus its LinearLayout root. Both inflate
 * overloads inflate that layout and pass the root to bind, which is the only code that calls the
 * private constructor. bind looks up every id in a fixed order and stops at the first one that is
 * absent. It then throws a NullPointerException naming that id, so callers get either a complete
 * binding or none. A caller that attaches to a parent must supply one, because inflate calls
 * addView on it.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;

/**
 * Because instances come only from bind, every public field is non-null and points into
 * getRoot()'s view tree for as long as the binding is held.
 */
public final class MineActivityObjectAnswerReport2023Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is LinearLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aoarQuestionCard;

  /**
   * Declared as plain View, so bind accepts a widget of any class under this id, and callers must
   * cast it to use anything beyond View methods.
   */
  @NonNull
  public final View aoarQuestionPre;

  @NonNull
  public final LinearLayout maoarBtnParent;

  /**
   * maoarLines1 to maoarLines6 are all plain Views and all required. A layout that lacks any one
   * of them makes bind throw instead of returning a binding with gaps.
   */
  @NonNull
  public final View maoarLines1;

  @NonNull
  public final View maoarLines2;

  @NonNull
  public final View maoarLines3;

  @NonNull
  public final View maoarLines4;

  @NonNull
  public final View maoarLines5;

  @NonNull
  public final View maoarLines6;

  /**
   * A NestedScrollView somewhere inside the tree and distinct from rootView. bind requires that
   * the view under maoar_root really is a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView maoarRoot;

  /**
   * maoarTip1 to maoarTip3 are typed as View, whereas maoarTipTxt1 to maoarTipTxt3 below are
   * TextViews. Only the Txt ids therefore fail in bind if their views are of another class.
   */
  @NonNull
  public final View maoarTip1;

  @NonNull
  public final View maoarTip2;

  @NonNull
  public final View maoarTip3;

  @NonNull
  public final TextView maoarTipTxt1;

  @NonNull
  public final TextView maoarTipTxt2;

  @NonNull
  public final TextView maoarTipTxt3;

  @NonNull
  public final TextView reportAnalyzeAll;

  @NonNull
  public final TextView reportAnalyzeError;

  /**
   * bind checks only that this LinearLayout exists; it places no requirement on how many children
   * it has.
   */
  @NonNull
  public final LinearLayout reportQuestionParent;

  @NonNull
  public final TextView reportRound1Text;

  @NonNull
  public final TextView reportRound2Text;

  @NonNull
  public final TextView reportRound3Text;

  /**
   * As with reportQuestionParent, bind needs only a LinearLayout under report_round_layout; its
   * contents are not checked.
   */
  @NonNull
  public final LinearLayout reportRoundLayout;

  @NonNull
  public final TextView reportSubmitTime;

  @NonNull
  public final TextView reportSubmitTimeTip1;

  @NonNull
  public final TextView reportSubmitUseTime;

  @NonNull
  public final TextView reportUseTime;

  @NonNull
  public final TextView tvNextCard;

  @NonNull
  public final TextView tvUseRoundTip1;

  @NonNull
  public final TextView tvUseRoundTip2;

  @NonNull
  public final TextView tvUseRoundTip3;

  /**
   * Stores the arguments without checking them, relying on bind having already verified every one
   * as non-null.
   */
  private MineActivityObjectAnswerReport2023Binding(@NonNull LinearLayout rootView,
      @NonNull TextView aoarQuestionCard, @NonNull View aoarQuestionPre,
      @NonNull LinearLayout maoarBtnParent, @NonNull View maoarLines1, @NonNull View maoarLines2,
      @NonNull View maoarLines3, @NonNull View maoarLines4, @NonNull View maoarLines5,
      @NonNull View maoarLines6, @NonNull NestedScrollView maoarRoot, @NonNull View maoarTip1,
      @NonNull View maoarTip2, @NonNull View maoarTip3, @NonNull TextView maoarTipTxt1,
      @NonNull TextView maoarTipTxt2, @NonNull TextView maoarTipTxt3,
      @NonNull TextView reportAnalyzeAll, @NonNull TextView reportAnalyzeError,
      @NonNull LinearLayout reportQuestionParent, @NonNull TextView reportRound1Text,
      @NonNull TextView reportRound2Text, @NonNull TextView reportRound3Text,
      @NonNull LinearLayout reportRoundLayout, @NonNull TextView reportSubmitTime,
      @NonNull TextView reportSubmitTimeTip1, @NonNull TextView reportSubmitUseTime,
      @NonNull TextView reportUseTime, @NonNull TextView tvNextCard,
      @NonNull TextView tvUseRoundTip1, @NonNull TextView tvUseRoundTip2,
      @NonNull TextView tvUseRoundTip3) {
    this.rootView = rootView;
    this.aoarQuestionCard = aoarQuestionCard;
    this.aoarQuestionPre = aoarQuestionPre;
    this.maoarBtnParent = maoarBtnParent;
    this.maoarLines1 = maoarLines1;
    this.maoarLines2 = maoarLines2;
    this.maoarLines3 = maoarLines3;
    this.maoarLines4 = maoarLines4;
    this.maoarLines5 = maoarLines5;
    this.maoarLines6 = maoarLines6;
    this.maoarRoot = maoarRoot;
    this.maoarTip1 = maoarTip1;
    this.maoarTip2 = maoarTip2;
    this.maoarTip3 = maoarTip3;
    this.maoarTipTxt1 = maoarTipTxt1;
    this.maoarTipTxt2 = maoarTipTxt2;
    this.maoarTipTxt3 = maoarTipTxt3;
    this.reportAnalyzeAll = reportAnalyzeAll;
    this.reportAnalyzeError = reportAnalyzeError;
    this.reportQuestionParent = reportQuestionParent;
    this.reportRound1Text = reportRound1Text;
    this.reportRound2Text = reportRound2Text;
    this.reportRound3Text = reportRound3Text;
    this.reportRoundLayout = reportRoundLayout;
    this.reportSubmitTime = reportSubmitTime;
    this.reportSubmitTimeTip1 = reportSubmitTimeTip1;
    this.reportSubmitUseTime = reportSubmitUseTime;
    this.reportUseTime = reportUseTime;
    this.tvNextCard = tvNextCard;
    this.tvUseRoundTip1 = tvUseRoundTip1;
    this.tvUseRoundTip2 = tvUseRoundTip2;
    this.tvUseRoundTip3 = tvUseRoundTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching, so the returned root is not in any
   * view hierarchy until the caller adds it.
   */
  @NonNull
  public static MineActivityObjectAnswerReport2023Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityObjectAnswerReport2023Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here while passing attachToRoot false lets the inflater build the root's
    // layout params from the parent without attaching it yet.
    View root = inflater.inflate(R.layout.mine_activity_object_answer_report_2023, parent, false);
    // Attaching is done only on request, and then parent must be non-null, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityObjectAnswerReport2023Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break out of this labeled block leaves id holding
    // exactly the view that was not found. Reaching the end means every view was present.
    missingId: {
      id = R.id.aoar_question_card;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view of the wrong class raises ClassCastException here rather than taking the
      // missing-id path.
      TextView aoarQuestionCard = rootView.findViewById(R.id.aoar_question_card);
      if (aoarQuestionCard == null) {
        break missingId;
      }

      id = R.id.aoar_question_pre;
      View aoarQuestionPre = rootView.findViewById(R.id.aoar_question_pre);
      if (aoarQuestionPre == null) {
        break missingId;
      }

      id = R.id.maoar_btn_parent;
      LinearLayout maoarBtnParent = rootView.findViewById(R.id.maoar_btn_parent);
      if (maoarBtnParent == null) {
        break missingId;
      }

      id = R.id.maoar_lines_1;
      View maoarLines1 = rootView.findViewById(R.id.maoar_lines_1);
      if (maoarLines1 == null) {
        break missingId;
      }

      id = R.id.maoar_lines_2;
      View maoarLines2 = rootView.findViewById(R.id.maoar_lines_2);
      if (maoarLines2 == null) {
        break missingId;
      }

      id = R.id.maoar_lines_3;
      View maoarLines3 = rootView.findViewById(R.id.maoar_lines_3);
      if (maoarLines3 == null) {
        break missingId;
      }

      id = R.id.maoar_lines_4;
      View maoarLines4 = rootView.findViewById(R.id.maoar_lines_4);
      if (maoarLines4 == null) {
        break missingId;
      }

      id = R.id.maoar_lines_5;
      View maoarLines5 = rootView.findViewById(R.id.maoar_lines_5);
      if (maoarLines5 == null) {
        break missingId;
      }

      id = R.id.maoar_lines_6;
      View maoarLines6 = rootView.findViewById(R.id.maoar_lines_6);
      if (maoarLines6 == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. If maoar_lines_6 and maoar_root were both
      // absent, the message would name maoar_lines_6, because it is checked first.
      id = R.id.maoar_root;
      NestedScrollView maoarRoot = rootView.findViewById(R.id.maoar_root);
      if (maoarRoot == null) {
        break missingId;
      }

      id = R.id.maoar_tip_1;
      View maoarTip1 = rootView.findViewById(R.id.maoar_tip_1);
      if (maoarTip1 == null) {
        break missingId;
      }

      id = R.id.maoar_tip_2;
      View maoarTip2 = rootView.findViewById(R.id.maoar_tip_2);
      if (maoarTip2 == null) {
        break missingId;
      }

      id = R.id.maoar_tip_3;
      View maoarTip3 = rootView.findViewById(R.id.maoar_tip_3);
      if (maoarTip3 == null) {
        break missingId;
      }

      id = R.id.maoar_tip_txt_1;
      TextView maoarTipTxt1 = rootView.findViewById(R.id.maoar_tip_txt_1);
      if (maoarTipTxt1 == null) {
        break missingId;
      }

      id = R.id.maoar_tip_txt_2;
      TextView maoarTipTxt2 = rootView.findViewById(R.id.maoar_tip_txt_2);
      if (maoarTipTxt2 == null) {
        break missingId;
      }

      id = R.id.maoar_tip_txt_3;
      TextView maoarTipTxt3 = rootView.findViewById(R.id.maoar_tip_txt_3);
      if (maoarTipTxt3 == null) {
        break missingId;
      }

      id = R.id.report_analyze_all;
      TextView reportAnalyzeAll = rootView.findViewById(R.id.report_analyze_all);
      if (reportAnalyzeAll == null) {
        break missingId;
      }

      id = R.id.report_analyze_error;
      TextView reportAnalyzeError = rootView.findViewById(R.id.report_analyze_error);
      if (reportAnalyzeError == null) {
        break missingId;
      }

      id = R.id.report_question_parent;
      LinearLayout reportQuestionParent = rootView.findViewById(R.id.report_question_parent);
      if (reportQuestionParent == null) {
        break missingId;
      }

      id = R.id.report_round_1_text;
      TextView reportRound1Text = rootView.findViewById(R.id.report_round_1_text);
      if (reportRound1Text == null) {
        break missingId;
      }

      id = R.id.report_round_2_text;
      TextView reportRound2Text = rootView.findViewById(R.id.report_round_2_text);
      if (reportRound2Text == null) {
        break missingId;
      }

      id = R.id.report_round_3_text;
      TextView reportRound3Text = rootView.findViewById(R.id.report_round_3_text);
      if (reportRound3Text == null) {
        break missingId;
      }

      id = R.id.report_round_layout;
      LinearLayout reportRoundLayout = rootView.findViewById(R.id.report_round_layout);
      if (reportRoundLayout == null) {
        break missingId;
      }

      id = R.id.report_submit_time;
      TextView reportSubmitTime = rootView.findViewById(R.id.report_submit_time);
      if (reportSubmitTime == null) {
        break missingId;
      }

      id = R.id.report_submit_time_tip1;
      TextView reportSubmitTimeTip1 = rootView.findViewById(R.id.report_submit_time_tip1);
      if (reportSubmitTimeTip1 == null) {
        break missingId;
      }

      id = R.id.report_submit_use_time;
      TextView reportSubmitUseTime = rootView.findViewById(R.id.report_submit_use_time);
      if (reportSubmitUseTime == null) {
        break missingId;
      }

      id = R.id.report_use_time;
      TextView reportUseTime = rootView.findViewById(R.id.report_use_time);
      if (reportUseTime == null) {
        break missingId;
      }

      id = R.id.tv_next_card;
      TextView tvNextCard = rootView.findViewById(R.id.tv_next_card);
      if (tvNextCard == null) {
        break missingId;
      }

      id = R.id.tv_use_round_tip1;
      TextView tvUseRoundTip1 = rootView.findViewById(R.id.tv_use_round_tip1);
      if (tvUseRoundTip1 == null) {
        break missingId;
      }

      id = R.id.tv_use_round_tip2;
      TextView tvUseRoundTip2 = rootView.findViewById(R.id.tv_use_round_tip2);
      if (tvUseRoundTip2 == null) {
        break missingId;
      }

      id = R.id.tv_use_round_tip3;
      TextView tvUseRoundTip3 = rootView.findViewById(R.id.tv_use_round_tip3);
      if (tvUseRoundTip3 == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the inflated root is of any
      // other class.
      return new MineActivityObjectAnswerReport2023Binding((LinearLayout) rootView, aoarQuestionCard,
          aoarQuestionPre, maoarBtnParent, maoarLines1, maoarLines2, maoarLines3, maoarLines4,
          maoarLines5, maoarLines6, maoarRoot, maoarTip1, maoarTip2, maoarTip3, maoarTipTxt1,
          maoarTipTxt2, maoarTipTxt3, reportAnalyzeAll, reportAnalyzeError, reportQuestionParent,
          reportRound1Text, reportRound2Text, reportRound3Text, reportRoundLayout, reportSubmitTime,
          reportSubmitTimeTip1, reportSubmitUseTime, reportUseTime, tvNextCard, tvUseRoundTip1,
          tvUseRoundTip2, tvUseRoundTip3);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name, such as one
    // ending in id/report_use_time, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
