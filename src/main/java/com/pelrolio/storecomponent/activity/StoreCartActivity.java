/*
 * Shows the store cart. It watches the commodity list held by StoreCommodityModel, sends the first
 * non-empty list to a verify presenter, and fills the adapter from the verified reply.
 * computeTotalPrice sums the checked items and takes off each item's chosen product coupon. It
 * then hands the rest to fillSpecialOffers, which applies the cart coupon and the platform
 * activities and writes their texts. specialCouponId, specialActivityId and
 * userSelectedOffersEntities are shared state that these two methods rebuild on each pass, and
 * goOrder packs them into the bundle for the order confirmation screen. The right title text and
 * the bottom button text also serve as the edit-mode flag, so several branches test those labels.
 */
package com.pelrolio.storecomponent.activity;

import android.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.entity.storeentity.StoreSpecialOffersEntity;
import com.pelrolio.app.widgets.StoreDialog;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.adapter.StoreCartAdapter;
import com.pelrolio.storecomponent.entity.StoreCommoditySpecialOffersEntity;
import com.pelrolio.storecomponent.listener.MyQuantityChangeListener;
import com.pelrolio.storecomponent.model.StoreCommodityModel;
import com.pelrolio.storecomponent.presenter.StoreVerifyCartPresenter;
import com.pelrolio.storecomponent.presenter.impl.StoreVerifyCartPresenterImpl;
import com.pelrolio.storecomponent.view.StoreVerifyCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the quantity listener, the click listener and the verify view callback, so the
 * adapter, the buttons and the presenter all call back into this one object.
 */
public class StoreCartActivity extends BaseActivity implements MyQuantityChangeListener, View.OnClickListener, StoreVerifyCartView {

    private CheckBox checkBoxAll;                           //全选checkbox
    private TextView btnOrder;                                   //去下单按钮
    private LinearLayout orderSpecialLL;                    //选择优惠券区域
    private RelativeLayout emptyCart;                       //空布局
    private LinearLayout rootParent;                        //主布局
    private TextView orderSpecialTv;                        //优惠券信息
    private LinearLayout orderMoneyRoot;                    //下单金额隐藏区域
    private TextView orderMoney;
    private TextView platformTv;

    private StoreCommodityModel commodityModel;
    private StoreCartAdapter cartAdapter;

