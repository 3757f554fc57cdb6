// Stand-in for the maker's MainThreadHandler library class (not published).
package com.dalsaria.library.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
