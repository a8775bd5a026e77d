/*
 * Lists schools by region in four tabs and lets the user search schools by name. On start the home
 * presenter is asked for regions; the first region fills the title and builds one list fragment
 * per tab, and picking another region from the title popup posts its id on the EventBus. Opening
 * the search view swaps the tab area for a result list that a second presenter fills page by page,
 * with pageNum and schoolName carrying the current query from the first request to each load-more.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.SchoolListAdapter;
import com.pelrolio.judicial.entity.SchoolListEntity;
import com.pelrolio.judicial.entity.SchoolRegionEntity;
import com.pelrolio.judicial.fragment.SchoolListFragment;
import com.pelrolio.judicial.presenter.SchoolHomePresenter;
import com.pelrolio.judicial.presenter.SchoolListPresenter;
import com.pelrolio.judicial.presenter.impl.SchoolHomePresenterImpl;
import com.pelrolio.judicial.presenter.impl.SchoolListPresenterImpl;
import com.pelrolio.judicial.utils.SpinnerPopUtil;
import com.pelrolio.judicial.utils.ToastUtils;
import com.pelrolio.judicial.view.SchoolHomeView;
import com.pelrolio.judicial.view.SchoolListView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.SlideableViewpage;
import com.pelrolio.library.widgets.searchview.MaterialSearchView;
import com.luojilab.router.facade.annotation.RouteNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RouteNode(desc = "院校首页", path = "/School")
public class SchoolActivity extends BaseActivity implements SchoolHomeView,SchoolListView, View.OnClickListener,MaterialSearchView.OnQueryTextListener,
        MaterialSearchView.OnVisibilityListener,OnLoadmoreListener {
    @BindView(R.id.school_back)
    ImageButton schoolBack;
    @BindView(R.id.school_title)
    TextView schoolTitle;
    @BindView(R.id.media_down_arrow)
    ImageView mediaDownArrow;
    @BindView(R.id.media_title_parent)
    LinearLayout mediaTitleParent;
    @BindView(R.id.iv_serch)
    ImageView ivSerch;
    @BindView(R.id.school_tab)
    SlidingTabLayout schoolTab;
    @BindView(R.id.iv_tab_line)
    ImageView ivTabLine;
    @BindView(R.id.vp_precise)
    SlideableViewpage vpPrecise;
    @BindView(R.id.school_parent)
    LinearLayout schoolParent;
    @BindView(R.id.school_serch_lv)
    ListView schoolSerchLv;
    @BindView(R.id.serch_refreshLayout)
    SmartRefreshLayout serchRefreshLayout;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.searchHolder)
    MaterialSearchView searchHolder;
    private SchoolHomePresenter schoolHomePresenter;

    /**
     * Copy of the last non-empty region reply; the title popup reads it and only opens while it
     * holds at least one region.
     */
    ArrayList<SchoolRegionEntity> schoolRegionList=new ArrayList<>();
    /**
     * Id of the first region in a reply, handed to the tabs when they are built.
     */
    private String regionId="";

    private SchoolListPresenter schoolListPresenter;
    private SchoolListAdapter searchAdapter;
    /**
     * Page of the current search, starting at 1; a submit resets it and each load-more raises it
     * by one before requesting.
     */
    private int pageNum=1;
    /**
     * Query last submitted, reused by load-more so later pages match the first one.
     */
    private String schoolName="";



    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.fl_root);
    }
    @Override
    protected void initViewsAndEvents() {
        mToolbar.setVisibility(View.GONE);
        serchRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        serchRefreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能

        mediaTitleParent.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this must come after it to keep the title
        // inert until getSchoolRegion has regions to show.
        mediaTitleParent.setClickable(false);
        ivSerch.setOnClickListener(this);
        schoolBack.setOnClickListener(this);
        searchAdapter=new SchoolListAdapter(mContext);
        schoolSerchLv.setAdapter(searchAdapter);
        serchRefreshLayout.setOnLoadmoreListener(this);
        initTitleData();
        searchHolder.addQueryTextListener(this);
        searchHolder.setOnVisibilityListener(this);
        schoolSerchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // The position indexes straight into the adapter's list; the chosen school's id goes
              // to the details screen under SCHOOL_ID, and the search view is hidden once
              // navigation starts.
              List<SchoolListEntity.InfoListBean>  infoList=searchAdapter.getList();
                Bundle bundle = new Bundle();
                bundle.putString(SchoolDetailsActivity.SCHOOL_ID,infoList.get(position).getId());
                readyGo(SchoolDetailsActivity.class,bundle);
                searchHolder.hideSearch();
            }
        });
    }
    /**
     * 初始化标题数据
     */
    private void initTitleData() {
        // Created once and reused by the retry handlers below.
        if (schoolHomePresenter == null) {
            schoolHomePresenter = new SchoolHomePresenterImpl(mContext, this);
        }
        if (NetUtils.isNetworkConnected(mContext)) {
        if (null!=serchRefreshLayout) {
            // Posting with zero delay runs the request later from the main thread's queue rather
            // than inside this call; with no bound layout the request is skipped entirely.
            serchRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    schoolHomePresenter.getSchoolRegion(TAG_LOG);
                }
            }, 0);
        }
        }else {
            // Offline at start, the retry listener requests regions only if the connection is
            // back, so a tap while still offline does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NetUtils.isNetworkConnected(mContext)){
                        schoolHomePresenter.getSchoolRegion(TAG_LOG);
                    }
                }
            });
        }



    }
       @Override
        public void showError(String message) {
        // The retry here requests the region list again directly, without a network check.
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schoolHomePresenter.getSchoolRegion(TAG_LOG);
            }
        });
    }
    /**
     * 初始化TAB数据
     */
    private void initTabData(String proviceId) {
        //tab数据
        ArrayList<String> tabList = new ArrayList<>();
        tabList.add("全部");
        tabList.add("985");
        tabList.add("211");
        tabList.add("其他");
        List<BaseLazyFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            // Each fragment gets its tab label and the same region id under the key proviceId, so
            // all four tabs start in one region.
            SchoolListFragment schoolListFragment = new SchoolListFragment();
            schoolListFragment.setName(tabList.get(i));
            Bundle b = new Bundle();
            b.putString("proviceId", proviceId);
            schoolListFragment.setArguments(b);
            fragments.add(schoolListFragment);
        }
        // 给ViewPager设置适配器
        vpPrecise.setOffscreenPageLimit(fragments.size());
        // Since the offscreen limit above equals the fragment count, all four pages stay alive
        // once created.
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        vpPrecise.setAdapter(vpFragmentAdapter);
        // 将TabLayout和viewpager关联起来。
        schoolTab.setViewPager(vpPrecise);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_school;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.media_title_parent:
                // With no stored regions this only logs. The arrow turns to 180 degrees while the
                // popup is open and back to 0 when it closes.
                if (schoolRegionList.size()>0){
                    setImageRotation(180);
                    SpinnerPopUtil.showPopupWindow(this, mediaTitleParent, schoolRegionList, new SpinnerPopUtil.OnSlectListenerr() {
                        @Override
                        public void onSlectListener(SchoolRegionEntity entity) {
                            schoolTitle.setText(entity.getName());
                            // A selection shows the region name and posts its id on the default
                            // EventBus under code 559 for subscribers elsewhere; regionId and the
                            // tabs stay as they are.
                            EventBus.getDefault().post(new EventCenter<String>(559, entity.getId()));
                        }

                        @Override
                        public void onPopDismiss() {
                            setImageRotation(0);
                        }
                    });
                }else {
                    Log.e("getSchoolRegion: ", "地区列表为空");
                }

                break;
            case R.id.iv_serch: //搜索
                searchHolder.showSearch();
                break;
            case R.id.school_back:
                finish();
                break;
        }
    }

    /**
     * 设置下拉图标方向
     *
     * @param rotation 旋转角度
     */
    private void setImageRotation(float rotation) {
        mediaDownArrow.setRotation(rotation);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    public void getSchoolRegion(ArrayList<SchoolRegionEntity> schoolRegionEntities) {
        // Null or empty replies are ignored, leaving the title unclickable and no tabs built.
        // Otherwise the stored list is replaced, the first region's name shown and tabs built for
        // its id; regions [A, B] give title A and four tabs for A's id.
        if (null!=schoolRegionEntities&&schoolRegionEntities.size()>0){
            mediaTitleParent.setClickable(true);
            schoolTitle.setText(schoolRegionEntities.get(0).getName());
            regionId=schoolRegionEntities.get(0).getId();
            schoolRegionList.clear();
            schoolRegionList.addAll(schoolRegionEntities);
            initTabData(regionId);

        }

    }

    @Override
    public void cancleRefreshLoadmore() {
        if (null!=serchRefreshLayout) {
            // Ends the load-more state of the search list's footer.
            serchRefreshLayout.finishLoadmore();
        }
    }
    //进行院校名称查询
    private void initSearchData(final String name) {
        // Created on the first submitted search; onLoadmore checks this field to tell whether a
        // search has run.
        if (schoolListPresenter == null) {
            schoolListPresenter = new SchoolListPresenterImpl(mContext, this);
        }

        if (NetUtils.isNetworkConnected(mContext)) {
            if (null!=serchRefreshLayout) {
                serchRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageNum is read when the posted task runs, not when it is posted, while
                        // name is captured from the query.
                        schoolListPresenter.getSchoolList(TAG_LOG,false,null,null,pageNum,name);
                    }
                }, 0);
            }

        }else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NetUtils.isNetworkConnected(mContext)){
                        // The retry reuses the captured name and whatever pageNum holds at tap
                        // time.
                        schoolListPresenter.getSchoolList(TAG_LOG,false,null,null,pageNum,name);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more only requests once a submitted search has created the presenter. Before that,
        // nothing is requested and the footer is finished right away.
        if (null!=schoolListPresenter){
            pageNum = pageNum + 1;
            // After a submit pageNum is 1, so the first load-more requests page 2 with the stored
            // schoolName and the next requests page 3.
            schoolListPresenter.getSchoolList(TAG_LOG,false,null,null,pageNum,schoolName);

        }else {
            refreshlayout.finishLoadmore();
        }
    }

    @Override
    public void getSchoolList(SchoolListEntity schoolListEntity) {
        if (null!=schoolListEntity){
            List<SchoolListEntity.InfoListBean> schoolListEntities=schoolListEntity.getInfoList();
            if (null!=schoolListEntities&&schoolListEntities.size()>0){
                // Page 1 replaces the adapter contents, and later pages append. An empty page 1
                // clears the previous rows.
                if (pageNum==1){
                    searchAdapter.addDataClear(schoolListEntities);
                }else if (pageNum>1){
                    searchAdapter.addData(schoolListEntities);
                }
            }else {
                if (pageNum>1){
                    // An empty later page means the results are exhausted; the toast says so and
                    // the rows shown stay.
                    ToastUtils.showToast("已经全部加载完毕~");
                }else if (pageNum==1){
                    searchAdapter.clean();
                }
            }

        }
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // Empty queries are ignored; a non-empty one restarts at page 1, requests it and stores
        // the query for load-more.
        if (!TextUtils.isEmpty(query)) {
            // 新的查询从第一页开始
            pageNum=1;
            initSearchData(query);
            // Stored after initSearchData, which is fine because that request uses its name
            // argument, not this field.
            schoolName=query;
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone triggers no search; results change only on submit.
        return false;
    }

    @Override
    public boolean onOpen() {
        // While searching the tab area is hidden and the result list shown; onClose reverses this
        // and empties the results, so a reopened search starts blank.
        schoolParent.setVisibility(View.GONE);
        serchRefreshLayout.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onClose() {
        schoolParent.setVisibility(View.VISIBLE);
        serchRefreshLayout.setVisibility(View.GONE);
        if (null!=searchAdapter){
            searchAdapter.clean();
        }
        return false;
    }
}
