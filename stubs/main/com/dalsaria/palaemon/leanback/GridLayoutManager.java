// Stand-in for the maker's focus-frame library (palaemon): leanback-style layout manager that keeps the selection centred.
package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridLayoutManager extends LinearLayoutManager {
    private RecyclerView recyclerView;
    private i selectedListener;
    private int selection = RecyclerView.NO_POSITION;

    public GridLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /**
     * 当前选中（获得焦点）的位置
     */
    public int vP() {
        return selection;
    }

    public void setOnChildViewHolderSelectedListener(i listener) {
        selectedListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        select(parent, child);
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // A touch scroll moves no focus: the child nearest the centre becomes the selection.
        if (state != RecyclerView.SCROLL_STATE_IDLE || getFocusedChild() != null || recyclerView == null) {
            return;
        }
        View nearest = null;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (nearest == null || Math.abs(offsetToCenter(child)) < Math.abs(offsetToCenter(nearest))) {
                nearest = child;
            }
        }
        if (nearest != null) {
            select(recyclerView, nearest);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        int offset = offsetToCenter(child);
        if (offset == 0) {
            return false;
        }
        // Scrolled at once, so the global focus listeners measure the focused view where it ends up.
        int dx = getOrientation() == HORIZONTAL ? offset : 0;
        parent.scrollBy(dx, offset - dx);
        return true;
    }

    private int offsetToCenter(View child) {
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child) - getWidth()) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child) - getHeight()) / 2;
    }

    private void select(RecyclerView parent, View child) {
        int position = getPosition(child);
        if (position == selection) {
            return;
        }
        selection = position;
        if (selectedListener != null) {
            selectedListener.a(parent, parent.getChildViewHolder(child), position, 0);
        }
    }
}
