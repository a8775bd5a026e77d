package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityMessageEntity;
import com.pelrolio.communitycomponent.interactor.CommunityMessageInteractor;

import java.util.ArrayList;

/**
 * Messages arrive on event tag 1 and reply results on tag 2, matching the branches in
 * CommunityMessagePresenterImpl.
 */
public class CommunityMessageInteractorImpl implements CommunityMessageInteractor {
    Context context;
    BaseMultiLoadedListener listener;

    public CommunityMessageInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void requestMessage(Context context, int page) {
        ArrayList<CommunityMessageEntity> arrayList = new ArrayList<>();
        // The page argument is not read. Every call yields the same ten messages, with ids "0" to
        // "9".
        for (int i = 0; i < 10; i++) {
            CommunityMessageEntity cme = new CommunityMessageEntity();
            cme.setTieziId(i+"");
            cme.setUserId(i+"");
            cme.setContent("蹦擦卡拉卡");
            cme.setIszan("10");
            cme.setTime(1402733340L);
            cme.setUserIcon("http://img2.imgtn.bdimg.com/it/u=2809576112,626361756&fm=27&gp=0.jpg");
            cme.setUserName("王二麻子"+i);
            arrayList.add(cme);
        }
        listener.onSuccess(1, arrayList);
    }

    @Override
    public void requestReply(Context context, String tieziId, String userId, String content) {
        listener.onSuccess(2, "");
    }
}
