/*
 * RelativeLayout base for pages that act as MVP viewers. It gives them a context, a viewer
 * component bound to the page and toasts, plus onDestroy and onRefresh hooks for subclasses to
 * override.
 */
package com.dalsaria.launcher.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.inject.ViewerComponent;
import com.dalsaria.launcher.widget.toast.ToastHelper;
import com.dalsaria.mvparchitecture.viewer.Viewer;

/**
 * A pager page. onDestroy runs once, when the page leaves the window.
 */
public class BaseRelativeLayout extends RelativeLayout implements Viewer {
    private boolean destroyed;

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewerComponent getViewerComponent() {
        return ZMApplication.instance.getAppComponent().viewerComponent(this);
    }

    @Override
    public Context context() {
        return getContext();
    }

    public void showToast(String text) {
        ToastHelper.showToast(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The destroyed flag is never reset, so onDestroy runs at most once per instance, even if
        // the same page is attached and detached again.
        if (!destroyed) {
            destroyed = true;
            onDestroy();
        }
    }

    public void onDestroy() {
    }

    public void onRefresh() {
    }
}
