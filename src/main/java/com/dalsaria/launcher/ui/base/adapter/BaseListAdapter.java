/*
 * List adapter that remembers the RecyclerView it is shown in, so notifyDataSetChanged can be
 * forwarded to whatever adapter that RecyclerView holds, such as an AdapterWrapper.
 */
package com.dalsaria.launcher.ui.base.adapter;

import android.support.v7.widget.RecyclerView;

import com.wangjie.seizerecyclerview.BaseSeizeAdapter;

/**
 * List adapter shown through AdapterWrapper in the RecyclerView it is attached to.
 */
public class BaseListAdapter<T> extends BaseSeizeAdapter<T> {
    private RecyclerView recyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void notifyDataSetChanged() {
        // Does nothing until attachToRecyclerView has been called and the RecyclerView has an
        // adapter set.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
