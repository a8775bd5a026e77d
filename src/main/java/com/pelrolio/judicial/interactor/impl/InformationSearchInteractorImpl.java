/*
 * Searches activity messages by title, ten per page. It uses the same endpoint as the plain
 * message list, with a title added to the request body. Each message is then flagged as browsed
 * when its id exists in the local ActionInfoDatabase, and the page goes to the listener with the
 * fixed event code 0. The HTTP callback chooses between direct delivery and the RxJava marking
 * pipeline. In that pipeline the database work runs on an IO thread and the result comes back on
 * the main thread. Every failure path reports through listener.onError.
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
import com.pelrolio.judicial.interactor.InformationSearchInteractor;
import com.pelrolio.judicial.model.InformationModel;
import com.pelrolio.judicial.view.InformationSearchView;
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

public class InformationSearchInteractorImpl implements InformationSearchInteractor {
    private Context context;
    private InformationModel informationModel;
    private InformationSearchView searchView;
    private BaseMultiLoadedListener<List<ActionInfoEntity>> listener;

    public InformationSearchInteractorImpl(Context context, InformationModel informationModel, InformationSearchView informationView, BaseMultiLoadedListener<List<ActionInfoEntity>> listener) {
        this.context = context;
        this.informationModel = informationModel;
        this.searchView = informationView;
        this.listener = listener;
    }

    @Override
    public void getSearchInfos(String requestTag, String title, int pageNum) {
        RequestExperiencesEntity requestExperiencesEntity = new RequestExperiencesEntity();
        // The title goes into the request alongside the paging fields. For example, pageNum 2 is
        // sent as "2" with page size "10", and GsonUtils turns all three fields into the JSON
        // "data" parameter.
        requestExperiencesEntity.setTitle(title);
        requestExperiencesEntity.setPageNum(pageNum + "");
        requestExperiencesEntity.setPageSize("10");

        Type typeMessage = new TypeToken<BaseResultEntity<ArrayList<ActionInfoEntity>>>() {
        }.getType();
        final HttpClient httpClient = new HttpClient.Builder()
                .url("api/other/activitymessage/anon/get/messages").tag(requestTag)
                .params("data", GsonUtils.getJson(requestExperiencesEntity))
                .bodyType(3, typeMessage).build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<ArrayList<ActionInfoEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<ActionInfoEntity>> result) {
                if (result != null) {
                    // Only the code is checked at this point. A code-"1" response with null data
                    // goes to the direct branch, so listener.onSuccess can receive null here.
                    if ("1".equals(result.getCode())) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            // Search has a single result stream, so it always uses event code 0
                            // instead of a caller-supplied tag.
                            filterInformations(0, result);
                        } else {
                            // Reached for null or empty data. No database lookups are made, and
                            // the data is passed on as the server sent it.
                            listener.onSuccess(0, result.getData());
                        }
                    } else {
                        listener.onError(result.getMessage());
                    }
                } else {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * This is called only with a non-empty page. It flags viewed items in place and passes the
     * full page to listener.onSuccess under eventTag.
     */
    private void filterInformations(final int eventTag, BaseResultEntity<ArrayList<ActionInfoEntity>> result) {
        // The list is emitted once and then flattened into single items. Each item can then have
        // its own database check, and toList regroups the items afterwards.
        Observable.just(result.getData())
                .flatMap(new Function<ArrayList<ActionInfoEntity>, ObservableSource<ActionInfoEntity>>() {

                    @Override
                    public ObservableSource<ActionInfoEntity> apply(ArrayList<ActionInfoEntity> informationEntities) throws Exception {
                        return Observable.fromIterable(informationEntities);
                    }
                })
                .filter(new Predicate<ActionInfoEntity>() {
                    @Override
                    public boolean test(ActionInfoEntity obj) throws Exception {
                        // One local query runs for each item, so a full page of ten results costs
                        // ten lookups. A found entity only sets the browsed flag.
                        ActionInfoEntity entity = ActionInfoDatabase.getInstance(context).getActionInfoDao().getActionInfoEntity(obj.getId());
                        if (entity != null)
                            obj.setBrowse(true);
                        // Returning true keeps every item. The filter step is used only for
                        // marking, not for removing results.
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
