/*
 * Butter Knife binding for QuestionCollectionActivity. The constructor looks up each of the five
 * annotated views by id in source and stores it in the target's package-visible field. unbind
 * nulls those fields and the target reference so the activity's views can be released.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.SlideableViewpage;

public class QuestionCollectionActivity_ViewBinding<T extends QuestionCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and its
    // message uses the quoted field description.
    target.questionCollectionBack = Utils.findRequiredViewAsType(source, R.id.question_collection_back, "field 'questionCollectionBack'", ImageView.class);
    target.questionCollectionTitle = Utils.findRequiredViewAsType(source, R.id.question_collection_title, "field 'questionCollectionTitle'", TextView.class);
    target.questionCollectionSearch = Utils.findRequiredViewAsType(source, R.id.question_collection_search, "field 'questionCollectionSearch'", TextView.class);
    target.questionCollectionTab = Utils.findRequiredViewAsType(source, R.id.question_collection_tab, "field 'questionCollectionTab'", SlidingTabLayout.class);
    target.questionCollectionVp = Utils.findRequiredViewAsType(source, R.id.question_collection_vp, "field 'questionCollectionVp'", SlideableViewpage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionCollectionBack = null;
    target.questionCollectionTitle = null;
    target.questionCollectionSearch = null;
    target.questionCollectionTab = null;
    target.questionCollectionVp = null;

    this.target = null;
  }
}
