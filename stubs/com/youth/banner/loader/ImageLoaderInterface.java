/*
 * Stand-in for banner 1.x (com.youth.banner), which no registry serves: how the banner makes its
 * page views and puts images in them.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface {

    /**
     * Shows the image given by path (an element of the list passed to setImages) in imageView.
     */
    void displayImage(Context context, Object path, View imageView);

    /**
     * Returns the view for one page, or null for a plain ImageView cropped to fill.
     */
    View createImageView(Context context);
}
