/*
 * Wraps a recording key listener in KeyDebounceListener on a plain View, dispatches key events and
 * checks which ones reach the inner listener. The dispatch result shows whether the wrapper
 * consumed an event.
 */
package com.dalsaria.launcher.help;

import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The listener times keys with System.nanoTime, which Robolectric's clock does not move, so the
 * window is crossed with short real sleeps.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyDebounceListenerTest {
    private final List<Integer> passed = new ArrayList<>();
    private final View view = new View(RuntimeEnvironment.getApplication());

    {
        view.setOnKeyListener(new KeyDebounceListener((v, keyCode, event) -> {
            // Downs are recorded as the key code and every other action as its negative, so one
            // list shows both the key and the action that got through. Returning false leaves a
            // true dispatch result to the wrapper alone.
            passed.add(event.getAction() == KeyEvent.ACTION_DOWN ? keyCode : -keyCode);
            return false;
        }));
    }

    private boolean press(int action, int keyCode) {
        return view.dispatchKeyEvent(new KeyEvent(action, keyCode));
    }

    @Test
    public void secondDpadPressWithin300msIsConsumedOtherKeysPass() {
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        // The repeat inside the window is consumed: dispatch returns true and nothing new is
        // recorded.
        assertTrue(press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // BACK is outside the debounced keys, so both presses pass.
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertEquals(List.of(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK), passed);
    }

    @Test
    public void windowIsSharedByDpadAndMenuPerActionAndRunsFromTheLastAcceptedPress() throws Exception {
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        Thread.sleep(20);
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        Thread.sleep(290);
        // DPAD_UP down is accepted at about 0 ms, and its up passes because the window is per
        // action. MENU and then DPAD_CENTER at about 20 ms are consumed. DPAD_LEFT at about 310 ms
        // passes. It would be consumed if the rejected press at 20 ms had restarted the window.
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(List.of(KeyEvent.KEYCODE_DPAD_UP, -KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT), passed);
    }
}
