/*
 * Base activity that acts as its own MVP Viewer. context() returns the activity itself,
 * getViewerComponent asks the application's app component for a viewer component bound to this
 * activity, and showToast goes through ToastHelper.
 */
package com.dalsaria.launcher.ui.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.inject.ViewerComponent;
import com.dalsaria.launcher.widget.toast.ToastHelper;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class BaseActivity extends FragmentActivity implements Viewer {

    public ViewerComponent getViewerComponent() {
        return ZMApplication.instance.getAppComponent().viewerComponent(this);
    }

    public void showToast(String text) {
        ToastHelper.showToast(text);
    }

    @Override
    public Context context() {
        return this;
    }
}
