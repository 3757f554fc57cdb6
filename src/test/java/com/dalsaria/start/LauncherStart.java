/*
 * Runs the launcher as a scripted session from a test. It points the app at a local server,
 * installs the apps, opens the home activity and replays the comma-separated key names from the
 * keys property, saving a PNG and printing the texts and focus after each step. Robolectric does
 * not start activities by itself, so the class keeps its own stack in activities; settle pushes
 * the app's own started activities and pops the finished ones. top and topDialog read that stack.
 * Each key goes to the top dialog's window when one shows, else to the top activity's, and report
 * draws the activity with any dialog over it.
 */
package com.dalsaria.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.stub.StubServer;
import com.dalsaria.tvlauncher.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: starts the server stand-in, installs five apps and a package installer, starts the
 * launcher, sends the keys of -Dkeys and writes a screenshot per step to target/screens, printing
 * the visible texts and the focused view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class LauncherStart {
    /**
     * Newest on top; settle never pops the last entry, so the home activity always stays at the
     * bottom.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /**
     * Relative to the working directory; emptied at start so that only this run's screenshots
     * remain.
     */
    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            // Set before the home activity is built, so its first requests already go to the local
            // server.
            AppConfig.baseUrl = server.baseUrl();
            server.useAsProxy();
            screens.mkdirs();
            for (File old : screens.listFiles()) {
                old.delete();
            }
            // Out of touch mode, views take key focus as on a TV.
            ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
            TvTest.install("com.example.tv.karaoke", "K歌", false);
            TvTest.install("com.example.tv.music", "音乐台", false);
            TvTest.install("com.example.tv.news", "新闻", false);
            TvTest.install("com.example.tv.games", "游戏大厅", false);
            TvTest.install("com.example.tv.settings", "系统设置", true);
            TvTest.installApkInstaller();
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            activities.push(Robolectric.buildActivity(MainActivity.class, home).setup());
            settle();
            report(0, "start");
            // For example, -Dkeys=DPAD_RIGHT,DPAD_CENTER gives two steps; an unset property splits
            // into one empty entry, which is skipped, leaving only the start screen.
            String[] keys = System.getProperty("keys", "").split(",");
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i].trim();
                if (key.isEmpty()) {
                    continue;
                }
                // Maps the name by reflection: DPAD_CENTER reads KeyEvent.KEYCODE_DPAD_CENTER; an
                // unknown name throws NoSuchFieldException and ends the run.
                int code = KeyEvent.class.getField("KEYCODE_" + key).getInt(null);
                Dialog dialog = topDialog();
                View window = (dialog != null ? dialog.getWindow() : top().getWindow()).getDecorView();
                // Gives the target window focus first, since a newly shown dialog or a resumed
                // activity may not have it yet.
                if (!window.hasWindowFocus()) {
                    window.getViewRootImpl().windowFocusChanged(true);
                }
                // A down then an up make one complete key press.
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    window.getViewRootImpl().dispatchInputEvent(new KeyEvent(action, code));
                }
                settle();
                // Screens are numbered from 01 after the start screen 00; skipped blank entries
                // leave gaps in the numbers.
                report(i + 1, key);
            }
        } finally {
            server.stop();
        }
    }

    private Activity top() {
        return activities.peek().get();
    }

    private Dialog topDialog() {
        // Newer dialogs come later in the list, so the scan runs backwards to find the topmost.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            // Unwraps context wrappers until an Activity is reached, so a dialog counts only for
            // the activity that owns it.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Dismissed dialogs and those of activities lower in the stack are ignored.
            if (dialogs.get(i).isShowing() && context == top()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * Lets the main looper, its clock and background work run for about two seconds, opening the
     * app's own activities that were started and closing those that finished, as the system would.
     */
    @SuppressWarnings("unchecked")
    private void settle() throws Exception {
        // 40 rounds of 50 ms of looper clock plus 50 ms of real sleep: the clock moves 2 s while
        // background threads get about 2 s of wall time.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            // At most one started activity is taken per round.
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null) {
                Class<?> type = activityClass(next);
                if (type == null) {
                    System.out.println("started outside the launcher: " + next);
                } else {
                    // The covered activity is paused and stopped before the new one is set up,
                    // following the order the system uses.
                    activities.peek().pause().stop();
                    activities.push(Robolectric.buildActivity((Class<? extends Activity>) type, next).setup());
                }
            }
            // The home activity at the bottom is never popped, even if it finishes.
            if (activities.size() > 1 && top().isFinishing()) {
                activities.pop().pause().stop().destroy();
                // The activity beneath comes back through restart and resume.
                activities.peek().restart().resume();
            }
        }
    }

    private Class<?> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        // Only components of the launcher's own package are built; implicit intents and other
        // packages are just printed.
        if (component == null || !component.getPackageName().equals(top().getPackageName())) {
            return null;
        }
        try {
            Class<?> type = Class.forName(component.getClassName());
            // A class that is not an Activity is treated like an unknown one.
            return Activity.class.isAssignableFrom(type) ? type : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private void report(int step, String name) throws Exception {
        View decor = top().getWindow().getDecorView();
        Dialog dialog = topDialog();
        // Width and height are kept at least 1, because createBitmap throws on zero, which a decor
        // that has not been laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        View root = decor;
        if (dialog != null) {
            root = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Paints the dim behind such dialogs, using the window's dimAmount as alpha; for
            // example, 0.6 gives 153.
            if ((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (attributes.dimAmount * 255), 0, 0, 0));
            }
            // Centres the dialog's decor over the activity's; for example, a 960-wide screen and a
            // 400-wide dialog give an x offset of 280.
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        // Step 3 writes 03.png; from step 100 the name grows to three digits.
        File file = new File(screens, String.format("%02d.png", step));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        // Texts and focus come from the dialog when one shows, else from the activity.
        collectTexts(root, texts);
        View focus = root.findFocus();
        System.out.println(String.format("[%02d] %s -> %s (%s)", step, name, file, top().getClass().getSimpleName()
                + (dialog == null ? "" : ", " + dialog.getClass().getSimpleName())));
        System.out.println("  texts: " + texts);
        System.out.println("  focus: " + (focus == null ? "none" : idName(focus)));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only visible, non-empty text views count, collected depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String idName(View view) {
        // Views without an id are named by class alone.
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName() + " (no id)";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")";
        } catch (Exception e) {
            // getResourceEntryName throws for ids absent from the resources, such as generated
            // ones, so the raw id is printed in hex instead.
            return view.getClass().getSimpleName() + " #" + Integer.toHexString(view.getId());
        }
    }
}
