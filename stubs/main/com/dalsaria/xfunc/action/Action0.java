// Stand-in for the maker's xfunc library interface (not published).
package com.dalsaria.xfunc.action;

public interface Action0 {
    void call();
}
