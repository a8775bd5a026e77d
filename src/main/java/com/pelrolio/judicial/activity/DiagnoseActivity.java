/*
 * Runs a study diagnosis as a paged questionnaire. On start it fetches the time of the last
 * diagnosis, then builds a splash page plus five question pages in a pager with scrolling turned
 * off, which moves on only through goNextPage. getSelectedPosition exposes the five-slot answer
 * array that submitInfo sends to the server. When the update succeeds, the activity stores the
 * submission time and opens EvaluationActivity with the fourth answer. The offline and error views
 * retry the same interval request.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.DiagnoseEntity;
import com.pelrolio.judicial.entity.RequestDiagnoseUpdateEntity;
import com.pelrolio.judicial.fragment.DiagnoseFragment;
import com.pelrolio.judicial.fragment.DiagnoseSplashFragment;
import com.pelrolio.judicial.presenter.DiagnoseIntervalPresenter;
import com.pelrolio.judicial.presenter.DiagnoseUpdatePresenter;
import com.pelrolio.judicial.presenter.impl.DiagnoseIntervalPresenterImpl;
import com.pelrolio.judicial.presenter.impl.DiagnoseUpdatePresenterImpl;
import com.pelrolio.judicial.view.DiagnoseIntervalView;
import com.pelrolio.judicial.view.DiagnoseUpdateView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.library.widgets.XViewPager;

import java.util.ArrayList;

public class DiagnoseActivity extends BaseActivity implements DiagnoseUpdateView, DiagnoseIntervalView {

    @BindView(R.id.viewpager)
    XViewPager viewPager;
    private DiagnoseUpdatePresenter updatePresenter;
    private DiagnoseIntervalPresenter intervalPresenter;
    /**
     * Five slots sent in order by submitInfo; slots never filled stay null, and slot 3 is also
     * passed on to the evaluation page.
     */
    private String[] selectedPosition = new String[]{null, null, null, null, null};
    /**
     * Non-empty when started with the diagnose_again extra, which forces a fresh diagnosis without
     * the previous start time.
     */
    private String again;


    /**
     * Returns the array itself, not a copy, so writes by callers change what submitInfo sends.
     */
    public String[] getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            again = extras.getString("diagnose_again");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_diagnose;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return viewPager;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("学习诊断");
        // Scrolling is turned off, so the page changes only through goNextPage.
        viewPager.setEnableScroll(false);

        loadData();
    }

    private void loadData() {
        // Created before the network check so the delayed request, the retry listener and
        // showError all use the same presenter.
        intervalPresenter = new DiagnoseIntervalPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (viewPager != null) {
                // The interval request is posted on the pager with a 200 ms delay.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intervalPresenter.getDiagnoseInterval(TAG_LOG);
                    }
                }, 200);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry sends the request only if the network is back; otherwise the click
                    // does nothing.
                    if (NetUtils.isNetworkConnected(mContext)) {
                        intervalPresenter.getDiagnoseInterval(TAG_LOG);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intervalPresenter.getDiagnoseInterval(TAG_LOG);
            }
        });
    }

    /**
     * 初始化fragments
     */
    private void initFragments(String content) {
        // Page 0 is the splash carrying content; pages 1 to 5 are question pages, each told its
        // index through position_viewpager.
        ArrayList<BaseLazyFragment> fragments = new ArrayList<>();

        DiagnoseSplashFragment splashFragment = new DiagnoseSplashFragment();
        Bundle spBundle = new Bundle();
        spBundle.putString("content", content);
        splashFragment.setArguments(spBundle);
        fragments.add(splashFragment);

        for (int i = 1; i < 6; i++) {
            DiagnoseFragment diagnoseFragment = new DiagnoseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position_viewpager", i);
            diagnoseFragment.setArguments(bundle);
            fragments.add(diagnoseFragment);
        }

        VPFragmentAdapter fragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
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

    /**
     * 页面跳转到下一页
     */
    public void goNextPage() {
        // The last page index is 5 (splash plus five questions), so on the final page this does
        // nothing.
        if (viewPager.getCurrentItem() + 1 <= 5) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * 学习计划诊断提交信息
     */
    public void submitInfo() {
        TLog.e("selectedPosition[]======", selectedPosition.toString());
        // The update presenter is created on the first submission and reused afterwards.
        if (updatePresenter == null) {
            updatePresenter = new DiagnoseUpdatePresenterImpl(mContext, this);
        }
        RequestDiagnoseUpdateEntity updateEntity = new RequestDiagnoseUpdateEntity(selectedPosition[0], selectedPosition[1], selectedPosition[2], selectedPosition[3], selectedPosition[4]);
        updatePresenter.updateDiagnose(TAG_LOG, updateEntity);
    }

    @Override
    public void getUpdata(BaseResultEntity resultEntity) {
        //跳转到评估页面
        Bundle bundle = new Bundle();
        // The fourth answer chooses the stage shown by EvaluationActivity.
        bundle.putString("diagnose_position", selectedPosition[3]);
        readyGoThenKill(EvaluationActivity.class, bundle);
        // Records when this diagnosis was submitted, in epoch milliseconds.
        SharePreferencesUtil.putPreferences("diagnose_time", System.currentTimeMillis(), mContext);
    }

    @Override
    public void getDiagnoseInterval(DiagnoseEntity infoEntity) {
        // A null entity builds no pages, leaving the pager empty.
        if (infoEntity != null) {
            //时间戳
            long diagnoseInterval = infoEntity.getDiagnosisTime();
            TLog.i("diagnoseInterval", diagnoseInterval + "");
            //判断超过一个月的重新判断,默认时间间隔一个月(30天)
            long time = 2592000000L;
            //当前的时间戳
            long l = System.currentTimeMillis();
            long timeInterval = l - diagnoseInterval;
            // Example: a diagnosis 10 days ago gives 864,000,000 ms, inside the window, so with no
            // again extra the splash gets the previous start time. A future timestamp (negative
            // interval), one older than 30 days, or a retake all pass an empty string.
            if (timeInterval > 0 && timeInterval <= time && TextUtils.isEmpty(again)) {
                initFragments(infoEntity.getStartTime());
            } else {
                initFragments("");
            }
        }
    }
}
