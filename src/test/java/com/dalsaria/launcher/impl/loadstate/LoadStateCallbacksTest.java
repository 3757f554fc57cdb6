/*
 * Tests the error, empty and loading callbacks inside an activity whose content is a FrameLayout
 * holding one focusable view, "other". show attaches a callback's root view to that frame the way
 * RecommendAppActivity.showState does, and records every reload call in reloads. The error tests
 * check focus, text colour and which clicks reload. The loading test checks that the animation
 * plays while attached and stops on detach.
 */
package com.dalsaria.launcher.impl.loadstate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsaria.launcher.control.layout.FitLottieAnimationView;
import com.dalsaria.launcher.control.view.FitTextView;
import com.dalsaria.library.loadsir.callback.BaseCallback;
import com.dblauncher.leshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric cuts Lottie's endless repeat short, so the loading animation is checked before any
 * frame runs: its composition is loaded first, then the view is attached.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadStateCallbacksTest {
    private final List<View> reloads = new ArrayList<>();
    private Activity activity;
    private FrameLayout stateFrl;
    private View other;

    @Before
    public void setUp() {
        // Touch mode is turned off before the activity is built, because in touch mode a view that
        // is only focusable cannot take focus through requestFocus.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        stateFrl = new FrameLayout(activity);
        // "other" gives focus somewhere to move, so the retry button's unfocused colour can be
        // observed.
        other = new View(activity);
        other.setFocusable(true);
        stateFrl.addView(other);
        activity.setContentView(stateFrl);
        // Lets the pending layout work run before any test touches the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Attaches the callback's view as RecommendAppActivity.showState does. */
    private View show(BaseCallback callback) {
        // The listener receives the clicked view, so reloads shows which view triggered each
        // reload.
        callback.setOnReloadListener(reloads::add);
        View view = callback.getRootView(activity);
        stateFrl.addView(view);
        // onAttach runs only after the view is in the frame, because focus requests need an
        // attached view.
        callback.onAttach(activity, view);
        return view;
    }

    @Test
    public void errorRetryTakesFocusSwapsColoursAndReloads() {
        FitTextView retry = show(new ErrorCallback()).findViewById(R.id.layout_error_lianjie);
        // The default ErrorCallback focuses the retry button and draws it in #FF333333. After
        // focus moves to "other", the text turns #FFF1F1F1.
        assertTrue(retry.isFocused());
        assertEquals(Color.parseColor("#FF333333"), retry.getCurrentTextColor());
        retry.performClick();
        assertEquals(List.of(retry), reloads);
        other.requestFocus();
        assertEquals(Color.parseColor("#FFF1F1F1"), retry.getCurrentTextColor());
    }

    @Test
    public void onlyTheRetryButtonReloadsAnErrorWhileAnyClickReloadsEmpty() {
        // ErrorCallback(false) leaves the retry button unfocused, and a click on its root view
        // reloads nothing.
        View error = show(new ErrorCallback(false));
        assertFalse(error.findViewById(R.id.layout_error_lianjie).isFocused());
        error.performClick();
        assertEquals(0, reloads.size());
        View empty = show(new EmptyCallback());
        empty.performClick();
        assertEquals(List.of(empty), reloads);
    }

    @Test
    public void loadingPlaysWhileAttachedAndStopsOnDetach() throws Exception {
        LoadingCallback loading = new LoadingCallback();
        FitLottieAnimationView animation = loading.getRootView(activity).findViewById(R.id.dialog_loading_view);
        long deadline = System.currentTimeMillis() + 5000;
        // The composition loads asynchronously. The loop idles the main looper every 10 ms until
        // the composition is set or 5 s pass, then the test goes on either way.
        while (animation.getComposition() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        show(loading);
        assertTrue(animation.isAnimating());
        loading.onDetach();
        assertFalse(animation.isAnimating());
    }
}
