/*
 * Shows a card's detail screen: a video player, an optional PDF below it, and a panel for the
 * card's test or its last result. The CardDetailEntity passed in under "card_data" is the shared
 * state that almost every method reads. initViewsAndEvents builds the views and configures the
 * player. initPdf then either starts the video at once or first gets the PDF, by reusing a
 * finished download or fetching it, and loadPdf starts the video and renders the file. The test
 * panel follows the entity's test status; onResume re-fetches that status from the server until it
 * becomes "2". The back, floating-window-close and completion paths post learning time.
 */
package com.pelrolio.mediacomponent.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseFloatingActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.CardDetailEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.LearnTimeUtils;
import com.pelrolio.app.utils.MyPathUtil;
import com.pelrolio.app.utils.md5Util;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.widgets.Dialog2023;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.custom.HdPlayerView;
import com.jcodeing.kmedia.assist.PowerMgrHelper;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 卡片详
 * 情播放视频
 */
@RouteNode(path = "/MediaCardDetail", desc = "卡片详情播放视频")
public class MediaCardDetailActivity extends BaseFloatingActivity implements HdPlayerView.HdPlayerListener, View.OnClickListener {
    /**
     * Receives its callbacks through this activity as HdPlayerListener; getCurrentPosition and
     * getDuration are read in milliseconds.
     */
    private HdPlayerView playerView;
    private LinearLayout llBottom;
    private FontTextView tvTest;
    private TextView tvTestNum;
    private FontTextView tvTitle;
    private PDFView pdfView;
    /**
     * Read from the extras, then changed in place by refresh (test results) and by revertByPip
     * (resume position stored in duration).
     */
    private CardDetailEntity detailEntity;
    /**
     * The PDF URL, which also serves as the OkDownload task tag and the listener tag, so onDestroy
     * can find the same task again.
     */
    private String pdfPath;
    private RelativeLayout rlResult;
    private FontTextView tvRank;
    private TextView tvReport;
    private FontTextView tvQNum;
    private FontTextView tvENum;
    private LinearLayout llTest;
    private FontTextView tvTestAgain;

    /**
     * finish() only schedules the close, so initViewsAndEvents checks for a null entity a second
     * time before touching views.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        detailEntity = (CardDetailEntity) extras.getSerializable("card_data");
        if (null == detailEntity) {
            showToast("参数异常");
            finish();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_card_detail;
    }

    /**
     * Order matters: initView assigns the views and pdfPath, which initPlayer and initPdf then
     * use.
     */
    @Override
    protected void initViewsAndEvents() {
        if (null == detailEntity) {
            return;
        }
        setPageSource(detailEntity.getPageSource());
        initView();
        initPlayer();
        initPdf();
    }

    private void initView() {
        // Black status bar for portrait; onConfigurationChanged switches between black and
        // transparent as the orientation changes.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.black));
        mToolbar.setVisibility(View.GONE);
        playerView = findViewById(R.id.player_view);
        llBottom = findViewById(R.id.ll_bottom_view);
        tvTitle = findViewById(R.id.tv_title);
        llTest = findViewById(R.id.ll_test);
        tvTestNum = findViewById(R.id.tv_test_num);
        rlResult = findViewById(R.id.rl_result);
        tvReport = findViewById(R.id.tv_result_report);
        tvRank = findViewById(R.id.tv_result_rank);
        tvQNum = findViewById(R.id.tv_result_question_num);
        tvENum = findViewById(R.id.tv_result_error_num);
        pdfView = findViewById(R.id.pdf_view);
        tvTest = findViewById(R.id.tv_test);
        tvTestAgain = findViewById(R.id.tv_test_again);
        llTest.setOnClickListener(this);
        tvTestAgain.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        pdfPath = detailEntity.getPdfUrl();
        tvTitle.setText(detailEntity.getTitle());
        setTestStatus();
    }

