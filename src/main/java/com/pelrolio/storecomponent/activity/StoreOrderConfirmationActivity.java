/*
 * Drives the store's order confirmation screen, from showing the cart through placing the order
 * and running payment. Cart items, the chosen offers, the coupon and activity ids and the price
 * arrive as extras. initRequest turns them into one shared request object, which is sent first for
 * postage and addresses and later, with remark, address, coupon and amount added, to place the
 * order. postageMoney stays -1 until postage arrives, and placing an order is refused until then.
 * After the order succeeds, a pay dialog sets payChannel, the payment info request's callback uses
 * it to pick the Alipay or WeChat flow, and every finished outcome opens the payment result screen
 * and closes this one.
 */
package com.pelrolio.storecomponent.activity;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.AddressEntity;
import com.pelrolio.app.entity.CouponEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.entity.storeentity.StoreSpecialOffersEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.pay.alipay.Alipay;
import com.pelrolio.library.pay.wechatPay.WXPay;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.adapter.StoreOrderConfirmationAdapter;
import com.pelrolio.storecomponent.entity.StoreOrderEntity;
import com.pelrolio.storecomponent.entity.StorePostageAndAddressesEntity;
import com.pelrolio.storecomponent.entity.StoreRequestGetPostageEntity;
import com.pelrolio.storecomponent.entity.StoreRequestOrderEntity;
import com.pelrolio.storecomponent.model.StoreCommodityModel;
import com.pelrolio.storecomponent.presenter.StoreChannelPayPresenter;
import com.pelrolio.storecomponent.presenter.StoreCommodityListCouponPresenter;
import com.pelrolio.storecomponent.presenter.StoreOrderPresenter;
import com.pelrolio.storecomponent.presenter.impl.StoreChannelPayPresenterImpl;
import com.pelrolio.storecomponent.presenter.impl.StoreCommodityListCouponPresenterImpl;
import com.pelrolio.storecomponent.presenter.impl.StoreOrderPresenterImpl;
import com.pelrolio.storecomponent.view.StoreChannelPayView;
import com.pelrolio.storecomponent.view.StoreCommodityOrderView;
import com.pelrolio.storecomponent.view.StoreOrderView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单确认页面
 */
public class StoreOrderConfirmationActivity extends BaseActivity implements StoreCommodityOrderView, View.OnClickListener, StoreOrderView, StoreChannelPayView {
    /**
     * Request code for the address list screen; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int REQUEST_CODE = 17;
    private ListView listView;
    private TextView btnPayTv, orderMoneyTv, nameTv, phoneNumTv, addressTv, orderMoney2Tv, postageTV;
    /**
     * 1表示支付宝，2表示微信
     */
    private int payChannel = -1;
    /**
     * 商品列表
     */
    private ArrayList<StoreCommodityEntity> storeCommodityEntities;
    /**
     * 地址列表
     */
    private ArrayList<AddressEntity> addressList;
    /**
     * 代金券列表
     */
    private ArrayList<ArrayList<CouponEntity>> couponId;
    /**
     * 要提交的总价格
     */
    private float totalMoney;
    /**
     * 要提交的商品页面展示的总价格
     */
    private float totalMoneyYj;
    /**
     * 邮费
     */
    private float postageMoney = -1;
    /**
     * Same view as the loading target; its post queue defers the first postage and address
     * request.
     */
    private LinearLayout root;
    private StoreCommodityListCouponPresenter commodityListCouponPresenter;
    /**
     * Built by initRequest and shared: event 376 and onActivityResult reload with it, and getOrder
     * adds order fields to it before submitting.
     */
    private StoreRequestGetPostageEntity requestCommodityListEntity;
    /**
     * Taken from ViewModelProviders; after a successful order it removes the submitted items from
     * the model.
     */
    private StoreCommodityModel commodityModel;
    private StoreChannelPayPresenter channelPayPresenter;
    private ListView lvDiscount;
    /**
     * Set when the order presenter returns a non-empty order number; the SDK callbacks pass it to
     * the result screen.
     */
    private String orderNo;
    /**
     * The delivery address in use; while it is null the pay button only shows a toast.
     */
    private AddressEntity addressEntity;
    private StoreOrderConfirmationAdapter confirmationAdapter;
    private String userId;
    /**
     * Raw price string from the extras, which may contain "¥"; the symbol is stripped before each
     * parse.
     */
    private String orderPrice;
    /**
     * Item count shown in the footer text.
     */
    private int count;
    /**
     * Extra keys that callers must use when starting this screen; getBundleExtras reads each one.
     */
    public static final String COUNT = "count";
    public static final String COMMODITIES = "commodities";
    public static final String COUPON_SPECIAL = "coupon_special";
    public static final String ACTIVITY_SPECIAL = "activity_special";
    public static final String ORDER_PRICE = "order_price";
    public static final String ORDER_PRICE_YJ = "order_price_yj";
    public static final String SPECIAL_OFFERS = "special_offers";
    /**
     * -1 means no order-level coupon, and getOrder then leaves the coupon field unset.
     */
    private int specialCouponId;
    private String specialActivityId;
    /**
     * Offers picked earlier: type 4 entries carry gift products that are appended to the list, and
     * any other type is shown as a discount row.
     */
    private ArrayList<StoreSpecialOffersEntity> userSelectedOffersEntities;

