/*
 * Holds one shared Retrofit client, built lazily and rebuilt whenever BASE_URL has changed since
 * the last build. The base URL comes from the mychat.baseUrl system property when set, otherwise
 * from a built-in default, and can be reassigned at runtime. Both accessors are synchronized, so
 * concurrent callers share one instance instead of racing to build two.
 */
package com.zalbevan.miban.mychat.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Retrofit 配置。服务器地址是一个设置：系统属性 mychat.baseUrl，或直接给 BASE_URL 赋值。
 */
public class HttpConfig {

    /**
     * Public and mutable. A new value takes effect at the next getRetrofit call, while Retrofit
     * objects built earlier keep the old URL.
     */
    public static String BASE_URL = System.getProperty("mychat.baseUrl", "http://127.0.0.1:8080/");

    private static HttpConfig instance;
    private Retrofit mRetrofit;
    private String mRetrofitUrl;

    public static synchronized HttpConfig getInstance() {
        if (instance == null) {
            instance = new HttpConfig();
        }
        return instance;
    }

    public synchronized Retrofit getRetrofit() {
        // mRetrofitUrl records the URL that the cached instance was built with, so a reassigned
        // BASE_URL triggers a rebuild.
        if (mRetrofit == null || !BASE_URL.equals(mRetrofitUrl)) {
            // Connection attempts time out after 15 seconds and reads after 30.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            mRetrofitUrl = BASE_URL;
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
