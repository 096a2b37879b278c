package com.lm.lanyi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the screens under test started and show. */
public final class Screens {

    private Screens() {
    }

    /** The next activity started (by class or by route), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String nextStartedClass() {
        return nextStarted().getComponent().getClassName();
    }

    /** The fragment shown in layout_pager, or null. */
    public static Fragment shownFragment(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.layout_pager) {
                return f;
            }
        }
        return null;
    }

    /** Advances the main looper's clock (timers, delayed posts). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper for a second, for replies that nothing awaits. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        TestServer.await(() -> System.currentTimeMillis() > end);
    }
}
