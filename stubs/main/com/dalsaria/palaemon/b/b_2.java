// Stand-in for the maker's focus-frame library (palaemon): a layout that reports focus moves inside it with their rects.
package com.dalsaria.palaemon.b;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.dalsaria.palaemon.c.a_2;
import com.dalsaria.palaemon.e.f;

public class b_2 extends RelativeLayout {
    private b_3 listener;
    private final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = this::onFocusMoved;

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public b_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnGlobalFocusChangedListner(b_3 listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        super.onDetachedFromWindow();
    }

    private void onFocusMoved(View oldFocus, View newFocus) {
        if (listener == null) {
            return;
        }
        View old = isDescendant(oldFocus) ? oldFocus : null;
        listener.a(old, rectOf(old));
        if (isDescendant(newFocus)) {
            a_2 cursor = newFocus instanceof f ? ((f) newFocus).getOnFocusBgRes() : null;
            listener.a(old, newFocus, cursor, rectOf(newFocus));
            listener.c(newFocus);
        }
    }

    private boolean isDescendant(View view) {
        for (ViewParent parent = view == null ? null : view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    private Rect rectOf(View view) {
        Rect rect = new Rect();
        if (view != null) {
            view.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(view, rect);
        }
        return rect;
    }

    public interface b_3 {
        void a(View oldFocus, View newFocus, a_2 cursor, Rect newRect);

        void a(View oldFocus, Rect oldRect);

        void c(View newFocus);
    }
}
