/*
 * Shows one order's details and drives the actions on it: cancelling, paying, whole-order and
 * per-item refunds, and toggling a product's usage permission. Order data is requested through a
 * presenter. It comes back in getMineOrderDetail, which fills the views and fills the product list
 * that the adapter holds. The same method decides which pay or refund controls appear, using the
 * order status and the first product's refund status. It also stores refundFlag, orderTotalMoney,
 * postage and sfje, which the click handlers read later, so those handlers expect the details to
 * have loaded. Payment runs from a channel dialog through a presenter to getOrder, which hands the
 * returned string to the Alipay or WeChat SDK. Results from the permission and refund screens come
 * back in onActivityResult.
 */
package com.pelrolio.minecomponent.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.pay.alipay.Alipay;
import com.pelrolio.library.pay.wechatPay.WXPay;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.MineOrderDetailAdapter;
import com.pelrolio.minecomponent.entity.MineCancleOrderResultEntity;
import com.pelrolio.minecomponent.entity.MineOrderCommodityEntity;
import com.pelrolio.minecomponent.entity.MineOrderDetailEntity;
import com.pelrolio.minecomponent.entity.MineServiceItemEntity;
import com.pelrolio.minecomponent.fragment.MineOrderFragment;
import com.pelrolio.minecomponent.presenter.MineCancleOrderPresenter;
import com.pelrolio.minecomponent.presenter.MineOrderDetailPresenter;
import com.pelrolio.minecomponent.presenter.MineStoreChannelPayPresenter;
import com.pelrolio.minecomponent.presenter.impl.MineCancleOrderPresenterImpl;
import com.pelrolio.minecomponent.presenter.impl.MineOrderDetailPresenterImpl;
import com.pelrolio.minecomponent.presenter.impl.MineStoreChannelPayPresenterImpl;
import com.pelrolio.minecomponent.view.MineCancleOrderView;
import com.pelrolio.minecomponent.view.MineOrderDetailView;
import com.pelrolio.minecomponent.view.MineStoreChannelPayView;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;

public class MineOrderDetailActivity extends BaseActivity implements View.OnClickListener, MineOrderDetailView, MineOrderDetailAdapter.OnBtnClickListener, MineStoreChannelPayView, MineCancleOrderView {

    /**
     * Bundle keys read in getBundleExtras; tid is the order number used for loading details,
     * cancelling and paying.
     */
    public static final String ORDER_TID = "tid";
    public static final String ORDER_OID = "oid";
    public static final String USE_DISCOUNTS = "use_discounts";
    /**
     * Both request codes are matched in onActivityResult: REQUEST_CODE updates one product row in
     * place, REQUEST_REFUND closes this screen.
     */
    private static final int REQUEST_CODE = 16;//开通权限请求码;
    private static final int REQUEST_REFUND = 17;//申请退款请求码;

