/*
 * Drives the app the way a person would. main runs only the launch test through JUnit, so
 * Robolectric's runner sets up the Android environment, and it passes the taps in a system
 * property. launch then loops in steps: it lets real and looper time pass, draws a frame and
 * describes the visible activity, dialog and popup, printing and saving pictures only when that
 * description changes. Each step either moves on to an activity the current one started or taps
 * the next listed text. Three steps with nothing to do end the run, and it takes at most thirty
 * steps.
 */
package com.pellavio.yjyyb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/**
 * Starts the app in Robolectric as Android would: the server stand-in, MyApplication, the launcher
 * activity, the main looper, and each activity that is started in turn. Prints what each screen
 * holds and saves its picture in target/. Arguments are texts to tap, in order, as a user would.
 * {@code mvn -q test-compile exec:java [-Dexec.args="同意"]}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    /**
     * The server runs for the whole run; taps are joined by newlines, so a tap text cannot contain
     * one. The exit code is 0 only when launch passed, after each failure's trace has been
     * printed.
     */
    public static void main(String[] args) throws Exception {
        AppServer.start();
        System.setProperty("start.taps", String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(AppStart.class, "launch"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        AppServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // With no taps, the property splits into one empty string, which removeIf drops.
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("start.taps", "").split("\n")));
        taps.removeIf(String::isEmpty);
        Application app = RuntimeEnvironment.getApplication();
        // The package's launcher intent names the first activity, as a launcher would start it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        String shown = "";
        // screen numbers the printed screens; waited counts steps with nothing to start or tap,
        // across the whole run.
        int screen = 0;
        int waited = 0;
        for (int step = 0; step < 30; step++) {
            // the switch answers come over the network in real time, the delays on the looper
            Thread.sleep(500);
            // Advances the looper's clock by four seconds, running each delayed task that falls
            // due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // a frame, as the screen would draw one: scrolls and animations settle in it
            draw(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            View popupView = popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
            String now = describe(activity, dialogView, popupView);
            // Only a change in the visible texts counts as a new screen, so repeated identical
            // steps print nothing.
            if (!now.equals(shown)) {
                shown = now;
                show(++screen, activity, dialogView, popupView, now);
            }
            // Each step does one thing. It starts the activity that was started, else taps the
            // next text, else counts an idle step; the third idle step, when waited++ sees 2,
            // leaves the loop.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The new activity replaces the current one for later steps; the earlier one is
                // neither finished nor destroyed here.
                activity = start(next);
            } else if (!taps.isEmpty()) {
                String text = taps.remove(0);
                // the popup first, then the dialog, then the activity
                View view = popupView == null ? null : find(popupView, text);
                view = view == null && dialogView != null ? find(dialogView, text) : view;
                view = view == null ? find(activity.getWindow().getDecorView(), text) : view;
                System.out.println(view == null ? "-- nothing to tap reads " + text : "-- tap " + text);
                if (view != null) {
                    tap(view);
                }
            } else if (waited++ == 2) {
                // nothing started and nothing left to tap: a few more seconds, then stop
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String describe(Activity activity, View dialog, View popup) {
        // The activity's simple name and a finishing mark come first, then the window's texts at
        // three spaces, then the dialog's and popup's texts at five spaces under their own
        // headings.
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName())
                .append(activity.isFinishing() ? " (finishing)\n" : "\n");
        print(activity.getWindow().getDecorView(), "   ", text);
        if (dialog != null) {
            text.append("   dialog:\n");
            print(dialog, "     ", text);
        }
        if (popup != null) {
            text.append("   popup:\n");
            print(popup, "     ", text);
        }
        return text.toString();
    }

    private static void show(int screen, Activity activity, View dialog, View popup, String text) throws Exception {
        String name = activity.getClass().getSimpleName();
        // The text already ends with a newline, hence print. Pictures are named after the screen
        // number and activity, for example 3-MainActivity-dialog.
        System.out.print("== " + screen + ": " + text);
        save(activity.getWindow().getDecorView(), screen + "-" + name);
        if (dialog != null) {
            save(dialog, screen + "-" + name + "-dialog");
        }
        if (popup != null) {
            save(popup, screen + "-" + name + "-popup");
        }
    }

    /** Shown and within its parent's scrolled window (a pager's other pages are not). */
    private static boolean onScreen(View view) {
        // The check covers only the view itself against its parent; print and find stop at the
        // first view that fails, so a hidden ancestor hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (!(view.getParent() instanceof ViewGroup)) {
            return true;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // Only horizontal overlap with the parent's scrolled range counts. A 360-wide pager
        // scrolled to 360 hides a page spanning 0 to 360, since 360 > 360 fails, and shows the
        // page spanning 360 to 720.
        return view.getRight() > parent.getScrollX() && view.getLeft() < parent.getScrollX() + parent.getWidth();
    }

    private static void print(View view, String indent, StringBuilder text) {
        if (!onScreen(view)) {
            return;
        }
        // Empty texts are skipped, and every text gets the same indent whatever its depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(indent).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent, text);
            }
        }
    }

    private static View find(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        // The whole text must match exactly, and the first match in depth-first child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger on the middle of the text, dispatched from its window: the clickable view under it takes it. */
    private static void tap(View view) {
        // Window location plus half the size gives the centre in window coordinates, the frame the
        // root view dispatches in.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a click on whatever clickable view lies
        // under it; each event is recycled after dispatch.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static Bitmap draw(View view) {
        // A view that has not been laid out has no size and cannot back a bitmap, so it returns
        // null and save writes nothing.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(View view, String name) throws Exception {
        Bitmap bitmap = draw(view);
        if (bitmap == null) {
            return;
        }
        // The file goes to target under the working directory, which must already exist or the
        // stream throws; PNG ignores the quality value.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }
}
