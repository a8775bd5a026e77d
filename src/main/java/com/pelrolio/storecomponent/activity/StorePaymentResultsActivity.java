/*
 * Shows the outcome of a payment. A cancel marker renders the failure state at once; otherwise the
 * order number is sent to the server's pay-query endpoint, and the reply chooses between the
 * success and failure texts and images. The order number comes from the "orderInfo" bundle extra,
 * or from the injected order_num when that extra is empty. Both buttons open another route and
 * finish this activity.
 */
package com.pelrolio.storecomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.storecomponent.R;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * 支付结果
 */
@RouteNode(desc = "支付结果", path = "/storePaymentResultsActivity")
public class StorePaymentResultsActivity extends BaseActivity implements View.OnClickListener {
    private TextView payTips;
    private TextView tips;
    private TextView goHome;
    private TextView goOrder;
    private ImageView resultImg;
    private TextView resultTv;
    private ImageView imageGuoer;
    /**
     * Starts as an empty string so the equals checks in initView work before getBundleExtras
     * replaces it.
     */
    private String orderInfo = "";
    @Autowired
    public String order_num;

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderInfo = StringEmptyUtils.isEmptyResuleString(extras.getString("orderInfo"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_payment_result;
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

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.store_payment_result_p);
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    private void initView() {
        // The page has no toolbar.
        mToolbar.setVisibility(View.GONE);
        resultImg = (ImageView) findViewById(R.id.store_payment_result_img);
        resultTv = (TextView) findViewById(R.id.store_payment_result_tv);
        goHome = (TextView) findViewById(R.id.store_payment_result_gohome);
        goOrder = (TextView) findViewById(R.id.store_payment_result_order);
        imageGuoer = findViewById(R.id.store_payment_result_guoer);
        payTips = findViewById(R.id.store_payment_result_tips);
        tips = findViewById(R.id.store_tips);
        goHome.setOnClickListener(this);
        goOrder.setOnClickListener(this);

        // "canclePay" in either source shows the failure state with no server query.
        if ("canclePay".equals(orderInfo) || "canclePay".equals(order_num)) {
            resultTv.setText("非常抱歉，支付未成功");//支付未成功
            resultImg.setImageResource(R.drawable.store_payresult_faild);
            imageGuoer.setImageResource(R.drawable.store_payresult_faild_guoer);
            payTips.setText("支付异常，该订单已为您保留到“我的订单”\n中请尝试从新支付");
            tips.setText("安全提示：\n示例学堂不会以任何理由要求您提供银行卡\n信息或支付额外费用，请谨防钓鱼链接或诈骗电话！");
        } else {
            //执行查询操作
            if (orderInfo.equals("") || orderInfo == null) {
                // Reached only when orderInfo is empty, so orderInfo wins when both are set. If
                // order_num is also empty, the method returns, leaving the layout as inflated with
                // no query.
                if (order_num == null || order_num.equals("")) {
                    return;
                } else {
                    // For example, orderInfo "" and order_num "A1" queries "A1".
                    initData(order_num);
                }
            } else {
                initData(orderInfo);
            }
        }
    }

    /**
     * 加载网络数据
     *
     * @param order
     */
    private void initData(final String order) {
        // Offline, the error view's tap retries the query only once a connection exists.
        if (NetUtils.isNetworkConnected(mContext)) {
            loadResult(order);
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        loadResult(order);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.store_payment_result_gohome) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "payResult");
            // Opens the main screen with from=payResult, then finishes so that going back does not
            // return to this result.
            UIRouter.getInstance().openUri(mContext, "DDComp://app/mainActivity", bundle);
            finish();
        } else if (viewId == R.id.store_payment_result_order) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("type", "success");
            // Opens the order list with type=success, then finishes this screen.
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/order", bundle1);
            finish();
        }
    }

    private void loadResult(final String order) {//orderNo
        // Posts the order number as "orderNo"; the reply body is parsed as a plain
        // BaseResultEntity.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sp/pay/anon/payquery")
                .params("orderNo", order)
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType())
                .build();

        httpClient.post(mContext, new OnResultListener<BaseResultEntity>() {
                    @Override
                    public void onSuccess(BaseResultEntity result) {
                        // Only code "1" counts as paid. Any other code shows the same failure
                        // texts as a cancelled payment.
                        if (result.getCode().equals("1")) {
                            resultTv.setText("支付成功");
                            resultImg.setImageResource(R.drawable.store_payresult_success);
                            imageGuoer.setImageResource(R.drawable.store_payresult_success_guoer);
                            payTips.setText("恭喜你，你所购买的宝贝已经成功支付！");
                            tips.setText("我们将尽快安排发货，请买家保持手机通讯畅通\n以便快递小哥能第一时间联系到您。");

                        } else {
                            resultTv.setText("非常抱歉，支付未成功");
                            resultImg.setImageResource(R.drawable.store_payresult_faild);
                            imageGuoer.setImageResource(R.drawable.store_payresult_faild_guoer);
                            payTips.setText("支付异常，该订单已为您保留到“我的订单”\n中请尝试从新支付");
                            tips.setText("安全提示：\n示例学堂不会以任何理由要求您提供银行卡\n信息或支付额外费用，请谨防钓鱼链接或诈骗电话！");
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // onError and onFailure both show the same "错误" state, which points the
                        // user to the order list, and then defer to the base listener.
                        resultTv.setText("错误");
                        resultImg.setImageResource(R.drawable.store_payresult_faild);
                        imageGuoer.setImageResource(R.drawable.store_payresult_faild_guoer);
                        payTips.setText("请求结果异常，请在我的订单查看");
                        tips.setText("安全提示：\n示例学堂不会以任何理由要求您提供银行卡\n信息或支付额外费用，请谨防钓鱼链接或诈骗电话！");
                        super.onError(code, error);
                    }

                    @Override
                    public void onFailure(String msg) {
                        resultTv.setText("错误");
                        resultImg.setImageResource(R.drawable.store_payresult_faild);
                        imageGuoer.setImageResource(R.drawable.store_payresult_faild_guoer);
                        payTips.setText("请求结果异常，请在我的订单查看");
                        tips.setText("安全提示：\n示例学堂不会以任何理由要求您提供银行卡\n信息或支付额外费用，请谨防钓鱼链接或诈骗电话！");
                        super.onFailure(msg);
                    }
                }

        );

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
