/*
 * Holder base that forwards a(...) to the abstract bindView, casting the holder to BaseViewHolder.
 * findView caches findViewById results per id, so repeated lookups skip the view tree.
 */
package com.dalsaria.launcher.ui.base.holder;

import android.util.SparseArray;
import android.view.View;

import com.wangjie.seizerecyclerview.c;
import com.wangjie.seizerecyclerview.f;

/**
 * Seize holder that binds through bindView and caches the views it looks up.
 */
public abstract class BaseViewHolder extends c {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(c holder, f position) {
        bindView((BaseViewHolder) holder, position);
    }

    public abstract void bindView(BaseViewHolder holder, f position);

    public View findView(int id) {
        View view = views.get(id);
        // An id with no view is stored as null and searched again on the next call, since
        // SparseArray returns null both for a stored null and for a missing key.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
