/*
 * RelativeLayout that can set its left or right margin from a design-unit value scaled through
 * ScreenAdapter.scaleX. Both setters fetch params through the static marginParams helper, change
 * one field and hand the params back with setLayoutParams. FitImageView reuses the same helper.
 */
package com.dalsaria.launcher.control.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.ScreenAdapter;

public class FitRelativeLayout extends RelativeLayout {
    public FitRelativeLayout(Context context) {
        super(context);
    }

    public FitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGonMarginLeft(int marginLeft) {
        ViewGroup.MarginLayoutParams params = marginParams();
        params.leftMargin = ScreenAdapter.getInstance().scaleX(marginLeft);
        // setLayoutParams attaches a newly made params object and requests a new layout for a
        // margin edited in place.
        setLayoutParams(params);
    }

    public void setGonMarginRight(int marginRight) {
        ViewGroup.MarginLayoutParams params = marginParams();
        params.rightMargin = ScreenAdapter.getInstance().scaleX(marginRight);
        setLayoutParams(params);
    }

    private ViewGroup.MarginLayoutParams marginParams() {
        return marginParams(this);
    }

    /**
     * The view's margin params, made from its current params (or wrap_content) when it has none.
     */
    public static ViewGroup.MarginLayoutParams marginParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // An existing MarginLayoutParams, including a subclass the parent supplies, is returned as
        // is, so edits change the live params and keep any parent-specific fields.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) params;
        }
        // Otherwise a new object is made. With no params yet, both sizes are wrap_content; with
        // plain params, the copy keeps their width and height but starts with zero margins.
        return params == null ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.MarginLayoutParams(params);
    }
}
