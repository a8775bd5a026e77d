/*
 * Fetches license data from the server and initializes the PDF SDK with it, recording in static
 * flags whether initialization succeeded and whether the server marks the feature usable.
 * initPDFSDK skips the request once initialized and reports through an optional callback;
 * checkPDFEnable refreshes the flag and initializes only when not yet done and enabled.
 */
package com.pelrolio.app.pdf;

import android.annotation.SuppressLint;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.bririzo.core.document.CPDFSdk;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.utils.RxUtils;

import java.util.Objects;

public class PDFUtils {

    private static final String TAG = "PDFUtils";

    /**
     * Becomes true only when the SDK init callback reports code 1000, and false on any other code.
     */
    public static boolean initSuccess = false;
    /**
     * True when the license response's useable field equals "1"; refreshed by each license fetch.
     */
    public static boolean enable = false;

    public interface PDFCallBack {
        void onSuccess();

        void onError(String msg);
    }

    public static void initPDFSDK(Context context) {
        initPDFSDK(context, null);
    }

    @SuppressLint("CheckResult")
    public static void initPDFSDK(Context context, PDFCallBack callback) {
        // Once initialized, reports success without a network call; two calls made before the
        // first finishes both fetch and both initialize.
        if (initSuccess) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }


        HttpClient.getIns().create(DFServiceApi.class)
                .getPDFLicense()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.baseRes2ObjTransformer())
                .subscribe(res -> {

                    String content = res.get("content");
                    // Objects.equals treats a missing field as not "1" instead of throwing.
                    boolean envType = Objects.equals(res.get("pdfStatus"), "1");
                    enable = Objects.equals(res.get("useable"), "1");
                    // Initializes even when enable is false, unlike checkPDFEnable.
                    CPDFSdk.init(context, content, envType, (code, msg) -> {
                        LogUtils.vTag(TAG, code + "::" + msg);
                        initSuccess = code == 1000;
                        if (callback != null) {
                            if (initSuccess) {
                                callback.onSuccess();
                            } else {
                                callback.onError(msg);
                            }
                        }
                    });
                }, e -> {
                    // Request or unwrap errors reach the callback, and the SDK is left
                    // uninitialized.
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    public static void checkPDFEnable(Context context) {
        HttpClient.getIns().create(DFServiceApi.class)
                .getPDFLicense()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.baseRes2ObjTransformer())
                .subscribe(res -> {

                    String content = res.get("content");
                    boolean envType = Objects.equals(res.get("pdfStatus"), "1");
                    enable = Objects.equals(res.get("useable"), "1");
                    // No callback here: the init result only sets initSuccess and is logged.
                    if (!initSuccess && enable) {
                        CPDFSdk.init(context, content, envType, (code, msg) -> {
                            LogUtils.vTag(TAG, code + "::" + msg);
                            initSuccess = code == 1000;
                        });
                    }
                }, e -> {
                    e.printStackTrace();
                });

    }

}
