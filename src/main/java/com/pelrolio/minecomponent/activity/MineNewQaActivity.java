/*
 * Collects the ask fields from the starting extras into one map and shows any prefilled question
 * text in the edit box. On submit it replaces that text with the trimmed input and posts the whole
 * map as JSON under "data". The map is both the state read from the extras and the request body,
 * so its keys are the field names the server receives. Any outcome other than a success code
 * leaves the screen open with a toast, so the user can send again.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.minecomponent.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the teachers a question about what the user is studying: a law, and the entity asked
 * about (a question, "z-" and a video id) with where it comes from ("2" a video, "3" an
 * objective question). Sent with the user's text; the screen closes once it is taken.
 */
public class MineNewQaActivity extends BaseActivity {

    /**
     * Each key is used both as the extras key and as the JSON field name.
     */
    private static final String LAW_ID = "lawId";
    private static final String CLASS_ID = "classId";
    private static final String CONTENT = "content";
    private static final String ASK_SOURCE = "askSource";
    private static final String ASK_ENTITY_ID = "askEntityId";
    private static final String VIDEO_TIME = "videoTime";

    /**
     * Holds every field sent with the question; the values are Strings except videoTime, which is
     * an int.
     */
    private final Map<String, Object> ask = new HashMap<>();
    private EditText content;

    /**
     * Every argument is stored as a string under its field key. videoTime is not set here, and
     * getBundleExtras reads it with a default of 0.
     */
    public static Bundle getAskBundle(String lawId, String classId, String content, String askSource, String askEntityId) {
        Bundle bundle = new Bundle();
        bundle.putString(LAW_ID, lawId);
        bundle.putString(CLASS_ID, classId);
        bundle.putString(CONTENT, content);
        bundle.putString(ASK_SOURCE, askSource);
        bundle.putString(ASK_ENTITY_ID, askEntityId);
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing strings default to "" and a missing videoTime to 0, so all six keys are present
        // in the JSON that is sent.
        ask.put(LAW_ID, extras.getString(LAW_ID, ""));
        ask.put(CLASS_ID, extras.getString(CLASS_ID, ""));
        ask.put(ASK_SOURCE, extras.getString(ASK_SOURCE, ""));
        ask.put(ASK_ENTITY_ID, extras.getString(ASK_ENTITY_ID, ""));
        ask.put(VIDEO_TIME, extras.getInt(VIDEO_TIME, 0));
        ask.put(CONTENT, extras.getString(CONTENT, ""));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_new_qa;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("提问");
        content = findViewById(R.id.qa_content);
        // The cast holds because CONTENT was stored as a String in getBundleExtras.
        content.setText((String) ask.get(CONTENT));
        findViewById(R.id.qa_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming makes input of only spaces count as empty, and it is refused with a toast
        // before any request is made.
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入你的问题");
            return;
        }
        // The typed text replaces the prefilled content, so the server gets what the user sees
        // rather than the original extra.
        ask.put(CONTENT, text);
        new HttpClient.Builder()
                .url("api/center/qa/ask")
                .params("data", GsonUtils.getJson(ask))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(this, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        // Only a code CommonUtils accepts as success closes the screen, and the
                        // toast is shown before finish.
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            showToast("提问成功");
                            finish();
                        } else {
                            showToast(result == null ? "提问失败" : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The client's error message is shown as given.
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast("提问失败");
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
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
