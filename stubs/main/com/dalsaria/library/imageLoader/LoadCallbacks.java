// Stand-in for the maker's image-loader library: the load listeners; a true return means the listener displayed the result itself.
package com.dalsaria.library.imageLoader;

public final class LoadCallbacks {

    private LoadCallbacks() {
    }

    public interface ProgressCallback<T> {
        void onCompleted();
    }

    public interface ErrorCallback {
        boolean onLoadFailed(Exception e, Object model);
    }

    public interface SuccessCallback<R> {
        boolean onResourceReady(R resource, Object model);
    }
}