    /**
     * Status "2" hides the start-test row and shows "test again". The result panel then appears
     * only for qType values other than "tkjy". Any other status shows the question count instead.
     * refresh calls this again after it updates the entity.
     */
    private void setTestStatus() {
        if (TextUtils.equals(detailEntity.getTestStatus(), "2")) {
            llTest.setVisibility(View.GONE);
            tvTestAgain.setVisibility(View.VISIBLE);
            if (TextUtils.equals(detailEntity.getqType(), "tkjy")) {
                rlResult.setVisibility(View.GONE);

            } else {
                rlResult.setVisibility(View.VISIBLE);
                // String concatenation, so a correct rate of 85 is shown as "85%".
                tvRank.setText(detailEntity.getCorrectRate() + "%");
                tvQNum.setText(detailEntity.getqCount());
                tvENum.setText(detailEntity.getWrongCount());
                // Replaces the XML sizing with a height of 130dp and 18dp side margins. These are
                // LinearLayout params, so the panel's parent must be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 130));
                layoutParams.setMargins(DensityUtils.dip2px(mContext, 18), 0, DensityUtils.dip2px(mContext, 18), 0);
                rlResult.setLayoutParams(layoutParams);
            }
        } else {
            llTest.setVisibility(View.VISIBLE);
            rlResult.setVisibility(View.GONE);
            tvTestAgain.setVisibility(View.GONE);
            // With a question count of 5 the text reads "内含5道题目".
            tvTestNum.setText("内含" + detailEntity.getqCount() + "道题目");
        }
    }

    /**
     * Only configures the player's controls; playback starts later from startPlayer.
     */
    private void initPlayer() {
        playerView.setHdPlayerListener(this);
        playerView.showPip(false);
        playerView.showVerticalBack(true);
        playerView.showAsk(true);
        playerView.showAutoRotate(true);
        playerView.showPlayAgain(true, true);
    }

    /**
     * A positive duration is treated as a start offset in seconds and converted to milliseconds.
     * revertByPip stores the resume point there, so 125 plays from 125000 ms.
     */
    private void startPlayer() {
        String videoUrl = detailEntity.getVideoUrl();
        if (detailEntity.getDuration() > 0) {
            playerView.play(videoUrl, detailEntity.getDuration() * 1000);
        } else {
            playerView.play(videoUrl);
        }
    }

