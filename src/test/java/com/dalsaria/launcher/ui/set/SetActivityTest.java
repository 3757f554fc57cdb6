/*
 * Opens the settings screen from the first home page and checks that its four switch rows show and
 * write their stored settings, and that the lock row leads to the password screen. openSettings
 * focuses the setting tile and presses OK, and switchOf reads the switch label inside a given row.
 * The memory cleaner is watched through the observer count on StateBroadcaster: one while auto
 * clear is on, none while it is off.
 */
package com.dalsaria.launcher.ui.set;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.impl.SystemLauncherUtils;
import com.dalsaria.launcher.inject.AppComponent;
import com.dalsaria.launcher.receiver.StateBroadcaster;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.launcher.ui.set.lock.PasswordSetActivity;
import com.dblauncher.leshi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SetActivityTest extends TvTest {

    private static AppComponent app() {
        return ZMApplication.instance.getAppComponent();
    }

    private SetActivity openSettings() throws Exception {
        MainActivity main = page(0);
        // Focus must be on the tile before OK, since the key goes to the focused view.
        main.findViewById(R.id.dialog_tab_menu_setting_bg_fiv).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        return follow(SetActivity.class);
    }

    private static String switchOf(SetActivity set, int row) {
        return ((TextView) set.findViewById(row).findViewById(R.id.view_fit_setting_item_switch)).getText().toString();
    }

    @Test
    public void lockRowOpensPasswordScreenAndSwitchesWriteTheirSettings() throws Exception {
        openSettings();
        // The first focused row when settings opens is the lock row, so OK leads straight to the
        // password screen.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        follow(PasswordSetActivity.class);
        back();
        // Auto clear starts off, so no cleaner is registered yet; checking this first lets the
        // final wait show that the switch is what registers one.
        waitFor("no cleaner while auto clear is off", () -> StateBroadcaster.getInstance().countObservers() == 0);
        // Each row is chosen once to flip its switch; the asserts below give the resulting stored
        // values.
        choose("显示农历");
        choose("自动清理");
        choose("屏保");
        choose("开机启动");
        assertFalse(app().getPasswordInteractor().isLunarEnabled());
        assertEquals("true", app().getSettingsStore().getString(PreferenceInteractor.KEY_AUTO_CLEAR));
        assertEquals("false", app().getSettingsStore().getString(PreferenceInteractor.KEY_SCREENSAVER));
        // Boot start is read back from the system launcher state, not from the settings store.
        assertFalse(SystemLauncherUtils.isEnabled(top()));
        // the home screen hears AutoClearEvent and starts cleaning on state changes
        waitFor("the memory cleaner", () -> StateBroadcaster.getInstance().countObservers() == 1);
    }

    @Test
    public void switchesShowTheStoredSettingsAndAutoClearOffStopsCleaning() throws Exception {
        // Stored before the screen opens, so the switch labels must come from the store.
        app().getSettingsStore().putBoolean(PreferenceInteractor.KEY_AUTO_CLEAR, true);
        app().getSettingsStore().putBoolean(PreferenceInteractor.KEY_SCREENSAVER, false);
        SetActivity set = openSettings();
        assertEquals("已开启", switchOf(set, R.id.activity_set_lunar_item));
        assertEquals("已开启", switchOf(set, R.id.activity_set_auto_clear_item));
        assertEquals("已关闭", switchOf(set, R.id.activity_set_screensaver_item));
        assertEquals("已开启", switchOf(set, R.id.activity_set_boot_start_item));
        // With auto clear stored on, the home screen is already running a cleaner before the
        // switch is touched.
        waitFor("the memory cleaner", () -> StateBroadcaster.getInstance().countObservers() == 1);
        choose("自动清理");
        assertEquals("已关闭", switchOf(set, R.id.activity_set_auto_clear_item));
        waitFor("the cleaner to stop", () -> StateBroadcaster.getInstance().countObservers() == 0);
    }
}
