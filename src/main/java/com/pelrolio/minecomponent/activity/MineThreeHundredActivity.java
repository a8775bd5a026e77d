/*
 * Shows the user's online courses as swipeable tabs, one page per class returned by the server. On
 * start, a connected device defers a load that shows the loader and requests the class list for
 * the user id. A device without a connection gets the network-error view, whose click retries only
 * once connected. A successful reply with data builds one fragment per class and binds the pager
 * and tab strip to them. Failures show an error view with a retry through the overridden
 * showError, and a tab tap moves the pager to that page.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestIdEntity;
import com.pelrolio.minecomponent.entity.MineThreeHunredClassEntity;
import com.pelrolio.minecomponent.fragment.MineThreeHundredFragment;

import java.util.ArrayList;
import java.util.List;

public class MineThreeHundredActivity extends BaseActivity implements OnTabSelectListener {

    private SlidingTabLayout tabLayout;
    private XViewPager viewPager;
    /**
     * Fragments in tab order, one per class; created in the constructor and filled by setTablyout.
     */
    private List<BaseLazyFragment> fragmentList;
    /**
     * Latest class-list request, replaced on each load or retry.
     */
    private HttpClient client;
    private LinearLayout linearLayout;


    public MineThreeHundredActivity() {
        this.fragmentList = new ArrayList<>();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_three_hundred;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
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
    protected void initViewsAndEvents() {
        // initUi must come first: checkNet tests linearLayout, and the load and the pager setup
        // use the views it finds.
        initUi();
        checkNet();
    }

    private void checkNet() {
        if (NetUtils.isNetworkConnected(mContext)) {
            if (linearLayout != null) {
                // A delay of 0 still posts the runnable, so the loader and request run on a later
                // pass of the main thread rather than inside initViewsAndEvents.
                linearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), true);
                        getClassID();
                    }
                }, 0);
            }
        } else {
            // The retry click does nothing while still offline; once connected, it calls
            // getClassID directly without showing the loader.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        getClassID();
                    }
                }
            });
        }
    }

    private void getClassID() {
        // The only request field is the current user id, sent as JSON under "data"; the reply is
        // parsed as a list of class entities.
        MineRequestIdEntity entity = new MineRequestIdEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        client = new HttpClient.Builder()
                .url("api/center/myOnlineCourse/MY_3")
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MineThreeHunredClassEntity>>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<MineThreeHunredClassEntity>>>() {


            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MineThreeHunredClassEntity>> result) {
                hideLoading();
                // A null result shows the empty-message error view. A failing code or null data
                // only hides the loader, leaving the pager with no pages.
                if (result != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        if (result != null && result.getData()!=null){
                            setTablyout(result.getData());
                        }
                    }
                } else {
                    showError(mContext.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                // onError shows the empty message and onFailure the friendly error, each only when
                // linearLayout has been found.
                hideLoading();
                if (linearLayout!=null){
                    hideLoading();
                    showError(mContext.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                if (linearLayout!=null){
                    hideLoading();
                    showError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }
        });
    }

    /**
     * Builds the pages from the class list, for example 3 classes giving 3 fragments, each made
     * from a class id and name. The pager gets scrolling and an offscreen limit of 3, so all pages
     * stay alive, and the tab strip is bound to it last because it reads the pager's adapter.
     */
    private void setTablyout(ArrayList<MineThreeHunredClassEntity> data) {

        for (int i = 0; i < data.size(); i++) {
            fragmentList.add(MineThreeHundredFragment.getInstance(data.get(i).getClassId(),data.get(i).getClassName()));
        }
        viewPager.setEnableScroll(true);
        viewPager.setOffscreenPageLimit(data.size());
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(vpFragmentAdapter);
        tabLayout.setViewPager(viewPager);
    }

    private void initUi() {
        textViewTitle.setTextColor(Color.WHITE);
        textViewTitle.setText("法硕在线课程安排");
        tabLayout = (SlidingTabLayout) findViewById(R.id.mine_tl_top);
        viewPager = (XViewPager) findViewById(R.id.mine_container);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // Tab taps arrive in onTabSelect; reselecting a tab does nothing.
        tabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Replaces the base error view with one whose click shows the loader and repeats the
     * class-list request.
     */
    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getResources().getString(R.string.loading), true);
                getClassID();
            }
        });
    }

}
