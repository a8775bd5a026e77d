/*
 * Sets DiagnoseActivity's viewPager field from the given root view in the constructor. unbind
 * clears that field and drops the target, so each binding can be undone only once.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.XViewPager;

/**
 * Binds the @BindView fields of DiagnoseActivity, as ButterKnife's annotation processor writes it.
 */
public class DiagnoseActivity_ViewBinding<T extends DiagnoseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DiagnoseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if R.id.viewpager is missing or is not an XViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", XViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
