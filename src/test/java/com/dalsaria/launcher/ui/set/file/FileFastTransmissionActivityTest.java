/*
 * Exercises the file transfer screen on two files written into the app's external received folder
 * before each test. OK opens a file in a viewer chosen by its type, a long OK deletes it, and a
 * file that no app handles gives a toast. receiveFiles runs first and grants the storage
 * permissions, then openFiles reaches the screen from the home menu and waits for both names.
 * holdOk sends a down key and an up key a second apart, which the screen takes as a long press.
 */
package com.dalsaria.launcher.ui.set.file;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dblauncher.leshi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FileFastTransmissionActivityTest extends TvTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File movie;
    private File notes;

    @Before
    public void receiveFiles() throws Exception {
        // Granted through the Robolectric application shadow before any screen starts, so the
        // listing and deleting are not refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = app.getExternalFilesDir("received");
        // Files.write returns the path it wrote; toFile turns it back into a File for the
        // existence checks.
        movie = Files.write(new File(dir, "movie.mp4").toPath(), new byte[]{1, 2, 3}).toFile();
        notes = Files.write(new File(dir, "notes.txt").toPath(), "hello".getBytes()).toFile();
    }

    private void openFiles() throws Exception {
        MainActivity main = page(0);
        main.findViewById(R.id.dialog_tab_menu_post_file_bg_fiv).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        follow(FileFastTransmissionActivity.class);
        waitFor("the received files", () -> shows("movie.mp4") && shows("notes.txt"));
    }

    /** A long press of OK. */
    private void holdOk() {
        // Sent through the window's root instead of press so that the up key can be delayed; the
        // one-second gap is what makes it a long press.
        window().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        idle(1000);
        window().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        idle(100);
    }

    @Test
    public void receivedFileOpensAndDeletes() throws Exception {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName player = new ComponentName("com.example.player", "com.example.player.Play");
        packages.addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        packages.addIntentFilterForActivity(player, filter);
        openFiles();
        // movie.mp4 is the focused first row when the list opens, so OK opens it.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertTrue(view.getData().getPath().endsWith("/movie.mp4"));
        // No toast means a handler was found.
        assertNull(ShadowToast.getTextOfLatestToast());
        // DOWN moves to notes.txt; the long press there removes it from disk and from the list,
        // while the movie stays.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        holdOk();
        assertFalse(notes.exists());
        assertFalse(shows("notes.txt"));
        assertTrue(movie.exists() && shows("movie.mp4"));
    }

    @Test
    public void fileThatNoAppOpensShowsAToast() throws Exception {
        // A third file with an unknown extension; the list then runs data.xyz, movie.mp4,
        // notes.txt, which the key presses below rely on.
        Files.write(new File(movie.getParentFile(), "data.xyz").toPath(), new byte[]{0});
        openFiles();
        // data.xyz: a type nobody knows is not offered to other apps
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("没有可以打开该文件的应用", ShadowToast.getTextOfLatestToast());
        // notes.txt: no installed app views text
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // The text file is still sent as a VIEW intent carrying its type; with no viewer
        // installed, the second toast follows.
        assertEquals("text/plain", shadowOf(app).getNextStartedActivity().getType());
        assertEquals(2, ShadowToast.shownToastCount());
        // A failed open never deletes the file.
        assertTrue(notes.exists());
    }
}
