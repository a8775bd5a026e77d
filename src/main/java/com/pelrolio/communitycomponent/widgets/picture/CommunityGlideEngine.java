/*
 * Gives the picture picker one shared image loader. Each of the four loads, for the plain,
 * long-image, folder and grid cases, is a plain Glide load of the url into the given ImageView,
 * with no placeholder, sizing or caching options set here.
 */
package com.pelrolio.communitycomponent.widgets.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture picker's pictures (its grid, folders and previews) with Glide; the picker
 * needs one to open.
 */
public class CommunityGlideEngine implements ImageEngine {

    /**
     * Created eagerly with the class, so getInstance needs no locking.
     */
    private static final CommunityGlideEngine INSTANCE = new CommunityGlideEngine();

    private CommunityGlideEngine() {
    }

    public static CommunityGlideEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
