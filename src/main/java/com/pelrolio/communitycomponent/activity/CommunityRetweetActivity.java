/*
 * Lets the user write a repost of another user's post. The original author and text come from the
 * bundle and are shown under an editable field. Typing "#" removes that character and opens
 * CommunityTopicActivity for a result. A topic returned with result code 1 is inserted at the
 * cursor as a coloured " #topic# " span. The publish text in the toolbar shows a success toast and
 * closes the screen. finish is overridden so the keyboard is hidden on the way out.
 */
package com.pelrolio.communitycomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.widgets.topic.CommunitySpEditText;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

/**
 * 转发
 */

public class CommunityRetweetActivity extends BaseActivity implements View.OnClickListener {
    private CommunitySpEditText spEditText;
    private String name;
    private String content;
    /**
     * Used as the loading target; it is assigned in initUi, so getLoadingTargetView returns null
     * until then.
     */
    private LinearLayout linearLayout;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            name = extras.getString("name");
            content = extras.getString("content");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_retweet;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setTextColor(0xFFffffff);
        textViewTitle.setText("转发微博");
        // rightText acts as the publish button; onClick matches it by the id ib_rightTxt.
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.white));
        rightText.setText("发表");
        rightText.setOnClickListener(this);
        initUi();
    }

    private void initUi() {
        spEditText = (CommunitySpEditText) findViewById(R.id.community_et_retweet);
        TextView tvWho = (TextView) findViewById(R.id.retweet_who);
        TextView tvContent = (TextView) findViewById(R.id.retweet_content);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        tvContent.setText(content);
        tvWho.setText(name);
        spEditText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        spEditText.setKeyReactListener(new CommunitySpEditText.KeyReactListener() {
            @Override
            public void onKeyReact(String key) {
                // Keys other than "#" are ignored.
                if (key.equals("#")) {
                    // The topic picker is started first, then the "#" just before the cursor is
                    // deleted. For example, "hi#" with the cursor at 3 becomes "hi" through
                    // delete(2, 3).
                    readyGoForResult(CommunityTopicActivity.class, 1);
                    int selectionStart = spEditText.getSelectionStart();
                    Editable editable = spEditText.getText();
                    editable.delete(selectionStart - 1, selectionStart);
                }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is unchecked; result code 1 is what CommunityTopicActivity sets
        // along with the "community_topic" extra, so data is present on this branch.
        if (resultCode == 1) {
            String stringExtra = data.getStringExtra("community_topic");
            // Wraps the topic with spaces and hashes and colours it. For example, "abc" is
            // inserted as " #abc# " in community_topic_ colour.
            spEditText.insertSpecialStr(" #" + stringExtra + "# ", false, 0, new ForegroundColorSpan(getResources().getColor(R.color.community_topic_)));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The publish click only shows the toast and closes the screen; nothing here sends the
        // text.
        if (id == R.id.ib_rightTxt) {
            Toast.makeText(mContext, "转发成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the window goes away; this covers every path that calls
        // finish, including the publish click.
        hideInputMethod();
        super.finish();
    }
}
