/*
 * TextView subclass adding nothing. Each constructor delegates unchanged, including the one XML
 * inflation calls, so it can stand in for TextView in layouts.
 */
package com.dalsaria.launcher.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FitTextView extends TextView {
    public FitTextView(Context context) {
        super(context);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
