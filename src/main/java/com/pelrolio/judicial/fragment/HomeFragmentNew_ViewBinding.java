/*
 * ButterKnife binding for HomeFragmentNew. The constructor looks up six views in the source view
 * by id and assigns each to the fragment's matching field. unbind sets those fields and the target
 * back to null.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.WrapHeightGridView;
import com.pelrolio.library.widgets.XSwipeRefreshLayout;
import com.pelrolio.library.widgets.banner.ImageCycleView;

public class HomeFragmentNew_ViewBinding<T extends HomeFragmentNew> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragmentNew_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error.
    target.icvBanner = Utils.findRequiredViewAsType(source, R.id.icv_banner, "field 'icvBanner'", ImageCycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", XSwipeRefreshLayout.class);
    target.tvSmallTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_small_title1, "field 'tvSmallTitle1'", TextView.class);
    target.gvList1 = Utils.findRequiredViewAsType(source, R.id.gv_list1, "field 'gvList1'", WrapHeightGridView.class);
    target.tvSmallTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_small_title2, "field 'tvSmallTitle2'", TextView.class);
    target.gvList2 = Utils.findRequiredViewAsType(source, R.id.gv_list2, "field 'gvList2'", WrapHeightGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icvBanner = null;
    target.refreshLayout = null;
    target.tvSmallTitle1 = null;
    target.gvList1 = null;
    target.tvSmallTitle2 = null;
    target.gvList2 = null;

    // Clearing the target marks the binding as used up.
    this.target = null;
  }
}
