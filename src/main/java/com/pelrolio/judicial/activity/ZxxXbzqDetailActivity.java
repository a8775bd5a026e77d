/*
 * Lists the items of one NEWBIE-zone entry, identified by the "id" extra, and opens each one in a
 * video player or a PDF reader. initViewsAndEvents creates the presenter and list, onResume asks
 * the presenter for data each time, and the presenter answers through getData or showError. The
 * adapter and the click handler share dataList. zkg from the extras only decides which analytics
 * event a click logs.
 */
package com.pelrolio.judicial.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.SimplePlayerConfigEntity;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.XbUtil;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.XbzqRvAdapter;
import com.pelrolio.judicial.entity.XbzqEntity;
import com.pelrolio.judicial.presenter.XbzqPresenter;
import com.pelrolio.judicial.presenter.impl.XbzqPresenterImpl;
import com.pelrolio.judicial.view.XbzqView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

public class ZxxXbzqDetailActivity extends BaseActivity implements XbzqView, BaseRecycleViewAdapter.ItemClickListener {
    private XbzqPresenter presenter;
    private XbzqRvAdapter adapter;
    private RecyclerView recyclerView;
    private String id;
    private String title;
    private String zkg;
    /**
     * getData refills this list in place, and onItemClicked indexes it with adapter positions.
     */
    private List<XbzqEntity> dataList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_xbzq;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.recycler_view);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getString("id");
        title = extras.getString("title");
        // There is no default here, so a missing zkg is null. onItemClicked treats null like any
        // value other than "2".
        zkg = extras.getString("zkg");
    }

    @Override
    protected void initViewsAndEvents() {
        presenter = new XbzqPresenterImpl(mContext, this);
        initView();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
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

    private void initView(){
        // The entry name passed from the list screen becomes this screen's title.
        setTitle(title);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        int topOffset = DensityUtils.dip2px(mContext, 20);
        // Unlike the list screen, every item gets 20dp of top offset, not only the first.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = topOffset;
            }
        });

        adapter = new XbzqRvAdapter(dataList);
        recyclerView.setAdapter(adapter);
        // Only taps on the row's tv_start view are wired to onItemClicked.
        adapter.setOnItemClickListener(R.id.tv_start, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads on every resume, so returning from the player or the PDF reader fetches the
        // items again.
        initData();
    }

    private void initData() {
        if (NetUtils.isNetworkConnected(mContext)) {
            if(mToolbar !=  null){
                // Queuing on the toolbar runs loadData from the UI queue after onResume. If
                // mToolbar is null, no load is made.
                mToolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData(ZxxXbzqDetailActivity.TAG_LOG, id);
                    }
                });
            }
        } else {
            // The retry loads only if the network is connected when it is clicked.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.loadData(ZxxXbzqDetailActivity.TAG_LOG, id);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(ZxxXbzqDetailActivity.TAG_LOG, id);
            }
        });
    }

    @Override
    public void onItemClicked(View view, int position) {
        XbzqEntity entity = dataList.get(position);
        // zkg "2" logs novice_detail. Anything else, including null, logs second_detail.
        if(TextUtils.equals(zkg, "2")){
            JAnalyticsUtil.novice_detail(title, entity.getName());
        }else{
            JAnalyticsUtil.second_detail(title, entity.getName());
        }
        // mp4 items open the simple player with the item's duration as seek_time and a JSON config
        // carrying the item id. pdf items open the reader, and any other type only logs the event.
        if(TextUtils.equals(entity.getType(), "mp4")){
            Bundle bundle = new Bundle();
            bundle.putString("title", entity.getName());
            bundle.putString("path", entity.getUrl());
            bundle.putInt("seek_time", entity.getDuration());
            SimplePlayerConfigEntity config = new SimplePlayerConfigEntity();
            config.setXbzqId(entity.getId());
            bundle.putString("content", GsonUtils.getJson(config));

            UIRouter.getInstance().openUri(mContext, "DDComp://media/MediaSimplePlayer", bundle);
        }else if(TextUtils.equals(entity.getType(), "pdf")){
            // A pdf whose status is "0" is first posted through XbUtil with its id, before the
            // reader opens.
            if(TextUtils.equals(entity.getStatus(), "0")){
                XbUtil.post(mContext, entity.getId(), 100, 100);
            }
            Bundle bundle = new Bundle();
            bundle.putString("path", entity.getUrl());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/ReadPdf", bundle);
        }
    }

    @Override
    public void getData(ArrayList<XbzqEntity> data) {
        // dataList is cleared first, so a null or empty result leaves it empty and shows the empty
        // view.
        dataList.clear();
        if(CollectionUtils.isEmpty(data)){
            toggleShowEmpty(true, "暂无数据", null);
        }else{
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }
}
