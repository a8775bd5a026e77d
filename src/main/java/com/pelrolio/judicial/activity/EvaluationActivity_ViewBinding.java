/*
 * Connects eleven views of the evaluation layout to the activity's fields. The constructor looks
 * each one up by id under source and assigns it, and unbind sets every one back to null before
 * dropping its own reference to the target. Keeping the target lets unbind reach the fields, and
 * clearing it makes a second unbind throw.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.RoundImageView;
import com.pelrolio.library.widgets.WrapHeightListView;

/**
 * Binds the @BindView fields of EvaluationActivity, as ButterKnife's annotation processor writes it.
 */
public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
  /**
   * Holds a value from construction until unbind. Afterwards it is null, which marks the binding
   * as used up.
   */
  protected T target;

  @UiThread
  public EvaluationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or holds a different view type, and the quoted string
    // names the field in that failure. The id icon feeds roundImageView, so that view must be a
    // RoundImageView.
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'roundImageView'", RoundImageView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvHintContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'tvHintContent'", TextView.class);
    target.btAgain = Utils.findRequiredViewAsType(source, R.id.bt_again, "field 'btAgain'", Button.class);
    target.btClose = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'btClose'", Button.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", WrapHeightListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing a second time; the check works because this.target is nulled only at
    // the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity holds none of these views, and any of its code that reads them later
    // gets null.
    target.roundImageView = null;
    target.tvTest = null;
    target.tvHint = null;
    target.tvHintContent = null;
    target.btAgain = null;
    target.btClose = null;
    target.tvDay = null;
    target.tvTime = null;
    target.ivBg = null;
    target.listView = null;
    target.scrollView = null;

    this.target = null;
  }
}
