/*
 * Shows a form for changing the delivery address of an order and sends it to the server. The form
 * covers the order number, the old and new recipient, the old and new phone number, the new
 * address and a courier choice. On setup the courier list is requested, and the selection popup is
 * built only once a non-empty list arrives. Picking a courier in the popup fills the courier text
 * and stores its code. Submit checks that every field is filled, then checks both phone formats,
 * then needs a courier code before it posts the request; after a success code the activity closes
 * one second later.
 */
package com.pelrolio.minecomponent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.PhoneRegular;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.ExpressListEntity;
import com.pelrolio.minecomponent.entity.RequestPostUpdateAddressDataEntity;
import com.pelrolio.minecomponent.widgets.CustomPopupWindow;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

@RouteNode(path = "/updateAddress", desc = "修改地址")
public class MineUpdateAddressActivity extends BaseActivity
        implements View.OnClickListener, CustomPopupWindow.OnCheckedExpressListener {

    /**
     * Serves both as the view the base class shows loading state over and as the anchor the
     * courier popup is shown against.
     */
    private ScrollView parentView;
    private EditText orderNum;//订单号
    private EditText addresseeOld;//原收件人
    private EditText addressee;//现收件人
    private EditText phoneOld;//原联系电话
    private EditText phone;//现联系电话
    private EditText address;//现邮寄地址
    private RelativeLayout expressParent;//快递父布局
    private TextView express;//快递
    private TextView commit;//提交

    /**
     * Filled only by getExpressList, right before initPop runs, so a non-empty list also means
     * mPop has been built.
     */
    ArrayList<ExpressListEntity> expressList = new ArrayList<>();
    /**
     * Stays null until a non-empty courier list has arrived; onClick reaches it only after
     * checking expressList.
     */
    private CustomPopupWindow mPop;//选择快递的弹窗
    /**
     * Starts empty and is set only by setOnItemClick; submit posts only when this is non-empty.
     */
    private String expressCode = "";

    @Override
    protected void initViewsAndEvents() {
        setTitle("修改地址");

        parentView = (ScrollView) findViewById(R.id.mine_update_address_parent_view);
        orderNum = (EditText) findViewById(R.id.update_address_order_num);
        addresseeOld = (EditText) findViewById(R.id.update_address_addressee_old);
        addressee = (EditText) findViewById(R.id.update_address_addressee);
        phoneOld = (EditText) findViewById(R.id.update_address_phone_old);
        phone = (EditText) findViewById(R.id.update_address_phone);
        address = (EditText) findViewById(R.id.update_address_address);
        expressParent = (RelativeLayout) findViewById(R.id.update_address_express_parent);
        express = (TextView) findViewById(R.id.update_address_express);
        commit = (TextView) findViewById(R.id.update_address_commit);

        expressParent.setOnClickListener(this);
        commit.setOnClickListener(this);

        // Runs once per setup, so the courier popup exists only if this single request succeeds
        // with data.
        getExpressList();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_update_address;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return parentView;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void onNetworkDisConnected() {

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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.update_address_express_parent) {//选择快递
            // An empty list means the request has not come back, has failed, or returned no
            // couriers, and in each case mPop is still null, so a toast is shown instead.
            if (expressList.size() > 0) {
                mPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dims the window to half opacity; the dismiss listener from initPop sets it back
                // to 1.
                backgroundAlpaha(this, 0.5f);
            } else {
                showToast("尚未获取到快递信息，请稍后再试");
            }
        } else if (id == R.id.update_address_commit) {//提交
            // Fields are checked top to bottom and only the first empty one is reported; trim()
            // makes whitespace-only input count as empty.
            if (orderNum.getText().toString().trim().length() == 0) {
                showToast("订单号不能空");
            } else if (addresseeOld.getText().toString().trim().length() == 0) {
                showToast("原收件人不能为空");
            } else if (addressee.getText().toString().trim().length() == 0) {
                showToast("现收件人不能为空");
            } else if (phoneOld.getText().toString().trim().length() == 0) {
                showToast("原联系电话不能为空");
            } else if (phone.getText().toString().trim().length() == 0) {
                showToast("现联系电话不能为空");
            } else if (address.getText().toString().trim().length() == 0) {
                showToast("现邮件地址不能为空");
            } else if (express.getText().toString().trim().length() == 0) {
                showToast("请选择快递");
            } else {
                String oldPhoneNum = phoneOld.getText().toString().trim();
                String phoneNum = phone.getText().toString().trim();
                // Phone formats are checked only after every field is non-empty, the old number
                // first.
                if (!PhoneRegular.isMobileExact(oldPhoneNum, mContext)) {
                    showToast("原联系电话格式不正确");
                } else if (!PhoneRegular.isMobileExact(phoneNum, mContext)) {
                    showToast("现联系电话格式不正确");
                } else if (expressCode != null && !expressCode.equals("")) {
                    // The phone numbers are sent trimmed, but the order number, names and address
                    // are sent as typed.
                    RequestPostUpdateAddressDataEntity requestEntity = new RequestPostUpdateAddressDataEntity(orderNum.getText().toString(), addresseeOld.getText().toString(),
                            oldPhoneNum, addressee.getText().toString(), phoneNum, address.getText().toString(), expressCode);
                    postAddress(requestEntity);
                }
            }
        }
    }

    private void getExpressList() {
        // The response body is parsed into a BaseResultEntity that wraps a list of
        // ExpressListEntity.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sp/product/spDicLogistics/anon/getList")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<ExpressListEntity>>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<ExpressListEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<ExpressListEntity>> result) {
                // Only code "1" counts as success; a successful but empty list leaves expressList
                // empty, so tapping the courier row later shows the "not yet fetched" toast.
                if (result.getCode().equals("1")) {
                    if (result.getData().size() > 0) {
                        expressList.addAll(result.getData());
                        initPop();
                    }
                } else {
                    Log.e("getExpressList: ", result.getMessage());
                    showToast("请求快递信息错误，请稍后再试");
                }
            }

            @Override
            public void onError(int code, String message) {
                // The base listener's handling runs first, then the courier-specific toast.
                super.onError(code, message);
                showToast("请求快递信息错误，请稍后再试");
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                showToast("请求快递信息错误，请稍后再试");
            }
        });
    }

    private void postAddress(RequestPostUpdateAddressDataEntity entity) {
        // The whole request entity is turned into JSON by GsonUtils and sent as a single "data"
        // parameter.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sp/order/spUpdateAddress/anon/save")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // Calling equals on the constant means a null code is treated as a failure rather
                // than throwing.
                if (!"1".equals(result.getCode())) {
                    showToast("提交失败，请稍后再试");
                    return;
                }
                // The toast shows whatever text the server returned in data.
                Toast.makeText(mContext, result.getData(), Toast.LENGTH_SHORT).show();
                // The close is posted through the toolbar with a 1000 ms delay, so the activity
                // closes one second after the toast appears.
                mToolbar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MineUpdateAddressActivity.this.finish();
                    }
                }, 1000);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                showToast("提交失败，请稍后再试");
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                showToast("提交失败，请稍后再试");
            }
        });
    }

    private void initPop() {
        // The popup is given expressList, so a position it reports indexes into that list.
        mPop = new CustomPopupWindow(mContext, expressList);
        // Registering the activity routes each popup selection to setOnItemClick.
        mPop.setOnItemClickListener(this);
        //弹窗关闭后恢复背景透明度
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpaha(MineUpdateAddressActivity.this, 1f);
            }
        });
    }

    @Override
    public void setOnItemClick(int position) {
        // The name is shown in the courier field and the code is kept for submit; both go through
        // StringEmptyUtils.isEmptyResuleString first.
        express.setText(StringEmptyUtils.isEmptyResuleString(expressList.get(position).getName()));
        expressCode = StringEmptyUtils.isEmptyResuleString(expressList.get(position).getCode());
    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpaha(Activity context, float bgAlpha) {
        // Callers pass 0.5 while the popup is open and 1 after it closes; setAttributes must
        // follow, because editing lp alone does not change the window.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // FLAG_DIM_BEHIND is added on every call, including the call that restores alpha to 1, and
        // is never cleared here.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
