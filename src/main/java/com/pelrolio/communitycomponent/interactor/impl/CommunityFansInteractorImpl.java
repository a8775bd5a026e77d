package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityFansEntity;
import com.pelrolio.communitycomponent.interactor.CommunityFansInteractor;

import java.util.ArrayList;

/**
 * Reports fans on event tag 1 and follow results on tag 2. CommunityFansPresenterImpl dispatches
 * on these numbers, so keep them in step.
 */
public class CommunityFansInteractorImpl implements CommunityFansInteractor {
    Context context;
    BaseMultiLoadedListener listener;

    public CommunityFansInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void requestFansAndFriend(Context context, String userId) {
        // Builds ten entries with user ids "0" to "9", each starting as not followed.
        ArrayList<CommunityFansEntity> arrayList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CommunityFansEntity ce = new CommunityFansEntity();
            ce.setUserId(i+"");
            ce.setAction("100");
            ce.setFansNum("50");
            ce.setFocus(false);
            ce.setUserIcon("http://img5q.duitang.com/uploads/item/201503/21/20150321114038_fJyMS.jpeg");
            ce.setUserName("潘金莲"+i);
            arrayList.add(ce);
        }
        listener.onSuccess(1, arrayList);
    }

    @Override
    public void requestFocus(Context context, String userId) {
        listener.onSuccess(2, "");
    }
}