    private StoreVerifyCartPresenter verifyCartPresenter;        //校验购物车presenter
    /**
     * Keyed by commodity id. Built in verifyCommodities from the first non-empty list, and sent
     * again unchanged when the error view's retry is pressed.
     */
    private SparseArray<StoreCommodityEntity> commodityQuantityMap = new SparseArray<>();  //商品列表
    /**
     * Holds the verified server entities, carrying the local checked state and quantity; later
     * LiveData emissions copy new quantities into it by id.
     */
    private ArrayList<StoreCommodityEntity> productList = new ArrayList<>();          //购物车商品列表
    private ArrayList<StoreSpecialOffersEntity> couponList;       //优惠券列表
    private ArrayList<StoreSpecialOffersEntity> activityList;       //平台活动列表
    /**
     * -1 means pick the best coupon automatically, 0 means the user chose not to use one, and any
     * other value is the id of the coupon to check and apply. After an automatic pick this holds
     * the picked id, so later recomputations take the manual-choice branch until something sets it
     * back to -1.
     */
    private int specialCouponId = -1;                       //优惠券id
    private String specialFinalActivityId = "";
    /**
     * Activity ids, each followed by a comma. Rebuilt inside fillSpecialOffers only when the
     * activity list is non-empty, and trimmed of its last comma in goOrder. Stays null until the
     * first rebuild.
     */
    private StringBuilder specialActivityId;                //平台活动id
    /**
     * Sum of yhj times quantity over checked items before any offer is taken off; reset at the
     * start of each computeTotalPrice and sent as order_price_yj.
     */
    private float totleMoneyYj;
    /**
     * Cleared at the start of every computeTotalPrice. It is refilled, in this order, with each
     * product coupon, cart coupon and activity that the pass applies.
     */
    private ArrayList<StoreSpecialOffersEntity> userSelectedOffersEntities = new ArrayList<>();        //优惠券集合
    /**
     * Guards showEmptyView so the empty-state observer is registered at most once for this
     * activity instance.
     */
    private boolean emptyViewObserved = false;


    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_cart;
    }

    /**
     * Reacts to two event codes whose data must be a Boolean, since it is cast without a check.
     * Code 426 with true closes the screen. Code 201 with true, outside edit mode, puts the coupon
     * back to automatic choice and recomputes the total.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == 426 && (boolean) eventCenter.getData()) {
                finish();
            } else if (eventCenter.getEventCode() == 201 && (boolean) eventCenter.getData()) {
                if (rightText.getText().equals("编辑")) {
                    specialCouponId = -1;
                    computeTotalPrice();
                }
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.rl_root);
    }

    @Override
    protected void initViewsAndEvents() {
        // The model is fetched before initView because the adapter built there takes it, and the
        // list observer registered next uses that adapter.
        commodityModel = ViewModelProviders.of(this).get(StoreCommodityModel.class);
        initView();
        observeCommodityList(commodityModel);
    }

    /**
     * showEmptyView registers its observer only on the first resume; later resumes return at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showEmptyView();
    }

    /**
     * Builds the views and the adapter. The right title text is set to the edit label here, and
     * later branches compare against that label to tell normal mode from edit mode.
     */
    private void initView() {
        setTitle("购物车");
        rightText.setText("编辑");
        rightText.setVisibility(View.VISIBLE);
        orderMoneyRoot = findViewById(R.id.ll_order_money_root);
        orderMoney = findViewById(R.id.tv_order_money);
        checkBoxAll = findViewById(R.id.checkbox_all);
        btnOrder = findViewById(R.id.tv_btn_order);
        emptyCart = findViewById(R.id.empty_cart_p);
        rootParent = findViewById(R.id.rl_root);
        checkBoxAll.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.listview_cart);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        /* 设置分隔线 */
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.cart_recycler_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        orderSpecialLL = findViewById(R.id.ll_order_special);
        orderSpecialTv = findViewById(R.id.tv_order_special);
        platformTv = findViewById(R.id.tv_platform);
        orderSpecialLL.setOnClickListener(this);
        cartAdapter = new StoreCartAdapter(mContext, commodityModel, this);
        recyclerView.setAdapter(cartAdapter);

        setEdit();
    }

    /**
     * Toggles edit mode on each tap of the right title text. In edit mode the coupon, activity and
     * money areas are hidden and the bottom button reads as delete. onClick branches on that
     * button text, so these labels must match the strings tested there.
     */
    private void setEdit() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightText.getText().toString().equals("编辑")) {
                    rightText.setText("完成");
                    orderSpecialLL.setVisibility(View.GONE);
                    platformTv.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the money area's space in the layout while
                    // it is hidden.
                    orderMoneyRoot.setVisibility(View.INVISIBLE);
                    btnOrder.setText("删除");
                    btnOrder.setBackgroundResource(R.color.live_red);
                } else {
                    rightText.setText("编辑");
                    orderSpecialLL.setVisibility(View.VISIBLE);
                    platformTv.setVisibility(View.VISIBLE);
                    orderMoneyRoot.setVisibility(View.VISIBLE);
                    btnOrder.setText("去下单");
                    btnOrder.setBackgroundResource(R.color.colorPrimary);
                }
            }
        });
    }

    //删除提示弹框
    private void showDeleteDialog() {
        // Asks for confirmation before the adapter deletes the selected items; cancelling only
        // dismisses the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确认删除所选商品吗")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cartAdapter.delete();
                        // onResume has already run by the time this dialog can be used, so this
                        // call returns at once; the observer registered earlier updates the empty
                        // state.
                        showEmptyView();
                    }
                })
                .create()
                .show();
    }

    /**
     * Splits on whether the adapter is still empty. The first non-empty emission goes to the
     * server for verification. Each later emission only syncs quantities into productList by id,
     * refreshes the rows and recomputes the total. An empty or null list while the adapter is
     * empty does nothing here.
     */
    private void observeCommodityList(StoreCommodityModel commodityModel) {
        commodityModel.getSearchListLive().observe(this, new Observer<List<StoreCommodityEntity>>() {
            @Override
            public void onChanged(@Nullable List<StoreCommodityEntity> storeCommodityEntities) {
                Log.e("-=-=-=", cartAdapter.getItemCount() + "");
                if (cartAdapter.getItemCount() <= 0) {
                    if (storeCommodityEntities != null && storeCommodityEntities.size() > 0) {
                        verifyCommodities(storeCommodityEntities);
                    }
                } else {
                    // Only quantities are copied; the checked flags and chosen product coupons in
                    // productList stay as they were, and emitted items with no matching id are
                    // skipped.
                    if (storeCommodityEntities != null && productList.size() > 0) {
                        for (StoreCommodityEntity ce : storeCommodityEntities) {
                            for (StoreCommodityEntity ces : productList) {
                                if (ce.getId() == ces.getId()) {
                                    ces.setQuantity(ce.getQuantity());
                                    break;
                                }
                            }
                        }
                    }
                    cartAdapter.notifyDataSetChanged();
                    computeTotalPrice();
                }
            }
        });
    }


    /**
     * 校验购物车商品信息
     */
    private void verifyCommodities(List<StoreCommodityEntity> storeCommodityEntities) {
        // Rebuilds the id-keyed map from the list and creates a new presenter for each call; the
        // verified result comes back through getCommodityOfVerified. SparseArray keeps its keys
        // sorted, so the map is ordered by ascending id whatever order the list had.
        for (StoreCommodityEntity stockCommodity : storeCommodityEntities) {
            commodityQuantityMap.append(stockCommodity.getId(), stockCommodity);
        }
        verifyCartPresenter = new StoreVerifyCartPresenterImpl(mContext, this);
        verifyCartPresenter.getRefreshCommodity(TAG_LOG, commodityQuantityMap);
    }


    /**
     * 校验购物车结果回调
     *
     * @param storeCommoditySpecialOffersEntity 校验后的商品及优惠信息
     * @param quantityMap                       购物车商品集合
     */
    @Override
    public void getCommodityOfVerified(StoreCommoditySpecialOffersEntity storeCommoditySpecialOffersEntity, SparseArray<StoreCommodityEntity> quantityMap) {
        // Result of the verify request; a null entity leaves the screen unchanged.
        if (storeCommoditySpecialOffersEntity != null) {
            // Walks the local map in key order, so productList comes out sorted by ascending
            // commodity id. Server entries with no local id are dropped, and the local checked
            // flag and quantity overwrite the server's.
            for (int i = 0; i < quantityMap.size(); i++) {
                for (StoreCommodityEntity scie : storeCommoditySpecialOffersEntity.getProductList()) {
                    if (scie.getId() == quantityMap.keyAt(i)) {
                        scie.setChecked(quantityMap.valueAt(i).isChecked());
                        scie.setQuantity(quantityMap.valueAt(i).getQuantity());
                        productList.add(scie);
                    }
                }
            }
            // Set when any item has type 3 or 4; the select-all box is then hidden.
            boolean isMixture = false;
            for (StoreCommodityEntity deferenceCharge : productList) {
                if (deferenceCharge.getType() == 3 || deferenceCharge.getType() == 4) {
                    //只要包含二级、三级计费商品，全选按钮隐藏
                    isMixture = true;
                }
                ArrayList<StoreSpecialOffersEntity> spList = deferenceCharge.getProductCouponList();
                // Picks a product coupon only for items that have none yet (-1). Among useType 1
                // coupons whose sytj is at most yhj times quantity, the largest je wins, with a
                // tie going to the later one; useType 2 coupons are not chosen here. Example: yhj
                // 12 and quantity 5 give 60; of the coupons (sytj 50, je 6) and (sytj 80, je 10),
                // only the first is eligible, so its id is stored.
                if (spList != null && deferenceCharge.getSpecialOffersId() == -1) {
                    int slz = spList.size();
                    int positionSpecial = -1;
                    float yhMoney = 0;
                    for (int j = 0; j < slz; j++) {
                        StoreSpecialOffersEntity sOffersEntity = spList.get(j);
                        float moneyCommodity = deferenceCharge.getYhj() * deferenceCharge.getQuantity();
                        if (sOffersEntity.getUseType() == 1) {
                            if (sOffersEntity.getSytj() <= moneyCommodity && yhMoney <= sOffersEntity.getJe()) {
                                yhMoney = sOffersEntity.getJe();
                                positionSpecial = j;
                            }
                        } else if (sOffersEntity.getUseType() == 2) {

                        }
                    }
                    if (positionSpecial != -1) {
                        deferenceCharge.setSpecialOffersId(spList.get(positionSpecial).getId());
                    }
                }
            }
            // The adapter gets the list before computeTotalPrice runs, because that method reads
            // the items back from the adapter.
            cartAdapter.setItems(productList);
            // With no verified products, the coupon and activity areas are hidden.
            if (productList.size() <= 0) {
                orderSpecialLL.setVisibility(View.GONE);
                platformTv.setVisibility(View.GONE);
            }
            if (isMixture) {
                checkBoxAll.setVisibility(View.GONE);
            }
            // Saved for fillSpecialOffers and the coupon picker dialog; a null coupon list makes
            // the picker show a toast instead.
            couponList = storeCommoditySpecialOffersEntity.getCouponList();
            activityList = storeCommoditySpecialOffersEntity.getActivityList();
            computeTotalPrice();
        }
    }


    /**
     * 计算价格
     */
    private void computeTotalPrice() {
        // Runs over the adapter's items, so it sees the current checked flags and quantities.
        // checked ends true only when every item is checked, which includes an empty cart, and
        // that value drives the select-all box. Example: one checked item with yhj 10, quantity 3
        // and a product coupon with je 5 adds 3 to the count, 30 to totleMoneyYj and 25 to the
        // running total. With je 40 instead, the deduction is capped at the item's own 30.
        userSelectedOffersEntities.clear();
        totleMoneyYj = 0;
        float totleMoney = 0;
        int totalCount = 0;
        boolean checked = true;
        ArrayList<StoreCommodityEntity> storeCommodityEntities = cartAdapter.getStoreCommodityEntities();
        for (StoreCommodityEntity storeCommodityEntity : storeCommodityEntities) {

            if (storeCommodityEntity.isChecked()) {
                totalCount = totalCount + storeCommodityEntity.getQuantity();
                //计算原价
                totleMoney = totleMoney + (storeCommodityEntity.getYhj() * storeCommodityEntity.getQuantity());
                totleMoneyYj = totleMoneyYj + (storeCommodityEntity.getYhj() * storeCommodityEntity.getQuantity());
                //处理商品满减优惠
                if (storeCommodityEntity.getSpecialOffersId() != -1) {
                    if (storeCommodityEntity.getProductCouponList() != null) {
                        for (StoreSpecialOffersEntity soe : storeCommodityEntity.getProductCouponList()) {
                            if (soe.getId() == storeCommodityEntity.getSpecialOffersId()) {
                                float itemTotalMoney = storeCommodityEntity.getYhj() * storeCommodityEntity.getQuantity();
                                if (itemTotalMoney > soe.getJe()) {
                                    totleMoney = totleMoney - soe.getJe();
                                } else {
                                    totleMoney = totleMoney - itemTotalMoney;
                                }
                                userSelectedOffersEntities.add(soe);
                                break;
                            }
                        }
                    }
                    if (totleMoney < 0) {
                        totleMoney = 0;
                    }
                }
            } else {
                checked = false;
            }
        }
        // The cart coupon and platform activities are applied to the subtotal left after product
        // coupons. The text shown is formatted by DensityUtils.orderPrice, and a result of zero or
        // less shows a fixed zero amount.
        totleMoney = fillSpecialOffers(totleMoney, totalCount);
        if (totleMoney > 0) {
            orderMoney.setText("¥ " + DensityUtils.orderPrice(totleMoney));
        } else {
            orderMoney.setText("¥ 0.00");
        }
        setCheckboxState(checked);
    }


    /**
     * 处理全局优惠信息 - 优惠券 & 平台活动
     */
    private float fillSpecialOffers(float totalMoney, int totalCount) {
        Log.e("fillSpecialOffers: ", specialCouponId + "");
        // Works on a copy so the untouched subtotal is still at hand for the recursive retry.
        // Returns the amount after the cart coupon and the activity discounts, never below zero.
        // As side effects it updates specialCouponId, the coupon and activity texts,
        // specialActivityId and userSelectedOffersEntities.
        float totleMoney = totalMoney;
        // Finds the best coupon for each rule separately: by amount (useType 1) against the
        // subtotal, and by count (useType 2) against the item count, with ties going to the later
        // coupon. Example: subtotal 25, count 2, coupon A (useType 1, sytj 20, je 5) and coupon B
        // (useType 2, sytj 3, je 8). Only A qualifies, so maxMoney is 5 and maxCountMoney is 0.
        if (couponList != null && couponList.size() > 0) {
            //处理优惠券
            int positionMoney = -1;
            int positionCountMoney = -1;
            float maxMoney = 0;
            float maxCountMoney = 0;
            for (int i = 0; i < couponList.size(); i++) {
                StoreSpecialOffersEntity offersEntity = couponList.get(i);
                float sytj = offersEntity.getSytj();
                float je = offersEntity.getJe();
                //优惠券规则
                //<!-- 用户类型	1：金额 2：数量 -->
                if (offersEntity.getUseType() == 1 && totleMoney >= sytj) {
                    //满足条件，优惠最大的生效
                    if (maxMoney <= je) {
                        maxMoney = je;
                        positionMoney = i;
                    }
                } else if (offersEntity.getUseType() == 2 && totalCount >= sytj) {
                    //满足条件，优惠最大的生效
                    if (maxCountMoney <= je) {
                        maxCountMoney = je;
                        positionCountMoney = i;
                    }
                }
            }
            //specialCouponId 为 0 表示不使用优惠券
            if (specialCouponId != 0) {
                // In automatic mode the amount coupon wins when its je is at least the count
                // coupon's. Continuing the example, 5 >= 0, so A applies: 25 - 5 = 20, its name is
                // shown and its id becomes specialCouponId.
                if (specialCouponId == -1) {
                    //当前选择默认优惠 取优惠礼
                    if (maxMoney >= maxCountMoney) {
                        if (positionMoney > -1) {
                            //取最大值
                            totleMoney = totleMoney - maxMoney;
                            orderSpecialTv.setText(couponList.get(positionMoney).getName());
                            specialCouponId = couponList.get(positionMoney).getId();
                            userSelectedOffersEntities.add(couponList.get(positionMoney));
                        }
                    } else {
                        if (positionCountMoney > -1) {
                            //取数量最大值
                            totleMoney = totleMoney - maxCountMoney;
                            orderSpecialTv.setText(couponList.get(positionCountMoney).getName());
                            specialCouponId = couponList.get(positionCountMoney).getId();
                            userSelectedOffersEntities.add(couponList.get(positionCountMoney));
                        }
                    }
                } else {
                    //当前选择  specialCouponId > 0  用户手动选择优惠券,判断优惠券使用条件是否满足
                    for (int t = 0; t < couponList.size(); t++) {
                        // The chosen coupon is looked up by id and its own rule is checked; if no
                        // coupon has that id, nothing is deducted. This branch leaves the coupon
                        // text as it was, for example as the picker dialog set it.
                        StoreSpecialOffersEntity offersEntity = couponList.get(t);
                        //<!-- 用户类型	1：金额 2：数量 -->
                        float sytj = offersEntity.getSytj();
                        if (offersEntity.getUseType() == 1 || offersEntity.getUseType() == 2) {
                            if (offersEntity.getId() == specialCouponId) {
                                if (offersEntity.getUseType() == 1 ? totleMoney >= sytj : totalCount >= sytj) {
                                    totleMoney = totleMoney - offersEntity.getJe();
                                    userSelectedOffersEntities.add(offersEntity);
                                } else {
                                    showToast("当前优惠券不符合使用条件");
                                    // The manual choice falls back to automatic selection, and the
                                    // coupons and activities are worked out again.
                                    specialCouponId = -1;
                                    // The retry starts from the totalMoney argument.
                                    // userSelectedOffersEntities is not cleared, so it keeps the
                                    // product coupons added by computeTotalPrice.
                                    return fillSpecialOffers(totalMoney, totalCount);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no coupons the coupon text is set to the no-offer message, and specialCouponId
            // is left unchanged.
            orderSpecialTv.setText("暂无满减优惠");
        }
        if (totleMoney < 0) {
            totleMoney = 0;
        }
        //处理平台活动
        if (activityList != null && activityList.size() > 0) {
            // The activity text is made visible only outside edit mode, keeping the hidden state
            // that setEdit gives it in edit mode.
            if (rightText.getText().equals("编辑")) {
                platformTv.setVisibility(View.VISIBLE);
            }
            // Each activity type keeps its own best match. For types 1 and 2 the previous best je
            // is added back before comparing and the new best taken off, so only one discount per
            // type stays in the total. Each threshold is tested against the total already reduced
            // by earlier activities. Example: total 100 and a type 1 activity with sytj 50, je 10
            // give 90; a later one with sytj 80, je 15 checks 90, adds back 10 and leaves 85.
            specialActivityId = new StringBuilder();
            int positionMoney = -1;
            int positionMoneyOffMoney = -1;
            int positionPerMoney = -1;
            int positionProd = -1;
            float maxMoney = 0;
            float maxMoneyOffMoney = 0;
            ArrayList<StoreCommodityEntity> giveProdList = null;
            float maxPerMoney = 0;
            StringBuilder stringBuilder = new StringBuilder();
            // Starts the HTML text with a grey header. Activities that miss their threshold are
            // listed in grey during the loop, and the applied ones are added in blue after it.
            stringBuilder.append("<font color=" + "'#8A000000'>" + "平台活动" + "</font>" + "<br />");
            for (int i = 0; i < activityList.size(); i++) {
                StoreSpecialOffersEntity offersEntity = activityList.get(i);
                int type = offersEntity.getType();
                int userType = offersEntity.getUseType();
                float sytj = offersEntity.getSytj();
                float je = offersEntity.getJe();
                //活动规则
                //<!-- 优惠类型	1:打折类 2:满减类 3:嘉年华类 4：赠品-->
                if (type == 1) {
                    if (userType == 1) {
                        if (totleMoney >= sytj) {
                            totleMoney = totleMoney + maxMoney;
                            if (maxMoney <= je) {
                                maxMoney = je;
                                positionMoney = i;
                            }
                            totleMoney = totleMoney - maxMoney;
                        } else {
                            stringBuilder.append("<font color=" + "'#8A000000'>" + offersEntity.getName() + "</font>" + "<br />");
                        }
                    } else if (userType == 2) {
                        if (totalCount >= sytj) {
                            totleMoney = totleMoney + maxMoney;
                            if (maxMoney <= je) {
                                maxMoney = je;
                                positionMoney = i;
                            }
                            totleMoney = totleMoney - maxMoney;
                        }
                    }
                } else if (type == 2) {
                    if (userType == 1) {
                        if (totleMoney >= sytj) {
                            totleMoney = totleMoney + maxMoneyOffMoney;
                            if (maxMoneyOffMoney <= je) {
                                maxMoneyOffMoney = je;
                                positionMoneyOffMoney = i;
                            }
                            totleMoney = totleMoney - maxMoneyOffMoney;
                        } else {
                            stringBuilder.append("<font color=" + "'#8A000000'>" + offersEntity.getName() + "</font>" + "<br />");
                        }
                    } else if (userType == 2) {
                        if (totalCount >= sytj) {
                            totleMoney = totleMoney + maxMoneyOffMoney;
                            if (maxMoneyOffMoney <= je) {
                                maxMoneyOffMoney = je;
                                positionMoneyOffMoney = i;
                            }
                            totleMoney = totleMoney - maxMoneyOffMoney;
                        }
                    }
                } else if (type == 3) {
                    // Type 3 repeats its je for every whole sytj the total contains. Example:
                    // total 250, sytj 100 and je 20 give two loop steps, so maxPerMoney is 40 and
                    // the total becomes 210. The previous type 3 amount is added back first, so
                    // only one type 3 amount is in the total at a time.
                    if (userType == 1) {
                        totleMoney = totleMoney + maxPerMoney;
                        float totleMoneyCopy = totleMoney;
                        int j = 1;
                        if (totleMoneyCopy < sytj) {
                            stringBuilder.append("<font color=" + "'#8A000000'>" + offersEntity.getName() + "</font>" + "<br />");
                        }
                        while (true) {
                            if (totleMoneyCopy >= sytj) {
                                maxPerMoney = je * j;
                                positionPerMoney = i;
                                j++;
                                totleMoneyCopy = totleMoneyCopy - sytj;
                            } else {
                                break;
                            }
                        }
                        totleMoney = totleMoney - maxPerMoney;
                    }
                } else if (type == 4) {
                    // Gift activities do not change the total. The last one whose sytj the total
                    // reaches is kept, along with its gift list.
                    if (userType == 1) {
                        if (totleMoney >= sytj) {
                            giveProdList = offersEntity.getGiveProdList();
                            positionProd = i;
                        } else {
                            stringBuilder.append("<font color=" + "'#8A000000'>" + offersEntity.getName() + "</font>" + "<br />");
                        }
                    }
                }
            }
            if (totleMoney < 0) {
                totleMoney = 0;
            }
            // Each chosen activity is added to the offers, shown in blue and appended to the id
            // list with a trailing comma.
            if (positionMoney != -1) {
                userSelectedOffersEntities.add(activityList.get(positionMoney));
                stringBuilder.append("<font color=" + "'#1993FC'>" + activityList.get(positionMoney).getName() + "</font>" + "<br />");
                specialActivityId.append(activityList.get(positionMoney).getId());
                specialActivityId.append(",");
            }
            if (positionMoneyOffMoney != -1) {
                userSelectedOffersEntities.add(activityList.get(positionMoneyOffMoney));
                stringBuilder.append("<font color=" + "'#1993FC'>" + activityList.get(positionMoneyOffMoney).getName() + "</font>" + "<br />");
                specialActivityId.append(activityList.get(positionMoneyOffMoney).getId());
                specialActivityId.append(",");
            }
            if (positionPerMoney != -1) {
                userSelectedOffersEntities.add(activityList.get(positionPerMoney));
                stringBuilder.append("<font color=" + "'#1993FC'>" + activityList.get(positionPerMoney).getName() + "</font>" + "<br />");
                specialActivityId.append(activityList.get(positionPerMoney).getId());
                specialActivityId.append(",");
            }
            //处理赠品
            if (giveProdList != null && positionProd != -1) {
                // The gift activity's id is appended once per gift product, so an activity with
                // two gifts appears twice in specialActivityId.
                userSelectedOffersEntities.add(activityList.get(positionProd));
                for (StoreCommodityEntity commodityEntity : giveProdList) {
                    stringBuilder.append("<font color=" + "'#1993FC'>" + "赠品：" + commodityEntity.getName() + "</font>" + "<br />");
                    specialActivityId.append(activityList.get(positionProd).getId());
                    specialActivityId.append(",");
                }
            }
            if (stringBuilder.length() > 0) {
                platformTv.setText(Html.fromHtml(stringBuilder.toString()));
            }
        } else {
            // With no activities the activity text is hidden, and specialActivityId keeps whatever
            // it held before.
            platformTv.setVisibility(View.GONE);
        }
        return totleMoney;
    }

    @Override
    public void onQuantityChanged(int position, float oldQuantity, float newQuantity, boolean programmatically) {
    }

    @Override
    public void onLimitReached(int position) {
    }


    /**
     * Dispatches on view id. The bottom button's action depends on its current text, which setEdit
     * switches between ordering and deleting.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_btn_order) {
            if (btnOrder.getText().equals("去下单")) {
                ArrayList<StoreCommodityEntity> storeCommodityEntitiesChecked = null;
                ArrayList<StoreCommodityEntity> storeCommodityEntities = cartAdapter.getStoreCommodityEntities();
                // count sums the quantities of checked items. With nothing checked, count stays 0
                // and the list stays null, so a toast is shown instead of opening the order
                // screen.
                int count = 0;
                for (StoreCommodityEntity storeCommodityEntity : storeCommodityEntities) {
                    if (storeCommodityEntity.isChecked()) {
                        if (storeCommodityEntitiesChecked == null) {
                            storeCommodityEntitiesChecked = new ArrayList<>();
                        }
                        storeCommodityEntitiesChecked.add(storeCommodityEntity);
                        count = count + storeCommodityEntity.getQuantity();
                    }
                }
                //判断是否选择商品
                if (count < 1) {
                    showToast("请添加购物车");
                } else {
                    goOrder(storeCommodityEntitiesChecked, count);
                }
            } else if (btnOrder.getText().equals("删除")) {
                showDeleteDialog();
            }
        } else if (viewId == R.id.checkbox_all) {
            // The box has already toggled when the click arrives, so its new state is pushed to
            // every item and written back through the model. No total is recomputed in this branch
            // itself.
            boolean state = checkBoxAll.isChecked();
            ArrayList<StoreCommodityEntity> storeCommodityEntities = cartAdapter.getStoreCommodityEntities();
            for (StoreCommodityEntity storeCommodityEntity : storeCommodityEntities) {
                storeCommodityEntity.setChecked(state);
            }
            commodityModel.updateStoreCommodityEntity(storeCommodityEntities.toArray(new StoreCommodityEntity[storeCommodityEntities.size()]));
            cartAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.ll_order_special) {
            if (couponList != null) {
                // Confirming a coupon stores its id, so fillSpecialOffers checks that coupon.
                // Choosing not to use one stores 0, so the coupon step is skipped. Either way the
                // total is recomputed at once.
                StoreDialog.showListViewDialog(mContext, "满减优惠券", couponList, new StoreDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result, int id) {
                        orderSpecialTv.setText(result);
                        specialCouponId = id;
                        computeTotalPrice();
                    }

                    @Override
                    public void notUse(String result) {
                        orderSpecialTv.setText(result);
                        specialCouponId = 0;
                        computeTotalPrice();
                    }
                });
            } else {
                showToast("暂无满减优惠");
            }
        }
    }

    /**
     * 跳转订单确认页面
     */
    private void goOrder(ArrayList<StoreCommodityEntity> storeCommodityEntitiesChecked, int count) {
        // Recomputes first so the offers, coupon id and activity ids in the bundle match the
        // current selection. The last trailing comma is then removed, for example "12,15," becomes
        // "12,15".
        computeTotalPrice();
        if (specialActivityId != null && specialActivityId.length() > 0) {
            specialActivityId.deleteCharAt(specialActivityId.length() - 1);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("commodities", storeCommodityEntitiesChecked);
        bundle.putParcelableArrayList("special_offers", userSelectedOffersEntities);
        bundle.putInt("count", count);
        // Neither the automatic value -1 nor the no-coupon value 0 is sent; only a real coupon id
        // goes into the bundle.
        if (specialCouponId != 0 && specialCouponId != -1) {
            bundle.putInt("coupon_special", specialCouponId);
        }
        if (specialActivityId != null) {
            bundle.putString("activity_special", specialActivityId.toString());
        }
        // The price is sent as the displayed text, currency sign included, while order_price_yj
        // carries the raw pre-offer sum.
        bundle.putString("order_price", orderMoney.getText().toString());       //合计价格
        bundle.putFloat("order_price_yj", totleMoneyYj);
        Log.e("-=-=-=", "specialCouponId:" + specialCouponId + "  specialActivityId:" + specialActivityId);
        readyGo(StoreOrderConfirmationActivity.class, bundle);
        // The cart closes after starting the confirmation screen, so going back does not return
        // here.
        finish();
    }


    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }


    /**
     * The retry reuses the presenter and map from verifyCommodities, so it depends on that method
     * having run.
     */
    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCartPresenter.getRefreshCommodity(TAG_LOG, commodityQuantityMap);
            }
        });
    }


    /**
     * 显示购物车空未空图片
     */
    private void showEmptyView() {
        // Registers a second observer on the same LiveData, separate from observeCommodityList,
        // which switches between the empty picture and the main layout by list size.
        if (emptyViewObserved) {
            return;
        }
        emptyViewObserved = true;
        commodityModel.getSearchListLive().observe(this, new Observer<List<StoreCommodityEntity>>() {
            @Override
            public void onChanged(@Nullable List<StoreCommodityEntity> storeCommodityEntities) {
                if (storeCommodityEntities.size() <= 0) {
                    emptyCart.setVisibility(View.VISIBLE);
                    rootParent.setVisibility(View.GONE);
                } else {
                    emptyCart.setVisibility(View.GONE);
                    rootParent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * computeTotalPrice passes true when every item is checked or the cart is empty, and false
     * otherwise.
     */
    public void setCheckboxState(boolean checked) {
        checkBoxAll.setChecked(checked);
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }
}