    /**
     * There are three outcomes: no URL starts the video at once; a non-http(s) URL shows a toast
     * and returns without starting the video; otherwise the PDF is reused or downloaded, and
     * loadPdf starts playback.
     */
    private void initPdf() {
        if (TextUtils.isEmpty(pdfPath)) {
            startPlayer();
            return;
        }
        if (!(pdfPath.startsWith("http://") || pdfPath.startsWith("https://"))) {
            showToast("下载参数异常");
            return;
        }
        // Restoring the saved tasks from the database lets hasTask find downloads made in earlier
        // sessions.
        OkDownload.getInstance().setFolder(MyPathUtil.getPrivatePath(MyPathUtil.DOWNLOAD_ZXX));
        OkDownload.restore(DownloadManager.getInstance().getAll());
        // A finished task whose file still exists is reused. Any other task with this tag is
        // removed, along with its file, so a fresh one can be created under the same tag.
        if (OkDownload.getInstance().hasTask(pdfPath)) {
            Progress progress = OkDownload.getInstance().getTask(pdfPath).progress;
            if (progress.status == Progress.FINISH && FileUtils.isFileExists(progress.filePath)) {
                loadPdf(progress.filePath);
                return;
            } else {
                OkDownload.getInstance().getTask(pdfPath).remove(true);
            }
        }
        GetRequest<File> request = OkGo.get(pdfPath);
        // The file is named by the URL's MD5 plus the URL's extension, e.g. ".../notes.pdf"
        // becomes "<md5>.pdf". A URL with no recognisable extension gives an empty extension, and
        // loadPdf then rejects the name.
        OkDownload.request(pdfPath, request)
                .fileName(md5Util.MD5(pdfPath) + "." + MimeTypeMap.getFileExtensionFromUrl(pdfPath))
                .folder(MyPathUtil.getPrivatePath(MyPathUtil.DOWNLOAD_ZXX)).save().register(new DownloadListener(pdfPath) {
            @Override
            public void onStart(Progress progress) {
                // The loading dialog opens when the download starts and is closed in onError or
                // onFinish.
                showLoading("加载中", true);

            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onError(Progress progress) {
                // On error loadPdf is never reached, so the video does not start either.
                hideLoading();
                showToast("出错了~~");
            }

            @Override
            public void onFinish(File file, Progress progress) {
                hideLoading();
                loadPdf(progress.filePath);
            }

            @Override
            public void onRemove(Progress progress) {

            }
        }).start();
    }

    /**
     * Starts the video before the format check, so playback begins even when the file is rejected.
     * Rendering is posted to the UI thread so it works whichever thread calls this method.
     */
    private void loadPdf(String path) {
        startPlayer();
        if (path.endsWith("pdf") || path.endsWith("PDF")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pdfView.fromFile(new File(path)).
                            enableSwipe(true).
                            enableAnnotationRendering(true).
                            scrollHandle(new DefaultScrollHandle(MediaCardDetailActivity.this)).
                            spacing(10).
                            load();
                }
            });

        } else {
            showToast("文件格式异常");
        }
    }


    /**
     * Back in landscape only rotates to portrait. In portrait it opens the floating window when
     * auto-PiP is on, otherwise posts time, stops the player and closes. The back key is always
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (playerView.isAutoPipMode()) {
                    playerView.showFloatingWindowView();

                } else {
                    postLearnTime();
                    playerView.shutdown();
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    /**
     * Pauses the video before any navigation, because the test and report screens open on top of
     * this one.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        playerView.pause();
        if (i == R.id.ll_test || i == R.id.tv_test_again) {
            goTest();

        } else if (i == R.id.tv_result_report) {
            CardIntentUtil.jumpCardReportList(mContext, getClassId(), detailEntity, detailEntity.getCardType(), detailEntity.getPlanId(), detailEntity.getOnLineId());
        }
    }

    /**
     * Same exit path as the portrait back key.
     */
    @Override
    public void onBackClick() {
        if (playerView.isAutoPipMode()) {
            playerView.showFloatingWindowView();

        } else {
            postLearnTime();
            playerView.shutdown();
            finish();
        }
    }

    /**
     * A completed non-"tkjy" test asks first: cancel opens the report list and confirm starts the
     * test again. Every other case goes straight to goTest.
     */
    @Override
    public void onTestClick() {
        if (TextUtils.equals(detailEntity.getTestStatus(), "2")) {
            if (TextUtils.equals(detailEntity.getqType(), "tkjy")) {
                goTest();

            } else {
                Dialog2023.showCurrencyDialog(MediaCardDetailActivity.this, "您已做过此测试，是否再次练习", "查看上次结果", "再做一次", new Dialog2023.DialogClickListener() {
                    @Override
                    public void cancel() {
                        CardIntentUtil.jumpCardReportList(mContext, getClassId(), detailEntity, detailEntity.getCardType(), detailEntity.getPlanId(), detailEntity.getOnLineId());
                    }

                    @Override
                    public void confirm() {
                        goTest();
                    }
                });
            }
        } else {
            goTest();
        }
    }

    /**
     * videoTime is in whole seconds, so a position of 93500 ms sends 93.
     */
    @Override
    public void onAskClick() {
        playerView.pause();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ifAppend", false);
        bundle.putString("askSource", "2");
        bundle.putString("askEntityId", "z-" + detailEntity.getVideoId());
        bundle.putString("lawId", detailEntity.getLawId());
        bundle.putInt("videoTime", (int) (playerView.getCurrentPosition() / 1000));
        UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineNewQaActivity", bundle);
    }

    /**
     * Closes this screen once the floating window is shown; onPipClosed and revertByPip handle
     * what happens afterwards.
     */
    @Override
    public void onPipShow() {
        finish();
    }

    @Override
    public void onPipClosed() {
        postLearnTime();
    }

    /**
     * Reopens this screen at the floating window's position. For example, 125400 ms becomes 125 s,
     * stored in duration, which startPlayer turns back into 125000 ms.
     */
    @Override
    public void revertByPip(long finalPosition) {
        detailEntity.setDuration((int) (finalPosition / 1000L));
        Bundle bundle = new Bundle();
        bundle.putSerializable("card_data", detailEntity);
        readyGo(MediaCardDetailActivity.class, bundle);

    }

    @Override
    public void onShareClick() {

    }

    /**
     * Learning time is posted when the video completes as well as on exit.
     */
    @Override
    public void onVideoCompletion() {
        postLearnTime();
    }

    /**
     * "tkjy" cards open the cloze route with type "2", the card id, its question ids and the plan.
     * Other cards go through CardIntentUtil.
     */
    private void goTest() {
        if (TextUtils.equals(detailEntity.getqType(), "tkjy")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");
            bundle.putString("id", detailEntity.getCardId());
            bundle.putString("content", detailEntity.getQuestionIds());
            bundle.putString("plan_id", detailEntity.getPlanId());
            UIRouter.getInstance().openUri(mContext, "DDComp://tk/clozeQuestion", bundle);

        } else {
            CardIntentUtil.jumpCardTest(mContext, getClassId(), detailEntity, detailEntity.getPlanId(), detailEntity.getOnLineId());
        }
    }

    /**
     * The player adapts first. Landscape then goes full screen and hides the bottom panel and
     * floating button; portrait restores them. Other orientation values change nothing.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            playerView.handleConfigChange(newConfig);
        }
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                BarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                llBottom.setVisibility(View.GONE);
                hideFloatingButton();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                BarUtils.setStatusBarColor(this, getResources().getColor(R.color.black));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                llBottom.setVisibility(View.VISIBLE);
                showFloatingButton();
                break;
        }
    }

    /**
     * Created lazily by powerMgrHelper and reused by onResume and onPause.
     */
    private PowerMgrHelper mPowerMgr;

    /**
     * The wake lock is created only once, on first use, with FULL_WAKE_LOCK | ON_AFTER_RELEASE.
     */
    private PowerMgrHelper powerMgrHelper() {
        if (null == mPowerMgr) {
            mPowerMgr = new PowerMgrHelper((PowerManager) getSystemService(Context.POWER_SERVICE));
            mPowerMgr.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "KMediaDemo");
        }
        return mPowerMgr;
    }


    /**
     * Keeps the screen awake while visible. Refresh runs only while the status is not "2", so
     * returning from a test re-checks the result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        powerMgrHelper().stayAwake(true);
        if (!TextUtils.equals(detailEntity.getTestStatus(), "2")) {
            refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        powerMgrHelper().stayAwake(false);
    }

    /**
     * Only the listener is unregistered, so download callbacks stop reaching this closed screen;
     * the task itself stays in OkDownload.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(pdfPath) && OkDownload.getInstance().hasTask(pdfPath)) {
            OkDownload.getInstance().getTask(pdfPath).unRegister(pdfPath);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected String getClassId() {
        return detailEntity.getClassId();
    }

    /**
     * Sends position and length in seconds. The int cast applies before the division, so 93500 ms
     * becomes 93.
     */
    private void postLearnTime() {
        LearnTimeUtils.postZxxTime(mContext, detailEntity.getId(), detailEntity.getPlanId(), (int) playerView.getCurrentPosition() / 1000, (int) playerView.getDuration() / 1000);
    }

    /**
     * Event code 474 carrying true posts time, stops the player and closes. If that throws, the
     * screen is still closed.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (null != eventCenter && eventCenter.getEventCode() == 474) {
            boolean isPlay = (boolean) eventCenter.getData();
            if (isPlay) {
                try {
                    postLearnTime();
                    playerView.shutdown();
                    finish();
                } catch (Exception e) {
                    finish();
                }
            }
        }
    }

    /**
     * The loading dialog shown during the PDF download covers ll_root.
     */
    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Posts the class, card and plan ids as JSON under "data". Failures and errors are ignored, so
     * the panel simply stays as it was.
     */
    private void refresh() {
        PublicRequestEntity publicRequestEntity = new PublicRequestEntity();
        publicRequestEntity.setClassId(detailEntity.getClassId());
        publicRequestEntity.setCardId(detailEntity.getCardId());
        publicRequestEntity.setPlanId(detailEntity.getPlanId());
        new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/self/study/card/anon/details")
                .params("data", GsonUtils.getJson(publicRequestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<CardDetailEntity>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<CardDetailEntity>>() {
                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onSuccess(BaseResultEntity<CardDetailEntity> result) {
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            CardDetailEntity data = result.getData();
                            // Only a change to status "2" is applied. Just the status, correct
                            // rate and wrong count are copied before the panel is redrawn.
                            if (TextUtils.equals(data.getTestStatus(), "2")) {
                                detailEntity.setTestStatus(data.getTestStatus());
                                detailEntity.setCorrectRate(data.getCorrectRate());
                                detailEntity.setWrongCount(data.getWrongCount());
                                setTestStatus();
                            }
                        }
                    }
                });
    }
}
