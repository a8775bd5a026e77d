/*
 * Lists the commodities of an order for a refund screen, showing the picture, name, unit price,
 * quantity and remarks of each MineOrderCommodityEntity. Each row embeds a ListView driven by a
 * MineRefundAdapter built from that commodity's spKdxxList, so the refund entries appear nested
 * under their commodity. The list given to the constructor is kept and read on every call, so
 * changes made to it appear after notifyDataSetChanged.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineOrderCommodityEntity;

import java.util.ArrayList;

public class MineRefundCommodityAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;

    private Context context;
    /**
     * May be null; getCount then reports zero rows.
     */
    private ArrayList<MineOrderCommodityEntity> orderCommodityEntities;

    public MineRefundCommodityAdapter(Context context, ArrayList<MineOrderCommodityEntity> orderCommodityEntities) {
        this.context = context;
        this.orderCommodityEntities = orderCommodityEntities;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return orderCommodityEntities == null ? 0 : orderCommodityEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return orderCommodityEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.mine_refund_commodity_item, null);
            viewHolder.imgIv = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.moneyTv = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.introduceTv = (TextView) convertView.findViewById(R.id.tv_introduce);
            viewHolder.numTv = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.listView = (ListView) convertView.findViewById(R.id.lv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MineOrderCommodityEntity orderCommodityEntity = orderCommodityEntities.get(position);

        // Glide is bound to the adapter's context and loads into the cached ImageView on every
        // bind.
        Glide.with(context).load(orderCommodityEntity.getProdPic()).into(viewHolder.imgIv);
        viewHolder.nameTv.setText(orderCommodityEntity.getProdName());
        // The price goes through DensityUtils.orderPrice and is prefixed with ¥. The quantity
        // shows as "x" plus sl, so sl 2 gives x2.
        viewHolder.moneyTv.setText("¥" + DensityUtils.orderPrice(orderCommodityEntity.getDj()));
        viewHolder.numTv.setText("x" + orderCommodityEntity.getSl());
        viewHolder.introduceTv.setText(orderCommodityEntity.getRemarks());

        //退款
        ArrayList<MineOrderCommodityEntity> spKdxxList = orderCommodityEntity.getSpKdxxList();
        // A fresh MineRefundAdapter is built on every bind, so a recycled row never keeps another
        // commodity's refund entries. A null or empty list hides the inner ListView.
        if (spKdxxList != null && spKdxxList.size() > 0) {
            MineRefundAdapter refundAdapter = new MineRefundAdapter(context, spKdxxList);
            viewHolder.listView.setAdapter(refundAdapter);
            viewHolder.listView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.listView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views, including the inner ListView, in the row tag.
     */
    private class ViewHolder {
        ImageView imgIv;
        TextView nameTv;
        TextView moneyTv;
        TextView introduceTv;
        TextView numTv;
        ListView listView;
    }
}
