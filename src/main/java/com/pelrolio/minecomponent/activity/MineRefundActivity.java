/*
 * Lets the user request, modify or withdraw a refund for one item or a whole order, using the
 * commodities passed in the starting Intent. getBundleExtras reads the list and flags and sums the
 * count and money. initViewsAndEvents then binds the views and fills the amount and count fields;
 * in modification mode it also requests the stored refund, whose reply through getRefundInfo sets
 * refundId. A submit click validates reason, count and amount, then sends either a new request or
 * an update through its presenter, and the cancel button sends a withdrawal. Update and cancel are
 * sent only once refundId has arrived, and a successful submit returns the position to the caller,
 * posts event 406 and closes.
 */
package com.pelrolio.minecomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.MineRefundAdapter;
import com.pelrolio.minecomponent.adapter.MineRefundCommodityAdapter;
import com.pelrolio.minecomponent.entity.MineOrderCommodityEntity;
import com.pelrolio.minecomponent.entity.MineRefundInfoEntity;
import com.pelrolio.minecomponent.presenter.MineRefundCanclePresenter;
import com.pelrolio.minecomponent.presenter.MineRefundInfoPresenter;
import com.pelrolio.minecomponent.presenter.MineRefundPresenter;
import com.pelrolio.minecomponent.presenter.MineRefundUpdatePresenter;
import com.pelrolio.minecomponent.presenter.impl.MineRefundCanclePresenterImpl;
import com.pelrolio.minecomponent.presenter.impl.MineRefundInfoPresenterImpl;
import com.pelrolio.minecomponent.presenter.impl.MineRefundPresenterImpl;
import com.pelrolio.minecomponent.presenter.impl.MineRefundUpdatePresenterImpl;
import com.pelrolio.minecomponent.view.MineRefundInfoView;
import com.pelrolio.minecomponent.view.MineRefundView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for the refund presenters, which call back into getRefundResult and
 * getRefundInfo, and as the TextWatcher for the count field.
 */
public class MineRefundActivity extends BaseActivity implements View.OnClickListener, MineRefundView, TextWatcher, MineRefundInfoView {

    private ListView listViewCommodity;
    private TextView reasonTv;
    private EditText sendBackEt;
    private EditText sendBackNumEt;
    private EditText tvRemarks;
    private TextView refundBtn;
    private LinearLayout refundNumRoot;
    private LinearLayout refundMoneyRoot;
    private ScrollView root;
    private TextView postageTv;
    /**
     * Choices offered in the reason dialog; the picked string is copied into reasonTv and sent as
     * the refund reason.
     */
    private String[] reportCause = new String[]{"信息填写错误，重新拍", "卖家缺货", "预购期太长", "价钱不合理", "没有我想要的内容", "其他原因"};
    private MineOrderCommodityEntity orderCommodityEntity;
    private ArrayList<MineOrderCommodityEntity> orderCommodityEntities;
    /**
     * Read from the extras and only forwarded to the refund-info request.
     */
    private int refundFlag = -1;
    private MineRefundAdapter refundAdapter;
    /**
     * Stays -1 until getRefundInfo delivers the stored refund; updateRefund and cancleRefund
     * refuse to send while it is -1.
     */
    private int refundId = -1;
    /**
     * Sums over every commodity in the extras, built in getBundleExtras; totalNum caps the count a
     * single-item refund may return, and totalMoney caps its amount in create mode.
     */
    int totalNum = 0;
    float totalMoney = 0;
    /**
     * In the whole-order path it is subtracted from the entered amount and sent on its own.
     */
    float postage = 0;
    private String reason;
    /**
     * Set only on the single-item path, so the whole-order path sends 0.
     */
    private int refundNum;
    private float refundMoney;
    public static final String COMMODITY_LIST = "commodity_list";
    public static final String POSITION = "position";
    public static final String REFUND_FLAG = "refund_flag";
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_CHANGE_TYPE = "order_type";
    public static final String ORDER_TOTAL_MONEY = "order_total_money";
    public static final String CREAT_MODIFICATION = "creat_modification";
    public static final String POSTAGE = "postage";
    private int orderType = -1;
    private int orderChangeType = -1;
    /**
     * Refund scope used below: 2 sends tid, oid and product id for one item, and 1 sends only the
     * order tid. Any other value makes loadRefundData and refundCommodity send nothing.
     */
    private int orderFlag;
    //申请退款标识：申请退款=1，修改申请=2
    private int creatOrModification = -1;
    private int position;
    private String orderTotalMoney;
    private FrameLayout refundCancleFL;
    private TextView refundCancleBtn;
    private MineRefundCanclePresenter mineRefundCanclePresenter;
    private MineRefundUpdatePresenter mineRefundUpdatePresenter;
    private MineRefundPresenter mineRefundPresenter;

