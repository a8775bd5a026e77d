/*
 * Binds QuestionCollectionFragment's RecyclerView and SmartRefreshLayout fields to views found by
 * id under the given root view, and nulls them again on unbind.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionCollectionFragment_ViewBinding<T extends QuestionCollectionFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if a view is missing or has another type, so a layout lacking
   * either id fails here.
   */
  @UiThread
  public QuestionCollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.questionCollectionRv = Utils.findRequiredViewAsType(source, R.id.question_collection_rv, "field 'questionCollectionRv'", RecyclerView.class);
    target.questionCollectionRefresh = Utils.findRequiredViewAsType(source, R.id.question_collection_refresh, "field 'questionCollectionRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionCollectionRv = null;
    target.questionCollectionRefresh = null;

    this.target = null;
  }
}
