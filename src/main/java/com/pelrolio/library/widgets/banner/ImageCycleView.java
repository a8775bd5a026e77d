/*
 * Shows a list of ADInfo entries as an auto-playing image banner and reports taps back with the
 * tapped entry. The constructor inflates the layout and gives the Banner a Glide-based loader.
 * setImageResources then stores the list and listener, takes one URL per entry in list order, sets
 * the timing and starts playback. Because the URL list keeps the entries' order, the Banner's
 * click position indexes straight back into the stored list.
 */
package com.pelrolio.library.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelrolio.library.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class ImageCycleView extends LinearLayout implements OnBannerListener {

    private Context mContext;
    private Banner mBannerPager;

    private ImageCycleViewListener mImageCycleViewListener;

    /**
     * Kept so a click position can be mapped back to its entry; null until setImageResources has
     * run.
     */
    private List<ADInfo> mInfoList;


    public ImageCycleView(Context context) {
        this(context, null);
    }

    /**
     * 实例化广告条
     */
    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
        mBannerPager = (Banner) findViewById(R.id.pager_banner);
        // Set in the constructor, before any images are given, so each page's URL is loaded
        // through MyLoader.
        mBannerPager.setImageLoader(new MyLoader());

    }

    /**
     * 设置轮播图片及点击监听，并开始自动轮播
     */
    public void setImageResources(ArrayList<ADInfo> infoList,ImageCycleViewListener imageCycleViewListener) {
        this.mImageCycleViewListener = imageCycleViewListener;
        this.mInfoList = infoList;
        List<String> imageUri = new ArrayList<>();
        // An empty list yields an empty URL list; a null list throws here.
        for (int i = 0; i < infoList.size(); i++){
            imageUri.add(infoList.get(i).getUrl());
        }
        //设置图片集合
        mBannerPager.setImages(imageUri);
        //设置轮播时间
        mBannerPager.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）
        mBannerPager.isAutoPlay(true);
        //设置指示器位置(当banner模式中有指示器时)
        mBannerPager.setIndicatorGravity(6)
                .setOnBannerListener(this)
                .start();
    }


    @Override
    public void OnBannerClick(int position) {
        //点击回调（position为下标）
        if (mImageCycleViewListener != null) {
            // position indexes the URL list built in setImageResources, which was filled in the
            // same order as mInfoList, so the third page maps to mInfoList.get(2).
            mImageCycleViewListener.onImageClick(mInfoList.get(position), position);
        }
    }

    private class MyLoader implements ImageLoaderInterface {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // The same default picture stands in while loading and on failure; centerCrop fills
            // the page and every cache level is used.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_picture)
                    .error(R.drawable.default_picture)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // path is one of the URL strings passed to setImages, so the cast to String holds; the
            // page view is cast to ImageView.
            Glide.with(context).load((String)path).apply(options).into((ImageView) imageView);
        }

        @Override
        public View createImageView(Context context) {
            // Returning null supplies no custom page view.
            return null;
        }
    }

    /**
     * 轮播控件的监听事件
     *
     */
    public interface ImageCycleViewListener {
        /**
         * 单击图片事件
         */
        void onImageClick(ADInfo info, int position);
    }

}
