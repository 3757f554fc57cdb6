/*
 * Base for end-to-end launcher tests under Robolectric. Before each test it starts a stub HTTP
 * server, points the app's base URL and proxy at it, leaves touch mode and resets static launcher
 * state. Afterwards it destroys every opened activity from the top down, stops the server and
 * clears broadcaster observers. Activities opened through open and follow sit on a stack like the
 * system back stack, and back, top and window act on its top. Helpers send keys through the view
 * root, idle the main looper, wait on conditions while background threads run, find views by text,
 * and register fake packages.
 */
package com.dalsaria.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.receiver.StateBroadcaster;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.launcher.ui.main.viewer.AppListScreenViewer;
import com.dalsaria.stub.StubServer;
import com.dalsaria.tvlauncher.AppConfig;
import com.dblauncher.leshi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher as LauncherStart does (server stand-in, HOME intent, touch mode off) and
 * drives it with remote keys through the window input pipeline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public abstract class TvTest {
    /**
     * Subclasses read the requests it recorded.
     */
    protected StubServer server;
    /**
     * The top activity is the head. open pushes, and back and stopAll pop.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

    @Before
    public void startServer() {
        server = StubServer.start();
        AppConfig.baseUrl = server.baseUrl();
        server.useAsProxy();
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // Static fields can carry over between tests, so they are set here and again in stopAll.
        ZMApplication.locked = true;
        ZMApplication.passwordOpen = false;
        AppListScreenViewer.setManageMode(false);
        // Stores "shown" under "Novice_introduction" before any activity starts, so every test
        // begins from the same setting.
        ZMApplication.instance.getAppComponent().getSettingsStore().putString("Novice_introduction", "shown");
    }

    @After
    public void stopAll() {
        while (!activities.isEmpty()) {
            // Each activity is paused and stopped before it is destroyed, top first, in the order
            // the system would use.
            activities.pop().pause().stop().destroy();
        }
        server.stop();
        ZMApplication.locked = true;
        ZMApplication.passwordOpen = false;
        // Drops observers left by destroyed activities so they see no broadcasts from later tests.
        StateBroadcaster.getInstance().deleteObservers();
    }

    /** The home page, with the focus on its first seat. */
    protected MainActivity home() throws InterruptedException {
        // A HOME intent launches the launcher the way the system does.
        MainActivity main = (MainActivity) open(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        waitFor("the first seat to take focus", () -> main.findViewById(R.id.layout_first_screen_zero_shortcut_view).hasFocus());
        return main;
    }

    /** Page 0 (tools) or 2 (app list), reached from the home page with the remote. */
    protected MainActivity page(int page) throws InterruptedException {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.layout_app_list_screen_rv);
        // The app list loads at the start and again when its page is shown; wait for both.
        waitFor("the first app list", () -> list.getAdapter().getItemCount() > 0);
        // The observer is registered after the first load, so reloaded turns true only on the
        // later reload when the page is shown.
        AtomicBoolean reloaded = new AtomicBoolean();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded.set(true);
            }
        });
        // Page 0 takes two UP presses from the home page. Any other page takes one DOWN and then
        // waits for currentPage to match.
        press(page == 0 ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN);
        if (page == 0) {
            press(KeyEvent.KEYCODE_DPAD_UP);
        }
        waitFor("page " + page, () -> main.getCurrentPage() == page);
        if (page == 2) {
            waitFor("the app list", () -> reloaded.get() && list.getChildCount() > 0);
        }
        // Lets page scrolling and focus animations settle.
        idle(500);
        return main;
    }

    protected Activity open(Class<? extends Activity> type, Intent intent) {
        if (!activities.isEmpty()) {
            // The current top is paused and stopped, as when a new activity covers it.
            activities.peek().pause().stop();
        }
        // setup runs create, start, resume and makes the activity visible.
        activities.push(Robolectric.buildActivity(type, intent).setup());
        idle(300);
        return top();
    }

    /** Opens the activity that was started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> type) {
        // Each call takes the next Intent recorded by the shadow application, so every started
        // activity is consumed once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return (T) open(type, next);
    }

    /** Closes the top activity and returns to the one below, as BACK would. */
    protected void back() {
        activities.pop().pause().stop().destroy();
        // The activity below is restarted and resumed, as when BACK returns to it.
        activities.peek().restart().resume();
        idle(300);
    }

    protected Activity top() {
        return activities.peek().get();
    }

    protected Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dismissed dialogs stay in the shown list, so the newest one that is still showing is
        // returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The decor view of the top dialog, else of the top activity. */
    protected View window() {
        Dialog dialog = topDialog();
        return (dialog != null ? dialog.getWindow() : top().getWindow()).getDecorView();
    }

    protected boolean shows(String text) {
        return findText(window(), text) != null;
    }

    protected void press(int... keys) {
        for (int key : keys) {
            // The window is looked up for every key, so a key that opens a dialog sends the next
            // key to that dialog.
            View window = window();
            if (!window.hasWindowFocus()) {
                window.getViewRootImpl().windowFocusChanged(true);
            }
            window.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            window.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            // Each key gets 100 ms of looper time before the next one.
            idle(100);
        }
    }

    /** Moves the focus to the item that shows the text. */
    protected View focus(String text) {
        return focus(window(), text);
    }

    protected static View focus(View root, String text) {
        View item = findText(root, text);
        // Climbs from the text to its first focusable ancestor. A label inside a focusable card
        // therefore focuses the card.
        while (!item.isFocusable()) {
            item = (View) item.getParent();
        }
        item.requestFocus();
        return item;
    }

    /** Moves the focus to the item that shows the text and presses OK on it. */
    protected void choose(String text) {
        focus(text);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, while background work runs. */
    protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Allows 10 s of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The failure message names the top activity, the top dialog and the focused view
                // to show where the app stalled.
                fail("timed out waiting for " + what + " on " + top() + ", " + topDialog() + ", focus " + window().findFocus());
            }
            // The sleep lets background threads progress, and the idle runs the main-looper tasks
            // they post.
            Thread.sleep(10);
            idle(20);
        }
    }

    protected static TextView findText(View root, String text) {
        // Only shown TextViews whose text equals the given string match. contentEquals compares
        // characters, so styled text matches too. The search is depth-first in child order.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Installs a launchable app, as the box would report it. */
    public static void install(String packageName, String label, boolean system) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM marks the app as preinstalled, and 0 as user-installed.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        packages.installPackage(info);
        // A Main activity with a MAIN and LAUNCHER filter lets getLaunchIntentForPackage and
        // launcher queries find the package.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** A package installer: an activity that opens package archives, with no launcher entry. */
    public static void installApkInstaller() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName installer = new ComponentName("com.example.installer", "com.example.installer.Install");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // An ACTION_VIEW intent for an APK MIME type resolves to this activity. No PackageInfo is
        // registered for it.
        filter.addDataType("application/vnd.android.package-archive");
        packages.addActivityIfNotPresent(installer);
        packages.addIntentFilterForActivity(installer, filter);
    }
}
