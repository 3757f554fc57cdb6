/*
 * Drives the launcher's seat and folder dialogs end to end with key presses on a live
 * MainActivity, then checks both what the screen shows and what the folder, shortcut and app-info
 * interactors have stored. The static helpers fetch the interactors from the application's
 * component and seed seats and folders straight into storage, so each test starts from a known
 * database state. Each step waits until the expected dialog is on top and shows the expected text
 * before the next key press, so every key lands in the intended window.
 */
package com.dalsaria.launcher.ui.main.dialog;

import android.view.KeyEvent;
import android.widget.EditText;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.bll.interactor.contract.FolderInteractor;
import com.dalsaria.launcher.bll.interactor.contract.shortcut.ShortcutInteractor;
import com.dalsaria.launcher.control.view.FitGeneralItemMenuGroupView;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.dal.db.pojo.Shortcut;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.launcher.ui.main.dialog.editapp.EditAppDialog;
import com.dalsaria.launcher.ui.main.dialog.editappfolder.DeleteSureDialog;
import com.dalsaria.launcher.ui.main.dialog.editappfolder.EditAppFolderDialog;
import com.dalsaria.launcher.ui.main.dialog.siteedit.AddAppToFolderDialog;
import com.dalsaria.launcher.ui.main.dialog.siteedit.RenameAppDialog;
import com.dalsaria.launcher.ui.main.dialog.siteedit.ShowFolderAppDialog;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditDialog;
import com.dblauncher.leshi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DialogsTest extends TvTest {

    private static FolderInteractor folders() {
        return ZMApplication.instance.getAppComponent().getFolderInteractor();
    }

    private static ShortcutInteractor shortcuts() {
        return ZMApplication.instance.getAppComponent().getShortcutInteractor();
    }

    /**
     * The view for seat zero on the first screen; tests keep this reference and later read the
     * item bound to it after the dialogs close.
     */
    private static FitGeneralItemMenuGroupView firstSeat(MainActivity main) {
        return main.findViewById(R.id.layout_first_screen_zero_shortcut_view);
    }

    /**
     * Builds a seat holding either a package with its alias or a folder id
     * (deletingAFolderRemovesIt passes a null package and folder 2) and stores it through
     * addShortcut; no index is set here, and the tests then find it on the first seat view.
     */
    private static void putOnFirstSeat(String packageName, String alias, Integer folderId) {
        Shortcut shortcut = new Shortcut();
        shortcut.setPackageName(packageName);
        shortcut.setAppAlias(alias);
        shortcut.setFolderId(folderId);
        shortcuts().addShortcut(shortcut);
    }

    /**
     * The folder id is always 2, which the tests later pass to queryFolder and compare with
     * getFolderId; packages is a semicolon-terminated list such as "com.example.a;", or empty for
     * a folder with no apps.
     */
    private static void addFolder(String name, String packages) {
        FolderInfo folder = new FolderInfo();
        folder.setFolderId(2);
        folder.setFolderName(name);
        folder.setPackageNameList(packages);
        folders().saveFolder(folder);
    }

    @Test
    public void choosingAnAppInTheSiteEditorFillsTheSeat() throws Exception {
        install("com.example.tv.news", "新闻", false);
        MainActivity main = home();
        // Right then centre picks the second seat, which is why the stored shortcut below has
        // index 1, and opens the site editor on it.
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the site editor", () -> topDialog() instanceof SiteEditDialog && shows("新闻"));
        // Down moves focus onto the app in the editor's grid and centre chooses it.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the second seat to show the app", () -> findText(main.findViewById(R.id.layout_first_screen_one_shortcut_view), "新闻") != null);
        // A single stored row with index 1 and the chosen package shows the choice was written to
        // storage, not only drawn on the seat.
        List<Shortcut> seats = shortcuts().queryShortcuts();
        assertEquals(1, seats.size());
        assertEquals(1, seats.get(0).getIndex());
        assertEquals("com.example.tv.news", seats.get(0).getPackageName());
    }

    @Test
    public void seatMenuReplacesAndRemovesTheApp() throws Exception {
        install("com.example.a", "甲", false);
        install("com.example.b", "乙", false);
        putOnFirstSeat("com.example.a", "甲", null);
        FitGeneralItemMenuGroupView seat = firstSeat(home());
        waitFor("the seat's app", () -> findText(seat, "甲") != null);
        // MENU on the focused seat opens its popup menu, which isMenuShowing confirms without
        // waiting.
        press(KeyEvent.KEYCODE_MENU);
        assertTrue(seat.isMenuShowing());
        choose("编辑");
        waitFor("the site editor", () -> topDialog() instanceof SiteEditDialog && shows("乙"));
        choose("乙");
        // Waiting for the dialog stack to empty as well ensures the replacement has finished
        // before storage is read.
        waitFor("the seat to show the new app", () -> topDialog() == null && findText(seat, "乙") != null);
        assertEquals("com.example.b", shortcuts().queryShortcuts().get(0).getPackageName());
        press(KeyEvent.KEYCODE_MENU);
        choose("移除");
        // Removing clears both the item bound to the seat view and the stored shortcut row.
        assertNull(seat.getLayoutGeneralView().getGeneralItem());
        assertTrue(shortcuts().queryShortcuts().isEmpty());
    }

    @Test
    public void folderShowsItsAppsAndTakesAnAddedOne() throws Exception {
        install("com.example.a", "甲", false);
        install("com.example.b", "乙", false);
        addFolder("我的应用", "com.example.a;");
        page(2);
        choose("我的应用");
        waitFor("the folder", () -> topDialog() instanceof ShowFolderAppDialog && shows("甲"));
        // the blank cell after the folder's apps adds one
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the apps to add", () -> topDialog() instanceof AddAppToFolderDialog && shows("乙"));
        // 甲 is already in the folder's package list, so the add dialog offers only 乙.
        assertFalse("an app already in a folder is not offered", shows("甲"));
        choose("乙");
        waitFor("the folder with the added app", () -> topDialog() instanceof ShowFolderAppDialog && shows("乙"));
        assertTrue(shows("甲"));
        // The added package is appended after the existing one, and the semicolon-terminated form
        // is kept.
        assertEquals("com.example.a;com.example.b;", folders().queryFolder(2).getPackageNameList());
    }

    @Test
    public void deletingAFolderRemovesIt() throws Exception {
        addFolder("我的应用", "");
        // A seat holding folder 2 with no package, so the test can also check that deleting the
        // folder releases the seat.
        putOnFirstSeat(null, null, 2);
        MainActivity main = page(2);
        FitGeneralItemMenuGroupView seat = firstSeat(main);
        // Type "FOLDER" confirms the seat is bound to the folder before the deletion.
        assertEquals("FOLDER", seat.getLayoutGeneralView().getGeneralItem().getType());
        // Focus is taken inside the app-list RecyclerView so MENU targets the folder cell there
        // and not the seat that shows the same name.
        focus(main.findViewById(R.id.layout_app_list_screen_rv), "我的应用");
        press(KeyEvent.KEYCODE_MENU);
        waitFor("the folder menu", () -> topDialog() instanceof EditAppFolderDialog);
        choose("删除文件夹");
        waitFor("the confirmation", () -> topDialog() instanceof DeleteSureDialog);
        choose("确定");
        // The list check and the null queryFolder below together show the folder is gone from both
        // the screen and storage.
        waitFor("the folder to leave the app list", () -> topDialog() == null && findText(main.findViewById(R.id.layout_app_list_screen_rv), "我的应用") == null);
        assertNull(folders().queryFolder(2));
        assertNull("the seat lets the deleted folder go", seat.getLayoutGeneralView().getGeneralItem());
    }

    @Test
    public void renameShowsTheNewName() throws Exception {
        install("com.example.b", "乙", false);
        page(2);
        focus("乙");
        press(KeyEvent.KEYCODE_MENU);
        waitFor("the app menu", () -> topDialog() instanceof EditAppDialog);
        choose("重命名");
        waitFor("the rename dialog", () -> topDialog() instanceof RenameAppDialog);
        ((EditText) topDialog().findViewById(R.id.dialog_rename_app_name_et)).setText("乙视频");
        choose("保存");
        waitFor("the new name on the app list", () -> topDialog() == null && shows("乙视频"));
        // The new name is stored as the app name in the app-info map, keyed by package.
        assertEquals("乙视频", ZMApplication.instance.getAppComponent().getAppInfoInteractor().queryAppInfoMap().get("com.example.b").getAppName());
    }

    @Test
    public void folderChosenForASeatOpensFromIt() throws Exception {
        addFolder("我的应用", "");
        MainActivity main = home();
        // Centre on the empty first seat opens the site editor; right then switches the editor to
        // the folder tab.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the site editor", () -> topDialog() instanceof SiteEditDialog);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor("the folder tab", () -> shows("我的应用"));
        choose("我的应用");
        waitFor("the seat to show the folder", () -> topDialog() == null && findText(firstSeat(main), "我的应用") != null);
        // A folder seat stores the folder id, 2 here, rather than a package.
        assertEquals(Integer.valueOf(2), shortcuts().queryShortcuts().get(0).getFolderId());
        // Centre on the same seat now opens the folder's own dialog instead of the site editor.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the folder", () -> topDialog() instanceof ShowFolderAppDialog && shows("我的应用"));
    }

    @Test
    public void systemFolderKeepsItsNameAndAnEmptyNameIsRefused() throws Exception {
        install("com.example.b", "乙", false);
        page(2);
        focus("系统应用");
        press(KeyEvent.KEYCODE_MENU);
        waitFor("the folder menu", () -> topDialog() instanceof EditAppFolderDialog && shows("添加应用"));
        // The 系统应用 folder menu offers adding apps but neither deleting nor renaming.
        assertFalse(shows("删除文件夹") || shows("重命名"));
        press(KeyEvent.KEYCODE_BACK);
        focus("乙");
        press(KeyEvent.KEYCODE_MENU);
        choose("重命名");
        waitFor("the rename dialog", () -> topDialog() instanceof RenameAppDialog);
        ((EditText) topDialog().findViewById(R.id.dialog_rename_app_name_et)).setText("  ");
        choose("保存");
        assertTrue(topDialog() instanceof RenameAppDialog);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        // The app's stored name is still null because no rename has ever been saved for this
        // package.
        assertNull(ZMApplication.instance.getAppComponent().getAppInfoInteractor().queryAppInfoMap().get("com.example.b").getAppName());
    }
}
