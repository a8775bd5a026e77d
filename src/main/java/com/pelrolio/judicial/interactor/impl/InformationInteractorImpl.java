/*
 * Fetches one page of activity messages, ten per page, from the server. It marks each message the
 * user has already viewed by looking up its id in the local ActionInfoDatabase, then delivers the
 * list to the listener tagged with event_tag. The HTTP callback picks the branch. A non-empty page
 * goes through an RxJava pipeline that does the database lookups on an IO thread and returns the
 * marked list on the main thread. Network errors, a null parse, a non-success code and pipeline
 * exceptions all end in listener.onError.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.db.ActionInfoDatabase;
import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RequestExperiencesEntity;
import com.pelrolio.judicial.interactor.InformationInteractor;
import com.pelrolio.judicial.model.InformationModel;
import com.pelrolio.judicial.view.InformationView;
import com.pelrolio.library.utils.TLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InformationInteractorImpl implements InformationInteractor {
    private Context context;
    private InformationModel informationModel;
    private InformationView typeView;
    private BaseMultiLoadedListener<List<ActionInfoEntity>> listener;

    public InformationInteractorImpl(Context context, InformationModel informationModel, InformationView typeView, BaseMultiLoadedListener<List<ActionInfoEntity>> listener) {
        this.context = context;
        this.informationModel = informationModel;
        this.typeView = typeView;
        this.listener = listener;
    }

    @Override
    public void getInformationType(String requestTag, final int event_tag, int pageNum) {
        // Paging values are sent as strings. For example, pageNum 3 is sent as "3", always with
        // page size "10".
        RequestExperiencesEntity requestExperiencesEntity = new RequestExperiencesEntity();
        requestExperiencesEntity.setPageNum(pageNum + "");
        requestExperiencesEntity.setPageSize("10");
        Type typeMessage = new TypeToken<BaseResultEntity<ArrayList<ActionInfoEntity>>>() {
        }.getType();
        final HttpClient httpClient = new HttpClient.Builder()
                .url("api/other/activitymessage/anon/get/messages")
                .params("data", GsonUtils.getJson(requestExperiencesEntity))
                .bodyType(3, typeMessage).tag(requestTag).build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<ArrayList<ActionInfoEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<ActionInfoEntity>> result) {
                if (result != null) {
                    // Success needs code "1" and non-null data. A code-"1" response with null data
                    // falls to the else branch and is reported as an error with the server's
                    // message.
                    if ("1".equals(result.getCode()) && result.getData() != null) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            filterInformations(event_tag, result);
                        } else {
                            // An empty page skips the database pass and goes straight to the
                            // listener. The listener receives an empty list, not null.
                            listener.onSuccess(event_tag, result.getData());
                        }
                    } else {
                        listener.onError(result.getMessage());
                    }
                } else {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * This is called only with a non-empty page. It marks each item's browsed flag in place and
     * reports the whole page through listener.onSuccess under eventTag.
     */
    private void filterInformations(final int eventTag, BaseResultEntity<ArrayList<ActionInfoEntity>> result) {
        // just emits the whole list once. flatMap then splits it into single items so that each
        // one can be checked against the database.
        Observable.just(result.getData())
                .flatMap(new Function<ArrayList<ActionInfoEntity>, ObservableSource<ActionInfoEntity>>() {

                    @Override
                    public ObservableSource<ActionInfoEntity> apply(ArrayList<ActionInfoEntity> informationEntities) throws Exception {
                        return Observable.fromIterable(informationEntities);
                    }
                })
                .filter(new Predicate<ActionInfoEntity>() {
                    // The predicate always returns true, so no item is dropped. It is used for its
                    // side effect: an item whose id is found locally gets setBrowse(true).
                    @Override
                    public boolean test(ActionInfoEntity obj) throws Exception {
                        ActionInfoEntity entity = ActionInfoDatabase.getInstance(context).getActionInfoDao().getActionInfoEntity(obj.getId());
                        if (entity != null)
                            obj.setBrowse(true);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new SingleObserver<List<ActionInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ActionInfoEntity> objects) {
                        TLog.e("---------==========----------", objects.toString());
                        listener.onSuccess(eventTag, objects);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(context.getString(R.string.common_error_friendly_msg));
                    }
                });
    }
}
