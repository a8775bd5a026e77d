/*
 * Connects the activity's view fields to the views of a layout. The constructor looks up each id
 * in the source view, checks the view's type and writes it into the matching field. unbind later
 * clears every one of those fields. The binding must be built before the activity reads any of its
 * views. unbind may run only once, since it also clears its own target reference.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.widgets.SpannableFoldTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.RoundImageView;

public class SchoolDetailsActivity_ViewBinding<T extends SchoolDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * used.
   */
  protected T target;

  /**
   * Runs on the UI thread, and every lookup must succeed; the quoted field description is used in
   * the error that findRequiredViewAsType raises when an id is missing or has a different type.
   */
  @UiThread
  public SchoolDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.schoolDetailsImg = Utils.findRequiredViewAsType(source, R.id.school_details_img, "field 'schoolDetailsImg'", RoundImageView.class);
    target.schoolDetailsName = Utils.findRequiredViewAsType(source, R.id.school_details_name, "field 'schoolDetailsName'", TextView.class);
    target.schoolListEname = Utils.findRequiredViewAsType(source, R.id.school_list_ename, "field 'schoolListEname'", TextView.class);
    target.schoolDetailsProperty = Utils.findRequiredViewAsType(source, R.id.school_details_property, "field 'schoolDetailsProperty'", TextView.class);
    target.schoolDetailsSelfscore = Utils.findRequiredViewAsType(source, R.id.school_details_selfscore, "field 'schoolDetailsSelfscore'", TextView.class);
    target.schoolDetailsCreatTime = Utils.findRequiredViewAsType(source, R.id.school_details_creat_time, "field 'schoolDetailsCreatTime'", TextView.class);
    target.schoolDetailsType = Utils.findRequiredViewAsType(source, R.id.school_details_type, "field 'schoolDetailsType'", TextView.class);
    target.schoolDetailsNature = Utils.findRequiredViewAsType(source, R.id.school_details_nature, "field 'schoolDetailsNature'", TextView.class);
    target.schoolDetailsPhone = Utils.findRequiredViewAsType(source, R.id.school_details_phone, "field 'schoolDetailsPhone'", TextView.class);
    target.schoolDetailsLeanType = Utils.findRequiredViewAsType(source, R.id.school_details_lean_type, "field 'schoolDetailsLeanType'", TextView.class);
    target.schoolDetailsAddress = Utils.findRequiredViewAsType(source, R.id.school_details_address, "field 'schoolDetailsAddress'", TextView.class);
    target.schoolDetailsIntroduce = Utils.findRequiredViewAsType(source, R.id.school_details_introduce, "field 'schoolDetailsIntroduce'", SpannableFoldTextView.class);
    target.schoolDetailsFractionalLine = Utils.findRequiredViewAsType(source, R.id.school_details_fractional_line, "field 'schoolDetailsFractionalLine'", TextView.class);
    target.schoolDetailsTab = Utils.findRequiredViewAsType(source, R.id.school_details_tab, "field 'schoolDetailsTab'", SlidingTabLayout.class);
    target.schoolDetailsVp = Utils.findRequiredViewAsType(source, R.id.school_details_vp, "field 'schoolDetailsVp'", ViewPager.class);
    target.schoolDetailsParent = Utils.findRequiredViewAsType(source, R.id.school_details_parent, "field 'schoolDetailsParent'", LinearLayout.class);
    target.schoolDetailsScrollview = Utils.findRequiredViewAsType(source, R.id.school_details_scrollview, "field 'schoolDetailsScrollview'", ScrollView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each of the seventeen view references, so the activity no longer holds the views after
    // unbinding.
    target.schoolDetailsImg = null;
    target.schoolDetailsName = null;
    target.schoolListEname = null;
    target.schoolDetailsProperty = null;
    target.schoolDetailsSelfscore = null;
    target.schoolDetailsCreatTime = null;
    target.schoolDetailsType = null;
    target.schoolDetailsNature = null;
    target.schoolDetailsPhone = null;
    target.schoolDetailsLeanType = null;
    target.schoolDetailsAddress = null;
    target.schoolDetailsIntroduce = null;
    target.schoolDetailsFractionalLine = null;
    target.schoolDetailsTab = null;
    target.schoolDetailsVp = null;
    target.schoolDetailsParent = null;
    target.schoolDetailsScrollview = null;

    this.target = null;
  }
}
