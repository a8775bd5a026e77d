/*
 * Shows a paged list of schools for one province and one category, and opens school details on
 * tap. setProperty derives the category from getName(); the province comes from the proviceId
 * argument and is later replaced by event 559. Requests go through SchoolListPresenter, whose
 * results come back through the SchoolListView methods. pageNum is state shared between request
 * and response: getSchoolList uses it to decide whether to replace the list, append to it, or show
 * the empty view.
 */
package com.pelrolio.judicial.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.SchoolDetailsActivity;
import com.pelrolio.judicial.adapter.SchoolListAdapter;
import com.pelrolio.judicial.entity.SchoolListEntity;
import com.pelrolio.judicial.presenter.SchoolListPresenter;
import com.pelrolio.judicial.presenter.impl.SchoolListPresenterImpl;
import com.pelrolio.judicial.utils.ToastUtils;
import com.pelrolio.judicial.view.SchoolListView;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class SchoolListFragment extends BaseFragment implements SchoolListView, OnRefreshLoadmoreListener {
    public static final String ALL="全部";
    public static final String JBW="985";
    public static final String EYY="211";
    public static final String OTHER="其他";
    public static final String PROVICEID="proviceId";


    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.school_list_lv)
    ListView schoolListLv;
    private SchoolListAdapter adapter;
    private SchoolListPresenter presenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    private String property="";//1-985, 2-211, 3-其他
    private String proviceId;
    /**
     * The 1-based page requested last; refresh and a province change both reset it to 1.
     */
    private int pageNum=1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_school_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs before any request, so property is already set when initData first sends it.
        setProperty();
        Bundle arguments = getArguments();
        proviceId = arguments.getString(PROVICEID);
        adapter = new SchoolListAdapter(mContext);
        schoolListLv.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        schoolListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SchoolListEntity.InfoListBean> list = adapter.getList();
                Bundle bundle=new Bundle();
                bundle.putString(SchoolDetailsActivity.SCHOOL_ID,list.get(position).getId());
                readyGo(SchoolDetailsActivity.class,bundle);
            }
        });

    }

    @Override
    protected void onFirstUserVisible() {
        initData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
    private void initData() {
        // The presenter is created on the first load and then reused by refresh, load more and
        // retry.
        if(presenter==null){
            presenter=new SchoolListPresenterImpl(mContext,this);
        }
        Log.e("initSchoolListData: ","proviceId:"+proviceId+" property:"+property+" pageNum:"+pageNum );
        if (NetUtils.isNetworkConnected(mContext)){
            if(refreshLayout!=null){
                // Posting with zero delay runs the request on a later pass of the main thread's
                // queue rather than inside this call.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getSchoolList(TAG_LOG,true,proviceId,property,pageNum,null);
                    }
                },0);
            }
        }else {
            // When offline, shows the network-error state. Its retry sends the request only once
            // the network is back; otherwise the tap does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NetUtils.isNetworkConnected(mContext)){
                        presenter.getSchoolList(TAG_LOG,true,proviceId,property,pageNum,null);

                    }
                }
            });
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.refreshLayout);
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getSchoolList(TAG_LOG,true,proviceId,property,pageNum,null);
            }
        });
    }

    @Override
    public void cancleRefreshLoadmore() {
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();


        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if(presenter!=null){
            // Example: after page 1, a load-more requests page 2, and the response is appended
            // because pageNum is then above 1.
            pageNum++;
            presenter.getSchoolList(TAG_LOG,false,proviceId,property,pageNum,null);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if(presenter!=null){
            pageNum=1;
            // Refresh passes false as the second argument, while initData and the retry handlers
            // pass true.
            presenter.getSchoolList(TAG_LOG,false,proviceId,property,pageNum,null);
        }
    }

    @Override
    public void getSchoolList(SchoolListEntity schoolListEntity) {
        if(schoolListEntity!=null){
            List<SchoolListEntity.InfoListBean> schoolListEntities = schoolListEntity.getInfoList();
            if(schoolListEntities!=null&&schoolListEntities.size()>0){
                llNothing.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if(pageNum == 1){
                    adapter.addDataClear(schoolListEntities);
                }else if(pageNum > 1){
                    adapter.addData(schoolListEntities);
                }

            }else{
                // An empty page 1 replaces the list with the llNothing view. An empty later page
                // keeps the rows and only shows a toast.
                if(pageNum == 1){
                    llNothing.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }else {
                    ToastUtils.showToast("已经全部加载完毕~");
                }
            }
        }
    }

    /**
     * Maps the name to the property parameter: 全部 gives "", 985 gives "1", 211 gives "2", 其他 gives
     * "3". Any other name leaves the current value unchanged.
     */
    private void setProperty() {
        if(TextUtils.equals(getName(),ALL)){
            property="";
        }else if(TextUtils.equals(getName(),JBW)){
            property="1";
        }else if(TextUtils.equals(getName(),EYY)){
            property="2";
        }else if(TextUtils.equals(getName(),OTHER)){
            property="3";
        }

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registered for events so that onEventComming receives province changes.
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 559: selected province changed
        if(eventCenter!=null&&eventCenter.getEventCode()== 559){
            String proviceId= (String) eventCenter.getData();
            if(!TextUtils.isEmpty(proviceId)){
                // A new province restarts at page 1, so the response replaces the old rows; an
                // empty id is ignored.
                this.proviceId=proviceId;
                pageNum=1;
                initData();
            }
        }
    }

}
