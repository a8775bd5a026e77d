/*
 * Binds the three views of ExperiencesActivity by id when constructed and clears them in unbind.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.XViewPager;

public class ExperiencesActivity_ViewBinding<T extends ExperiencesActivity> implements Unbinder {

  protected T target;

  @UiThread
  public ExperiencesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type; the string names the
    // field in that message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.experiences_container, "field 'viewPager'", XViewPager.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.root = null;

    // Dropping the reference releases the activity and marks the bindings as cleared.
    this.target = null;
  }
}
