/*
 * Shows the user's collected papers in a pull-to-refresh list and opens a practice screen for the
 * paper part tapped. On first visibility it reads the page_type and question_type arguments, sets
 * up the RecyclerView, adapter and refresh listener, then loads data. Later refreshes repeat the
 * same load. The type value picks both the endpoint queried and the extras sent on a tap, while
 * major turns question_type into a server parameter. Results are written into datas, the list
 * handed to the adapter, so clearing, refilling and notifying it is how new rows appear.
 */
package com.pelrolio.judicial.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.widgets.CommItemDecoration;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.QuestionPracticeAvtivity;
import com.pelrolio.judicial.adapter.QuestionCollectionRvAdapter;
import com.pelrolio.judicial.entity.QuestionCollectionEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionCollectionFragment extends BaseFragment implements BaseRecycleViewAdapter.ItemClickListener, OnRefreshListener {
    Unbinder unbinder;
    @BindView(R.id.question_collection_rv)
    RecyclerView questionCollectionRv;
    @BindView(R.id.question_collection_refresh)
    SmartRefreshLayout questionCollectionRefresh;
    private QuestionCollectionRvAdapter rvAdapter;
    /**
     * Read from the page_type argument. A value of "1" picks the first endpoint and the PAGE_TYPE
     * "2"/FROM "2" extras; any other value, including null, picks the second endpoint and the
     * PAGE_TYPE "1"/FROM "3" extras.
     */
    private String type;
    /**
     * Sent as the major parameter; it stays empty until onFirstUserVisible sets it to "1" or "2".
     */
    private String major = "";
    /**
     * Passed to the adapter's constructor and only ever cleared and refilled in place, never
     * reassigned.
     */
    private List<QuestionCollectionEntity> datas = new ArrayList<>();


    @Override
    protected void initViewsAndEvents() {


    }

    @Override
    protected void onFirstUserVisible() {
        // Both argument keys are read once, on first visibility only, so later argument changes
        // have no effect.
        Bundle bundle = this.getArguments();
        type = bundle.getString("page_type");
        String isLaw = bundle.getString("question_type");
        // Example: question_type "法学" gives major "1"; any other string, or a missing key, gives
        // "2".
        if (TextUtils.equals("法学", isLaw)) {
            major = "1";
        } else {
            major = "2";
        }
        questionCollectionRv.setLayoutManager(new LinearLayoutManager(mContext));
        questionCollectionRv.setItemAnimator(new DefaultItemAnimator());
        // The spacing is drawn in a fully transparent color, so it separates rows without drawing
        // a visible line.
        questionCollectionRv.addItemDecoration(CommItemDecoration.createVertical(mContext, Color.parseColor("#00000000"), 20));
        rvAdapter = new QuestionCollectionRvAdapter(datas, type);
        rvAdapter.setContext(mContext);
        questionCollectionRv.setAdapter(rvAdapter);
        // Both button ids share this listener; onItemClicked tells them apart by view id.
        rvAdapter.setOnItemClickListener(R.id.collection_rvitem_base_see_question, this);
        rvAdapter.setOnItemClickListener(R.id.collection_rvitem_see_question, this);
        questionCollectionRefresh.setOnRefreshListener(this);
        // The first load starts only after rvAdapter exists, so the success callback always has an
        // adapter to notify.
        initData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * Builds a POST to one of two report endpoints chosen by type. Both send major and the current
     * user id and parse the body as a BaseResultEntity wrapping a list of
     * QuestionCollectionEntity. Runs on first visibility and on each pull-to-refresh.
     */
    private void initData() {
        HttpClient httpClient;
        if (TextUtils.equals(type, "1")) {
            httpClient = new HttpClient.Builder()
                    .tag(TAG_LOG)
                    .url("web/report/reportInfo/selectForJsonResult/6259bf2dd1754733b00f3e10d4b78583.hd")
                    .params("major", major)
                    .params("userId", AppApplication.getInstance().getUserId_2())
                    .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<QuestionCollectionEntity>>>() {
                    }.getType())
                    .build();

        } else {
            httpClient = new HttpClient.Builder()
                    .tag(TAG_LOG)
                    .url("web/report/reportInfo/selectForJsonResult/7f6402a7220d4f418750fe21110984cb.hd")
                    .params("major", major)
                    .params("userId", AppApplication.getInstance().getUserId_2())
                    .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<QuestionCollectionEntity>>>() {
                    }.getType())
                    .build();
        }
        // All three callbacks end an active refresh, so the pull spinner stops on success, error
        // and failure alike; only success changes the list.
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<QuestionCollectionEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<QuestionCollectionEntity>> result) {
                if (questionCollectionRefresh.isRefreshing()) {
                    questionCollectionRefresh.finishRefresh();
                }
                // A successful response with null or empty data leaves datas untouched, so any
                // previously loaded rows stay on screen.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        datas.clear();
                        datas.addAll(result.getData());
                        rvAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                if (questionCollectionRefresh.isRefreshing()) {
                    questionCollectionRefresh.finishRefresh();
                }

            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                if (questionCollectionRefresh.isRefreshing()) {
                    questionCollectionRefresh.finishRefresh();
                }
            }
        });

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_question_collection;
    }


    /**
     * Either button opens QuestionPracticeAvtivity for the tapped row, but only when that part's
     * count is positive. The base button checks getBaseNum and sends getBaseType named 基础卷; the
     * other checks getComNum and sends getComType named 综合卷.
     */
    @Override
    public void onItemClicked(View view, int position) {
        int id = view.getId();
        if (id == R.id.collection_rvitem_base_see_question) {
            // The count string goes through StringEmptyUtils.isEmptyResuleStringInt before
            // parsing; a count of 0 makes the tap do nothing.
            if (Integer.parseInt(StringEmptyUtils.isEmptyResuleStringInt(datas.get(position).getBaseNum())) > 0) {
                Bundle bundle = new Bundle();
                // Example: type "1" sends PAGE_TYPE "2" and FROM "2", and any other type sends "1"
                // and "3". Major and year come from the tapped row in both cases.
                if (TextUtils.equals(type, "1")) {
                    bundle.putString(QuestionPracticeAvtivity.PAGE_TYPE, "2");
                    bundle.putString(QuestionPracticeAvtivity.FROM, "2");
                    bundle.putString(QuestionPracticeAvtivity.LAW_TYPE, datas.get(position).getMajor());
                    bundle.putString(QuestionPracticeAvtivity.TYPE, datas.get(position).getBaseType());
                    bundle.putString(QuestionPracticeAvtivity.TYPE_NAME, "基础卷");
                    bundle.putString(QuestionPracticeAvtivity.YEAR, datas.get(position).getYear());
                } else {
                    bundle.putString(QuestionPracticeAvtivity.PAGE_TYPE, "1");
                    bundle.putString(QuestionPracticeAvtivity.FROM, "3");
                    bundle.putString(QuestionPracticeAvtivity.LAW_TYPE, datas.get(position).getMajor());
                    bundle.putString(QuestionPracticeAvtivity.TYPE, datas.get(position).getBaseType());
                    bundle.putString(QuestionPracticeAvtivity.TYPE_NAME, "基础卷");
                    bundle.putString(QuestionPracticeAvtivity.YEAR, datas.get(position).getYear());

                }

                readyGo(QuestionPracticeAvtivity.class, bundle);
            }
        } else if (id == R.id.collection_rvitem_see_question) {
            // Same flow as the base button, keyed on getComNum and getComType instead.
            if (Integer.parseInt(StringEmptyUtils.isEmptyResuleStringInt(datas.get(position).getComNum())) > 0) {
                Bundle bundle = new Bundle();
                if (TextUtils.equals(type, "1")) {
                    bundle.putString(QuestionPracticeAvtivity.PAGE_TYPE, "2");
                    bundle.putString(QuestionPracticeAvtivity.FROM, "2");
                    bundle.putString(QuestionPracticeAvtivity.LAW_TYPE, datas.get(position).getMajor());
                    bundle.putString(QuestionPracticeAvtivity.TYPE, datas.get(position).getComType());
                    bundle.putString(QuestionPracticeAvtivity.TYPE_NAME, "综合卷");
                    bundle.putString(QuestionPracticeAvtivity.YEAR, datas.get(position).getYear());
                } else {
                    bundle.putString(QuestionPracticeAvtivity.PAGE_TYPE, "1");
                    bundle.putString(QuestionPracticeAvtivity.FROM, "3");
                    bundle.putString(QuestionPracticeAvtivity.LAW_TYPE, datas.get(position).getMajor());
                    bundle.putString(QuestionPracticeAvtivity.TYPE, datas.get(position).getComType());
                    bundle.putString(QuestionPracticeAvtivity.TYPE_NAME, "综合卷");
                    bundle.putString(QuestionPracticeAvtivity.YEAR, datas.get(position).getYear());
                }

                readyGo(QuestionPracticeAvtivity.class, bundle);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads with the type and major fixed at first visibility; the response callbacks end
        // the refresh.
        initData();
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
        return view.findViewById(R.id.question_collection_rv);
    }
}
