/*
 * Hides the navigation bar in sticky immersive mode and can keep it hidden by reapplying those
 * flags whenever the system UI becomes fully visible.
 */
package c.e.a.util;

import android.view.View;

/**
 * Ui帮助类。
 */
public class UiUtils {

    public static void hideBottomUIMenu(View decorView) {
        // Sticky immersive mode lets a swipe show the bars briefly without clearing these flags.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static void hideWhenSystemUiVisible(View decorView) {
        // Replaces any visibility listener already set on this view.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The system bars are visible again, so hide the navigation bar once more.
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    hideBottomUIMenu(decorView);
                }
            }
        });
    }
}
