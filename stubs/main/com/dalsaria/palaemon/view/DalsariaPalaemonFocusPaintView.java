// Stand-in for the maker's focus-frame library (palaemon): draws the cursor drawable around the focused rect.
package com.dalsaria.palaemon.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.b.d.b_2;
import com.dalsaria.palaemon.c.a_2;

public class DalsariaPalaemonFocusPaintView extends View {
    private final Rect current = new Rect();
    private final Rect dst = new Rect();
    private final Rect srcPart = new Rect();
    private final Rect dstPart = new Rect();
    private a_2 defaultCursor;
    private a_2 cursor;
    private Drawable drawable;
    private boolean frameVisible;
    private ValueAnimator animator;

    public DalsariaPalaemonFocusPaintView(Context context) {
        super(context);
    }

    /**
     * null falls back to the first cursor that was set
     */
    public void setCurbmp(a_2 curbmp) {
        if (defaultCursor == null) {
            defaultCursor = curbmp;
        }
        cursor = curbmp != null ? curbmp : defaultCursor;
        drawable = cursor == null ? null : ContextCompat.getDrawable(getContext(), cursor.aox);
        invalidate();
    }

    /**
     * from 与 to 相同时直接定位，否则从 from 移动到 to
     */
    public void a(Rect from, Rect to) {
        if (from.isEmpty() || from.equals(to)) {
            stopMove();
            current.set(to);
            frameVisible = true;
            invalidate();
        } else {
            moveTo(new Rect(from), new Rect(to));
        }
    }

    public void a(Rect to) {
        a(new Rect(current), to);
    }

    public void a(a_2 curbmp, Rect rect, int visibility) {
        if (curbmp != null) {
            setCurbmp(curbmp);
        }
        stopMove();
        current.set(rect);
        frameVisible = visibility == VISIBLE;
        invalidate();
    }

    public void A(View view) {
        if (view == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        ((ViewGroup) getParent()).offsetDescendantRectToMyCoords(view, rect);
        a(rect, rect);
    }

    private void moveTo(final Rect from, final Rect to) {
        stopMove();
        frameVisible = true;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            current.set(from.left + (int) ((to.left - from.left) * f), from.top + (int) ((to.top - from.top) * f),
                    from.right + (int) ((to.right - from.right) * f), from.bottom + (int) ((to.bottom - from.bottom) * f));
            invalidate();
        });
        animator.start();
    }

    private void stopMove() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopMove();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!frameVisible || drawable == null || current.isEmpty()) {
            return;
        }
        dst.set(current.left - cursor.anR, current.top - cursor.topOffset, current.right + cursor.anS, current.bottom + cursor.bottomOffset);
        dst.offset(-getLeft(), -getTop());
        if (cursor.aow == b_2.eight && drawable instanceof BitmapDrawable && cursor.cursorWidth > 0 && cursor.cursorHeight > 0) {
            drawSliced(canvas, ((BitmapDrawable) drawable).getBitmap());
        } else {
            drawable.setBounds(dst);
            drawable.draw(canvas);
        }
    }

    /**
     * Eight-piece cut: the corners keep their size, the edges stretch along one axis, the middle along both.
     */
    private void drawSliced(Canvas canvas, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cx = cursor.anQ * w / cursor.cursorWidth;
        int cy = cursor.anQ * h / cursor.cursorHeight;
        int[] sx = {0, cx, w - cx, w};
        int[] sy = {0, cy, h - cy, h};
        int[] dx = {dst.left, dst.left + cursor.anQ, dst.right - cursor.anQ, dst.right};
        int[] dy = {dst.top, dst.top + cursor.anQ, dst.bottom - cursor.anQ, dst.bottom};
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                srcPart.set(sx[col], sy[row], sx[col + 1], sy[row + 1]);
                dstPart.set(dx[col], dy[row], dx[col + 1], dy[row + 1]);
                canvas.drawBitmap(bitmap, srcPart, dstPart, null);
            }
        }
    }
}
