/*
 * Binds PreparationsActivity's recyclerView field to the recyclerview view when constructed, and
 * nulls it in unbind, which may run only once.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

public class PreparationsActivity_ViewBinding<T extends PreparationsActivity> implements Unbinder {

  protected T target;

  @UiThread
  public PreparationsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws here if the view is missing or not a RecyclerView; the quoted field name
    // goes into that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
