/*
 * Collects free-text feedback and posts it to the server together with the user id, app version,
 * device model, SDK version and the page source and class id handed over by the launching screen.
 * getBundleExtras stores source and class id first, initViewsAndEvents wires the submit button and
 * a soft-keyboard listener, onClick checks the text and shows loading, and submit builds the
 * request and posts it. Each callback path hides the loading view, a confirmed success clears the
 * input, and errors show a generic message. The submit button is hidden while the keyboard is
 * open.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestSetSuggestEntity;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * Description：问题反馈
 */
@RouteNode(path = "/MineFeedbackActivity", desc = "问题返回")
public class MineFeedbackActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtttext;
    private TextView submit;
    private TextView tip;
    /**
     * Empty defaults, together with the "" fallbacks in getBundleExtras, make the request carry an
     * empty string rather than null when the launcher omits these keys.
     */
    private String source = "";
    private String classId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent status bar lets the layout draw behind it, matching the fully transparent
        // toolbar set in initViewsAndEvents.
        BarUtils.setStatusBarColor(this, ResourcesCompat.getColor(getResources(), R.color.transparent, null));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // These keys must match what the launching screen puts in its extras; the values go out as
        // pageSource and classId in submit.
        source = extras.getString("source", "");
        classId = extras.getString("class_id", "");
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
    protected void initViewsAndEvents() {
        super.setTitle("问题反馈");
        // "#00000000" has zero alpha, so the toolbar shows whatever the layout draws beneath it.
        mToolbar.setBackgroundColor(Color.parseColor("#00000000"));
        edtttext = findViewById(R.id.mine_feedback_et);
        submit = findViewById(R.id.mine_feedback_submit);
        tip = findViewById(R.id.mine_feedback_tip);
        tip.setText("*其他问题您可以联系4000-000-000转0我们会有人工为您解决");
        submit.setOnClickListener(this);
        // Registered after submit is looked up, because the callback changes the visibility of
        // that view.
        initKeyBoardListener();
    }

    private void initKeyBoardListener() {
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height above 100 counts as the keyboard being open; when the keyboard closes
                // and reports 0 the button comes back, so the user can only submit with the
                // keyboard down.
                if (height > 100) {
                    submit.setVisibility(View.GONE);
                }else {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_feedback_submit) {
            // Trimming makes whitespace-only input count as empty: "   " becomes "", the toast is
            // shown and no request is sent.
            String s = edtttext.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                Toast.makeText(mContext, "请输入要反馈的内容！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Loading is shown before the request, and each of onSuccess, onError and onFailure
            // hides it again.
            showLoading("", false);
            submit(s);
        }
    }

    private void submit(final String trim) {
        MineRequestSetSuggestEntity entity = new MineRequestSetSuggestEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        entity.setAppType("ANDROID");
        entity.setAppVersion(AppUtils.getAppVersionName());
        entity.setContent(trim);
        entity.setDeviceName(DeviceUtils.getModel());
        entity.setDeviceVersion(DeviceUtils.getSDKVersionName());
        entity.setClassId(classId);
        entity.setPageSource(source);
        HttpClient build = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/center/myQuestion/MY_16/v2")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(0x03, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();

        build.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> stringBaseResultEntity) {
                hideLoading();
                // A null body shows the generic error; a non-success code or null data shows
                // nothing and leaves the text in place, with loading already hidden.
                if (stringBaseResultEntity != null) {
                    if (CommonUtils.isSuccess(stringBaseResultEntity.getCode())) {
                        if (null != stringBaseResultEntity.getData()) {
                            // Hiding the keyboard lets the listener show the submit button again,
                            // and clearing the field stops the same text from being sent twice.
                            hideInputMethod();
                            edtttext.setText("");
                            Toast.makeText(mContext, "您的反馈我们已收到，会尽快为您处理。", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.common_error_friendly_msg), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoading();
                Toast.makeText(mContext, getString(R.string.common_error_friendly_msg), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                Toast.makeText(mContext, getString(R.string.common_error_friendly_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_feedback;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        // This view is passed to showLoading as the area that displays the loading state.
        return findViewById(R.id.mine_feedback_loading);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }



    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }
}
