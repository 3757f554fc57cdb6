/*
 * Glide module that sets RGB_565 decoding, sizes the bitmap pool from the device memory class,
 * takes the disk cache from the app component, and routes GlideUrl loads through NetworkUrlLoader
 * with the shared HTTP client. The pool gets 12.5% of its base size on low-RAM devices and 40%
 * otherwise.
 */
package com.dalsaria.launcher.util.glide;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.dalsaria.ZMApplication;
import com.dalsaria.library.imageLoader.ImageLoaderManager;
import com.dalsaria.library.imageLoader.glide.down.NetworkUrlLoader;
import com.dalsaria.xlog.XLog;

import java.io.InputStream;

public class GlideModuleConfiguration implements GlideModule {
    private static final String TAG = "GlideModuleConfiguration";

    private int maxDiskCacheSize;
    private int maxMemoryCacheSize;

    public GlideModuleConfiguration() {
        this.maxDiskCacheSize = 500 * 1024 * 1024;
        // Fallback base size: one eighth of the maximum heap. For example, a 256 MB heap gives 32
        // MB.
        this.maxMemoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        int baseSize;
        if (activityManager == null) {
            baseSize = maxMemoryCacheSize;

        } else {
            int memoryClass = activityManager.getMemoryClass();

            // The memory class is in megabytes. For example, 192 becomes 201,326,592 bytes.
            baseSize = memoryClass * 1024 * 1024;

        }
        // Despite its name, this value sizes the bitmap pool. With a base of 201,326,592 bytes it
        // is 80,530,637 bytes at 0.4, or 25,165,824 bytes at 0.125.
        int memoryCacheSize = Math.round(baseSize * (isLowMemoryDevice(activityManager) ? 0.125f : 0.4f));

        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
        builder.setDiskCache(ZMApplication.instance.getAppComponent().getDiskCacheProvider());
        XLog.i(TAG, "memorySize:" + memoryCacheSize);
    }


    @Override
    public void registerComponents(Context context, Glide glide) {
        // 用自定义的加载器处理 GlideUrl 的网络请求
        glide.clearMemory();
        glide.register(GlideUrl.class, InputStream.class,
                new NetworkUrlLoader.Factory(ImageLoaderManager.getInstance().getHttpClient()));

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean isLowMemoryDevice(ActivityManager activityManager) {
        // From KitKat on, the system's low-RAM flag decides. Below that, only pre-Honeycomb
        // versions count as low memory.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? activityManager.isLowRamDevice() : Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB);
    }


}
