/*
 * Adapts a list of order items, kept as given at construction, to a ListView of plain TextViews
 * built in code, one per item. Each row reads refund, name, count and price. A null list counts as
 * empty.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.minecomponent.entity.MineOrderCommodityEntity;

import java.util.ArrayList;

/**
 * The refunds asked for on one bought item, a line each: name, count and amount.
 */
public class MineRefundAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MineOrderCommodityEntity> refundEntities;

    public MineRefundAdapter(Context context, ArrayList<MineOrderCommodityEntity> refundEntities) {
        this.context = context;
        this.refundEntities = refundEntities;
    }

    @Override
    public int getCount() {
        return refundEntities == null ? 0 : refundEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return refundEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is already a TextView; otherwise a new one is made
        // with the stored context.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        MineOrderCommodityEntity entity = refundEntities.get(position);
        // A null name prints as an empty string. For name "Book", count 2 and price 30 the row
        // reads 退款：Book x2 ¥30.
        textView.setText("退款：" + (entity.getProdName() == null ? "" : entity.getProdName()) + " x" + entity.getSl() + " ¥" + entity.getDj());
        return textView;
    }
}
