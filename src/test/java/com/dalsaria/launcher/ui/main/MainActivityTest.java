/*
 * Tests MainActivity through TvTest's helpers. Page 1 is the home page, with five shortcut seats
 * and a status-bar date line. D-pad and BACK move between pages, and seats launch an app or open
 * the site editor behind a password. The welcome dialog shows only on first start, and bringing
 * home to front closes the screen above it. Values written to the app component's settings store
 * before home() change how the activity starts.
 */
package com.dalsaria.launcher.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.control.view.FitGeneralItemMenuGroupView;
import com.dalsaria.launcher.dal.db.pojo.Shortcut;
import com.dalsaria.launcher.ui.main.dialog.FirstWelcomeDialog;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditDialog;
import com.dalsaria.launcher.ui.set.SetActivity;
import com.dalsaria.launcher.ui.set.lock.PasswordDialog;
import com.dblauncher.leshi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends TvTest {
    /**
     * addPlayerToSeatZero installs this package, and a seat launch targets the class PLAYER +
     * ".Main".
     */
    private static final String PLAYER = "com.example.player";

    @Test
    public void startShowsHomePageWithFiveSeatsAndDateLine() throws Exception {
        MainActivity main = home();
        assertEquals(1, main.getCurrentPage());
        for (int seat : new int[]{R.id.layout_first_screen_zero_shortcut_view, R.id.layout_first_screen_one_shortcut_view,
                R.id.layout_first_screen_two_shortcut_view, R.id.layout_first_screen_three_shortcut_view, R.id.layout_first_screen_four_shortcut_view}) {
            assertTrue(main.findViewById(seat).isShown());
        }
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added. DAY_OF_WEEK runs 1 for Sunday to 7, so
        // subtracting 1 indexes the weekday string; Wednesday, 4, picks index 3.
        String date = (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日   周" + "日一二三四五六".charAt(now.get(Calendar.DAY_OF_WEEK) - 1);
        // The lunar part is matched loosely: three spaces, month text without spaces, three
        // spaces, then a bar.
        waitFor("the date line", () -> dateLine(main).matches(date + "   \\S+月\\S+   \\|"));
    }

    @Test
    public void dateLineLeavesLunarOutWhenLunarIsOff() throws Exception {
        ZMApplication.instance.getAppComponent().getSettingsStore().putString(PasswordInteractor.KEY_LUNAR_ENABLED, "false");
        MainActivity main = home();
        // With lunar off, the line ends right after the weekday character.
        waitFor("the date line", () -> dateLine(main).matches("\\d+月\\d+日   周."));
    }

    @Test
    public void dpadMovesBetweenPagesAndBackFollowsPageRules() throws Exception {
        MainActivity main = page(0);
        // BACK on page 0 returns to 1 and two downs reach 2. BACK on 2 only shows a toast, and a
        // second BACK returns to 1. BACK on page 1 neither moves nor finishes the activity.
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(1, main.getCurrentPage());
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(2, main.getCurrentPage());
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(2, main.getCurrentPage());
        assertEquals("再按一次返回键返回屏保页", ShadowToast.getTextOfLatestToast());
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(1, main.getCurrentPage());
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(1, main.getCurrentPage());
        assertFalse(main.isFinishing());
    }

    @Test
    public void seatWithShortcutLaunchesItsApp() throws Exception {
        addPlayerToSeatZero();
        home();
        // The centre press on a fresh home page lands on seat zero, which holds the player
        // shortcut.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent launch = shadowOf(ZMApplication.instance).getNextStartedActivity();
        assertEquals(PLAYER + ".Main", launch.getComponent().getClassName());
    }

    @Test
    public void lockedEmptySeatOpensSiteEditorOnlyAfterPassword() throws Exception {
        ZMApplication.instance.getAppComponent().getPasswordInteractor().savePassword("1234");
        // A saved password with passwordOpen set makes an empty seat ask for the password first;
        // the clicks enter 1, 2, 3, 4 and confirm.
        ZMApplication.passwordOpen = true;
        home();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        PasswordDialog password = (PasswordDialog) topDialog();
        for (int id : new int[]{R.id.dialog_password_num1_Ftv, R.id.dialog_password_num2_Ftv, R.id.dialog_password_num3_Ftv,
                R.id.dialog_password_num4_Ftv, R.id.dialog_password_sure_Ftv}) {
            password.findViewById(id).performClick();
        }
        waitFor("the site editor", () -> topDialog() instanceof SiteEditDialog);
    }

    @Test
    public void packageRemovedEmptiesItsSeat() throws Exception {
        addPlayerToSeatZero();
        MainActivity main = home();
        FitGeneralItemMenuGroupView seat = main.findViewById(R.id.layout_first_screen_zero_shortcut_view);
        assertNotNull(seat.getLayoutGeneralView().getGeneralItem());
        // The package is removed from the package manager before the broadcast, so the seat's
        // refresh finds it gone.
        shadowOf(main.getPackageManager()).removePackage(PLAYER);
        main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PLAYER)));
        waitFor("the seat to empty", () -> seat.getLayoutGeneralView().getGeneralItem() == null);
        assertEquals("添加应用", ((TextView) seat.findViewById(R.id.view_fit_general_item_title)).getText().toString());
    }

    @Test
    public void welcomeShowsOnFirstStartOnly() throws Exception {
        // An empty Novice_introduction makes this count as a first start.
        ZMApplication.instance.getAppComponent().getSettingsStore().putString("Novice_introduction", "");
        home();
        FirstWelcomeDialog welcome = (FirstWelcomeDialog) topDialog();
        // IsShowHomeDilog is "true" while the welcome shows and "false" once it is dismissed, so
        // the second home() shows no dialog.
        assertEquals("true", ZMApplication.instance.getAppComponent().getSettingsStore().getString("IsShowHomeDilog"));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(welcome.isShowing());
        assertEquals("false", ZMApplication.instance.getAppComponent().getSettingsStore().getString("IsShowHomeDilog"));
        home();
        assertNull(topDialog());
    }

    @Test
    public void homeBroughtToFrontClosesTheScreenOnTopAndItself() throws Exception {
        home();
        Activity settings = open(SetActivity.class, new Intent(ZMApplication.instance, SetActivity.class));
        // A second MainActivity started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes both the
        // settings screen above home and itself.
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();
        assertTrue(settings.isFinishing());
        assertTrue(again.isFinishing());
    }

    private static void addPlayerToSeatZero() {
        install(PLAYER, "播放器", false);
        Shortcut shortcut = new Shortcut();
        // Index 0 puts the shortcut in the zero seat checked by the tests.
        shortcut.setIndex(0);
        shortcut.setPackageName(PLAYER);
        ZMApplication.instance.getAppComponent().getShortcutInteractor().addShortcut(shortcut);
    }

    private static String dateLine(MainActivity main) {
        return ((TextView) main.findViewById(R.id.view_status_bar_date_tv)).getText().toString();
    }
}
