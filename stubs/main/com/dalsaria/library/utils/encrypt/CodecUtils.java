// Stand-in for the maker's CodecUtils library class (not published).
package com.dalsaria.library.utils.encrypt;

import android.util.Base64;

public final class CodecUtils {
    private CodecUtils() {
    }

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
