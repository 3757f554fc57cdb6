// Stand-in for the maker's focus-frame library (palaemon): a view that brings its own focus cursor.
package com.dalsaria.palaemon.e;

import com.dalsaria.palaemon.c.a_2;

public interface f {
    a_2 getOnFocusBgRes();
}
