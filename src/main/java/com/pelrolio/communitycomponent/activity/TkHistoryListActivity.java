/*
 * Lists the user's practice records. getBundleExtras reads the title and history type, then
 * initViewsAndEvents sets up the RecyclerView and posts a single request for the records. The
 * answer decides what appears: an error view, an empty view, or the list, whose rows
 * HistoryAdapter fills. Nothing here pages, refreshes or resends the request.
 */
package com.pelrolio.communitycomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.base.TkConstants;
import com.pelrolio.communitycomponent.dbEntity.DBQuestionHistoryEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 练习记录: the signed-in user's practice sets of the types named by HISTORY_TYPE (comma
 * separated), newest first, under the title TITLE.
 */
public class TkHistoryListActivity extends BaseActivity {

    private String title;
    private String historyType;
    private RecyclerView list;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras must not be null. A missing key leaves the matching field null.
        title = extras.getString(TkConstants.TITLE);
        historyType = extras.getString(TkConstants.HISTORY_TYPE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tk_activity_history_list;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle(title);
        list = (RecyclerView) findViewById(R.id.tk_history_list);
        // The layout manager is set before any adapter exists, so the list can lay out as soon as
        // data is set.
        list.setLayoutManager(new LinearLayoutManager(mContext));
        // The request body is the one-entry historyType map, turned into JSON by GsonUtils and
        // sent as the data parameter.
        new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/other/apptk/znct/list")
                .params("data", GsonUtils.getJson(Collections.singletonMap("historyType", historyType)))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<DBQuestionHistoryEntity>>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<ArrayList<DBQuestionHistoryEntity>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<DBQuestionHistoryEntity>> result) {
                        // A null answer, or one whose code is not a success, shows an error. The
                        // message is the answer's own when there is one, else 暂无数据.
                        if (result == null || !CommonUtils.isSuccess(result.getCode())) {
                            showError(result == null ? "暂无数据" : result.getMessage());
                        } else if (result.getData() == null || result.getData().isEmpty()) {
                            // A successful answer with no records shows the empty view rather than
                            // an empty list.
                            toggleShowEmpty(true, "暂无练习记录", null);
                        } else {
                            // The adapter is set only on this path, so the list stays without one
                            // on every other outcome.
                            list.setAdapter(new HistoryAdapter(result.getData()));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server errors and transport failures end in the same error view, each
                        // with its own message.
                        showError(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showError(msg);
                    }
                });
    }

    /** A record: its title, its kind and number of questions, its date. */
    private static class HistoryAdapter extends BaseQuickAdapter<DBQuestionHistoryEntity, BaseViewHolder> {

        HistoryAdapter(ArrayList<DBQuestionHistoryEntity> data) {
            super(R.layout.tk_item_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DBQuestionHistoryEntity item) {
            // Counts the comma-separated ids: "3,7,9" gives 3. A null or empty string gives 0,
            // rather than the single empty element that split would return.
            int count = TextUtils.isEmpty(item.getQuestionIds()) ? 0 : item.getQuestionIds().split(",").length;
            // Only the type ZNZJ reads 智能组卷. Every other type, including null, reads 单科出题.
            String kind = TextUtils.equals(item.getHistoryType(), "ZNZJ") ? "智能组卷" : "单科出题";
            // The info line joins the kind and the count, so three questions of type ZNZJ show
            // 智能组卷 · 3题.
            helper.setText(R.id.tk_history_title, item.getTitle())
                    .setText(R.id.tk_history_info, kind + " · " + count + "题")
                    .setText(R.id.tk_history_date, item.getCreateDate());
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // list stays null until initViewsAndEvents assigns it.
        return list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }
}
