/*
 * Sends the two network calls behind the follow lists. Each method passes CommunityRequests an
 * endpoint path, a request body, a Gson type for the reply, an event tag and the listener given at
 * construction. Tag 1 marks the fans, follow or friend list and tag 2 the follow toggle, which
 * match the branches in the presenter's onSuccess.
 */
package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityFansEntity;
import com.pelrolio.communitycomponent.interactor.CommunityFansInteractor;

import java.util.ArrayList;

public class CommunityFansInteractorImpl implements CommunityFansInteractor {
    Context context;
    BaseMultiLoadedListener listener;

    public CommunityFansInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type
     * BaseResultEntity<ArrayList<CommunityFansEntity>> at runtime, which a plain class literal
     * would lose to erasure.
     */
    @Override
    public void requestFansAndFriend(Context context, String type) {
        // type: 1 the users followed, 2 the fans, 3 the friends (who follow each other).
        CommunityRequests.post(context, "api/community/user/fans", new FansRequest(type),
                new TypeToken<BaseResultEntity<ArrayList<CommunityFansEntity>>>() {
                }.getType(), 1, listener);
    }

    @Override
    public void requestFocus(Context context, String userId) {
        // Without a wanted state the stand-in turns the follow around, as the list flips its row.
        CommunityRequests.post(context, "api/community/user/focus",
                new CommunityPostDetailsInteractorImpl.FocusRequest(userId, null),
                new TypeToken<BaseResultEntity<Boolean>>() {
                }.getType(), 2, listener);
    }

    /** {"type": ...} */
    static class FansRequest {
        private final String type;

        FansRequest(String type) {
            this.type = type;
        }
    }
}
