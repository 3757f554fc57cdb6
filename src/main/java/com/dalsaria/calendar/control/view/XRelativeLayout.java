/*
 * Forwards all three standard View constructors unchanged to b_2, so the view can be inflated from
 * XML with or without a style attribute.
 */
package com.dalsaria.calendar.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.b.b_2;

/**
 * 焦点框容器：焦点在其内部移动时通过 setOnGlobalFocusChangedListner 报告新旧位置
 */
public class XRelativeLayout extends b_2 {
    public XRelativeLayout(Context context) {
        super(context);
    }

    public XRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
