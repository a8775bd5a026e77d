/*
 * Shows a server-fetched list of correction entries for one of nine category codes and flags
 * entries whose file OkDownload has already finished downloading. initViewsAndEvents restores
 * saved download tasks and sets the OkDownload folder. It then wires the views through initUi,
 * selects YY through setState, and starts getErrorList once a network check passes. Each category
 * click goes through onClick, which calls setState to store the code in lawId and restyle the
 * buttons, and then getErrorList, which posts lawId and hands the parsed entries to the adapter.
 * onDestroy cancels the request and detaches the download listeners.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.widgets.CommItemDecoration;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.MineErrorRVadapter;
import com.pelrolio.minecomponent.entity.MineErrorEntity;
import com.pelrolio.minecomponent.entity.MineRequestLawIdEntity;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;

import java.util.ArrayList;

/**
 * 勘误
 */
public class MineErrorActivity extends BaseActivity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {
    /**
     * Category code sent with each list request. Only setState writes it and getErrorList reads
     * it, so setState must run before the first fetch, as initViewsAndEvents does with YY.
     */
    private String lawId;
    /**
     * The nine category buttons. After setState matches a code, exactly one is selected, disabled
     * and white-texted, and the other eight are unselected, enabled and black.
     */
    private Button btMF, btXF, btYY, btZZ, btFZS, btXFF, btFLX, btOther, btZXZN;
    private RecyclerView recyclerView;
    private LinearLayout bgNull;
    /**
     * Replaced on every getErrorList call. onDestroy cancels through the shared TAG_LOG tag rather
     * than a single request, so it reaches whatever this client started.
     */
    private HttpClient client;
    private MineErrorRVadapter adapter;
    private FrameLayout frameLayout;
    /**
     * Codes handed to setState. setState compares by string value, so a code takes effect only if
     * it equals one of its branch literals.
     */
    private String YY = "YY";
    private String ZZ = "ZZ";
    private String MF = "MF";
    private String XF = "XF";
    private String FZS = "FZS";
    private String XFF = "XF";
    private String FLX = "FLX";
    /**
     * The OkDownload singleton. getErrorList looks up its tasks by each entry's download URL to
     * find finished files.
     */
    private OkDownload okDownload;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // initUi looks up every view id it uses in this layout, so the layout must provide them
        // all.
        return R.layout.mine_activity_error;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Target for the loading and error overlays. It stays null until initUi assigns it, which
        // is why the loading post below checks it.
        return frameLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Loads the tasks persisted in DownloadManager back into OkDownload before any getTask
        // lookup. Without this, files finished in an earlier session would not be found, and their
        // entries would show as not downloaded.
        OkDownload.restore(DownloadManager.getInstance().getAll());

        okDownload = OkDownload.getInstance();
        // New download tasks save under this folder in the external storage root.
        okDownload.setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/houdafs_corrigend");
        // Registers on the singleton, which outlives this screen. The matching removal in
        // onDestroy keeps it from holding a finished activity.
        okDownload.addOnAllTaskEndListener(this);//添加任务全部结束监听

        textViewTitle.setText("勘误");
        rightText.setText("反馈");
        textViewTitle.setTextColor(Color.WHITE);
        rightText.setTextColor(Color.WHITE);
        rightText.setVisibility(View.VISIBLE);
        // initUi must come before setState, because setState dereferences every button field and
        // would throw on nulls.
        initUi();
        // Preselects YY so lawId is set before the first fetch below.
        setState(YY);

        adapter = new MineErrorRVadapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(CommItemDecoration.createVertical(mContext, Color.parseColor("#f7f7f7"), 20));
        recyclerView.setAdapter(adapter);

