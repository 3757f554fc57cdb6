/*
 * Checks the four-digit password lock: the keypad dialog that guards the settings screen and the
 * system folder, and the password screen that sets the code and turns the lock on. Digits and
 * keypad buttons are pressed by their labels through choose. lockWith1234 stores the code,
 * switches the stored flag on and sets the static ZMApplication.passwordOpen. It runs before any
 * home page opens, so the lock is in force from the start.
 */
package com.dalsaria.launcher.ui.set.lock;

import android.content.Intent;
import android.view.KeyEvent;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.launcher.ui.main.dialog.siteedit.ShowFolderAppDialog;
import com.dalsaria.launcher.ui.set.SetActivity;
import com.dblauncher.leshi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordDialogTest extends TvTest {

    private static PasswordInteractor passwords() {
        return ZMApplication.instance.getAppComponent().getPasswordInteractor();
    }

    private void type(String... keys) {
        for (String key : keys) {
            choose(key);
        }
    }

    private static void lockWith1234() {
        passwords().savePassword("1234");
        passwords().setPasswordOpen(true);
        ZMApplication.passwordOpen = true;
    }

    @Test
    public void wrongCodeIsRejectedAndTheRightOneOpensTheSettings() throws Exception {
        lockWith1234();
        MainActivity main = page(0);
        main.findViewById(R.id.dialog_tab_menu_setting_bg_fiv).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the password dialog", () -> topDialog() instanceof PasswordDialog);
        // Four wrong digits and confirm: the dialog stays, the app stays locked and no activity
        // starts.
        type("1", "1", "1", "1", "确定");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(topDialog() instanceof PasswordDialog);
        assertTrue(ZMApplication.locked);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The dialog keeps taking input after a wrong code; the right one unlocks and lets the
        // settings screen start.
        type("1", "2", "3", "4", "确定");
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ZMApplication.locked);
        assertNull(topDialog());
        follow(SetActivity.class);
    }

    @Test
    public void lockNeedsAPasswordAndTheKeypadTakesFourDigits() throws Exception {
        open(PasswordSetActivity.class, new Intent(RuntimeEnvironment.getApplication(), PasswordSetActivity.class));
        // Turning the lock on with no stored password is refused, and the switch stays off.
        choose("密码锁");
        assertEquals("请先设置密码", ShadowToast.getTextOfLatestToast());
        assertTrue(shows("已关闭"));
        assertFalse(passwords().isPasswordOpen());
        choose("设置密码");
        waitFor("the keypad in set mode", () -> topDialog() instanceof PasswordDialog && shows("请设置4位密码"));
        // Three digits and confirm are rejected, and nothing is saved.
        type("5", "6", "7", "确定");
        assertEquals("请输入4位密码", ShadowToast.getTextOfLatestToast());
        assertNull(passwords().getPassword());
        // Clear removes only the last digit: 5, 6, 7 then clear leaves 5, 6, and 8, 9 complete
        // 5689.
        type("清除", "8", "9", "确定");
        assertEquals("5689", passwords().getPassword());
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertNull(topDialog());
        // With a password stored, the same row now turns the lock on.
        choose("密码锁");
        assertTrue(shows("已开启"));
        assertTrue(passwords().isPasswordOpen());
        assertTrue(ZMApplication.isLockEnabled());
    }

    @Test
    public void systemFolderOpensOnlyAfterThePassword() throws Exception {
        // The true flag marks it as a system app, so it is listed in the locked system folder on
        // page 2.
        install("com.example.tv.system", "系统设置", true);
        lockWith1234();
        page(2);
        choose("系统应用");
        waitFor("the password dialog", () -> topDialog() instanceof PasswordDialog);
        type("1", "2", "3", "4", "确定");
        waitFor("the system folder", () -> topDialog() instanceof ShowFolderAppDialog && shows("系统设置"));
    }
}
