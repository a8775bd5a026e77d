/*
 * Shows product entries in rows of item_zxx_product, choosing for each item between a card (image,
 * title, action text) and a single horizontal banner image. The item's type picks the branch:
 * ZXXTYK and XBZQ entries are always cards, and other types are cards only when they carry a yhj
 * value, which then becomes the action text. setParams supplies the Context used for image loading
 * and dp conversion, so call it before rows bind.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.app.utils.AdvertIntentUtils;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.ZxxProductEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.GlideUtils;

import java.util.List;

public class ZxxProductListAdapter extends BaseRecycleViewAdapter<ZxxProductEntity> {
    private Context mContext;
    private String pageType;

    public ZxxProductListAdapter(List<ZxxProductEntity> data) {
        super(data);
    }

    public void setParams(Context context, String pageType) {
        this.mContext = context;
        this.pageType = pageType;
    }

    @Override
    public void convert(BaseRVViewHolder holder, ZxxProductEntity zxxProductEntity, int position) {

        RelativeLayout rl_root = holder.getView(R.id.rl_root);
        ImageView iv_img = holder.getView(R.id.iv_img);
        FontTextView tv_title = holder.getView(R.id.tv_title);
        FontTextView tv_tip = holder.getView(R.id.tv_tip);
        FontTextView tv_start = holder.getView(R.id.tv_start);
        ImageView iv_image_hor = holder.getView(R.id.iv_image_hor);

        // Every branch sets the visibility of both rl_root and iv_image_hor, so a reused row that
        // switches between card and banner never shows both or neither.
        if (TextUtils.equals(zxxProductEntity.getType(), AdvertIntentUtils.ZXXTYK)) {
            rl_root.setVisibility(View.VISIBLE);
            iv_image_hor.setVisibility(View.GONE);
            GlideUtils.loadCornerImage(mContext, zxxProductEntity.getImgUrl(), iv_img, DensityUtils.dip2px(mContext, 4));
            tv_title.setText(zxxProductEntity.getName());
            tv_tip.setVisibility(View.GONE);
            // For ZXXTYK, isReceive "1" shows "开始学习" (start learning); any other value shows
            // "免费领取" (claim for free).
            tv_start.setText(TextUtils.equals(zxxProductEntity.getIsReceive(), "1") ? "开始学习" : "免费领取");
        } else if (TextUtils.equals(zxxProductEntity.getType(), AdvertIntentUtils.XBZQ)) {
            rl_root.setVisibility(View.VISIBLE);
            iv_image_hor.setVisibility(View.GONE);
            GlideUtils.loadCornerImage(mContext, zxxProductEntity.getImgUrl(), iv_img, DensityUtils.dip2px(mContext, 4));
            tv_title.setText(zxxProductEntity.getName());
            tv_tip.setVisibility(View.GONE);
            // XBZQ cards always show "开始学习", whatever the item's other fields hold.
            tv_start.setText("开始学习");
        } else {
            // without a price only the horizontal banner image is shown
            if (TextUtils.isEmpty(zxxProductEntity.getYhj())) {
                rl_root.setVisibility(View.GONE);
                iv_image_hor.setVisibility(View.VISIBLE);
                // The banner loads into iv_image_hor rather than iv_img and leaves the hidden
                // card's texts untouched.
                GlideUtils.loadCornerImage(mContext, zxxProductEntity.getImgUrl(), iv_image_hor, DensityUtils.dip2px(mContext, 4));
            } else {
                rl_root.setVisibility(View.VISIBLE);
                iv_image_hor.setVisibility(View.GONE);
                GlideUtils.loadCornerImage(mContext, zxxProductEntity.getImgUrl(), iv_img, DensityUtils.dip2px(mContext, 4));
                tv_title.setText(zxxProductEntity.getName());
                // tv_tip is made visible only in this branch and hidden in the other two card
                // branches, so it appears only next to a price.
                tv_tip.setVisibility(View.VISIBLE);
                tv_start.setText(zxxProductEntity.getYhj());
            }

        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_zxx_product;
    }
}
