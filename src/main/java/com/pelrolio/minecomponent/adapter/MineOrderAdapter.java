/*
 * Renders each order as one recycle-view row and routes that row's taps back to an
 * OnOrderListClickListener. convert fills in the order number, the freight and discount line, and
 * the paid amount. It also gives the nested ListView a fresh MineOrderRVItemAdapter over the
 * order's products. The pay bar and the affirm/refund-all bar are shown or hidden from status and
 * tkStatus. All four buttons share this adapter as their OnClickListener: each holds its row
 * position as a tag, and onClick chooses the callback by view id.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineOrderCommodityEntity;
import com.pelrolio.minecomponent.entity.MineOrderEntity;

import java.util.ArrayList;
import java.util.List;

public class MineOrderAdapter extends BaseRecycleViewAdapter<MineOrderEntity> implements View.OnClickListener {
    private Context context;
    /**
     * Gets every button and nested-item callback; convert forwards nested item clicks only when it
     * is non-null, while onClick calls it directly.
     */
    private OnOrderListClickListener onOrderListClickListener;

    public MineOrderAdapter(Context context, List<MineOrderEntity> list,
                            OnOrderListClickListener onOrderListClickListener) {
        super(list);
        this.context = context;
        this.onOrderListClickListener = onOrderListClickListener;
    }

    @Override
    public int getLayoutId(int itemViewType) {
        return R.layout.mine_order_recycle_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, MineOrderEntity mineOrderEntity, final int position) {
        TextView orderNumTv = (TextView) holder.getView(R.id.tv_orderNum);
        TextView stateTv = (TextView) holder.getView(R.id.tv_state);
        final ListView listView = (ListView) holder.getView(R.id.list);
        TextView freightTv = (TextView) holder.getView(R.id.tv_freight);
        TextView moneyTv = (TextView) holder.getView(R.id.tv_money);
        LinearLayout otherRoot = (LinearLayout) holder.getView(R.id.rl_other);
        TextView affirmTv = (TextView) holder.getView(R.id.tv_affirm);
        TextView refundAll = (TextView) holder.getView(R.id.tv_all_order);
        RelativeLayout payRl = (RelativeLayout) holder.getView(R.id.rl_pay);
        TextView payTv = (TextView) holder.getView(R.id.tv_pay);
        TextView cancleTv = (TextView) holder.getView(R.id.tv_cancle_order);

        // The row position is stored as a boxed Integer tag so the one shared onClick can tell
        // which order was tapped. The tags are rewritten on every bind because a recycled holder
        // moves between positions.
        affirmTv.setTag(Integer.valueOf(position));
        refundAll.setTag(Integer.valueOf(position));
        payTv.setTag(Integer.valueOf(position));
        cancleTv.setTag(Integer.valueOf(position));

        affirmTv.setOnClickListener(this);
        refundAll.setOnClickListener(this);
        payTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);

        orderNumTv.setText("订单编号：" + mineOrderEntity.getTid());
        // The discount part is appended only when getYhje() is above zero; a yhje of 0 leaves just
        // the freight inside the brackets.
        String yhje = "";
        if (mineOrderEntity.getYhje() > 0) {
            yhje = " 优惠金额：¥" + mineOrderEntity.getYhje();
        }
        freightTv.setText("（含运费：¥" + mineOrderEntity.getPostage() + yhje + ")");
        moneyTv.setText("¥" + mineOrderEntity.getSfje());
        // A new inner adapter is set on each bind, so the nested list always reflects this order's
        // getSpProductList().
        listView.setAdapter(new MineOrderRVItemAdapter(context, mineOrderEntity.getSpProductList()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // childPosition is the index inside the nested list; position is the final parameter
            // of convert, so the callback reports which order the product belongs to.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int childPosition, long l) {
                if (onOrderListClickListener != null) {
                    onOrderListClickListener.onListViewItemClick(adapterView, view, childPosition, position);
                }
            }
        });


        // Status 0 shows only the pay bar. For any other status, tkStatus 2 hides the action bar,
        // tkStatus 1 hides refund-all and may show affirm, and any other tkStatus shows refund-all
        // and hides affirm. Visibility is set in each branch that shows the bar because recycled
        // holders keep their earlier visibility.
        if (mineOrderEntity.getStatus() == 0) {
            payRl.setVisibility(View.VISIBLE);
            otherRoot.setVisibility(View.GONE);
        } else {
            payRl.setVisibility(View.GONE);
            if (mineOrderEntity.getTkStatus() == 2) {
                otherRoot.setVisibility(View.GONE);
            } else {
                otherRoot.setVisibility(View.VISIBLE);
                if (1 == (mineOrderEntity.getTkStatus()) || 2 == (mineOrderEntity.getTkStatus())) {
                    refundAll.setVisibility(View.GONE);
                } else {
                    refundAll.setVisibility(View.VISIBLE);
                }
                if (mineOrderEntity.getTkStatus() == 1) {
                    affirmTv.setVisibility(View.VISIBLE);
                    // Starts true; any product whose tkStatus normalizes to an empty string turns
                    // it false and hides affirm. With a null or empty product list the check is
                    // skipped and affirm stays visible from the line above.
                    boolean childStatus = true;
                    if (mineOrderEntity.getSpProductList() != null && mineOrderEntity.getSpProductList().size() > 0) {
                        ArrayList<MineOrderCommodityEntity> spProductList = mineOrderEntity.getSpProductList();
                        for (int i = 0; i < spProductList.size(); i++) {
                            if (StringEmptyUtils.isEmptyResuleString(spProductList.get(i).getTkStatus()).equals("")) {
                                childStatus = false;
                            }
                        }
                        if (childStatus) {
                            affirmTv.setVisibility(View.VISIBLE);
                        } else {
                            affirmTv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    affirmTv.setVisibility(View.GONE);
                }
            }
        }
        //Status:0-待付款 1-待发货 2-已发货 3-已完成
        //tkStatus:1-申请退款 2-已退款
        String mkStatus = mineOrderEntity.getTkStatus() + "";
        Log.e("mkStatus: ", mkStatus);
        // tkStatus is compared as text, so 1 or 2 blank the state label. Otherwise status 0 to 3
        // map to the four labels, and any other status sets no text.
        if ("1".equals(mkStatus) || "2".equals(mkStatus)) {
            stateTv.setText("");
        } else {
            if (mineOrderEntity.getStatus() == 0) {
                stateTv.setText("待付款");
            } else if (mineOrderEntity.getStatus() == 1) {
                stateTv.setText("待发货");
            } else if (mineOrderEntity.getStatus() == 2) {
                stateTv.setText("已发货");
            } else if (mineOrderEntity.getStatus() == 3) {
                stateTv.setText("已完成");
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id. The tag read back is the position written in convert for that
        // row.
        int id = view.getId();
        if (R.id.tv_affirm == id) {
            onOrderListClickListener.onAffirmClick((Integer) view.getTag());
        } else if (R.id.tv_pay == id) {
            onOrderListClickListener.onPayClick((Integer) view.getTag());
        } else if (R.id.tv_cancle_order == id) {
            onOrderListClickListener.onCancleClick((Integer) view.getTag());
        } else if (R.id.tv_all_order == id) {
            // The same Integer tag, unboxed through an int cast instead of an Integer cast.
            final int position = (int) view.getTag();
            onOrderListClickListener.onAllRefund(position);
        }
    }

    /**
     * Positions are adapter positions as of the last bind. onListViewItemClick gets both the
     * product index and the parent order position.
     */
    public interface OnOrderListClickListener {
        void onListViewItemClick(AdapterView<?> adapterView, View view, int position, int parentPosition);

        void onAffirmClick(int position);

        void onPayClick(int position);

        void onCancleClick(int position);

        void onAllRefund(int position);
    }

}
