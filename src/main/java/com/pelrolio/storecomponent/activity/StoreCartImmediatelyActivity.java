/*
 * Shows one commodity for immediate purchase, lets the user change its quantity and pick a product
 * coupon and an order-level coupon, and recomputes the payable amount after each change.
 * getBundleExtras reads the commodity, initViewsAndEvents binds the views and then asks the
 * presenter to verify the item, whose answer arrives in getCommodityOfVerified. That callback
 * stores the coupon and activity lists and calls computeTotalPrice, which subtracts the product
 * coupon and then lets fillSpecialOffers apply the order coupon and platform activities. Each
 * recompute rebuilds userSelectedOffersEntities and specialActivityId, and the order button passes
 * them, the commodity and the shown price to StoreOrderConfirmationActivity.
 */
package com.pelrolio.storecomponent.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.entity.storeentity.StoreSpecialOffersEntity;
import com.pelrolio.app.widgets.StoreDialog;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.widgets.QuantityView;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreCommoditySpecialOffersEntity;
import com.pelrolio.storecomponent.presenter.StoreVerifyCartPresenter;
import com.pelrolio.storecomponent.presenter.impl.StoreVerifyCartPresenterImpl;
import com.pelrolio.storecomponent.view.StoreVerifyCartView;

import java.util.ArrayList;

/**
 * 立即购买
 *
 */
public class StoreCartImmediatelyActivity extends BaseActivity implements View.OnClickListener, QuantityView.OnQuantityChangeListener, StoreVerifyCartView {
    /**
     * The single commodity being bought; the quantity listener and the product-coupon dialog
     * change its quantity and specialOffersId in place, and it is the item sent on to the order
     * page.
     */
    private StoreCommodityEntity storeCommodityEntity;
    /**
     * Bundle key under which a caller puts the parcelable commodity; getBundleExtras reads it
     * back.
     */
    public static final String IMMEDIATELY_COMMODITY = "immediately_commodity";
    private TextView orderMoney;
    private TextView specialOffers;
    private TextView orderSpecialTv;
    private TextView platformTv;
    private RelativeLayout root;

    private LinearLayout specialOffersLL;
    /**
     * Order-level coupons from the verification response; null until getCommodityOfVerified runs,
     * and while null a tap on the order-coupon row only shows a toast.
     */
    private ArrayList<StoreSpecialOffersEntity> couponList;
    /**
     * Platform activities from the verification response; when null or empty, fillSpecialOffers
     * hides platformTv.
     */
    private ArrayList<StoreSpecialOffersEntity> activityList;
    //商品费用
    private float totleMoneyYj;
    //用户选择优惠卷ID
    private int specialCouponId = -1;
    //可使用平台活动ID
    private StringBuilder specialActivityId = new StringBuilder();

    /**
     * Offers applied by the most recent price computation; cleared at the start of
     * computeTotalPrice, refilled by it and fillSpecialOffers, then sent to the order page as
     * "special_offers".
     */
    private ArrayList<StoreSpecialOffersEntity> userSelectedOffersEntities = new ArrayList<StoreSpecialOffersEntity>();
    /**
     * Separate list of the commodity's product coupons for the product-coupon dialog; stays null
     * until a response provides coupons, and the dialog does not open while null.
     */
    private ArrayList<StoreSpecialOffersEntity> storeSpecialOffersEntities;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras the commodity stays null, and initViewsAndEvents then starts no load.
        if (null != extras) {
            storeCommodityEntity = extras.getParcelable(IMMEDIATELY_COMMODITY);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_cart_immediately;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the root layout looked up in findIds; before findIds runs this is still null.
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("立即购买");
        // Views must be looked up first, because loadData posts on root and every price
        // computation writes to the TextViews found here.
        findIds();
        if (storeCommodityEntity != null) {
            // The presenter takes a map keyed by commodity id; here it holds just this item, e.g.
            // id 42 mapped to the commodity.
            final SparseArray<StoreCommodityEntity> commodityQuantityMap = new SparseArray<>();
            commodityQuantityMap.append(storeCommodityEntity.getId(), storeCommodityEntity);
            loadData(commodityQuantityMap);
        }
    }

