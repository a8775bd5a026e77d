/*
 * Stand-in for banner 1.x (com.youth.banner), which no registry serves: the page click callback.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * Called when the page showing the image at position (index into setImages' list) is tapped.
     */
    void OnBannerClick(int position);
}
