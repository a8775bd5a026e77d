package com.pelrolio.app.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.library.utils.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the RxJava requests of the view models: threading, ending with the screen, and
 * unwrapping the backend's answer.
 */
public class RxUtils {

    /**
     * Runs the request on the io scheduler and delivers its results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ends the stream, without an error, when the screen (activity or fragment) is destroyed.
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(LifecycleOwner owner) {
        return upstream -> upstream.takeUntil(destroyed(owner));
    }

    /**
     * Unwraps an answer: its data when the code is a success, otherwise an error carrying the
     * answer's message.
     */
    public static <T> ObservableTransformer<BaseResultEntity<T>, T> baseRes2ObjTransformer() {
        return upstream -> upstream.map(result -> {
            if (!CommonUtils.isSuccess(result.getCode())) {
                throw new Exception(result.getMessage());
            }
            return result.getData();
        });
    }

    /**
     * {@link #schedulersTransformer()}, {@link #bindToLifecycle(LifecycleOwner)} and
     * {@link #baseRes2ObjTransformer()} in one.
     */
    public static <T> ObservableTransformer<BaseResultEntity<T>, T> transformerCombine(LifecycleOwner owner) {
        return upstream -> upstream.compose(RxUtils.<BaseResultEntity<T>>schedulersTransformer())
                .compose(RxUtils.<BaseResultEntity<T>>bindToLifecycle(owner))
                .compose(RxUtils.<T>baseRes2ObjTransformer());
    }

    /**
     * Emits once when the owner's lifecycle reaches ON_DESTROY.
     */
    private static Observable<Lifecycle.Event> destroyed(LifecycleOwner owner) {
        return Observable.create(emitter -> {
            LifecycleObserver observer = (LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            owner.getLifecycle().addObserver(observer);
            emitter.setCancellable(() -> owner.getLifecycle().removeObserver(observer));
        });
    }
}
