/*
 * Loads the sectioned media list for a selection screen. getMediaListInfo shows a loading message,
 * then asks MediaSelectInteractorImpl to fetch data. The interactor reports back through this
 * presenter's callbacks, which always hide loading before passing on either the data or an error
 * message.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;
import com.pelrolio.mediacomponent.interactor.MediaSelectInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaSelectInteractorImpl;
import com.pelrolio.mediacomponent.presenter.MediaSelectPresenter;
import com.pelrolio.mediacomponent.view.MediaSelectView;

import java.util.ArrayList;

public class MediaSelectPresenterImpl implements MediaSelectPresenter, BaseMultiLoadedListener<ArrayList<ArrayList<MediaSectionItemEntity>>> {
    private Context context;
    private MediaSelectView mediaSelectView;
    private MediaSelectInteractor mediaSelectInteractor;

    public MediaSelectPresenterImpl(Context context, MediaSelectView mediaSelectView) {
        this.context = context;
        this.mediaSelectView = mediaSelectView;
        // The interactor receives both the view and this presenter, and results return through the
        // listener methods below.
        mediaSelectInteractor = new MediaSelectInteractorImpl(context, mediaSelectView, this);
    }


    @Override
    public void getMediaListInfo(String tag, String days, String subjectId) {
        // Shown before the request so that every callback's hideLoading has something to close.
        mediaSelectView.showLoading(context.getString(R.string.common_loading_message), true);
        mediaSelectInteractor.getMediaListInfo(tag, days, subjectId);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<ArrayList<MediaSectionItemEntity>> data) {
        mediaSelectView.hideLoading();
        mediaSelectView.getMediaLIstInfo(data);
    }

    @Override
    public void onError(String message) {
        mediaSelectView.hideLoading();
        mediaSelectView.showError(message);
    }

    /**
     * Handled the same way as onError: hide loading, then show the message.
     */
    @Override
    public void onException(String message) {
        mediaSelectView.hideLoading();
        mediaSelectView.showError(message);
    }
}
