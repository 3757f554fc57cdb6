// Stand-in for the maker's LoadSir library: base of a load-state view (loading, error, empty).
package com.dalsaria.library.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseCallback {

    private View rootView;
    protected OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    public View getRootView(final Context context) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onReloadEvent(context, rootView) && onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    protected void onViewCreate(Context context, View view) {
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
