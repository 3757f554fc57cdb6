package com.dalsaria.launcher.ui.necessary.adapter;

import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dalsaria.launcher.ui.base.adapter.ItemClickListeners;
import com.dalsaria.launcher.ui.necessary.viewholder.AppTypeViewHolder;
import com.dalsaria.launcher.ui.necessary.vm.RecommendAppBeanVm;
import com.wangjie.seizerecyclerview.c;

/**
 * Every view type gets an AppTypeViewHolder. Each row's AppAdapter is kept in rowAdapters,
 * keyed by the row's position.
 */
public class RecommendAdapter extends ItemClickListeners<RecommendAppBeanVm> {

    private SparseArray<AppAdapter> rowAdapters = new SparseArray<>();

    @Nullable
    @Override
    public c c(ViewGroup parent, int viewType) {
        // viewType is ignored here, so all rows share one holder class.
        return new AppTypeViewHolder(parent, this);
    }

    public SparseArray<AppAdapter> getRowAdapters() {
        return rowAdapters;
    }

    /**
     * Registering the same position again replaces the earlier adapter.
     */
    public void registerRowAdapter(int position, AppAdapter adapter) {
        rowAdapters.put(position, adapter);
    }
}
