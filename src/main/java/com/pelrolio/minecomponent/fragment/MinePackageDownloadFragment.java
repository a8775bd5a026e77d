/*
 * Shows the user's course packages or materials as a strip of tabs over a swipeable pager, with
 * one child page per entry returned by the server. The host passes a type through getInstance, and
 * initViewsAndEvents reads it back. When the network is up, getPackageID posts the user id and
 * type, and on success setTablyout builds one MinePackageDownloadDefaultFragment per entry and
 * attaches the adapter and tabs. The all/some buttons restyle themselves through setSelect and
 * forward allClick or someClick to every child page, but only after a stored preference is set.
 */
package com.pelrolio.minecomponent.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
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
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineLibraryEntity;
import com.pelrolio.minecomponent.entity.MineRequestIdEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课包/资料
 */

public class MinePackageDownloadFragment extends BaseFragment implements View.OnClickListener, OnTabSelectListener {

    public XViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private LinearLayout linearLayout;
    private Button allBt, someBt;

    private HttpClient client;
    /**
     * Set only by a successful response with non-null data; until then it is null, and the adapter
     * built in setTablyout reads its size as the page count.
     */
    private ArrayList<MineLibraryEntity> resultData;
    /**
     * Holds whichever child page the adapter last instantiated or hid; nothing else in this class
     * reads it.
     */
    private MinePackageDownloadDefaultFragment fragment;

    /**
     * Filled from the argument Bundle in initViewsAndEvents, then sent in the request and handed
     * to each child page.
     */
    private String type;
    /**
     * Values stored under "all_yet" and passed to setSelect; setSelect treats any value other than
     * ALL as SOME.
     */
    private final int ALL = 1, SOME = 2;
    /**
     * Cleared and refilled in setTablyout, so index i here lines up with entry i of resultData.
     */
    private List<MinePackageDownloadDefaultFragment> fragmentList = new ArrayList<>();
    private UpdateClick updateClick;
    private final int PACKAGE = 1;
    private final int LITTLEPACKAGE = 2;

