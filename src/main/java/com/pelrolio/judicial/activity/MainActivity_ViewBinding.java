/*
 * Fills MainActivity's view fields by looking each id up in the source view and casting it to the
 * field's type, and clears them again in unbind. The Unbinder contract allows one unbind; a second
 * call throws because target has already been set to null.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.RoundImageView;
import com.pelrolio.library.widgets.XViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.tlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'tlBottom'", CommonTabLayout.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'homeContainer'", XViewPager.class);
    target.homeSignIn = Utils.findRequiredViewAsType(source, R.id.hometab_right_sign_in, "field 'homeSignIn'", LinearLayout.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.hometab_right_message, "field 'homeMessage'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'relativeLayout'", RelativeLayout.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", RoundImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'linearLayout'", RelativeLayout.class);
    target.ivTabBg = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivTabBg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind once the reference below has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tlBottom = null;
    target.homeContainer = null;
    target.homeSignIn = null;
    target.homeMessage = null;
    target.relativeLayout = null;
    target.imageIcon = null;
    target.linearLayout = null;
    target.ivTabBg = null;

    this.target = null;
  }
}
