/*
 * Shows one entry from a list handed over in the launch bundle, either an experience entry or an
 * activity-info entry depending on the type string. It renders the entry's HTML detail in a
 * WebView, with previous/next navigation, read and like counts, and a like button. getBundleExtras
 * fills position, title, type and one list before initViewsAndEvents runs. Each displayed entry
 * gets a read request, is flagged as browsed and is saved locally. A like updates the in-memory
 * entry, and finish hands the whole, possibly changed list back to the caller.
 */
package com.pelrolio.judicial.activity;

import android.app.Activity;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.db.ActionInfoDatabase;
import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;
import com.pelrolio.app.entity.experiences.ExperienceEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RequestIdEntity;
import com.pelrolio.judicial.model.ExperiencesModel;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.HtmlUtils;

import java.util.ArrayList;

public class HtmlWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Launch-bundle keys; the list stored under BUNDLE_KEY_OBJECT must match the value stored
     * under BUNDLE_KEY_TYPE, since getBundleExtras reads it into the list for that type.
     */
    public static final String BUNDLE_KEY_POSITION = "BUNDLE_KEY_POSITION";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    public static final String BUNDLE_KEY_OBJECT = "BUNDLE_KEY_OBJECT";

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.last)
    TextView last;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;

    /**
     * Index into whichever list is active; onClick moves it by one and every render method reads
     * it, so it must stay within that list's bounds.
     */
    private int position;
    private String title;
    private String type;/*1为法考经验,2为活动信息*/
    /**
     * Only the list matching type is filled; the other stays null for the life of the activity.
     */
    private ArrayList<ExperienceEntity> arrayList;
    private ArrayList<ActionInfoEntity> actionList;
    private ExperiencesModel experiencesModel;

    /**
     * The type string is dereferenced without a null check, so callers must always supply it; a
     * value other than "1" or "2" leaves both lists null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            position = extras.getInt(BUNDLE_KEY_POSITION);
            title = extras.getString(BUNDLE_KEY_TITLE);
            type = extras.getString(BUNDLE_KEY_TYPE);
            if (type.equals("1")) {
                arrayList = extras.getParcelableArrayList(BUNDLE_KEY_OBJECT);
            } else if (type.equals("2")) {
                actionList = extras.getParcelableArrayList(BUNDLE_KEY_OBJECT);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_html_web_view;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    /**
     * The ViewModel has to exist before setData, which inserts the browsed experience through it;
     * title and position come from getBundleExtras.
     */
    @Override
    protected void initViewsAndEvents() {
        experiencesModel = ViewModelProviders.of(this).get(ExperiencesModel.class);
        textViewTitle.setText(title);
        initData(position);
        setClick();
        setData(position);
        loadRead();
    }

    /**
     * Posts the current entry's id as JSON under the "data" parameter to the read endpoint for
     * this type; all callbacks are empty, so the local read count shown in tvRead is not changed
     * by the response.
     */
    private void loadRead() {
        RequestIdEntity requestIdEntity = new RequestIdEntity();
        if (type.equals("1")) {
            requestIdEntity.setId(arrayList.get(position).getId());
        } else if (type.equals("2")) {
            requestIdEntity.setId(actionList.get(position).getId());
        }
        HttpClient client = new HttpClient.Builder()
                .url(getReadUrl())
                .params("data", GsonUtils.getJson(requestIdEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .tag(TAG_LOG)
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {

            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Sets the previous/next labels from the position within the active list. The single-item case
     * is tested first, so a one-element list at position 0 never reads index 1. Example with three
     * items: at 0 "last" is grey and disabled while "next" shows item 1's title; at 2 "last" shows
     * item 1's title and "next" is disabled; at 1 both show neighbours.
     */
    private void initData(int position) {
        if (type.equals("1")) {
            if (arrayList.size() == 1) {
                last.setTextColor(Color.GRAY);
                next.setTextColor(Color.GRAY);
                last.setText("上一条：没有上一条");
                next.setText("下一条：没有下一条");
                last.setEnabled(false);
                next.setEnabled(false);
            } else if (position == 0) {
                last.setTextColor(Color.GRAY);
                next.setTextColor(Color.BLACK);
                last.setText("上一条：没有上一条");
                last.setEnabled(false);
                next.setText("下一条：" + arrayList.get(position + 1).getTitle());
                next.setEnabled(true);
            } else if (position == (arrayList.size() - 1)) {
                last.setTextColor(Color.BLACK);
                next.setTextColor(Color.GRAY);
                last.setText("上一条：" + arrayList.get(position - 1).getTitle());
                last.setEnabled(true);
                next.setText("下一条：没有下一条");
                next.setEnabled(false);
            } else {
                last.setTextColor(Color.BLACK);
                next.setTextColor(Color.BLACK);
                last.setText("上一条：" + arrayList.get(position - 1).getTitle());
                next.setText("下一条：" + arrayList.get(position + 1).getTitle());
                last.setEnabled(true);
                next.setEnabled(true);
            }
        } else if (type.equals("2")) {
            if (actionList.size() == 1) {
                last.setTextColor(Color.GRAY);
                next.setTextColor(Color.GRAY);
                last.setText("上一条：没有上一条");
                next.setText("下一条：没有下一条");
                last.setEnabled(false);
                next.setEnabled(false);
            } else if (position == 0) {
                last.setTextColor(Color.GRAY);
                next.setTextColor(Color.BLACK);
                last.setText("上一条：没有上一条");
                last.setEnabled(false);
                next.setText("下一条：" + actionList.get(position + 1).getTitle());
                next.setEnabled(true);
            } else if (position == (actionList.size() - 1)) {
                last.setTextColor(Color.BLACK);
                next.setTextColor(Color.GRAY);
                last.setText("上一条：" + actionList.get(position - 1).getTitle());
                last.setEnabled(true);
                next.setText("下一条：没有下一条");
                next.setEnabled(false);
            } else {
                last.setTextColor(Color.BLACK);
                next.setTextColor(Color.BLACK);
                last.setText("上一条：" + actionList.get(position - 1).getTitle());
                next.setText("下一条：" + actionList.get(position + 1).getTitle());
                last.setEnabled(true);
                next.setEnabled(true);
            }
        }
    }

    /**
     * Configures the WebView for scripts, DOM storage, automatic images, wide viewport with
     * overview mode, no cache and no zoom.
     */
    private void initWeb() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setBuiltInZoomControls(false);// 设置缩放
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);


        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);// 设置加载网页图片
    }

    /**
     * All three views share this activity as listener and are told apart by id in onClick.
     */
    private void setClick() {
        last.setOnClickListener(this);
        next.setOnClickListener(this);
        llZan.setOnClickListener(this);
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
     * The previous/next buttons are only enabled when a neighbour exists, which keeps position in
     * range; setData then refreshes the labels for the new position. Example with three items: at
     * 1, "next" moves to 2, renders item 2 and disables "next".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.last:
                position--;
                setData(position);
                loadRead();
                break;
            case R.id.next:
                position++;
                setData(position);
                loadRead();
                break;
            // A like is only sent when the current entry is not yet liked; the loading view shown
            // here is hidden in every callback of zan.
            case R.id.ll_zan:
                if (type.equals("1")) {
                    if (!arrayList.get(position).isZan()) {
                        showLoading("",false);
                        zan(position);
                    }
                } else if (type.equals("2")) {
                    if (!actionList.get(position).isZan()) {
                        showLoading("",false);
                        zan(position);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Renders the entry at the given index: counts, like icon, HTML built from the detail link
     * with a null base URL, then the navigation labels.
     */
    private void setData(int position) {
        if (type.equals("1")) {
            tvZan.setText("" + arrayList.get(position).getPraiseNum());
            tvRead.setText("" + arrayList.get(position).getReadNum());
            if (arrayList.get(position).isZan()) {
                ivZan.setImageResource(R.mipmap.iszan);
            } else {
                ivZan.setImageResource(R.mipmap.zan);
            }
            mWebView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(arrayList.get(position).getDetailsLink()), "text/html", "UTF-8", null);
            initData(position);


            // The browsed flag is set on the list element itself, so it also travels back to the
            // caller through finish.
            final ExperienceEntity entity = arrayList.get(position);
            entity.setBrowse(true);
            experiencesModel.insertExperiencesEntity(entity);
        } else if (type.equals("2")) {
            tvZan.setText("" + actionList.get(position).getPraiseNum());
            tvRead.setText("" + actionList.get(position).getReadNum());
            if (actionList.get(position).isZan()) {
                ivZan.setImageResource(R.mipmap.iszan);
            } else {
                ivZan.setImageResource(R.mipmap.zan);
            }

            mWebView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(actionList.get(position).getDetailsLink()), "text/html", "UTF-8", null);
            initData(position);
            final ActionInfoEntity actionInfoEntity = actionList.get(position);
            actionInfoEntity.setBrowse(true);
            // The activity-info insert runs on a new background thread, so the database write does
            // not block the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ActionInfoDatabase.getInstance(mContext).getActionInfoDao().insertExperiences(actionInfoEntity);
                }
            }).start();
        }
    }

    /**
     * The list is always returned with RESULT_OK, however the screen is closed, so the caller can
     * pick up changed like counts and browsed flags under the key "object".
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        if (type.equals("1")) {
            intent.putParcelableArrayListExtra("object", arrayList);
        } else if (type.equals("2")) {
            intent.putParcelableArrayListExtra("object", actionList);
        }
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * The index is captured when the request starts, so the response updates the entry that was
     * liked.
     */
    public void zan(final int position) {
        RequestIdEntity requestIdEntity = new RequestIdEntity();
        if (type.equals("1")) {
            requestIdEntity.setId(arrayList.get(position).getId());
        } else if (type.equals("2")) {
            requestIdEntity.setId(actionList.get(position).getId());
        }

        HttpClient client = new HttpClient.Builder()
                .url(getUrl())
                .params("data", GsonUtils.getJson(requestIdEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .tag(TAG_LOG)
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                hideLoading();
                if (result != null) {
                    // Only code "1" counts as success; the count is then raised by one locally,
                    // e.g. a praise number of 4 becomes 5, and the entry is marked liked so a
                    // second tap sends nothing. A null result only hides the loading view.
                    if ("1".equals(result.getCode())) {
                        if (type.equals("1")) {
                            int num = arrayList.get(position).getPraiseNum() + 1;
                            tvZan.setText("" + num);
                            ivZan.setImageResource(R.mipmap.iszan);
                            arrayList.get(position).setZan(true);
                            arrayList.get(position).setPraiseNum(num);
                        } else if (type.equals("2")) {
                            int num = actionList.get(position).getPraiseNum() + 1;
                            tvZan.setText("" + num);
                            ivZan.setImageResource(R.mipmap.iszan);
                            actionList.get(position).setZan(true);
                            actionList.get(position).setPraiseNum(num);
                        }
                    } else {
                        // Any other result code shows the generic error message and leaves the
                        // entry unchanged.
                        showToast(getResources().getString(R.string.common_error_friendly_msg));
                    }
                }
            }

            // Network failure and error callbacks both hide the loading view and show the same
            // message; the entry stays unliked, so the user can tap again.
            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast(getResources().getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(getResources().getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * Relative like endpoint chosen by type; any other type yields null.
     */
    private String getUrl() {
        if (type.equals("1")) {
            return "api/other/passexperlist/anon/add/praise";
        } else if (type.equals("2")) {
            return "api/other/activitymessage/anon/add/praise";
        }
        return null;
    }

    /**
     * Relative read endpoint used by loadRead, chosen the same way as getUrl.
     */
    private String getReadUrl() {
        if (type.equals("1")) {
            return "api/other/passexperlist/anon/add/read";
        } else if (type.equals("2")) {
            return "api/other/activitymessage/anon/add/read";
        }
        return null;
    }
}
