/*
 * Both public calls pack their fields into a map that post serialises as JSON into the single form
 * field "data" and sends through HttpClient. The answer is parsed into BaseResultEntity<String>
 * and reduced to the listener's two outcomes. HttpClient delivers on the main thread, so the
 * listener runs there too. Without a network it hears onError at once, before any request is made.
 */
package com.pelrolio.app.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's note on a question (type "2": an objective question), kept by the server
 * beside the notes whose question ids "api/center/spartanote/getIds" lists.
 */
public class LearnNoteUtil {

    /** The note's text on success (null when there is none), or an error. */
    public interface NoteListener {
        void onSuccess(String result);

        void onError();
    }

    private LearnNoteUtil() {
    }

    public static void saveNote(Context context, String questionId, String tType, String content, NoteListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("qtId", questionId);
        data.put("tType", tType);
        data.put("content", content);
        post(context, "api/center/spartanote/save", data, listener);
    }

    public static void getNote(Context context, String questionId, String tType, NoteListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("qtId", questionId);
        data.put("tType", tType);
        post(context, "api/center/spartanote/get", data, listener);
    }

    private static void post(Context context, String url, Map<String, String> data, NoteListener listener) {
        // The 3 is matched in HttpClient's parseData against DataType's constants; a value
        // matching neither leaves the listener uncalled.
        new HttpClient.Builder()
                .url(url)
                .params("data", GsonUtils.getJson(data))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(context, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        // An HTTP 200 only means the request was answered; success also needs the
                        // server's own code to pass CommonUtils.isSuccess, and getData may then be
                        // null when no note exists.
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // HTTP status errors and transport failures both collapse into onError,
                        // dropping the code and message.
                        listener.onError();
                    }

                    @Override
                    public void onFailure(String msg) {
                        listener.onError();
                    }
                });
    }
}
