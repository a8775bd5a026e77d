package com.pelrolio.communitycomponent.net;

import android.content.Context;

import com.pelrolio.app.http.HdCookieJar;
import com.pelrolio.app.http.HttpClient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The tk screens' access to the app's Retrofit client: file downloads and the shared cookie jar.
 */
public class RetrofitService {

    private static RetrofitService instance;

    private final Api api;

    /** Downloads through the app's OkHttp client, so the app's cookies and headers go along. */
    interface Api {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    private RetrofitService() {
        api = HttpClient.getIns().create(Api.class);
    }

    public static synchronized RetrofitService getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitService();
        }
        return instance;
    }

    public Call<ResponseBody> downloadFileByUrl(String url) {
        return api.download(url);
    }

    public HdCookieJar getCookieJar() {
        return HttpClient.getCookieJar();
    }
}
