/*
 * Each loader starts from fresh default options, adds its own shape and hands the URL to Glide for
 * the given view.
 */
package com.pelrolio.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelrolio.library.R;

/**
 * Image loading through Glide, with the default picture while loading and on failure.
 */
public class GlideUtils {

    /**
     * Built anew on each call, so a transform added by one loader never carries into another.
     */
    private static RequestOptions defaults() {
        return new RequestOptions().placeholder(R.drawable.default_picture).error(R.drawable.default_picture);
    }

    public static void imageLoader(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(defaults()).into(imageView);
    }

    /**
     * Crops to the view and rounds the corners by radius pixels.
     */
    public static void loadCornerImage(Context context, String url, ImageView imageView, int radius) {
        // Crops first so the corners are rounded on the picture as it fills the view; a radius of
        // 0 or less becomes 1.
        Glide.with(context).load(url)
                .apply(defaults().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }

    public static void loadeCircularImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(defaults().circleCrop()).into(imageView);
    }

    public static void loadGIF(Context context, String url, ImageView imageView) {
        // Decodes the source as an animated GIF rather than as a still bitmap.
        Glide.with(context).asGif().load(url).apply(defaults()).into(imageView);
    }
}
