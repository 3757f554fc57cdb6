/*
 * ImageView whose size and margins can be set in design units converted by ScreenAdapter. Widths
 * and horizontal margins go through scaleX; heights and vertical margins go through scale. Each
 * setter edits the params from FitRelativeLayout.marginParams and reapplies them with
 * setLayoutParams.
 */
package com.dalsaria.launcher.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.launcher.control.layout.FitRelativeLayout;

public class FitImageView extends ImageView {
    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGonWidth(int width) {
        ViewGroup.MarginLayoutParams params = marginParams();
        params.width = ScreenAdapter.getInstance().scaleX(width);
        setLayoutParams(params);
    }

    public void setGonHeight(int height) {
        ViewGroup.MarginLayoutParams params = marginParams();
        params.height = ScreenAdapter.getInstance().scale(height);
        setLayoutParams(params);
    }

    public void setGonMargin(int margin) {
        ViewGroup.MarginLayoutParams params = marginParams();
        // One value sets all four margins. Left and right use scaleX while top and bottom use
        // scale, so the pixel results may differ.
        params.leftMargin = params.rightMargin = ScreenAdapter.getInstance().scaleX(margin);
        params.topMargin = params.bottomMargin = ScreenAdapter.getInstance().scale(margin);
        setLayoutParams(params);
    }

    private ViewGroup.MarginLayoutParams marginParams() {
        return FitRelativeLayout.marginParams(this);
    }
}
