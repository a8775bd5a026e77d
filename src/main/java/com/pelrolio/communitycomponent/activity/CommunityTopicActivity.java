/*
 * Lets the user pick a topic and returns it to the caller with setResult(1) under the extra
 * "community_topic". A search action on the keyboard trims the field's text. If the text is not
 * empty, it is shown in a toast, loading is raised and the presenter is asked to search. When the
 * presenter answers, the list is filled with addlist's three fixed entries and bound, together
 * with the keyword, to CommunityTopicAdapter. Tapping a row returns that entry, or the typed
 * keyword if the list is empty. The cancel area closes the screen without setting a result.
 */
package com.pelrolio.communitycomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.adapter.CommunityTopicAdapter;
import com.pelrolio.communitycomponent.presenter.CommunityTopicPresenter;
import com.pelrolio.communitycomponent.presenter.impl.CommunityTopicPresenterImpl;
import com.pelrolio.communitycomponent.view.CommunityTopicView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题页
 */

public class CommunityTopicActivity extends BaseActivity implements CommunityTopicView, View.OnClickListener, TextView.OnEditorActionListener {

    private CommunityTopicPresenter presenter;
    private EditText etSearch;
    private RelativeLayout relativeLayout;
    private RelativeLayout rlCancle;
    private ListView listView;
    /**
     * Last trimmed search text; it is the value returned when the list is empty.
     */
    private String myKeyword;
    /**
     * Assigned in the same step that installs the adapter. Item clicks need rows, so they always
     * see it non-null.
     */
    private List<String> list;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_topic;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return relativeLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        initUi();
        // The activity is passed both as the context and as the CommunityTopicView that receives
        // results.
        presenter = new CommunityTopicPresenterImpl(this, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // An empty list falls back to the keyword last searched.
                if (list.size() == 0) {
                    intent.putExtra("community_topic", myKeyword);
                } else {
                    intent.putExtra("community_topic", list.get(i));
                }
                // Result code 1 is the value CommunityRetweetActivity checks before reading
                // "community_topic".
                setResult(1, intent);
                finish();
            }
        });
    }

    private void initUi() {
        // The base toolbar is hidden because this layout has its own search field and cancel area.
        mToolbar.setVisibility(View.GONE);
        etSearch = (EditText) findViewById(R.id.community_topic_et_search);
        relativeLayout = (RelativeLayout) findViewById(R.id.community_topic_rl);
        rlCancle = (RelativeLayout) findViewById(R.id.community_topic_rl_cancle);
        listView = (ListView) findViewById(R.id.community_topic_listview);
        rlCancle.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);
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
    public void onClick(View view) {
        int id = view.getId();
        // Only a click on the cancel area finishes the screen; any other id falls through.
        if (id != R.id.community_topic_et_search && id == R.id.community_topic_rl_cancle) {
            finish();
        }
    }


    private void setFocus() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed, and only for non-empty text. Returning false in
        // every other case leaves the key to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            myKeyword = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(myKeyword)) {
                showToast(myKeyword);
                showLoading("", false);
                presenter.searchTopic(myKeyword);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void topicListResult(Object zcEntities) {
        // The raw result is only displayed with toString; it is not used to build the list.
        showToast(zcEntities.toString());

        // The list is replaced with addlist's fixed entries, and a new adapter is bound on every
        // result.
        list = addlist();
        CommunityTopicAdapter adapter = new CommunityTopicAdapter(this, list, myKeyword);
        listView.setAdapter(adapter);
    }

    /**
     * Builds a new three-entry list on each call, so earlier results are never reused.
     */
    private List addlist() {
        List<String> list = new ArrayList<>();
        list.add("大哥");
        list.add("是一个");
        list.add("大好人");
        return list;
    }
}
