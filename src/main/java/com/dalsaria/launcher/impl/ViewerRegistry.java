/*
 * Keeps a synchronized list of started activities and separately builds a focus scale-up
 * animation; the two parts share no state.
 */
package com.dalsaria.launcher.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开的页面，并提供获取焦点时的放大动画
 */
public class ViewerRegistry {
    /**
     * Weak references let a finished activity be garbage-collected even if onFinishActivity is
     * never called for it.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized void onStartActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public static synchronized void onFinishActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next().get();
            // Removes every entry for this activity, including duplicates from repeated starts,
            // and prunes entries the collector has already cleared.
            if (item == null || item == activity) {
                iterator.remove();
            }
        }
    }

    /**
     * 放大到 1.1 倍，结束后执行 callback
     */
    public static Animator focusAnimator(View view, Runnable callback) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f), ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f));
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.run();
            }
        });
        // The set is returned unstarted, so the caller must call start. callback must be non-null,
        // and it also runs when the animation is cancelled, since cancelling ends the animation.
        return animatorSet;
    }
}
