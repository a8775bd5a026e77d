/*
 * Builds and sends HTTP requests through one shared OkHttp client and Retrofit instance, hands raw
 * or parsed response bodies to listeners, and tracks tagged calls by URL so they can be cancelled.
 * A caller fills a Builder, whose build() sets the shared base URL, refreshes Retrofit and stores
 * the Builder on the singleton. post(), get() or getInputStream() then read that stored Builder,
 * create the call, register it when tagged and enqueue it. Every request passes an interceptor
 * that adds app and device headers, and cookies go through a persisted cookie jar. The Builder and
 * the current call live on the one shared instance, so build() must run before each request, and
 * the latest build() decides what the next request sends.
 */
package com.pelrolio.app.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.R;
import com.pelrolio.app.utils.AppUtils;
import com.pelrolio.app.utils.StringUtils;
import com.pelrolio.app.utils.Utils;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.TLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class HttpClientTk {

    public static String BASE_HOST = "api.example";
    /**
     * Mutable: build() overwrites it with any non-empty builder base URL, and getRetrofit()
     * compares it with baseUrl to decide when to rebuild Retrofit.
     */
    public static String BASE_URL = "https://tk.example/";
    public static String BASE_URL1 = "http://192.168.1.150/";
    public static String BASE_URL2 = "http://192.168.1.166:8069/";
    /**
     * Used as a preference key in debug builds, not as a URL; the value stored under this key
     * replaces BASE_URL as the Retrofit base URL.
     */
    public static String TEST_URL = "1";
    /**
     * Tagged calls keyed by their request URL, guarded by synchronizing on the map itself; a
     * second tagged request to the same URL replaces the earlier entry.
     */
    private static final Map<String, Call> CALL_MAP = new HashMap<>();

    /**
     * Computed once at class initialization from the initial BASE_URL, so later changes to
     * BASE_URL do not alter it.
     */
    private static final String HD_API_URL = BASE_URL + "api/center/myOnlineCourse/MY_4";
    private Retrofit retrofit;
    /**
     * Base URL the current retrofit was built with; release builds rebuild only when BASE_URL
     * differs from it.
     */
    private String baseUrl = "";
    private static OkHttpClient okHttpClient;
    private static HdCookieJar cookieJar;
    /**
     * Latest created call; request() and requestInputStream() enqueue whatever is stored here.
     */
    private Call<ResponseBody> mCall;
    private Builder mBuilder;

    /**
     * Collects the settings of one request. params keep one value per key, so repeating a key
     * replaces the earlier value, and bodyType defaults to 1, which makes parseData() pass the raw
     * body string.
     */
    public static final class Builder {

        private String builderBaseUrl = "";
        private String url;
        private Object tag;
        private Type type;
        private Map<String, String> params = new HashMap<>();
        private int bodyType = 1;


        public Builder() {
        }

        public Builder baseUrl(String baseUrl) {
            this.builderBaseUrl = baseUrl;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Only presence matters for tracking: a non-null tag makes putCall() register the call
         * under its URL, and cancel(tag) matches URLs starting with tag.toString().
         */
        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }


        public Builder params(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        /**
         * @param type only used when bodyType is 3
         */
        public <T> Builder bodyType(int bodyType, @NonNull Type type) {
            // Values other than 1 and 3 reach the default branch of parseData(), which only logs
            // and never calls the listener.
            this.bodyType = bodyType;
            this.type = type;
            return this;
        }

        /**
         * BASE_URL is set before getRetrofit() so the rebuild sees it; an empty builder base URL
         * keeps the previous BASE_URL. The returned object is the shared singleton, not a new
         * client.
         */
        public HttpClientTk build() {
            if (!TextUtils.isEmpty(builderBaseUrl)) {
                HttpClientTk.BASE_URL = this.builderBaseUrl;
            }
            HttpClientTk httpClientTk = HttpClientTk.getIns();
            httpClientTk.getRetrofit();
            httpClientTk.setBuilder(this);
            return httpClientTk;
        }
    }

    /**
     * Runs once, through the holder class, and assigns the static cookieJar and okHttpClient. Only
     * the connect timeout is set, to 10 seconds; the other timeouts keep OkHttp's defaults.
     */
    private HttpClientTk() {
        cookieJar = new HdCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(Utils.getContext()));
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        if (TLog.isLogEnable) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar);

        httpClientBuilder.addInterceptor(httpLoggingInterceptor);
        // Added after the logging interceptor, so the logged request is the one before these
        // headers are appended.
        httpClientBuilder.addInterceptor(getInterceptor(Utils.getContext()));

        okHttpClient = httpClientBuilder.build();
    }

    /**
     * Touching the holder runs the constructor once, which assigns okHttpClient.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            getIns();
        }
        return okHttpClient;
    }

    /**
     * Null until the singleton is first constructed.
     */
    public static HdCookieJar getCookieJar() {
        return cookieJar;
    }

    private static HttpClientTk getIns() {
        return HttpClientTk.HttpClientHolder.sInstance;
    }

    /**
     * Holder idiom: the JVM creates sInstance on first access to this class, once and
     * thread-safely.
     */
    private static class HttpClientHolder {
        private static final HttpClientTk sInstance = new HttpClientTk();
    }

    /**
     * Header values are read on each request, so a changed version or user id is sent from the
     * next request on.
     */
    private Interceptor getInterceptor(final Context context) {
        Interceptor appendParams = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request newRequest = original.newBuilder()
                        .addHeader("appType", "ANDROID")
                        .addHeader("appVersion", CommonUtils.getVersionName(context))
                        .addHeader("versionCode", String.valueOf(CommonUtils.getVersionCode(context)))
                        .addHeader("deviceName", CommonUtils.getModel())
                        .addHeader("deviceVersion", String.valueOf(CommonUtils.getSDKVersion()))
                        .addHeader("uid", AppApplication.getInstance().getUserId_2())
                        .build();
                newRequest.headers().toString();
                return chain.proceed(newRequest);
            }
        };
        return appendParams;
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    private void setBuilder(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * Debug builds rebuild Retrofit on every call from the preference under TEST_URL, falling back
     * to BASE_URL when it is empty; release builds reuse the instance until BASE_URL changes.
     */
    private void getRetrofit() {
        if (AppUtils.isDebug()) {
            String url = SharePreferencesUtil.getPreferences(HttpClientTk.TEST_URL, HttpClientTk.BASE_URL, Utils.getContext());
            if (TextUtils.isEmpty(url)) {
                url = HttpClientTk.BASE_URL;
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .build();
        } else {
            if (!BASE_URL.equals(this.baseUrl) || retrofit == null) {
                this.baseUrl = BASE_URL;
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .build();
            }
        }
    }

    /**
     * Passes the URL and params to ApiService.executePost, registers the call if tagged, then
     * enqueues it through request().
     */
    public void post(Context mContext, final OnResultListener onResultListener) {
        Builder builder = mBuilder;
        mCall = retrofit.create(ApiService.class).executePost(builder.url, builder.params);
        putCall(builder, mCall);
        request(mContext, builder, onResultListener);
    }

    /**
     * Appends params as a query string with Uri.encode on values only, keys as given, in HashMap
     * order; the empty check on urlAppend puts "&" only between pairs.
     */
    public void get(Context mContext, final OnResultListener onResultListener) {
        Builder builder = mBuilder;
        if (!builder.params.isEmpty()) {
            String urlAppend = "";
            for (Map.Entry<String, String> entry : builder.params.entrySet()) {
                String key = entry.getKey();
                String value = Uri.encode(entry.getValue());
                urlAppend = StringUtils.buffer(urlAppend, StringUtils.buffer("".equals(urlAppend) ? "" : "&", key, "=", value));
            }
            // This writes the query into the stored Builder's url, so the call is tracked and
            // later removed under the URL with its query.
            builder.url(StringUtils.buffer(builder.url, "?", urlAppend));
        }
        mCall = retrofit.create(ApiService.class).executeGet(builder.url);
        putCall(builder, mCall);
        request(mContext, builder, onResultListener);
    }

    /**
     * 获取字节流
     */
    public void getInputStream(Context mContext, OnResultBitmapListener onResultListener) {
        // Ignores params and bodyType; the raw body bytes go straight to the listener.
        Builder builder = mBuilder;
        mCall = retrofit.create(ApiService.class).executeGet(builder.url);
        putCall(builder, mCall);
        requestInputStream(mContext, onResultListener);
    }

    private void requestInputStream(final Context context, final OnResultBitmapListener onResultListener) {
        // Without a connection nothing is sent and the listener is not called.
        if (!NetUtils.isConnected(context)) {
            return;
        }
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // The body is read whatever the response code; a missing body or a read
                    // failure both yield onSuccess(null).
                    byte[] bytes = response.body() == null ? null : response.body().bytes();
                    onResultListener.onSuccess(bytes);
                } catch (IOException e) {
                    onResultListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Uses the Builder passed in, captured when the request starts, so type, bodyType, tag and url
     * stay those of this request in the callbacks.
     */
    private void request(final Context context, final Builder mBuilder, final OnResultListener onResultListener) {
        if (!NetUtils.isConnected(context)) {
            // No connectivity is reported through onFailure with a localized message before any
            // call is made.
            onResultListener.onFailure(context.getResources().getString(R.string.current_internet_invalid));
            return;
        }
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Only 200 is parsed; any other code, including other 2xx codes, goes to onError.
                // A read failure is printed and reported through onFailure.
                if (200 == response.code()) {
                    try {
                        String result = response.body().string();
                        parseData(result, mBuilder.type, mBuilder.bodyType, onResultListener);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onResultListener.onFailure(e.getMessage());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        onResultListener.onFailure(e.getMessage());
                    }
                }
                if (!response.isSuccessful() || 200 != response.code()) {
                    onResultListener.onError(response.code(), response.message());
                }
                // Finished tagged calls are dropped from CALL_MAP by URL, on both response and
                // failure.
                if (mBuilder.tag != null) {
                    removeCall(mBuilder.url);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                onResultListener.onFailure(t.getMessage());

                if (mBuilder.tag != null) {
                    removeCall(mBuilder.url);
                }
            }
        });
    }

    /**
     * Untagged calls are not tracked and cannot be cancelled by tag.
     */
    private synchronized void putCall(Builder builder, Call call) {
        if (builder.tag == null) {
            return;
        }
        synchronized (CALL_MAP) {
            CALL_MAP.put(builder.url, call);
        }
    }

    /**
     * Matches by URL prefix, e.g. tag "api/user" cancels both "api/user/info?id=1" and
     * "api/users". Matching keys are collected first and removed after the loop, since removing
     * from a HashMap while iterating its key set throws ConcurrentModificationException.
     */
    public synchronized void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        List<String> keys = new ArrayList<>();
        synchronized (CALL_MAP) {
            Set<String> keySet = CALL_MAP.keySet();
            for (String k : keySet) {
                if (k.startsWith(tag.toString())) {
                    Call call = CALL_MAP.get(k);
                    call.cancel();
                    keys.add(k);
                }
            }
        }
        for (String key : keys) {
            removeCall(key);
        }
    }

    /**
     * Removes key itself if present; otherwise the first key, in HashMap order, that contains key
     * as a substring, and when several keys match, which one is removed is unspecified.
     */
    private synchronized void removeCall(String key) {
        synchronized (CALL_MAP) {
            Set<String> keySet = CALL_MAP.keySet();
            for (String k : keySet) {
                if (!CALL_MAP.containsKey(key) && k.contains(key)) {
                    key = k;
                    break;
                }
            }
            CALL_MAP.remove(key);
        }
    }

    /**
     * bodyType 1 passes the raw string, 3 passes DataParseUtil.parseObject(result, type), and any
     * other value only logs, so the listener gets no callback.
     */
    private void parseData(String result, Type type, int bodyType, OnResultListener onResultListener) {
        switch (bodyType) {
            case 1:
                onResultListener.onSuccess(result);
                break;

            case 3:
                onResultListener.onSuccess(DataParseUtil.parseObject(result, type));
                break;

            default:
                TLog.e("http parse tip:", "if you want return object, please use bodyType() set data type");
                break;
        }
    }

    /**
     * Clears the cookie jar shared by every request; cookieJar is assigned only in the singleton
     * constructor, so that must have run first.
     */
    public static void clearCookie() {
        cookieJar.clear();
    }
}
