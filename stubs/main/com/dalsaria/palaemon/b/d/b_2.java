// Stand-in for the maker's focus-frame library (palaemon): how a cursor drawable is cut when stretched.
package com.dalsaria.palaemon.b.d;

public enum b_2 {
    four, eight
}
