/*
 * LottieAnimationView subclass with no behavior of its own. The constructors delegate directly,
 * including the two-argument one that XML inflation calls, so it works anywhere the base view
 * does.
 */
package com.dalsaria.launcher.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class FitLottieAnimationView extends LottieAnimationView {
    public FitLottieAnimationView(Context context) {
        super(context);
    }

    public FitLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
