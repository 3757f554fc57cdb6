// Stand-in for the maker's gonzalez screen-adaptation library class (not published).
package com.dalsaria.gonzalez;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenAdapter {
    private static final float DESIGN_WIDTH = 1920f;
    private static final float DESIGN_HEIGHT = 1080f;
    private static final ScreenAdapter INSTANCE = new ScreenAdapter();

    private volatile DisplayMetrics displayMetrics;

    public static ScreenAdapter getInstance() {
        return INSTANCE;
    }

    public void setDisplayMetrics(DisplayMetrics dm) {
        displayMetrics = dm;
    }

    public int scale(int designPx) {
        DisplayMetrics dm = metrics();
        return Math.round(designPx * Math.min(dm.widthPixels / DESIGN_WIDTH, dm.heightPixels / DESIGN_HEIGHT));
    }

    public int scaleX(int designPx) {
        return Math.round(designPx * metrics().widthPixels / DESIGN_WIDTH);
    }

    public int scaleTextSize(int designPx) {
        return scaleX(designPx);
    }

    private DisplayMetrics metrics() {
        DisplayMetrics dm = displayMetrics;
        return dm != null ? dm : Resources.getSystem().getDisplayMetrics();
    }
}
