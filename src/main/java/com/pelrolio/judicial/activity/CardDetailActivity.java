/*
 * Shows a study card's details and is registered with the router at "/CardDetail". It reads class,
 * card, plan and online ids and a stage name from the extras. Each time it resumes, it asks
 * CardDetailPresenterImpl to load the card, and getData renders the result. Clicks route to the
 * video player, the test screen, the real-question test, the legal provisions text or the report
 * list. Every click branch reads detailEntity, so each one depends on a load having completed.
 * Event 474 carrying true closes the screen.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.app.base.BaseFloatingActivity;
import com.pelrolio.app.entity.CardDetailEntity;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.presenter.CardDetailPresenter;
import com.pelrolio.judicial.presenter.impl.CardDetailPresenterImpl;
import com.pelrolio.judicial.view.CardDetailView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RouteNode(path = "/CardDetail", desc = "自学习卡片详情页")
public class CardDetailActivity extends BaseFloatingActivity implements View.OnClickListener, CardDetailView {

    private ImageView ivStart, ivTest;
    private FontTextView tvStart;
    private FontTextView tvTitle;
    private FontTextView tvTest;
    private LinearLayout llTest;
    private TextView tvTestNum;
    private RelativeLayout rlZt;
    private RelativeLayout rlFt;
    private CardDetailPresenter presenter;
    private String classId;
    private String cardId;
    /**
     * Stays null until getData receives a non-null entity, then is replaced on every reload.
     */
    private CardDetailEntity detailEntity;
    private String planId;
    private String onLineId;
    private RelativeLayout rlResult;
    private FontTextView tvResultRank;
    private FontTextView tvResultQNum;
    private FontTextView tvResultENum;
    private TextView tvResultReport;
    private String stageName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys leave these ids null; they are passed on unchanged to the presenter and the
        // target screens.
        classId = extras.getString("class_id");
        cardId = extras.getString("card_id");
        planId = extras.getString("plan_id");
        onLineId = extras.getString("onlineId");
        stageName = extras.getString("stage_name");
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card is reloaded on every resume, so its statuses are fetched again after returning
        // from the video or test screens.
        initData();
    }

    @Override
    protected String getClassId() {
        return classId;
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivStart = findViewById(R.id.iv_start);
        ivTest = findViewById(R.id.iv_test);
        tvStart = findViewById(R.id.tv_start);
        llTest = findViewById(R.id.ll_test);
        tvTest = findViewById(R.id.tv_test_complete);
        tvTestNum = findViewById(R.id.tv_test_num);
        rlZt = findViewById(R.id.rl_zt);
        rlFt = findViewById(R.id.rl_ft);
        rlResult = findViewById(R.id.rl_result);
        tvResultReport = findViewById(R.id.tv_result_report);
        tvResultRank = findViewById(R.id.tv_result_rank);
        tvResultQNum = findViewById(R.id.tv_result_question_num);
        tvResultENum = findViewById(R.id.tv_result_error_num);
        tvStart.setOnClickListener(this);
        tvTest.setOnClickListener(this);
        llTest.setOnClickListener(this);
        rlZt.setOnClickListener(this);
        rlFt.setOnClickListener(this);
        tvResultReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_start) {
            // The ids are copied into the entity so the media screen receives them inside the
            // single serialized "card_data" object.
            detailEntity.setClassId(classId);
            detailEntity.setCardId(cardId);
            detailEntity.setPlanId(planId);
            detailEntity.setOnLineId(onLineId);
            // With stageName "S1" and title "T", the page source becomes "S1-T学测卡片-视频播放页面"; with
            // no stage name, the "S1-" prefix is omitted.
            String name = TextUtils.isEmpty(stageName) ? "" : stageName + "-";
            detailEntity.setPageSource(name + detailEntity.getTitle() + "学测卡片-视频播放页面");
            Bundle bundle = new Bundle();
            bundle.putSerializable("card_data", detailEntity);
            UIRouter.getInstance().openUri(mContext, "DDComp://media/MediaCardDetail", bundle);
        } else if (id == R.id.ll_test || id == R.id.tv_test_complete) {
            // "tkjy" cards open the cloze screen with type "2" and their question ids; all other
            // cards go through CardIntentUtil.
            if (TextUtils.equals(detailEntity.getqType(), "tkjy")) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "2");
                bundle1.putString("id", cardId);
                bundle1.putString("content", detailEntity.getQuestionIds());
                bundle1.putString("plan_id", planId);
                UIRouter.getInstance().openUri(mContext, "DDComp://tk/clozeQuestion", bundle1);
            } else {
                detailEntity.setCardId(cardId);
                CardIntentUtil.jumpCardTest(mContext, classId, detailEntity, planId, onLineId);
            }
        } else if (id == R.id.rl_zt) {
            detailEntity.setCardId(cardId);
            CardIntentUtil.jumpCardTestReal(mContext, classId, detailEntity, planId, getRealIdList(), onLineId);
        } else if (id == R.id.rl_ft) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("title", "相关法条");
            bundle1.putString("content", detailEntity.getLegalProvisions());
            readyGo(CurrencyTextActivity.class, bundle1);
        } else if (id == R.id.tv_result_report) {
            detailEntity.setCardId(cardId);
            CardIntentUtil.jumpCardReportList(mContext, classId, detailEntity, detailEntity.getCardType(), planId, onLineId);
        }
    }

    private ArrayList<String> getRealIdList() {
        // A comma-separated id string is split without trimming, so "12,34" gives ["12","34"]; a
        // null or empty string gives an empty list.
        String str = detailEntity.getRealQuestionIds();
        if (!TextUtils.isEmpty(str)) {
            List<String> list = Arrays.asList(str.split(","));
            return new ArrayList<>(list);
        }
        return new ArrayList<>();
    }

    @Override
    public void getData(CardDetailEntity entity) {
        if (entity != null) {
            detailEntity = entity;
            tvTitle.setText(entity.getTitle());
            //videoStatus：0未开始观看、1已观看未完成、2已观看完成
            if (TextUtils.equals(entity.getVideoStatus(), "0")) {
                ivStart.setImageResource(R.mipmap.icon_card_detail_unselect);
                tvStart.setText("开始学习");
            } else if (TextUtils.equals(entity.getVideoStatus(), "1")) {
                ivStart.setImageResource(R.mipmap.icon_card_detail_unselect);
                tvStart.setText("继续学习");
            } else {
                ivStart.setImageResource(R.mipmap.icon_card_detail_select);
                tvStart.setText("复习");
            }

            // Only a testStatus of "2" shows the completed-test layout; any other value shows the
            // question count and the test entry.
            if (TextUtils.equals(entity.getTestStatus(), "2")) {
                ivTest.setImageResource(R.mipmap.icon_card_detail_select);
                tvTest.setVisibility(View.VISIBLE);
                llTest.setVisibility(View.GONE);

                // "tkjy" cards never show the result panel, even after the test is done.
                if (TextUtils.equals(detailEntity.getqType(), "tkjy")) {
                    rlResult.setVisibility(View.GONE);
                } else {
                    rlResult.setVisibility(View.VISIBLE);
                    // The rate is shown as returned with "%" appended, for example "80" becomes
                    // "80%".
                    tvResultRank.setText(entity.getCorrectRate() + "%");
                    tvResultQNum.setText(entity.getqCount());
                    tvResultENum.setText(entity.getWrongCount());
                }
            } else {
                ivTest.setImageResource(R.mipmap.icon_card_detail_unselect);
                tvTest.setVisibility(View.GONE);
                llTest.setVisibility(View.VISIBLE);
                rlResult.setVisibility(View.GONE);
                tvTestNum.setText("内含" + entity.getqCount() + "道题目");
            }

            // Each entry row is shown only when its content is non-empty, so its click handler
            // always has something to open.
            rlZt.setVisibility(TextUtils.isEmpty(entity.getRealQuestionIds()) ? View.GONE : View.VISIBLE);
            rlFt.setVisibility(TextUtils.isEmpty(entity.getLegalProvisions()) ? View.GONE : View.VISIBLE);


            String name = TextUtils.isEmpty(stageName) ? "" : stageName + "-";
            setPageSource(name + detailEntity.getTitle() + "-学测卡片页面");
        }
    }

    private void initData() {
        // Created once and reused on every later resume.
        if (null == presenter) {
            presenter = new CardDetailPresenterImpl(mContext, this);
        }

        if (NetUtils.isNetworkConnected(mContext)) {
            if (tvTitle != null) {
                // Posting defers the load to the view's message queue; no load starts if tvTitle
                // has not been bound yet.
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData(TAG_LOG, classId, cardId, planId);
                    }
                });
            }
        } else {
            // Offline, an error view is shown, and its retry loads only if a connection is present
            // when it is tapped.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.loadData(TAG_LOG, classId, cardId, planId);
                    }
                }
            });

        }

    }

    @Override
    public void showError(String msg) {
        // Here, unlike the offline retry, a tap reloads without checking the network.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(TAG_LOG, classId, cardId, planId);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (null != eventCenter) {
            if (eventCenter.getEventCode() == 474) {
                // The event data is expected to be a non-null Boolean; a true value closes this
                // screen.
                boolean isSuccess = (Boolean) eventCenter.getData();
                if (isSuccess) {
                    finish();
                }
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // The base class places its loading and error views over ll_root.
        return findViewById(R.id.ll_root);
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true subscribes the screen, so onEventComming receives event 474.
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_card_detail;
    }

}
