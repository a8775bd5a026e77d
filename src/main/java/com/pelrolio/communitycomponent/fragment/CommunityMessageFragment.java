/*
 * Lists the user's community messages and lets the user reply to one of them. The fragment is the
 * view for CommunityMessagePresenterImpl: on first visibility it asks for a page of messages, and
 * the presenter answers through getListMessage, onSuccessReply or showError. Tapping a row, or the
 * adapter's reply callback, records clickPosition and opens the comment panel with the keyboard.
 * The send button then replies to the message at that position, so list positions must index
 * messageList directly.
 */
package com.pelrolio.communitycomponent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.activity.CommunityFriendHomeActivity;
import com.pelrolio.communitycomponent.adapter.CommunityMineMessageAdapter;
import com.pelrolio.communitycomponent.entity.CommunityMessageEntity;
import com.pelrolio.communitycomponent.presenter.CommunityMessagePresenter;
import com.pelrolio.communitycomponent.presenter.impl.CommunityMessagePresenterImpl;
import com.pelrolio.communitycomponent.view.CommunityMessageView;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class CommunityMessageFragment extends BaseFragment implements CommunityMessageView, View.OnClickListener, CommunityMineMessageAdapter.MessageClickListener {
    private int page = 1;
    public RelativeLayout rlComment;
    private EditText etComment;
    /**
     * Read from the arguments in initUi and passed to the adapter; the fragment itself does not
     * branch on it.
     */
    private int type;
    private CommunityMessagePresenter presenter;
    private ArrayList<CommunityMessageEntity> messageList;
    private CommunityMineMessageAdapter adapter;
    /**
     * Row picked by the last row tap or adapter callback. The send button replies to the entry of
     * messageList at this index.
     */
    private int clickPosition;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * The title goes to setName, and flag is stored under "type", which initUi reads back.
     */
    public static CommunityMessageFragment getInstance(String title, int flag) {
        CommunityMessageFragment fragment = new CommunityMessageFragment();
        fragment.setName(title);
        Bundle bundle = new Bundle();
        bundle.putInt("type", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CommunityMessageFragment() {
        messageList = new ArrayList<>();
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter is created here and not in initUi, so the presenter calls in the click and
        // error handlers depend on this having run.
        presenter = new CommunityMessagePresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            // If initUi has not yet assigned the refresh layout, no request is made on this first
            // showing.
            if (smartRefreshLayout != null) {
                // Posting with a zero delay runs the loading indicator and the request on a later
                // turn of the main thread's message queue instead of inside this callback.
                smartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), true);
                        presenter.requestMessage(mContext, page);//请求消息
                    }
                }, 0);
            }
        } else {
            // When offline, the network-error view's click handler retries the same page, but only
            // once a connection is present; otherwise the click does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.requestMessage(mContext, page);//请求消息
                    }
                }
            });
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return smartRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        initUi();
    }

    private void initUi() {
        type = getArguments().getInt("type");
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.community_refreshLayout);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        rlComment = (RelativeLayout) view.findViewById(R.id.post_rl);
        RelativeLayout rlCancle = (RelativeLayout) view.findViewById(R.id.post_rl_rl);
        etComment = (EditText) view.findViewById(R.id.et_comment);
        TextView tvSend = (TextView) view.findViewById(R.id.tv_send);
        adapter = new CommunityMineMessageAdapter(mContext, type, this);
        listView.setAdapter(adapter);
        rlCancle.setOnClickListener(this);
        tvSend.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        // Does the same as toReply: remember the row, show the panel, and make the input focusable
        // and focused before asking for the keyboard, since showSoftInput acts on the focused
        // view.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                clickPosition = position;
                rlComment.setVisibility(View.VISIBLE);
                etComment.setFocusable(true);
                etComment.setFocusableInTouchMode(true);
                etComment.requestFocus();
                showInputMethod();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_fragment_message;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void getListMessage(ArrayList<CommunityMessageEntity> list) {
        // New items are appended to messageList, and then the whole accumulated list, not just
        // this batch, is handed to the adapter.
        messageList.addAll(list);
        adapter.addList(messageList);
    }

    @Override
    public void onSuccessReply() {
        // A successful reply hides the keyboard and the comment panel, the same steps as cancle
        // and the cancel tap.
        hideInputMethod();
        rlComment.setVisibility(View.GONE);
        showToast("阿达");
    }

    @Override
    public void showError(String msg) {
        // The error view's retry asks again for the same page, without the connection check used
        // in onFirstUserVisible.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestMessage(mContext, page);//请求消息
            }
        });
    }

    public void showInputMethod() {
        InputMethodManager m = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput raises the keyboard for the comment input, and keeps it up if it is
        // already open.
        m.showSoftInput(etComment, 0);
    }

    public void cancle() {
        hideInputMethod();
        rlComment.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.post_rl_rl) {
            hideInputMethod();
            rlComment.setVisibility(View.GONE);
        } else if (id == R.id.tv_send) {
            // Empty text shows a toast asking for input. Text longer than 200 characters by
            // String.length shows a length toast, so 200 passes and 201 fails. Only text of 1 to
            // 200 characters is sent.
            String str = etComment.getText().toString();
            if (TextUtils.isEmpty(str)) {
                Toast.makeText(mContext, "你还没有输入内容呢", Toast.LENGTH_SHORT).show();
            } else {
                if (str.length() > 200) {
                    Toast.makeText(mContext, "内容不能超过200个字哦", Toast.LENGTH_SHORT).show();
                } else {
                    // A loading state with no text is shown while the reply is sent. clickPosition
                    // must still be a valid index into messageList here.
                    showLoading("",false);
                    // The reply goes to the user of the row at clickPosition, under that message's
                    // post.
                    presenter.requestReply(mContext, messageList.get(clickPosition).getTieziId(), messageList.get(clickPosition).getUserId(), str);
                }
            }
        }
    }

    @Override
    public void iconFriend(int position) {
        // The avatar callback opens CommunityFriendHomeActivity and passes the row's user id under
        // the "userId" key.
        clickPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("userId", messageList.get(position).getUserId());
        readyGo(CommunityFriendHomeActivity.class, bundle);
    }

    @Override
    public void toReply(int position) {
        clickPosition = position;
        rlComment.setVisibility(View.VISIBLE);
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        showInputMethod();
    }
}
