/*
 * Reads one page of media history from the local database through MediaHistoryViewModel and hands
 * it to the listener. A single item starts an Rx chain and its value is ignored. The map step runs
 * the query on the IO scheduler, and the result is delivered on the main thread. Success goes to
 * the listener with the caller's event_tag, but errors go to the view's showError instead.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.pelrolio.app.db.MediaHistoryViewModel;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.interactor.HistoryMediaOffLineInteractor;
import com.pelrolio.judicial.view.HistoryMediaView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 描述：从本地数据库分页读取播放历史
 */

public class HistoryMediaOffLineInteractorImpl implements HistoryMediaOffLineInteractor {
    private HistoryMediaView historyMediaView;
    private MediaHistoryViewModel mediaHistoryViewModel;
    private BaseMultiLoadedListener<List<MediaHistoryEntity>> listener;
    private Context context;

    public HistoryMediaOffLineInteractorImpl(Context context, HistoryMediaView historyMediaView, MediaHistoryViewModel mediaHistoryViewModel, BaseMultiLoadedListener<List<MediaHistoryEntity>> listener) {
        this.context = context;
        this.historyMediaView = historyMediaView;
        this.mediaHistoryViewModel = mediaHistoryViewModel;
        this.listener = listener;
    }

    @Override
    public void getHistoryMediaOffLine(String add,final int event_tag,final int pageNo,final int pageCount,final boolean isOnLine) {
        Observable.just("")
                .map(new Function<String, List<MediaHistoryEntity>>() {
                    @Override
                    public List<MediaHistoryEntity> apply(String s) throws Exception {
                        if (mediaHistoryViewModel != null) {
                            // The bounds come from the 1-based page number; for example, pageNo 2
                            // with pageCount 10 asks for 10 to 20, and pageNo 1 starts at 0.
                            return mediaHistoryViewModel.getMediaHistoryList((pageNo -1) * pageCount, pageNo * pageCount,isOnLine);
                        } else {
                            // In RxJava 2 a null returned from map reaches onError as a
                            // NullPointerException, so a missing view model ends in the error
                            // message.
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MediaHistoryEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(List<MediaHistoryEntity> mediaHistoryEntities) {
                        listener.onSuccess(event_tag, mediaHistoryEntities);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors skip the listener and go to the view directly, so the listener
                        // gets no onError for this request.
                        historyMediaView.showError(context.getString(R.string.common_error_friendly_msg));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
