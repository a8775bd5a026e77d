/*
 * Connects DiagnoseSplashFragment's four TextView fields to its inflated layout, and clears them
 * again in unbind. The constructor must run before the fields are used. unbind may run only once,
 * since its guard throws IllegalStateException on a second call.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

/**
 * Binds the @BindView fields of DiagnoseSplashFragment, as ButterKnife's annotation processor writes it.
 */
public class DiagnoseSplashFragment_ViewBinding<T extends DiagnoseSplashFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiagnoseSplashFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only source. The id tv_title fills tvTitle here and title in
    // DiagnoseFragment, and each resolves within its own fragment's view.
    target.btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'btn'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'btnFinish'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, which flags a double unbind straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the views to null releases the fragment's hold on the destroyed view tree.
    target.btn = null;
    target.btnFinish = null;
    target.tvTitle = null;
    target.tvContent = null;

    // Clearing target arms the guard above against any later unbind.
    this.target = null;
  }
}
