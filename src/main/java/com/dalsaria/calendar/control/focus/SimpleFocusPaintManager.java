/*
 * Draws a focus frame over a container the way FocusPaintManager does, with one overlay view
 * driven by the container's global focus callbacks, but without logging and without a visibility
 * flag. A new focus applies the event's style and sends the rectangle once, or twice on a first
 * appearance or after a first-show request. A lost focus sends the old rectangle with INVISIBLE. A
 * 50 ms debounced callback re-shows the frame only while focus stays on the same f view, and
 * onDetach cancels that pending step.
 */
package com.dalsaria.calendar.control.focus;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.calendar.control.view.XRelativeLayout;
import com.dalsaria.palaemon.c.a_2;
import com.dalsaria.palaemon.e.f;
import com.dalsaria.palaemon.view.DalsariaPalaemonFocusPaintView;

public class SimpleFocusPaintManager {
    public static final String TAG = "b";
    private final XRelativeLayout container;

    /**
     * 焦点框视图
     */
    private final DalsariaPalaemonFocusPaintView mDalsariaFocusPaintView;
    private Runnable pointFocusedViewRunnable;

    /**
     * Set by showFocusedPaintView and reset by the next new-focus event; while it is set, that
     * event takes the first-show branch even when an old focus exists.
     */
    private boolean firstShowDalsariaFocusPaintView; //第一次展示  给外面设置状态

    public SimpleFocusPaintManager(@NonNull XRelativeLayout container) {
        this.container = container;
        mDalsariaFocusPaintView = new DalsariaPalaemonFocusPaintView(container.getContext());
        mDalsariaFocusPaintView.setCurbmp(FocusStyles.cursorLarge.get());
        this.container.addView(mDalsariaFocusPaintView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Hidden until the first focus event, which is where the first-show branch makes it
        // VISIBLE.
        mDalsariaFocusPaintView.setVisibility(View.INVISIBLE);
        this.container.setOnGlobalFocusChangedListner(new com.dalsaria.palaemon.b.b_2.b_3() {
            @Override
            public void a(View oldFocus, View newFocus, a_2 curbmp, Rect newFocusedViewRect) {
                mDalsariaFocusPaintView.setCurbmp(curbmp);
                if (oldFocus == null || firstShowDalsariaFocusPaintView) {
                    mDalsariaFocusPaintView.a(newFocusedViewRect, newFocusedViewRect);
                    // Unlike FocusPaintManager, the first show here is always VISIBLE, with no
                    // flag to keep it hidden.
                    mDalsariaFocusPaintView.setVisibility(View.VISIBLE);
                    firstShowDalsariaFocusPaintView = false;
                } else {
                    mDalsariaFocusPaintView.a(newFocusedViewRect);
                }
            }

            @Override
            public void a(View oldFocus, Rect oldFocusedViewRect) {
                if (oldFocus != null) {
                    mDalsariaFocusPaintView.a(null, oldFocusedViewRect, View.INVISIBLE);
                }
            }

            // Each call removes the previously posted re-show before posting a new one 50 ms
            // later, so a burst of calls leaves only the last; for example, calls for X then Y
            // within 50 ms run only Y's check.
            @Override
            public void c(final View focusedView) {
                //cancelRunnable
                mDalsariaFocusPaintView.removeCallbacks(pointFocusedViewRunnable);
                pointFocusedViewRunnable = new Runnable() {
                    @Override
                    public void run() {
                        View view = SimpleFocusPaintManager.this.container.findFocus();
                        if (!(view instanceof f)) return;

                        // Dropped if focus has moved to another view in the meantime, so a late
                        // runnable never draws around a stale target.
                        if (view == focusedView) {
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
            // The parameter is ignored; the container's current focus is sent after the first-show
            // flag is raised.
            mDalsariaFocusPaintView.A(container.findFocus());
        }
    }

    public void onDetach() {
        // Cancels the pending re-show so it cannot run findFocus or redraw after detach.
        mDalsariaFocusPaintView.removeCallbacks(pointFocusedViewRunnable);
    }
}
