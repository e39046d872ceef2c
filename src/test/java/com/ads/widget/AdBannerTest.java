/*
 * Checks AdBanner's ad rotation under Robolectric. The rotation thread must hand each new ad to
 * the main thread, where it appears in the container only after the main looper runs. The thread
 * must also end once the host activity is destroyed. setUp builds a resumed, focused activity and
 * a banner inside a fresh LinearLayout. rotate() starts rotation and finds the banner's thread,
 * because startRotation does not return it.
 */
package com.ads.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    private ActivityController<Activity> controller;
    private LinearLayout container;
    private AdBanner banner;

    @Before
    public void setUp() {
        // adCount is static, so it would carry over from earlier tests in the same JVM unless
        // reset here.
        AdBanner.adCount = 0;
        controller = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true);
        container = new LinearLayout(controller.get());
        banner = new AdBanner(controller.get(), container);
    }

    /** Starts the rotation and returns its thread once it sleeps between two ads. */
    private AdRotationThread rotate() throws Exception {
        banner.startRotation(5);
        // Searches every live thread for the AdRotationThread bound to this banner.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof AdRotationThread && ((AdRotationThread) t).banner == banner) {
                // Waits at most 200 × 10 ms = 2 s for the thread to sleep, then returns it either
                // way.
                for (int i = 0; i < 200 && t.getState() != Thread.State.TIMED_WAITING; i++) {
                    Thread.sleep(10);
                }
                return (AdRotationThread) t;
            }
        }
        throw new AssertionError("no rotation thread");
    }

    @Test
    public void rotationShowsTheNextAdThroughTheUiThread() throws Exception {
        AdInfo first = new AdInfo();
        first.adText = "First ad";
        AppConnect.adInfoList = Arrays.asList(first, new AdInfo());
        AppConnect.sharedPrefs = controller.get().getSharedPreferences("ad_times", 0);
        // Seeds the ad_times preferences with the current time before rotation starts.
        AppConnect.sharedPrefs.edit().putLong(StringTable.decode(""), System.currentTimeMillis()).commit();
        rotate();
        // The thread has run, but the view is not built until the main looper executes the work it
        // posted.
        assertNull(banner.adView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First ad", banner.adTextView.getText().toString());
        assertSame(banner.adView, container.getChildAt(0));
        banner.running = false;
    }

    @Test
    public void rotationEndsWhenTheActivityIsDestroyed() throws Exception {
        // With no ads to show, the check below concerns only the thread's lifetime.
        AppConnect.adInfoList = new ArrayList();
        AdRotationThread thread = rotate();
        controller.pause().stop().destroy();
        // Gives the thread up to 3 s to notice the destroyed activity and exit.
        thread.join(3000);
        assertFalse(thread.isAlive());
    }
}
