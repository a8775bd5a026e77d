package com.pelrolio.app.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.pelrolio.app.R;
import com.pelrolio.app.base.Constants;
import com.pelrolio.app.utils.AppUtils;
import com.pelrolio.app.utils.Utils;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.TLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the app's backend. A builder names the path, the form fields and the type the
 * answer is parsed into; post() sends it through Retrofit's ApiService and calls the listener on
 * the main thread. getIns().create() gives the components' Retrofit services (Gson).
 * <p>
 * The base URL is the setting {@link #BASE_URL_SETTING} (a system property), else
 * Constants.BASE_URL. The OkHttp client, with the cookie jar and the app's request headers, is
 * HttpClientTk's.
 */
public class HttpClient {

    /**
     * The system property that names the backend's base URL, e.g. "http://127.0.0.1:8080/".
     */
    public static final String BASE_URL_SETTING = "judicial.base.url";

    /**
     * The system property that names an upload host for the object storage SDK ("host:port" and
     * path), reached over plain HTTP in place of the zone the code names.
     */
    public static final String UPLOAD_HOST_SETTING = "judicial.upload.host";

    public static String BASE_URL = System.getProperty(BASE_URL_SETTING, Constants.BASE_URL);
    /**
     * The host of BASE_URL, whose cookies are handed to WebViews.
     */
    public static String BASE_HOST = HttpUrl.parse(BASE_URL).host();
    /**
     * The other server the debug screen can switch to.
     */
    public static String BASE_URL1 = HttpClientTk.BASE_URL1;
    /**
     * Preference key of the base URL chosen on the debug screen; read in debug builds only.
     */
    public static String TEST_URL = HttpClientTk.TEST_URL;

    /**
     * Calls in flight that were built with a tag, with their tag.
     */
    private static final Map<Call<ResponseBody>, Object> CALLS = new HashMap<>();

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private final Builder builder;

    public static final class Builder {

        private String url;
        private Object tag;
        private Type type;
        private Map<String, String> params = new HashMap<>();
        /**
         * DataType.STRING delivers the body text, DataType.JSON_OBJECT the body parsed into type.
         */
        private int bodyType = DataType.STRING;

        public Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder params(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        /**
         * @param type only used when bodyType is DataType.JSON_OBJECT
         */
        public Builder bodyType(int bodyType, @NonNull Type type) {
            this.bodyType = bodyType;
            this.type = type;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }

    private static class HttpClientHolder {
        private static final HttpClient sInstance = new HttpClient(new Builder());
    }

    private HttpClient(Builder builder) {
        this.builder = builder;
    }

    /**
     * The client whose create() gives the Retrofit services.
     */
    public static HttpClient getIns() {
        return HttpClientHolder.sInstance;
    }

    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * Posts the params as a form to the url.
     */
    public void post(Context context, OnResultListener onResultListener) {
        request(context, getRetrofit().create(ApiService.class).executePost(builder.url, builder.params), onResultListener);
    }

    /**
     * Gets the url and hands over the body's bytes, or null when there are none.
     */
    public void getInputStream(Context context, final OnResultBitmapListener onResultListener) {
        if (!NetUtils.isConnected(context)) {
            onResultListener.onSuccess(null);
            return;
        }
        Call<ResponseBody> call = getRetrofit().create(ApiService.class).executeGet(builder.url);
        putCall(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                removeCall(call);
                byte[] bytes = null;
                try {
                    if (response.isSuccessful()) {
                        bytes = response.body().bytes();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                onResultListener.onSuccess(bytes);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                removeCall(call);
                if (!call.isCanceled()) {
                    onResultListener.onSuccess(null);
                }
            }
        });
    }

    /**
     * A 200 answer reaches onSuccess (the caller reads the answer's own code); another HTTP status
     * reaches onError; no connection, a transport failure or an unreadable answer reach onFailure.
     * A cancelled call reaches nothing.
     */
    private void request(final Context context, Call<ResponseBody> call, final OnResultListener onResultListener) {
        if (!NetUtils.isConnected(context)) {
            onResultListener.onFailure(context.getResources().getString(R.string.current_internet_invalid));
            return;
        }
        putCall(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                removeCall(call);
                if (200 != response.code()) {
                    onResultListener.onError(response.code(), response.message());
                    return;
                }
                try {
                    parseData(response.body().string(), onResultListener);
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    onResultListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                removeCall(call);
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    onResultListener.onFailure(t.getMessage());
                }
            }
        });
    }

    private void parseData(String result, OnResultListener onResultListener) {
        switch (builder.bodyType) {
            case DataType.STRING:
                onResultListener.onSuccess(result);
                break;

            case DataType.JSON_OBJECT:
                onResultListener.onSuccess(DataParseUtil.parseObject(result, builder.type));
                break;

            default:
                TLog.e("http parse tip:", "if you want return object, please use bodyType() set data type");
                break;
        }
    }

    private void putCall(Call<ResponseBody> call) {
        if (builder.tag == null) {
            return;
        }
        synchronized (CALLS) {
            CALLS.put(call, builder.tag);
        }
    }

    private static void removeCall(Call<ResponseBody> call) {
        synchronized (CALLS) {
            CALLS.remove(call);
        }
    }

    /**
     * Cancels every call in flight that was built with this tag.
     */
    public static void cancel(Object tag) {
        synchronized (CALLS) {
            for (Iterator<Map.Entry<Call<ResponseBody>, Object>> it = CALLS.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Call<ResponseBody>, Object> entry = it.next();
                if (entry.getValue().equals(tag)) {
                    entry.getKey().cancel();
                    it.remove();
                }
            }
        }
    }

    /**
     * Picks the base URL (the setting; in debug builds the one chosen on the debug screen, if
     * any) and builds Retrofit for it when it changed. Answers are delivered on the main thread.
     */
    private static synchronized Retrofit getRetrofit() {
        BASE_URL = System.getProperty(BASE_URL_SETTING, Constants.BASE_URL);
        BASE_HOST = HttpUrl.parse(BASE_URL).host();
        String url = BASE_URL;
        if (AppUtils.isDebug()) {
            String chosen = SharePreferencesUtil.getPreferences(TEST_URL, url, Utils.getContext());
            if (!TextUtils.isEmpty(chosen)) {
                url = chosen;
            }
        }
        if (retrofit == null || !url.equals(retrofitBaseUrl)) {
            retrofitBaseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(HttpClientTk.getOkHttpClient())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static HdCookieJar getCookieJar() {
        HttpClientTk.getOkHttpClient();
        return HttpClientTk.getCookieJar();
    }

    /**
     * Drops every cookie (at sign-in and sign-out).
     */
    public static void clearCookie() {
        getCookieJar().clear();
    }
}
