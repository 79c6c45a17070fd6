// Stand-in for hongyang's okhttputils (com.zhy.http.okhttp), which no registry serves: only the members the app calls.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

/** Holds the app's one OkHttpClient. */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient okHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            if (instance == null) {
                instance = new OkHttpUtils(okHttpClient);
            }
        }
        return instance;
    }
}