        // Only when connected does the first fetch start at once. Offline, the network error view
        // is shown instead, and tapping it fetches only if a connection is now present, otherwise
        // the tap does nothing.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (frameLayout != null) {
                // A zero delay still queues the work to run after initViewsAndEvents returns, so
                // the loading view is shown on an attached frameLayout.
                frameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), false);
                        getErrorList();
                    }
                }, 0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checks the connection on each tap, so repeated taps while offline send no
                    // requests.
                    if (NetUtils.isNetworkConnected(mContext)) {
                        getErrorList();
                    }
                }
            });
        }


    }

    /**
     * Binds every view field and routes all nine category buttons plus rightText to this
     * activity's onClick.
     */
    private void initUi() {
        frameLayout = (FrameLayout) findViewById(R.id.mine_error_framelayout);
        recyclerView = (RecyclerView) findViewById(R.id.error_list);
        btMF = (Button) findViewById(R.id.mine_error_mf);
        btXF = (Button) findViewById(R.id.mine_error_xf);
        btYY = (Button) findViewById(R.id.mine_error_yy);
        btZZ = (Button) findViewById(R.id.mine_error_zz);
        btFZS = (Button) findViewById(R.id.mine_error_fzs);
        btXFF = (Button) findViewById(R.id.mine_error_xff);
        btFLX = (Button) findViewById(R.id.mine_error_flx);
        btOther = (Button) findViewById(R.id.mine_error_other);
        btZXZN = (Button) findViewById(R.id.mine_error_zxzn);
        bgNull = (LinearLayout) findViewById(R.id.ll_null);
        btMF.setOnClickListener(this);
        btXF.setOnClickListener(this);
        btYY.setOnClickListener(this);
        btZZ.setOnClickListener(this);
        btFZS.setOnClickListener(this);
        btXFF.setOnClickListener(this);
        btFLX.setOnClickListener(this);
        btOther.setOnClickListener(this);
        btZXZN.setOnClickListener(this);
        rightText.setOnClickListener(this);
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
     * Every category branch follows the same order: setState first, so lawId holds the new code,
     * then getErrorList, which reads it.
     */
    @Override
    public void onClick(View v) {
        // Loading is shown before the id is checked. The feedback branch hides it again before
        // leaving, and a click whose id matches no branch leaves it visible.
        showLoading("",false);
        int id = v.getId();
        if (id == R.id.mine_error_mf) {
            setState(MF);
            getErrorList();
        } else if (id == R.id.mine_error_xf) {
            setState(XF);
            getErrorList();
        } else if (id == R.id.mine_error_yy) {
            setState(YY);
            getErrorList();
        } else if (id == R.id.mine_error_zz) {
            setState(ZZ);
            getErrorList();
        } else if (id == R.id.mine_error_fzs) {
            setState(FZS);
            getErrorList();
        } else if (id == R.id.mine_error_xff) {
            // These three codes are passed as literals. For example, tapping mine_error_other
            // calls setState("QT"), which sets lawId to "QT", so getErrorList then requests the QT
            // list.
            setState("XFF");
            getErrorList();
        } else if (id == R.id.mine_error_flx) {
            setState(FLX);
            getErrorList();
        } else if (id == R.id.mine_error_other) {
            setState("QT");
            getErrorList();
        } else if (id == R.id.mine_error_zxzn) {
            setState("ZXZN");
            getErrorList();
        } else if (id == R.id.ib_rightTxt) {
            // Hides the loading shown above, since this branch starts no request and would
            // otherwise leave it visible.
            hideLoading();
            readyGo(MineErrorSuggestActivity.class);
        }


    }

    /**
     * Applies one of nine category codes. For the matching code it stores lawId and restyles all
     * nine buttons. A code matching no branch changes nothing, so a following getErrorList
     * re-fetches the previous category. A null code throws on equals. Buttons must already be
     * bound by initUi.
     */
    public void setState(String state) {
        if (state.equals("MF")) {
            lawId = "MF";
            btMF.setSelected(true);
            btXF.setSelected(false);
            btYY.setSelected(false);
            btZZ.setSelected(false);
            btFZS.setSelected(false);
            btXFF.setSelected(false);
            btFLX.setSelected(false);
            btOther.setSelected(false);
            btZXZN.setSelected(false);


            // Disabling the active button means it cannot be clicked, so re-tapping the current
            // category starts no duplicate fetch.
            btMF.setEnabled(false);
            btXF.setEnabled(true);
            btYY.setEnabled(true);
            btZZ.setEnabled(true);
            btFZS.setEnabled(true);
            btXFF.setEnabled(true);
            btFLX.setEnabled(true);
            btOther.setEnabled(true);
            btZXZN.setEnabled(true);


            // Selected text is white and all others black, so exactly one label stands out after a
            // matched code.
            btMF.setTextColor(Color.WHITE);
            btXF.setTextColor(Color.BLACK);
            btYY.setTextColor(Color.BLACK);
            btZZ.setTextColor(Color.BLACK);
            btFZS.setTextColor(Color.BLACK);
            btXFF.setTextColor(Color.BLACK);
            btFLX.setTextColor(Color.BLACK);
            btOther.setTextColor(Color.BLACK);
            btZXZN.setTextColor(Color.BLACK);

        } else if (state.equals("XF")) {
            lawId = "XF";
            btMF.setSelected(false);
            btXF.setSelected(true);
            btYY.setSelected(false);
            btZZ.setSelected(false);
            btFZS.setSelected(false);
            btXFF.setSelected(false);
            btFLX.setSelected(false);
            btOther.setSelected(false);
            btZXZN.setSelected(false);


            btMF.setEnabled(true);
            btXF.setEnabled(false);
            btYY.setEnabled(true);
            btZZ.setEnabled(true);
            btFZS.setEnabled(true);
            btXFF.setEnabled(true);
            btFLX.setEnabled(true);
            btOther.setEnabled(true);
            btZXZN.setEnabled(true);

            btMF.setTextColor(Color.BLACK);
            btXF.setTextColor(Color.WHITE);
            btYY.setTextColor(Color.BLACK);
            btZZ.setTextColor(Color.BLACK);
            btFZS.setTextColor(Color.BLACK);
            btXFF.setTextColor(Color.BLACK);
            btFLX.setTextColor(Color.BLACK);
            btOther.setTextColor(Color.BLACK);
            btZXZN.setTextColor(Color.BLACK);
        } else if (state.equals("YY")) {
            lawId = "YY";
            btMF.setSelected(false);
            btXF.setSelected(false);
            btYY.setSelected(true);
            btZZ.setSelected(false);
            btFZS.setSelected(false);
            btXFF.setSelected(false);
            btFLX.setSelected(false);
            btOther.setSelected(false);
            btZXZN.setSelected(false);


            btMF.setEnabled(true);
            btXF.setEnabled(true);
            btYY.setEnabled(false);
            btZZ.setEnabled(true);
            btFZS.setEnabled(true);
            btXFF.setEnabled(true);
            btFLX.setEnabled(true);
            btOther.setEnabled(true);
            btZXZN.setEnabled(true);

            btMF.setTextColor(Color.BLACK);
            btXF.setTextColor(Color.BLACK);
            btYY.setTextColor(Color.WHITE);
            btZZ.setTextColor(Color.BLACK);
            btFZS.setTextColor(Color.BLACK);
            btXFF.setTextColor(Color.BLACK);
            btFLX.setTextColor(Color.BLACK);
            btOther.setTextColor(Color.BLACK);
            btZXZN.setTextColor(Color.BLACK);
        } else if (state.equals("ZZ")) {
            lawId = "ZZ";
            btMF.setSelected(false);
            btXF.setSelected(false);
            btYY.setSelected(false);
            btZZ.setSelected(true);
            btFZS.setSelected(false);
            btXFF.setSelected(false);
            btFLX.setSelected(false);
            btOther.setSelected(false);
            btZXZN.setSelected(false);


            btMF.setEnabled(true);
            btXF.setEnabled(true);
            btYY.setEnabled(true);
            btZZ.setEnabled(false);
            btFZS.setEnabled(true);
            btXFF.setEnabled(true);
            btFLX.setEnabled(true);
            btOther.setEnabled(true);
            btZXZN.setEnabled(true);

            btMF.setTextColor(Color.BLACK);
            btXF.setTextColor(Color.BLACK);
            btYY.setTextColor(Color.BLACK);
            btZZ.setTextColor(Color.WHITE);
            btFZS.setTextColor(Color.BLACK);
            btXFF.setTextColor(Color.BLACK);
            btFLX.setTextColor(Color.BLACK);
            btOther.setTextColor(Color.BLACK);
            btZXZN.setTextColor(Color.BLACK);
        } else if (state.equals("FZS")) {
            lawId = "FZS";
            btMF.setSelected(false);
            btXF.setSelected(false);
            btYY.setSelected(false);
            btZZ.setSelected(false);
            btFZS.setSelected(true);
            btXFF.setSelected(false);
            btFLX.setSelected(false);
            btOther.setSelected(false);
            btZXZN.setSelected(false);


            btMF.setEnabled(true);
            btXF.setEnabled(true);
            btYY.setEnabled(true);
            btZZ.setEnabled(true);
            btFZS.setEnabled(false);
            btXFF.setEnabled(true);
            btFLX.setEnabled(true);
            btOther.setEnabled(true);
            btZXZN.setEnabled(true);

            btMF.setTextColor(Color.BLACK);
            btXF.setTextColor(Color.BLACK);
            btYY.setTextColor(Color.BLACK);
            btZZ.setTextColor(Color.BLACK);
            btFZS.setTextColor(Color.WHITE);
            btXFF.setTextColor(Color.BLACK);
            btFLX.setTextColor(Color.BLACK);
            btOther.setTextColor(Color.BLACK);
            btZXZN.setTextColor(Color.BLACK);
        } else if (state.equals("XFF")) {
            lawId = "XFF";
            btMF.setSelected(false);
            btXF.setSelected(false);
            btYY.setSelected(false);
            btZZ.setSelected(false);
            btFZS.setSelected(false);
            btXFF.setSelected(true);
            btFLX.setSelected(false);
            btOther.setSelected(false);
            btZXZN.setSelected(false);


            btMF.setEnabled(true);
            btXF.setEnabled(true);
            btYY.setEnabled(true);
            btZZ.setEnabled(true);
            btFZS.setEnabled(true);
            btXFF.setEnabled(false);
            btFLX.setEnabled(true);
            btOther.setEnabled(true);
            btZXZN.setEnabled(true);

            btMF.setTextColor(Color.BLACK);
            btXF.setTextColor(Color.BLACK);
            btYY.setTextColor(Color.BLACK);
            btZZ.setTextColor(Color.BLACK);
            btFZS.setTextColor(Color.BLACK);
            btXFF.setTextColor(Color.WHITE);
            btFLX.setTextColor(Color.BLACK);
            btOther.setTextColor(Color.BLACK);
            btZXZN.setTextColor(Color.BLACK);
        } else if (state.equals("FLX")) {
            lawId = "FLX";
            btMF.setSelected(false);
            btXF.setSelected(false);
            btYY.setSelected(false);
            btZZ.setSelected(false);
            btFZS.setSelected(false);
            btXFF.setSelected(false);
            btFLX.setSelected(true);
            btOther.setSelected(false);
            btZXZN.setSelected(false);


            btMF.setEnabled(true);
            btXF.setEnabled(true);
            btYY.setEnabled(true);
            btZZ.setEnabled(true);
            btFZS.setEnabled(true);
            btXFF.setEnabled(true);
            btFLX.setEnabled(false);
            btOther.setEnabled(true);
            btZXZN.setEnabled(true);

            btMF.setTextColor(Color.BLACK);
            btXF.setTextColor(Color.BLACK);
            btYY.setTextColor(Color.BLACK);
            btZZ.setTextColor(Color.BLACK);
            btFZS.setTextColor(Color.BLACK);
            btXFF.setTextColor(Color.BLACK);
            btFLX.setTextColor(Color.WHITE);
            btOther.setTextColor(Color.BLACK);
            btZXZN.setTextColor(Color.BLACK);
        } else if (state.equals("QT")) {
            lawId = "QT";
            btMF.setSelected(false);
            btXF.setSelected(false);
            btYY.setSelected(false);
            btZZ.setSelected(false);
            btFZS.setSelected(false);
            btXFF.setSelected(false);
            btFLX.setSelected(false);
            btOther.setSelected(true);
            btZXZN.setSelected(false);


            btMF.setEnabled(true);
            btXF.setEnabled(true);
            btYY.setEnabled(true);
            btZZ.setEnabled(true);
            btFZS.setEnabled(true);
            btXFF.setEnabled(true);
            btFLX.setEnabled(true);
            btOther.setEnabled(false);
            btZXZN.setEnabled(true);

            btMF.setTextColor(Color.BLACK);
            btXF.setTextColor(Color.BLACK);
            btYY.setTextColor(Color.BLACK);
            btZZ.setTextColor(Color.BLACK);
            btFZS.setTextColor(Color.BLACK);
            btXFF.setTextColor(Color.BLACK);
            btFLX.setTextColor(Color.BLACK);
            btOther.setTextColor(Color.WHITE);
            btZXZN.setTextColor(Color.BLACK);
        } else if (state.equals("ZXZN")) {
            lawId = "ZXZN";
            btMF.setSelected(false);
            btXF.setSelected(false);
            btYY.setSelected(false);
            btZZ.setSelected(false);
            btFZS.setSelected(false);
            btXFF.setSelected(false);
            btFLX.setSelected(false);
            btOther.setSelected(false);
            btZXZN.setSelected(true);


            btMF.setEnabled(true);
            btXF.setEnabled(true);
            btYY.setEnabled(true);
            btZZ.setEnabled(true);
            btFZS.setEnabled(true);
            btXFF.setEnabled(true);
            btFLX.setEnabled(true);
            btOther.setEnabled(true);
            btZXZN.setEnabled(false);

            btMF.setTextColor(Color.BLACK);
            btXF.setTextColor(Color.BLACK);
            btYY.setTextColor(Color.BLACK);
            btZZ.setTextColor(Color.BLACK);
            btFZS.setTextColor(Color.BLACK);
            btXFF.setTextColor(Color.BLACK);
            btFLX.setTextColor(Color.BLACK);
            btOther.setTextColor(Color.BLACK);
            btZXZN.setTextColor(Color.WHITE);
        }
    }

    //获取勘误列表
    public void getErrorList() {
        // The request carries only lawId, serialized to JSON by GsonUtils and sent as the "data"
        // form parameter.
        MineRequestLawIdEntity mineRequestLawIdEntity = new MineRequestLawIdEntity();
        mineRequestLawIdEntity.setLawId(lawId);
        // A new client per call. The anonymous TypeToken subclass keeps the full generic type at
        // runtime, so the response is parsed as BaseResultEntity of ArrayList<MineErrorEntity>.
        client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/center/myError/anon/MY_11")
                .params("data", GsonUtils.getJson(mineRequestLawIdEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MineErrorEntity>>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<MineErrorEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MineErrorEntity>> result) {
                // Every callback path hides loading first, so a slow or failed request never
                // leaves the overlay up.
                hideLoading();
                // A null result shows the friendly error toast. A non-success code or null data
                // shows nothing, leaving the list and empty view as they were.
                if (result != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        if (result.getData() != null) {
                            ArrayList<MineErrorEntity> arrayList = result.getData();
                            // An empty list hides the RecyclerView and shows bgNull without
                            // calling the adapter.
                            if (arrayList.size() > 0) {
                                bgNull.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // For each entry, looks up a task keyed by its download URL.
                                // Example: if a restored task for URL u has status FINISH, the
                                // entry gets setDownload(true) and progress.filePath as its path.
                                // A task that is still running or paused, or no task at all,
                                // leaves the entry unflagged.
                                for (int i = 0; i < arrayList.size(); i++) {
                                    // getTask returns null when no task exists for that URL. The
                                    // null check guards the second lookup, which reads progress.
                                    if (okDownload.getTask(arrayList.get(i).getDownLoadUrl()) != null) {
                                        Progress progress = okDownload.getTask(arrayList.get(i).getDownLoadUrl()).progress;//获取progress信息
                                        if (progress.status == Progress.FINISH) {
                                            arrayList.get(i).setDownload(true);
                                            arrayList.get(i).setAbsolutePath(progress.filePath);
                                        }
                                    }
                                }
                                // Flags are set before the list reaches the adapter, so rows see
                                // the download state when they bind.
                                adapter.addData(arrayList);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                bgNull.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    showToast(getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String ex) {
                // onError and onFailure behave the same: the code and message are dropped and the
                // user sees the generic friendly toast.
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * The error view's retry calls getErrorList with whatever lawId currently holds, so it retries
     * the last selected category.
     */
    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getErrorList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // client is null if no fetch ever started, for example when the screen opened offline and
        // retry was never tapped.
        if (client != null) {
            client.cancel(TAG_LOG);
        }
        // Without this removal, the singleton would keep calling onAllTaskEnd on a destroyed
        // activity.
        okDownload.removeOnAllTaskEndListener(this);
        // The rows' download listeners hold this screen; the tasks outlive it.
        adapter.unRegister();
        // The base class is torn down only after the request and listeners are released.
        super.onDestroy();
    }

    @Override
    public void onAllTaskEnd() {

    }
}
