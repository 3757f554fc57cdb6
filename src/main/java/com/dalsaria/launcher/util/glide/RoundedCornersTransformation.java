/*
 * Glide bitmap transformation that draws the source into a bitmap of the same size, ARGB_8888,
 * with rounded corners. It uses a clamped BitmapShader and a corner radius of ScreenAdapter's
 * scale of 10.
 */
package com.dalsaria.launcher.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.gonzalez.ScreenAdapter;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Static, so every construction overwrites the radius shared by all instances, and getId reads
     * that shared value.
     */
    private static float radius;

    public RoundedCornersTransformation(Context context) {
        super(context);
        radius = ScreenAdapter.getInstance().scale(10);
    }


    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(bitmapPool, toTransform);
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A pooled bitmap of matching size is reused when available. Otherwise a new one is
        // allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP with a rectangle matching the source maps each source pixel to its own position.
        // Only the rounded corners fall outside the drawn area.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);


        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id feeds Glide's cache key, so different radii give separate cache entries. Rounding
        // means that 15.4 and 14.6 both give the suffix 15 and share entries.
        return getClass().getName() + Math.round(radius);
    }

}
