/*
 * Tests that ScreensaverService opens ScreensaverActivity after five idle minutes on the home
 * page. home() makes MainActivity request the service, and startService waits for that request and
 * then creates the service through Robolectric. The @After destroys the service so its timer
 * cannot run into the next test. screensaverStarted drains the started-activity queue looking for
 * the screensaver.
 */
package com.dalsaria.launcher.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.ui.screensaver.ScreensaverActivity;
import com.dalsaria.launcher.ui.screensaver.ScreensaverService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensaverServiceTest extends TvTest {
    /**
     * Five minutes, 300000 ms.
     */
    private static final long IDLE = TimeUnit.MINUTES.toMillis(5);
    private ServiceController<ScreensaverService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void screensaverStartsAfterIdleTimeOnHomePage() throws Exception {
        home();
        startService();
        // At 299000 ms nothing has started; the next 1000 ms reaches the full five minutes.
        idle(IDLE - 1000);
        assertFalse(screensaverStarted());
        idle(1000);
        assertTrue(screensaverStarted());
    }

    @Test
    public void remoteKeysOnHomePageRestartTheIdleTime() throws Exception {
        home();
        startService();
        idle(TimeUnit.MINUTES.toMillis(4));
        // A key at 4 min restarts the count. At 5 min in total, only 1 min after the key, nothing
        // starts. At 4:59 after the key still nothing, and at 5:00 after the key the screensaver
        // starts.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        idle(IDLE - TimeUnit.MINUTES.toMillis(4));
        assertFalse(screensaverStarted());
        idle(TimeUnit.MINUTES.toMillis(4) - 1000);
        assertFalse(screensaverStarted());
        idle(1000);
        assertTrue(screensaverStarted());
    }

    @Test
    public void screensaverWaitsWhileWelcomeShowsSwitchIsOffOrAnotherScreenIsInFront() throws Exception {
        PreferenceInteractor settings = ZMApplication.instance.getAppComponent().getSettingsStore();
        settings.putString("Novice_introduction", "");
        home();
        startService();
        // The welcome dialog holds the screensaver back for a full idle period. The centre press
        // dismisses it, after which the switch is turned off and then another activity is opened
        // in front.
        idle(IDLE);
        assertFalse(screensaverStarted());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        settings.putString(PreferenceInteractor.KEY_SCREENSAVER, "false");
        idle(IDLE);
        assertFalse(screensaverStarted());
        settings.putString(PreferenceInteractor.KEY_SCREENSAVER, "true");
        open(Activity.class, new Intent());
        idle(IDLE);
        assertFalse(screensaverStarted());
    }

    /**
     * Creates the service that MainActivity started, as the system would.
     */
    private void startService() throws Exception {
        waitFor("the service start", () -> {
            Intent intent = shadowOf(ZMApplication.instance).getNextStartedService();
            return intent != null && intent.getComponent().getClassName().equals(ScreensaverService.class.getName());
        });
        service = Robolectric.buildService(ScreensaverService.class).create();
    }

    private boolean screensaverStarted() {
        // Each call removes one started intent, so this loop consumes the queue. It returns at the
        // first ScreensaverActivity and leaves any later intents queued.
        for (Intent intent; (intent = shadowOf(ZMApplication.instance).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(ScreensaverActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
