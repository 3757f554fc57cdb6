/*
 * Checks the wallpaper screen reached from the home menu: its grid lists the three online
 * pictures, choosing one saves and marks it, and the home background follows the saved choice. The
 * saved wallpaper is a database row read back through the wallpaper interactor. The second test
 * writes that row directly and expects the grid to mark the matching entry, while the home page
 * still shows the default drawable.
 */
package com.dalsaria.launcher.ui.set;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean_RORM;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dblauncher.leshi.R;
import com.wangjie.rapidorm.b.b.a_2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WallpaperAndScreensaverSetActivityTest extends TvTest {

    @Test
    public void choosingAWallpaperChangesTheHomeWallpaper() throws Exception {
        MainActivity main = page(0);
        // The grid is built from online_data, so it must be present before the screen opens.
        waitFor("the online pictures", () -> ZMApplication.instance.getAppComponent().getSettingsStore().getString("online_data") != null);
        main.findViewById(R.id.dialog_tab_menu_screen_bg_fiv).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        RecyclerView grid = follow(WallpaperAndScreensaverSetActivity.class).findViewById(R.id.activity_wallpaper_set_rv);
        // One child per online picture, in stored order.
        waitFor("the pictures", () -> grid.getChildCount() == 3);
        // Index 1 is the second picture, screensaver2.png, which is why that URL is expected
        // below.
        grid.getChildAt(1).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the wallpaper to be saved", () -> "壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.adapter_wallpaper_item_mark_ftv).getVisibility());
        String url = server.baseUrl() + "/img/screensaver2.png";
        // blockingFirst waits for the interactor's first emission, so the saved row is read
        // synchronously.
        Object current = ZMApplication.instance.getAppComponent().getWallpaperInteractor().getWallpaper().blockingFirst();
        assertEquals(url, ((WallpaperBean) current).url);
        // Leaves the settings screen, then BACK on the menu page; the home page must end on page 1
        // with the new wallpaper drawn as a Glide bitmap.
        back();
        press(KeyEvent.KEYCODE_BACK);
        ImageView wallpaper = main.findViewById(R.id.activity_main_background_iv);
        waitFor("the home page to show it", () -> main.getCurrentPage() == 1 && wallpaper.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void homeShowsTheDefaultUntilOneIsSavedAndTheScreenMarksTheSavedOne() throws Exception {
        MainActivity main = page(0);
        ImageView wallpaper = main.findViewById(R.id.activity_main_background_iv);
        // Before any row is saved, the background is the bundled default resource.
        assertEquals(R.drawable.wallpaper_default, shadowOf(wallpaper.getDrawable()).getCreatedFromResId());
        waitFor("the online pictures", () -> ZMApplication.instance.getAppComponent().getSettingsStore().getString("online_data") != null);
        // Saved straight into the database, bypassing the screen, so only the screen's own
        // matching decides which child is marked.
        new WallpaperBean_RORM().insert(a_2.xR().xS(), new WallpaperBean(server.baseUrl() + "/img/screensaver3.png"), false);
        main.findViewById(R.id.dialog_tab_menu_screen_bg_fiv).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        RecyclerView grid = follow(WallpaperAndScreensaverSetActivity.class).findViewById(R.id.activity_wallpaper_set_rv);
        // Child 2 is screensaver3.png, the saved URL; the mark can appear after the children
        // exist, so both are waited for together.
        waitFor("the saved one to be marked", () -> grid.getChildCount() == 3
                && grid.getChildAt(2).findViewById(R.id.adapter_wallpaper_item_mark_ftv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.adapter_wallpaper_item_mark_ftv).getVisibility());
    }
}
