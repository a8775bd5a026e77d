/*
 * Runs a feedback chat screen: a list seeded with one greeting entry, an input box and a send
 * button. A tap on send with non-empty trimmed text shows a loader and posts the text, together
 * with the user id, app version, device model and SDK version name, as JSON under "data". On a
 * success code with non-null data, the input is cleared and two entries are added to the shared
 * list: the user's own message and a fixed acknowledgement. The whole list is then passed to the
 * adapter again. The latest request is cancelled by its tag when the activity is destroyed.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.MineSuggestAdapter;
import com.pelrolio.minecomponent.entity.MineRequestSetSuggestEntity;
import com.pelrolio.minecomponent.entity.MineSuggestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class MineSetSuggestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every message shown on screen: the greeting first, then two entries per successful send. It
     * is built in the constructor so it exists before initUi adds to it.
     */
    List<MineSuggestEntity> list;
    private EditText etContent;
    private MineSuggestAdapter adapter;
    private ListView listView;
    /**
     * Holds only the most recent request; each submit replaces it, and onDestroy cancels it by
     * TAG_LOG.
     */
    private HttpClient client;
    private RelativeLayout relativeLayout;

    public MineSetSuggestActivity() {
        list = new ArrayList<>();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_set_suggest;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * The loading overlay targets relativeLayout, which stays null until initUi looks it up.
     */
    @Override
    protected View getLoadingTargetView() {
        return relativeLayout;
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

    /**
     * textViewTitle comes from the base class; the title is set before initUi builds the list.
     */
    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("问题反馈");
        textViewTitle.setTextColor(Color.WHITE);
        initUi();
    }

    private void initUi() {
        listView = (ListView) findViewById(R.id.listview);
        etContent = (EditText) findViewById(R.id.mine_et_content);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        TextView tvSend = (TextView) findViewById(R.id.mine_tv_send);
        tvSend.setOnClickListener(this);
        // Type 0 is also used for the acknowledgement added after a send, and type 1 for the
        // user's own text.
        MineSuggestEntity e = new MineSuggestEntity();
        e.setContent("Hi,您在使用中的任何问题和建议都可以告诉我哦，厚厚会第一时间帮您处理~(请标注您的手机型号及联系方式)");
        e.setType(0);
        list.add(e);
        adapter = new MineSuggestAdapter(mContext);
        listView.setAdapter(adapter);
        // The adapter is attached to the list view first and then given the list holding the
        // single greeting.
        adapter.addList(list);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_tv_send) {
            // Trimming makes whitespace-only input count as empty, so it shows the toast instead
            // of sending.
            final String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("你还没有输入内容呢");
            } else {
                // The loader is shown before submit because every callback path of the request
                // hides it again.
                showLoading("", false);
                submit(content);
            }
        }
    }

    /**
     * Builds the request from the trimmed text, the user id and device details, then posts it; the
     * reply is parsed as BaseResultEntity<String> through the anonymous TypeToken subclass, which
     * keeps the generic type.
     */
    private void submit(final String trim) {
        final MineRequestSetSuggestEntity entity = new MineRequestSetSuggestEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        entity.setAppType("ANDROID");
        entity.setAppVersion(AppUtils.getAppVersionName());
        entity.setContent(trim);
        entity.setDeviceName(DeviceUtils.getModel());
        entity.setDeviceVersion(DeviceUtils.getSDKVersionName());
        client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/center/myQuestion/MY_16")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();

        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {


            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                hideLoading();
                // A null result shows the friendly error toast. A non-null result with a failing
                // code or null data only hides the loader and shows nothing.
                if (result != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        if (result.getData() != null) {
                            hideInputMethod();
                            etContent.setText("");
                            // Runs for i = 0 and i = 1: first the user's text as type 1 with the
                            // stored avatar, then the fixed reply as type 0. Each success
                            // therefore appends exactly two entries in that order.
                            for (int i = 0; i < 2; i++) {
                                MineSuggestEntity entity = new MineSuggestEntity();
                                if (i == 0) {
                                    entity.setIcon(SerializeUtils.getInfoEntity(mContext).getLoadImage());
                                    entity.setContent(trim);
                                    entity.setType(1);
                                }else{
                                    entity.setContent("您的反馈我们已经收到，会尽快处理哦");
                                    entity.setType(0);
                                }

                                list.add(entity);
                            }
                            // The whole accumulated list is handed to the adapter, not just the
                            // two new entries.
                            adapter.addList(list);
                        }
                    }
                } else {
                    showToast(getString(R.string.common_error_friendly_msg));
                }
            }

            // Error and failure are handled alike: hide the loader and show the same friendly
            // message.
            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // client is null when nothing was ever sent, so the cancel is guarded.
        if (client != null) {
            client.cancel(TAG_LOG);
        }
        super.onDestroy();
    }
}
