/*
 * Shows a tabbed pager whose pages come from a server list fetched for the type passed at
 * creation. initViewsAndEvents reads that type and finds the views. Then it either requests the
 * list behind a loading view or shows a network-error view whose retry requests it once connected.
 * A successful reply goes through addList to setTablyout, which builds one
 * MinePackageAnswerDefaultFragment page per entry, attaches them through the child fragment
 * manager and binds the tab strip to the pager. Tab taps move the pager through onTabSelect, and
 * the HttpClient field keeps the last request so onDestroyView can cancel it by tag.
 */
package com.pelrolio.minecomponent.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineLibraryEntity;
import com.pelrolio.minecomponent.entity.MineRequestIdEntity;

import java.util.ArrayList;
import java.util.List;

public class MinePackageAnswerFragment extends BaseFragment implements OnTabSelectListener {
    private FragmentManager childFragmentManager;
    private SlidingTabLayout tabLayout;
    private XViewPager viewPager;
    private String type;
    /**
     * Pages shown in the pager, one per entry of the last successful reply; setTablyout rebuilds
     * this list.
     */
    private List<BaseLazyFragment> fragmentList = new ArrayList<>();
    /**
     * Last request built by getPackageID, kept so onDestroyView can cancel it.
     */
    private HttpClient client;
    private LinearLayout linearLayout;
    private final int PACKAGE = 1;
    private final int LITTLEPACKAGE = 2;

    /**
     * Stores type in the arguments under "type", which initViewsAndEvents reads back; fragment
     * arguments are kept when the system recreates the fragment, unlike a plain field.
     */
    public static MinePackageAnswerFragment getInstance(String type) {
        MinePackageAnswerFragment rf = new MinePackageAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        rf.setArguments(bundle);
        return rf;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Reads the key written by getInstance; type is then sent with every request and handed to
        // each page fragment.
        type = getArguments().getString("type");
        initUi();
        if (NetUtils.isNetworkConnected(mContext)) {
            if (linearLayout != null){
                // The zero-delay post defers the loading view and the request to a later turn of
                // the UI thread's message queue instead of running them during view setup.
                linearLayout.postDelayed(new Runnable() {
                @Override
                public void run () {
                    showLoading(getResources().getString(R.string.loading), true);
                    getPackageID();
                }
            }, 0);
            }
        } else {
            // Offline at start: the error view's click requests again only if a connection now
            // exists, otherwise the click does nothing and the view stays.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        getPackageID();
                    }
                }
            });
        }


    }

    private void initUi() {
        childFragmentManager = getChildFragmentManager();
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.mine_tl_top);
        viewPager = (XViewPager) view.findViewById(R.id.mine_container);
        linearLayout = (LinearLayout)view.findViewById(R.id.linearLayout);
        tabLayout.setOnTabSelectListener(this);
    }

    private void getPackageID() {
        TLog.i("getPackageID", type + "---");
        MineRequestIdEntity entity = new MineRequestIdEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        entity.setType(type);
        // Sends the user id and type as a JSON string in the "data" parameter; the reply is parsed
        // into a result wrapper holding a list of MineLibraryEntity, one per tab.
        client = new HttpClient.Builder().url("api/center/spPowers/MY_5").tag(TAG_LOG)
                .params("data", GsonUtils.getJson(entity)).bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MineLibraryEntity>>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<MineLibraryEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MineLibraryEntity>> result) {
                hideLoading();
                // Tabs are built only when the code counts as success and data is present;
                // otherwise the loading view is just hidden.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    if (result.getData() != null) {
                        ArrayList<MineLibraryEntity> resultData = result.getData();
                        addList(resultData);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                if (linearLayout != null) {
                    hideLoading();
                    // Error replies show the empty-state text, while onFailure below shows the
                    // friendly error text; both offer a retry through showError.
                    showError(mContext.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                if (linearLayout != null) {
                    hideLoading();
                    showError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }
        });
    }

    /**
     * 添加数据
     *
     * @param listEntity
     */
    public void addList(ArrayList<MineLibraryEntity> listEntity) {
        // The tabs are built on the UI thread, posted to the pager, so a pager whose view was
        // destroyed before the post runs never builds them.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                setTablyout(listEntity);
            }
        });
    }

    private void setTablyout(ArrayList<MineLibraryEntity> listEntity) {
        // Pages are appended in response order, so tab order follows the list. fragmentList is
        // cleared first, so a load on a recreated view replaces the pages instead of adding to them.
        fragmentList.clear();
        for (int i = 0; i < listEntity.size(); i++) {
            MineLibraryEntity entity = listEntity.get(i);
            fragmentList.add(MinePackageAnswerDefaultFragment.getInstance(type, listEntity.get(i)));
        }
        viewPager.setEnableScroll(true);
        // Keeps every page alive instead of recreating off-screen ones: with 4 entries, all 4 page
        // fragments stay attached while swiping.
        viewPager.setOffscreenPageLimit(listEntity.size());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter goes in before setViewPager, because the tab strip builds its tabs
                // from the pager's adapter and needs one set.
                VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(
                        getChildFragmentManager(), fragmentList);
                viewPager.setAdapter(vpFragmentAdapter);
                tabLayout.setViewPager(viewPager);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_fragment_package_answer;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onTabSelect(int position) {
        // Keeps the pager in step with the tapped tab.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void showError(String msg) {
        // Retry shows the loading view again and repeats the whole request.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getResources().getString(R.string.loading), true);
                getPackageID();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged TAG_LOG, the tag getPackageID sets, before the base class tears
        // down the view.
        if (client != null) {
            client.cancel(TAG_LOG);
        }
        super.onDestroyView();
    }
}
