/*
 * Connects the activity's ten annotated view fields to views found by id in the given source view,
 * and later clears them. The constructor looks up each view as a required view of the field's
 * declared type, so a missing id or a wrong type fails at binding time with the field name in the
 * message. unbind nulls every field and then the target, so it can run only once per binding.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

public class SearchQuestionActivity_ViewBinding<T extends SearchQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * target is kept until unbind so that the same activity's fields can be cleared later.
   */
  @UiThread
  public SearchQuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.questionYear = Utils.findRequiredViewAsType(source, R.id.question_year, "field 'questionYear'", TextView.class);
    target.questionYearParent = Utils.findRequiredViewAsType(source, R.id.question_year_parent, "field 'questionYearParent'", RelativeLayout.class);
    target.questionSubject = Utils.findRequiredViewAsType(source, R.id.question_subject, "field 'questionSubject'", TextView.class);
    target.questionSubjectParent = Utils.findRequiredViewAsType(source, R.id.question_subject_parent, "field 'questionSubjectParent'", RelativeLayout.class);
    target.questionMajor = Utils.findRequiredViewAsType(source, R.id.question_major, "field 'questionMajor'", TextView.class);
    target.questionMajorParent = Utils.findRequiredViewAsType(source, R.id.question_major_parent, "field 'questionMajorParent'", RelativeLayout.class);
    target.questionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'questionNum'", EditText.class);
    target.questionSearch = Utils.findRequiredViewAsType(source, R.id.question_search, "field 'questionSearch'", TextView.class);
    target.questionParent = Utils.findRequiredViewAsType(source, R.id.question_parent, "field 'questionParent'", LinearLayout.class);
    target.questionMajorTips = Utils.findRequiredViewAsType(source, R.id.question_major_tips, "field 'questionMajorTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionYear = null;
    target.questionYearParent = null;
    target.questionSubject = null;
    target.questionSubjectParent = null;
    target.questionMajor = null;
    target.questionMajorParent = null;
    target.questionNum = null;
    target.questionSearch = null;
    target.questionParent = null;
    target.questionMajorTips = null;

    // Clearing target last is what makes the check above fire on repeat calls.
    this.target = null;
  }
}
