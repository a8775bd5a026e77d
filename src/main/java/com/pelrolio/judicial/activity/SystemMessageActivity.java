/*
 * Shows the paged list of system messages and opens the detail screen for a tapped row. The first
 * load, pull-to-refresh and load-more all go through getListData with the current page number.
 * Each successful page is appended to arrayList, and the whole list is handed to the adapter. The
 * isRefresh and isLoad flags record which gesture started a request. That tells the failure
 * callbacks whether to roll back the page and close the refresh indicators, or to show the
 * full-screen error view.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.SystemMessageAdapter;
import com.pelrolio.judicial.entity.MessageEntity;
import com.pelrolio.judicial.entity.RequestMessageEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 系统消息
 */

public class SystemMessageActivity extends BaseActivity implements SystemMessageAdapter.DetailClickListener {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_null)
    LinearLayout linearLayout;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    private SystemMessageAdapter adapter;
    /**
     * Page numbers start at 1. Load-more increments the page before it requests, and a failed
     * load-more decrements it again.
     */
    private int page = 1;
    /**
     * Holds every message loaded since the last refresh, in page order; goDetail indexes into it
     * by position.
     */
    private ArrayList<MessageEntity> arrayList = new ArrayList<>();
    /**
     * isRefresh and isLoad are both false for the first load; each gesture sets one of them to
     * true and the other to false.
     */
    private boolean isRefresh = false;
    private boolean isLoad = false;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_message;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error overlays cover the whole relativeLayout, not just the list.
        return relativeLayout;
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
        textViewTitle.setText("消息");
        adapter = new SystemMessageAdapter(mContext, this);
        listView.addHeaderView(new ViewStub(mContext));
        listView.setAdapter(adapter);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (relativeLayout != null) {
                // A zero-delay post runs the first request on the main thread after the current
                // setup work, instead of inline.
                relativeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("", true);
                        getListData(page);
                    }
                },0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry from the offline view sends the current page, which is still 1 at
                    // this point.
                    if (NetUtils.isNetworkConnected(mContext)) {
                        getListData(page);
                    }
                }
            });
        }
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                isLoad = false;
                // Refresh empties the accumulated list and resets the page before it requests, so
                // the response replaces the data instead of being appended to it.
                arrayList.clear();
                page = 1;
                getListData(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoad = true;
                isRefresh = false;
                // Example: after pages 1 and 2 have loaded, load-more asks for page 3; if that
                // request fails, the page drops back to 2.
                page++;
                getListData(page);
            }
        });

    }

    private void getListData(int pageNo) {
        RequestMessageEntity requestMessageEntity = new RequestMessageEntity();
        requestMessageEntity.setPageNum(pageNo);
        // The page size is fixed at 10 items per request.
        requestMessageEntity.setPageSize(10);
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/other/systemmessage/anon/list")
                .params("data", GsonUtils.getJson(requestMessageEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MessageEntity>>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<MessageEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MessageEntity>> result) {
                hideLoading();
                // Both indicators are finished on every success, whichever gesture started the
                // request.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                if (result == null) return;
                // Success is decided by CommonUtils.isSuccess here, unlike the detail screen's
                // literal "1" check.
                if (CommonUtils.isSuccess(result.getCode())) {
                    ArrayList<MessageEntity> arrayList1 = result.getData();
                    if (arrayList1 == null) return;
                    // Only an empty page returned by load-more marks the end of the data; an empty
                    // first page or refresh does not.
                    if (arrayList1.size() == 0 && isLoad) {
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    // The new page is appended, and then the full accumulated list, not just the
                    // new page, is passed to adapter.addList.
                    arrayList.addAll(arrayList1);
                    // The empty-state view depends on the total across all pages, so it appears
                    // only when nothing has loaded at all.
                    if (arrayList.size() == 0) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                    adapter.addList(arrayList);
                }

            }

            @Override
            public void onError(int code, String msg) {
                // After a gesture, a failed load-more restores the previous page so the next
                // attempt asks for the same page, and both indicators are closed as failed. A
                // failed first load instead shows the full-screen error with a retry.
                if (isRefresh || isLoad) {
                    if (isLoad) page--;
                    smartRefreshLayout.finishRefresh(false);
                    smartRefreshLayout.finishLoadmore(false);
                } else {
                    hideLoading();
                    showError(getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isRefresh || isLoad) {
                    if (isLoad) page--;
                    smartRefreshLayout.finishRefresh(false);
                    smartRefreshLayout.finishLoadmore(false);
                } else {
                    hideLoading();
                    showError(getString(R.string.common_empty_msg));
                }
            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    /**
     * Retrying from the error view shows the loading overlay again and requests the current page.
     */
    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("", true);
                getListData(page);
            }
        });
    }

    @Override
    public void goDetail(int position) {
        Bundle bundle = new Bundle();
        // The click position is used directly as an index into arrayList, so it must be within the
        // loaded range.
        bundle.putString(SystemDetailActivity.SYSTEM_BUNDLE_ID, arrayList.get(position).getMessageId());
        readyGo(SystemDetailActivity.class, bundle);
    }


}