    @Override
    protected boolean isBindEventBusHere() {
        // The activity never subscribes; it only posts to EventBus on success, which needs no
        // registration.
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

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            orderCommodityEntities = extras.getParcelableArrayList(COMMODITY_LIST);
            position = extras.getInt(POSITION);
            refundFlag = extras.getInt(REFUND_FLAG);
            // Defaults to "0", which setViewStatus treats as no total given and replaces with
            // count × unit price.
            orderTotalMoney = extras.getString(ORDER_TOTAL_MONEY, "0");
            orderType = extras.getInt(ORDER_TYPE);
            creatOrModification = extras.getInt(CREAT_MODIFICATION);
            // ORDER_CHANGE_TYPE equals ORDER_TYPE, so this reads the same entry as orderType; only
            // the -1 default differs, so the else branch runs only when the key is absent or holds
            // -1.
            orderChangeType = extras.getInt(ORDER_TYPE, -1);
            postage = extras.getFloat(POSTAGE, 0);
            if (orderChangeType != -1) {
                orderFlag = orderChangeType;
                orderCommodityEntity = orderCommodityEntities.get(0);
            } else {
                orderFlag = orderType;
                // A type 2 order with exactly one item is handled as a whole-order refund (flag
                // 1), with that item as the reference.
                if (orderType == 2) {
                    if (orderCommodityEntities != null && orderCommodityEntities.size() == 1) {
                        orderCommodityEntity = orderCommodityEntities.get(0);
                        orderFlag = 1;
                    }
                }
            }
            //累计商品数量与金额
            if (orderCommodityEntities != null) {
                for (MineOrderCommodityEntity commodityEntity : orderCommodityEntities) {
                    totalNum += commodityEntity.getSl();
                    totalMoney += commodityEntity.getDj() * commodityEntity.getSl();
                }
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_refund;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("申请退款");

        findIds();
        setViewStatus();
        setOrderData();
        // Only modification mode needs the stored refund; posting with zero delay queues the
        // request until the current main-thread work, including this method, has finished.
        if (creatOrModification == 2) {
            root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRefundData();
                }
            }, 0);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    /**
     * Only reason and submit get click listeners here; the cancel button is wired in
     * setViewStatus, and only in modification mode.
     */
    private void findIds() {
        root = (ScrollView) findViewById(R.id.sv_root);
        listViewCommodity = (ListView) findViewById(R.id.listview_commodities);
        reasonTv = (TextView) findViewById(R.id.tv_reason);
        sendBackEt = (EditText) findViewById(R.id.et_send_back);
        sendBackNumEt = (EditText) findViewById(R.id.et_send_num);
        refundNumRoot = (LinearLayout) findViewById(R.id.ll_refund_num);
        refundMoneyRoot = (LinearLayout) findViewById(R.id.ll_refund_money);
        tvRemarks = (EditText) findViewById(R.id.tv_remarks);
        refundBtn = (TextView) findViewById(R.id.tv_refund_btn);
        refundCancleFL = (FrameLayout) findViewById(R.id.fl_refund_cancle);
        refundCancleBtn = (TextView) findViewById(R.id.tv_refund_cancle_btn);

        postageTv = (TextView) findViewById(R.id.tv_postage);
        listViewCommodity.setFocusable(false);

        reasonTv.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
    }

