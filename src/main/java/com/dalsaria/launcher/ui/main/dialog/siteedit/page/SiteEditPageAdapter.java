/*
 * Creates the outer pages of the site editor. Each SiteEditPageHolder made by a(parent) reads its
 * AppPageListVm from the shared data source and passes item clicks and menu requests up to the
 * PageActionListener given here.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit.page;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.launcher.ui.base.adapter.BaseListAdapter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppPageListVm;
import com.wangjie.seizerecyclerview.a.d;
import com.wangjie.seizerecyclerview.c;

public class SiteEditPageAdapter extends d {
    private BaseListAdapter<AppPageListVm> dataSource;
    private SiteEditPageHolder.PageActionListener listener;

    public SiteEditPageAdapter(Context context, BaseListAdapter<AppPageListVm> dataSource, SiteEditPageHolder.PageActionListener listener) {
        super(context);
        this.dataSource = dataSource;
        this.listener = listener;
    }

    @Override
    public c a(ViewGroup parent) {
        SiteEditPageHolder siteEditPageHolder = new SiteEditPageHolder(parent, dataSource);
        siteEditPageHolder.setListener(listener);
        return siteEditPageHolder;
    }
}
