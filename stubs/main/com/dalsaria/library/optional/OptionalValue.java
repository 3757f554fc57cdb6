// Stand-in for the maker's OptionalValue library class (not published).
package com.dalsaria.library.optional;

import com.dalsaria.xfunc.func.XFunc1;

public final class OptionalValue<T> {
    private final T value;

    private OptionalValue(T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> ofNullable(T value) {
        return new OptionalValue<>(value);
    }

    public void ifPresent(XFunc1<? super T> action) {
        if (value != null) {
            action.call(value);
        }
    }
}
