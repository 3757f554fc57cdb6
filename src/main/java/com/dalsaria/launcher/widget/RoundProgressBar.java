/*
 * A circular progress ring that clamps its value to 0..100 and redraws on every change.
 */
package com.dalsaria.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度条，进度 0..100
 */
public class RoundProgressBar extends View {
    /**
     * A single paint is reused for both the track and the arc, with its color switched between the
     * two drawArc calls.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 150 shows a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is a tenth of the shorter side. For a 100 by 80 view that gives 8, and
        // the oval spans 8..92 by 8..72, so the stroke, which is centered on the oval's edge,
        // stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0x55FFFFFF);
        // The full ring is drawn first as the track, and the progress arc is painted on top of it.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFFFFFF);
        // The arc starts at -90 degrees, which is twelve o'clock, and sweeps clockwise 3.6 degrees
        // per percent, so 25 covers a quarter turn.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
