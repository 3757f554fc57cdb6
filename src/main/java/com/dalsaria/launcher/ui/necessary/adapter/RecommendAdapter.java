package com.dalsaria.launcher.ui.necessary.adapter;

import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dalsaria.launcher.ui.base.adapter.ItemClickListeners;
import com.dalsaria.launcher.ui.necessary.viewholder.AppTypeViewHolder;
import com.dalsaria.launcher.ui.necessary.vm.RecommendAppBeanVm;
import com.wangjie.seizerecyclerview.c;

/**
 * Every view type gets an AppTypeViewHolder. Per-type AppAdapter instances are kept in
 * holderFactories.
 */
public class RecommendAdapter extends ItemClickListeners<RecommendAppBeanVm> {

    private SparseArray<AppAdapter> holderFactories = new SparseArray<>();

    @Nullable
    @Override
    public c c(ViewGroup parent, int viewType) {
        // viewType is ignored here, so all rows share one holder class.
        return new AppTypeViewHolder(parent, this);
    }

    public SparseArray<AppAdapter> getHolderFactories() {
        return holderFactories;
    }

    /**
     * Registering the same viewType again replaces the earlier adapter.
     */
    public void registerHolderFactory(int viewType, AppAdapter factory) {
        holderFactories.put(viewType, factory);
    }
}
