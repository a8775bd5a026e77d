/*
 * Shows one post (author icon, name, content, like count and time) above a list of its replies,
 * and lets the user write and send a reply. getBundleExtras reads the post entity and post id from
 * the launching bundle. initViewsAndEvents then creates the presenter and calls initUi, which
 * binds the header views and gives the reply list to the adapter. Clicking reply_rl shows the
 * input row and keyboard and sets a flag. The send button checks the text and uses that flag to
 * choose between two presenter calls. A reply's icon click comes back through iconFriend and opens
 * that replier's home page.
 */
package com.pelrolio.communitycomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.adapter.CommunityReplyDetailsAdapter;
import com.pelrolio.communitycomponent.entity.CommunityPostDetailEntity;
import com.pelrolio.communitycomponent.presenter.CommunityReplyDetailsPresenter;
import com.pelrolio.communitycomponent.presenter.impl.CommunityReplyDetailsPresenterImpl;
import com.pelrolio.communitycomponent.utils.CommunityTimeUtils;
import com.pelrolio.communitycomponent.view.CommunityReplyDetailView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.library.widgets.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 回复页
 */

public class CommunityReplyDetailsActivity extends BaseActivity implements View.OnClickListener, CommunityReplyDetailView, CommunityReplyDetailsAdapter.ReplyDetailClickListener {

    private CommunityReplyDetailsPresenter presenter;
    private ListView listView;
    /**
     * Taken from the post entity and shared by the adapter and iconFriend, so adapter positions
     * index this same list.
     */
    private List<CommunityPostDetailEntity.ReplyListEntity> replyList;
    private CommunityPostDetailEntity detailEntity;
    /**
     * Post id read from the bundle under "tieziId"; it is passed with every send.
     */
    private String tieziId;
    private RelativeLayout relativeLayout;
    private RelativeLayout rlSend;
    private EditText etReply;
    /**
     * Starts false and only a reply_rl click sets it; nothing in this class clears it, so after
     * that click every send goes through sendReply.
     */
    private boolean flag;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // The entity is read first because the next lines call it without a null check, so the
            // bundle must carry it whenever extras are present.
            detailEntity = (CommunityPostDetailEntity) extras.getSerializable("CommunityPostDetailEntity");
            tieziId = extras.getString("tieziId");
            replyList = detailEntity.getReplyList();
            // Logs the first reply only for a non-empty list, because get(0) on an empty list
            // would throw.
            if (replyList != null && !replyList.isEmpty()) {
                TLog.i("replyList", replyList.get(0).getReplyName());
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_reply_details;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is the reply count plus a suffix, e.g. 12 gives "12条回复".
        textViewTitle.setText((replyList == null ? 0 : replyList.size()) + "条回复");
        // ARGB value: opaque white.
        textViewTitle.setTextColor(0xFFffffff);
        presenter = new CommunityReplyDetailsPresenterImpl(mContext, this);
        initUi();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    private void initUi() {
        relativeLayout = (RelativeLayout) findViewById(R.id.reply_rl);
        rlSend = (RelativeLayout) findViewById(R.id.post_rl);
        RelativeLayout rlCancle = (RelativeLayout) findViewById(R.id.post_rl_rl);
        etReply = (EditText) findViewById(R.id.et_reply);
        TextView tvSend = (TextView) findViewById(R.id.tv_send);
        relativeLayout.setOnClickListener(this);
        rlCancle.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        RoundImageView ivIcon = (RoundImageView) findViewById(R.id.iv_icon);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvZan = (TextView) findViewById(R.id.tv_zan);
        ImageView imageView = (ImageView) findViewById(R.id.iv_zan);
        TextView tvTime = (TextView) findViewById(R.id.tv_time);
        TextView textView = (TextView) findViewById(R.id.tv_content);
        // Picasso loads the avatar asynchronously; the default icon shows while it loads and stays
        // if the load fails.
        Picasso.with(mContext)
                .load(detailEntity.getUserIcon())
                .error(R.mipmap.community_default_icon)
                .placeholder(R.mipmap.community_default_icon)
                .into(ivIcon);
        tvName.setText(detailEntity.getUserName());
        textView.setText(detailEntity.getContent());
        // Concatenating with an empty string turns the like count into text, so setText receives a
        // CharSequence.
        tvZan.setText("" + detailEntity.getZanNum());
        // The stored time is turned into a String because CommunityTimeUtils.timedate is called
        // with one here.
        String time = String.valueOf(detailEntity.getTime());
        tvTime.setText(CommunityTimeUtils.timedate(time));
        /*ListView*/
        listView = (ListView) findViewById(R.id.listview);
        // Passing this as the ReplyDetailClickListener routes the adapter's icon clicks back to
        // iconFriend.
        CommunityReplyDetailsAdapter adapter = new CommunityReplyDetailsAdapter(mContext, replyList, this);
        listView.setAdapter(adapter);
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
        // Dispatches by view id; only the three views registered in initUi reach here.
        int id = view.getId();
        if (id == R.id.reply_rl) {
            flag = true;
            // The input row is shown and the field is made focusable and focused before the
            // keyboard is shown, so typing goes into etReply.
            rlSend.setVisibility(View.VISIBLE);
            etReply.setFocusable(true);
            etReply.setFocusableInTouchMode(true);
            etReply.requestFocus();
            showInputMethod();
        } else if (id == R.id.post_rl_rl) {
            // Cancel hides the row and keyboard but keeps the typed text and the flag.
            rlSend.setVisibility(View.GONE);
            hideInputMethod();
        } else if (id == R.id.tv_send) {
            String s = etReply.getText().toString();
            // Only an empty string is rejected; the text is not trimmed, so "   " (length 3)
            // passes on to the length check.
            if (TextUtils.isEmpty(s)) {
                Toast.makeText(mContext, "你还没有输入内容呢", Toast.LENGTH_SHORT).show();
            } else {
                // length() counts UTF-16 units: 200 is accepted and 201 shows the limit toast.
                if (s.length() > 200) {
                    Toast.makeText(mContext, "内容不能超过200个字哦", Toast.LENGTH_SHORT).show();
                } else {
                    // The loading view is raised before the presenter call, and both send paths
                    // pass the same post id, author id and text.
                    showLoading("", false);
                    if (flag) {
                        presenter.sendReply(mContext, tieziId, detailEntity.getUserId(), s);
                    } else {
                        presenter.sendUser(mContext, tieziId, detailEntity.getUserId(), s);
                    }
                }
            }
        }
    }

    @Override
    public void onSuccessReply(String msg) {

    }

    @Override
    public void onSuccessZan(String msg) {

    }

    @Override
    public void iconFriend(int position) {
        Bundle bundle = new Bundle();
        // The replier's reply id is sent to the friend page under the "userId" key.
        bundle.putString("userId", replyList.get(position).getReplyId());
        readyGo(CommunityFriendHomeActivity.class, bundle);
    }
}
