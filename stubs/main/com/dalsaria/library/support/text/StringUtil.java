// Stand-in for the maker's StringUtil library class (not published).
package com.dalsaria.library.support.text;

import android.util.Patterns;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isUrl(String s) {
        return s != null && s.matches("(?i)https?://.+") && Patterns.WEB_URL.matcher(s).matches();
    }
}
