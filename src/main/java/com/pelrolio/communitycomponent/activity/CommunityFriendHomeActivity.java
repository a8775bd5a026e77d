/*
 * Shows another user's profile as a header over a two-page pager: a posts page and an about page.
 * The user id comes from the launching bundle, and the presenter fetches that user's info with it.
 * onSuccessInfo then fills the header and builds the pager's fragments, so the pages exist only
 * after that callback. Tab clicks and page swipes both go through initState, which keeps the tab
 * highlight in step with the pager. Back presses go to the video player first, and every video is
 * released when the screen pauses.
 */
package com.pelrolio.communitycomponent.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.communitycomponent.entity.CommunityFriendInfoEntity;
import com.pelrolio.communitycomponent.fragment.CommunityFriendHomeFragment;
import com.pelrolio.communitycomponent.fragment.CommunityFriendInfoFragment;
import com.pelrolio.communitycomponent.presenter.CommunityFriendPresenter;
import com.pelrolio.communitycomponent.presenter.impl.CommunityFriendPresenterImpl;
import com.pelrolio.communitycomponent.view.CommunityFriendView;
import com.pelrolio.communitycomponent.widgets.coordinator.CommunityAppBarHeaderBehavior;
import com.pelrolio.communitycomponent.widgets.coordinator.CommunityCollapsingToolbarLayout;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommunityFriendHomeActivity extends BaseActivity implements View.OnClickListener, CommunityFriendView {
    private TextView tvName, tvFocus, tvAction, tvNum, tvAbout;
    private ImageView ivSex;
    private TextView focusNum, fansNum;
    private RoundImageView icon;
    private View lineAction, lineAbout;
    private ViewPager viewPager;
    /**
     * Set in onSuccessInfo just before initFragment hands it to the adapter, and null until the
     * info arrives.
     */
    private String[] titles;//标题
    /**
     * Null if the bundle or its "userId" extra is missing. It is passed unchanged to the presenter
     * and the posts fragment.
     */
    private String userId;
    private CommunityFriendPresenter presenter;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBar;


    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            userId = extras.getString("userId");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_friend_home;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Holds the coordinator that initUi looks up, so this returns null if it is asked for
        // before initViewsAndEvents has run.
        return coordinatorLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is built first because both the deferred fetch and the retry listener
        // below call it.
        presenter = new CommunityFriendPresenterImpl(mContext, this);
        mToolbar.setVisibility(View.GONE);
        initUi();
        // Highlights the posts tab to match the pager's default first page. It must run after
        // initUi, because it writes to the tab views that initUi looks up.
        initState(0);
        //判断网络连接状态，网络正常获取数据，若无网络显示网络异常页面；
        if (NetUtils.isNetworkConnected(mContext)) {
            if (coordinatorLayout != null) {
                // A zero delay still defers the loading dialog and the fetch until after
                // initViewsAndEvents returns and the page listener is attached.
                coordinatorLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), true);
                        presenter.acquireInfo(mContext, userId);
                    }
                }, 0);
            }
        } else {
            // Only the first check happens here. A tap on the error view fetches again only if the
            // network is back, and otherwise does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.acquireInfo(mContext, userId);
                    }
                }
            });
        }
        // A swipe only changes the pager, so this listener is what moves the tab highlight to
        // match.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /*设置fragment*/

    private void initFragment(CommunityFriendInfoEntity info) {
        // Runs once per info callback. The posts page is built from the user id and the about page
        // from the fetched info.
        CommunityFriendHomeFragment articleFragment = CommunityFriendHomeFragment.getInstence(userId);
        CommunityFriendInfoFragment aboutFragment = CommunityFriendInfoFragment.getInstence(info);
        HomeSubFragmentAdapter fragmentAdapter = new HomeSubFragmentAdapter(getSupportFragmentManager(),
                titles, articleFragment, aboutFragment);
        viewPager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while swiping between them.
        viewPager.setOffscreenPageLimit(2);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        CommunityAppBarHeaderBehavior behavior = (CommunityAppBarHeaderBehavior) params.getBehavior();
    }

    /*初始化控件*/
    private void initUi() {
        // Looks up every view that the other methods write to and routes the tab, count, follow
        // and back taps to onClick. The collapsing toolbar is given the title layout here.
        LinearLayout llAction = (LinearLayout) findViewById(R.id.ll_action);
        LinearLayout llAbout = (LinearLayout) findViewById(R.id.ll_about);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        tvAction = (TextView) findViewById(R.id.tv_action);
        tvNum = (TextView) findViewById(R.id.tv_num);
        lineAction = findViewById(R.id.line_action);
        LinearLayout llFocus = (LinearLayout) findViewById(R.id.ll_focus);
        LinearLayout llFans = (LinearLayout) findViewById(R.id.ll_fans);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        icon = (RoundImageView) findViewById(R.id.icon);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        focusNum = (TextView) findViewById(R.id.focus);
        fansNum = (TextView) findViewById(R.id.fans);
        RelativeLayout rlFocus = (RelativeLayout) findViewById(R.id.rl_focus);
        tvFocus = (TextView) findViewById(R.id.tv_focus);
        lineAbout = findViewById(R.id.line_about);
        tvAbout = (TextView) findViewById(R.id.tv_about);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        appBar = (AppBarLayout) findViewById(R.id.appBar);
        CommunityCollapsingToolbarLayout toolBar = (CommunityCollapsingToolbarLayout) findViewById(R.id.toolBar);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        // Hands the title layout to the collapsing toolbar, which is looked up in the same pass.
        toolBar.setTitleLayout(titleLayout);
        llAction.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        rlFocus.setOnClickListener(this);
        ivBack.setOnClickListener(this);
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
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    /**
     * Tab taps set the highlight and the page directly. The pager's own listener then calls
     * initState again with the same index, which has no further effect.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_action) {
            initState(0);
            viewPager.setCurrentItem(0);
        } else if (i == R.id.ll_about) {
            initState(1);
            viewPager.setCurrentItem(1);
        } else if (i == R.id.ll_focus) {
            // friend 1 opens the follow list and 2 the fans list in the same activity.
            Bundle bundle = new Bundle();
            bundle.putInt("friend", 1);
            readyGo(CommunityMineFriendActivity.class, bundle);
        } else if (i == R.id.ll_fans) {
            Bundle bundle = new Bundle();
            bundle.putInt("friend", 2);
            readyGo(CommunityMineFriendActivity.class, bundle);
        } else if (i == R.id.rl_focus) {

        } else if (i == R.id.iv_back) {
            finish();

        }

    }

    /**
     * 0 highlights the posts tab, which covers its label, its count and its underline, and dims
     * the about tab. Any other value does the reverse, so initState(1) highlights about.
     */
    private void initState(int k) {
        if (k == 0) {
            tvAction.setTextColor(getResources().getColor(R.color.community_home_name));
            tvNum.setTextColor(getResources().getColor(R.color.community_home_name));
            lineAction.setVisibility(View.VISIBLE);
            tvAbout.setTextColor(getResources().getColor(R.color.community_weibo_text));
            lineAbout.setVisibility(View.INVISIBLE);
        } else {
            tvAction.setTextColor(getResources().getColor(R.color.community_weibo_text));
            tvNum.setTextColor(getResources().getColor(R.color.community_weibo_text));
            lineAction.setVisibility(View.INVISIBLE);
            tvAbout.setTextColor(getResources().getColor(R.color.community_home_name));
            lineAbout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches hide the toolbar, so it stays hidden after a rotation in either
        // orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mToolbar.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example to leave a video it is showing, the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback when the screen leaves the foreground, so no video keeps
        // playing in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onSuccessAction(ArrayList<CommunityAllPostEntity> list) {

    }

    /**
     * Called with the fetched profile. It fills the header and then builds the pages.
     */
    @Override
    public void onSuccessInfo(CommunityFriendInfoEntity info) {
        tvName.setText(info.getUserName());
        Picasso.with(mContext).load(info.getUserIcon()).placeholder(R.mipmap.community_default_icon)
                .error(R.mipmap.community_default_icon).into(icon);
        // Appending "" turns the numeric count into text for setText.
        focusNum.setText(info.getFocusNum() + "");
        fansNum.setText(info.getFansNum() + "");
        if (info.getFocus()) {
            tvFocus.setText("已关注");
        } else {
            tvFocus.setText("+关注");
        }

        // Any sex value that does not end in "男" gets the woman icon, and that includes an empty
        // string.
        if (info.getSex().endsWith("男")) {
            ivSex.setImageResource(R.mipmap.community_friend_man);
        } else {
            ivSex.setImageResource(R.mipmap.community_friend_woman);
        }
        // The titles must be assigned before initFragment, because the adapter takes them when it
        // is built.
        titles = new String[]{"动态 " + 100, "关于TA"};
        initFragment(info);
    }


    /**
     * Serves a fixed array of fragments in the order they were passed. Position 0 is the posts
     * page and position 1 is the about page.
     */
    public static class HomeSubFragmentAdapter extends FragmentStatePagerAdapter {
        private BaseFragment[] fragment = null;
        private String[] titles = null;

        /*设置fragment*/
        public HomeSubFragmentAdapter(FragmentManager fm, String[] titles, BaseFragment... fragment) {
            super(fm);
            this.fragment = fragment;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragment[position];
        }

        @Override
        public int getCount() {
            // Equals the number of fragments passed to the constructor, which is two here.
            return fragment.length;
        }
    }
}
