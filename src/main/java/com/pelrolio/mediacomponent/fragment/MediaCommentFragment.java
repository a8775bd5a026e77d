/*
 * Shows a paged list of comments for one media item and lets the user refresh, load more, open an
 * edit action on a comment and send a parise request. Setup waits until the fragment first becomes
 * visible: onFirstUserVisible finds the views, creates the presenter and adapter and starts the
 * first load. Requests go through MediaCommentPresenter with the current mediaId, typeId and
 * pageNum. Results come back through getRefreshMediaComment, which replaces the shared
 * mediaCommentEntities list, or getLordmoreMediaComment, which appends to it. The adapter holds
 * that same list, so each change is followed by notifyDataSetChanged.
 */
package com.pelrolio.mediacomponent.fragment;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.mediacomponent.MediaHomeActivity;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.adapter.MediaCommentAdapter;
import com.pelrolio.mediacomponent.entity.MediaCommentEntity;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;
import com.pelrolio.mediacomponent.entity.RequestPariseEntity;
import com.pelrolio.mediacomponent.presenter.MediaCommentPresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaCommentPresenterImpl;
import com.pelrolio.mediacomponent.view.MediaCommentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class MediaCommentFragment extends BaseFragment implements MediaCommentView, OnRefreshLoadmoreListener, BaseRecycleViewAdapter.ItemClickListener, MediaCommentAdapter.IParise {


    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MediaCommentPresenter mediaCommentPresenter;
    private MediaCommentAdapter mediaCommentAdapter;
    /**
     * Page counter that starts at 1. It is reset to 1 for refreshes and error retries and raised
     * by one before each load-more request.
     */
    private int pageNum = 1;
    /**
     * Starts as an empty string rather than null so that the equals checks in setMediaId and
     * onEventComming can be called on it.
     */
    private String mediaId = "";
    /**
     * Shared with the adapter, which is built over this same list, so it must be changed in place
     * and never reassigned.
     */
    private ArrayList<MediaCommentEntity> mediaCommentEntities = new ArrayList<>();
    /**
     * Passed unchanged into every comment request.
     */
    private String typeId;

    /**
     * Only a different id triggers any work. If the fragment is attached, the page resets to 1 and
     * the list reloads; before attachment the id is only stored and used by the first load in
     * onFirstUserVisible.
     */
    public void setMediaId(String mediaId) {
        if (!this.mediaId.equals(mediaId)) {
            this.mediaId = mediaId;
            if (isAdded()) {
                pageNum = 1;
                loadData();
            }
        }
    }

    /**
     * Runs the one-time setup. findIds must come first because it sets refreshLayout, which
     * loadData checks before it posts the request; the adapter is created over
     * mediaCommentEntities.
     */
    @Override
    protected void onFirstUserVisible() {
        findIds();
        mediaCommentPresenter = new MediaCommentPresenterImpl(mContext, this);
        mediaCommentAdapter = new MediaCommentAdapter(mediaCommentEntities,this);
        mediaCommentAdapter.setContext(mContext);
        mediaCommentAdapter.setOnItemClickListener(R.id.ll_comment_root, this);
        recyclerView.setAdapter(mediaCommentAdapter);
        loadData();

    }


    /**
     * @desc:加载数据
     */
    private void loadData() {
        // A post with zero delay moves the presenter call onto the view's message queue instead of
        // running it inline; while refreshLayout is still null, no request is made.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (null != refreshLayout) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // loadData and the retry handlers send 266 with false, onRefresh sends 266
                        // with true, and onLoadmore sends 276 with true.
                        mediaCommentPresenter.getMediaComments(TAG_LOG, mediaId, 266, typeId, pageNum, false);
                    }
                }, 0);
            }

        } else {
            // When offline, an error view is shown; clicking it retries only if the network has
            // come back, and it does not reset pageNum.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        mediaCommentPresenter.getMediaComments(TAG_LOG, mediaId, 266, typeId, pageNum, false);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        // A retry from the error view always restarts at page 1.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                mediaCommentPresenter.getMediaComments(TAG_LOG, mediaId, 266, typeId, pageNum, false);
            }
        });
    }

    private void findIds() {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The RecyclerView is looked up inside the refresh layout, which wraps it.
        recyclerView = refreshLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Routes the pull-down and pull-up gestures to onRefresh and onLoadmore.
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }


    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initViewsAndEvents() {

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_comment;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only event codes 396 and 386 are handled, and their payload is cast to
        // MediaSectionItemEntity; a null event and any other code are ignored.
        if (eventCenter != null && (396 == eventCenter.getEventCode() || 386 == eventCenter.getEventCode())) {
            MediaSectionItemEntity sectionItemEntity = (MediaSectionItemEntity) eventCenter.getData();
            if (sectionItemEntity != null) {
                String id = sectionItemEntity.getId();
                // An id equal to the current one skips the reload.
                if (!mediaId.equals(id)) {
                    setMediaId(id);
                    loadData();
                }
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void getRefreshMediaComment(ArrayList<MediaCommentEntity> mediaCommentEntities) {
        // Ends the refresh indicator before the list is swapped, so it stops even when the page
        // comes back empty.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        this.mediaCommentEntities.clear();
        this.mediaCommentEntities.addAll(mediaCommentEntities);
        mediaCommentAdapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            // Load-more stays enabled only when this page brought at least 10 comments; with 7,
            // for example, it is switched off.
            if (mediaCommentEntities.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void getLordmoreMediaComment(ArrayList<MediaCommentEntity> mediaCommentEntities) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        // Appends to the existing list instead of replacing it, so earlier pages stay on screen.
        this.mediaCommentEntities.addAll(mediaCommentEntities);
        mediaCommentAdapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            // Uses the same 10-item threshold as a refresh, checked against only the page just
            // received.
            if (mediaCommentEntities.size() >= 10) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // pageNum is raised before the request, so the first load-more asks for page 2.
        pageNum++;
        mediaCommentPresenter.getMediaComments(TAG_LOG, mediaId, 276, typeId, pageNum, true);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        mediaCommentPresenter.getMediaComments(TAG_LOG, mediaId, 266, typeId, pageNum, true);

    }

    @Override
    public void onItemClicked(View view, int position) {
        // Compares the entry's getId value with the user id from AppApplication and opens the edit
        // flow in the host activity only when they differ; mContext must be a MediaHomeActivity or
        // the cast fails.
        if (!mediaCommentEntities.get(position).getId().equals(AppApplication.getInstance().getUserId_2())) {
            ((MediaHomeActivity) mContext).invokingEdit(mediaId, mediaCommentEntities.get(position).getId(), mediaCommentEntities.get(position).getNcName());
        }
    }

    /**
     * 添加新增评论
     */
    public void addCommentEntity(MediaCommentEntity commentEntity) {
        // Does nothing before onFirstUserVisible has created the adapter; otherwise the new
        // comment is inserted at the top of the list.
        if (commentEntity != null && mediaCommentAdapter != null) {
            mediaCommentEntities.add(0, commentEntity);
            mediaCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the adapter with a row position, which indexes the same list the adapter shows.
     */
    @Override
    public void toParise(int possition) {
        parise(mediaCommentEntities.get(possition).getId());

    }

    /**
     * Builds a one-off HttpClient that posts the id, wrapped in a RequestPariseEntity and turned
     * into JSON, under the data parameter. The response is parsed as a BaseResultEntity holding a
     * String.
     */
    private void parise(String commentId) {
        Log.e("commentId: ", commentId);
        RequestPariseEntity requestPariseEntity = new RequestPariseEntity(commentId);
        HttpClient client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(requestPariseEntity))
                .url("api/other/freeclasscomment/anon/add/praise")
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // A non-null result shows its message as a toast whatever outcome it reports; a
                // null result is only logged.
                if (result != null) {
                    showToast(result.getMessage());
                    Log.e("parise", result.getMessage());
                } else {
                    Log.e("parise", "点赞失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                // Runs the listener's default handling before logging the message.
                super.onError(code, message);
                Log.e("parise", "点赞失败：" + message);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                Log.e("parise", "点赞失败：" + message);

            }
        });
    }


}
