/*
 * Shows a paged list of activity information items that can be refreshed, extended page by page,
 * or narrowed by a keyword search. InformationPresenter loads the unfiltered list.
 * InformationSearchPresenter is created on first need and used whenever the search box has text.
 * Results come back through the view callbacks, which rewrite informationEntities in place and
 * then notify the adapter. The pageNum field is shared state: refresh and search reset it to 1,
 * load-more raises it before requesting, and the search callback reads it to choose between
 * replacing and appending. Tapping an item opens the detail page with the whole list and records
 * that item as browsed in the local database on a background thread.
 */
package com.pelrolio.judicial.activity;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.db.ActionInfoDatabase;
import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.InformationAdapter;
import com.pelrolio.judicial.model.InformationModel;
import com.pelrolio.judicial.presenter.InformationPresenter;
import com.pelrolio.judicial.presenter.InformationSearchPresenter;
import com.pelrolio.judicial.presenter.impl.InformationPresenterImpl;
import com.pelrolio.judicial.presenter.impl.InformationSearchPresenterImpl;
import com.pelrolio.judicial.view.InformationSearchView;
import com.pelrolio.judicial.view.InformationView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class InformationActivity extends BaseActivity implements InformationView, OnRefreshLoadmoreListener, BaseRecycleViewAdapter.ItemClickListener, View.OnClickListener, InformationSearchView, TextView.OnEditorActionListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout root;
    private InformationPresenter informationPresenter;
    private InformationAdapter informationAdapter;
    /**
     * Next page to request. The retry handlers and getSearchInfos read it, so it is updated before
     * each request is sent.
     */
    private int pageNum = 1;//页码
    private InformationModel informationModel;
    /**
     * Backing list for the adapter, also handed whole to the detail page. Every callback changes
     * it in place and then calls notifyDataSetChanged.
     */
    private ArrayList<ActionInfoEntity> informationEntities = new ArrayList<>();
    private InformationSearchPresenter searchPresenter;
    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.tv_search)
    TextView searchTv;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_information;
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
        textViewTitle.setText("活动咨询");
        // The ViewModel is scoped to this activity and given to both presenters.
        informationModel = ViewModelProviders.of(this).get(InformationModel.class);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        searchTv.setOnClickListener(this);
        informationAdapter = new InformationAdapter(informationEntities);
        recyclerView.setAdapter(informationAdapter);
        informationAdapter.setOnItemClickListener(R.id.ll_root_item, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        searchEt.setOnEditorActionListener(this);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Created before the connectivity check so the offline retry listener below can also use
        // it.
        informationPresenter = new InformationPresenterImpl(mContext, informationModel, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (root != null) {
                // Posting with zero delay queues the first request on the main thread, so it runs
                // after initViewsAndEvents has returned. If root is null, no request is made.
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(mContext.getString(R.string.common_loading_message), true);
                        informationPresenter.getInformationType(TAG_LOG, 266, pageNum, false);
                    }
                }, 0);
            }
        } else {
            // Offline: shows the network error view. A tap retries only if a connection exists at
            // that moment, and a tap while still offline does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        showLoading(mContext.getString(R.string.common_loading_message), true);
                        informationPresenter.getInformationType(TAG_LOG, 266, pageNum, false);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        // Both finish calls are made because the failed request may have come from pull-to-refresh
        // or from load-more. Otherwise the layout would keep its spinner running.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading(mContext.getString(R.string.common_loading_message), true);
                // Retry keeps the current pageNum, so after a failed load-more it asks again for
                // that same page.
                informationPresenter.getInformationType(TAG_LOG, 266, pageNum, false);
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
    public void getRefreshInformations(List<ActionInfoEntity> informationEntities) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // The list is replaced, not merged. A null or empty result leaves it empty.
        this.informationEntities.clear();
        if (informationEntities != null && informationEntities.size() != 0) {
            this.informationEntities.addAll(informationEntities);
        }
        informationAdapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            // Load-more stays available only when this page returned at least 10 items. For
            // example, 10 items enables it, while 7 items or a null list disables it.
            if (informationEntities != null && informationEntities.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void getLordmoreInformations(List<ActionInfoEntity> informationEntities) {
        if (refreshLayout != null) {
            // An empty page ends paging for good. Otherwise only the footer is closed and
            // load-more stays available.
            if (informationEntities.size() == 0)
                refreshLayout.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
            else
                refreshLayout.finishLoadmore();
        }
        this.informationEntities.addAll(informationEntities);
        informationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request, so a pull-up after page 1 asks for page 2.
        pageNum++;
        String searchContnet = searchEt.getText().toString().trim();
        // The search box chooses the source: empty text continues the unfiltered list, while any
        // text continues the search at the same pageNum.
        if (TextUtils.isEmpty(searchContnet)) {
            informationPresenter.getInformationType(TAG_LOG, 276, pageNum, true);
        } else {
            // Created on first use and reused afterwards, both here and in onRefresh and search.
            if (searchPresenter == null) {
                searchPresenter = new InformationSearchPresenterImpl(mContext, informationModel, this);
            }
            searchPresenter.getSearchInfos(TAG_LOG,searchContnet, pageNum);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        String searchContnet = searchEt.getText().toString().trim();
        // Reset before either request so that getSearchInfos clears the list instead of appending
        // to it.
        pageNum = 1;
        if (TextUtils.isEmpty(searchContnet)) {
            informationPresenter.getInformationType(TAG_LOG, 266, pageNum, true);
        } else {
            if (searchPresenter == null) {
                searchPresenter = new InformationSearchPresenterImpl(mContext, informationModel, this);
            }
            searchPresenter.getSearchInfos(TAG_LOG,searchContnet, pageNum);
        }
    }

    @Override
    public void onItemClicked(View view, final int position) {
        Bundle bundle = new Bundle();
        // The detail page receives the whole list plus the tapped position. Request code 1 is
        // matched in onActivityResult.
        bundle.putString("BUNDLE_KEY_TITLE", "消息详情");
        bundle.putInt("BUNDLE_KEY_POSITION", position);
        bundle.putParcelableArrayList("BUNDLE_KEY_OBJECT", informationEntities);
        bundle.putString("BUNDLE_KEY_TYPE", "2");
        readyGoForResult(HtmlWebViewActivity.class, 1, bundle);
        // Marks the tapped item as browsed and stores it. This runs asynchronously, after the
        // detail page has been launched.
        insert(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the detail page replaces the list, using the one it returned
        // under the "object" extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<ActionInfoEntity> actionInfoEntities = data.getParcelableArrayListExtra("object");
            informationEntities.clear();
            informationEntities.addAll(actionInfoEntities);
            informationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            this.search();
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // Hides the keyboard first. Both branches restart at page 1: empty text reloads the
        // unfiltered list behind the loading view, and any text starts a new search.
        hideInputMethod();
        String searchContnet = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(searchContnet)) {
            pageNum = 1;
            showLoading(mContext.getString(R.string.common_loading_message), false);
            informationPresenter.getInformationType(TAG_LOG, 266, pageNum, false);
        } else {
            pageNum = 1;
            if (searchPresenter == null) {
                searchPresenter = new InformationSearchPresenterImpl(mContext, informationModel, this);
            }
            searchPresenter.getSearchInfos(TAG_LOG, searchContnet, pageNum);
        }
    }

    @Override
    public void getSearchInfos(List<ActionInfoEntity> list) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
        }
        // Page 1 replaces the list and later pages append. For example, page 2 returning 10 items
        // appends them and keeps load-more on, while 4 items are appended and turn it off.
        if (pageNum == 1) {
            this.informationEntities.clear();
        }
        this.informationEntities.addAll(list);
        informationAdapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            if (list.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Only the keyboard's search action is consumed. Other actions return false so the
        // EditText handles them as usual.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            this.search();
            handled = true;
        }
        return handled;
    }

    private void insert(final int position) {
        // On an IO thread, takes the entity at position from the current list, sets its browse
        // flag and writes it through the DAO. It then emits the list so the main thread can redraw
        // rows with the new state.
        Flowable.create(new FlowableOnSubscribe<List<ActionInfoEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ActionInfoEntity>> e) throws Exception {
                ActionInfoEntity actionInfoEntity = informationEntities.get(position);
                actionInfoEntity.setBrowse(true);
                ActionInfoDatabase.getInstance(mContext).getActionInfoDao().insertExperiences(actionInfoEntity);
                e.onNext(informationEntities);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ActionInfoEntity>>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requests without limit so the single emission is delivered at once.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(List<ActionInfoEntity> actionInfoEntities) {
                // Redraws the whole list; the emitted list itself is not read.
                informationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
