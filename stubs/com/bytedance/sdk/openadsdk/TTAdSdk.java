// Stand-in for the Pangle SDK entry point: init keeps its arguments, getAdManager answers after init (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static Context context;
    static TTAdConfig config;
    static TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        TTAdSdk.context = context;
        TTAdSdk.config = config;
        manager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
