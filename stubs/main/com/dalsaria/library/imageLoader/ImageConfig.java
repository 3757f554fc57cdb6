// Stand-in for the maker's image-loader library: the value holder of one image load.
package com.dalsaria.library.imageLoader;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

public class ImageConfig {

    protected Object model;
    protected View view;
    protected Object placeholderModel;
    protected int loadingResId;
    protected LoadCallbacks.ProgressCallback progressCallback;
    protected LoadCallbacks.ErrorCallback errorCallback;
    protected LoadCallbacks.SuccessCallback successCallback;
    protected WeakReference<Context> contextRef;

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    public Object getModel() {
        return model;
    }

    public View getView() {
        return view;
    }

    public Object getPlaceholderModel() {
        return placeholderModel;
    }

    public int getLoadingResId() {
        return loadingResId;
    }

    public LoadCallbacks.SuccessCallback getResourceListener() {
        return successCallback;
    }

    public LoadCallbacks.ErrorCallback getFailureListener() {
        return errorCallback;
    }

    public LoadCallbacks.ProgressCallback getCompleteListener() {
        return progressCallback;
    }
}
