/*
 * Loads one page of experiences from the server and marks the items the user has already viewed
 * before handing them on. getExperiences posts the tab and paging values as JSON. A successful
 * non-empty page goes to filterInformations, which checks each item against ExperiencesModel, sets
 * its browse flag and delivers the list on the main thread. Null or empty data skips that pass and
 * goes straight to the listener. All results carry the caller's event_tag.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.experiences.ExperienceEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RequestExperiencesEntity;
import com.pelrolio.judicial.interactor.ExperiencesInteractor;
import com.pelrolio.judicial.model.ExperiencesModel;
import com.pelrolio.judicial.view.ExperiencesView;
import com.pelrolio.library.utils.TLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：获取经验列表，并标记已浏览的条目
 */
public class ExperiencesInteractorImpl implements ExperiencesInteractor {
    /**
     * Source of locally recorded experiences, where a non-null lookup marks an item as browsed.
     */
    private ExperiencesModel experiencesModel;
    private BaseMultiLoadedListener<List<ExperienceEntity>> listener;
    private Context context;
    private ExperiencesView experiencesView;

    public ExperiencesInteractorImpl(Context context, ExperiencesModel experiencesModel, ExperiencesView experiencesView, BaseMultiLoadedListener<List<ExperienceEntity>> listener) {
        this.context = context;
        this.experiencesModel = experiencesModel;
        this.experiencesView = experiencesView;
        this.listener = listener;
    }

    @Override
    public void getExperiences(String tag, final int event_tag,final String tab, int pageNum, int pageSize) {
        // Page number and size are sent as strings; for example, pageNum 2 and pageSize 10 become
        // "2" and "10".
        RequestExperiencesEntity experiencesEntity = new RequestExperiencesEntity(tab,pageNum+"",pageSize+"");

        HttpClient mHttpClient = new HttpClient.Builder().url("api/other/passexperlist/anon/list")
                .tag(tag)
                .params("data",GsonUtils.getJson(experiencesEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<ExperienceEntity>>>() {
                }.getType()).build();
        mHttpClient.post(context, new OnResultListener<BaseResultEntity<ArrayList<ExperienceEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<ExperienceEntity>> result) {
                if(result!=null){
                    if("1".equals(result.getCode())){
                        // Only a non-empty list needs the browse check, so a null or empty list is
                        // passed straight through with the same event_tag.
                        if (result.getData() != null && result.getData().size() > 0) {
                                filterInformations(event_tag, result);
                        } else {
                            listener.onSuccess(event_tag, result.getData());
                        }
                     }else{
                        // A code other than "1" surfaces the server's message, while null results
                        // and transport errors use the friendly string.
                        listener.onError(result.getMessage());
                    }
                }else{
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
     * Flattens the page into single items, tags each one, and gathers them back into a list with
     * toList. The synchronous fromIterable keeps the original order, and the listener gets one
     * call per page.
     */
    private void filterInformations(final int event_tag, BaseResultEntity<ArrayList<ExperienceEntity>> result) {
        // The model lookups run on the IO scheduler, and the listener is called on the Android
        // main thread.
        Observable.just(result.getData())
                .flatMap(new Function<ArrayList<ExperienceEntity>, ObservableSource<ExperienceEntity>>() {
                    @Override
                    public ObservableSource<ExperienceEntity> apply(ArrayList<ExperienceEntity> experienceEntities) throws Exception {
                        return Observable.fromIterable(experienceEntities);
                    }
                })
                .filter(new Predicate<ExperienceEntity>() {
                    @Override
                    public boolean test(ExperienceEntity obj) throws Exception {
                        // Looks up this item in the model, and a hit sets browse. The predicate
                        // always returns true, so no item is dropped.
                        ExperienceEntity experienceEntity = experiencesModel.getExperiencesEntity(obj);
                        if(experienceEntity!=null){
                            obj.setBrowse(true);
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new SingleObserver<List<ExperienceEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ExperienceEntity> objects) {
                        TLog.e("---------==========----------",objects.toString());
                        listener.onSuccess(event_tag,objects);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the lookups ends the whole page in a single error, so
                        // no partial list is delivered.
                        listener.onError(context.getString(R.string.common_error_friendly_msg));
                    }
                });
    }
}
