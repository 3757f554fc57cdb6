// Stand-in for the maker's xfunc library interface (not published).
package com.dalsaria.xfunc.func;

public interface XFunc0<R> {
    R call();
}
