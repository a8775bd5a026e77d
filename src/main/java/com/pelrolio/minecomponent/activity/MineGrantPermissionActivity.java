/*
 * Lets the user open or close a permission on an order after confirming a phone number with an SMS
 * code. The caller's extras supply the order id, service id, a phone to prefill, the status (which
 * picks the action) and a list position. Tapping the get-code button stores the typed phone in
 * phoneNum and requests a code. On success, that button is disabled and a 60-second countdown
 * runs. Tapping confirm stores the code and posts phoneNum, the code, the order id and the service
 * id to the open or close endpoint. A successful reply returns a result intent to the caller,
 * posts an EventBus event and finishes the activity.
 */
package com.pelrolio.minecomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.minecomponent.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通/关闭权限
 */

public class MineGrantPermissionActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout root;
    private EditText phoneEt;
    private EditText codeEt;
    private TextView getCodeTv;
    /**
     * Only 0 and 1 are acted on: any other value leaves the title unset and makes the confirm
     * button send nothing.
     */
    private int status;//0代表申请开通权限，1代表关闭权限
    /**
     * ORDER_ID, SERVICE_ID, PHONE_NUM, STATUS and POSITION are read from the incoming extras.
     * STATUS_RESULT, POSITION and PHONE_NUM are written into the result intent.
     */
    public static final String ORDER_ID = "order_id";
    public static final String SERVICE_ID = "service_id";
    public static final String PHONE_NUM = "phone_num";
    public static final String STATUS = "status";
    public static final String STATUS_RESULT = "status_result";
    public static final String POSITION = "position";
    private String orderId;
    private String serviceId;
    /**
     * phone only prefills the input field; phoneNum is what the requests send, and it is captured
     * from the field when the get-code button is tapped.
     */
    private String phone;
    private String phoneNum;
    private String codeNum;
    private int position;
    private int orderListPosition;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys fall back to "" for the strings, 0 for status and position, and -1 for
        // order_list_position. With null extras every field keeps its Java default (null or 0).
        if (extras != null) {
            orderId = extras.getString(ORDER_ID, "");
            serviceId = extras.getString(SERVICE_ID, "");
            phone = extras.getString(PHONE_NUM, "");
            status = extras.getInt(STATUS);
            position = extras.getInt(POSITION);
            orderListPosition = extras.getInt("order_list_position", -1);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_grant_permission;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        findIds();
        // The title follows the same 0/1 meaning of status that onClick uses to choose between
        // opening and closing.
        if (status == 0) {
            setTitle("开通权限");
        } else if (status == 1) {
            setTitle("关闭权限");
        }
    }

    private void findIds() {
        root = (LinearLayout) findViewById(R.id.ll_content_root);
        phoneEt = (EditText) findViewById(R.id.et_phone);
        codeEt = (EditText) findViewById(R.id.et_code);
        getCodeTv = (TextView) findViewById(R.id.tv_get_code);
        TextView confirmTv = (TextView) findViewById(R.id.tv_confirm);
        getCodeTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        // The prefilled number gets the cursor placed after its last digit so the user can edit at
        // the end.
        if (!TextUtils.isEmpty(phone)) {
            phoneEt.setText(phone);
            phoneEt.setSelection(phone.length());
        }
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
    public void onClick(View v) {
        // The keyboard is hidden before either button is handled, so the toast or loading view is
        // not covered by it.
        hideInputMethod();
        int viewId = v.getId();
        if (R.id.tv_get_code == viewId) {
            // phoneNum is assigned only here. The confirm branch reuses this value instead of
            // rereading the field, so the number sent is the one typed when the code was last
            // requested.
            phoneNum = phoneEt.getText().toString();
            if (TextUtils.isEmpty(phoneNum)) {
                showToast("请输入手机号");
            } else {
                getCode();
            }
        } else if (R.id.tv_confirm == viewId) {
            // The code is only checked for emptiness; its length and format are left to the
            // server.
            codeNum = codeEt.getText().toString();
            if (TextUtils.isEmpty(codeNum)) {
                showToast("请输入验证码");
            } else {
                if (status == 0) {
                    getPermission();
                } else if (status == 1) {
                    getRemovePermission();
                }
            }
        }
    }

    private void getRemovePermission() {
        showLoading(mContext.getString(R.string.common_loading_message), false);
        HttpClient httpClient = new HttpClient.Builder().tag(TAG_LOG)
                .url("api/sp/order/spOrders/spClosePermission")
                .params("phone", phoneNum)
                .params("verificationCode", codeNum)
                .params("id", orderId)
                .params("serviceId", serviceId)
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType()).build();
        // Every callback hides the loading view before showing any toast, so the loading view is
        // dismissed on each outcome.
        httpClient.post(mContext, new OnResultListener<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                hideLoading();
                if (null != result) {
                    // Success is the code string "1". The result carries STATUS_RESULT false plus
                    // the incoming position so the caller can update that entry. Event 406 with
                    // true is posted on the default EventBus for any subscriber.
                    if ("1".equals(result.getCode())) {
                        Toast.makeText(mContext, "关闭成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra(STATUS_RESULT, false);
                        intent.putExtra(POSITION, position);
                        EventBus.getDefault().post(new EventCenter<>(406, true));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    // A null body is reported with the generic empty-data message rather than
                    // treated as failure or success.
                    showToast(mContext.getString(R.string.common_empty_msg));
                }

            }

            @Override
            public void onError(int code, String message) {
                // onError and onFailure show the same friendly message, so the user cannot tell a
                // server error code from a transport failure.
                hideLoading();
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * Same flow as closing, except that the request also sends source "ANDROID" and a success
     * result has STATUS_RESULT true plus the PHONE_NUM that was used.
     */
    private void getPermission() {
        showLoading(mContext.getString(R.string.common_loading_message), false);
        HttpClient httpClient = new HttpClient.Builder().tag(TAG_LOG)
                .url("api/sp/order/spOrders/spOpenPermission")
                .params("phone", phoneNum)
                .params("verificationCode", codeNum)
                .params("source", "ANDROID")
                .params("id", orderId)
                .params("serviceId", serviceId)
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType()).build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                hideLoading();
                if (null != result) {
                    if ("1".equals(result.getCode())) {
                        Toast.makeText(mContext, "开通成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra(STATUS_RESULT, true);
                        intent.putExtra(POSITION, position);
                        intent.putExtra(PHONE_NUM, phoneNum);
                        EventBus.getDefault().post(new EventCenter<>(406, true));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast(mContext.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    private void getCode() {
        showLoading("获取验证码...", false);
        // The purpose value and the phone are wrapped in RequestCodeEntity, turned into JSON and
        // sent as the single "data" parameter.
        RequestCodeEntity codeEntity = new RequestCodeEntity("SPUSERPOWER", phoneNum);
        HttpClient httpClient = new HttpClient.Builder().tag(TAG_LOG)
                .url("api/sys/get/phone/code")
                .params("data", GsonUtils.getJson(codeEntity))
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType()).build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                hideLoading();
                if (null != result) {
                    if ("1".equals(result.getCode())) {
                        // The button is locked and the countdown started only after a "1" reply,
                        // so a failed request leaves the button usable for an immediate retry.
                        getCodeTv.setClickable(false);
                        timer.start();
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast(mContext.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * The timer runs for 60000 ms with 1000 ms ticks. Each tick shows whole seconds left by
     * integer division, so 59400 ms left shows "59秒". onFinish unlocks the button and restores its
     * label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeTv.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            getCodeTv.setClickable(true);
            getCodeTv.setText("获取验证码");
        }
    };

    /**
     * 获取短信验证码类
     */
    private class RequestCodeEntity {
        /**
         * The payload for the code request: type holds the fixed purpose value set in getCode, and
         * mobile holds phoneNum.
         */
        private String type;
        private String mobile;

        public RequestCodeEntity(String type, String mobile) {
            this.type = type;
            this.mobile = mobile;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from updating getCodeTv after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
