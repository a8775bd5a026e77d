/*
 * ButterKnife binding for HomeFragment. The constructor finds thirteen views in the source view by
 * id and writes each into the fragment's field of the same name. These include the refresh layout,
 * banner, marquee, grid, two shadow views and the left and right button image, title and content
 * views. unbind sets every one of those fields to null, then drops the target. Binding must happen
 * before the fragment touches these fields, and unbind can be called only once.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.widgets.marquee.SimpleMarqueeView;
import com.pelrolio.library.widgets.XSwipeRefreshLayout;
import com.pelrolio.library.widgets.banner.ImageCycleView;
import com.pelrolio.library.widgets.shadow.ShadowView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {

    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class. The quoted field name is used in that error message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", XSwipeRefreshLayout.class);
        target.cycleView = Utils.findRequiredViewAsType(source, R.id.icv_banner, "field 'cycleView'", ImageCycleView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", SimpleMarqueeView.class);
        // The grid is bound as a plain GridView, so the layout's view with this id must be a
        // GridView or a subclass.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.shadowViewLeft = Utils.findRequiredViewAsType(source, R.id.sv_left, "field 'shadowViewLeft'", ShadowView.class);
        target.shadowViewRight = Utils.findRequiredViewAsType(source, R.id.sv_right, "field 'shadowViewRight'", ShadowView.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.iv_btn_left, "field 'btnLeft'", ImageView.class);
        target.btnTileLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'btnTileLeft'", TextView.class);
        target.btnContentLeft = Utils.findRequiredViewAsType(source, R.id.tv_content_left, "field 'btnContentLeft'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.iv_btn_right, "field 'btnRight'", ImageView.class);
        target.btnTileRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'btnTileRight'", TextView.class);
        target.btnContentRight = Utils.findRequiredViewAsType(source, R.id.tv_content_right, "field 'btnContentRight'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to views of the destroyed layout. Any
        // use after this sees null.
        target.refreshLayout = null;
        target.cycleView = null;
        target.marqueeView = null;
        target.gridView = null;
        target.shadowViewLeft = null;
        target.shadowViewRight = null;
        target.btnLeft = null;
        target.btnTileLeft = null;
        target.btnContentLeft = null;
        target.btnRight = null;
        target.btnTileRight = null;
        target.btnContentRight = null;
        target.llTop = null;
        // Clearing target last is what makes a later unbind fail at the guard above.
        this.target = null;
    }

}
