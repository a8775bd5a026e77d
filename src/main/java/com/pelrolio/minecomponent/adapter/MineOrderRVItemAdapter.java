/*
 * Fills MineOrderAdapter's nested ListView with an order's products. Each row shows the name,
 * remarks, quantity, an image loaded through GlideUtils, and the price followed by a bracketed
 * status. That status is a refund state for tkStatus 1, 2 or 4 and the order status otherwise.
 * Rows are reused through a ViewHolder kept in the view tag.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineOrderCommodityEntity;

import java.util.ArrayList;

/**
 * 我的订单列表中的商品项
 */
public class MineOrderRVItemAdapter extends BaseAdapter {

    private ArrayList<MineOrderCommodityEntity> storeCommodityEntities;
    private Context context;
    private LayoutInflater layoutInflater;

    public MineOrderRVItemAdapter(Context context, ArrayList<MineOrderCommodityEntity> storeCommodityEntities) {
        this.context = context;
        this.storeCommodityEntities = storeCommodityEntities;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null product list counts as empty, so getView and getItem are not reached.
        return null == storeCommodityEntities ? 0 : storeCommodityEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return storeCommodityEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated with a null parent and its holder is stored in the tag; reused
        // rows read it back.
        if (null == view) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.mine_order_recycle_item_item, null);
            holder.img = (ImageView) view.findViewById(R.id.iv_img);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.money = (TextView) view.findViewById(R.id.tv_money);
            holder.introduce = (TextView) view.findViewById(R.id.introduce);
            holder.num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MineOrderCommodityEntity commodityEntity = storeCommodityEntities.get(i);
        // Each text field goes through StringEmptyUtils.isEmptyResuleString before display.
        holder.name.setText(StringEmptyUtils.isEmptyResuleString(commodityEntity.getProdName()));
        holder.introduce.setText(StringEmptyUtils.isEmptyResuleString(commodityEntity.getRemarks()));
        holder.num.setText("x" + commodityEntity.getSl());
        GlideUtils.imageLoader(context, StringEmptyUtils.isEmptyResuleString(commodityEntity.getProdPic()), holder.img);
        String mTkStatus = StringEmptyUtils.isEmptyResuleString(commodityEntity.getTkStatus());
        String orderStatus = "";
        // The refund branch runs unless tkStatus is "", "null" or "3", so "3" shows the order
        // status. Inside it, values other than 1, 2 and 4 (for example "5") leave the suffix
        // empty. A tkStatus of "3" with status 2 appends " (已发货)".
        if ((!mTkStatus.equals("") && !mTkStatus.equals("null") && !mTkStatus.equals("3"))) {
            if ("1".equals(mTkStatus)) {//退款
                orderStatus = "(申请退款)";
            } else if ("2".equals(mTkStatus)) {
                orderStatus = "(已退款)";
            } else if ("4".equals(mTkStatus)) {//驳回
                orderStatus = "(驳回)";
            }
        } else {
            // Order-status suffixes start with a space, while refund suffixes do not; status
            // values outside 0 to 3 give no suffix.
            if (commodityEntity.getStatus() == 0) {//待付款
                orderStatus = " (待付款)";
            } else if (1 == commodityEntity.getStatus()) {//待发货
                orderStatus = " (待发货)";
            } else if (2 == commodityEntity.getStatus()) {//已发货
                orderStatus = " (已发货)";
            } else if (3 == commodityEntity.getStatus()) {
                orderStatus = " (已完成)";
            }
        }
        // The price and status share one TextView, for example a tkStatus of "2" appends "(已退款)"
        // right after the price.
        holder.money.setText("¥" + commodityEntity.getDj() + orderStatus);
        return view;
    }

    private class ViewHolder {
        ImageView img;//商品图片
        TextView name;//商品名称
        TextView money;//商品金额
        TextView introduce;//商品说明
        TextView num;//商品数量
    }
}
