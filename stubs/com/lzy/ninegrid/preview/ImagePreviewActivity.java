/*
 * Stand-in for the nine-picture grid library (com.lzy.ninegrid), which no registry serves:
 * shows one picture of a grid full size, loaded through the grid's image loader; a tap closes it.
 */
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.List;

public class ImagePreviewActivity extends Activity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ImageInfo> infos = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        ImageInfo info = infos.get(getIntent().getIntExtra(CURRENT_ITEM, 0));
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setContentDescription(info.getBigImageUrl());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        if (NineGridView.getImageLoader() != null) {
            NineGridView.getImageLoader().onDisplayImage(this, imageView, info.getBigImageUrl());
        }
    }
}
