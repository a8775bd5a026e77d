/*
 * Gives empty bodies to the four OnWheelChangedListener callbacks, so a subclass or anonymous
 * instance overrides only those it needs, such as onWheelSelected.
 */
package com.pelrolio.library.utils;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * 滚动选择器监听
 */

public class SimpleWheelChangedListener implements OnWheelChangedListener {
    @Override
    public void onWheelScrolled(WheelView view, int offset) {

    }

    @Override
    public void onWheelSelected(WheelView view, int position) {

    }

    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {

    }

    @Override
    public void onWheelLoopFinished(WheelView view) {

    }
}
