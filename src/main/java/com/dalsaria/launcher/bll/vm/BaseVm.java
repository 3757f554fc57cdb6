/*
 * Generic holder that keeps one model object, fixed at construction and annotated non-null.
 */
package com.dalsaria.launcher.bll.vm;

import android.support.annotation.NonNull;

public class BaseVm<T> {
    private final T model;

    public BaseVm(@NonNull T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
