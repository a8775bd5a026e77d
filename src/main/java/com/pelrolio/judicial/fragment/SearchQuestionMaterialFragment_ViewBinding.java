/*
 * Assigns each view field of SearchQuestionMaterialFragment from an inflated layout and clears
 * those fields again on unbind. The constructor looks up every id in the source view and stores
 * the result in the matching field of the target. unbind then sets the same fields to null and
 * drops the target. Construction must come before unbind, and unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.SplitView;
import com.pelrolio.library.widgets.WrapHeightListView;

public class SearchQuestionMaterialFragment_ViewBinding<T extends SearchQuestionMaterialFragment> implements Unbinder {
  /**
   * Held only between construction and unbind, and null afterwards, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public SearchQuestionMaterialFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception quoting the given field description when the id
    // is missing from source or the view is not of the stated class. Each of these thirteen ids
    // must therefore exist in the layout with that type.
    target.searchQuestionCategoryMaterial = Utils.findRequiredViewAsType(source, R.id.search_question_category_material, "field 'searchQuestionCategoryMaterial'", TextView.class);
    target.searchQuestionMaterial = Utils.findRequiredViewAsType(source, R.id.search_question_material, "field 'searchQuestionMaterial'", TextView.class);
    target.ivTitleLine = Utils.findRequiredViewAsType(source, R.id.iv_title_line, "field 'ivTitleLine'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", ImageView.class);
    target.rlSbpTitle = Utils.findRequiredViewAsType(source, R.id.rl_sbp_title, "field 'rlSbpTitle'", RelativeLayout.class);
    target.searchQuestionCategory = Utils.findRequiredViewAsType(source, R.id.search_question_category, "field 'searchQuestionCategory'", TextView.class);
    target.searchQuestionStem = Utils.findRequiredViewAsType(source, R.id.search_question_stem, "field 'searchQuestionStem'", TextView.class);
    target.searchQuestionList = Utils.findRequiredViewAsType(source, R.id.search_question_list, "field 'searchQuestionList'", WrapHeightListView.class);
    target.searchQuestionAnalysisTips = Utils.findRequiredViewAsType(source, R.id.search_question_analysis_tips, "field 'searchQuestionAnalysisTips'", TextView.class);
    target.searchQuestionAnalysis = Utils.findRequiredViewAsType(source, R.id.search_question_analysis, "field 'searchQuestionAnalysis'", TextView.class);
    target.splitView = Utils.findRequiredViewAsType(source, R.id.split_view, "field 'splitView'", SplitView.class);
    target.searchQuestionRealKey = Utils.findRequiredViewAsType(source, R.id.search_question_real_key, "field 'searchQuestionRealKey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's references to these views; dataBean and unbinder
    // keep their values.
    target.searchQuestionCategoryMaterial = null;
    target.searchQuestionMaterial = null;
    target.ivTitleLine = null;
    target.ivTitle = null;
    target.ivPull = null;
    target.rlSbpTitle = null;
    target.searchQuestionCategory = null;
    target.searchQuestionStem = null;
    target.searchQuestionList = null;
    target.searchQuestionAnalysisTips = null;
    target.searchQuestionAnalysis = null;
    target.splitView = null;
    target.searchQuestionRealKey = null;

    this.target = null;
  }
}
