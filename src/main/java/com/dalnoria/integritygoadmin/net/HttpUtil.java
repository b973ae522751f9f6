package com.dalnoria.integritygoadmin.net;

import android.os.Handler;
import android.os.Looper;

import com.dalnoria.integritygoadmin.uitls.UrlUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit. The base URL is the system property "api.url" when set, else
 * UrlUtil.MAIN_URL; Call callbacks are delivered on the main thread.
 */
public class HttpUtil {

    private static HttpUtil instance;
    /**
     * Built once, with OkhttpManager's client as it was at that moment; a client swapped in later
     * by setCertificates is not seen here.
     */
    private final Retrofit retrofit;

    private HttpUtil() {
        String baseUrl = System.getProperty("api.url", UrlUtil.MAIN_URL);
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        // callbackExecutor posts each Call callback through this main-looper Handler. Methods that
        // return RxJava types do not use this executor.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkhttpManager.getInstance().getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * Synchronized so two threads cannot each build a Retrofit.
     */
    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * Each call returns a new service proxy; all of them share this Retrofit and its client.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
