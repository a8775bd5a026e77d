/*
 * Shows two tabs, an answer list and a download list, in one container. Both fragments are created
 * with the argument "3". A tab switch hides one fragment and either shows the other or adds it the
 * first time. The title buttons mark the active tab through their selected state, and the back
 * button finishes. A flag written in onSaveInstanceState tells onCreate that the framework has
 * restored the old fragments. onCreate then removes them by tag before adding new ones, so the
 * container does not end up with duplicates.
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

public class MineProperActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab identifiers passed to setStatue.
     */
    private static final int ANSWER = 1;
    private static final int DOWNLOAD = 2;
    private Button leftBt;
    private Button rightBt;
    private FragmentManager fragmentManager;
    private MinePackageAnswerFragment answer;
    private MinePackageDownloadFragment download;
    /**
     * Replaced with a new transaction on every switch, because a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Any saved state carries this flag; onCreate treats it as a sign that restored fragments
        // are present.
        outState.putBoolean("isActivityDestroy", true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isActivityDestroy", true);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_proper;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // Looks up the restored fragments by the tags "first" and "second", which are the tags
        // they were added under.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isActivityDestroy", false)) {
            MinePackageAnswerFragment indexFragment = (MinePackageAnswerFragment)
                    fragmentManager.findFragmentByTag("first");
            MinePackageDownloadFragment buyGoldFragment = (MinePackageDownloadFragment)
                    fragmentManager.findFragmentByTag("second");
            fragmentManager.beginTransaction().remove(indexFragment).commit();
            if (buyGoldFragment != null) {
                fragmentManager.beginTransaction().remove(buyGoldFragment).commit();
            }
        }

        setContentView(R.layout.mine_activity_package);
        // Initializes the OkGo HTTP client with the application before the fragments are created.
        OkGo.getInstance().init(getApplication());

        // initUi runs before initFragment, so the left button is already selected when the answer
        // fragment appears.
        initUi();
        initFragment();
    }

    private void initFragment() {
        answer = MinePackageAnswerFragment.getInstance("3");
        download = MinePackageDownloadFragment.getInstance("3");
        fragmentTransaction = fragmentManager.beginTransaction();
        // Only the answer fragment is added, under tag "first". The download fragment stays
        // unadded until its tab is first chosen.
        fragmentTransaction.hide(download).add(R.id.mine_fragment, answer, "first").commit();
    }

    private void initUi() {
        // The shared toolbar is hidden; this layout supplies its own title bar with the two tab
        // buttons and a back button.
        mToolbar.setVisibility(View.GONE);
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
    protected void initViewsAndEvents() {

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
        int id = v.getId();
        if (id == R.id.title_package_bt1) {
            setStatue(ANSWER);
        } else if (id == R.id.title_package_bt2) {
            setStatue(DOWNLOAD);
        } else if (id == R.id.mine_title_ib_leftbtn) {
            finish();
        }
    }

    /**
     * Example: on the first tap of the right button, download is not added yet, so a new instance
     * is added under "second" and answer is hidden. Later taps only toggle visibility, so each
     * fragment keeps its state between switches.
     */
    private void setStatue(int score) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (score == ANSWER) {
            leftBt.setSelected(true);
            rightBt.setSelected(false);
            if (!answer.isAdded()) {
                // A new instance is created only when the current one is not attached.
                answer = MinePackageAnswerFragment.getInstance("3");
                fragmentTransaction.hide(download).add(R.id.mine_fragment, answer, "first").commit();
            } else {
                fragmentTransaction.hide(download).show(answer).commit();
            }
        } else if (score == DOWNLOAD) {
            leftBt.setSelected(false);
            rightBt.setSelected(true);
            if (!download.isAdded()) {
                download = MinePackageDownloadFragment.getInstance("3");
                fragmentTransaction.hide(answer).add(R.id.mine_fragment, download, "second").commit();
            } else {
                fragmentTransaction.hide(answer).show(download).commit();
            }
        }
    }
}
