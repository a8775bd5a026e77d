/*
 * Runs a study-report screen with three tabs: day, week and all. Each tab switch sets requestType
 * and calls ZxxReportUtil.getData. Its success callback fills the plan header, card counts, a
 * progress ring, two side-by-side ought/done lists, a non-scrolling ranking list and a
 * three-segment mastery bar. tabPosition, loadedTabPosition and skipReload together let a failed
 * tab switch restyle the tabs back to the data still on screen without starting another request.
 * initView must run before initData, because the callbacks write into the adapters and lists that
 * initView creates.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.utils.WindowStateBarUtils;
import com.pelrolio.app.widgets.CircleProgressBar;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.StrUtil;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.ZxxReportPlanRvAdapter;
import com.pelrolio.minecomponent.adapter.ZxxReportRvAdapter;
import com.pelrolio.minecomponent.utils.ZxxReportUtil;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 自学习学习报告
 */
@RouteNode(path = "/ZxxReport", desc = "自学习学习报告")
public class MineZxxReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab labels for day, week and all; tvTab3's text is replaced with result.getTypeName() on
     * every successful load.
     */
    private FontTextView tvTab1, tvTab2, tvTab3;
    /**
     * Dividers between tabs: the left one shows only when tab 2 is selected and the right one only
     * when tab 0 is selected, so no line sits beside the highlighted tab.
     */
    private View tabLineLeft, tabLineRight;
    private RelativeLayout rlPLanRoot;
    private TextView tvPlanName;
    private TextView tvPlanDate;
    private FontTextView tvPlanCardNum;
    private FontTextView tvCompleteCardNum;
    private FontTextView tvRate;
    private CircleProgressBar pbRate;
    private TextView tvWinRate;
    private FontTextView tvQNumShould;
    private RecyclerView rvPlanLeft;
    private RecyclerView rvPlanRight;
    private FontTextView tvQNumAlready;
    private View linePlan;
    private LinearLayout llRate;
    private RecyclerView recyclerView;
    private LinearLayout llYou;
    private LinearLayout llLiang;
    private LinearLayout llCha;
    private View progressYou;
    private View progressLiang;
    private View progressCha;
    private TextView tvYouNum;
    private TextView tvLiangNum;
    private TextView tvChaNum;

    /**
     * Bound to dataList, which is cleared and refilled in place so this adapter keeps seeing the
     * same list object.
     */
    private ZxxReportRvAdapter adapter;

    /**
     * Both ids come from the launching extras and are passed to every getData call; planId is also
     * forwarded when the chat button opens the next screen.
     */
    private String classId;
    private String planId;
    // 请求类型  day ： 天     week ： 周     all ： 全部
    private String requestType = "day";
    /**
     * Taken from the last successful result and forwarded on the chat click; it stays null until a
     * load succeeds.
     */
    private String onlineId;

    /**
     * Selected tab index, 0 to 2. setTab updates it before the request starts, so the callbacks
     * read the tab chosen last.
     */
    private int tabPosition = 0;
    // Tab whose data is currently shown.
    private int loadedTabPosition = 0;
    /**
     * True only while onError calls setTab to revert the tab. setTab then restyles the tabs and
     * resets requestType without starting another request.
     */
    private boolean skipReload = false;

    /**
     * Rows for the ranking list; it is only replaced when a result has a non-empty win list.
     */
    private List<ZxxReportUtil.ResultEntity.WinEntity> dataList = new ArrayList<>();

    // 理论预计占比
    private List<ZxxReportUtil.ResultEntity.OughtEntity> leftRvList = new ArrayList<>();
    // 理论完成占比
    private List<ZxxReportUtil.ResultEntity.OughtEntity> rightRvList = new ArrayList<>();
    /**
     * Each adapter wraps its list above; setQuestion clears and refills those lists in place and
     * then notifies the adapter.
     */
    private ZxxReportPlanRvAdapter leftRvAdapter;
    private ZxxReportPlanRvAdapter rightRvAdapter;

    /**
     * Base-class hooks: no pending-transition override, and neither translucency option is
     * applied.
     */
    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    /**
     * Bundle.getString returns null for a missing key, so an absent id reaches the request as
     * null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        classId = extras.getString("class_id");
        planId = extras.getString("plan_id");
    }

    /**
     * Target of the full-page indicator that showLoading uses for the first load.
     */
    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * initView creates the adapters before the request starts, so the callbacks can write into
     * them.
     */
    @Override
    protected void initViewsAndEvents() {

        initView();
        // First load uses the full-page indicator; requestType starts as "day", which matches tab
        // 0.
        initData(true);
    }

    private void initView() {
        // 状态栏颜色
        WindowStateBarUtils.setStatusBarTextColor(getWindow());
        // The base toolbar is hidden. The top_tag view is sized to the status bar height, so the
        // custom header starts below the status bar.
        mToolbar.setVisibility(View.GONE);
        View topTag = this.findViewById(R.id.top_tag);
        topTag.getLayoutParams().height = BarUtils.getStatusBarHeight();
        ImageButton ibBack = (ImageButton) findViewById(R.id.ib_back);
        // Tints the back icon with the title colour.
        ibBack.setColorFilter(getResources().getColor(R.color.title_text_bg));
        tvTab1 = (FontTextView) findViewById(R.id.tv_tab_1);
        tvTab2 = (FontTextView) findViewById(R.id.tv_tab_2);
        tvTab3 = (FontTextView) findViewById(R.id.tv_tab_3);
        tabLineLeft = findViewById(R.id.tab_line_left);
        tabLineRight = findViewById(R.id.tab_line_right);
        rlPLanRoot = (RelativeLayout) findViewById(R.id.rl_plan_root);
        tvPlanName = (TextView) findViewById(R.id.tv_plan_name);
        tvPlanDate = (TextView) findViewById(R.id.tv_plan_date);
        tvPlanCardNum = (FontTextView) findViewById(R.id.tv_plan_card_num);
        tvCompleteCardNum = (FontTextView) findViewById(R.id.tv_complete_card_num);
        tvRate = (FontTextView) findViewById(R.id.tv_rate);
        pbRate = (CircleProgressBar) findViewById(R.id.pb_rate);
        tvWinRate = (TextView) findViewById(R.id.tv_win_rate);
        tvQNumShould = (FontTextView) findViewById(R.id.tv_q_num_should);
        rvPlanLeft = (RecyclerView) findViewById(R.id.rv_plan_left);
        rvPlanRight = (RecyclerView) findViewById(R.id.rv_plan_right);
        tvQNumAlready = (FontTextView) findViewById(R.id.tv_q_num_already);
        linePlan = findViewById(R.id.line_data);
        llRate = (LinearLayout) findViewById(R.id.ll_rate);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        llYou = (LinearLayout) findViewById(R.id.ll_you);
        llLiang = (LinearLayout) findViewById(R.id.ll_liang);
        llCha = (LinearLayout) findViewById(R.id.ll_cha);
        progressYou = findViewById(R.id.progress_you);
        progressLiang = findViewById(R.id.progress_liang);
        progressCha = findViewById(R.id.progress_cha);
        tvYouNum = (TextView) findViewById(R.id.tv_you_num);
        tvLiangNum = (TextView) findViewById(R.id.tv_liang_num);
        tvChaNum = (TextView) findViewById(R.id.tv_cha_num);
        // Needed only for its click listener, so it is held as a local TextView.
        TextView tvChat = (FontTextView) findViewById(R.id.tv_chat);

        ibBack.setOnClickListener(this);
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        tvTab3.setOnClickListener(this);
        tvChat.setOnClickListener(this);

        // 初始化列表
        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // 数据统计
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 28dp is converted to pixels once; the decoration adds it above every row except position
        // 0, so three rows get gaps only above the second and third.
        final int rect = DensityUtils.dip2px(mContext, 28);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition != 0) {
                    outRect.top = rect;
                }
            }
        });
        adapter = new ZxxReportRvAdapter(dataList);
        recyclerView.setAdapter(adapter);

        // 左侧列表 理论预计占比
        rvPlanLeft.setLayoutManager(new LinearLayoutManager(mContext){
            // The two plan lists also have their own vertical scrolling turned off.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        leftRvAdapter = new ZxxReportPlanRvAdapter(leftRvList);
        rvPlanLeft.setAdapter(leftRvAdapter);

        // 右侧列表  理论完成占比
        rvPlanRight.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rightRvAdapter = new ZxxReportPlanRvAdapter(rightRvList);
        rvPlanRight.setAdapter(rightRvAdapter);
    }

    /**
     * Dispatches by view id: back closes the screen, the tabs switch, and chat opens
     * MineLearnReportSelfActivity.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ib_back) {
            finish();
        } else if (i == R.id.tv_tab_1) {
            setTab(0);
        } else if (i == R.id.tv_tab_2) {
            setTab(1);
        } else if (i == R.id.tv_tab_3) {
            setTab(2);
        } else if (i == R.id.tv_chat) {
            // "type" carries the tab index 0–2, and "title" carries the current tab text; for tab
            // 2 that text may already be the server's type name.
            Bundle bundle = new Bundle();
            bundle.putString("plan_id", planId);
            bundle.putInt("type", tabPosition);
            bundle.putString("onlineId", onlineId);
            if (tabPosition == 0) {
                bundle.putString("title", tvTab1.getText().toString());
            } else if (tabPosition == 1) {
                bundle.putString("title", tvTab2.getText().toString());
            } else if (tabPosition == 2) {
                bundle.putString("title", tvTab3.getText().toString());
            }
            readyGo(MineLearnReportSelfActivity.class, bundle);
        }
    }

    /**
     * 切换 tab
     */
    private void setTab(int position) {
        tvTab1.setBackgroundResource(position == 0 ? R.drawable.bg_zxx_report_tab_select : R.color.transparent);
        tvTab1.setTextColor(getResources().getColor(position == 0 ? R.color.white : R.color.color_4d99f5));
        tvTab2.setBackgroundResource(position == 1 ? R.drawable.bg_zxx_report_tab_select : R.color.transparent);
        tvTab2.setTextColor(getResources().getColor(position == 1 ? R.color.white : R.color.color_4d99f5));
        tvTab3.setBackgroundResource(position == 2 ? R.drawable.bg_zxx_report_tab_select : R.color.transparent);
        tvTab3.setTextColor(getResources().getColor(position == 2 ? R.color.white : R.color.color_4d99f5));
        tabLineLeft.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        tabLineRight.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        tabPosition = position;
        // Index-to-type mapping: 0 is "day", 1 is "week", 2 is "all"; any other index leaves
        // requestType unchanged.
        if(tabPosition==0){
            requestType = "day";
        }else if(tabPosition ==1){
            requestType = "week";
        }else if(tabPosition ==2){
            requestType = "all";
        }
        if (!skipReload) {
            initData(false);
        }
    }

    /**
     * 请求数据
     */
    private void initData(final boolean isFirst) {
        if (isFirst) {
            showLoading("正在加载", true);
        } else {
            showDialogLoading();
        }
        ZxxReportUtil.getData(mContext, classId, planId, requestType, new ZxxReportUtil.LoadListener() {
            @Override
            public void onSuccess(ZxxReportUtil.ResultEntity result) {
                if (isFirst) {
                    hideLoading();
                } else {
                    hideDialogLoading();
                }
                // Records which tab the screen now shows, so a later failed switch can return to
                // it.
                loadedTabPosition = tabPosition;
                onlineId = result.getOnlineId();
                tvTab3.setText(result.getTypeName());
                tvPlanName.setText(result.getPlanName());
                // The day tab shows only the start time; the other tabs show "start-end".
                if (tabPosition == 0) {
                    tvPlanDate.setText(result.getStartTime());
                } else {
                    tvPlanDate.setText(result.getStartTime() + "-" + result.getEndTime());
                }
                // Each count goes through StrUtil.isEmptyResult0 before it is displayed.
                tvPlanCardNum.setText(StrUtil.isEmptyResult0(result.getCardPlan()));
                tvCompleteCardNum.setText(StrUtil.isEmptyResult0(result.getCardComplete()));
                // getProgress uses Integer.parseInt, so the percent must be a whole-number string;
                // a value such as "12.5" would throw NumberFormatException here.
                pbRate.setProgress(getProgress(result.getCardPercent()));
                tvRate.setText(StrUtil.isEmptyResult0(result.getCardPercent()) + "%");
                tvWinRate.setText("你已战胜" + StrUtil.isEmptyResult0(result.getCardDefeat()) + "%的人");
                tvQNumShould.setText(StrUtil.isEmptyResult0(result.getQuestionOught()));
                tvQNumAlready.setText(StrUtil.isEmptyResult0(result.getQuestionDone()));

                // 理论预计占比、理论已完成占比
                setQuestion(result.getOughtList(),result.getDoneList());

                // An empty or null win list only hides the section; dataList keeps the previous
                // rows.
                if (CollectionUtils.isEmpty(result.getWinList())) {
                    llRate.setVisibility(View.GONE);
                }else {
                    llRate.setVisibility(View.VISIBLE);

                    dataList.clear();
                    dataList.addAll(result.getWinList());
                    adapter.notifyDataSetChanged();
                }

                // 知识掌握度
                setMasteryLevel(result.getExcellent(),result.getGood(),result.getBad());
            }

            @Override
            public void onError() {
                // On failure the indicator is hidden, a switched tab goes back to the tab whose
                // data is shown, and the views keep whatever the previous result set.
                if (isFirst) {
                    hideLoading();
                } else {
                    // Only a tab switch is reverted; on the first load the tab never changed, so
                    // there is nothing to restore and no toast is shown.
                    hideDialogLoading();
                    // The flag stops setTab from calling initData again. Without it the revert
                    // would start a new request, and a failure there would revert again.
                    skipReload = true;
                    setTab(loadedTabPosition);
                    skipReload = false;
                    showToast("加载失败");
                }
            }
        });
    }

    /**
     * 设置理论预计占比、理论已完成占比
     */
    private void setQuestion(List<ZxxReportUtil.ResultEntity.OughtEntity> oughtList,
                             List<ZxxReportUtil.ResultEntity.OughtEntity> doneList) {
        if(CollectionUtils.isEmpty(oughtList) || oughtList.size() == 1){
            linePlan.setBackgroundResource(R.mipmap.line_report_data_spilt_1);
            rlPLanRoot.setBackgroundResource(tabPosition == 0 ? R.mipmap.bg_report_data_single_1 : R.mipmap.bg_report_data_multiple_1);
        }else if(oughtList.size() == 2){
            linePlan.setBackgroundResource(R.mipmap.line_report_data_spilt_2);
            rlPLanRoot.setBackgroundResource(tabPosition == 0 ? R.mipmap.bg_report_data_single_2 : R.mipmap.bg_report_data_multiple_2);
        }else {
            linePlan.setBackgroundResource(R.mipmap.line_report_data_spilt_3);
            rlPLanRoot.setBackgroundResource(tabPosition == 0 ? R.mipmap.bg_report_data_single_3 : R.mipmap.bg_report_data_multiple_3);
        }

        // The lists are cleared first, so a null list leaves that side empty instead of showing
        // stale rows.
        leftRvList.clear();
        if(!CollectionUtils.isEmpty(oughtList)){
            leftRvList.addAll(oughtList);
        }
        leftRvAdapter.notifyDataSetChanged();

        rightRvList.clear();
        if(!CollectionUtils.isEmpty(doneList)){
            rightRvList.addAll(doneList);
        }
        rightRvAdapter.notifyDataSetChanged();
    }

    /**
     * 设置知识掌握度
     */
    private void setMasteryLevel(String excellent, String good, String bad) {
        llYou.setVisibility(View.VISIBLE);
        progressYou.setVisibility(View.VISIBLE);
        tvYouNum.setVisibility(View.VISIBLE);
        llLiang.setVisibility(View.VISIBLE);
        progressLiang.setVisibility(View.VISIBLE);
        tvLiangNum.setVisibility(View.VISIBLE);
        llCha.setVisibility(View.VISIBLE);
        progressCha.setVisibility(View.VISIBLE);
        tvChaNum.setVisibility(View.VISIBLE);
        tvYouNum.setText(StrUtil.isEmptyResult0(excellent) + "个");
        tvLiangNum.setText(StrUtil.isEmptyResult0(good) + "个");
        tvChaNum.setText(StrUtil.isEmptyResult0(bad) + "个");

        // Integer.parseInt requires whole-number strings; anything else throws
        // NumberFormatException.
        int you = Integer.parseInt(StrUtil.isEmptyResult0(excellent));
        int liang = Integer.parseInt(StrUtil.isEmptyResult0(good));
        int cha = Integer.parseInt(StrUtil.isEmptyResult0(bad));


        // Each segment gets at least minRect (35dp). The space left after 58dp and three minimums
        // is shared in proportion. Example with 1px per dp on a 360px screen: rect = 360-58-105 =
        // 197; counts 2,1,1 give 35+98.5 = 133, then 84 and 84 after the int cast.
        int minRect = DensityUtils.dip2px(mContext, 35);
        float rect = mScreenWidth - DensityUtils.dip2px(mContext, 58) - minRect * 3;
        // If all three counts are 0, the divisions are 0/0f, which is NaN. The int casts turn
        // every width into 0, and because num ends at 0, no branch below applies.
        float totalNum = you + liang + cha;
        int youRect = (int) (minRect + (you / totalNum) * rect);
        int liangRect = (int) (minRect + (liang / totalNum) * rect);
        int chaRect = (int) (minRect + (cha / totalNum) * rect);
        llYou.getLayoutParams().width = youRect;
        progressYou.getLayoutParams().width = youRect;
        tvYouNum.getLayoutParams().width = youRect;
        llLiang.getLayoutParams().width = liangRect;
        progressLiang.getLayoutParams().width = liangRect;
        tvLiangNum.getLayoutParams().width = liangRect;
        llCha.getLayoutParams().width = chaRect;
        progressCha.getLayoutParams().width = chaRect;
        tvChaNum.getLayoutParams().width = chaRect;
        llYou.requestLayout();
        progressYou.requestLayout();
        tvYouNum.requestLayout();
        llLiang.requestLayout();
        progressLiang.requestLayout();
        tvLiangNum.requestLayout();
        llCha.requestLayout();
        progressCha.requestLayout();
        tvChaNum.requestLayout();

        // num counts the nonzero segments. Zero segments are hidden, and their minimum width goes
        // to the visible ones so the total stays about the same.
        int num = 3;
        if (you == 0) {
            num--;
        }
        if (liang == 0) {
            num--;
        }
        if (cha == 0) {
            num--;
        }
        // With three nonzero counts, the proportional widths set above stand unchanged.
        if (num == 3) {
            // all not 0

        } else if (num == 1) {
            // With one nonzero segment, the two hidden minimums are added to it. For example, only
            // the first count nonzero with rect 197 gives 35+197+70 = 302.
            if (you != 0) {
                llYou.getLayoutParams().width = youRect + minRect * 2;
                progressYou.getLayoutParams().width = youRect + minRect * 2;
                tvYouNum.getLayoutParams().width = youRect + minRect * 2;
                llLiang.setVisibility(View.GONE);
                progressLiang.setVisibility(View.GONE);
                tvLiangNum.setVisibility(View.GONE);
                llCha.setVisibility(View.GONE);
                progressCha.setVisibility(View.GONE);
                tvChaNum.setVisibility(View.GONE);
            } else if (liang != 0) {
                llYou.setVisibility(View.GONE);
                progressYou.setVisibility(View.GONE);
                tvYouNum.setVisibility(View.GONE);
                llLiang.getLayoutParams().width = liangRect + minRect * 2;
                progressLiang.getLayoutParams().width = liangRect + minRect * 2;
                tvLiangNum.getLayoutParams().width = liangRect + minRect * 2;
                llCha.setVisibility(View.GONE);
                progressCha.setVisibility(View.GONE);
                tvChaNum.setVisibility(View.GONE);
            } else {
                llYou.setVisibility(View.GONE);
                progressYou.setVisibility(View.GONE);
                tvYouNum.setVisibility(View.GONE);
                llLiang.setVisibility(View.GONE);
                progressLiang.setVisibility(View.GONE);
                tvLiangNum.setVisibility(View.GONE);
                llCha.getLayoutParams().width = chaRect + minRect * 2;
                progressCha.getLayoutParams().width = chaRect + minRect * 2;
                tvChaNum.getLayoutParams().width = chaRect + minRect * 2;
            }
        } else if (num == 2) {
            // With two nonzero segments, each gains minRect / 2 by integer division: 35 / 2 = 17.
            // For counts 3,0,1 this gives 182+17 and 84+17, which is 199 and 101.
            if (you == 0) {
                llYou.setVisibility(View.GONE);
                progressYou.setVisibility(View.GONE);
                tvYouNum.setVisibility(View.GONE);
                llLiang.getLayoutParams().width = liangRect + minRect / 2;
                progressLiang.getLayoutParams().width = liangRect + minRect / 2;
                tvLiangNum.getLayoutParams().width = liangRect + minRect / 2;
                llCha.getLayoutParams().width = chaRect + minRect / 2;
                progressCha.getLayoutParams().width = chaRect + minRect / 2;
                tvChaNum.getLayoutParams().width = chaRect + minRect / 2;
            } else if (liang == 0) {
                llYou.getLayoutParams().width = youRect + minRect / 2;
                progressYou.getLayoutParams().width = youRect + minRect / 2;
                tvYouNum.getLayoutParams().width = youRect + minRect / 2;
                llLiang.setVisibility(View.GONE);
                progressLiang.setVisibility(View.GONE);
                tvLiangNum.setVisibility(View.GONE);
                llCha.getLayoutParams().width = chaRect + minRect / 2;
                progressCha.getLayoutParams().width = chaRect + minRect / 2;
                tvChaNum.getLayoutParams().width = chaRect + minRect / 2;
            } else {
                llYou.getLayoutParams().width = youRect + minRect / 2;
                progressYou.getLayoutParams().width = youRect + minRect / 2;
                tvYouNum.getLayoutParams().width = youRect + minRect / 2;
                llLiang.getLayoutParams().width = liangRect + minRect / 2;
                progressLiang.getLayoutParams().width = liangRect + minRect / 2;
                tvLiangNum.getLayoutParams().width = liangRect + minRect / 2;
                llCha.setVisibility(View.GONE);
                progressCha.setVisibility(View.GONE);
                tvChaNum.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Event-bus and network-change callbacks from the base class are left empty here.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_zxx_report;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Returns 0 for an empty string and otherwise parses the text, so "45" gives 45 for the ring.
     */
    private int getProgress(String str) {
        int i = 0;
        if (!StrUtil.isEmpty(str)) {
            i = Integer.parseInt(str);
        }
        return i;
    }
}
