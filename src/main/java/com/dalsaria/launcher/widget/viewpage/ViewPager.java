/*
 * Lays pages side by side along one axis, each child placed at its position times the pager's
 * width or height, and moves between them by scrolling this view itself. populate keeps the items
 * array in step with the adapter, holding only positions within offscreenPageLimit of currentItem,
 * and page views are matched to adapter objects through isViewFromObject. Key presses, finished
 * drags and direct calls all end in setCurrentItem. It clamps the page, repopulates, scrolls there
 * (animated through mScroller and computeScroll), moves focus and notifies the listener, while
 * onLayout re-snaps the scroll whenever nothing is moving.
 */
package com.dalsaria.launcher.widget.viewpage;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 可竖向（orientation 1）或横向翻页的 ViewPager。页面保持挂在本 view 下（offscreenPageLimit 以内），
 * 遥控器在当前页找不到下一个焦点、或手指拖过四分之一页时翻页。
 */
public class ViewPager extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Scroller mScroller;
    private PagerAdapter adapter;
    /**
     * Maps page position to the adapter's object for that page. Entries outside currentItem plus
     * or minus offscreenPageLimit are destroyed in populate.
     */
    private final SparseArray<Object> items = new SparseArray<>();
    private int orientation = HORIZONTAL;
    private int currentItem;
    private int offscreenPageLimit = 1;
    private OnPageChangeListener onPageChangeListener;
    private final int touchSlop;
    /**
     * The axis coordinate and scroll offset at touch-down; during a drag the content moves by the
     * finger's travel measured against these two values.
     */
    private float downPosition;
    private int downScroll;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent; while it is true, onLayout does not snap
     * the scroll back to the current page.
     */
    private boolean dragging;

    /**
     * Adapter changes repopulate with dataChanged true, so pages reported as POSITION_NONE are
     * destroyed and recreated, and the layout request then repositions every child.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate(true);
            requestLayout();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first page before populate creates the pages around
        // it.
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            populate(false);
        }
        requestLayout();
    }

    public void setOffscreenPageLimit(int limit) {
        // Never below 1, so the neighbours of the current page always exist for a smooth scroll or
        // a drag to reveal.
        offscreenPageLimit = Math.max(1, limit);
        populate(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Out-of-range requests are clamped, so item 7 with 5 pages becomes 4. changed is measured
        // after clamping, so asking for the current page again sends no onPageSelected but still
        // scrolls back onto it.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        // Populating before scrolling makes sure the target page and its neighbours exist when the
        // scroll reaches them.
        populate(false);
        // Before the first layout pageSize is 0 and so is target; onLayout later snaps to
        // currentItem times the real page size.
        int target = item * pageSize();
        int distance = target - scrollPosition();
        if (smoothScroll && distance != 0) {
            // The Scroller only computes positions; postInvalidateOnAnimation starts the frame
            // loop in which computeScroll applies them.
            mScroller.startScroll(getScrollX(), getScrollY(), isVertical() ? 0 : distance, isVertical() ? distance : 0);
            postInvalidateOnAnimation();
        } else {
            mScroller.abortAnimation();
            scrollToPosition(target);
        }
        // Focus moves to the new page only when this pager already holds focus, so a page change
        // does not pull focus in from elsewhere.
        if (changed && hasFocus()) {
            View page = pageView(item);
            if (page != null) {
                page.requestFocus();
            }
        }
        if (changed && onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /**
     * 创建 offscreenPageLimit 以内的页面，销毁以外的；dataChanged 时也销毁 adapter 标为 POSITION_NONE 的页面
     */
    private void populate(boolean dataChanged) {
        if (adapter == null) {
            return;
        }
        // With an empty adapter, min gives -1 and max raises it to 0, so currentItem becomes 0;
        // every stored item is then destroyed, because position is at least the count of 0, and
        // nothing is created.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
        adapter.startUpdate(this);
        // Walking backwards keeps removeAt from shifting entries not yet visited. With currentItem
        // 3 and limit 1, everything outside 2..4 is destroyed, as is anything past the adapter's
        // end.
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            Object item = items.valueAt(i);
            if (Math.abs(position - currentItem) > offscreenPageLimit || position >= adapter.getCount()
                    || dataChanged && adapter.getItemPosition(item) == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, position, item);
                items.removeAt(i);
            }
        }
        int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        // Only gaps are filled, so pages already in the window keep their existing objects and
        // views.
        for (int position = Math.max(0, currentItem - offscreenPageLimit); position <= last; position++) {
            if (items.get(position) == null) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
        // This is skipped when the current position has no item, for example with an empty
        // adapter.
        if (items.get(currentItem) != null) {
            adapter.setPrimaryItem(this, currentItem, items.get(currentItem));
        }
        adapter.finishUpdate(this);
    }

    /**
     * A linear search over the stored items. It returns -1 for a child that matches none of them,
     * and onLayout then places that child in the first slot.
     */
    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    /**
     * Returns null when the position has no stored item or when its view is not a child of this
     * pager.
     */
    private View pageView(int position) {
        Object item = items.get(position);
        for (int i = 0; item != null && i < getChildCount(); i++) {
            if (adapter.isViewFromObject(getChildAt(i), item)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean isVertical() {
        return orientation == VERTICAL;
    }

    private int pageSize() {
        return isVertical() ? getHeight() : getWidth();
    }

    private int scrollPosition() {
        return isVertical() ? getScrollY() : getScrollX();
    }

    private void scrollToPosition(int position) {
        scrollTo(isVertical() ? 0 : position, isVertical() ? position : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every child is forced to exactly the pager's own size, because pages are placed exactly
        // one pager length apart.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Horizontally with a width of 1080, page 2 spans 2160..3240, and a scroll of 2160
            // shows it.
            int position = Math.max(0, positionOf(child));
            int left = isVertical() ? 0 : position * width;
            int top = isVertical() ? position * height : 0;
            child.layout(left, top, left + width, top + height);
        }
        // A change of size moves every page, so the scroll is re-snapped to currentItem. This is
        // skipped while an animation or a drag runs, so layout does not cut that motion short.
        if (mScroller.isFinished() && !dragging) {
            scrollToPosition(currentItem * pageSize());
        }
    }

    @Override
    public void computeScroll() {
        // Runs once per frame while the Scroller is active and requests another frame until the
        // Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int size = pageSize();
        if (onPageChangeListener != null && size > 0) {
            int scroll = scrollPosition();
            // With a page size of 1000 and a scroll of 2500, this reports position 2, offset 0.5
            // and 500 pixels.
            onPageChangeListener.onPageScrolled(scroll / size, (scroll % size) / (float) size, scroll % size);
        }
    }

    // 只有当前页参与焦点查找，翻页由 dispatchKeyEvent 处理
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Neighbouring pages are attached just off screen, but they are left out here, so a focus
        // search from the current page finds nothing beyond its edge.
        View page = pageView(currentItem);
        if (page != null) {
            page.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Focus entering the pager lands on the current page; the result is false when that page
        // has no view yet.
        View page = pageView(currentItem);
        return page != null && page.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children see the key first, so a page that consumes a D-pad press keeps it from turning
        // the page.
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN || adapter == null) {
            return false;
        }
        int code = event.getKeyCode();
        // Only the two keys along the paging axis count; any other key maps to 0 and the event is
        // returned unconsumed.
        int direction = isVertical()
                ? (code == KeyEvent.KEYCODE_DPAD_DOWN ? FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_UP ? FOCUS_UP : 0)
                : (code == KeyEvent.KEYCODE_DPAD_RIGHT ? FOCUS_RIGHT : code == KeyEvent.KEYCODE_DPAD_LEFT ? FOCUS_LEFT : 0);
        View focused = findFocus();
        // The page turns only when focus is inside the pager and no other focusable lies that way
        // in the current page. For example, DPAD_RIGHT on the rightmost item of page 2 moves to
        // page 3.
        if (direction == 0 || focused == null || FocusFinder.getInstance().findNextFocus(this, focused, direction) != null) {
            return false;
        }
        int page = currentItem + (direction == FOCUS_DOWN || direction == FOCUS_RIGHT ? 1 : -1);
        // At the first or last page the key is not consumed, so it can carry focus on to views
        // outside the pager.
        if (page < 0 || page >= adapter.getCount()) {
            return false;
        }
        setCurrentItem(page, true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here as well, because when interception starts mid-gesture onTouchEvent
                // never receives this ACTION_DOWN.
                downPosition = touchPosition(event);
                downScroll = scrollPosition();
                // A touch that lands while a page animation runs becomes a drag at once, and the
                // animation stops where it is, so the finger picks up the moving content.
                dragging = !mScroller.isFinished();
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the touch slop this returns true, which takes the rest of
                // the gesture away from the children and sends it to onTouchEvent.
                if (Math.abs(touchPosition(event) - downPosition) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPosition = touchPosition(event);
                downScroll = scrollPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                // Starting a drag clears any long press or pressed state that a plain touch began
                // on this view.
                if (!dragging && Math.abs(touchPosition(event) - downPosition) > touchSlop) {
                    dragging = true;
                    cancelLongPress();
                    setPressed(false);
                }
                if (dragging) {
                    // The scroll moves opposite to the finger and stays between the first and the
                    // last page; a width of 1000 with 3 pages caps it at 2000.
                    int max = adapter == null ? 0 : Math.max(0, adapter.getCount() - 1) * pageSize();
                    scrollToPosition(Math.max(0, Math.min(max, downScroll - (int) (touchPosition(event) - downPosition))));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // moved is positive when the finger travelled toward the start, which means
                    // advancing. The page at touch-down, found by whole-number division, changes
                    // by one only past a quarter page. With width 1000 and downScroll 1000, a 300
                    // pixel swipe left gives page 2, while 200 pixels springs back to page 1.
                    float moved = downPosition - touchPosition(event);
                    // Math.max guards the division while the pager still has no size.
                    int page = downScroll / Math.max(1, pageSize());
                    if (Math.abs(moved) > pageSize() / 4f) {
                        page += moved > 0 ? 1 : -1;
                    }
                    setCurrentItem(page, true);
                    return true;
                }
                break;
            default:
                break;
        }
        // Returning true keeps delivering the whole gesture to this view, even when no child
        // handled the touch-down.
        super.onTouchEvent(event);
        return true;
    }

    private float touchPosition(MotionEvent event) {
        return isVertical() ? event.getY() : event.getX();
    }

    /**
     * Receives scroll progress on every scroll change and the new page only when setCurrentItem
     * actually changes it.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    /**
     * 固定时长的 Scroller
     */
    public static class SpeedScroller extends Scroller {
        /**
         * Every scroll lasts this many milliseconds, 250 unless changed, whatever duration the
         * caller asks for.
         */
        private int duration = 250;

        public SpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
