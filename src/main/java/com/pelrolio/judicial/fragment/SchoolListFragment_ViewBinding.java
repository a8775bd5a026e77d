/*
 * Copies three views of an inflated layout (a list view, its refresh wrapper and a linear layout)
 * into a fragment's fields, and clears them again on unbind. The constructor looks up each view by
 * id and throws at once if one is missing or of the wrong type.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the @BindView fields of SchoolListFragment, as ButterKnife's annotation processor writes
 * it.
 */
public class SchoolListFragment_ViewBinding<T extends SchoolListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.schoolListLv = Utils.findRequiredViewAsType(source, R.id.school_list_lv, "field 'schoolListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.schoolListLv = null;
    target.refreshLayout = null;
    target.llNothing = null;

    this.target = null;
  }
}
