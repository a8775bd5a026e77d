/*
 * Fills SelectTeacherActivity's listView from the inflated layout when constructed and clears it
 * again in unbind; the activity must keep this Unbinder and call unbind once, when its views go
 * away.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

/**
 * Binds the @BindView fields of SelectTeacherActivity, as ButterKnife's annotation processor writes it.
 */
public class SelectTeacherActivity_ViewBinding<T extends SelectTeacherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectTeacherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at construction, not at first use, when R.id.listview is absent from the layout or is
    // not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
