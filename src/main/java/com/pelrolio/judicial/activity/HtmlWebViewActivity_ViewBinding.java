/*
 * Wires eight views of the web page layout into HtmlWebViewActivity's fields, from the web view
 * and its scroll view to the text and image views below them. unbind releases them again. The
 * constructor takes the inflated layout as source and is marked for the UI thread. unbind may run
 * once per binding.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

public class HtmlWebViewActivity_ViewBinding<T extends HtmlWebViewActivity> implements Unbinder {

  /**
   * Set in the constructor and cleared at the end of unbind; the guard in unbind checks whether it
   * is null.
   */
  protected T target;

  @UiThread
  public HtmlWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view id is missing from the layout or has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // last and next are both bound as TextView, so the layout's views with those ids must be
    // TextViews or subclasses of it.
    target.last = Utils.findRequiredViewAsType(source, R.id.last, "field 'last'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.scrollView = null;
    target.last = null;
    target.next = null;
    target.ivZan = null;
    target.tvZan = null;
    target.tvRead = null;
    target.llZan = null;

    // Nulled only after every field, so a call that passed the guard always finishes clearing
    // before the binding counts as spent.
    this.target = null;
  }
}
