/*
 * AdapterWrapper that slides a row in from the left when it is bound at a position beyond any
 * bound before, as the list is first filled or scrolled forward.
 */
package com.dalsaria.launcher.ui.base.adapter;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wangjie.seizerecyclerview.c;

/**
 * Slides each item in from the left the first time it is shown.
 */
public class AnimationAdapterWrapper extends AdapterWrapper {
    private static final int DURATION = 300;
    private RecyclerView recyclerView;
    /**
     * Highest position animated so far; it starts at -1 so position 0 animates, and positions at
     * or below it are bound without animation.
     */
    private int lastAnimatedPosition = -1;

    public AnimationAdapterWrapper(BaseListAdapter<?> adapter) {
        super(adapter);
    }

    public static AnimationAdapterWrapper wrapSlideInLeftAnimationAdapter(BaseListAdapter<?> adapter) {
        return new AnimationAdapterWrapper(adapter);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // Starts one full RecyclerView width to the left, so the row enters from off-screen.
            // recyclerView comes from onAttachedToRecyclerView, which must run before any binding.
            ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_X, -recyclerView.getWidth(), 0).setDuration(DURATION).start();
        } else {
            // Clears any offset a recycled view may still carry from an unfinished slide.
            holder.itemView.setTranslationX(0);
        }
    }
}
