/*
 * Binds store items into store_commodity_item rows through the getLayoutId and convert hooks of
 * BaseRecycleViewAdapter. Each row shows either a buy-now button or a cart icon depending on the
 * sale flag, plus the picture, an optional label image, the name, the remarks, the current price,
 * the old price struck through, and the item's service names. setContext must be called before
 * binding, because image loading uses that context.
 */
package com.pelrolio.storecomponent.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityServiceEntity;
import com.pelrolio.app.utils.StringUtils;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.storecomponent.R;

import java.util.ArrayList;
import java.util.List;

public class StoreCommodityListAdapter extends BaseRecycleViewAdapter<StoreCommodityEntity> {
    /**
     * Stays null until setContext is called, and GlideUtils receives it on every bind.
     */
    private Context context;

    public StoreCommodityListAdapter(List<StoreCommodityEntity> dataList) {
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
    public void convert(BaseRVViewHolder holder, StoreCommodityEntity storeCommodityEntity,final int position) {
        ImageView img = (ImageView) holder.getView(R.id.iv_img);
        TextView btnBuynow = (TextView) holder.getView(R.id.btn_buynow);
        ImageView imageCart = (ImageView) holder.getView(R.id.iv_cart);
        ImageView imageTag = (ImageView) holder.getView(R.id.image_tag);
        TextView commodityName = (TextView) holder.getView(R.id.tv_commodity_name);
        TextView content = (TextView) holder.getView(R.id.tv_content);
        TextView tabService = (TextView) holder.getView(R.id.tv_tab_service);
        TextView price = (TextView) holder.getView(R.id.tv_price);
        TextView oldPrice = (TextView) holder.getView(R.id.tv_old_price);
        // setFlags adds strike-through to the paint's existing flags, so the old price
        // is drawn crossed out.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The sale flag must be non-null because equals is called on it; any value other than "1"
        // shows the cart icon instead.
        if(storeCommodityEntity.getSaleFlag().equals("1")){// 销售标志为1时显示立即购买
            imageCart.setVisibility(View.GONE);
            btnBuynow.setVisibility(View.VISIBLE);
        }else{
            imageCart.setVisibility(View.VISIBLE);
            btnBuynow.setVisibility(View.GONE);
        }
        GlideUtils.imageLoader(context,storeCommodityEntity.getSmPic(),img);
        if(!StringUtils.isEmpty(storeCommodityEntity.getLabelUrl())){
            imageTag.setVisibility(View.VISIBLE);
            GlideUtils.imageLoader(context,storeCommodityEntity.getLabelUrl(),imageTag);
        }else{
            // INVISIBLE keeps the label's space, so rows with and without a label line up the
            // same.
            imageTag.setVisibility(View.INVISIBLE);
        }
        commodityName.setText(storeCommodityEntity.getName());
        content.setText(storeCommodityEntity.getRemarks());
        // getYhj is shown as the price and getYj as the struck-through old price, both turned to
        // text with String.valueOf.
        price.setText(String.valueOf(storeCommodityEntity.getYhj()));
        oldPrice.setText(String.valueOf(storeCommodityEntity.getYj()));

        ArrayList<StoreCommodityServiceEntity> storeCommodityServiceEntities = storeCommodityEntity.getSpServiceList();
        // Service names are joined with a space after each one, so "A" and "B" give "A B "; a null
        // or empty list gives empty text, which also clears text left in a recycled row.
        String str = "";
        if(storeCommodityServiceEntities != null && storeCommodityServiceEntities.size() > 0){
            for (int i = 0; i < storeCommodityServiceEntities.size(); i++){
                str = str + storeCommodityServiceEntities.get(i).getName() + " ";
            }
        }
        tabService.setText(str);
    }
}
