/*
 * Horizontal RecyclerView laid out by a horizontal GridLayoutManager, with optional even spacing
 * between items.
 */
package com.dalsaria.launcher.control.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.leanback.GridLayoutManager;

/**
 * 单行横向列表，遥控器移动时选中项居中
 */
public class FitHorizontalRecyclerView extends RecyclerView {
    private ItemDecoration spacingDecoration;

    public FitHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public FitHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new GridLayoutManager(context, HORIZONTAL));
    }

    public void setHorizontalSpacing(final int spacing) {
        // Any earlier spacing decoration is removed first, so repeated calls replace the gap
        // rather than adding to it.
        if (spacingDecoration != null) {
            removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Only items after the first get a left offset, so the gap falls between items.
                // Example: spacing 20 with three items gives left offsets 0, 20 and 20; a view
                // with no adapter position gets none.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = spacing;
                }
            }
        };
        addItemDecoration(spacingDecoration);
    }
}
