/*
 * Connects DiagnoseFragment's view fields to views in its inflated layout, and later disconnects
 * them. The constructor must run after the layout exists and before the fields are read. unbind
 * must run exactly once, when the views go away, because a second call throws.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

/**
 * Binds the @BindView fields of DiagnoseFragment, as ButterKnife's annotation processor writes it.
 */
public class DiagnoseFragment_ViewBinding<T extends DiagnoseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiagnoseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted field description is used in that error. A layout change that drops or
    // retypes one of these four ids fails here, not later.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'next'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'age'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard makes a repeated unbind fail at once instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references into the old view tree, so those views
    // can be garbage collected after they are destroyed.
    target.listView = null;
    target.next = null;
    target.title = null;
    target.age = null;

    // Nulling target is what makes the guard above trip on any later call.
    this.target = null;
  }
}
