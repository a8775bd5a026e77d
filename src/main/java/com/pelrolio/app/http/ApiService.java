/*
 * Declares the Retrofit calls the HTTP layer uses. Each takes its address through @Url, so one
 * interface serves every endpoint: posts send form-encoded fields, and downloads stream the body
 * with extra request headers.
 */
package com.pelrolio.app.http;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 所有网络请求都写在这里
 */
public interface ApiService {

    @POST
    @FormUrlEncoded
    Call<ResponseBody> executePost(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Call<ResponseBody> executeGet(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url, @HeaderMap Map<String, String> headers);

}
