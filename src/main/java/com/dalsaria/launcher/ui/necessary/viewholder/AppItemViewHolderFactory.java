/*
 * Creates an AppItemViewHolder for each new item view and passes every holder the single
 * AppAdapter given here, which AppTypeViewHolder registers under AppVm.TYPE_LIST.
 */
package com.dalsaria.launcher.ui.necessary.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.launcher.ui.necessary.adapter.AppAdapter;

public class AppItemViewHolderFactory extends com.wangjie.seizerecyclerview.a.d {
    AppAdapter adapter;

    public AppItemViewHolderFactory(AppAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
        return new AppItemViewHolder(parent,adapter);
    }
}
