/*
 * Hosts two fragments, an answer list and a download list, in one container and switches between
 * them with two title buttons. onCreate removes any fragments the system restored under the tags
 * "first" and "second", inflates the layout, initialises OkGo, wires the buttons and adds the
 * answer fragment as the starting tab. Each later tap goes through onClick to setStatue, which
 * updates the buttons' selected state and hides the other fragment. The chosen fragment is added
 * the first time and only shown after that. A flag written in both onSaveInstanceState overloads
 * lets onCreate tell a recreation from a fresh launch.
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

public class MineLittlePackageActivity extends BaseActivity implements View.OnClickListener {

    private Button leftBt, rightBt;
    private MinePackageAnswerFragment answer;
    private MinePackageDownloadFragment download;
    private FragmentManager fragmentManager;
    /**
     * A new transaction is started for each switch because a committed FragmentTransaction cannot
     * be committed again.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Tab codes passed to setStatue; any other value only starts an empty transaction.
     */
    private static final int ANSWER = 1;
    private static final int DOWNLOAD = 2;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Read back in onCreate to detect that this activity is being recreated from saved state.
        outState.putBoolean("isActivityDestroy", true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isActivityDestroy", true);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();

        // Drop fragments restored by the system so they are not added twice
        if (savedInstanceState != null &&
                savedInstanceState.getBoolean("isActivityDestroy", false)) {
            // These tags match the ones used in initFragment and setStatue, so the lookups find
            // the instances the system restored.
            MinePackageAnswerFragment indexFragment = (MinePackageAnswerFragment) fragmentManager.findFragmentByTag("first");
            MinePackageDownloadFragment buyGoldFragment = (MinePackageDownloadFragment) fragmentManager.findFragmentByTag("second");
            if (indexFragment != null) {
                fragmentManager.beginTransaction().remove(indexFragment).commit();
            }
            if (buyGoldFragment != null) {
                fragmentManager.beginTransaction().remove(buyGoldFragment).commit();
            }
        }
        // The views must exist before initUi looks up the buttons by id.
        setContentView(R.layout.mine_activity_package);
        OkGo.getInstance().init(getApplication());
        initUi();
        initFragment();
    }

    private void initFragment() {
        // Both fragments are created up front so setStatue can call isAdded on either one. Only
        // the answer fragment is added here, under tag "first"; the download fragment is not added
        // until its tab is chosen.
        answer = MinePackageAnswerFragment.getInstance("1");
        download = MinePackageDownloadFragment.getInstance("1");
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(download).add(R.id.mine_fragment, answer, "first").commit();
    }

    private void initUi() {
        // mToolbar comes from the base class. The title row here is made of the two tab buttons
        // and the back button.
        mToolbar.setVisibility(View.GONE);
        leftBt = (Button) findViewById(R.id.title_package_bt1);
        rightBt = (Button) findViewById(R.id.title_package_bt2);
        ImageButton ibBack = (ImageButton) findViewById(R.id.mine_title_ib_leftbtn);
        // The left tab starts selected to match the answer fragment that initFragment shows first.
        leftBt.setSelected(true);
        rightBt.setSelected(false);
        leftBt.setOnClickListener(this);
        rightBt.setOnClickListener(this);
        ibBack.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_little_package;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Routes each click by view id: the two tabs go to setStatue and the back button closes
        // the activity.
        int i = v.getId();
        if (i == R.id.title_package_bt1) {
            setStatue(ANSWER);
        } else if (i == R.id.title_package_bt2) {
            setStatue(DOWNLOAD);
        } else if (i == R.id.mine_title_ib_leftbtn) {
            finish();
        }
    }

    /**
     * Example: the first tap on the right button finds download not added, so it creates a new
     * instance, hides answer and adds download under "second". A second tap finds it added and
     * only shows it. The field is replaced only when the fragment is not added, so it keeps
     * pointing at the instance that is in the container.
     */
    private void setStatue(int score) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (score == ANSWER) {
            leftBt.setSelected(true);
            rightBt.setSelected(false);
            if (!answer.isAdded()) {
                answer = MinePackageAnswerFragment.getInstance("1");
                fragmentTransaction.hide(download).add(R.id.mine_fragment, answer, "first").commit();
            } else {
                fragmentTransaction.hide(download).show(answer).commit();
            }
        } else if (score == DOWNLOAD) {
            leftBt.setSelected(false);
            rightBt.setSelected(true);
            if (!download.isAdded()) {
                download = MinePackageDownloadFragment.getInstance("1");
                fragmentTransaction.hide(answer).add(R.id.mine_fragment, download, "second").commit();
            } else {
                fragmentTransaction.hide(answer).show(download).commit();
            }
        }

    }
}
