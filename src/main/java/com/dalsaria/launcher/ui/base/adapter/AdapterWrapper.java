/*
 * Thin wrapper that hands a BaseListAdapter to BaseRecyclerAdapter so it can be set on a
 * RecyclerView; wrap is a shorthand for the constructor.
 */
package com.dalsaria.launcher.ui.base.adapter;

import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;

/**
 * The RecyclerView adapter that shows a BaseListAdapter.
 */
public class AdapterWrapper extends BaseRecyclerAdapter {

    public AdapterWrapper(BaseListAdapter<?> adapter) {
        super(adapter);
    }

    public static AdapterWrapper wrap(BaseListAdapter<?> adapter) {
        return new AdapterWrapper(adapter);
    }
}
