/*
 * Helpers for the Robolectric tests. start launches AppActivity through its lifecycle and idles.
 * idle runs the main looper's delayed work. views and texts search the window's view tree, logged
 * counts exact log lines, and dp converts to pixels.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as Android does and reads what the app shows and logs. */
final class RunningApp {

    private RunningApp() {
    }

    static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Idles once so that the loads the wrappers start during creation are answered before a
        // test looks.
        idle();
        return activity;
    }

    /** Runs what the wrappers' handlers and the ad network post within a second. */
    static void idle() {
        // Advances the looper's clock by a second, well past the inventory's 100 ms answer delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static List<View> views(AppActivity activity, Predicate<View> wanted) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), wanted, found);
        return found;
    }

    /**
     * Pre-order walk: a parent before its children, children in index order. This is what makes
     * texts list older views first.
     */
    private static void collect(View view, Predicate<View> wanted, List<View> found) {
        if (wanted.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), wanted, found);
        }
    }

    /** The TextViews showing text, oldest first. */
    static List<View> texts(AppActivity activity, String text) {
        // contentEquals compares against any CharSequence the TextView holds, not only a String.
        return views(activity, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    static long logged(String tag, String message) {
        // Counts only lines with exactly this tag and message.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(message)).count();
    }

    static int dp(AppActivity activity, int dp) {
        // Rounds dp times density: 50 dp is 50 px on mdpi (density 1) and 75 px at density 1.5.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