    private void setViewStatus() {
        // With postage and a reference item whose status is below 2, the amount is the order total
        // plus postage, e.g. "30" and 6 give 36. Otherwise the given total is used as is, or, when
        // it is the string "0", totalNum × the reference item's unit price.
        if (postage > 0 && orderCommodityEntity.getStatus() < 2) {
            postageTv.setText(DensityUtils.orderPrice(postage));
            sendBackEt.setText(DensityUtils.orderPrice(Float.parseFloat(orderTotalMoney) + postage));
        } else {
            postageTv.setText("不包含邮费");
            if (!orderTotalMoney.equals("0")) {
                sendBackEt.setText(orderTotalMoney);
            } else {
                sendBackEt.setText(DensityUtils.orderPrice(totalNum * orderCommodityEntity.getDj()));
            }
        }
        sendBackNumEt.setText(totalNum + "");
        // In create mode the count is editable only for a single item with more than one unit, and
        // only then does afterTextChanged recompute the amount.
        if (creatOrModification == 1) {
            if (orderCommodityEntities.size() == 1 && totalNum > 1) {
                sendBackNumEt.setEnabled(true);
                sendBackNumEt.addTextChangedListener(this);
            } else {
                sendBackNumEt.setEnabled(false);
            }
        } else {
            // Modification mode: the cancel button appears and the amount may be changed, but the
            // count stays locked; the money row is shown only for whole-order refunds.
            refundCancleFL.setVisibility(View.VISIBLE);
            refundCancleBtn.setOnClickListener(this);
            refundBtn.setText("修改退款");
            sendBackEt.setEnabled(true);
            sendBackNumEt.setEnabled(false);
            if (orderFlag == 1) {
                refundMoneyRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setOrderData() {
        // An empty or missing list leaves the ListView without an adapter.
        if (orderCommodityEntities != null && orderCommodityEntities.size() > 0) {
            MineRefundCommodityAdapter refundCommodityAdapter = new MineRefundCommodityAdapter(mContext, orderCommodityEntities);
            listViewCommodity.setAdapter(refundCommodityAdapter);
        }
    }

    private void loadRefundData() {
        MineRefundInfoPresenter mineRefundInfoPresenter = new MineRefundInfoPresenterImpl(mContext, this);
        // Item refunds are looked up by tid and oid, whole-order ones by the first item's tid with
        // an empty oid. Any other flag sends nothing, so refundId stays -1 and update and cancel
        // keep showing the loading toast.
        if (orderFlag == 2) {
            mineRefundInfoPresenter.refundInfo(TAG_LOG, orderCommodityEntity.getTid(), orderCommodityEntity.getOid(), refundFlag);
        } else if (orderFlag == 1) {
            mineRefundInfoPresenter.refundInfo(TAG_LOG, orderCommodityEntities.get(0).getTid(), "", refundFlag);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.tv_reason == viewId) {
            Dialog.showListDialog(mContext, "退货原因", reportCause, new Dialog.DialogItemClickListener() {
                @Override
                public void confirm(String result) {
                    reasonTv.setText(result);
                }
            });

        } else if (R.id.tv_refund_btn == viewId) {
            // The reason is read back from the TextView the dialog fills; an empty text blocks
            // submission.
            reason = reasonTv.getText().toString();
            if (TextUtils.isEmpty(reason)) {
                showToast("请选择退货原因");
            } else {
                try {
                    // The count is parsed only for single-item refunds, and writing it back
                    // normalises input such as "03" to "3". When the count watcher is registered,
                    // that write also fires afterTextChanged, which rewrites the amount field from
                    // count × unit price before it is parsed below.
                    if (orderFlag == 2) {
                        refundNum = Integer.valueOf(sendBackNumEt.getText().toString());
                        sendBackNumEt.setText(refundNum + "");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请输入正确的退货数量");
                    return;
                }
                try {
                    refundMoney = Float.valueOf(sendBackEt.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请输入正确的金额");
                    return;
                }
                // Zero and negative amounts are rejected for both scopes. The count range check
                // below applies only to single-item refunds, e.g. with totalNum 3 a count of 4 is
                // refused.
                if (refundMoney <= 0) {
                    showToast("请输入正确的金额");
                } else {
                    if (orderFlag == 2) {
                        if (refundNum <= 0 || refundNum > totalNum) {
                            showToast("请输入正确的退货数量");
                            return;
                        } else if (creatOrModification != 2) {
                            // Compared at the two decimals the amount field shows, as it is filled.
                            if (refundMoney > Float.valueOf(DensityUtils.orderPrice(totalMoney))) {
                                showToast("退款金额不能大于实付金额");
                                return;
                            }
                        }
                    }
                    // Create mode sends a new request; any other mode value goes to updateRefund.
                    if (creatOrModification == 1) {
                        refundCommodity();
                    } else {
                        updateRefund();
                    }
                }
            }

        } else if (R.id.tv_refund_cancle_btn == viewId) {
            cancleRefund();

        }
    }

    private void cancleRefund() {
        // The presenter is built on first use and reused for later cancels.
        if (mineRefundCanclePresenter == null) {
            mineRefundCanclePresenter = new MineRefundCanclePresenterImpl(mContext, this);
        }
        Log.e("cancle-refundId: ", "" + refundId);
        // refundId comes from getRefundInfo. Until that reply arrives, nothing is sent.
        if (refundId == -1) {
            showToast("退款信息获取中，请稍后");
            return;
        }
        mineRefundCanclePresenter.cancleRefund(TAG_LOG, refundId);
    }

    private void updateRefund() {
        if (mineRefundUpdatePresenter == null) {
            mineRefundUpdatePresenter = new MineRefundUpdatePresenterImpl(mContext, this);
        }
        Log.e("update-refundId: ", "" + refundId);
        if (refundId == -1) {
            showToast("退款信息获取中，请稍后");
            return;
        }
        // The update carries refundId as a string, the reason, an empty field, the remarks and the
        // entered amount, with no count.
        mineRefundUpdatePresenter.refundUpdateCommodity(TAG_LOG, refundId + "", reason, "", tvRemarks.getText() + "", refundMoney);
    }

    //申请退款
    private void refundCommodity() {
        // The presenter is built on first use and reused for later submits.
        if (mineRefundPresenter == null) {
            mineRefundPresenter = new MineRefundPresenterImpl(mContext, this);
        }
        if (orderFlag == 2) {
            // The item path sends the entered amount, which holds no postage, and a postage of 0.
            // The whole-order path below sends postage separately. For example, there 36 entered
            // with postage 6 sends 30 and 6.
            mineRefundPresenter.refundCommodity(TAG_LOG, orderCommodityEntity.getTid(), orderCommodityEntity.getOid(), orderCommodityEntity.getProdId(), orderFlag + "", reason, "", tvRemarks.getText() + "", refundNum, refundMoney, 0);
        } else if (orderFlag == 1) {
            // refundNum is 0 here because only the single-item path parses it.
            String tid = orderCommodityEntities.get(0).getTid();
            mineRefundPresenter.refundCommodity(TAG_LOG, tid, "", "", orderFlag + "", reason, "", tvRemarks.getText() + "", refundNum, refundMoney - postage, postage);
        }
    }


    //申请退款的结果
    @Override
    public void getRefundResult(boolean result) {
        // Only a successful result acts: -1 is Activity.RESULT_OK, the caller gets back the list
        // position it passed in, and event 406 is posted before the screen closes. The toast
        // duration 0 is LENGTH_SHORT. A failed result leaves the screen open and unchanged.
        if (result) {
            Intent intent = new Intent();
            intent.putExtra(POSITION, position);
            setResult(-1, intent);
            EventBus.getDefault().post(new EventCenter<>(406, true));
            Toast.makeText(mContext, "申请退款成功", 0).show();
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Empty text is skipped, which also stops the clear in the catch below from looping back
        // here. The local refundNum shadows the field, so the field keeps its last submitted
        // value.
        String inputNum = s.toString();
        if (!TextUtils.isEmpty(inputNum)) {
            try {
                int refundNum = Integer.valueOf(sendBackNumEt.getText().toString());
                // Example: dj 15 and a count of 2 put 30 in the amount field; only a count equal
                // to totalNum switches the postage label to the including-freight text. A count
                // too large for int falls into the catch, which clears the field.
                if (refundNum == totalNum) {
                    sendBackEt.setText(DensityUtils.orderPrice(refundNum * orderCommodityEntity.getDj()));
                    postageTv.setText("包含运费(" + DensityUtils.orderPrice(postage) + ")");
                } else {
                    sendBackEt.setText(DensityUtils.orderPrice(refundNum * orderCommodityEntity.getDj()));
                    postageTv.setText("不包含运费");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                sendBackNumEt.setText("");
                showToast("请输入正确的退货数量");
            }
        }
    }

    @Override
    public void getRefundInfo(MineRefundInfoEntity refundInfoEntity) {
        // A null reply leaves refundId at -1, so update and cancel stay blocked. When the stored
        // refund has a count, the count row is shown locked to it, and the amount field is always
        // replaced by the stored refund money.
        if (refundInfoEntity != null) {
            refundId = refundInfoEntity.getId();
            Log.e("get-refundId: ", "" + refundId);
            if (refundInfoEntity.getSl() > 0) {
                refundNumRoot.setVisibility(View.VISIBLE);
                sendBackNumEt.setEnabled(false);
                sendBackNumEt.setText(refundInfoEntity.getSl() + "");
            }
            sendBackEt.setText(DensityUtils.orderPrice(refundInfoEntity.getRefundMoney()));
        }
    }
}
