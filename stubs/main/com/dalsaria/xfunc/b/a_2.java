// Stand-in for the maker's xfunc library lazy holder class (not published).
package com.dalsaria.xfunc.b;

import com.dalsaria.xfunc.func.XFunc0;

public class a_2<T> {
    private final XFunc0<T> factory;
    private volatile T value;

    public a_2(XFunc0<T> factory) {
        this.factory = factory;
    }

    public T get() {
        T result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    value = result = factory.call();
                }
            }
        }
        return result;
    }
}
