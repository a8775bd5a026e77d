/*
 * Shows a paged list of media history entries and lets the user open, select and delete them. The
 * online flag comes from the fragment arguments, and a presenter loads pages of 10 with it. Loaded
 * pages arrive in getRefreshHistoryMediaList, which replaces the list, or
 * getLoadMoreHistoryMediaList, which appends to it. Both write into the same list that backs the
 * adapter. When llUpdate is visible the list is in edit mode: item clicks toggle checkboxes
 * instead of opening a player, and idList holds the checked ids that tv_delete removes through the
 * view model. onFirstUserVisible must run before refresh, editing or deletion, because it creates
 * the views, adapter and presenter that those use.
 */
package com.pelrolio.judicial.fragment;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.db.MediaHistoryViewModel;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.HistoryMediaAdapter;
import com.pelrolio.judicial.presenter.HistoryMediaOffLinePresenter;
import com.pelrolio.judicial.presenter.impl.HistoryMediaOffLinePresenterImpl;
import com.pelrolio.judicial.view.HistoryMediaView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryMediaShowHistoryItemFragment extends BaseFragment implements HistoryMediaView, BaseRecycleViewAdapter.ItemClickListener
        , OnLoadmoreListener, OnRefreshLoadmoreListener, View.OnClickListener, HistoryMediaAdapter.CheckListenter {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HistoryMediaOffLinePresenter mediaOffLinePresenter;
    private HistoryMediaAdapter mediaAdapter;
    private TextView tvAll, tvDelete;
    private LinearLayout llUpdate, llNull;
    /**
     * Argument key that getInstance writes and onFirstUserVisible reads back into isOnLine.
     */
    public static final String ISONLINE = "is_online";
    /**
     * Page numbers start at 1. onRefresh resets this to 1 and onLoadmore increments it before each
     * request.
     */
    private int pageNum = 1;
    private boolean isOnLine;
    /**
     * This list object is handed to the adapter, so each change here is followed by
     * notifyDataSetChanged. Positions from the adapter and from checkItem index into it.
     */
    private List<MediaHistoryEntity> mediaHistoryEntities = new ArrayList<>();
    private MediaHistoryViewModel mediaHistoryViewModel;


    /**
     * The online flag goes into the arguments so it can be read back later; the title is passed to
     * setName.
     */
    public static HistoryMediaShowHistoryItemFragment getInstance(String title, boolean isOnLine) {
        HistoryMediaShowHistoryItemFragment cf = new HistoryMediaShowHistoryItemFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISONLINE, isOnLine);
        cf.setArguments(bundle);
        cf.setName(title);
        return cf;
    }

    /**
     * Runs on first visibility. It binds views, builds the view model, adapter and presenter, then
     * requests page 1. The arguments match onRefresh except that the boolean passed is false here.
     */
    @Override
    protected void onFirstUserVisible() {
        // Starts with no selection, because idList is a field kept across the fragment's life.
        idList.clear();
        //获取传入参数值
        Bundle bundle = getArguments();
        if (bundle != null) {
            isOnLine = bundle.getBoolean(ISONLINE);
        }
        findIds();
        // The view model is scoped to this fragment and shared with the presenter, which takes it
        // as a constructor argument.
        mediaHistoryViewModel = ViewModelProviders.of(this).get(MediaHistoryViewModel.class);
        //recyclerView初始化以及加载数据
        mediaAdapter = new HistoryMediaAdapter(mediaHistoryEntities, this);
        recyclerView.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(R.id.ll_root, this);
        mediaOffLinePresenter = new HistoryMediaOffLinePresenterImpl(mContext, this, mediaHistoryViewModel);
        mediaOffLinePresenter.getHistoryMediaOffLine(TAG_LOG, 266, pageNum, 10, false, isOnLine);
    }

    /**
     * Reads from the inflated root view, so it must run after the layout is created;
     * onFirstUserVisible calls it before anything touches these fields.
     */
    private void findIds() {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerview);
        tvAll = view.findViewById(R.id.tv_all);
        tvDelete = view.findViewById(R.id.tv_delete);
        llUpdate = view.findViewById(R.id.ll_update);
        llNull = view.findViewById(R.id.ll_null);

        tvAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_line_bg));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onUserVisible() {
        // On later visits this refreshes the list: autoRefresh triggers onRefresh, which reloads
        // page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * 返回一个用于显示网络请求加载状态的View。
     *
     * @return
     */
    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_media_history_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void getRefreshHistoryMediaList(List<MediaHistoryEntity> experienceEntities) {
        // Clearing first makes a refresh replace the list, while load-more appends to it.
        mediaHistoryEntities.clear();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        addMedaiHistoryData(experienceEntities);
    }

    @Override
    public void getLoadMoreHistoryMediaList(List<MediaHistoryEntity> experienceEntities) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
        addMedaiHistoryData(experienceEntities);
    }

    /**
     * Empty or null pages add nothing. If the whole list is then empty, the empty view shows and
     * the edit bar hides. Example: a refresh returning no rows clears the list, shows llNull and
     * leaves edit mode. With items, only llNull is hidden and the edit bar is left as it was.
     */
    private void addMedaiHistoryData(List<MediaHistoryEntity> experienceEntities) {
        if (experienceEntities != null && experienceEntities.size() > 0) {
            mediaHistoryEntities.addAll(experienceEntities);
        }
        if (mediaHistoryEntities.size() == 0) {
            llNull.setVisibility(View.VISIBLE);
            llUpdate.setVisibility(View.GONE);
        } else {
            llNull.setVisibility(View.GONE);
        }
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(View view, int position) {
        // The edit bar's visibility acts as the edit-mode flag: GONE means a click opens the
        // entry.
        if (llUpdate.getVisibility() == View.GONE) {
            MediaHistoryEntity mediaHistoryEntity = mediaAdapter.getItem(position);
            if (mediaHistoryEntity != null) {
                int type = mediaHistoryEntity.getType();
                // Type 1 opens the local voice player and type 2 the video player, each with the
                // same set of extras. Other types do nothing.
                switch (type) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isOnLine", mediaHistoryEntity.isOnLine());
                        bundle.putString("path", mediaHistoryEntity.getUrl());
                        bundle.putString("name", mediaHistoryEntity.getName());
                        bundle.putString("voiceId", mediaHistoryEntity.getId());
                        bundle.putString("placeholder", mediaHistoryEntity.getPlaceholder());
                        bundle.putInt("completeLength", mediaHistoryEntity.getCompleteLength());
                        UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLocalVoice", bundle);
                        break;
                    case 2:
                        Bundle bundleVideo = new Bundle();
                        bundleVideo.putBoolean("isOnLine", mediaHistoryEntity.isOnLine());
                        bundleVideo.putString("path", mediaHistoryEntity.getUrl());
                        bundleVideo.putString("name", mediaHistoryEntity.getName());
                        bundleVideo.putString("videoId", mediaHistoryEntity.getId());
                        bundleVideo.putString("placeholder", mediaHistoryEntity.getPlaceholder());
                        bundleVideo.putInt("completeLength", mediaHistoryEntity.getCompleteLength());
                        UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLocalVideo", bundleVideo);
                        break;
                }
            }
        } else {
            // In edit mode the adapter toggles the row's checkbox; the selection then reaches
            // idList through checkItem.
            mediaAdapter.setCheckBoxChecked(position);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example: after the initial page 1, the first load-more asks for page 2 with page size
        // 10.
        pageNum++;
        mediaOffLinePresenter.getHistoryMediaOffLine(TAG_LOG, 276, pageNum, 10, true, isOnLine);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        // The selection is dropped because the reloaded page replaces the entries it referred to.
        idList.clear();
        mediaOffLinePresenter.getHistoryMediaOffLine(TAG_LOG, 266, pageNum, 10, true, isOnLine);
    }

    /**
     * 编辑操作
     */
    public void editor() {
        // A non-null refreshLayout shows the views were bound in onFirstUserVisible. With an empty
        // list, edit mode is not entered.
        if (refreshLayout != null && mediaHistoryEntities.size() != 0) {
            llUpdate.setVisibility(View.VISIBLE);
            mediaAdapter.editor(true);
        }
    }

    /**
     * 取消操作
     */
    public void editorCancle() {
        if (refreshLayout != null && mediaHistoryEntities.size() != 0) {
            llUpdate.setVisibility(View.GONE);
            mediaAdapter.editor(false);
        }
    }

    /**
     * True means the next tv_all press selects all; each press flips it, and only onClick changes
     * it.
     */
    boolean isAll = true;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_all) {
            // Select-all rebuilds idList from scratch. Example: with 3 entries and isAll true, all
            // 3 become checked, idList holds their 3 ids and isAll becomes false. The next press
            // unchecks all 3 and empties idList.
            idList.clear();
            if (isAll) {
                for (int i = 0; i < mediaHistoryEntities.size(); i++) {
                    mediaHistoryEntities.get(i).setCheck(true);
                    idList.add(mediaHistoryEntities.get(i).getId());
                    mediaAdapter.notifyDataSetChanged();
                }
            } else {
                for (int i = 0; i < mediaHistoryEntities.size(); i++) {
                    mediaHistoryEntities.get(i).setCheck(false);
                    idList.clear();
                    mediaAdapter.notifyDataSetChanged();
                }
            }
            if (isAll) {
                isAll = false;
            } else {
                isAll = true;
            }
        } else if (v.getId() == R.id.tv_delete) {
            // iterate backwards so removals don't shift unvisited items
            for (int i = mediaHistoryEntities.size() - 1; i >= 0; i--) {
                // Compares the entry against each selected id. On a match it deletes the entry
                // through the view model and from the list, then breaks, since index i no longer
                // holds that entry.
                for (int j = 0; j < idList.size(); j++) {
                    if (mediaHistoryEntities.get(i).getId().equals(idList.get(j))) {
                        mediaHistoryViewModel.deleteMediaHistories(mediaHistoryEntities.get(i));
                        mediaHistoryEntities.remove(i);
                        break;
                    }
                }
            }
            // The adapter is told once, after all removals.
            mediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ids of checked entries, filled by checkItem and by select-all, and cleared on first show,
     * refresh and select-all.
     */
    List<String> idList = new ArrayList<>();

    /**
     * Called by the adapter when a checkbox changes; position indexes mediaHistoryEntities.
     * Checking appends the id, and unchecking removes entries equal to it.
     */
    @Override
    public void checkItem(String id, int position, boolean flag) {
        mediaHistoryEntities.get(position).setCheck(flag);
        if (flag) {
            idList.add(id);
        } else {
            if (idList.size() != 0) {
                for (int i = 0; i < idList.size(); i++) {
                    if (idList.get(i).equals(id)) {
                        idList.remove(i);
                    }
                }
            }
        }
    }
}
