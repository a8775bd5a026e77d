/*
 * Lists the products of one order on its detail screen. Each row shows a Glide-loaded image, name,
 * price formatted by DensityUtils.orderPrice, remarks and quantity. While payment is true a row
 * also shows a divider, a nested MineOrderCommodityItemAdapter list and a function bar. That bar
 * has a Q&A permission button whose label comes from the first service's status. Taps on the
 * permission and refund buttons both reach onClick, which works out a 0/1 status from that same
 * first service. It then passes the row position and status to OnBtnClickListener.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineOrderCommodityEntity;
import com.pelrolio.minecomponent.entity.MineServiceItemEntity;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class MineOrderDetailAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<MineOrderCommodityEntity> spOrderProductList;
    private OnBtnClickListener btnClickListener;
    /**
     * Defaults to true and is read on each getView, so a change shows only on rows bound after it.
     */
    private boolean payment = true;

    public MineOrderDetailAdapter(Context context, ArrayList<MineOrderCommodityEntity> spOrderProductList,
                                  OnBtnClickListener btnClickListener) {
        this.context = context;
        this.spOrderProductList = spOrderProductList;
        this.btnClickListener = btnClickListener;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
    }

    public boolean isPayment() {
        return payment;
    }

    @Override
    public int getCount() {
        return spOrderProductList.size();
    }

    @Override
    public Object getItem(int i) {
        return spOrderProductList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated with a null parent and its holder is kept in the tag; reused rows
        // only rebind data.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.mine_order_detail_item, null);
            holder.img = (ImageView) view.findViewById(R.id.iv_img);
            holder.orderNameTv = (TextView) view.findViewById(R.id.tv_name);
            holder.orderMoneyTv = (TextView) view.findViewById(R.id.tv_money);
            holder.introduceTv = (TextView) view.findViewById(R.id.tv_introduce);
            holder.numTv = (TextView) view.findViewById(R.id.tv_num);
            holder.listView = (ListView) view.findViewById(R.id.lv);
            holder.functionLL = (LinearLayout) view.findViewById(R.id.ll_function);
            holder.jurisdictionTv = (TextView) view.findViewById(R.id.tv_jurisdiction);
            holder.refundTv = (TextView) view.findViewById(R.id.tv_refund);
            holder.line = view.findViewById(R.id.v_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MineOrderCommodityEntity commodityEntity = spOrderProductList.get(i);
        // Glide loads the product picture into the holder's ImageView, which is shared by
        // whichever position the row currently shows.
        Glide.with(context).load(commodityEntity.getProdPic()).into(holder.img);
        holder.orderNameTv.setText(commodityEntity.getProdName());
        holder.orderMoneyTv.setText(DensityUtils.orderPrice(commodityEntity.getDj()));
        holder.introduceTv.setText(commodityEntity.getRemarks());
        holder.numTv.setText("x" + commodityEntity.getSl());
        ArrayList<MineServiceItemEntity> serviceItemEntities = commodityEntity.getSpServiceList();
        // The permission button is visible only when the product has at least one service. Its
        // label is "开启答疑权限" when the first service's status is "0" and "关闭答疑权限" when it is "1";
        // any other value leaves the label unchanged.
        if (payment) {
            if (serviceItemEntities != null && serviceItemEntities.size() > 0) {
                holder.jurisdictionTv.setVisibility(View.VISIBLE);
                if ("0".equals(serviceItemEntities.get(0).getStatus())) {
                    holder.jurisdictionTv.setText("开启答疑权限");
                } else if ("1".equals(serviceItemEntities.get(0).getStatus())) {
                    holder.jurisdictionTv.setText("关闭答疑权限");
                }
            } else {
                holder.jurisdictionTv.setVisibility(View.GONE);
            }
            holder.line.setVisibility(View.VISIBLE);
            holder.listView.setVisibility(View.VISIBLE);
            holder.functionLL.setVisibility(View.VISIBLE);
            // Each bind builds a fresh nested adapter over the product's getSpKdxxList(); that
            // adapter shows an empty list when the list is null.
            holder.listView.setAdapter(new MineOrderCommodityItemAdapter(context, commodityEntity.getSpKdxxList()));
        } else {
            // When payment is false the divider, nested list and function bar are hidden together,
            // and the nested adapter is left as it was.
            holder.line.setVisibility(View.GONE);
            holder.listView.setVisibility(View.GONE);
            holder.functionLL.setVisibility(View.GONE);
        }
        // Tags are rewritten on every bind so onClick reads the position this row currently shows.
        holder.jurisdictionTv.setTag(i);
        holder.jurisdictionTv.setOnClickListener(this);
        holder.refundTv.setTag(i);
        holder.refundTv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The status is recomputed from the entity at click time rather than read from the label.
        // A first service with status "0" gives 0; no services, or any other first status, gives
        // 1.
        int position = (int) view.getTag();
        MineOrderCommodityEntity commodityEntity = spOrderProductList.get(position);
        ArrayList<MineServiceItemEntity> serviceItemEntities = commodityEntity.getSpServiceList();
        int status = 1;
        if (serviceItemEntities != null && serviceItemEntities.size() > 0 && "0".equals(serviceItemEntities.get(0).getStatus())) {
            status = 0;
        }
        // Both buttons report the same position and status pair, and only the callback differs.
        if (R.id.tv_jurisdiction == view.getId()) {
            btnClickListener.jurisdictionClick(position, status);
        } else if (R.id.tv_refund == view.getId()) {
            btnClickListener.refundClick(position, status);
        }
    }

    /**
     * status is 0 when the product's first service has status "0" and 1 otherwise, including when
     * it has no services.
     */
    public interface OnBtnClickListener {
        void jurisdictionClick(int position, int status);

        void refundClick(int position, int status);
    }

    private class ViewHolder {
        ImageView img;
        TextView orderNameTv;
        TextView orderMoneyTv;
        TextView introduceTv;
        TextView numTv;
        ListView listView;
        LinearLayout functionLL;
        TextView jurisdictionTv;
        TextView refundTv;
        View line;
    }

}
