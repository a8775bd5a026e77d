/*
 * Shows the result of a finished card test, using a report bean passed in the launch extras: star
 * count, rounded correct percentage, question count and wrong count. getBundleExtras keeps the
 * extras bundle and ids. initViewsAndEvents binds the views and then fills them. initData asks
 * ZxxNextCardUtil for the next card, and its reply sets the title and can reveal the next button.
 * Each of the three buttons logs an analytics event, navigates, and then closes this screen;
 * retest and report forward the same extras bundle.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelrolio.app.base.BaseFloatingActivity;
import com.pelrolio.app.entity.ZxxNextCardEntity;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.app.utils.ZxxNextCardUtil;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.utils.StrUtil;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.CardsReportDetailBean;
import com.luojilab.router.facade.annotation.RouteNode;

import org.greenrobot.eventbus.EventBus;

@RouteNode(path = "/ZxxTestResult", desc = "学测测试结果")
public class MineZxxTestResultActivity extends BaseFloatingActivity implements View.OnClickListener {
    private String classId;
    private FontTextView tvTitle;
    private ImageView ivStar1, ivStar2, ivStar3;
    private FontTextView tvRank, tvQNum, tvENum, tvNext;
    private String cardId;
    private String onLineId;
    /**
     * Set only from the next-card callback, and only when that reply carries a non-null entity.
     */
    private ZxxNextCardEntity nextEntity;
    private CardsReportDetailBean reportEntity;
    /**
     * The launch extras themselves; onClick adds to this same object and forwards it to the next
     * screen.
     */
    private Bundle bundle;

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
        classId = extras.getString("class_id");
        cardId = extras.getString("card_id");
        onLineId = extras.getString("onlineId");
        try {
            // A missing or wrongly typed value leaves reportEntity null, and then initData fills
            // nothing and makes no next-card lookup.
            reportEntity = (CardsReportDetailBean) extras.getSerializable("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
        initData();
    }

    private void initView() {
        setTitle("测试结果");
        tvTitle = findViewById(R.id.tv_title);
        ivStar1 = findViewById(R.id.iv_star_1);
        ivStar2 = findViewById(R.id.iv_star_2);
        ivStar3 = findViewById(R.id.iv_star_3);
        tvRank = findViewById(R.id.tv_result_rank);
        tvQNum = findViewById(R.id.tv_result_question_num);
        tvENum = findViewById(R.id.tv_result_error_num);
        tvNext = findViewById(R.id.tv_next);
        FontTextView tvAgain = findViewById(R.id.tv_test_again);
        FontTextView tvReport = findViewById(R.id.tv_report);
        tvNext.setOnClickListener(this);
        tvAgain.setOnClickListener(this);
        tvReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {//下一项课程
            JAnalyticsUtil.test_result_button("下一项课程");
            // The event goes out on the default bus before jumping to the next card's detail,
            // though isBindEventBusHere returns false for this screen.
            EventBus.getDefault().post(new EventCenter<Boolean>(474, true));
            CardIntentUtil.jumpCardDetail(mContext, classId,
                    nextEntity, nextEntity.getStageName(), nextEntity.getPlanId(), onLineId);
        } else if (v.getId() == R.id.tv_test_again) {//重新测试
            JAnalyticsUtil.test_result_button("重新测试");
            // Retest reuses the original extras, so the class, card and online ids and the report
            // data travel along with these two added flags.
            bundle.putBoolean("isCardTest", true);
            bundle.putString("pageTypeStr", "-1");
            readyGo(MineObjectQuestion2023Activity.class, bundle);
        } else if (v.getId() == R.id.tv_report) {//查看报告
            JAnalyticsUtil.test_result_button("查看报告");
            readyGo(CardsReportDetailActivity.class, bundle);
        }
        // Runs after every click on this listener, so the result screen closes whichever button
        // was pressed.
        finish();
    }

    private void initData() {
        if (reportEntity != null) {
            // The star string goes through StrUtil.isEmptyResult0 before parsing. Each star view
            // is selected when the count exceeds its index, so a count of 2 lights the first two.
            int star = Integer.parseInt(StrUtil.isEmptyResult0(reportEntity.getStar()));
            ivStar1.setSelected(star > 0);
            ivStar2.setSelected(star > 1);
            ivStar3.setSelected(star > 2);
            // The rate is right over total; for example, 7 right of 9 gives round(77.78) = 78%.
            tvRank.setText(calculatePercentage(reportEntity.getRightNum(), reportEntity.getTotalNum()) + "%");
            tvQNum.setText(String.valueOf(reportEntity.getTotalNum()));
            // The wrong count is answered minus right, not total minus right, so unanswered
            // questions are not counted as errors.
            tvENum.setText(String.valueOf(reportEntity.getDoNum() - reportEntity.getRightNum()));

            ZxxNextCardUtil.getNext(mContext, cardId, reportEntity.getPlanUserId(), onLineId, new ZxxNextCardUtil.NextCardListener() {//页面统计浏览名称 - 课程名称 + “测试结果页面
                @Override
                public void getNext(ZxxNextCardEntity entity) {
                    if (entity != null) {
                        nextEntity = entity;
                        // The statistics page name and the title both come from the current card
                        // name in the reply.
                        setPageSource(nextEntity.getCurrCardName() + "测试结果页面");
                        tvTitle.setText(nextEntity.getCurrCardName());
                        // The next button keeps its layout default unless the reply carries a
                        // non-empty next card id.
                        if (!TextUtils.isEmpty(nextEntity.getCardId())) {
                            tvNext.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_test_result;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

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
    protected String getClassId() {
        return classId;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_root);
    }

    /**
     * 计算百分比（四舍五入）
     *
     * @param numerator   分子
     * @param denominator 分母
     * @return 百分比值（四舍五入整数）
     */
    private int calculatePercentage(int numerator, int denominator) {
        // A zero total returns 0 instead of dividing, so an empty report shows 0%.
        if (denominator == 0) return 0; // 防止除零
        // Multiplying by 100.0 forces floating-point division before rounding; integer division
        // would truncate 7/9 to 0.
        return (int) Math.round((numerator * 100.0) / denominator);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

}
