package com.dalnoria.integritygoadmin.net;

/**
 * Services whose methods return Call (uploads); same Retrofit as HttpUtil.
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public <T> T createReq(Class<T> service) {
        // Delegates to HttpUtil, so both share one Retrofit, one client and the main-thread
        // callbacks.
        return HttpUtil.getInstance().create(service);
    }
}
