/*
 * Binds LiveListActivity's root frame, its RecyclerView and its SmartRefreshLayout from the given
 * view. unbind clears those three fields and the target, and it throws if called twice.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

public class LiveListActivity_ViewBinding<T extends LiveListActivity> implements Unbinder {

  protected T target;

  @UiThread
  public LiveListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view id is missing from the layout or has another type.
    target.root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'root'", FrameLayout.class);
    // Lookups search only under source, so other layouts that use the same ids cannot interfere.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only these three fields are touched; the activity's other fields keep their values.
    target.root = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
