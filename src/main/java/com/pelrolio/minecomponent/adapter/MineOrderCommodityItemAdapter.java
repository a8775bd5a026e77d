/*
 * Lists the products under one order line, each showing the product name and a status text. When
 * the product's tkStatus string parses to 1 or 2 the refund state is shown; otherwise initStatus
 * maps the order status to a label. Rows are reused through a ViewHolder kept in each view's tag.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineOrderCommodityEntity;

import java.util.ArrayList;

/**
 * 商品的子项解析类
 */
public class MineOrderCommodityItemAdapter extends BaseAdapter {

    /**
     * May be null; getCount then returns 0, so getView and getItem are not reached.
     */
    private ArrayList<MineOrderCommodityEntity> commodityItemEntities;
    private LayoutInflater layoutInflater;
    private Context context;

    public MineOrderCommodityItemAdapter(Context context, ArrayList<MineOrderCommodityEntity> commodityItemEntities) {
        this.context = context;
        this.commodityItemEntities = commodityItemEntities;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return null == commodityItemEntities ? 0 : commodityItemEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return commodityItemEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated with a null parent and its holder is stored in the tag; recycled
        // rows just read the holder back.
        if (null == view) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.mine_order_comm_tiem, null);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.num = (TextView) view.findViewById(R.id.tv_other);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MineOrderCommodityEntity commodityItemEntity = commodityItemEntities.get(i);
        holder.name.setText(commodityItemEntity.getProdName());

        String mTkStatus = commodityItemEntity.getTkStatus();
        // -1 marks an empty or null tkStatus so it falls to the default branch; a non-numeric
        // string would make Integer.valueOf throw NumberFormatException.
        int tkStatus = -1;
        if (!TextUtils.isEmpty(mTkStatus)) {
            tkStatus = Integer.valueOf(mTkStatus);
        }
        // Refund states 1 and 2 take priority over the order status; any other number, for example
        // 3, shows the order status instead.
        switch (tkStatus) {
            case 1:// 申请退款
                holder.num.setText("申请退款");
                break;
            case 2:// 已退款
                holder.num.setText("已退款");
                break;
            default:// 无退款状态时显示订单状态
                initStatus(holder.num, commodityItemEntity.getStatus());
                break;
        }
        return view;
    }

    // 按订单状态显示文字
    private void initStatus(TextView statusTv, int status) {
        // Status values outside 0 to 3 set no text, so a recycled row keeps whatever it showed
        // before.
        switch (status) {
            case 0:// 待付款
                statusTv.setText("待付款");
                break;
            case 1:// 待发货
                statusTv.setText("待发货");
                break;
            case 2:// 待收货
                statusTv.setText("待收货");
                break;
            case 3:// 完成
                statusTv.setText("已完成");
                break;
        }
    }

    private class ViewHolder {
        TextView name;
        TextView num;
    }
}
