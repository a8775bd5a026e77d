/*
 * Fills the thirteen view fields of the school screen from its layout and clears them again. The
 * constructor keeps the target and looks each view up by id under the given root view; unbind sets
 * the same thirteen fields to null and then releases the target, so code using those fields after
 * unbind sees null.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.SlideableViewpage;
import com.pelrolio.library.widgets.searchview.MaterialSearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

 public class SchoolActivity_ViewBinding<T extends SchoolActivity> implements Unbinder {
   protected T target;

   @UiThread
   public SchoolActivity_ViewBinding(T target, View source) {
     this.target = target;

     // Lookups run in a fixed order that differs from the field order in the activity; each throws
     // when its id is missing from the layout, leaving any fields set before it in place.
     target.schoolTitle = Utils.findRequiredViewAsType(source, R.id.school_title, "field 'schoolTitle'", TextView.class);
     target.mediaDownArrow = Utils.findRequiredViewAsType(source, R.id.media_down_arrow, "field 'mediaDownArrow'", ImageView.class);
     target.mediaTitleParent = Utils.findRequiredViewAsType(source, R.id.media_title_parent, "field 'mediaTitleParent'", LinearLayout.class);
     target.ivSerch = Utils.findRequiredViewAsType(source, R.id.iv_serch, "field 'ivSerch'", ImageView.class);
     target.schoolTab = Utils.findRequiredViewAsType(source, R.id.school_tab, "field 'schoolTab'", SlidingTabLayout.class);
     target.ivTabLine = Utils.findRequiredViewAsType(source, R.id.iv_tab_line, "field 'ivTabLine'", ImageView.class);
     target.vpPrecise = Utils.findRequiredViewAsType(source, R.id.vp_precise, "field 'vpPrecise'", SlideableViewpage.class);
     target.schoolParent = Utils.findRequiredViewAsType(source, R.id.school_parent, "field 'schoolParent'", LinearLayout.class);
     target.serchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.serch_refreshLayout, "field 'serchRefreshLayout'", SmartRefreshLayout.class);
     target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
     target.searchHolder = Utils.findRequiredViewAsType(source, R.id.searchHolder, "field 'searchHolder'", MaterialSearchView.class);
     target.schoolBack = Utils.findRequiredViewAsType(source, R.id.school_back, "field 'schoolBack'", ImageButton.class);
     target.schoolSerchLv = Utils.findRequiredViewAsType(source, R.id.school_serch_lv, "field 'schoolSerchLv'", ListView.class);
   }

   @Override
   @CallSuper public void unbind() {
     T target = this.target;
     // A second call finds the target already cleared and throws, so unbind must run exactly once
     // per binding.
     if (target == null) throw new IllegalStateException("Bindings already cleared.");

     target.schoolTitle = null;
     target.mediaDownArrow = null;
     target.mediaTitleParent = null;
     target.ivSerch = null;
     target.schoolTab = null;
     target.ivTabLine = null;
     target.vpPrecise = null;
     target.schoolParent = null;
     target.serchRefreshLayout = null;
     target.flRoot = null;
     target.searchHolder = null;
     target.schoolBack = null;
     target.schoolSerchLv = null;

     // Dropping the reference lets the activity be collected even while this binder object stays
     // reachable.
     this.target = null;
   }
 }
