package app.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences helper. Keys live in one file named after the package; preferences
 * is the month-type file that CycleCalendar opens by year.
 */
public class PrefsStore {
    public static SharedPreferences preferences;

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
