/*
 * Shows one library entry's questions, fetched page by page from the server into arrayList and
 * rendered through MinePackageListAdapter. Loads start from onFirstUserVisible, from each onResume
 * while online, from pull-to-refresh and load-more, from event 416 when menuType is "3", and from
 * autoRefresh. All of them go through getListDate, which reads and resets the isRefresh and isLoad
 * flags to decide how a failure is reported. Tapping a row remembers clickPosition and opens the
 * answer detail screen with request code 1, and onActivityResult edits or removes that row in
 * place according to the result code.
 */
package com.pelrolio.minecomponent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MineAnswerDetailActivity;
import com.pelrolio.minecomponent.adapter.MinePackageListAdapter;
import com.pelrolio.minecomponent.entity.MineLibraryEntity;
import com.pelrolio.minecomponent.entity.MinePackageListEntity;
import com.pelrolio.minecomponent.entity.MineRequestPackageListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class MinePackageAnswerListFragment extends BaseFragment {

    private String type;
    private MineLibraryEntity libraryEntity;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private MinePackageListAdapter adapter;
    /**
     * 1-based number of the page last requested; load-more increments it before asking, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    private HttpClient client;
    private String menuType;
    /**
     * All rows loaded so far across pages; the adapter is always handed this whole list, not just
     * the newest page.
     */
    private ArrayList<MinePackageListEntity> arrayList = new ArrayList<MinePackageListEntity>();
    /**
     * Set before a pull-to-refresh, event or autoRefresh reload, while isLoad is set before a
     * load-more; getListDate copies and clears both at the start of each request.
     */
    private boolean isRefresh = false;
    private boolean isLoad = false;
    private View mNothing;
    /**
     * Index into arrayList of the row last opened, used by onActivityResult to find the row to
     * change.
     */
    private int clickPosition;

    /**
     * The title goes to setName; the entry, menu type and service type go into the arguments,
     * which initUi reads back, so the entity travels as a Parcelable.
     */
    public static MinePackageAnswerListFragment getInstance(String type, String title, MineLibraryEntity
            libraryEntity, String menuType) {
        MinePackageAnswerListFragment rf = new MinePackageAnswerListFragment();
        rf.setName(title);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MineLibraryEntity", libraryEntity);
        bundle.putString("menuType", menuType);
        bundle.putString("type", type);
        rf.setArguments(bundle);
        return rf;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page with clearing on each resume while online, so the rows are
        // refetched after returning from the detail screen; offline, the list stays as it was.
        if (NetUtils.isNetworkConnected(mContext)) {
            page = 1;
            getListDate(page, true);
        }
    }

    @Override
    protected void onFirstUserVisible() {
        if (NetUtils.isNetworkConnected(mContext)) {
            if (refreshLayout != null) {
                // The zero-delay post defers the loading view and request to a later turn of the
                // UI thread's message queue.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), true);
                        getListDate(page, true);
                    }
                }, 0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        getListDate(page, true);
                    }
                }
            });
        }
    }

    /**
     * 获取列表数据
     *
     * @param pageNum
     * @param isClear
     */
    private void getListDate(int pageNum, final boolean isClear) {
        MineRequestPackageListEntity entity = new MineRequestPackageListEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        entity.setTeacherId(libraryEntity.getTeacherId());
        entity.setMenuType(menuType);
        entity.setPageNum(pageNum);
        entity.setServiceType(type);
        // Only service type "3" also sends the entry's law id.
        if (type.equals("3")){
            entity.setLawId(libraryEntity.getLawId());
        }
        // The flags are copied to finals and reset before the request, so a later gesture cannot
        // change how this reply is handled. Example: after load-more, loadMore and pulled are both
        // true; after onResume alone both are false, and a failure shows the error view.
        final boolean loadMore = isLoad;
        final boolean pulled = isRefresh || isLoad;
        isRefresh = false;
        isLoad = false;
        client = new HttpClient.Builder().tag(TAG_LOG).url("api/center/myLibraryQuestion/MY_8")
                .params("data", GsonUtils.getJson(entity)).bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MinePackageListEntity>>>() {
                }.getType()).build();
        client.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<MinePackageListEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MinePackageListEntity>> result) {
                hideLoading();
                // Both indicators are finished on any reply, whichever gesture started it.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    if (result.getData() != null) {
                        ArrayList<MinePackageListEntity> resultData = result.getData();
                        // An empty page during load-more marks the end, e.g. asking for page 4
                        // when only 3 exist; the footer is then told there is no more data.
                        if (resultData.size() == 0 && loadMore) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                        // isClear is true for page-1 reloads, so the first page replaces old rows;
                        // load-more appends to them.
                        if (isClear) {
                            arrayList.clear();
                        }
                        arrayList.addAll(resultData);
                        // The empty view depends on the whole list, so an empty later page leaves
                        // earlier rows showing.
                        if (arrayList.size() == 0) {
                            listView.setVisibility(View.GONE);
                            mNothing.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            mNothing.setVisibility(View.GONE);
                            adapter.addList(arrayList);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                // For refresh or load-more gestures the error only closes the indicators as
                // failed; a load-more failure also undoes the increment, e.g. a failed page 3
                // leaves page at 2, so the next pull asks for 3 again.
                if (pulled) {
                    if (loadMore) {
                        page--;
                    }
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                } else {
                    // Plain loads show the error view instead, whose retry asks for the current
                    // page with clearing.
                    hideLoading();
                    showError(mContext.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                if (pulled) {
                    if (loadMore) {
                        page--;
                    }
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                } else {
                    hideLoading();
                    showError(mContext.getString(R.string.common_empty_msg));
                }
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return refreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        initUi();
        // Refresh empties arrayList at once, before the reply arrives, and restarts at page 1;
        // load-more advances page first, then asks for it without clearing.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                arrayList.clear();
                getListDate(page, true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isLoad = true;
                page++;
                getListDate(page, false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved so onActivityResult can find the row; the detail screen gets the row's id
                // plus the entry's teacher id and menu type.
                clickPosition = position;
                Bundle mBundle = new Bundle();
                mBundle.putString("questionId", arrayList.get(position).getId());
                mBundle.putString("teacherId", libraryEntity.getTeacherId());
                mBundle.putString("menuType", menuType);
                readyGoForResult(MineAnswerDetailActivity.class, 1, mBundle);
            }
        });
    }

    private void initUi() {
        // Reads back the three arguments written by getInstance.
        libraryEntity = getArguments().getParcelable("MineLibraryEntity");
        menuType = getArguments().getString("menuType");
        type = getArguments().getString("type");
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.mine_refreshLayout);
        listView = (ListView) view.findViewById(R.id.mine_listView);
        mNothing=view.findViewById(R.id.ll_nothing);
        adapter = new MinePackageListAdapter(mContext);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_fragment_package_answer_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only the fragment with menu type "3" reacts to event 416, and only while added; it
        // reloads page 1 as a refresh, so a failure closes the indicators instead of showing the
        // error view.
        if ("3".equals(menuType) && eventCenter.getEventCode() == 416){
            Boolean data = (Boolean)eventCenter.getData();
            if (isAdded()) {
                isRefresh = true;
                arrayList.clear();
                page = 1;
                getListDate(page, true);
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers with the event bus so onEventComming receives events such as 416.
        return true;
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getResources().getString(R.string.loading), true);
                getListDate(page, true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged TAG_LOG, the tag getListDate sets, before the view goes away.
        if (client != null) {
            client.cancel(TAG_LOG);
        }
        super.onDestroyView();
    }

    /**
     * 刷新列表数据
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the row click. Result 1 replaces the clicked row's content
        // with the "content" extra, result 2 removes the row, and result 3 maps the "position"
        // extra to the row's type; each branch then redraws from the whole list.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                String content = data.getStringExtra("content");
                MinePackageListEntity listEntity = arrayList.get(clickPosition);
                listEntity.setContent(content);
                if (arrayList.size() == 0) {
                    listView.setVisibility(View.GONE);
                    mNothing.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    mNothing.setVisibility(View.GONE);
                    adapter.addList(arrayList);
                }
            }
        } else if (requestCode == 1 && resultCode == 2) {
            // Removing shifts later rows up by one; clickPosition is set again on the next tap.
            arrayList.remove(clickPosition);
            if (arrayList.size() == 0) {
                listView.setVisibility(View.GONE);
                mNothing.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                mNothing.setVisibility(View.GONE);
                adapter.addList(arrayList);
            }
        } else if (requestCode == 1 && resultCode == 3) {
            if (data != null){
                String position = data.getStringExtra("position");
                // Extra "1" or "3" sets type "0" and "2" sets type "1"; any other value leaves the
                // row unchanged but still redraws.
                if (position.equals("1") || position.equals("3")){
                    MinePackageListEntity listEntity = arrayList.get(clickPosition);
                    listEntity.setType("0");
                }else if (position.equals("2")){
                    MinePackageListEntity listEntity = arrayList.get(clickPosition);
                    listEntity.setType("1");
                }
                if (arrayList.size() == 0) {
                    listView.setVisibility(View.GONE);
                    mNothing.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    mNothing.setVisibility(View.GONE);
                    adapter.addList(arrayList);
                }
            }
        }
    }

    /**
     * Full reload from outside: it is marked as a refresh so failures only close the indicators,
     * the list is cleared at once, and the first page is requested.
     */
    public void autoRefresh(){
        isRefresh = true;
        arrayList.clear();
        page = 1;
        getListDate(page, true);
    }
}
