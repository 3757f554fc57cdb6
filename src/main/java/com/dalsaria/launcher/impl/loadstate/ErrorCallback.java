/*
 * Error load state whose retry view swaps its background and text color with focus and passes
 * clicks to the inherited onReloadListener. When autoFocus is on, attaching the state moves focus
 * to that view, creating the view first if needed.
 */
package com.dalsaria.launcher.impl.loadstate;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dalsaria.launcher.control.view.FitTextView;
import com.dblauncher.leshi.R;

public class ErrorCallback extends com.dalsaria.library.loadsir.callback.BaseCallback {

    /**
     * Null until onViewCreate runs; onAttach uses that to create it on demand.
     */
    FitTextView retryView;
    private boolean autoFocus = true;

    public ErrorCallback() {
        this(true);
    }

    public ErrorCallback(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        retryView = (FitTextView) view.findViewById(R.id.layout_error_lianjie);
        // Starts in the unfocused style, matching the !hasFocus branch of the listener below.
        retryView.setBackground(ContextCompat.getDrawable(retryView.getContext(), R.drawable.dialog_edit_name_item_bg_nor));
        retryView.setTextColor(Color.parseColor("#FFF1F1F1"));
        retryView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                retryView.setBackground(ContextCompat.getDrawable(retryView.getContext(), !hasFocus ?
                        R.drawable.dialog_edit_name_item_bg_nor : R.drawable.dialog_edit_name_item_bg_focus
                ));
                retryView.setTextColor(Color.parseColor(!hasFocus ? "#FFF1F1F1" : "#FF333333"));

            }
        });
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload listener may not be set, and a click then does nothing.
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context, View onlyContentView) {
        super.onAttach(context, onlyContentView);
        if (autoFocus) {
            // Guards against onAttach arriving before onViewCreate, which would leave retryView
            // null at requestFocus.
            if (retryView == null) {
                onViewCreate(context, onlyContentView);
            }
            retryView.requestFocus();
            retryView.requestFocusFromTouch();
        }
    }


    /**
     * Always returns true; reloads come from the retry view's click listener.
     */
    @Override
    protected boolean onReloadEvent(Context context, View onlyContentView) {
        return true;
    }
}
