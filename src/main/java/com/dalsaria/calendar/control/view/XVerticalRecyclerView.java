/*
 * A RecyclerView that always installs its own vertical GridLayoutManager and exposes only that
 * manager's child-selection listener. The shorter constructors chain to the three-argument one, so
 * the manager is in place however the view is created.
 */
package com.dalsaria.calendar.control.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.i;

/**
 * 竖向列表，遥控器移动时选中项居中并回调选中位置
 */
public class XVerticalRecyclerView extends RecyclerView {
    /**
     * Kept so the listener can be forwarded. If another manager were set later, listener calls
     * would still reach this one.
     */
    private final GridLayoutManager layoutManager;

    public XVerticalRecyclerView(Context context) {
        this(context, null);
    }

    public XVerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new GridLayoutManager(context, VERTICAL);
        setLayoutManager(layoutManager);
    }

    public void setOnChildViewHolderSelectedListener(i listener) {
        layoutManager.setOnChildViewHolderSelectedListener(listener);
    }
}
