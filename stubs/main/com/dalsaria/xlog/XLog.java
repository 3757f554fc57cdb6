// Stand-in for the maker's XLog library class (not published).
package com.dalsaria.xlog;

import android.util.Log;

public final class XLog {
    private XLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