    private ScrollView root;
    private TextView userNameTv, phoneTv, addressTv, totalMoneyTv, orderNumTv, orderTime, allRefund, freightTv, interestPaidTv, discount;
    /**
     * tid and oid come from the extras; sfje (formatted paid amount) and orderTotalMoney (paid
     * amount minus postage) stay null until getMineOrderDetail runs.
     */
    private String tid, sfje, oid, orderTotalMoney;
    private MineOrderDetailAdapter detailAdapter;
    /**
     * The same list instance is handed to the adapter in findIds and is refilled in place, so the
     * adapter keeps seeing it; refund and permission handlers index into it.
     */
    private ArrayList<MineOrderCommodityEntity> commodityItemEntities = new ArrayList<>();
    private MineOrderDetailPresenter detailPresenter;
    private MineCancleOrderPresenter cancleOrderPresenter;//取消订单主持器;
    private MineStoreChannelPayPresenter channelPayPresenter;//获取支付方式主持器;
    /**
     * Passed to the cancel presenter and to the permission screen; it stays 0 when no extras
     * bundle arrives, and is -1 when the bundle lacks the key.
     */
    private int orderListPosition;//订单列表当前项;
    /**
     * Only the value 1 counts as a single-product order in initStatus; any other value keeps the
     * whole-order refund button hidden there.
     */
    private int orderItemListNum;//一个订单商品的个数;
    /**
     * Set in the pay dialog before the order request is sent and read in getOrder; the value 0
     * (never chosen) starts neither SDK.
     */
    private int payChannel;//支付方式;
    private LinearLayout nonPaymentLL, waitPay;//待支付的Visible样式;
    private float postage;//邮费;
    /**
     * Stays -1 unless the first product's refund status is 1; onClick picks the refund screen mode
     * from it.
     */
    private int refundFlag = -1;//订单退款的状态(整单退款后)0 未修改过，1修改过;
    /**
     * When true, refundClick refuses per-item refunds and only whole-order refund remains.
     */
    private boolean useDiscounts;//是否使用过优惠券(记录订单是否使用过优惠券)

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without an extras bundle every field keeps its default: tid and oid null, positions 0,
        // useDiscounts false.
        if (extras != null) {
            tid = extras.getString(ORDER_TID);
            // oid falls back to an empty string, but tid has no fallback and can be null, which
            // goPay checks before opening the pay dialog.
            oid = extras.getString(ORDER_OID, "");
            orderListPosition = extras.getInt("order_list_position", -1);//订单列表跳到订单详情时，需要点击的项;
            orderItemListNum = extras.getInt("order_item_list_num", -1);//一个订单中商品的个数;
            useDiscounts = extras.getBoolean(USE_DISCOUNTS);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_order_detail;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the scroll view found in findIds, so it is null if asked for before
        // initViewsAndEvents has run.
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("订单详情");
        // findIds must run before loadData, because loadData posts on root and its result writes
        // into these views and the adapter.
        findIds();
        loadData();
    }

    private void findIds() {
        root = (ScrollView) findViewById(R.id.sv_root);
        userNameTv = (TextView) findViewById(R.id.tv_user_name);
        phoneTv = (TextView) findViewById(R.id.tv_phone);
        addressTv = (TextView) findViewById(R.id.tv_address);
        ListView listView = (ListView) findViewById(R.id.listview);
        // Keeps the list from taking focus away from the scroll view that surrounds it.
        listView.setFocusable(false);
        totalMoneyTv = (TextView) findViewById(R.id.tv_total_money);
        freightTv = (TextView) findViewById(R.id.tv_freight);
        interestPaidTv = (TextView) findViewById(R.id.tv_interest_paid);
        orderNumTv = (TextView) findViewById(R.id.tv_order_num);
        orderTime = (TextView) findViewById(R.id.tv_order_time);
        discount = (TextView) findViewById(R.id.tv_discount);
        TextView contactTv = (TextView) findViewById(R.id.tv_contact);
        allRefund = (TextView) findViewById(R.id.tv_all_refund);
        nonPaymentLL = (LinearLayout) findViewById(R.id.ll_non_payment);
        TextView canaleOrder = (TextView) findViewById(R.id.tv_cancle);
        TextView payOrder = (TextView) findViewById(R.id.tv_pay);
        waitPay = (LinearLayout) findViewById(R.id.wait_pay);
        contactTv.setOnClickListener(this);
        canaleOrder.setOnClickListener(this);
        payOrder.setOnClickListener(this);
        allRefund.setOnClickListener(this);
        // The order number is shown at once from the extras, before any details arrive.
        orderNumTv.setText(tid);
        detailAdapter = new MineOrderDetailAdapter(mContext, commodityItemEntities, this);
        listView.setAdapter(detailAdapter);
    }