    private void loadData(final SparseArray<StoreCommodityEntity> commodityQuantityMap) {
        final StoreVerifyCartPresenter verifyCartPresenter = new StoreVerifyCartPresenterImpl(mContext, this);
        // Posting with zero delay queues the request on the main thread, so it runs after
        // initViewsAndEvents has returned instead of inside it.
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The presenter reports back through getCommodityOfVerified, where the first price
                // computation happens.
                verifyCartPresenter.getRefreshCommodity(TAG_LOG, commodityQuantityMap);
            }
        }, 0);
    }

    private void findIds() {
        root = (RelativeLayout) findViewById(R.id.rl_immediately_root);
        // The layout carries cart selection checkboxes; with a single item there is nothing to
        // select, so both are hidden.
        CheckBox checkBoxAll = (CheckBox) findViewById(R.id.checkbox_all);
        CheckBox checkBoxItem = (CheckBox) findViewById(R.id.checkbox);
        checkBoxAll.setVisibility(View.GONE);
        checkBoxItem.setVisibility(View.GONE);

        orderMoney = (TextView) findViewById(R.id.tv_order_money);
        TextView goOrderBtn = (TextView) findViewById(R.id.tv_btn_order);
        specialOffers = (TextView) findViewById(R.id.tv_special_offers);//商品优惠
        ImageView imageViewItem = (ImageView) findViewById(R.id.iv_img);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        TextView contentTv = (TextView) findViewById(R.id.tv_content);


        QuantityView quantityView = (QuantityView) findViewById(R.id.quantityView_count);
        // Set before the listener is attached below, so this starting value does not reach
        // onQuantityChanged and does not change the commodity's own quantity.
        quantityView.setQuantity(1);

        TextView priceTv = (TextView) findViewById(R.id.tv_price);

        specialOffersLL = (LinearLayout) findViewById(R.id.order_special);
        orderSpecialTv = (TextView) findViewById(R.id.tv_order_special);
        platformTv = (TextView) findViewById(R.id.tv_platform);

        specialOffers.setOnClickListener(this);
        goOrderBtn.setOnClickListener(this);
        specialOffersLL.setOnClickListener(this);
        quantityView.setOnQuantityChangeListener(this);

        if (storeCommodityEntity != null) {
            //显示商品信息
            StoreCommodityEntity entity = storeCommodityEntity;
            Glide.with(mContext).load(entity.getSmPic()).into(imageViewItem);
            titleTv.setText(entity.getName());
            contentTv.setText(entity.getRemarks());
            // Shows the unit price yhj; the quantity-dependent total goes to orderMoney instead.
            priceTv.setText(DensityUtils.orderPrice(entity.getYhj()));
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // "count" is the commodity's current quantity, "order_price" the displayed text with its
        // currency prefix, and "order_price_yj" the goods total before any discount.
        if (R.id.tv_btn_order == i) {
            //去下单（订单页面）
            ArrayList<StoreCommodityEntity> storeCommodityEntities = new ArrayList<>(1);
            storeCommodityEntities.add(storeCommodityEntity);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("commodities", storeCommodityEntities);
            bundle.putParcelableArrayList("special_offers", userSelectedOffersEntities);
            bundle.putInt("count", storeCommodityEntity.getQuantity());
            bundle.putInt("coupon_special", specialCouponId);
            bundle.putString("activity_special", specialActivityId.toString());
            bundle.putString("order_price", orderMoney.getText().toString());
            bundle.putFloat("order_price_yj", totleMoneyYj);
            readyGo(StoreOrderConfirmationActivity.class, bundle);
        } else if (R.id.tv_special_offers == i) {
            // Nothing opens until the verification response has supplied product coupons.
            if (storeSpecialOffersEntities != null) {
                String[] names = new String[storeSpecialOffersEntities.size()];
                int num = 0;
                for (StoreSpecialOffersEntity specialOffersEntity : storeSpecialOffersEntities) {
                    names[num++] = specialOffersEntity.getName();
                }
                StoreDialog.showListViewDialog(mContext, "商品优惠券", storeSpecialOffersEntities, new StoreDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String offersName, int id) {
                        specialOffers.setText(offersName);
                        // The chosen id is stored on the commodity; computeTotalPrice looks it up
                        // in the commodity's product coupon list.
                        storeCommodityEntity.setSpecialOffersId(id);
                        computeTotalPrice();
                    }

                    @Override
                    public void notUse(String offersName) {
                        specialOffers.setText(offersName);
                        // -1 on the commodity means no product coupon, so computeTotalPrice skips
                        // that deduction.
                        storeCommodityEntity.setSpecialOffersId(-1);
                        computeTotalPrice();
                    }
                });
            }
        } else if (R.id.order_special == i) {
            if (couponList != null) {
                StoreDialog.showListViewDialog(mContext, "满减优惠券", couponList, new StoreDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String offersName, int id) {
                        orderSpecialTv.setText(offersName);
                        // Any value other than 0 or -1 is treated by fillSpecialOffers as a coupon
                        // the user picked, and its condition is rechecked on every recompute.
                        specialCouponId = id;
                        computeTotalPrice();
                    }

                    @Override
                    public void notUse(String offersName) {
                        orderSpecialTv.setText(offersName);
                        // For the order coupon 0 means "use none", while -1 means "pick
                        // automatically"; the product coupon instead uses -1 for none.
                        specialCouponId = 0;
                        computeTotalPrice();
                    }
                });
            } else {
                showToast("暂无满减优惠");
            }
        }
    }

    @Override
    public void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically) {
        // The commodity's quantity is written only on a real change, but the total is recomputed
        // either way.
        if (newQuantity != oldQuantity) {
            storeCommodityEntity.setQuantity(newQuantity);
        }
        computeTotalPrice();
    }

    @Override
    public void onLimitReached() {

    }

    @Override
    public void getCommodityOfVerified(StoreCommoditySpecialOffersEntity storeCommoditySpecialOffersEntity, SparseArray<StoreCommodityEntity> quantityMap) {
        ArrayList<StoreCommodityEntity> productList = storeCommoditySpecialOffersEntity.getProductList();
        // Only a single-product response is copied, since this page holds one commodity; with zero
        // or several entries the commodity keeps its existing coupon list.
        if (productList != null && productList.size() == 1) {
            storeCommodityEntity.setProductCouponList(productList.get(0).getProductCouponList());
        }
        if (storeCommodityEntity.getProductCouponList() != null) {
            // A new list is made so the dialog's list is separate from the commodity's own list
            // object.
            storeSpecialOffersEntities = new ArrayList<>(storeCommodityEntity.getProductCouponList());
        }

        couponList = storeCommoditySpecialOffersEntity.getCouponList();
        activityList = storeCommoditySpecialOffersEntity.getActivityList();
        // First computation of the price; before it, orderMoney shows whatever the layout holds.
        computeTotalPrice();
    }

    /**
     * Recomputes from scratch on every call so repeated calls never stack discounts; e.g. yhj 30
     * at quantity 2 gives 60, a product coupon worth 10 gives 50, and fillSpecialOffers then
     * applies order coupons and activities to that.
     */
    private void computeTotalPrice() {
        userSelectedOffersEntities.clear();
        int totalCount = 0;
        float totleMoney = 0;
        // Reset because it is a field read by the order button; it ends as the undiscounted goods
        // total, 60 in the example above.
        totleMoneyYj = 0;
        //计算商品总费用
        totalCount += storeCommodityEntity.getQuantity();
        totleMoney += storeCommodityEntity.getYhj() * storeCommodityEntity.getQuantity();
        totleMoneyYj += storeCommodityEntity.getYhj() * storeCommodityEntity.getQuantity();

        if (storeCommodityEntity.getSpecialOffersId() != -1) {
            if (storeCommodityEntity.getProductCouponList() != null) {
                for (StoreSpecialOffersEntity specialOffersEntity : storeCommodityEntity.getProductCouponList()) {
                    if (specialOffersEntity.getId() == storeCommodityEntity.getSpecialOffersId()) {
                        float itemTotalMoney = storeCommodityEntity.getYhj() * storeCommodityEntity.getQuantity();
                        // The deduction is capped at the item total: a coupon worth 80 on a 60
                        // total subtracts only 60, giving 0 rather than a negative amount.
                        if (itemTotalMoney > specialOffersEntity.getJe()) {
                            totleMoney -= specialOffersEntity.getJe();
                        } else {
                            totleMoney -= itemTotalMoney;
                        }
                        userSelectedOffersEntities.add(specialOffersEntity);
                        // Stops at the first coupon whose id matches, so one product coupon is
                        // applied at most.
                        break;
                    }
                }
            }
            if (totleMoney < 0) {
                totleMoney = 0;
            }
        }
        if (totleMoney < 0) {
            totleMoney = 0;
        }
        //订单优惠
        totleMoney = fillSpecialOffers(totleMoney, totalCount);
        // Zero and anything below it show a fixed zero amount instead of a formatted value.
        if (totleMoney > 0) {
            orderMoney.setText("¥ " + DensityUtils.orderPrice(totleMoney));
        } else {
            orderMoney.setText("¥ 0.00");
        }
    }

    /**
     * Applies the order coupon and then platform activities to total, returning the reduced amount
     * clamped at zero; as side effects it updates orderSpecialTv, platformTv, specialCouponId,
     * userSelectedOffersEntities and specialActivityId.
     */
    private float fillSpecialOffers(float total, int count) {
        Log.e("fillSpecialOffers: ", specialCouponId + "");

        if (couponList != null && couponList.size() > 0) {
            float moneyOffMoney = 0;
            float moneyOffCount = 0;
            int moneyIndex = -1;
            int countIndex = -1;
            // Tracks the best amount-based coupon (useType 1, checked against total) and the best
            // count-based one (useType 2, checked against count) separately; with "<=", a later
            // coupon of equal worth wins. E.g. total 120 with two useType 1 coupons of threshold
            // 100 worth 10 and 15 leaves moneyOffMoney 15 at index 1.
            for (int i = 0; i < couponList.size(); i++) {
                StoreSpecialOffersEntity storeSpecialOffersEntity = couponList.get(i);
                float sytj = storeSpecialOffersEntity.getSytj();
                float je = storeSpecialOffersEntity.getJe();
                //当满减规则为>=输入条件时
                if (storeSpecialOffersEntity.getUseType() == 1 && total >= sytj) {
                    if (moneyOffMoney <= je) {
                        moneyOffMoney = je;
                        moneyIndex = i;
                    }
                } else if (storeSpecialOffersEntity.getUseType() == 2 && count >= sytj) {
                    if (moneyOffCount <= je) {
                        moneyOffCount = je;
                        countIndex = i;
                    }
                }
            }

            // Declined coupons leave the total untouched.
            if (specialCouponId == 0) {
                //不使用优惠卷
            } else {
                if (specialCouponId == -1) {
                    //自动获取优惠卷
                    if (moneyOffMoney >= moneyOffCount) {
                        // If no coupon qualified, the index stays -1 and nothing is deducted or
                        // selected.
                        if (moneyIndex > -1) {
                            total -= moneyOffMoney;
                            orderSpecialTv.setText(couponList.get(moneyIndex).getName());
                            specialCouponId = couponList.get(moneyIndex).getId();
                            userSelectedOffersEntities.add(couponList.get(moneyIndex));
                        }
                    } else {
                        if (countIndex > -1) {
                            total -= moneyOffCount;
                            orderSpecialTv.setText(couponList.get(countIndex).getName());
                            specialCouponId = couponList.get(countIndex).getId();
                            userSelectedOffersEntities.add(couponList.get(countIndex));
                        }
                    }
                } else {
                    //使用选择优惠卷
                    for (int i = 0; i < couponList.size(); i++) {
                        StoreSpecialOffersEntity storeSpecialOffersEntity = couponList.get(i);
                        float sytj = storeSpecialOffersEntity.getSytj();
                        // Count-based coupons (useType 2) are checked against the item count, others against the total.
                        if (storeSpecialOffersEntity.getId() == specialCouponId) {
                            if ((storeSpecialOffersEntity.getUseType() == 2 ? count : total) >= sytj) {
                                total -= storeSpecialOffersEntity.getJe();
                                userSelectedOffersEntities.add(storeSpecialOffersEntity);
                            } else {
                                showToast("当前优惠券不符合使用条件");
                                // Resetting to -1 falls back to the automatic pick, which
                                // chooses the best coupon that currently qualifies.
                                specialCouponId = -1;
                                // Same choice rule as the automatic branch, and Math.max equals
                                // the worth of the picked coupon; e.g. moneyOffMoney 0 and
                                // moneyOffCount 5 pick countIndex and subtract 5.
                                int pick = moneyOffMoney >= moneyOffCount ? moneyIndex : countIndex;
                                if (pick > -1) {
                                    total -= Math.max(moneyOffMoney, moneyOffCount);
                                    orderSpecialTv.setText(couponList.get(pick).getName());
                                    specialCouponId = couponList.get(pick).getId();
                                    userSelectedOffersEntities.add(couponList.get(pick));
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // Shown when there is no coupon list or it is empty.
            orderSpecialTv.setText("暂无满减优惠");
        }
        // Clamped so activity thresholds below are compared against a non-negative total.
        if (total < 0) {
            total = 0;
        }
        if (activityList != null && activityList.size() > 0) {
            // platformTv is made visible only while rightText shows that exact label; otherwise
            // its visibility is left as it was.
            if (rightText.getText().equals("编辑")) {
                platformTv.setVisibility(View.VISIBLE);
            }
            // Rebuilt on each call so activity ids from an earlier computation do not carry over.
            specialActivityId = new StringBuilder();

            //满减
            float maxMoney = 0;
            int maxMoneyIndex = -1;
            //满元减
            float maxMoneyOffMoney = 0;
            int maxMoneyOffMoneyIndex = -1;
            //满件减
            float maxPerMoney = 0;
            int maxPerMoneyIndex = -1;
            //赠品
            ArrayList<StoreCommodityEntity> giveProdList = null;
            int maxGiveProdListIndex = -1;
            // HTML for platformTv: activities whose condition is not met are listed in grey,
            // applied ones are added afterwards in blue.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<font color='#8A000000'>平台活动</font><br />");

            for (int i = 0; i < activityList.size(); i++) {
                StoreSpecialOffersEntity storeSpecialOffersEntity = activityList.get(i);
                int type = storeSpecialOffersEntity.getType();
                int userType = storeSpecialOffersEntity.getUseType();
                float sytj = storeSpecialOffersEntity.getSytj();
                float je = storeSpecialOffersEntity.getJe();
                if (type == 1) { //type 活动类型 1：满减 2：满元减  3 满件减 4：赠品
                    //userType 1：按金额判断条件  2：按件数判断条件
                    if (userType == 1) {
                        // Adding back the previously applied maximum before choosing and
                        // subtracting it again afterwards means only the largest qualifying
                        // discount of this type is deducted. E.g. total 200 with thresholds
                        // 100/worth 10 then 150/worth 20: first gives 190, second adds 10 back to
                        // 200, keeps 20, ends at 180.
                        if (total >= sytj) {
                            total += maxMoney;
                            if (maxMoney <= je) {
                                maxMoney = je;
                                maxMoneyIndex = i;
                            }
                            total -= maxMoney;
                        } else {
                            stringBuilder.append("<font color='#8A000000'>" + storeSpecialOffersEntity.getName() + "</font><br />");
                        }
                    } else if (userType == 2) {
                        // Count-based entries share the same running maximum as amount-based ones,
                        // and add no grey line when unmet.
                        if (count >= sytj) {
                            total += maxMoney;
                            if (maxMoney <= je) {
                                maxMoney = je;
                                maxMoneyIndex = i;
                            }
                            total -= maxMoney;
                        }
                    }
                } else if (type == 2) {
                    if (userType == 1) {
                        if (total >= sytj) {
                            total += maxMoneyOffMoney;
                            if (maxMoneyOffMoney <= je) {
                                maxMoneyOffMoney = je;
                                maxMoneyOffMoneyIndex = i;
                            }
                            total -= maxMoneyOffMoney;
                        } else {
                            stringBuilder.append("<font color='#8A000000'>" + storeSpecialOffersEntity.getName() + "</font><br />");
                        }
                    } else if (userType == 2) {
                        if (count >= sytj) {
                            total += maxMoneyOffMoney;
                            if (maxMoneyOffMoney <= je) {
                                maxMoneyOffMoney = je;
                                maxMoneyOffMoneyIndex = i;
                            }
                            total -= maxMoneyOffMoney;
                        }
                    }
                } else if (type == 3) {
                    // Each full multiple of sytj in the total earns je once more. E.g. total 250
                    // with threshold 100 and worth 20: the loop runs twice, maxPerMoney becomes 40
                    // and total 210.
                    if (userType == 1) {
                        int times = 1;
                        total += maxPerMoney;
                        float remaining = total;
                        if (total < sytj) {
                            stringBuilder.append("<font color='#8A000000'>" + storeSpecialOffersEntity.getName() + "</font><br />");
                        }
                        // If the loop does not run, maxPerMoney keeps its earlier value, which the
                        // next line subtracts again after it was added back above.
                        while (remaining >= sytj) {
                            maxPerMoney = je * times++;
                            maxPerMoneyIndex = i;
                            remaining -= sytj;
                        }
                        total -= maxPerMoney;
                    }
                } else if (type == 4) {
                    if (userType == 1) {
                        // Gift activities do not change the total; the last qualifying one is
                        // kept, with no comparison between them.
                        if (total >= sytj) {
                            giveProdList = storeSpecialOffersEntity.getGiveProdList();
                            maxGiveProdListIndex = i;
                        } else {
                            stringBuilder.append("<font color='#8A000000'>" + storeSpecialOffersEntity.getName() + "</font><br />");
                        }
                    }
                }
            }

            // Clamped before returning so stacked discounts cannot give a negative amount.
            if (total < 0) {
                total = 0;
            }

            // Each applied activity id is appended with a trailing comma, so the string reads like
            // "3,7,".
            if (maxMoneyIndex != -1) {
                userSelectedOffersEntities.add(activityList.get(maxMoneyIndex));
                stringBuilder.append("<font color='#1993FC'>" + activityList.get(maxMoneyIndex).getName() + "</font><br />");
                specialActivityId.append(activityList.get(maxMoneyIndex).getId());
                specialActivityId.append(",");
            }

            if (maxMoneyOffMoneyIndex != -1) {
                userSelectedOffersEntities.add(activityList.get(maxMoneyOffMoneyIndex));
                stringBuilder.append("<font color='#1993FC'>" + activityList.get(maxMoneyOffMoneyIndex).getName() + "</font><br />");
                specialActivityId.append(activityList.get(maxMoneyOffMoneyIndex).getId());
                specialActivityId.append(",");
            }

            if (maxPerMoneyIndex != -1) {
                userSelectedOffersEntities.add(activityList.get(maxPerMoneyIndex));
                stringBuilder.append("<font color='#1993FC'>" + activityList.get(maxPerMoneyIndex).getName() + "</font><br />");
                specialActivityId.append(activityList.get(maxPerMoneyIndex).getId());
                specialActivityId.append(",");
            }

            if (giveProdList != null && maxGiveProdListIndex != -1) {
                userSelectedOffersEntities.add(activityList.get(maxGiveProdListIndex));
                // The activity id is appended once per gift product, so an activity with two gifts
                // adds its id twice.
                for (StoreCommodityEntity commodityEntity : giveProdList) {
                    stringBuilder.append("<font color='#1993FC'>赠品：" + commodityEntity.getName() + "</font><br />");
                    specialActivityId.append(activityList.get(maxGiveProdListIndex).getId());
                    specialActivityId.append(",");
                }
            }

            // The header is always appended first, so this is true whenever activities exist.
            if (stringBuilder.length() > 0) {
                platformTv.setText(Html.fromHtml(stringBuilder.toString()));
            }
        } else {
            // Hidden when there are no platform activities.
            platformTv.setVisibility(View.GONE);
        }
        // computeTotalPrice formats this value for orderMoney.
        return total;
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
     * Network changes trigger no reload on this page; pricing data comes only from the initial
     * verification request.
     */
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
}
