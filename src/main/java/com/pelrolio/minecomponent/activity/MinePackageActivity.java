/*
 * Shows two switchable fragment tabs, an answer list and a download list, in one container, with
 * two title buttons whose selected state marks the active tab. onCreate first throws away any
 * fragments the FragmentManager restored after a recreation, then builds the views and adds the
 * answer fragment. setStatue then hides one fragment and either shows or adds the other. The
 * fragment fields and the tags "first" and "second" must stay in step, because recreation finds
 * fragments by tag while switching uses the fields.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.fragment.MinePackageAnswerFragment;
import com.pelrolio.minecomponent.fragment.MinePackageDownloadFragment;
import com.lzy.okgo.OkGo;

public class MinePackageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab codes passed from onClick to setStatue; only these two values make setStatue do
     * anything.
     */
    private static final int ANSWER = 1;
    private static final int DOWNLOAD = 2;

    private Button leftBt;
    private Button rightBt;
    private MinePackageAnswerFragment answer;
    private MinePackageDownloadFragment download;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records that saved state exists, so that onCreate knows on recreation that the container
        // may already hold restored fragments.
        outState.putBoolean("isActivityDestroy", true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putBoolean("isActivityDestroy", true);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_package;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    //入口方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // After a recreation the FragmentManager restores the old fragments by itself. Removing
        // them here keeps initFragment from stacking a second answer fragment over the restored
        // one. The download fragment is removed only if it was found, since it is added to the
        // container only on the first switch.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isActivityDestroy", false)) {
            MinePackageAnswerFragment indexFragment = (MinePackageAnswerFragment) fragmentManager.findFragmentByTag("first");
            MinePackageDownloadFragment buyGoldFragment = (MinePackageDownloadFragment) fragmentManager.findFragmentByTag("second");
            fragmentManager.beginTransaction().remove(indexFragment).commit();
            if (buyGoldFragment != null) {
                fragmentManager.beginTransaction().remove(buyGoldFragment).commit();
            }
        }
        setContentView(R.layout.mine_activity_package);
        // OkGo is set up with the application context before the fragments, which may start
        // requests, are created.
        OkGo.getInstance().init(getApplication());
        initUi();
        initFragment();
    }

    @Override
    protected void initViewsAndEvents() {
    }

    //初始化碎片
    private void initFragment() {
        // Only the answer fragment goes into the container here; the download instance waits until
        // setStatue finds it not yet added.
        answer = MinePackageAnswerFragment.getInstance("5");
        download = MinePackageDownloadFragment.getInstance("5");
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(download).add(R.id.mine_fragment, answer, "first").commit();
    }

    private void initUi() {
        mToolbar.setVisibility(View.GONE);
        // The left button starts selected because the answer tab is the one shown first.
        leftBt = (Button) findViewById(R.id.title_package_bt1);
        rightBt = (Button) findViewById(R.id.title_package_bt2);
        ImageButton ibBack = (ImageButton) findViewById(R.id.mine_title_ib_leftbtn);
        leftBt.setSelected(true);
        rightBt.setSelected(false);
        leftBt.setOnClickListener(this);
        rightBt.setOnClickListener(this);
        ibBack.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_package_bt1) {
            setStatue(ANSWER);

        } else if (i == R.id.title_package_bt2) {
            setStatue(DOWNLOAD);

        } else if (i == R.id.mine_title_ib_leftbtn) {
            finish();

        }
    }

    //设置按钮状态并切换碎片 1:答题  2:下载
    private void setStatue(int i) {
        // A committed transaction cannot be reused, so each switch begins a new one.
        fragmentTransaction = fragmentManager.beginTransaction();

        if (i == ANSWER) {
            leftBt.setSelected(true);
            rightBt.setSelected(false);
            // A fragment not yet in the container is replaced with a fresh instance and added
            // under its tag; once added, it is only shown or hidden, so its view state survives
            // switching. Example: the first tap on the right button adds download with tag
            // "second" and hides answer, and later taps just swap visibility.
            if (!answer.isAdded()) {
                answer = MinePackageAnswerFragment.getInstance("5");
                fragmentTransaction.hide(download).add(R.id.mine_fragment, answer, "first").commit();
            } else {
                fragmentTransaction.hide(download).show(answer).commit();
            }

        } else if (i == DOWNLOAD) {
            leftBt.setSelected(false);
            rightBt.setSelected(true);
            if (!download.isAdded()) {
                download = MinePackageDownloadFragment.getInstance("5");
                fragmentTransaction.hide(answer).add(R.id.mine_fragment, download, "second").commit();
            } else {
                fragmentTransaction.hide(answer).show(download).commit();
            }
        }
    }
}
