/*
 * Creates an AppRecommendViewHolder for each new item view and shares one AppAdapter across all of
 * them; AppTypeViewHolder registers it under AppVm.TYPE_RECOMMEND.
 */
package com.dalsaria.launcher.ui.necessary.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.launcher.ui.necessary.adapter.AppAdapter;

public class AppRecommendViewHolderFactory extends com.wangjie.seizerecyclerview.a.d {
    private AppAdapter adapter;

    public AppRecommendViewHolderFactory(AppAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }


    @Override
    public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
        return new AppRecommendViewHolder(adapter,parent);
    }
}
