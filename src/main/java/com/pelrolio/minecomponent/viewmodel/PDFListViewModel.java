/*
 * Serves a paged e-book list to its screen and records that a book was opened. getDataList returns
 * an Observable for the caller to subscribe to, while recordLog starts its request itself and only
 * logs the outcome.
 */
package com.pelrolio.minecomponent.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.pelrolio.app.base.BaseViewModel;
import com.pelrolio.app.utils.RxUtils;
import com.pelrolio.minecomponent.entity.EBookEntity;
import com.pelrolio.minecomponent.model.PDFListModel;

import io.reactivex.Observable;

public class PDFListViewModel extends BaseViewModel<PDFListModel> {
    public PDFListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected PDFListModel getModel() {
        return new PDFListModel();
    }

    @SuppressLint("CheckResult")
    public Observable<EBookEntity> getDataList(String type, int pageNum, int pageSize){
        // Only transformerCombine, bound to the lifecycle provider, is applied here; the stream
        // stays idle until the caller subscribes.
        return model.getDataList(type,pageNum,pageSize)
                .compose(RxUtils.transformerCombine(getLifecycleProvider()));
    }
    @SuppressLint("CheckResult")
    public void recordLog(String bookId) {
        // The response is unwrapped by baseRes2ObjTransformer, and both the value and any error
        // message go only to the verbose log under TAG, so a failed record never reaches the UI.
        model.recordLog(bookId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.baseRes2ObjTransformer())
                .subscribe(s -> LogUtils.vTag(TAG, s),
                        throwable -> LogUtils.vTag(TAG,
                                throwable.getMessage()));
    }

    @Override
    protected void success(String type,  Object object) {

    }

    @Override
    protected Boolean failed(String type, String status,String message) {
        return null;
    }
}
