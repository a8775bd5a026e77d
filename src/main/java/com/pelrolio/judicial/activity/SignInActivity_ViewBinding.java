/*
 * Binds SignInActivity's annotated fields to views in the ButterKnife way. The constructor finds
 * each view by id in source, casts it to the field's type and stores it straight into the
 * activity's package-private fields. unbind sets those fields to null and drops the target. A
 * second unbind throws IllegalStateException.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.widgets.SignInCalendar;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  protected T target;

  @UiThread
  public SignInActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the library throw,
    // and the quoted field name appears in the message.
    target.signInCalendar = Utils.findRequiredViewAsType(source, R.id.sign_in_calendar, "field 'signInCalendar'", SignInCalendar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.sign_in_tv_date, "field 'tvDate'", TextView.class);
    target.tvContinuity = Utils.findRequiredViewAsType(source, R.id.tv_continuity, "field 'tvContinuity'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rightArrows = Utils.findRequiredViewAsType(source, R.id.sign_in_iv_right, "field 'rightArrows'", ImageView.class);
    target.leftArrows = Utils.findRequiredViewAsType(source, R.id.sign_in_iv_left, "field 'leftArrows'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.goConvert = Utils.findRequiredViewAsType(source, R.id.go_convert, "field 'goConvert'", RelativeLayout.class);
    target.integrals = Utils.findRequiredViewAsType(source, R.id.integrals, "field 'integrals'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field means the activity keeps no reference to views after unbinding.
    target.signInCalendar = null;
    target.tvDate = null;
    target.tvContinuity = null;
    target.tvCount = null;
    target.rightArrows = null;
    target.leftArrows = null;
    target.linearLayout = null;
    target.goConvert = null;
    target.integrals = null;

    // Clearing the target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
