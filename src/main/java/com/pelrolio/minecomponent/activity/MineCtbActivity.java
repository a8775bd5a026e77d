/*
 * Shows the wrong-question book as a two-page ViewPager2 with tabs: page 0 holds the objective
 * collection fragment and page 1 the expert-mode fragment. The toolbar's right text is an export
 * button, shown only on page 0, where a tap puts the objective fragment into selection mode. On
 * page 0 the left button and the back key first leave that mode before closing the activity. The
 * view model holds the objective question list and the export type. The activity creates the
 * fragments itself and the adapter hands out those held instances.
 */
package com.pelrolio.minecomponent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.widgets.Dialog2023;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.ObjectCollectEntity;
import com.pelrolio.minecomponent.fragment.ExportDialogFragment;
import com.pelrolio.minecomponent.fragment.MineCollectObjectFragment;
import com.pelrolio.minecomponent.fragment.MineCtbXbFragment;
import com.pelrolio.minecomponent.fragment.SmallTestFragment;
import com.pelrolio.minecomponent.viewmodel.MineCollectSubjectiveViewModel;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

/**
 * 错题本Activity
 */
@RouteNode(path = "/MineCtb", desc = "错题本")
public class MineCtbActivity extends BaseActivity {


    /**
     * These flags come from the extras and are only passed on to the fragment factory methods.
     */
    private boolean hasPer = false;
    private boolean isFree = false;


    private ViewPager2 ctb_vp2;
    private TabLayout ctb_tab;


    private String toolBarTitle;
    private ExportDialogFragment fragmentDialog;

    private SmallTestFragment smallTestFragment;   // 小测界面
    private MineCollectObjectFragment objectFragment; // 客观界面
    private MineCtbXbFragment xbFragment;


    private CtbFragmentAdapter adapter;

    private MineCollectSubjectiveViewModel model;


    @Override
    protected void getBundleExtras(Bundle extras) {
        toolBarTitle = extras.getString("title");
        hasPer = extras.getBoolean("hasPer", false);
        isFree = extras.getBoolean("is_free", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_ctb;
    }

    @Override
    protected void initViewsAndEvents() {
        // The view model must exist before initClick runs, since that reads its object list and
        // sets its export type.
        model = ViewModelProviders.of(this, null).get(MineCollectSubjectiveViewModel.class);
        model.injectLifecycleProvider(this);
        findViews();
        initView();
        initClick();

    }


    private void initClick() {
        // The export type starts as CTB_ST and is switched to CTB whenever page 0 is selected;
        // moving to page 1 leaves it unchanged.
        model.setExportType(MineCollectSubjectiveViewModel.ExportType.CTB_ST);
        rightText.setOnClickListener(view -> {
            ArrayList<ObjectCollectEntity> lis = model.getObjectList().getValue();
            // A null list (nothing delivered yet) and an empty list are both treated as having
            // nothing to export.
            if (lis == null || lis.size() == 0) {
                showToast("暂无可导出题");
                return;
            }

            // A tap while already selecting does nothing, so selection mode is only entered from
            // the normal state.
            if (!objectFragment.isShowSelect()) {
                objectFragment.checkOut(true);
            }
        });

        ctb_vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                //如果是左边的话，就逻辑不变，右边就不管了。
                if (position == 0) {
                    rightText.setVisibility(View.VISIBLE);
                    model.setExportType(MineCollectSubjectiveViewModel.ExportType.CTB);
                } else {
                    // Hiding the export button on page 1 means selection mode can only be started
                    // from page 0.
                    rightText.setVisibility(View.GONE);
                }
                super.onPageSelected(position);
            }
        });

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 处理一些界面效果
                 */
                if (ctb_vp2.getCurrentItem() == 0) {
                    if (objectFragment.isShowSelect()) {
                        objectFragment.checkOut(false);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 选择导出状态下先退出选择
            if (ctb_vp2.getCurrentItem() == 0) {
                if (objectFragment.isShowSelect()) {
                    objectFragment.checkOut(false);
                    // Returning true consumes the key, so the activity stays open and only
                    // selection mode is left.
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initView() {
        setTitle(toolBarTitle);
        rightText.setText("导出");
        rightText.setTextColor(Color.parseColor("#217ff3"));
        rightText.setVisibility(View.VISIBLE);

        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which by
        // default is the position. After recreation, the page-0 fragment is therefore found under
        // "f0" and reused instead of building a second instance.
        if (null == objectFragment) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f0");
            if (restored instanceof MineCollectObjectFragment) {
                objectFragment = (MineCollectObjectFragment) restored;
            } else {
                objectFragment = MineCollectObjectFragment.newInstance("2", isFree);
            }
        }
        // Unlike page 0, the expert fragment is not looked up by tag; it is created from hasPer
        // and isFree.
        if (null == xbFragment) {
            xbFragment = MineCtbXbFragment.getInstance(hasPer, isFree);
        }


        adapter = new CtbFragmentAdapter(this);
        ctb_vp2.setAdapter(adapter);

        // The adapter must already be set here, because TabLayoutMediator refuses to attach to a
        // pager without an adapter.
        initTabLayout();
    }


    private void initTabLayout() {

        View smallTestView = getLayoutInflater().inflate(R.layout.tab_ctb, null);
        ((TextView) smallTestView.findViewById(R.id.text1)).setText("小测");
        smallTestView.findViewById(R.id.icon).setVisibility(View.GONE);

        View normalView = getLayoutInflater().inflate(R.layout.tab_ctb, null);
        ((TextView) normalView.findViewById(R.id.text1)).setText("普通模式");
        normalView.findViewById(R.id.icon).setVisibility(View.GONE);

        View expertView = getLayoutInflater().inflate(R.layout.tab_ctb, null);
        ((TextView) expertView.findViewById(R.id.text1)).setText("学霸模式");
        ((ImageView) expertView.findViewById(R.id.icon)).setImageResource(R.mipmap.mine_icon_question_mark);
        // The question-mark icon on the expert tab opens a dialog through Dialog2023.
        expertView.findViewById(R.id.icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog2023.showCtbDialog(MineCtbActivity.this);
            }
        });

        // Each tab gets both plain text and a custom view. The text is still needed because the
        // tab listener in findViews logs tab.getText().
        new TabLayoutMediator(ctb_tab, ctb_vp2, (tab, position) -> {
            if (position == 0) {
                tab.setText("普通模式");
                tab.setCustomView(normalView);
            } else {
                tab.setText("学霸模式");
                tab.setCustomView(expertView);
            }
        }).attach();

    }

    class CtbFragmentAdapter extends FragmentStateAdapter {

        public CtbFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instances held by the activity, so the adapter never creates fragments
            // itself; any position other than 0 yields the expert fragment.
            if (position == 0) {
                return objectFragment;
            } else {
                return xbFragment;
            }

        }

        @Override
        public int getItemCount() {
            // Two pages, matching the two branches of the mediator's tab configuration.
            return 2;
        }

    }

    private void findViews() {
        ctb_tab = findViewById(R.id.ctb_tab);
        ctb_vp2 = findViewById(R.id.ctb_vp2);

        ctb_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Logs the selected tab's label to analytics. The mediator sets that text for both
                // tabs, so getText is filled for them.
                JAnalyticsUtil.error_tag(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to the objective fragment whenever it has been created.
        if (objectFragment != null) {
            objectFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        ctb_vp2.unregisterOnPageChangeCallback(null);//此处不好清除
        super.onDestroy();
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

}
