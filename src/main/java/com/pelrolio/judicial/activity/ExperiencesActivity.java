/*
 * Shows experience articles grouped by category. On start it requests the list of types, then
 * builds one ExperiencesLawFragment per type inside a swipeable pager linked to a sliding tab bar.
 * An activity-scoped ExperiencesModel is obtained first and exposed through getExperiencesModel.
 * An offline start and request errors show retry views that repeat the type request.
 */
package com.pelrolio.judicial.activity;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.ExperiencesTypesEntity;
import com.pelrolio.judicial.fragment.ExperiencesLawFragment;
import com.pelrolio.judicial.model.ExperiencesModel;
import com.pelrolio.judicial.presenter.ExperiencesTypePresenter;
import com.pelrolio.judicial.presenter.impl.ExperiencesTypePresenterImpl;
import com.pelrolio.judicial.view.ExperiencesTypesView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.XViewPager;

import java.util.ArrayList;

public class ExperiencesActivity extends BaseActivity implements ExperiencesTypesView {

    @BindView(R.id.tab_top)
    SlidingTabLayout tabLayout;
    @BindView(R.id.experiences_container)
    XViewPager viewPager;
    @BindView(R.id.ll_root)
    LinearLayout root;
    /**
     * Pages built by getTypes, in the order the types arrive.
     */
    private ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
    private ExperiencesTypePresenter typePresenter;

    private ExperiencesModel experiencesModel;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_experience;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        // Obtained before loadData so the model exists before any page is created; the provider
        // returns the same instance for this activity across configuration changes.
        experiencesModel = ViewModelProviders.of(this).get(ExperiencesModel.class);
        loadData();
        setTitle("过关经验");
        viewPager.setEnableScroll(true);
    }

    /**
     * Returns the model obtained in initViewsAndEvents; it is null before that runs.
     */
    public ExperiencesModel getExperiencesModel() {
        return experiencesModel;
    }

    /**
     * 网络请求
     * 获得分类文章类型
     */
    private void loadData() {
        // Created before the network check so the delayed request and both retry listeners share
        // it.
        typePresenter = new ExperiencesTypePresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (tabLayout != null) {
                // A zero delay still defers the request to a later turn of the main looper, after
                // initViewsAndEvents has returned.
                tabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        typePresenter.getType(TAG_LOG);
                    }
                }, 0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry sends the request only if the network is back.
                    if (NetUtils.isNetworkConnected(mContext)) {
                        typePresenter.getType(TAG_LOG);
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
                typePresenter.getType(TAG_LOG);
            }
        });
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
    public void getTypes(ArrayList<ExperiencesTypesEntity> typesEntities) {

        // A null or empty type list leaves the pager without an adapter and the tabs empty.
        if (typesEntities != null && typesEntities.size() > 0) {
            for (ExperiencesTypesEntity typesEntity : typesEntities) {
                ExperiencesLawFragment fragment = new ExperiencesLawFragment();
                Bundle bundleLaw = new Bundle();
                // Each page receives its type id as TAB_ID and its tab text through setName.
                bundleLaw.putString("TAB_ID", typesEntity.getId());
                fragment.setArguments(bundleLaw);
                fragment.setName(typesEntity.getTab());
                fragments.add(fragment);
            }
            VPFragmentAdapter adapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // The tab bar takes its pages from the pager, so it is linked only after the adapter
            // is set.
            tabLayout.setViewPager(viewPager);
        }

    }
}
