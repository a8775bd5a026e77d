/*
 * Shows one community post with its comments as a scrolling list, and lets the user comment,
 * reply, like and follow the author. The post arrives as a parcelable extra and fills the first
 * list header. The comment list comes from the presenter through getListComment. Comment, reply,
 * like and follow requests go out through the presenter and come back through the onSuccess
 * callbacks, which update the screen locally without reloading. A follow change is stored in
 * resultCode and intent, and finish() hands them back to the caller.
 */
package com.pelrolio.communitycomponent.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.adapter.CommunityPostDetailAdapter;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.communitycomponent.entity.CommunityPostDetailEntity;
import com.pelrolio.communitycomponent.presenter.CommunityPostDetailsPresenter;
import com.pelrolio.communitycomponent.presenter.impl.CommunityPostDetailsPresenterImpl;
import com.pelrolio.communitycomponent.view.CommunityPostDetailView;
import com.pelrolio.communitycomponent.widgets.content.CommunityFillContent;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.LoadMoreListView;
import com.pelrolio.library.widgets.RoundImageView;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * description：帖子详情
 */

public class CommunityPostDetailsActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener,
        CommunityPostDetailView, View.OnClickListener, CommunityPostDetailAdapter.ReplyDetailsListener {

    /**
     * Holds the post header and the comment-count title as its first two rows, with comment rows
     * after them.
     */
    private LoadMoreListView listview;
    private RelativeLayout relativeLayoutParent;
    private CommunityPostDetailsPresenter presenter;

    /**
     * Page index passed to requestListDetails; it starts at 0 and only onLoadMore raises it.
     */
    private int page;
    /**
     * The post shown by this screen; initUi, initView and every presenter call read it without a
     * null check, so the caller must supply the extra.
     */
    private CommunityAllPostEntity postEntity;
    /**
     * All comments shown so far; local comments are inserted at index 0, and replies are added to
     * the entry at clickPosition.
     */
    private ArrayList<CommunityPostDetailEntity> listEntity = new ArrayList<>();
    private CommunityPostDetailAdapter adapter;

    private RelativeLayout relativeLayout, rlSend;
    private RoundImageView headIcon;
    private TextView headName;
    private EditText etComment;
    private TextView headTime, headRetweetContent, tvSend, tvCommentNum, tvTopComment, tvZanNum, tvCommentView, tvRetweetNum, headTvFocus;
    private LinearLayout headLinearLayout;
    private NineGridView headGridView;

    private JZVideoPlayerStandard headVideo;
    private ImageView ivZan;

    private RelativeLayout headRlFocus;
    private ProgressBar headPb;

    /**
     * Chooses what tv_send submits: true sends a comment on the post, false sends a reply to the
     * comment at clickPosition.
     */
    private boolean flag;

    /**
     * Stays 0 with a null intent unless a follow request succeeds, in which case it becomes 1 and
     * intent carries the new state.
     */
    private int resultCode = 0;
    private Intent intent;
    /**
     * Index into listEntity of the comment last tapped, used by sendReply and onSuccessReply.
     */
    private int clickPosition;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Without extras postEntity stays null, and the later reads of it would throw.
            postEntity = extras.getParcelable("CommunityAllPostEntity");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_postdetails;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return relativeLayoutParent;
    }

    @Override
    protected void initViewsAndEvents() {
        presenter = new CommunityPostDetailsPresenterImpl(this.mContext, this);
        refreshStatusBar();
        textViewTitle.setText("动态");
        textViewTitle.setTextColor(Color.WHITE);

        initUi();
        if (NetUtils.isNetworkConnected(mContext)) {
            if (relativeLayoutParent != null) {
                // Posting with a 0 delay runs the first request after the current message, once
                // the views from initUi are in place.
                relativeLayoutParent.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        presenter.requestListDetails(mContext, page, postEntity.getTieziId());
                    }
                }, 0);
            }
        } else {
            // The retry view requests again only if the network is up at the moment of the tap;
            // otherwise the tap does nothing.
            this.toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.requestListDetails(mContext, page, postEntity.getTieziId());
                    }
                }
            });
        }
    }

    private void initUi() {
        listview = (LoadMoreListView) findViewById(R.id.listview);
        relativeLayoutParent = (RelativeLayout) findViewById(R.id.parent_rl);

        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        rlSend = (RelativeLayout) findViewById(R.id.post_rl);
        etComment = (EditText) findViewById(R.id.et_comment);
        tvSend = (TextView) findViewById(R.id.tv_send);
        RelativeLayout rlCancle = (RelativeLayout) findViewById(R.id.post_rl_rl);
        LinearLayout llRetweet = (LinearLayout) findViewById(R.id.ll_retweet);
        tvRetweetNum = (TextView) findViewById(R.id.tv_retweet_num);
        LinearLayout llComment = (LinearLayout) findViewById(R.id.ll_comment);
        tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
        tvTopComment = (TextView) findViewById(R.id.comment_num);
        LinearLayout llZan = (LinearLayout) findViewById(R.id.ll_zan);
        tvZanNum = (TextView) findViewById(R.id.tv_zan_num);
        ivZan = (ImageView) findViewById(R.id.iv_zan);

        // Both headers are added before getListComment sets any adapter; older Android versions
        // reject header views added after setAdapter.
        View view = View.inflate(this, R.layout.community_head_postdetails, null);
        initView(view);

        View viewReply = View.inflate(this, R.layout.community_head_postdetails_title, null);
        tvCommentView = (TextView) viewReply.findViewById(R.id.comment_num);

        listview.addHeaderView(view, null, true);
        listview.addHeaderView(viewReply, null, true);

        // The same reply count fills the list title, the bottom bar and the top bar.
        tvCommentView.setText(postEntity.getReplyNum() + "");

        tvCommentNum.setText(postEntity.getReplyNum() + "");
        tvTopComment.setText(postEntity.getReplyNum() + "");

        tvSend.setOnClickListener(this);
        rlCancle.setOnClickListener(this);
        llRetweet.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llZan.setOnClickListener(this);

        listview.setOnLoadMoreListener(this);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the post header, so once it scrolls out of first place,
                // relativeLayout is shown, and it is hidden again when the post is back at the
                // top.
                if (firstVisibleItem >= 1) {
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows report a negative id through the header-wrapping adapter, so taps on
                // the post or title rows are ignored.
                if (id < 0) {
                    return;
                }
                // The id is later used as an index into listEntity, so this relies on the adapter
                // giving each row an id equal to its list position.
                clickPosition = (int) id;

                // Switches the send button to reply mode before opening the input panel.
                flag = false;
                rlSend.setVisibility(View.VISIBLE);
                etComment.setFocusable(true);
                etComment.setFocusableInTouchMode(true);
                etComment.requestFocus();
                showInputMethod();
            }
        });
    }

    private void initView(View view) {

        headIcon = (RoundImageView) view.findViewById(R.id.commun_home_item_toolbar_image);
        headName = (TextView) view.findViewById(R.id.commun_home_item_toolbar_name);
        headTime = (TextView) view.findViewById(R.id.commun_home_item_toolbar_time);
        headRlFocus = (RelativeLayout) view.findViewById(R.id.commun_home_item_toolbar_rl_attention);
        headTvFocus = (TextView) view.findViewById(R.id.commun_home_item_toolbar_tv_attention);
        headPb = (ProgressBar) view.findViewById(R.id.commun_home_item_toolbar_progress);
        headRlFocus.setOnClickListener(this);

        headRetweetContent = (TextView) view.findViewById(R.id.item_weibo_Content);
        TextView headContent = (TextView) view.findViewById(R.id.origin_nameAndcontent);
        headLinearLayout = (LinearLayout) view.findViewById(R.id.retweetStatus_layout);
        headGridView = (NineGridView) view.findViewById(R.id.nineGrid);
        headVideo = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);

        int type = postEntity.getType();

        headRetweetContent.setText(postEntity.getContent());
        // Type 1 shows only headRetweetContent on white; any other type also shows headContent
        // with the same text on the forwarded-post background colour.
        if (type == 1) {
            headContent.setVisibility(View.GONE);
            headLinearLayout.setBackgroundColor(Color.WHITE);
        } else {
            headContent.setVisibility(View.VISIBLE);
            headLinearLayout.setBackgroundColor(getResources().getColor(R.color.community_weibo_transmit));

            headContent.setText(postEntity.getContent());
        }
        setFocus(postEntity.getFocus());

        // A non-empty picture list shows the grid and hides the video. A null list shows the video
        // only if a URL is present. A non-null empty list changes neither view.
        if (postEntity.getPicturList() != null) {
            if (postEntity.getPicturList().size() != 0) {
                headGridView.setVisibility(View.VISIBLE);
                headVideo.setVisibility(View.GONE);
                CommunityFillContent.setPicture(mContext, postEntity.getPicturList(), headGridView);
            }
        } else {
            if (!TextUtils.isEmpty(postEntity.getUrl())) {
                headGridView.setVisibility(View.GONE);
                headVideo.setVisibility(View.VISIBLE);
                CommunityFillContent.setVideo(mContext, postEntity.getUrl(), headVideo);
            }
        }
        CommunityFillContent.setUserInfo(mContext, postEntity, headIcon, headName, headTime);
        tvRetweetNum.setText(postEntity.getForwardNum() + "");
        tvCommentNum.setText(postEntity.getReplyNum() + "");
        tvZanNum.setText(postEntity.getZanNum() + "");
    }

    /**
     * True shows the followed state with its grey text, false shows the follow prompt;
     * onSuccessFocus calls this with the server's new state.
     */
    private void setFocus(boolean b) {
        if (b) {
            headRlFocus.setBackground(getResources().getDrawable(R.drawable.community_bg_isattention));
            headTvFocus.setText("已关注");
            headTvFocus.setTextColor(getResources().getColor(R.color.community_home_time));
        } else {
            headRlFocus.setBackground(getResources().getDrawable(R.drawable.community_bg_attention));
            headTvFocus.setText("+关注");
            headTvFocus.setTextColor(getResources().getColor(R.color.community_attention));
        }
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
    public void onLoadMore() {
        // Only advances the page counter; no request is made here.
        page++;
    }

    @Override
    public void onBackPressed() {
        // backPress() returns true when the video player handles the key itself, and then the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen loses the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //比较横竖屏状态
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            refreshStatusBar();
            mToolbar.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            refreshStatusBar(R.color.transparent);
            mToolbar.setVisibility(View.GONE);
            //隐藏toolbar
        }
    }

    //--------------------------------请求后数据处理

    @Override
    public void getListComment(ArrayList<CommunityPostDetailEntity> postDetailEntities) {
        // A new adapter is built and set on each call, then given the whole accumulated
        // listEntity.
        adapter = new CommunityPostDetailAdapter(mContext, this);
        listview.setAdapter(adapter);
        listEntity.addAll(postDetailEntities);
        adapter.addList(listEntity);
    }

    @Override
    public void onSuccessComment(String msg) {
        // The comment text is read from etComment before it is cleared at the end, so this order
        // must stay.
        rlSend.setVisibility(View.GONE);
        hideInputMethod();

        UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(mContext);

        CommunityPostDetailEntity entity = new CommunityPostDetailEntity();
        // Without stored user info, the local comment is shown with no icon or name.
        if (infoEntity != null) {
            entity.setUserIcon(infoEntity.getLoadImage());
            entity.setUserName(infoEntity.getNcName());
        }
        // An empty reply list is set so that a later reply to this comment can add to it.
        entity.setReplyList(new ArrayList<CommunityPostDetailEntity.ReplyListEntity>());
        entity.setContent(etComment.getText().toString());
        // The time is in seconds, e.g. 1700000000123 ms becomes 1700000000.
        entity.setTime(System.currentTimeMillis() / 1000);
        // The new comment goes first, so it appears directly under the two headers.
        listEntity.add(0, entity);
        adapter.addList(listEntity);
        etComment.setText("");
    }

    @Override
    public void onSuccessReply(String msg) {
        rlSend.setVisibility(View.GONE);
        hideInputMethod();

        UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(mContext);

        CommunityPostDetailEntity.ReplyListEntity entity = new CommunityPostDetailEntity.ReplyListEntity();
        entity.setReplyName(infoEntity.getNcName());
        entity.setReplyContent(etComment.getText().toString());
        entity.setReplyZan(0);
        entity.setReplyIcon(infoEntity.getLoadImage());
        entity.setReplyId(AppApplication.getInstance().getUserId_2());
        // The reply is added to the front of the reply list of the comment at clickPosition, which
        // was set by the last row tap.
        List<CommunityPostDetailEntity.ReplyListEntity> replyList = listEntity.get(clickPosition).getReplyList();
        replyList.add(0, entity);
        adapter.addList(listEntity);
        etComment.setText("");
    }

    @Override
    public void onSuccessZan(String msg) {
        ivZan.setImageResource(R.mipmap.community_iszan);
        // Adds one to the count the post arrived with, e.g. zanNum 5 shows 6; postEntity itself is
        // not changed.
        tvZanNum.setText((postEntity.getZanNum() + 1) + "");
    }

    @Override
    public void onSuccessFocus(boolean flag) {
        // A new intent is made on each success, so only the latest follow state is returned to the
        // caller.
        intent = new Intent();
        resultCode = 1;
        // Undoes the spinner that was shown when the follow button was tapped.
        headTvFocus.setVisibility(View.VISIBLE);
        headPb.setVisibility(View.GONE);

        setFocus(flag);
        if (flag) {
            postEntity.setFocus(true);
            // The result carries "1" for followed and "2" for unfollowed, with resultCode 1.
            intent.putExtra("focus", "1");
        } else {
            postEntity.setFocus(false);
            intent.putExtra("focus", "2");
        }

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void showException(String msg) {
        super.showException(msg);
        // The retry shows the loading view and requests the same page again.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getResources().getString(R.string.loading), true);
                presenter.requestListDetails(mContext, page, postEntity.getTieziId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_retweet) {
            //转发
            Bundle bundle = new Bundle();
            // The retweet screen receives fixed text, not values from postEntity.
            bundle.putString("name", "详情过来的昵称");
            bundle.putString("content", "详情过来的昵称详情过来的昵称详情过来的昵称详情过来的昵称详情过来的昵" +
                    "称详情过来的昵称详情过来的昵称详情过来的昵称");
            readyGo(CommunityRetweetActivity.class, bundle);
        } else if (i == R.id.ll_comment) {
            //评论
            flag = true;
            rlSend.setVisibility(View.VISIBLE);
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
            etComment.requestFocus();
            showInputMethod();
        } else if (i == R.id.ll_zan) {
            //点赞
            ivZan.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.community_zan));
            presenter.goZan(mContext, postEntity.getTieziId(), "");
        } else if (i == R.id.post_rl_rl) {
            rlSend.setVisibility(View.GONE);
            hideInputMethod();
        } else if (i == R.id.tv_send) {
            String content = etComment.getText().toString();
            // Empty input and input over 200 chars are stopped here, e.g. 201 chars shows the
            // limit toast; String.length counts UTF-16 units, so some emoji count as 2.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(mContext, "你还没有输入内容呢", Toast.LENGTH_SHORT).show();
            } else if (content.length() > 200) {
                Toast.makeText(mContext, "内容不能超过200个字哦", Toast.LENGTH_SHORT).show();
            } else {
                // A loading view without text is shown before the request is sent.
                showLoading("", false);
                if (flag) {
                    presenter.sendComment(mContext, postEntity.getTieziId(), content);
                } else {
                    // A reply sends the user id of the tapped comment's author, taken from
                    // listEntity at clickPosition.
                    presenter.sendReply(mContext, postEntity.getTieziId(), listEntity.get(clickPosition).getUserId(), content);
                }
            }
        } else if (i == R.id.commun_home_item_toolbar_rl_attention) {
            // The label is swapped for a spinner until onSuccessFocus restores it.
            headTvFocus.setVisibility(View.GONE);
            headPb.setVisibility(View.VISIBLE);

            boolean focus = postEntity.getFocus();
            // Asks for the opposite of the current state: unfollow if followed, follow if not.
            if (focus) {
                presenter.goFocus(mContext, postEntity.getUserId(), false);
            } else {
                presenter.goFocus(mContext, postEntity.getUserId(), true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This local flag hides the field flag, so the comment/reply mode is never changed here.
        boolean flag = false;
        //退出键按下 如果输入框显示 隐藏输入框 否则退出
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back first closes the input panel if it is open. Only a second press leaves the
            // screen, through onBackPressed() and finish() so the result is set.
            if (rlSend.getVisibility() == View.VISIBLE) {
                rlSend.setVisibility(View.GONE);
            } else {
                onBackPressed();
            }
            flag = true;
        } else {
            // Keys other than back are passed to the base class.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void finish() {
        // If no follow change happened, the caller gets resultCode 0 and null data.
        setResult(resultCode, intent);
        super.finish();
    }

    //-----------------------------------回复详情
    @Override
    public void goReplyDetail(int position) {
        // The position indexes listEntity directly, so the adapter must report positions without
        // the two header rows.
        CommunityPostDetailEntity entity = listEntity.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityPostDetailEntity", entity);
        bundle.putString("tieziId", postEntity.getTieziId());
        // Request code 1 opens the reply-details screen with the comment and the post id.
        this.readyGoForResult(CommunityReplyDetailsActivity.class, 1, bundle);
    }

    @Override
    public void iconFriend(int position) {
        Bundle bundle = new Bundle();
        // Opens the home page of the comment author at the given position.
        bundle.putString("userId", listEntity.get(position).getUserId());
        this.readyGo(CommunityFriendHomeActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the reply-details screen go only to the base class; the list is not
        // refreshed.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
