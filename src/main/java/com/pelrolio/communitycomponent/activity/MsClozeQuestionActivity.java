/*
 * Screen that pages through fill-in questions and reports completion once every question is done.
 * The launch extras pick the source: type "1" loads questions for the card id, and type "2" loads
 * them from the content id list. The loaded list feeds a fragment adapter on a pager.
 * onPageSelected keeps currentPosition in step with the visible page, and the public cutNext and
 * postResult read it to advance or to mark the current question finished. The back key and the
 * title-bar back button both go through a confirm dialog before the activity closes.
 */
package com.pelrolio.communitycomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CollectionUtils;
import com.pelrolio.app.base.BaseShareActivity;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.adapter.MsClozeFragmentAdapter;
import com.pelrolio.communitycomponent.entity.RememberBookDetailEntity;
import com.pelrolio.communitycomponent.util.MsClozeUtil;
import com.pelrolio.communitycomponent.view.QuestionBarView;
import com.pelrolio.communitycomponent.widget.TkDialog;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.XViewPager;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

@RouteNode(path = "/clozeQuestion", desc = "填空题")
public class MsClozeQuestionActivity extends BaseShareActivity implements ViewPager.OnPageChangeListener {

    private XViewPager viewPager;
    /* 数据集合 */
    private ArrayList<RememberBookDetailEntity> dataList = new ArrayList<>();
    /* 当前题目所在位置 */
    private int currentPosition = 0;
    /* 题目ID*/
    private String cardId;
    /* *类型，背记还是专项训练 */
    private String type;
    /* 专项训练 题目ID集合*/
    private String ids;
    /* 专项训练 领取ID*/
    private String planId;
    private MsClozeFragmentAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // type defaults to "1" when absent. content is read only for type "2", and plan_id is used
        // only when posting a type "2" result.
        cardId = extras.getString("id");
        type = extras.getString("type", "1");
        ids = extras.getString("content");
        planId = extras.getString("plan_id");
    }

    @Override
    protected void initViewsAndEvents() {
        // initView must run first, because the load callbacks in initData use the viewPager field
        // it assigns.
        initView();
        initData();
    }

    private void initView() {
        mToolbar.setVisibility(View.GONE);
        viewPager = (XViewPager) findViewById(R.id.viewpager);
        QuestionBarView titleBar = findViewById(R.id.title_bar);
        titleBar.hideTimer();
        viewPager.addOnPageChangeListener(this);
        titleBar.getIqbBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed here so that the confirm dialog handles it instead of the default
        // finish.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // Only confirm closes the screen; cancel leaves the activity open with its progress.
        TkDialog.showCurrencyDialog(this, "是否确定退出?", "取消", "确定", false,
                new TkDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        MsClozeQuestionActivity.this.finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    private void initData() {
        // Any type other than "1" or "2" loads nothing, and the pager stays empty. An empty result
        // is ignored rather than shown as an error, so only error() reaches toggleShowError.
        if (TextUtils.equals(type, "1")) {
            MsClozeUtil.getQuestions(mContext, cardId, new MsClozeUtil.QuestionListener() {
                @Override
                public void getQuestions(ArrayList<RememberBookDetailEntity> data) {
                    if (!CollectionUtils.isEmpty(data)) {
                        dataList.clear();
                        dataList.addAll(data);
                        adapter = new MsClozeFragmentAdapter(getSupportFragmentManager(), dataList);
                        // The offscreen limit equals the question count, so every question page
                        // stays alive while swiping; for example, ten questions keep all ten
                        // fragments in memory.
                        viewPager.setOffscreenPageLimit(dataList.size());
                        viewPager.setEnableScroll(true);
                        viewPager.setAdapter(adapter);
                    }
                }

                @Override
                public void error(String msg) {
                    toggleShowError(true, msg, null);
                }
            });
        } else if (TextUtils.equals(type, "2")) {
            MsClozeUtil.getZxxQuestions(mContext, ids, new MsClozeUtil.QuestionListener() {
                @Override
                public void getQuestions(ArrayList<RememberBookDetailEntity> data) {
                    if (!CollectionUtils.isEmpty(data)) {
                        dataList.clear();
                        dataList.addAll(data);
                        adapter = new MsClozeFragmentAdapter(getSupportFragmentManager(), dataList);
                        viewPager.setOffscreenPageLimit(dataList.size());
                        viewPager.setEnableScroll(true);
                        viewPager.setAdapter(adapter);
                    }
                }

                @Override
                public void error(String msg) {
                    toggleShowError(true, msg, null);
                }
            });
        }
    }

    public void cutNext() {
        // Worked example with five questions: at position 2 this moves to page 3, and at position
        // 4 it shows the last-question toast instead. With an empty list the outer check fails and
        // nothing happens.
        if (currentPosition < dataList.size()) {
            if (currentPosition == dataList.size() - 1) {
                showToast("已经是最后一题");
            } else {
                viewPager.setCurrentItem(currentPosition + 1);
            }
        }
    }

    public void postResult() {
        // Requires loaded data, since get(0) throws on an empty list. The completion check scans
        // the whole list. With three questions where the first and third are done, finishing the
        // second triggers the post, and every later call while all are done posts again.
        RememberBookDetailEntity entity = dataList.get(currentPosition);
        entity.setFinish(true);
        boolean allFinish = true;
        for (RememberBookDetailEntity temp : dataList) {
            if (!temp.isFinish()) {
                allFinish = false;
                break;
            }
        }
        if (allFinish) {
            if (TextUtils.equals(type, "1")) {
                MsClozeUtil.postResult(mContext, cardId);
            } else if (TextUtils.equals(type, "2")) {
                // Type "2" sends the plan id along with the card id.
                MsClozeUtil.postZxxResult(mContext, cardId, planId);
            }

        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tk_activity_remember_book_detail2;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.fl_root);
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

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is the only writer of currentPosition. It is not invoked for the first page shown
        // after setAdapter, and the initial value 0 covers that page.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
