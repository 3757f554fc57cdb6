/*
 * Tests the sequence of touch types BeautyTouchListener reports for quick taps, holds, holds past
 * the timeout, moves off the view and double taps. Each test sends MotionEvents to a real view in
 * an activity and collects the reported types in events. The looper clock moves by idle and the
 * wall clock by Thread.sleep.
 */
package com.dalsaria.launcher.help;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.launcher.help.BeautyTouchListener.BeautyTouchEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The listener's tasks run on the main looper's clock; its click-or-hold decision on release reads
 * the wall clock, which Robolectric does not move, so a hold also sleeps past 500 ms.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyTouchListenerTest {
    /**
     * Touch types in the order they are reported. They are cleared only where a test starts a
     * second gesture.
     */
    private final List<Integer> events = new ArrayList<>();
    private View view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        activity.setContentView(view);
        view.setOnTouchListener(new BeautyTouchListener((v, touchType) -> events.add(touchType)));
        // Runs tasks already due so the view is laid out and has a size before any touch.
        idle(0);
    }

    private void touch(int action, boolean inside) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Inside is the view's centre on screen. Outside is 10 px left of and above its top-left
        // corner, so a view at (0, 0) gives (-10, -10).
        float x = inside ? location[0] + view.getWidth() / 2f : location[0] - 10;
        float y = inside ? location[1] + view.getHeight() / 2f : location[1] - 10;
        // Down time and event time are both now, so each event looks fresh rather than part of a
        // long gesture.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void quickReleaseClicksAfter300ms() {
        touch(MotionEvent.ACTION_DOWN, true);
        touch(MotionEvent.ACTION_UP, true);
        // At 299 ms only DOWN and FINISH have arrived. CLICK follows once the 300 ms delay passes
        // in the next idle.
        idle(299);
        assertEquals(List.of(BeautyTouchEvent.DOWN, BeautyTouchEvent.FINISH), events);
        idle(1000);
        assertEquals(List.of(BeautyTouchEvent.DOWN, BeautyTouchEvent.FINISH, BeautyTouchEvent.CLICK), events);
    }

    @Test
    public void hold500msLongPressesWithoutClick() throws Exception {
        touch(MotionEvent.ACTION_DOWN, true);
        // 500 ms on the looper clock brings LONG_PRESS_PRESSED.
        idle(500);
        assertEquals(List.of(BeautyTouchEvent.DOWN, BeautyTouchEvent.LONG_PRESS_PRESSED), events);
        // Moves the wall clock past 500 ms so the release counts as a hold, giving LONG_PRESS_UP
        // and UP instead of CLICK.
        Thread.sleep(510);
        touch(MotionEvent.ACTION_UP, true);
        idle(3000);
        assertEquals(List.of(BeautyTouchEvent.DOWN, BeautyTouchEvent.LONG_PRESS_PRESSED, BeautyTouchEvent.LONG_PRESS_UP,
                BeautyTouchEvent.UP), events);
    }

    @Test
    public void holdPastTheTimeoutEndsInsideOrOutsideAndTheNextHoldStartsAfresh() throws Exception {
        touch(MotionEvent.ACTION_DOWN, true);
        // Holding 2500 ms adds LONG_PRESS_TIMEOUT after LONG_PRESS_PRESSED. Leaving the view then
        // gives LONG_PRESS_MOVE_OUTSIDE_DOWN, and releasing outside gives LONG_PRESS_UP and
        // LONG_PRESS_UP_OUTSIDE.
        idle(2500);
        touch(MotionEvent.ACTION_MOVE, false);
        Thread.sleep(510);
        touch(MotionEvent.ACTION_UP, false);
        assertEquals(List.of(BeautyTouchEvent.DOWN, BeautyTouchEvent.LONG_PRESS_PRESSED, BeautyTouchEvent.LONG_PRESS_TIMEOUT,
                BeautyTouchEvent.LONG_PRESS_MOVE_OUTSIDE_DOWN, BeautyTouchEvent.LONG_PRESS_UP, BeautyTouchEvent.LONG_PRESS_UP_OUTSIDE), events);
        // The second hold must report exactly a plain hold, so nothing from the timed-out hold may
        // remain.
        events.clear();
        touch(MotionEvent.ACTION_DOWN, true);
        idle(500);
        Thread.sleep(510);
        touch(MotionEvent.ACTION_UP, true);
        assertEquals(List.of(BeautyTouchEvent.DOWN, BeautyTouchEvent.LONG_PRESS_PRESSED, BeautyTouchEvent.LONG_PRESS_UP,
                BeautyTouchEvent.UP), events);
    }

    @Test
    public void doubleTapAndReleaseAfterMovingOffTheViewSendNoClick() {
        touch(MotionEvent.ACTION_DOWN, true);
        touch(MotionEvent.ACTION_UP, true);
        // A second tap within 100 ms cancels the click of both taps. A press that moves off and
        // releases outside sends only FINISH.
        idle(100);
        touch(MotionEvent.ACTION_DOWN, true);
        touch(MotionEvent.ACTION_UP, true);
        idle(1000);
        touch(MotionEvent.ACTION_DOWN, true);
        touch(MotionEvent.ACTION_MOVE, false);
        touch(MotionEvent.ACTION_UP, false);
        idle(1000);
        assertEquals(List.of(BeautyTouchEvent.DOWN, BeautyTouchEvent.FINISH, BeautyTouchEvent.DOWN, BeautyTouchEvent.FINISH,
                BeautyTouchEvent.DOWN, BeautyTouchEvent.FINISH), events);
    }
}
