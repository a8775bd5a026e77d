/*
 * Looks up SystemDetailActivity's web view when constructed and releases it in unbind, so the
 * activity holds no view once unbound; a second unbind throws.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

/**
 * Binds the @BindView fields of SystemDetailActivity, as ButterKnife's annotation processor writes
 * it.
 */
public class SystemDetailActivity_ViewBinding<T extends SystemDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must hold a WebView with id webView, or construction throws and the activity
    // never gets the view.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