    public MinePackageDownloadFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the type in the arguments under "type", the key initViewsAndEvents reads back.
     */
    public static MinePackageDownloadFragment getInstance(String type) {
        MinePackageDownloadFragment rf = new MinePackageDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        rf.setArguments(bundle);
        return rf;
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

    /**
     * Hands the base class the layout it uses as the target for the loading and error states shown
     * below.
     */
    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Must run first: it binds the views that the linearLayout check and the later steps use.
        initUi();
        type = getArguments().getString("type");
        if (NetUtils.isNetworkConnected(mContext)) {
            //显示数据
            if (linearLayout != null) {
                // The zero delay queues the work on the main thread's message loop instead of
                // running it inline, so loading is shown after the current setup pass finishes.
                linearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), true);
                        //显示数据
                        getPackageID();
                    }
                }, 0);
            }
        } else {
            //当前无网络，显示显示网络错误的界面，友好提醒
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry only re-requests when the network is back; unlike the first load, this
                    // path shows no loading state before the request.
                    if (NetUtils.isNetworkConnected(mContext)) {
                        getPackageID();
                    }
                }
            });
        }
    }

    private void initUi() {
        allBt = (Button) view.findViewById(R.id.title_all_bt);
        someBt = (Button) view.findViewById(R.id.title_some_bt);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.mine_tl_top);
        viewPager = (XViewPager) view.findViewById(R.id.mine_container);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        tabLayout.setOnTabSelectListener(this);
        // The "all" button starts out styled as selected, matching the ALL tag.
        setSelect(1);
        allBt.setOnClickListener(this);
        someBt.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_fragment_package_download;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Both branches swap which button is enabled even when the preference check fails. Children
     * are only notified and "all_yet" only written when "RECYCLEOK" reads "1"; its default is "0".
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_all_bt) {
            allBt.setEnabled(false);
            someBt.setEnabled(true);
            if (TextUtils.equals(SharePreferencesUtil.getPreferences("RECYCLEOK", "0", mContext), "1")) {
                SharePreferencesUtil.putPreferences("RECYCLEOK", "1", mContext);
                SharePreferencesUtil.putPreferences("all_yet", ALL, mContext);
                setSelect(ALL);
                // With three tabs loaded, allClick runs on pages 0, 1 and 2, including pages the
                // pager is not showing.
                for (int j = 0; j < fragmentList.size(); j++) {
                    fragmentList.get(j).allClick();
                }
            }
        } else if (i == R.id.title_some_bt) {
            String preferences = SharePreferencesUtil.getPreferences("RECYCLEOK", "0", mContext);
            someBt.setEnabled(false);
            allBt.setEnabled(true);
            if (TextUtils.equals(preferences, "1")) {
                SharePreferencesUtil.putPreferences("RECYCLEOK", "1", mContext);
                SharePreferencesUtil.putPreferences("all_yet", SOME, mContext);
                setSelect(SOME);
                for (int j = 0; j < fragmentList.size(); j++) {
                    fragmentList.get(j).someClick();
                }
            }
        }
    }

    /**
     * Changes only the selected state and text colours: white on the chosen button, the mine_3
     * colour on the other.
     */
    public void setSelect(int tag) {
        if (tag == ALL) {
            allBt.setSelected(true);
            someBt.setSelected(false);
            allBt.setTextColor(Color.WHITE);
            someBt.setTextColor(getResources().getColor(R.color.mine_3));
        } else {
            allBt.setSelected(false);
            someBt.setSelected(true);
            allBt.setTextColor(getResources().getColor(R.color.mine_3));
            someBt.setTextColor(Color.WHITE);
        }
    }

    /**
     * Tab taps drive the pager; setViewPager in setTablyout links them the other way.
     */
    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    public interface UpdateClick {
        public void allClick();

        public void someClick();
    }

    /**
     * Page count comes from resultData and pages from fragmentList; both are filled from the same
     * list in setTablyout, so their sizes agree.
     */
    public class DownloadAdapter extends FragmentPagerAdapter {

        public DownloadAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);

        }

        @Override
        public int getCount() {
            return resultData.size();
        }

        /**
         * Each page is explicitly shown after the superclass instantiates it, undoing the hide
         * done in destroyItem.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            fragment = (MinePackageDownloadDefaultFragment) super.instantiateItem(container, position);
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        /**
         * Does not call the superclass; it only hides the page, so child pages stay in the
         * fragment manager with their state when scrolled away.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragment = fragmentList.get(position);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentList.get(position).getName();
        }
    }

    /**
     * Builds the request from the current user id and type and posts it to the fixed path with the
     * JSON under "data". The response is parsed as a list of MineLibraryEntity.
     */
    private void getPackageID() {
        MineRequestIdEntity entity = new MineRequestIdEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        entity.setType(type);
        client = new HttpClient.Builder().url("api/center/spPowers/MY_5")
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MineLibraryEntity>>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<MineLibraryEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MineLibraryEntity>> result) {
                hideLoading();
                // A null result, a non-success code or null data only clears loading: no tabs are
                // built and no error is shown.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    if (result.getData() != null) {
                        resultData = result.getData();
                        setTablyout(resultData);
                    }
                }
            }

            // A server error code shows the empty-content message, while onFailure below shows the
            // friendly error message.
            @Override
            public void onError(int code, String message) {
                hideLoading();
                if (linearLayout != null) {
                    hideLoading();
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
     * Replaces any earlier pages, so repeated successful loads do not pile up children. For
     * example, three entries yield pages 0 to 2, each given its index, the type and its entity.
     */
    private void setTablyout(ArrayList<MineLibraryEntity> listEntity) {
        //每个条目对应一个fragment
        fragmentList.clear();
        for (int i = 0; i < listEntity.size(); i++) {
            fragmentList.add(MinePackageDownloadDefaultFragment.getInstance(i, type, listEntity.get(i)));
        }
        viewPager.setEnableScroll(true);
        // Keeps every page alive beside the current one; with three entries the limit is 3.
        viewPager.setOffscreenPageLimit(listEntity.size());
        DownloadAdapter adapter = new DownloadAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Binds the tabs after the adapter is set, so tab titles come from each child's getName.
        tabLayout.setViewPager(viewPager);
    }
}
