/*
 * Counts, per image URL, how often the disk image cache has no entry for that URL while the device
 * is online. Once a URL reaches the limit, it turns off the online screensaver and reports the
 * image to analytics. The constructor registers the object with a lifecycle and opens a
 * DiskLruCache in the directory from the app's disk cache provider. checkDiskCache does the lookup
 * and counting on the io scheduler, and hasTooManyFailures reads the same counts from the caller's
 * thread. failureCounts is the shared state, so every method that touches it is synchronized, and
 * onDestroy clears it and closes the cache.
 */
package com.dalsaria.launcher.help;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.Nullable;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.comb.RemoteUrlSource;
import com.dalsaria.launcher.bll.rxevents.ExcludeOnlineScreenSaverEvent;
import com.dalsaria.launcher.impl.AnalyticsHelper;
import com.dalsaria.launcher.util.glide.ExternalCacheDiskCache;
import com.dalsaria.launcher.util.glide.cache.CacheKeyFactory;
import com.dalsaria.launcher.util.glide.cache.ImageCacheKey;
import com.dalsaria.library.support.observer.RxCompatObserver;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.library.support.text.StringUtil;
import com.dalsaria.library.utils.NetworkUtils;
import com.dalsaria.library.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

public class FaultToleranceHelp implements LifecycleObserver {

    /**
     * A new URL reaches this on its seventh miss in a row, because the first miss stores 0: misses
     * 1 to 7 store 0 through 6.
     */
    private static final int MAX_TOLERANCE_FAILURE_COUNT = 6;// 图片加载失败容忍度
    private final LinkedHashMap<String, Integer> failureCounts;// 图片加载失败次数统计

    {
        failureCounts = new LinkedHashMap<>();
    }

    final CacheKeyFactory cacheKeyFactory = new CacheKeyFactory();

    private ExternalCacheDiskCache diskCacheProvider;
    private DiskLruCache diskLruCache;

    public FaultToleranceHelp(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
        diskCacheProvider = ZMApplication.instance.getAppComponent().getDiskCacheProvider();
        File cacheDir = diskCacheProvider.getCacheDirectory();
        if (cacheDir != null) {
            try {
                // Opens the cache with one value per entry, so the cached file is value index 0 in
                // findDiskCacheFile. If opening fails, the field stays null and lookups return
                // null, so online checks count as misses while hasTooManyFailures returns false.
                diskLruCache = DiskLruCache.open(new File(cacheDir.getAbsolutePath()), 1, 1, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 有网络时在后台检查磁盘缓存并累计次数，达到阈值后通知。
     */
    public void checkDiskCache(Object url) {
        String key = toImageKey(url);
        if (key == null) {
            return;
        }

        // Offline checks change no count, so a network outage is not counted as a cache miss.
        if (!NetworkUtils.isConnected(Utils.getApp())) {
            return;
        }

        Observable.just(key)
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String key) throws Exception {
                        if (getCachedFile(key) == null) {
                            incrementFailureCount(key);
                        } else {
                            resetFailureCount(key);
                        }
                    }
                })
                .subscribeOn(SchedulerProvider.io())
                .subscribe(new RxCompatObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }

                    // No observeOn is applied, so this and onFailureThresholdReached run on the io
                    // thread. While a count stays at or above 6, each further miss calls
                    // onFailureThresholdReached again and so reports again.
                    @Override
                    public void onNextCompat(String key) {
                        handleChecked(key);
                    }

                    public void handleChecked(String key) {
                        if (isFailureThresholdReached(key)) {
                            onFailureThresholdReached(key);
                        }
                    }
                });
    }

    /**
     * 判断该图片的计数是否已达到阈值。
     *
     * @param url  图片的url地址，或 {@link RemoteUrlSource}对象
     * @return 是否已达到阈值
     */
    public boolean hasTooManyFailures(Object url) {
        if (diskLruCache == null) {
            return false;
        }
        String key = toImageKey(url);
        if (key != null) {
            return isFailureThresholdReached(key);
        }
        return false;
    }

    /**
     * Disables the online screensaver and posts ExcludeOnlineScreenSaverEvent only while it is
     * still enabled, so repeat calls only report.
     */
    void onFailureThresholdReached(final String key) {
        if (ZMApplication.instance.getAppComponent().getScreensaverInteractor().isOnlineScreensaverEnabled()) {
            ZMApplication.instance.getAppComponent().getScreensaverInteractor().setOnlineScreensaverEnabled(false);

            ExcludeOnlineScreenSaverEvent.post();
        }
        AnalyticsHelper.reportImageDownloadStats(key);
    }

    synchronized boolean isFailureThresholdReached(String key) {
        Integer failureCount = failureCounts.get(key);
        return failureCount != null && failureCount >= MAX_TOLERANCE_FAILURE_COUNT;
    }

    /**
     * URLs not seen before stay absent. A known URL drops to 0, so after a hit the next miss
     * stores 1 and six misses reach the limit, one fewer than for a new URL.
     */
    synchronized void resetFailureCount(String key) {
        Integer failureCount = failureCounts.get(key);
        if (failureCount != null) {
            failureCounts.put(key, 0);
        }
    }

    synchronized void incrementFailureCount(String key) {
        Integer failureCount = failureCounts.get(key);
        if (failureCount == null) {
            failureCount = 0;
            failureCounts.put(key, failureCount);
        } else {
            failureCount++;
            failureCounts.put(key, failureCount);
        }
    }


    File getCachedFile(String url) {
        // Builds the disk key from the URL with an EmptySignature and passes it through
        // CacheKeyFactory.getSafeKey.
        ImageCacheKey imageKey = new ImageCacheKey(url, com.bumptech.glide.signature.EmptySignature.obtain());
        return findDiskCacheFile(cacheKeyFactory.getSafeKey(imageKey), diskLruCache);
    }

    /**
     * Returns a files in the disk cache with the given key
     * or null if no such file exists.
     *
     * @param key         The key to check.
     * @param diskLruCache
     */
    public static File findDiskCacheFile(String key, @Nullable DiskLruCache diskLruCache) {
        if (diskLruCache == null) {
            return null;
        }
        try {
            DiskLruCache.Value value = diskLruCache.get(key);
            if (value != null) {
                return value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Non-empty Strings are used as they are, and a RemoteUrlSource gives its getUrl(). Anything
     * else, including null or an empty string, yields null and is ignored by both public checks.
     */
    public String toImageKey(Object url) {
        if (url instanceof String && StringUtil.isNotEmpty(String.valueOf(url))) {
            return String.valueOf(url);
        } else if (url instanceof RemoteUrlSource) {
            return ((RemoteUrlSource) url).getUrl();
        }
        return null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void onDestroy() {
        // After this, hasTooManyFailures returns false and every lookup counts as a miss.
        failureCounts.clear();
        diskCacheProvider = null;
        if (diskLruCache != null) {
            try {
                diskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        diskLruCache = null;
    }
}
