/*
 * Builds the holders for one page of the app grid. Each call to a(parent) creates an
 * AppGridViewHolder that reads its items from the shared page source and reports clicks and menu
 * requests to the one listener given here.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit.appgrid;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.launcher.ui.main.dialog.adapter.AppPageAdapter;
import com.wangjie.seizerecyclerview.a.d;
import com.wangjie.seizerecyclerview.c;

public class AppGridAdapter extends d {
    private AppPageAdapter pageSource;
    private AppGridViewHolder.ItemActionListener listener;

    public AppGridAdapter(Context context, AppPageAdapter pageSource, AppGridViewHolder.ItemActionListener listener) {
        super(context);
        this.pageSource = pageSource;
        this.listener = listener;
    }

    @Override
    public c a(ViewGroup parent) {
        AppGridViewHolder appGridViewHolder = new AppGridViewHolder(parent, pageSource);
        appGridViewHolder.setListener(listener);
        return appGridViewHolder;
    }
}
