// Stand-in for the ad SDK (not served): no network; the ads it answers with are made up locally.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static boolean initialized;
    /** When set (by a test), every load answers onError with this message. */
    public static String loadError;
    /** When set (by a test), init answers fail with this message. */
    public static String initError;
    /** The interaction type of the ads answered: 2 opens a page, TTAdConstant.INTERACTION_TYPE_DOWNLOAD downloads. */
    public static int interactionType = 2;

    private static final TTAdManager manager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        if (initError != null) {
            callback.fail(4000, initError);
            return;
        }
        initialized = true;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
