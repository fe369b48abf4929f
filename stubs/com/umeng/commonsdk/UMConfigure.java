// Stand-in for the Umeng common SDK (not served): keeps what it is told, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static boolean logEnabled;
    /** null until the user's privacy choice is reported. */
    public static Boolean policyGranted;
    public static boolean initialized;
    public static String appKey;
    public static String channel;
    public static int deviceType;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int type, String pushSecret) {
        appKey = key;
        channel = channelName;
        deviceType = type;
        initialized = true;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }
}
