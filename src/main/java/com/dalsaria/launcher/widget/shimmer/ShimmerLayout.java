/*
 * Wraps its children and, while an animation runs, paints a sloped gradient band across the pixels
 * they have drawn. startShimmerAnimation drives fraction from 0 to 1 with a ValueAnimator, and
 * each update invalidates the view; dispatchDraw turns fraction into the band's offset along the
 * tilted axis. A fraction of -1 means idle, and then the children are drawn untouched. Duration
 * and repeat count take effect only on the next start, while color, angle and width are read on
 * every frame.
 */
package com.dalsaria.launcher.widget.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 在子 view 上扫过一道斜的亮光，共扫 1 + repeatCount 次
 */
public class ShimmerLayout extends FrameLayout {
    private final Paint paint = new Paint();
    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;
    private int shimmerColor = Color.WHITE;
    private int shimmerAngle;
    private int repeatCount;
    private int duration = 1000;
    private float maskWidth = 0.5f;
    /**
     * -1 marks that no sweep is running; while animating it holds the animator's current value in
     * 0..1. After the last run it stays at 1, which leaves the band fully past the far edge and
     * out of sight.
     */
    private float fraction = -1;

    public ShimmerLayout(Context context) {
        super(context);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
    }

    public void setShimmerAngle(int shimmerAngle) {
        this.shimmerAngle = shimmerAngle;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setShimmerAnimationDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 亮光宽度，占本 view 宽度的比例
     */
    public void setMaskWidth(float maskWidth) {
        this.maskWidth = maskWidth;
    }

    public void startShimmerAnimation() {
        stopShimmerAnimation();
        // Any previous animator is cancelled first, so only one ever drives fraction.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        // The value is read here, so setRepeatCount called during a run only takes effect on the
        // next start.
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting after the cancel and invalidating returns the children to a plain draw on the
        // next frame.
        fraction = -1;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the animator from continuing to invalidate a view that is no
        // longer on screen.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero width would also make the band and its sweep range degenerate, so that case falls
        // back to a plain draw.
        if (fraction < 0 || getWidth() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The band is a share of the width but at least one pixel, so the gradient's two end
        // points never coincide, even when maskWidth is 0.
        float band = Math.max(1f, getWidth() * maskWidth);
        // The offscreen layer holds only the children's pixels, so SRC_ATOP below tints just those
        // pixels and leaves transparent areas clear.
        int saveCount = canvas.saveLayer(null, null);
        super.dispatchDraw(canvas);
        // 光带沿倾斜方向从一侧完全移出到另一侧，只画在子 view 已有的像素上
        float cos = (float) Math.cos(Math.toRadians(shimmerAngle));
        float sin = (float) Math.sin(Math.toRadians(shimmerAngle));
        // start and end are the smallest and largest projections of the view's corners onto the
        // tilted axis, with start pushed back by one band. For angle 0, width 200 and maskWidth
        // 0.5, the band is 100, start is -100 and end is 200; at fraction 0.5 the band covers x
        // 50..150.
        float start = Math.min(0, getWidth() * cos) + Math.min(0, getHeight() * sin) - band;
        float end = Math.max(0, getWidth() * cos) + Math.max(0, getHeight() * sin);
        // The translate runs along the unrotated x-axis first, and postRotate then tilts both the
        // offset and the gradient direction by shimmerAngle.
        matrix.setTranslate(start + (end - start) * fraction, 0);
        matrix.postRotate(shimmerAngle);
        // The gradient has transparent ends, and with CLAMP everything outside the band stays
        // transparent too.
        LinearGradient shader = new LinearGradient(0, 0, band, 0,
                new int[]{Color.TRANSPARENT, shimmerColor, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.restoreToCount(saveCount);
    }
}
