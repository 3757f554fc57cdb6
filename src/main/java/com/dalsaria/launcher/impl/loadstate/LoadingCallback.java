/*
 * Loading state that plays a looping Lottie animation from loading.json while attached and cancels
 * it on detach.
 */
package com.dalsaria.launcher.impl.loadstate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.dalsaria.launcher.control.layout.FitLottieAnimationView;
import com.dblauncher.leshi.R;

public class LoadingCallback extends com.dalsaria.library.loadsir.callback.BaseCallback {
    FitLottieAnimationView fitLottieAnimationView;

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        fitLottieAnimationView = (FitLottieAnimationView) view.findViewById(R.id.dialog_loading_view);
        fitLottieAnimationView.setAnimation("loading.json");
        // Loops forever, so only onDetach stops it.
        fitLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        // Builds the view on demand if onAttach runs before onViewCreate.
        if (fitLottieAnimationView == null) {
            onViewCreate(context, view);
        }
        fitLottieAnimationView.playAnimation();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach before any view was made, and only a running animation is
        // cancelled.
        if (fitLottieAnimationView != null && fitLottieAnimationView.isAnimating()) {
            fitLottieAnimationView.cancelAnimation();
        }
    }
}
