/*
 * Binds SchoolDetailListFragment's WrapHeightListView field to the view with id school_detail_lv
 * and nulls it on unbind.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.WrapHeightListView;

public class SchoolDetailListFragment_ViewBinding<T extends SchoolDetailListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolDetailListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or holds a view of another type there.
    target.schoolDetailLv = Utils.findRequiredViewAsType(source, R.id.school_detail_lv, "field 'schoolDetailLv'", WrapHeightListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.schoolDetailLv = null;

    this.target = null;
  }
}
