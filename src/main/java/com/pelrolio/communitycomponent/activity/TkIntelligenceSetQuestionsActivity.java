/*
 * Screen with two tabs, a single-subject fragment and a group fragment, hosted in a pager whose
 * page order matches the tab titles. currentIndex is shared state that both the tab listener and
 * the pager listener keep equal to the visible page. The start button uses currentIndex to pick
 * which fragment's selection to read. A selection is logged for analytics, its matching stored
 * history is deleted and the question flow is opened. The two toolbar buttons open the combined
 * practice history and an explanation page.
 */
package com.pelrolio.communitycomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.TabEntity;
import com.pelrolio.app.utils.AdvertIntentUtils;
import com.pelrolio.app.utils.HdAnalyticsUtil;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.base.TkConstants;
import com.pelrolio.communitycomponent.db.QuestionHistoryDao;
import com.pelrolio.communitycomponent.dbEntity.DBQuestionHistoryEntity;
import com.pelrolio.communitycomponent.fragment.TkIntelligenceGroupFragment;
import com.pelrolio.communitycomponent.fragment.TkIntelligenceSingleFragment;
import com.pelrolio.communitycomponent.util.Go2Question;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能刷题
 */
public class TkIntelligenceSetQuestionsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key used both to read the launch flag and to forward it, as a fragment argument, to the
     * single-subject fragment only.
     */
    public static final String SHOW_ZX = "showZx";
    private boolean mShowKgZx = false;
    private ViewPager intelligenceViewPager;
    /**
     * Both fragments are created with the activity. Their positions in fragments, 0 and 1, must
     * match tabLayoutList and the switch in onClick.
     */
    private TkIntelligenceSingleFragment singleFragment = new TkIntelligenceSingleFragment();
    private TkIntelligenceGroupFragment groupFragment = new TkIntelligenceGroupFragment();
    private List<BaseLazyFragment> fragments = new ArrayList<>();
    private String[] tabLayoutList = {"单科出题", "智能组卷"};
    private CommonTabLayout intelligenceTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Starts at 0 to match the pager's first page; onClick reads it to choose which fragment
     * supplies data.
     */
    private int currentIndex = 0;
    private FontTextView intelligenceGetQuestion;

    @Override
    protected void getBundleExtras(Bundle extras) {
        mShowKgZx = extras.getBoolean(SHOW_ZX);
    }

    @Override
    protected void initViewsAndEvents() {
        // findViews must come before initView and initClick, which dereference the views it
        // assigns. initBars only touches toolbar views inherited from the base class.
        initBars();
        findViews();
        initView();
        initClick();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_rightbtn) {//历史记录
            Bundle bundle = new Bundle();
            // Both history types are passed as one comma-joined value so the list covers records
            // from both tabs.
            String historyTypes = "ZNDK" + "," + "ZNZJ";
            bundle.putString(TkConstants.TITLE, "练习记录");
            bundle.putString(TkConstants.HISTORY_TYPE, historyTypes);
            bundle.putString("type_history_zkg", "type_history_kg");
            readyGo(TkHistoryListActivity.class, bundle);
        } else if (v.getId() == R.id.ib_rightbtn2) {//题目说明
            // Opens the rule page through the shared intent helper using its NBTZ mode.
            AdvertIntentUtils.intent(mContext, AdvertIntentUtils.NBTZ, "http://app.example/static/page/rule.html");
        } else if (v.getId() == R.id.intelligence_get_question) {
            DBQuestionHistoryEntity entity = null;
            String historyType = null;

            // For example, after the user switches to the second tab currentIndex is 1, so the
            // group fragment's data and its history type are used. The null check skips everything
            // when the fragment returns no selection or when the index is outside 0..1.
            switch (currentIndex) {
                case 0:
                    entity = singleFragment.getData();
                    historyType = "ZNDK";
                    break;
                case 1:
                    entity = groupFragment.getData();
                    historyType = "ZNZJ";
                    break;
            }
            if (entity != null && !TextUtils.isEmpty(historyType)) {
                HdAnalyticsUtil.onTkkgZnEvent(mContext, entity.getLaw());
                // Deletion happens only after a valid selection, so tapping with nothing selected
                // leaves the existing history intact.
                QuestionHistoryDao.deleteZnctHistory(historyType);
                Go2Question.toZnctQuestion(mContext, entity);
            }
        }
    }

    private void initClick() {
        rightBtn.setOnClickListener(this);
        rightBtn2.setOnClickListener(this);
        intelligenceGetQuestion.setOnClickListener(this);
    }

    private void initView() {
        Bundle args = new Bundle();
        // Arguments are set before the adapter attaches the fragment, since a fragment's arguments
        // cannot be replaced once its state has been saved.
        args.putBoolean(SHOW_ZX, mShowKgZx);
        singleFragment.setArguments(args);
        fragments.add(singleFragment);
        fragments.add(groupFragment);

        intelligenceViewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragments));
        // One tab entry is added per title, in the same order as the fragments list, so tab i
        // shows page i.
        for (String tabLayout : tabLayoutList) {
            mTabEntities.add(new TabEntity(tabLayout, 0, 0));
        }
        intelligenceTabLayout.setTabData(mTabEntities);
        intelligenceTabLayout.notifyDataSetChanged();
        setTabLayoutWithViewPager();
    }

    /**
     * 实现TabLayout和ViewPager的联动关系
     */
    private void setTabLayoutWithViewPager() {
        // The two listeners mirror each other: a tab tap moves the pager and a swipe moves the
        // tab. Each one writes currentIndex so that it tracks the visible page.
        intelligenceTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentIndex = position;
                intelligenceViewPager.setCurrentItem(currentIndex);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        intelligenceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                intelligenceTabLayout.setCurrentTab(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void findViews() {
        intelligenceTabLayout = (CommonTabLayout) findViewById(R.id.intelligence_tab_layout);
        intelligenceViewPager = (ViewPager) findViewById(R.id.intelligence_view_pager);
        intelligenceGetQuestion = (FontTextView) findViewById(R.id.intelligence_get_question);
    }

    private void initBars() {
        findViewById(R.id.iv_title_line).setVisibility(View.GONE);
        setTitle("智能出题");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn2.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.mipmap.tk_icon_history);
        rightBtn2.setImageResource(R.mipmap.tk_icon_intelligence_doubt);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tk_activity_intelligence_set_questions;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }
}
