/*
 * Vertical RecyclerView that pages one adapter item at a time. A vertical GridLayoutManager lays
 * the items out, a PagerSnapHelper settles scrolling on a single item, and every attached child is
 * stretched to full height so one item fills the view. When the layout manager reports a newly
 * selected child, its adapter position goes to the optional page listener.
 */
package com.dalsaria.launcher.control.view;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.i;
import com.dalsaria.xfunc.func.XFunc1;

/**
 * 分页列表：每个 adapter 项是一整页，页与页上下排列（格子的左右键在页内被拦住，上下键翻页），停在整页上
 */
public class FitCompatibleViewPagerRecyclerView extends RecyclerView {
    private XFunc1<Integer> onPageSelectedListener;

    public FitCompatibleViewPagerRecyclerView(Context context) {
        this(context, null);
    }

    public FitCompatibleViewPagerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitCompatibleViewPagerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GridLayoutManager layoutManager = new GridLayoutManager(context, VERTICAL);
        // The override passes the reported position to the page listener. The field is read on
        // every call, so a listener set or replaced later takes effect, and nothing is sent while
        // it is null.
        layoutManager.setOnChildViewHolderSelectedListener(new i() {
            @Override
            public void a(RecyclerView parent, ViewHolder child, int position, int subposition) {
                if (onPageSelectedListener != null) {
                    onPageSelectedListener.call(position);
                }
            }
        });
        setLayoutManager(layoutManager);
        // PagerSnapHelper makes flings and scrolls end with one child centered, which shows a
        // whole page because each child is full height.
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /**
     * The page grid itself (rows x columns) is laid out by each page's holder.
     */
    public void setPageAdapter(Adapter adapter, PageConfig pageConfig) {
        setAdapter(adapter);
    }

    public void setOnPageSelectedListener(XFunc1<Integer> onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Height is forced on the child's existing params object after super runs, so each page
        // matches the RecyclerView's height whatever its item layout declares.
        child.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Row and column counts describing the grid of one page.
     */
    public interface PageConfig {
        int getRowCount();

        int getColumnCount();
    }
}
