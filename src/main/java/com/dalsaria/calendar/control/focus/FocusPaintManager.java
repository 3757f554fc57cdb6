/*
 * Draws a focus frame over a container by adding one full-size overlay view and driving it from
 * the container's global focus-change callbacks. On a new focus it first applies the style sent
 * with the event. It then passes the target rectangle to the overlay once, or, on a first
 * appearance or after a first-show request, passes it twice and applies focusPaintVisible. A lost
 * focus sends the old rectangle with INVISIBLE. A separate callback re-shows the frame after a 50
 * ms debounce, but only if focus is still on the same view; onDetach cancels that pending step.
 */
package com.dalsaria.calendar.control.focus;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.calendar.control.view.XRelativeLayout;
import com.dalsaria.palaemon.c.a_2;
import com.dalsaria.palaemon.e.f;
import com.dalsaria.palaemon.view.DalsariaPalaemonFocusPaintView;

/**
 * 焦点框管理类
 */
public class FocusPaintManager {
    /**
     * Tag for the debug log line written for each new focus rectangle.
     */
    public static final String TAG = "a";
    private final XRelativeLayout container;

    /**
     * 焦点框视图
     */
    private final DalsariaPalaemonFocusPaintView mDalsariaFocusPaintView;

    /**
     * 焦点框首次出现时是否可见
     */
    public boolean focusPaintVisible = false;

    private Runnable pointFocusedViewRunnable;

    /**
     * Raised by showFocusedPaintView and cleared by the next new-focus callback, so one following
     * focus change takes the first-show branch even when an old focus exists.
     */
    private boolean firstShowDalsariaFocusPaintView; //第一次展示  给外面设置状态

    public FocusPaintManager(@NonNull XRelativeLayout container) {
        this.container = container;
        // Starts with the large style and stays INVISIBLE until the first focus event;
        // MATCH_PARENT makes the overlay cover the whole container, so a focus rectangle anywhere
        // in it falls inside the overlay.
        mDalsariaFocusPaintView = new DalsariaPalaemonFocusPaintView(container.getContext());
        mDalsariaFocusPaintView.setCurbmp(FocusStyles.cursorLarge.get());
        this.container.addView(mDalsariaFocusPaintView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mDalsariaFocusPaintView.setVisibility(View.INVISIBLE);
        this.container.setOnGlobalFocusChangedListner(new com.dalsaria.palaemon.b.b_2.b_3() {
            @Override
            public void a(View oldFocus, View newFocus, a_2 curbmp, Rect newFocusedViewRect) {
                Log.d(TAG, "newFocusTo:" + newFocusedViewRect);
                // The style comes from each event, so the frame's look follows the view being
                // focused, not the last style set.
                mDalsariaFocusPaintView.setCurbmp(curbmp);
                // No old focus means a first appearance; the same rectangle is passed as both
                // arguments, and the flag is cleared so later moves use the single-argument call.
                if (oldFocus == null || firstShowDalsariaFocusPaintView) {
                    mDalsariaFocusPaintView.a(newFocusedViewRect, newFocusedViewRect);
                    mDalsariaFocusPaintView.setVisibility(focusPaintVisible ? View.VISIBLE : View.INVISIBLE);
                    firstShowDalsariaFocusPaintView = false;
                } else {
                    mDalsariaFocusPaintView.a(newFocusedViewRect);
                }
            }

            @Override
            public void a(View oldFocus, Rect oldFocusedViewRect) {
                // Without an old focus there is no previous rectangle to clear, so nothing is
                // sent.
                if (oldFocus != null) {
                    mDalsariaFocusPaintView.a(null, oldFocusedViewRect, View.INVISIBLE);
                }
            }

            // Debounce: the previously posted re-show is removed before a new one is posted 50 ms
            // later, so a burst of calls leaves only the last; for example, calls for X then Y
            // within 50 ms run only Y's check.
            @Override
            public void c(final View focusedView) {
                //cancelRunnable
                mDalsariaFocusPaintView.removeCallbacks(pointFocusedViewRunnable);
                pointFocusedViewRunnable = new Runnable() {
                    @Override
                    public void run() {
                        View view = FocusPaintManager.this.container.findFocus();
                        // Both checks run after the delay, so if focus moved on, or the focused
                        // view is not an f, the stale request is dropped.
                        if (!(view instanceof f)) return;

                        if (view == focusedView) {
                            // Takes the style from the focused view itself before
                            // showFocusedPaintView raises the first-show flag.
                            mDalsariaFocusPaintView.setCurbmp(((f) view).getOnFocusBgRes());
                            showFocusedPaintView(view);
                        }
                    }
                };
                mDalsariaFocusPaintView.postDelayed(pointFocusedViewRunnable, 50);
            }
        });
    }

    /**
     * 在当前焦点上显示焦点框
     */
    public void showFocusedPaintView(@Nullable View ignore) {
        if (mDalsariaFocusPaintView != null) {
            firstShowDalsariaFocusPaintView = true;
            // The argument is not used; the overlay is sent the container's current focus, and the
            // raised flag makes the next new-focus callback take the first-show branch.
            mDalsariaFocusPaintView.A(container.findFocus());
        }
    }

    public void onDetach() {
        // Drops a pending delayed re-show so it cannot call findFocus and redraw after the
        // container is detached.
        mDalsariaFocusPaintView.removeCallbacks(pointFocusedViewRunnable);
    }
}