    private void loadData() {
        // The presenter created here is reused by the retry listeners in loadData and showError.
        detailPresenter = new MineOrderDetailPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (root != null) {
                // A zero delay queues the request on the view's message queue, so it starts after
                // initViewsAndEvents returns; if root is null, no request is made.
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        detailPresenter.getOrderDetailInfos(TAG_LOG, tid, oid);
                    }
                }, 0);
            }
        } else {
            // While offline, a retry click only requests when the network is back; otherwise it
            // does nothing and the error view stays.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        detailPresenter.getOrderDetailInfos(TAG_LOG, tid, oid);
                    }
                }
            });
        }
    }

    /**
     * 获取订单详情数据;
     *
     * @param orderEntity
     */
    @Override
    public void getMineOrderDetail(MineOrderDetailEntity orderEntity) {
        // Example: sfje 58.0 and postage 8.0 give orderPrice(50.0), which is passed to the refund
        // screen as order_total_money.
        orderTotalMoney = DensityUtils.orderPrice(orderEntity.getSfje() - orderEntity.getPostage());
        postage = orderEntity.getPostage();
        // Status 0 shows the cancel and pay bar and hides the per-item buttons, without reading
        // any refund status.
        if (orderEntity.getStatus() == 0) {
            nonPaymentLL.setVisibility(View.VISIBLE);
            waitPay.setVisibility(View.VISIBLE);
            detailAdapter.setPayment(false);
        } else {
            // Only the first product's refund status decides the controls, so the product list
            // must be non-empty here; non-numeric text would make Integer.valueOf throw.
            String mTkStatus = orderEntity.getSpOrderProductList().get(0).getTkStatus();//商品退款状态;
            int tkStatus = -1;
            if (!TextUtils.isEmpty(mTkStatus)) {
                tkStatus = Integer.valueOf(mTkStatus);
            }
            // Null or empty text maps to -1 and goes to initStatus, like any value other than 1 or
            // 2; "1" switches the refund button to modify mode, and "2" hides the per-item buttons
            // only.
            switch (tkStatus) {
                case -1://没有退款 订单状态正常 退款按钮显示
                    initStatus(orderEntity.getStatus(), orderItemListNum == 1);
                    break;
                case 1://整单退款中，显示（修改退款）
                    // This is the only place refundFlag is assigned, so the 0 and 1 branches in
                    // onClick need this case to have been reached.
                    refundFlag = orderEntity.getRefundFlag();
                    allRefund.setVisibility(View.VISIBLE);
                    allRefund.setText("修改退款");
                    detailAdapter.setPayment(false);
                    break;
                case 2://单本退款中，不显示申请退款按钮;
                    detailAdapter.setPayment(false);
                    break;
                default:
                    initStatus(orderEntity.getStatus(), orderItemListNum == 1);
                    break;
            }
        }
        userNameTv.setText(orderEntity.getAddressName());
        phoneTv.setText(orderEntity.getAddressPhone());
        addressTv.setText(orderEntity.getReceiverAddress());
        orderTime.setText(orderEntity.getCreateTime());
        totalMoneyTv.setText("¥" + DensityUtils.orderPrice(orderEntity.getYfje()));
        freightTv.setText("¥" + DensityUtils.orderPrice(orderEntity.getPostage()));
        // Discount is the payable amount plus postage minus the paid amount; for example 60 + 8 -
        // 58 shows ¥10.
        discount.setText("¥" + DensityUtils.orderPrice(orderEntity.getYfje() + orderEntity.getPostage() - orderEntity.getSfje()));
        // The formatted paid amount is kept for the pay dialog in goPay.
        sfje = DensityUtils.orderPrice(orderEntity.getSfje());
        interestPaidTv.setText("¥" + sfje);
        // Cleared and refilled rather than replaced, because the adapter holds this exact list; a
        // null product list leaves the old rows.
        if (orderEntity.getSpOrderProductList() != null) {
            commodityItemEntities.clear();
            commodityItemEntities.addAll(orderEntity.getSpOrderProductList());
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.tv_contact == viewId) {//联系客服;
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            //url:统一资源定位符
            //uri:统一资源标示符（更广）
            Uri data = Uri.parse("tel:" + "4000000000");
            intent.setData(data);
            startActivity(intent);

        } else if (R.id.tv_cancle == viewId) {//取消订单;
            // The chosen reason string is sent as the cancel reason; the presenter is created on
            // first confirm, and its answer arrives in getCancleOrder.
            Dialog.showListDialog(mContext, "取消原因", MineOrderFragment.REPORT_CAUSE, new Dialog.DialogItemClickListener() {
                @Override
                public void confirm(String result) {
                    if (cancleOrderPresenter == null) {
                        cancleOrderPresenter = new MineCancleOrderPresenterImpl(mContext, MineOrderDetailActivity.this);
                    }
                    cancleOrderPresenter.cancleOrder(TAG_LOG, tid, result, orderListPosition);
                }
            });
        } else if (R.id.tv_pay == viewId) {//付款;
            goPay();
        } else if (R.id.tv_all_refund == viewId) {

            //判断是否可以退款;
            MineOrderCommodityEntity orderCommodityEntity = commodityItemEntities.get(0);
            ArrayList<MineServiceItemEntity> serviceItemEntities = orderCommodityEntity.getSpServiceList();
            if (serviceItemEntities != null && serviceItemEntities.size() > 0) {
                // A first service entry with status "1" blocks the refund with a dialog whose
                // confirm does nothing; onActivityResult sets this status when permission is
                // granted or closed.
                if ("1".equals(serviceItemEntities.get(0).getStatus())) {//已开通使用权限
                    Dialog.showAffirmDialog(mContext, "您已开通答题权限，请关闭后再次申请退款", new Dialog.DialogItemClickListener() {
                        @Override
                        public void confirm(String result) {

                        }
                    });
                    return;

                }
            }

            // refundFlag 1 opens modify mode for the whole list with order_type 1; 0 opens modify
            // mode for only the first product with order_type 2 at position 0; -1 opens a new
            // whole-order refund with the amount and postage.
            if (refundFlag == 1) {//整单退款后...修改退款;
                Bundle bundle = new Bundle();
                bundle.putInt("order_type", 1);
                bundle.putInt("creat_modification", 2);
                bundle.putInt("refund_flag", 1);
                bundle.putParcelableArrayList("commodity_list", commodityItemEntities);
                readyGoForResult(MineRefundActivity.class, REQUEST_REFUND, bundle);
            } else if (refundFlag == 0) {//整单点的退款;
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putInt("creat_modification", 2);
                bundle.putInt("refund_flag", 0);
                ArrayList<MineOrderCommodityEntity> orderCommodityEntities = new ArrayList<>();
                orderCommodityEntities.add(orderCommodityEntity);
                bundle.putInt("order_type", 2);
                bundle.putParcelableArrayList("commodity_list", orderCommodityEntities);
                readyGoForResult(MineRefundActivity.class, REQUEST_REFUND, bundle);

            } else {//还未退款;
                Bundle bundle = new Bundle();
                bundle.putInt("order_type", 1);
                bundle.putInt("creat_modification", 1);
                bundle.putString("order_total_money", orderTotalMoney);//(实付金额减去运费);
                bundle.putFloat("postage", postage);
                bundle.putParcelableArrayList("commodity_list", commodityItemEntities);
                readyGoForResult(MineRefundActivity.class, REQUEST_REFUND, bundle);
            }
        }
    }

    /**
     * 设置订单状态
     *
     * @param status
     */
    private void initStatus(int status, boolean singleCommodity) {
        // Statuses 1 to 3 enable the adapter's per-item buttons and, for single-product orders,
        // the whole-order refund button; the other listed statuses leave all views as they are.
        switch (status) {
            case 0://待付款
                nonPaymentLL.setVisibility(View.VISIBLE);
                waitPay.setVisibility(View.VISIBLE);
                detailAdapter.setPayment(false);
                break;
            case 1://待发货
                // Single means orderItemListNum from the extras equals 1, not the size of the
                // loaded product list.
                if (singleCommodity) {//只有一本书
                    allRefund.setVisibility(View.VISIBLE);
                }
                detailAdapter.setPayment(true);
                break;
            case 2://待收货
                if (singleCommodity) {
                    allRefund.setVisibility(View.VISIBLE);
                }
                detailAdapter.setPayment(true);
                break;
            case 3://待评价
                if (singleCommodity) {
                    allRefund.setVisibility(View.VISIBLE);
                }
                detailAdapter.setPayment(true);
                break;
            case 5://已完成
                break;
            case -2://已取消
                break;
            case -3://已退款
                break;
            case -5://审核失败
                break;
            case -4://退款中
                break;
            case -1://退款退货申请
                break;
            default:
                break;
        }
    }

    /**
     * 退款
     *
     * @param position
     */
    @Override
    public void refundClick(int position, int status) {
        // Called by the adapter with the tapped row's position; it applies the same permission
        // check as the whole-order refund, but on this row's first service entry.
        MineOrderCommodityEntity orderCommodityEntity = commodityItemEntities.get(position);
        ArrayList<MineServiceItemEntity> serviceItemEntities = orderCommodityEntity.getSpServiceList();
        if (serviceItemEntities != null && serviceItemEntities.size() > 0) {
            if ("1".equals(serviceItemEntities.get(0).getStatus())) {//已开通使用权限
                Dialog.showAffirmDialog(mContext, "您已开通答题权限，请关闭后再次申请退款", new Dialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {

                    }
                });
                return;
            }
        }
        // The coupon check runs after the permission check, so a row with permission open shows
        // the dialog instead of this toast.
        if (useDiscounts) {
            Toast.makeText(mContext, "该订单使用过优惠券，请选择整单退款", Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens a new single-item refund: one product in the list, order_type 2,
        // creat_modification 1, with the row position.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ArrayList<MineOrderCommodityEntity> orderCommodityEntities = new ArrayList<>();
        orderCommodityEntities.add(orderCommodityEntity);
        bundle.putInt("order_type", 2);
        bundle.putInt("creat_modification", 1);
        bundle.putParcelableArrayList("commodity_list", orderCommodityEntities);
        readyGoForResult(MineRefundActivity.class, REQUEST_REFUND, bundle);
    }

    /**
     * 开通使用权限
     *
     * @param position
     * @param status
     */
    @Override
    public void jurisdictionClick(int position, int status) {
        // Only the first service entry supplies service_id and phone_num; when the product has no
        // services, those keys are left out.
        Bundle bundle = new Bundle();
        MineOrderCommodityEntity orderCommodityEntity = commodityItemEntities.get(position);
        bundle.putString("order_id", orderCommodityEntity.getId());
        ArrayList<MineServiceItemEntity> serviceItemEntities = orderCommodityEntity.getSpServiceList();
        if (serviceItemEntities != null && serviceItemEntities.size() > 0) {
            MineServiceItemEntity serviceItemEntity = serviceItemEntities.get(0);
            bundle.putString("service_id", serviceItemEntity.getServiceId());
            bundle.putString("phone_num", serviceItemEntity.getPhone());
        }
        bundle.putInt("status", status);
        bundle.putInt("position", position);
        bundle.putInt("order_list_position", orderListPosition);
        readyGoForResult(MineGrantPermissionActivity.class, REQUEST_CODE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK; cancelled or other results from either screen are ignored.
        if (-1 == resultCode && commodityItemEntities!=null) {
            //开通使用权限;
            if (REQUEST_CODE == requestCode) {
                // With an OK result, data must be non-null, and the row must have at least one
                // service entry; a missing position (-1) changes nothing.
                int position = data.getIntExtra("position", -1);
                boolean status = data.getBooleanExtra("status_result", false);
                String phoneNum = data.getStringExtra("phone_num");
                if (position != -1) {
                    // Granting stores status "1" with the returned phone, and closing stores "0"
                    // with an empty phone; refundClick and the whole-order refund read this
                    // status.
                    if (status) {//开通权限;
                        commodityItemEntities.get(position).getSpServiceList().get(0).setStatus("1");//开通状态由拒绝变为开通
                        commodityItemEntities.get(position).getSpServiceList().get(0).setPhone(phoneNum);//改变手机号
                    } else {//关闭权限;
                        commodityItemEntities.get(position).getSpServiceList().get(0).setStatus("0");//关闭权限
                        commodityItemEntities.get(position).getSpServiceList().get(0).setPhone("");//手机号改为空
                    }
                    detailAdapter.notifyDataSetChanged();
                }
                //申请退款返回后关闭订单详情；
            } else if (REQUEST_REFUND == requestCode) {
                // Any OK result from the refund screen closes the details instead of reloading
                // them.
                finish();
            }
        }
    }

    /**
     * 取消订单结果;
     *
     * @param cancleOrderResultEntity
     */
    @Override
    public void getCancleOrder(MineCancleOrderResultEntity cancleOrderResultEntity) {
        // Only a successful result closes the screen; a null or failed result leaves it open with
        // no message.
        if (cancleOrderResultEntity != null) {
            if (cancleOrderResultEntity.isSuccess()) {
                // The position taken from the result entity goes back to the caller under
                // order_list_position with RESULT_OK.
                final int position = cancleOrderResultEntity.getPosition();
                final Intent intent = new Intent();
                intent.putExtra("order_list_position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 前去支付
     */
    private void goPay() {
        // An empty tid shows a failure toast instead of the dialog; the dialog shows sfje, which
        // is null until the details have loaded.
        if (!TextUtils.isEmpty(tid)) {//暂未加判断状态
            Dialog.ShowPayDialog(mContext, sfje, new Dialog.DialogPayClickListener() {
                @Override
                public void confirm(String result) {
                    // The dialog's label text selects channel code "1" or "2"; any other text does
                    // nothing.
                    if ("支付宝".equals(result)) {
                        payChannel = 1;
                        channelPay("1", tid);
                    } else if ("微信".equals(result)) {
                        payChannel = 2;
                        channelPay("2", tid);
                    }
                }

                @Override
                public void cancle() {//点击取消，前往支付结果页面;
                    // Cancelling opens the result page with "canclePay" in place of an order
                    // number.
                    gotoPayResultActivity("canclePay");
                }
            });
        } else {
            Toast.makeText(mContext, "支付失败,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取支付方式;
     *
     * @param channel
     * @param orderNo
     */
    private void channelPay(String channel, String orderNo) {
        // The presenter is created on first use and reused; its answer arrives in getOrder.
        if (channelPayPresenter == null) {
            channelPayPresenter = new MineStoreChannelPayPresenterImpl(mContext, this);
        }
        channelPayPresenter.getOrderInfo(TAG_LOG, channel, orderNo);
    }

    /**
     * 点击支付订单信息返回
     *
     * @param orderEntity
     */
    @Override
    public void getOrder(String orderEntity) {
        // The returned string is passed unchanged to the SDK chosen by payChannel; an empty string
        // shows a toast instead.
        if (!TextUtils.isEmpty(orderEntity)) {
            //获取支付方式;
            if (payChannel == 1) {
                //支付宝
                doAliPay(orderEntity);
            } else if (payChannel == 2) {
                //微信
                doWeChatPay(orderEntity);
            }
        } else {
            Toast.makeText(mContext, "获取订单失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 具体支付方式：支付宝;
     *
     * @param orderEntity
     */
    private void doAliPay(String orderEntity) {
        // Success, dealing, cancel and every error code all open the result page with tid.
        Alipay alipay = new Alipay(mContext, orderEntity, new Alipay.AlipayResultCallBack() {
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
                gotoPayResultActivity(tid);
            }
        });
        alipay.doPay();
    }

    /**
     * Opens the result page by URI through the component router, with the order number under
     * order_num.
     */
    private void gotoPayResultActivity(String orderNum) {
        Bundle bundle = new Bundle();
        bundle.putString("order_num", orderNum);
        UIRouter.getInstance().openUri(mContext, "DDComp://store/storePaymentResultsActivity", bundle);
    }

    /**
     * 具体支付方式：微信
     *
     * @param orderEntity
     */
    private void doWeChatPay(String orderEntity) {
        String wx_appid = "YOUR_WECHAT_APP_ID";
        // Initialised with the application context just before each payment, since getInstance is
        // used right after.
        WXPay.init(mContext.getApplicationContext(), wx_appid);  //要在支付前调用
        WXPay.getInstance().doPay(orderEntity, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                gotoPayResultActivity(tid);
            }

            @Override
            public void onError(int error_code) {
                // Error codes 1 to 3 open the result page, while any other code does nothing,
                // unlike the Alipay callback.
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
                        break;
                }
            }

            @Override
            public void onCancel() {
                gotoPayResultActivity(tid);
            }
        });
    }

    private void notification() {
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/sp/pay/anon/payquery")
                .params("orderNo", tid)
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity>());
    }

    @Override
    public void showError(String msg) {
        // Retry re-requests the details with the same ids and, unlike loadData, does not check the
        // network first.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailPresenter.getOrderDetailInfos(TAG_LOG, tid, oid);
            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
