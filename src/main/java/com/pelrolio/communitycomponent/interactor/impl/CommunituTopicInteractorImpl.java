/*
 * Answers a topic search at once: searchTopic calls the listener given at construction with event
 * tag 1 and a fixed text before it returns, and sends no request.
 */
package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.interactor.CommunityTopicInteractor;

public class CommunituTopicInteractorImpl implements CommunityTopicInteractor {
    Context context;
    BaseMultiLoadedListener listener;

    public CommunituTopicInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void searchTopic(String topic) {
        listener.onSuccess(1, "呵呵");
    }
}
