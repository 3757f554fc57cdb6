/*
 * LinearLayout subclass with no behavior of its own. Its three constructors pass straight to the
 * parent, including the two-argument one that XML inflation calls.
 */
package com.dalsaria.launcher.control.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FitLinearLayout extends LinearLayout {
    public FitLinearLayout(Context context) {
        super(context);
    }

    public FitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
