/*
 * Shows a two-tab list of questions whose title depends on the "type" extra: "1" gives "我的收藏" and
 * anything else gives "错题本". initFragments builds one QuestionCollectionFragment per entry of
 * titles, passing each the same page type plus its own title, and hands them to the pager and tab
 * strip. The back view finishes the screen and the search view opens SearchQuestionActivity.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.utils.StatusBarUtil;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.fragment.QuestionCollectionFragment;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.SlideableViewpage;

import java.util.ArrayList;

/**
 * 表示是我的收藏还是错题本
 */
public class QuestionCollectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which callers put the page type in the extras; the value is read back in
     * getBundleExtras.
     */
    public static String TYPE = "type";
    @BindView(R.id.question_collection_back)
    ImageView questionCollectionBack;
    @BindView(R.id.question_collection_title)
    TextView questionCollectionTitle;
    @BindView(R.id.question_collection_search)
    TextView questionCollectionSearch;
    @BindView(R.id.question_collection_tab)
    SlidingTabLayout questionCollectionTab;
    @BindView(R.id.question_collection_vp)
    SlideableViewpage questionCollectionVp;


    private String type;
    /**
     * Each entry becomes one tab and one fragment in this order, so adding an entry adds a page.
     */
    private String[] titles = {"法学", "非法学"};

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null when the key is absent; a null type falls through to the "错题本"
        // title and is passed on as a null page_type.
        type = extras.getString(TYPE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_question_collection;
    }

    @Override
    protected void initViewsAndEvents() {
        // The status bar gets a white tint with dark icons, and the shared toolbar is hidden
        // because the layout supplies its own back, title and search views.
        setSystemBarTintDrawable(getResources().getDrawable(R.color.write));
        StatusBarUtil.StatusBarLightMode(this);
        mToolbar.setVisibility(View.GONE);

        // TextUtils.equals tolerates a null type, so a missing extra cannot throw here.
        if (TextUtils.equals(type, "1")) {
            questionCollectionTitle.setText("我的收藏");
        } else {
            questionCollectionTitle.setText("错题本");
        }


        questionCollectionBack.setOnClickListener(this);
        questionCollectionSearch.setOnClickListener(this);


        initFragments();
    }

    private void initFragments() {
        ArrayList<BaseLazyFragment> fragments = new ArrayList<BaseLazyFragment>();

        for (int i = 0; i < titles.length; i++) {
            QuestionCollectionFragment questionCollectionFragment = new QuestionCollectionFragment();
            questionCollectionFragment.setName(titles[i]);
            Bundle bundle = new Bundle();
            // Every fragment gets the same page_type, so only question_type tells the tabs apart.
            bundle.putString("page_type", type);
            bundle.putString("question_type", titles[i]);
            questionCollectionFragment.setArguments(bundle);

            fragments.add(questionCollectionFragment);
        }
        // The limit equals the page count, so with two pages neither is torn down and rebuilt when
        // the user switches tabs.
        questionCollectionVp.setOffscreenPageLimit(fragments.size());
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        questionCollectionVp.setAdapter(vpFragmentAdapter);
        // This call comes after setAdapter because the tab strip builds its tabs from the pager's
        // adapter.
        questionCollectionTab.setViewPager(questionCollectionVp);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false means this screen does not register for bus events, so onEventComming is
        // left empty.
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onClick(View v) {
        // Both views share this listener, so the click is routed by view id.
        if (v.getId() == R.id.question_collection_back) {
            finish();
        } else if (v.getId() == R.id.question_collection_search) {
            readyGo(SearchQuestionActivity.class);
        }
    }
}
