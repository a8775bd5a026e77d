package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityPostDetailEntity;
import com.pelrolio.communitycomponent.interactor.CommunityPostDetailsInteractor;

import java.util.ArrayList;
import java.util.List;

/**
 * Event tags are 1 for the comment list, 2 for a comment sent, 3 for a like, 4 for the follow
 * state and 5 for a reply sent. CommunityPostDetailsPresenterImpl relies on this numbering.
 */
public class CommunityPostDetailsInteractorImpl implements CommunityPostDetailsInteractor {
    Context context;
    BaseMultiLoadedListener listener;

    public CommunityPostDetailsInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void requestListDetails(Context context, int page, String id) {
        ArrayList<CommunityPostDetailEntity> arrayList = new ArrayList<>();
        // One reply list is built and the same instance is attached to all ten comments. Changing
        // one comment's replies changes them for every comment.
        List<CommunityPostDetailEntity.ReplyListEntity> reList = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
            CommunityPostDetailEntity.ReplyListEntity rle = new CommunityPostDetailEntity.ReplyListEntity();
            rle.setReplyIcon("http://cdn.example/images/avatar.jpg");
            rle.setReplyZan(30);
            rle.setReplyContent("哈哈哈哈哈哈哈哈哈");
            rle.setReplyName("武二郎"+j);
            // Only even-indexed replies (0, 2, 4, 6, 8) carry a target user and content. Odd ones
            // leave those fields unset.
            if (j%2==0){
                rle.setToreplyUser("潘金莲"+j);
                rle. setToreplyContent("美女你好~");
            }
            reList.add(rle);
        }
        for (int i = 0; i < 10; i++) {
            CommunityPostDetailEntity cpde = new CommunityPostDetailEntity();
            cpde.setContent("这是我的评论啊这是我的评论啊这是我的评论啊这是我的评论啊这是我的评论啊");
            cpde.setTime(1291778220L);
            cpde.setUserIcon("http://cdn.example/images/avatar.jpg");
            cpde.setUserName("我名字"+i);
            cpde.setZanNum(100);
            cpde.setReplyList(reList);
            arrayList.add(cpde);
        }
        listener.onSuccess(1, arrayList);
    }

    @Override
    public void sendComment(Context context, String tieId, String content) {
        listener.onSuccess(2, "发表成功");
    }

    @Override
    public void sendReply(Context context, String tieId, String userId, String content) {
        listener.onSuccess(5, "发表成功");
    }

    @Override
    public void goZan(Context context, String tieId, String userId) {
        listener.onSuccess(3, "点赞成功");
    }

    @Override
    public void goFocus(Context context, String userId, boolean flag) {
        // Echoes the requested flag back on tag 4 as a boxed Boolean, which the presenter casts
        // with (Boolean).
        if (flag){
            listener.onSuccess(4, true);
        }else {
            listener.onSuccess(4,false);
        }
    }
}
