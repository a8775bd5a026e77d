/*
 * Assigns the six view fields of SearchQuestionTopicFragment from an inflated layout and clears
 * them on unbind. The constructor resolves each id in source and throws an exception naming the
 * field if a view is missing or of the wrong class. unbind nulls the same fields and then target,
 * so a second unbind throws IllegalStateException.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.WrapHeightListView;

public class SearchQuestionTopicFragment_ViewBinding<T extends SearchQuestionTopicFragment> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  protected T target;

  @UiThread
  public SearchQuestionTopicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.searchQuestionCategory = Utils.findRequiredViewAsType(source, R.id.search_question_category, "field 'searchQuestionCategory'", TextView.class);
    target.searchQuestionStem = Utils.findRequiredViewAsType(source, R.id.search_question_stem, "field 'searchQuestionStem'", TextView.class);
    target.searchQuestionList = Utils.findRequiredViewAsType(source, R.id.search_question_list, "field 'searchQuestionList'", WrapHeightListView.class);
    target.searchQuestionAnalysisTips = Utils.findRequiredViewAsType(source, R.id.search_question_analysis_tips, "field 'searchQuestionAnalysisTips'", TextView.class);
    target.searchQuestionAnalysis = Utils.findRequiredViewAsType(source, R.id.search_question_analysis, "field 'searchQuestionAnalysis'", TextView.class);
    target.searchQuestionRealKey = Utils.findRequiredViewAsType(source, R.id.search_question_real_key, "field 'searchQuestionRealKey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the bound views are cleared; dataBean keeps its value.
    target.searchQuestionCategory = null;
    target.searchQuestionStem = null;
    target.searchQuestionList = null;
    target.searchQuestionAnalysisTips = null;
    target.searchQuestionAnalysis = null;
    target.searchQuestionRealKey = null;

    this.target = null;
  }
}
