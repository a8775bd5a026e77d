/*
 * Copies three views of an inflated layout (a sliding tab strip, a view pager and an update label)
 * into a fragment's fields, and clears them again on unbind. The constructor looks up each view by
 * id and throws at once if one is missing or of the wrong type.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.XViewPager;

/**
 * Binds the @BindView fields of HistoryMediaFragment, as ButterKnife's annotation processor writes
 * it.
 */
public class HistoryMediaFragment_ViewBinding<T extends HistoryMediaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryMediaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.community_container, "field 'viewPager'", XViewPager.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvUpdate = null;

    this.target = null;
  }
}
