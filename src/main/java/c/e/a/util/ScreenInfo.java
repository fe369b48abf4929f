/*
 * Holds the system display metrics, read once when the class loads.
 */
package c.e.a.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenInfo {
    public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
}
