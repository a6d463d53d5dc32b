/*
 * Lazily builds one process-wide Retrofit for the call module. It uses an OkHttp client with a 15
 * s connect timeout and a 30 s read timeout, Gson for bodies, and RxJava2 call adapters.
 * getRetrofit rebuilds the client and Retrofit whenever HttpConfig.BASE_URL differs from the URL
 * of the last build, so a server switch takes effect on the next call.
 */
package com.tencent.trtchttp;

import com.zalbevan.miban.mychat.http.HttpConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * 通话模块的 Retrofit 配置，服务器地址与 App 相同（HttpConfig.BASE_URL）。
 */
public class TRTCHttpConfig {

    /**
     * Created on the first getInstance; the class lock keeps two threads from creating two
     * instances.
     */
    private static TRTCHttpConfig instance;
    private Retrofit mRetrofit;
    /**
     * The URL that the current mRetrofit was built with.
     */
    private String mRetrofitUrl;

    public static synchronized TRTCHttpConfig getInstance() {
        if (instance == null) {
            instance = new TRTCHttpConfig();
        }
        return instance;
    }

    /**
     * Synchronized on the instance, so concurrent callers cannot build twice. Retrofit.Builder
     * throws if the base URL does not end in a slash.
     */
    public synchronized Retrofit getRetrofit() {
        // The first call builds for the current URL, and later calls with the same URL reuse that
        // build. After BASE_URL changes, the next call builds a new client and a new Retrofit.
        if (mRetrofit == null || !HttpConfig.BASE_URL.equals(mRetrofitUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            mRetrofitUrl = HttpConfig.BASE_URL;
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mRetrofitUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