    /**
     * With null extras every field keeps its default, including a null commodity list and a null
     * price string.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

        if (extras != null) {
            count = extras.getInt(COUNT);
            storeCommodityEntities = extras.getParcelableArrayList(COMMODITIES);
            specialCouponId = extras.getInt(COUPON_SPECIAL, -1);
            specialActivityId = extras.getString(ACTIVITY_SPECIAL);
            // Defaults to "-1" when the key is absent; getOrder clamps a negative price to 0
            // before adding postage.
            orderPrice = extras.getString(ORDER_PRICE, "-1");
            totalMoneyYj = extras.getFloat(ORDER_PRICE_YJ);
            userSelectedOffersEntities = extras.getParcelableArrayList(SPECIAL_OFFERS);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_order_confirmation;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Reacts only to event code 376 whose data is true; the cast requires the data to be a
        // Boolean.
        if (null != eventCenter && 376 == eventCenter.getEventCode()) {
            boolean result = (boolean) eventCenter.getData();
            if (result) {
                // Blanks the address id so the reload is not tied to the previously sent address;
                // false is passed here where every other call passes true.
                requestCommodityListEntity.setAddressId("");
                //获取代金券和地址
                commodityListCouponPresenter.getOrderInfo(TAG_LOG, false, requestCommodityListEntity);
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_over_root);
    }

    /**
     * Order matters: findIds must run before addGift, which sets the discount adapter, and
     * initRequest must run before addGift appends gifts to the commodity list.
     */
    @Override
    protected void initViewsAndEvents() {
        userId = AppApplication.getInstance().getUserId_2();
        setTitle("订单确认");
        findIds();
        initRequest();
        commodityModel = ViewModelProviders.of(this).get(StoreCommodityModel.class);
        // The adapter holds the same list that addGift then appends gifts to, so the gifts show as
        // rows once setAdapter runs.
        confirmationAdapter = new StoreOrderConfirmationAdapter(mContext, storeCommodityEntities);
        addGift();
        listView.setAdapter(confirmationAdapter);
        commodityListCouponPresenter = new StoreCommodityListCouponPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (null != root) {
                // Posting with zero delay runs the request on a later pass of the main thread's
                // message queue instead of inside this setup call; nothing is requested if root
                // was not found.
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取代金券和地址
                        commodityListCouponPresenter.getOrderInfo(TAG_LOG, true, requestCommodityListEntity);
                    }
                }, 0);
            }
        } else {
            // Offline at start: the error view's retry reloads only if the network is connected at
            // click time, and does nothing otherwise.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        //获取代金券和地址
                        commodityListCouponPresenter.getOrderInfo(TAG_LOG, true, requestCommodityListEntity);
                    }
                }
            });
        }
    }

    /**
     * 初始化请求参数
     */
    private void initRequest() {

        // Recreated on every call, so fields added earlier (address, remark, coupon, amount) are
        // dropped whenever onActivityResult rebuilds it.
        requestCommodityListEntity = new StoreRequestGetPostageEntity();
        requestCommodityListEntity.setUserId(userId);
        if (null != storeCommodityEntities) {
            ArrayList<StoreRequestOrderEntity> productList = new ArrayList<>();
            for (StoreCommodityEntity storeCommodityEntity : storeCommodityEntities) {
                // Gifts are left out of the product list so they are never sent as purchased
                // items.
                if (isGift(storeCommodityEntity)) {
                    continue;
                }
                StoreRequestOrderEntity storeRequestOrderEntity = new StoreRequestOrderEntity();
                storeRequestOrderEntity.setId(storeCommodityEntity.getId());
                storeRequestOrderEntity.setSl(storeCommodityEntity.getQuantity());
                // -1 means the item has no special offer; any other id is sent as a per-item
                // coupon string.
                if (storeCommodityEntity.getSpecialOffersId() != -1) {
                    storeRequestOrderEntity.setCouponId(storeCommodityEntity.getSpecialOffersId() + "");
                }
                productList.add(storeRequestOrderEntity);
            }
            requestCommodityListEntity.setProductList(productList);
        }
    }

    /**
     * Matches by reference against the gift lists of type 4 offers; addGift appends those same
     * objects, so they match, while an equal copy of a gift would not.
     */
    private boolean isGift(StoreCommodityEntity entity) {
        if (userSelectedOffersEntities != null) {
            for (StoreSpecialOffersEntity offersEntity : userSelectedOffersEntities) {
                ArrayList<StoreCommodityEntity> giveProdList = offersEntity.getGiveProdList();
                if (offersEntity.getType() == 4 && giveProdList != null) {
                    for (StoreCommodityEntity gift : giveProdList) {
                        if (gift == entity) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The header holds the address block and the footer holds totals, count, discounts, postage
     * and remark; the footer total is drawn from totalMoneyYj here, so the extras must already be
     * read.
     */
    private void findIds() {
        root = (LinearLayout) findViewById(R.id.ll_over_root);
        listView = (ListView) findViewById(R.id.listview_commodity);
        //订单额
        orderMoneyTv = (TextView) findViewById(R.id.tv_order_money);
        btnPayTv = (TextView) findViewById(R.id.tv_go_pay);
        //头部
        View headView = getLayoutInflater().inflate(R.layout.store_order_list_title, null);
        //尾部
        View bottomView = getLayoutInflater().inflate(R.layout.store_order_list_bottom, null);
        listView.addHeaderView(headView);
        listView.addFooterView(bottomView);
        LinearLayout addressRoot = (LinearLayout) headView.findViewById(R.id.ll_address_root);
        nameTv = (TextView) headView.findViewById(R.id.tv_name);
        phoneNumTv = (TextView) headView.findViewById(R.id.tv_phone_num);
        addressTv = (TextView) headView.findViewById(R.id.tv_address);
        //订单额
        orderMoney2Tv = (TextView) bottomView.findViewById(R.id.tv_order_money2);
        TextView countTV = (TextView) bottomView.findViewById(R.id.tv_count);
        orderMoney2Tv.setText(DensityUtils.orderPrice(totalMoneyYj));
        // For example, a count of 3 shows "共3件商品".
        countTV.setText("共" + count + "件商品");
        lvDiscount = (ListView) bottomView.findViewById(R.id.lv_discount);

        postageTV = (TextView) bottomView.findViewById(R.id.tv_postage);
        // remarkEt is declared at the end of the class; getOrder sends its text as the order
        // message.
        remarkEt = (EditText) bottomView.findViewById(R.id.et_remark);
        addressRoot.setOnClickListener(this);
        btnPayTv.setOnClickListener(this);
    }

    /**
     * 添加赠品
     */
    private void addGift() {
        // Example: one type 4 offer with 2 gifts plus one offer of another type grows the
        // commodity list by 2 and gives the discount list 1 row showing the name and "-￥ " with
        // the amount.
        if (userSelectedOffersEntities != null && userSelectedOffersEntities.size() > 0) {
            Log.e("addGift: ", "" + userSelectedOffersEntities.size());
            final ArrayList<StoreSpecialOffersEntity> discount = new ArrayList<>();
            for (int i = 0; i < userSelectedOffersEntities.size(); i++) {
                StoreSpecialOffersEntity offersEntity = userSelectedOffersEntities.get(i);
                if (offersEntity.getType() == 4) {
                    ArrayList<StoreCommodityEntity> giveProdList = offersEntity.getGiveProdList();
                    if (giveProdList != null && giveProdList.size() > 0) {
                        for (int j = 0; j < giveProdList.size(); j++) {
                            StoreCommodityEntity storeCommodityEntity = giveProdList.get(j);
                            // Labels the gift object itself, and the same object then sits both in
                            // the offer's gift list and in the commodity list.
                            storeCommodityEntity.setRemarks("赠品");
                            this.storeCommodityEntities.add(storeCommodityEntity);
                        }
                    }
                } else {
                    discount.add(offersEntity);
                }
            }
            // The discount adapter is set only when at least one offer that is not type 4 exists;
            // otherwise that list stays without an adapter.
            if (discount.size() > 0){
                lvDiscount.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return discount.size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return discount.get(i);
                    }

                    @Override
                    public long getItemId(int i) {
                        return i;
                    }

                    @Override
                    public View getView(final int i, View view, ViewGroup viewGroup) {
                        // Recycled rows are reused, and both text fields are re-bound every time,
                        // so no stale text remains.
                        if (view == null) {
                            view = View.inflate(mContext, R.layout.store_discount_list_item, null);
                        }
                        TextView money = (TextView) view.findViewById(R.id.tv_discount_money);
                        TextView name = (TextView) view.findViewById(R.id.tv_discount_name);
                        name.setText(discount.get(i).getName());
                        money.setText("-￥ " + discount.get(i).getJe());

                        return view;
                    }
                });
            }
        }

    }

    /**
     * The first entry with isSelected "1" wins and returns at once; otherwise the last entry with
     * isDefault "1" is used, and only if no address is chosen yet. For example, [A default, B
     * selected] gives B, and [A default, C default] gives C. A null list shows placeholders, and
     * an empty list changes nothing.
     */
    private void fillAddress() {
        if (null != addressList) {
            AddressEntity addressEntityTemp = null;
            for (AddressEntity addressEntity : addressList) {
                if ("1".equals(addressEntity.getIsSelected())) {
                    this.addressEntity = addressEntity;
                    nameTv.setText(addressEntity.getName());
                    String phoneNum = addressEntity.getPhone();
                    if (!TextUtils.isEmpty(phoneNum)) {
                        // Falls back to the fixed phone when the mobile number is empty.
                        phoneNumTv.setText(addressEntity.getPhone());
                    } else {
                        phoneNumTv.setText(addressEntity.getFixPhone());
                    }
                    addressTv.setText(addressEntity.getReceiverAddress());
                    return;
                } else if ("1".equals(addressEntity.getIsDefault())) {
                    addressEntityTemp = addressEntity;
                }
            }
            // If an address was already chosen and no entry is selected, the earlier choice and
            // its text stay.
            if (null == this.addressEntity&& null!=addressEntityTemp) {
                this.addressEntity = addressEntityTemp;
                nameTv.setText(this.addressEntity.getName());
                String phoneNum = this.addressEntity.getPhone();
                if (!TextUtils.isEmpty(phoneNum)) {
                    phoneNumTv.setText(this.addressEntity.getPhone());
                } else {
                    phoneNumTv.setText(this.addressEntity.getFixPhone());
                }
                addressTv.setText(this.addressEntity.getReceiverAddress());
            }
        } else {
            nameTv.setText("暂无收货人,请添加");
            phoneNumTv.setText("");
            addressTv.setText("收货地址：暂无收获地址");
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //地址
        if (id == R.id.ll_address_root) {
            // Cleared before leaving so that the returned list can set a new choice in
            // fillAddress; if the screen returns without RESULT_OK, it stays null and paying is
            // blocked.
            addressEntity = null;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("address_list", addressList);
            // The current list goes out under "address_list", and the edited list comes back under
            // "address_list_new".
            readyGoForResult(StoreAddressListActivity.class, REQUEST_CODE, bundle);
        //支付
        } else if (id == R.id.tv_go_pay) {

            if (null == addressEntity) {
                showToast("请选择地址");
            } else {
                // Disabled to stop a second submit; it is enabled again by the order callback, or
                // at once when postage is not yet known.
                btnPayTv.setClickable(false);
                btnPayTv.setEnabled(false);
                //下单
                getOrder();
            }
        }
    }

    /**
     * 下单
     */
    private void getOrder() {
        // postageMoney is still -1 until getPostageAndAddresses receives a non-null address list;
        // before that, the click just enables the button again without any message.
        if (postageMoney >= 0) {
            StoreOrderPresenter orderPresenter = new StoreOrderPresenterImpl(mContext, this);
            requestCommodityListEntity.setLy(remarkEt.getText().toString());
            if (null != addressEntity) {
                requestCommodityListEntity.setAddressId(addressEntity.getId());
            }
            Log.e("getOrder: ", "" + specialCouponId);
            if (specialCouponId != -1) {
                requestCommodityListEntity.setCoupon("" + specialCouponId);
            }
            requestCommodityListEntity.setActivityList(specialActivityId);
            requestCommodityListEntity.setSource(1);
            // Example: "¥12.50" with postage 6 gives 18.5; the default "-1" clamps to 0, so the
            // total equals the postage.
            orderPrice = orderPrice.replaceAll("¥", "");
            totalMoney = Float.valueOf(orderPrice);
            if (totalMoney < 0) {
                totalMoney = 0;
            }
            totalMoney += postageMoney;
            if (totalMoney < 0) {
                totalMoney = 0;
            }
            // The formatted total is sent as the amount actually paid.
            requestCommodityListEntity.setAllActuallyPaid(DensityUtils.orderPrice(totalMoney));
            orderPresenter.getOrder(TAG_LOG, requestCommodityListEntity);
        } else {
            btnPayTv.setClickable(true);
            btnPayTv.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data or a result other than RESULT_OK leaves the address and the
        // request untouched.
        if (resultCode == RESULT_OK && data != null) {
            if (REQUEST_CODE == requestCode) {

                ArrayList<AddressEntity> addressEntities = data.getParcelableArrayListExtra("address_list_new");
                // The address screen may return a different user id, and the rebuilt request then
                // carries it.
                String resultUserId = data.getStringExtra("address_user_id");
                if (!TextUtils.isEmpty(resultUserId)) {
                    userId = resultUserId;
                }
                if (null != addressEntities && addressEntities.size() > 0) {
                    if (null == addressList) {
                        addressList = new ArrayList<>();
                    }
                    // Clear then addAll keeps the same list object that is handed to the address
                    // screen next time.
                    addressList.clear();
                    addressList.addAll(addressEntities);
                    fillAddress();
                } else {
                    // An empty returned list drops the chosen address, so paying is blocked until
                    // one is picked.
                    addressEntity = null;
                    nameTv.setText("暂无收货人,请添加");
                    phoneNumTv.setText("");
                    addressTv.setText("收货地址：暂无收获地址");
                }
                //获取代金券和地址
                initRequest();
                commodityListCouponPresenter.getOrderInfo(TAG_LOG, true, requestCommodityListEntity);


            }
        }
    }

    /**
     * Order presenter callback; the pay button is enabled again on every path. On success, the pay
     * dialog shows the displayed total, and a choice sets payChannel before channelPay so that
     * getOrder(String) can pick the SDK.
     */
    @Override
    public void getOrder(final StoreOrderEntity orderEntity) {
        btnPayTv.setClickable(true);
        btnPayTv.setEnabled(true);
        if (null != orderEntity && !TextUtils.isEmpty(orderEntity.getOrderNo())) {
            orderNo = orderEntity.getOrderNo();

            // Removes every listed item from the model, gifts included, since they were appended
            // to the same list.
            commodityModel.deleteSearchEntity(storeCommodityEntities.toArray(new StoreCommodityEntity[storeCommodityEntities.size()]));
            Dialog.ShowPayDialog(mContext, orderMoneyTv.getText().toString(),new Dialog.DialogPayClickListener() {
                @Override
                public void confirm(String result) {
                    if ("支付宝".equals(result)) {
                        payChannel = 1;
                        channelPay("1", orderEntity.getOrderNo());
                    } else if ("微信".equals(result)) {
                        payChannel = 2;
                        channelPay("2", orderEntity.getOrderNo());
                    }
                }

                @Override
                public void cancle() {
                    // Cancelling the dialog opens the result screen with "canclePay" and closes
                    // this screen.
                    toStorePaymentResultActivity("canclePay");
                }
            });
        } else {
            Toast.makeText(getApplication(), "支付失败,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 调起支付
     */
    private void channelPay(String pay, String orderNo) {
        if (channelPayPresenter == null) {
            channelPayPresenter = new StoreChannelPayPresenterImpl(mContext, this);
        }
        //获取支付信息
        channelPayPresenter.getOrderInfo(TAG_LOG, pay, orderNo);
    }

    /**
     * 支付宝支付流程
     */
    private void doAliPay(String orderEntity) {
        Log.e("doAliPay: ", orderEntity);
        new Alipay(this, orderEntity, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                toStorePaymentResultActivity(orderNo);
                EventBus.getDefault().post(new EventCenter<>(426, true));
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                toStorePaymentResultActivity(orderNo);
                // Codes 1 to 3 get their own messages, and any other code gets the generic one.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                toStorePaymentResultActivity(orderNo);
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        }).doPay();
    }

    /**
     * 微信支付流程
     */
    private void doWeChatPay(String orderEntity) {
        Log.e("doWeChatPay: ", orderEntity);
        String wx_appid = "YOUR_WECHAT_APP_ID";
        WXPay.init(getApplicationContext(), wx_appid);
        WXPay.getInstance().doPay(orderEntity, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                toStorePaymentResultActivity(orderNo);
                EventBus.getDefault().post(new EventCenter<>(426, true));
            }

            @Override
            public void onError(int error_code) {
                toStorePaymentResultActivity(orderNo);
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                toStorePaymentResultActivity(orderNo);
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 跳转到支付结果页
     */
    private void toStorePaymentResultActivity(String orderInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);
        readyGo(StorePaymentResultsActivity.class, bundle);
        finish();
    }

    @Override
    public void getOrder(String orderEntity) {
        if (!TextUtils.isEmpty(orderEntity)) {
            if (payChannel == 1) {
                doAliPay(orderEntity);
            } else if (payChannel == 2) {
                doWeChatPay(orderEntity);
            }
        } else {
            Toast.makeText(getApplication(), "获取订单失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getPostageAndAddresses(StorePostageAndAddressesEntity postageAndAddressesEntity) {
        ArrayList<AddressEntity> addressList = postageAndAddressesEntity.getAddressEntities();
        if (addressList != null) {
            this.addressList = addressList;
            postageMoney = postageAndAddressesEntity.getPostageMoney();
            if (postageMoney < 0) {
                postageMoney = 0;
            }
            String price = orderPrice.replaceAll("¥", "");
            orderMoneyTv.setText("￥ " + DensityUtils.orderPrice(Float.parseFloat(price) + postageMoney));
            Log.e("money", orderPrice + postageMoney + totalMoney);
            postageTV.setText("+￥ " + DensityUtils.orderPrice(postageMoney));
            fillAddress();
        } else {
            nameTv.setText("暂无收货人,请添加");
            phoneNumTv.setText("");
            addressTv.setText("收货地址：暂无收获地址");
            orderMoneyTv.setText("￥ 0.0");
            postageTV.setText("+￥ 0.0");
        }
    }

    /**
     * 过程出现错误
     *
     * @param msg
     */
    @Override
    public void showError(String msg) {
        // The retry repeats the postage and address request with the same request object.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取代金券和地址
                commodityListCouponPresenter.getOrderInfo(TAG_LOG, true, requestCommodityListEntity);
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
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    /**
     * 更新商品详情
     */
    private void updateCommodity(ArrayList<StoreCommodityEntity> productList) {

        commodityModel.updateStoreCommodityEntity(productList.toArray(new StoreCommodityEntity[storeCommodityEntities.size()]));
    }

    private EditText remarkEt;


}
