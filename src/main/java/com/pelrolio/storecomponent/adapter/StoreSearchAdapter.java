/*
 * Binds store search results into the same store_commodity_item row layout as the store item list,
 * through BaseRecycleViewAdapter's getLayoutId and convert. Each row shows a buy-now button or a
 * cart icon depending on the sale flag, plus an optional label, the picture, the name, the
 * remarks, the current price and the old price struck through. The name passes through
 * StringEmptyUtils before display, and setContext must be called before binding because image
 * loading uses that context.
 */
package com.pelrolio.storecomponent.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.utils.StringUtils;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.storecomponent.R;

import java.util.List;

public class StoreSearchAdapter extends BaseRecycleViewAdapter<StoreCommodityEntity> {
    /**
     * Stays null until setContext is called, and image loading receives it on every bind.
     */
    private Context context;

    public StoreSearchAdapter(List<StoreCommodityEntity> dataList) {
        super(dataList);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.store_commodity_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, StoreCommodityEntity storeCommodityEntity, final int position) {
        ImageView img = (ImageView) holder.getView(R.id.iv_img);
        ImageView imageCart = (ImageView) holder.getView(R.id.iv_cart);
        TextView btnBuynow = (TextView) holder.getView(R.id.btn_buynow);
        ImageView imageTag = (ImageView) holder.getView(R.id.image_tag);
        TextView commodityName = (TextView) holder.getView(R.id.tv_commodity_name);
        TextView content = (TextView) holder.getView(R.id.tv_content);
        TextView tabService = (TextView) holder.getView(R.id.tv_tab_service);
        TextView price = (TextView) holder.getView(R.id.tv_price);
        TextView oldPrice = (TextView) holder.getView(R.id.tv_old_price);
        // setFlags adds strike-through to the paint's existing flags.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The sale flag must be non-null because equals is called on it; any other value shows the
        // cart icon.
        if (storeCommodityEntity.getSaleFlag().equals("1")) {// 销售标志为1时显示立即购买
            imageCart.setVisibility(View.GONE);
            btnBuynow.setVisibility(View.VISIBLE);
        } else {
            imageCart.setVisibility(View.VISIBLE);
            btnBuynow.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(storeCommodityEntity.getLabelUrl())) {
            imageTag.setVisibility(View.VISIBLE);
            GlideUtils.imageLoader(context, storeCommodityEntity.getLabelUrl(), imageTag);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or not a
            // label exists.
            imageTag.setVisibility(View.INVISIBLE);
        }
        GlideUtils.imageLoader(context, storeCommodityEntity.getSmPic(), img);
        commodityName.setText(StringEmptyUtils.isEmptyResuleString(storeCommodityEntity.getName()));
        content.setText(storeCommodityEntity.getRemarks());
        // getYhj is shown as the current price and getYj as the old price, both converted with
        // String.valueOf.
        price.setText(String.valueOf(storeCommodityEntity.getYhj()));
        oldPrice.setText(String.valueOf(storeCommodityEntity.getYj()));
    }
}
