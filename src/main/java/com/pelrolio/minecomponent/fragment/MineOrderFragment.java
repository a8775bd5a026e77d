/*
 * Shows a paged list of orders for one order type and handles the actions on each row: open
 * details, cancel with a reason, pay through Alipay or WeChat, and request a refund. onRefresh
 * resets pageNum to 1, and the presenter answers through getRefreshOrders, which replaces the
 * rows. onLoadmore increments pageNum, and getLoadmoreOrders appends the new rows. Rows live in
 * orderEntities; every action changes that list in place and then notifies the adapter. Paying
 * stores tid and payChannel first, asks the channel-pay presenter for a payment string, and
 * getOrder then hands that string to the SDK that payChannel selects.
 */
package com.pelrolio.minecomponent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.pay.alipay.Alipay;
import com.pelrolio.library.pay.wechatPay.WXPay;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MineOrderDetailActivity;
import com.pelrolio.minecomponent.activity.MineRefundActivity;
import com.pelrolio.minecomponent.adapter.MineOrderAdapter;
import com.pelrolio.minecomponent.entity.MineCancleOrderResultEntity;
import com.pelrolio.minecomponent.entity.MineOrderCommodityEntity;
import com.pelrolio.minecomponent.entity.MineOrderEntity;
import com.pelrolio.minecomponent.presenter.MineCancleOrderPresenter;
import com.pelrolio.minecomponent.presenter.MineOrderPresenter;
import com.pelrolio.minecomponent.presenter.MineStoreChannelPayPresenter;
import com.pelrolio.minecomponent.presenter.impl.MineCancleOrderPresenterImpl;
import com.pelrolio.minecomponent.presenter.impl.MineOrderPresenterImpl;
import com.pelrolio.minecomponent.presenter.impl.MineStoreChannelPayPresenterImpl;
import com.pelrolio.minecomponent.view.MineCancleOrderView;
import com.pelrolio.minecomponent.view.MineOrderView;
import com.pelrolio.minecomponent.view.MineStoreChannelPayView;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class MineOrderFragment extends BaseFragment implements MineOrderView, OnRefreshLoadmoreListener,
        MineOrderAdapter.OnOrderListClickListener, MineCancleOrderView, MineStoreChannelPayView {

    /**
     * Order type sent with every list request; set it through setTypeId before the fragment first
     * becomes visible.
     */
    private String typeId;
    private RecyclerView recyclerView;
    private LinearLayout emptyData;
    private MineOrderAdapter orderAdapter;
    /**
     * List handed to the adapter at creation; rows are added or removed here and the adapter is
     * then notified.
     */
    private ArrayList<MineOrderEntity> orderEntities = new ArrayList<>();
    private MineOrderPresenter orderPresenter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page index of the last requested page, starting at 1.
     */
    private int pageNum = 1;
    private static final int REQUEST_CANCLE = 16;
    private static final int REQUEST_REFUND = 17;
    private MineCancleOrderPresenter cancleOrderPresenter;
    private MineStoreChannelPayPresenter channelPayPresenter;
    private float sfje;
    /**
     * Amount of the order being paid, shown in the pay dialog.
     */
    private float sfje1;
    /**
     * Id of the order being paid; the payment callbacks read it later to open the result screen.
     */
    private String tid;
    /**
     * 1 for Alipay and 2 for WeChat; it is set before the payment request so getOrder can pick the
     * SDK.
     */
    private int payChannel;
    /**
     * Key for the order's row index; it is sent to the detail screen and read back in
     * onActivityResult.
     */
    public static final String ORDER_LIST_POSITION = "order_list_position";
    public static final String ORDER_ITEM_LIST_NUM = "order_item_list_num";

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    protected void onFirstUserVisible() {
        // Views must be bound before the adapter is attached, and the presenter must exist before
        // loadData uses it.
        findIds();
        orderPresenter = new MineOrderPresenterImpl(mContext, this);
        orderAdapter = new MineOrderAdapter(mContext, orderEntities, this);
        recyclerView.setAdapter(orderAdapter);
        loadData();
    }

    private void loadData() {
        // Offline, the error view's retry only requests again if the network has come back;
        // otherwise the tap does nothing.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (refreshLayout != null) {
                // A zero delay still posts the request to run after the current message is
                // handled; nothing is requested if the layout is not bound yet.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orderPresenter.getOrderInfos(TAG_LOG, 266, typeId, pageNum, false);
                    }
                }, 0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        orderPresenter.getOrderInfos(TAG_LOG, 266, typeId, pageNum, false);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once views are bound, every resume starts a pull-to-refresh, which reloads page 1
        // through onRefresh.
        if(refreshLayout!= null){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts again from page 1 rather than repeating the page that failed.
                pageNum = 1;
                orderPresenter.getOrderInfos(TAG_LOG, 266, typeId, pageNum, false);
            }
        });
    }

    private void findIds() {
        emptyData = view.findViewById(R.id.empty_data);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) dividerItemDecoration).setDrawable(getResources().getDrawable(R.drawable.cart_recycler_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.fl_root);
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_fragment_order;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only event 406 refreshes, and its data must be a Boolean; true triggers a reload of page
        // 1.
        if (eventCenter != null && 406 == eventCenter.getEventCode()) {
            if ((Boolean) eventCenter.getData() && refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * A non-empty result replaces the whole list. An empty or null result clears the rows, turns
     * load-more off and shows the empty view.
     */
    @Override
    public void getRefreshOrders(ArrayList<MineOrderEntity> commodityEntities) {
        if (refreshLayout != null) {
            // Refresh is finished before the result is checked, so the spinner stops for empty
            // results too.
            refreshLayout.finishRefresh();
        }
        if (commodityEntities != null && commodityEntities.size() > 0) {
            emptyData.setVisibility(View.GONE);
            orderEntities.clear();
            orderEntities.addAll(commodityEntities);
            orderAdapter.notifyDataSetChanged();
            if (refreshLayout != null) {
                // Ten rows is treated as a full page: a page of 10 or more keeps load-more on,
                // while 7 rows means no further page is offered.
                if (commodityEntities.size() >= 10) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        } else {
            orderEntities.clear();
            orderAdapter.notifyDataSetChanged();
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadmore(false);
            }
            emptyData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getLoadmoreOrders(ArrayList<MineOrderEntity> commodityEntities) {
        if (refreshLayout != null) {
            // Expects a non-null list; an empty one adds no rows and turns load-more off, because
            // 0 is below 10.
            refreshLayout.finishLoadmore();
        }
        orderEntities.addAll(commodityEntities);
        orderAdapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            if (commodityEntities.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // pageNum moves forward before the request, so after page 1 the first load-more asks for
        // page 2.
        pageNum++;
        orderPresenter.getOrderInfos(TAG_LOG, 276, typeId, pageNum, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        orderPresenter.getOrderInfos(TAG_LOG, 266, typeId, pageNum, true);
    }

    @Override
    public void onListViewItemClick(AdapterView<?> parent, View view, final int position, final int parentPosition) {
        // parentPosition selects the order and position selects the product inside it.
        final MineOrderEntity mineOrderEntity = orderEntities.get(parentPosition);
        Bundle bundle = new Bundle();
        bundle.putBoolean("use_discounts", mineOrderEntity.getIsYh() == 1);
        bundle.putString("tid", mineOrderEntity.getTid());
        bundle.putInt(ORDER_LIST_POSITION, parentPosition);
        bundle.putInt(ORDER_ITEM_LIST_NUM, mineOrderEntity.getSpProductList().size());
        // Only orders whose status is not 0 get the oid of the clicked product.
        if (mineOrderEntity.getStatus() != 0) {
            bundle.putString("oid", mineOrderEntity.getSpProductList().get(position).getOid());
        }
        //没付款这个时候进来以后可以进行订单取消，
        if (mineOrderEntity.getStatus() == 0) {
            readyGoForResult(MineOrderDetailActivity.class, REQUEST_CANCLE, bundle);
        } else {
            readyGo(MineOrderDetailActivity.class, bundle);
        }
    }

    @Override
    public void onAffirmClick(int position) {//修改退款
        showToast("TODO 修改退款" + position);
        int refundFlag = orderEntities.get(position).getRefundFlag();
        Bundle bundle = new Bundle();
        // A refund flag of 1 maps to order type 1; any other value maps to 2.
        if (refundFlag == 1) {
            bundle.putInt("order_type", 1);
        } else {
            bundle.putInt("order_type", 2);
        }
        // The refund total leaves out postage: an sfje of 105.0 with postage 5.0 passes 100.0 to
        // orderPrice.
        bundle.putString("order_total_money", DensityUtils.orderPrice(orderEntities.get(position).getSfje() - orderEntities.get(position).getPostage()));
        // 2 marks a modification, where onAllRefund sends 1.
        bundle.putInt("creat_modification", 2);
        bundle.putInt("refund_flag", refundFlag);
        bundle.putParcelableArrayList("commodity_list", orderEntities.get(position).getSpProductList());
        readyGoForResult(MineRefundActivity.class, REQUEST_REFUND, bundle);
    }

    @Override
    public void onCancleClick(final int position) {//订单取消
        Dialog.showListDialog(mContext, "取消原因", REPORT_CAUSE, new Dialog.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                // Created on first cancel and reused after that.
                if (cancleOrderPresenter == null) {
                    cancleOrderPresenter = new MineCancleOrderPresenterImpl(mContext, MineOrderFragment.this);
                }
                // The row position goes with the request and comes back in the result, which
                // getCancleOrder uses to remove the row.
                cancleOrderPresenter.cancleOrder(TAG_LOG, orderEntities.get(position).getTid(), result, position);   //   点击原因 reason
            }
        });
    }

    /**
     * Choices shown in the cancel dialog; the chosen string is sent as the cancel reason.
     */
    final public static String[] REPORT_CAUSE = new String[]{"我不想买了", "信息填写错误，重新拍", "卖家缺货", "预购期太长", "价钱不合理", "没有我想要的内容", "其他原因"};

    @Override
    public void onPayClick(int position) { //去付款
        // Kept in fields because the dialog and SDK callbacks run later and read them.
        tid = orderEntities.get(position).getTid();
        sfje1 = orderEntities.get(position).getSfje();
        if (!TextUtils.isEmpty(tid)) {
            Dialog.ShowPayDialog(mContext, "" + sfje1, new Dialog.DialogPayClickListener() {
                @Override
                public void confirm(String result) {
                    // The dialog's result is compared with the two channel labels; any other
                    // result starts no payment.
                    if ("支付宝".equals(result)) {
                        payChannel = 1;
                        channelPay("1", tid);
                    } else if ("微信".equals(result)) {
                        payChannel = 2;
                        channelPay("2", tid);
                    }
                }

                @Override
                public void cancle() {
                    // Cancelling the dialog still opens the result screen, with "canclePay" passed
                    // in place of an order number.
                    gotoPayResultActivity("canclePay");
                }
            });
        } else {
            Toast.makeText(mContext, "支付失败,请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onAllRefund(int position) {//整单退款
        Toast.makeText(mContext, "整单退款", Toast.LENGTH_SHORT).show();
        final MineOrderEntity mineOrderEntity = orderEntities.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ArrayList<MineOrderCommodityEntity> orderCommodityEntities = mineOrderEntity.getSpProductList();
        // Postage is added to the bundle only for orders with status 1.
        if (mineOrderEntity.getStatus() == 1) {
            bundle.putFloat("postage", mineOrderEntity.getPostage());
        }
        bundle.putInt("order_type", 1);// 整单退款
        bundle.putInt("creat_modification", 1);
        bundle.putString("order_total_money", DensityUtils.orderPrice(mineOrderEntity.getSfje() - mineOrderEntity.getPostage()));
        bundle.putParcelableArrayList("commodity_list", orderCommodityEntities);
        readyGoForResult(MineRefundActivity.class, REQUEST_REFUND, bundle);
    }

    @Override
    public void getCancleOrder(MineCancleOrderResultEntity cancleOrderResultEntity) {
        if (cancleOrderResultEntity != null && cancleOrderResultEntity.isSuccess()) {
            // This index is the position that onCancleClick passed to cancleOrder.
            int position = cancleOrderResultEntity.getPosition();
            orderEntities.remove(position);
            orderAdapter.notifyDataSetChanged();
            Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param channel 1：支付宝 2：微信
     * @param orderNo 订单号
     */
    private void channelPay(String channel, String orderNo) {
        // Created on first payment and reused after that; its answer arrives in getOrder.
        if (channelPayPresenter == null) {
            channelPayPresenter = new MineStoreChannelPayPresenterImpl(mContext, this);
        }
        channelPayPresenter.getOrderInfo(TAG_LOG, channel, orderNo);
    }

    @Override
    public void getOrder(String orderEntity) {// 拿到订单信息，来进行支付
        if (!TextUtils.isEmpty(orderEntity)) {
            // payChannel was set in the pay dialog before the request; any value other than 1 or 2
            // ignores the order string.
            if (payChannel == 1) { // 支付宝
                doAliPay(orderEntity);
            } else if (payChannel == 2) { // 微信
                doWeChatPay(orderEntity);
            }
        } else {
            Toast.makeText(mContext, "获取订单失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void doAliPay(String orderEntity) {
        // Success, dealing and every error code all open the result screen with tid; only a cancel
        // stays here and shows a toast.
        new Alipay(mContext, orderEntity, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                gotoPayResultActivity(tid);
            }

            @Override
            public void onDealing() {
                gotoPayResultActivity(tid);
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case 1:
                        gotoPayResultActivity(tid);
                        break;
                    case 2:
                        gotoPayResultActivity(tid);
                        break;
                    case 3:
                        gotoPayResultActivity(tid);
                        break;
                    default:
                        gotoPayResultActivity(tid);
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(mContext, "支付取消", Toast.LENGTH_SHORT).show();
            }
        }).doPay();
    }

    private void gotoPayResultActivity(String orderNum) {
        Bundle bundle = new Bundle();
        Log.e("gotoPayResultActivity: ", orderNum);
        bundle.putString("order_num", orderNum);
        // The result screen is opened by router URI, with the order id under "order_num".
        UIRouter.getInstance().openUri(mContext, "DDComp://store/storePaymentResultsActivity", bundle);
    }

    private void doWeChatPay(String orderEntity) {
        String wx_appid = "YOUR_WECHAT_APP_ID";
        // The SDK is initialised with the application context before getInstance is used.
        WXPay.init(mContext.getApplicationContext(), wx_appid);
        WXPay.getInstance().doPay(orderEntity, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                gotoPayResultActivity(tid);
            }

            @Override
            public void onError(int error_code) {
                // Error codes 1 to 3 open the result screen; any other code does nothing.
                switch (error_code) {
                    case 1:
                        gotoPayResultActivity(tid);
                        break;
                    case 2:
                        gotoPayResultActivity(tid);
                        break;
                    case 3:
                        gotoPayResultActivity(tid);
                        break;
                }
            }

            @Override
            public void onCancel() {
                // Unlike the Alipay flow, a WeChat cancel also opens the result screen.
                gotoPayResultActivity(tid);
            }
        });
    }

    private void notification() {
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/sp/pay/anon/payquery")
                .params("orderNo", tid)
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType()).build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity>() {
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the detail screen opened for cancelling is handled; refund
        // results are not read here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CANCLE) {
                int position = data.getIntExtra(ORDER_LIST_POSITION, -1);
                // -1 is the default when the extra is missing, and then no row is removed.
                if (-1 != position) {
                    orderEntities.remove(position);
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }

    }


}
