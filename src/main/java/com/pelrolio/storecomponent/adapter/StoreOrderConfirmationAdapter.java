/*
 * Fills the order confirmation's product rows from the caller's list. A row layout is inflated
 * only when no recycled row is given; then the product's picture from getSmPic, its name, remarks,
 * price and quantity are written into the row.
 */
package com.pelrolio.storecomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.storecomponent.R;

import java.util.List;

/**
 * The products of the order being confirmed, each with its price and quantity. It shows the
 * caller's list itself, so products the caller adds later appear on the next refresh.
 */
public class StoreOrderConfirmationAdapter extends BaseAdapter {
    private Context context;
    private List<StoreCommodityEntity> commodities;

    public StoreOrderConfirmationAdapter(Context context, List<StoreCommodityEntity> commodities) {
        this.context = context;
        this.commodities = commodities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a ListView asks for no rows; getItem and getView
        // themselves expect a list.
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public StoreCommodityEntity getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.store_order_confirmation_item, parent, false);
        }
        StoreCommodityEntity commodity = commodities.get(position);
        // Every field is rewritten on each call, since a recycled row still holds another
        // product's values; the price gets a "¥ " prefix and the quantity an "x", e.g. quantity 2
        // shows "x2".
        GlideUtils.imageLoader(context, commodity.getSmPic(), (ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_commodity_name)).setText(commodity.getName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(commodity.getRemarks());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥ " + commodity.getYhj());
        ((TextView) convertView.findViewById(R.id.tv_count)).setText("x" + commodity.getQuantity());
        return convertView;
    }
}
