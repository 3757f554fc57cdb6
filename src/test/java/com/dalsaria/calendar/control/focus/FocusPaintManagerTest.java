/*
 * Robolectric tests that the focus frame, a DalsariaPalaemonFocusPaintView child of the container,
 * stays visible and centred around the focused view. They cover the settings activity, the city
 * picker dialog and a bare XRelativeLayout, and check that the frame hides until allowed and when
 * focus leaves. Focus moves by D-pad keys sent through the view root with touch mode off. The
 * frame's painted area is measured by recording where it draws bitmaps.
 */
package com.dalsaria.calendar.control.focus;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.calendar.R;
import com.dalsaria.calendar.control.view.XRelativeLayout;
import com.dalsaria.calendar.ui.CityPickerDialog;
import com.dalsaria.launcher.ui.set.SetActivity;
import com.dalsaria.palaemon.view.DalsariaPalaemonFocusPaintView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At mdpi one dp equals one pixel, so the 960x540 landscape layout gives the rects compared below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class FocusPaintManagerTest {

    @Before
    public void remoteControl() {
        // Runs before each test. Without touch mode, requestFocus and D-pad navigation behave as
        // they do on a remote-driven box.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs every task due within it, such as posted frame
        // moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void press(View decor, int key) {
        // Gives the window focus first if needed, so keys reach the focused view as they would on
        // a device.
        if (!decor.hasWindowFocus()) {
            decor.getViewRootImpl().windowFocusChanged(true);
        }
        // Down and up go through the view root, the same path real keys take. The 300 ms idle then
        // lets the frame follow.
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        idle(300);
    }

    private static View frameOf(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof DalsariaPalaemonFocusPaintView) {
                return root.getChildAt(i);
            }
        }
        // Fails the test if the root has no frame as a direct child.
        throw new AssertionError("no focus frame in " + root);
    }

    /** Checks that the visible frame paints around the focused view, where the root lays it out. */
    private static void assertFrameOn(ViewGroup root, View focused) {
        View frame = frameOf(root);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The target is the focused view's bounds in the root's coordinates, the space in which
        // the frame is compared.
        Rect target = new Rect();
        focused.getDrawingRect(target);
        root.offsetDescendantRectToMyCoords(focused, target);
        Rect painted = painted(frame);
        // The painted area must hold the target and share its centre. For example, target
        // (10,10,110,110) inside painted (0,0,120,120) passes, with both centres at (60,60).
        assertTrue(painted + " around " + target, painted.contains(target));
        assertEquals(target.centerX(), painted.centerX());
        assertEquals(target.centerY(), painted.centerY());
    }

    private static Rect painted(View frame) {
        Rect painted = new Rect();
        // A recording canvas keeps only the destination rects of bitmap draws. Their union bounds
        // what the frame painted, and the result is empty if it drew no bitmap.
        frame.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                painted.union(dst);
            }
        });
        return painted;
    }

    @Test
    public void settingsFrameFollowsFocus() {
        SetActivity activity = Robolectric.setupActivity(SetActivity.class);
        // The idle lets the first focus and the frame settle after create, start and resume.
        idle(100);
        ViewGroup root = activity.findViewById(com.dblauncher.leshi.R.id.activity_set_root_xrl);
        // The password item holds the first focus, and one DOWN moves it to the lunar item.
        assertFrameOn(root, activity.findViewById(com.dblauncher.leshi.R.id.activity_set_password_item));
        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertFrameOn(root, activity.findViewById(com.dblauncher.leshi.R.id.activity_set_lunar_item));
    }

    @Test
    public void cityPickerFrameFollowsFocus() {
        // The callback is empty because this test never confirms a city.
        Dialog dialog = new CityPickerDialog(Robolectric.setupActivity(Activity.class), () -> {
        });
        dialog.show();
        idle(100);
        ViewGroup root = dialog.findViewById(R.id.dialog_city_picker_root);
        ViewGroup cities = dialog.findViewById(R.id.dialog_city_picker_rv);
        assertFrameOn(root, cities.getChildAt(0));
        press(dialog.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_DOWN);
        // Checks that the key really moved the focus, so the frame check below is not passing on
        // stale focus.
        assertTrue(cities.getChildAt(1).hasFocus());
        assertFrameOn(root, cities.getChildAt(1));
    }

    @Test
    public void frameIsHiddenUntilAllowedAndWhenFocusLeavesTheContainer() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout page = new LinearLayout(activity);
        XRelativeLayout container = new XRelativeLayout(activity);
        View inside = new View(activity);
        View outside = new View(activity);
        inside.setFocusable(true);
        outside.setFocusable(true);
        // The container holds only inside, while outside is its sibling on the page. Focusing
        // outside therefore takes focus out of the container.
        container.addView(inside, 100, 100);
        page.addView(container, 200, 200);
        page.addView(outside, 100, 100);
        activity.setContentView(page);
        // The frame that frameOf finds below lives among the container's children.
        FocusPaintManager manager = new FocusPaintManager(container);
        idle(100);
        inside.requestFocus();
        // With focusPaintVisible still false, the frame stays invisible even though focus is
        // inside.
        assertEquals(View.INVISIBLE, frameOf(container).getVisibility());

        manager.focusPaintVisible = true;
        // Focus leaves and returns after the flag is set, so the frame sees a focus change while
        // allowed.
        outside.requestFocus();
        inside.requestFocus();
        assertFrameOn(container, inside);
        outside.requestFocus();
        // Once focus leaves the container, the frame draws no bitmap at all.
        assertTrue(painted(frameOf(container)).isEmpty());
    }
}
