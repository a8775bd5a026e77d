/*
 * Connects the five annotated view fields of QuestionAnswerReportActivity to views in its layout
 * and clears them again. The constructor looks up each id in the source view, checks its type and
 * assigns it to the target. unbind nulls the same fields and forgets the target, so a second call
 * throws IllegalStateException.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

public class QuestionAnswerReportActivity_ViewBinding<T extends QuestionAnswerReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionAnswerReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.answerReportBack = Utils.findRequiredViewAsType(source, R.id.answer_report_back, "field 'answerReportBack'", ImageView.class);
    target.answerReportTitle = Utils.findRequiredViewAsType(source, R.id.answer_report_title, "field 'answerReportTitle'", TextView.class);
    target.answerReportRightNum = Utils.findRequiredViewAsType(source, R.id.answer_report_right_num, "field 'answerReportRightNum'", TextView.class);
    target.answerReportRv = Utils.findRequiredViewAsType(source, R.id.answer_report_rv, "field 'answerReportRv'", RecyclerView.class);
    target.answerReportAnalysis = Utils.findRequiredViewAsType(source, R.id.answer_report_analysis, "field 'answerReportAnalysis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.answerReportBack = null;
    target.answerReportTitle = null;
    target.answerReportRightNum = null;
    target.answerReportRv = null;
    target.answerReportAnalysis = null;

    // Dropping the target marks the binding as cleared, which is the state the null check above
    // detects.
    this.target = null;
  }
}
