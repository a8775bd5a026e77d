/*
 * Wires the eight annotated view fields of QuestionBankActivity to views in its layout and
 * releases them. The constructor finds each id in the source view, checks its type and assigns it
 * directly to the target field, so those fields must not be private in the activity. unbind sets
 * the same eight fields to null and forgets the target, so a second unbind throws
 * IllegalStateException.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

public class QuestionBankActivity_ViewBinding<T extends QuestionBankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionBankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.questionBack = Utils.findRequiredViewAsType(source, R.id.question_back, "field 'questionBack'", TextView.class);
    target.questionError = Utils.findRequiredViewAsType(source, R.id.question_error, "field 'questionError'", TextView.class);
    target.questionCollection = Utils.findRequiredViewAsType(source, R.id.question_collection, "field 'questionCollection'", TextView.class);
    target.questionSearch = Utils.findRequiredViewAsType(source, R.id.question_search, "field 'questionSearch'", TextView.class);
    target.questionLaw = Utils.findRequiredViewAsType(source, R.id.question_law, "field 'questionLaw'", TextView.class);
    target.questionNotLaw = Utils.findRequiredViewAsType(source, R.id.question_not_law, "field 'questionNotLaw'", TextView.class);
    target.questionRecyclerview = Utils.findRequiredViewAsType(source, R.id.question_recyclerview, "field 'questionRecyclerview'", RecyclerView.class);
    // This is the same container that the activity's getLoadingTargetView finds again by id.
    target.questionLoading = Utils.findRequiredViewAsType(source, R.id.question_loading, "field 'questionLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so this check rejects releasing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionBack = null;
    target.questionError = null;
    target.questionCollection = null;
    target.questionSearch = null;
    target.questionLaw = null;
    target.questionNotLaw = null;
    target.questionRecyclerview = null;
    target.questionLoading = null;

    // Clearing the reference means this binding no longer holds the activity once it is unbound.
    this.target = null;
  }
}
