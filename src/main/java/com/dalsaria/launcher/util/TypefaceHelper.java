/*
 * Lazily created singleton that loads the clock font once and then serves the same Typeface to
 * every caller.
 */
package com.dalsaria.launcher.util;

import android.graphics.Typeface;

import com.dalsaria.ZMApplication;

/**
 * The clock font from assets, loaded once; Typeface.DEFAULT when the asset cannot be read.
 */
public class TypefaceHelper {

    private static final String CLOCK_FONT = "fonts/clock.ttf";

    /**
     * Created on first getInstance call; the synchronized accessor keeps two threads from building
     * separate instances.
     */
    private static TypefaceHelper instance;

    private Typeface typeface;

    private TypefaceHelper() {
    }

    public static synchronized TypefaceHelper getInstance() {
        if (instance == null) {
            instance = new TypefaceHelper();
        }
        return instance;
    }

    /**
     * Synchronized so that only one thread loads the asset. The fallback is cached as well, so a
     * failed load is never retried during the life of the process.
     */
    public synchronized Typeface getTypeface() {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(ZMApplication.instance.getAssets(), CLOCK_FONT);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }
}
