/*
 * Supplies Glide's disk LRU cache with a directory under the app's external cache dir, falling
 * back to the internal cache dir, and optionally a subfolder named cacheName. The superclass gets
 * one directory getter. A second getter resolves the same path but first passes the base dir to
 * FileUtils.makeDirs. The constructor uses that second getter to pass the final directory to
 * makeDirs right away, and getCacheDirectory exposes it. The size is chosen once at construction:
 * 50 * 1024 * 1024 = 52,428,800 bytes when there is no external cache dir, otherwise
 * diskCacheSize.
 */
package com.dalsaria.launcher.util.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.dalsaria.launcher.util.FileUtils;

import java.io.File;

public class ExternalCacheDiskCache extends DiskLruCacheFactory {

    /**
     * Holds the same lookup as the getter handed to super, with makeDirs calls on the base dir
     * added; it returns null only when both the external and internal cache dirs are null.
     */
    private DiskLruCacheFactory.CacheDirectoryGetter cacheDirFactory;

    public ExternalCacheDiskCache(final Context context, final String cacheName, int diskCacheSize) {
        // This getter is only stored by the superclass, so the subfolder is resolved when Glide
        // asks for it, not at construction.
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDir = context.getExternalCacheDir();
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                    if (cacheDir == null) {
                        return null;
                    }
                }
                if (cacheName != null) {
                    return new File(cacheDir, cacheName);
                } else {
                    return cacheDir;
                }
            }
        }, context.getExternalCacheDir() == null ? 50 * 1024 * 1024 : diskCacheSize);

        this.cacheDirFactory = new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDir = context.getExternalCacheDir();
                if (cacheDir != null) {
                    FileUtils.makeDirs(cacheDir);
                }
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                    if (cacheDir != null) {
                        FileUtils.makeDirs(cacheDir);
                    }

                    if (cacheDir == null) {
                        return null;
                    }
                }
                if (cacheName != null) {
                    return new File(cacheDir, cacheName);
                } else {
                    return cacheDir;
                }
            }
        };

        // The resolved path, subfolder included, is passed to makeDirs at construction, before
        // Glide first uses the cache.
        if (this.cacheDirFactory != null) {
            FileUtils.makeDirs(this.cacheDirFactory.getCacheDirectory());
        }
    }

    /**
     * Each call asks the Context again, so the result moves to the internal dir if the external
     * cache dir later becomes null.
     */
    public File getCacheDirectory(){
        return this.cacheDirFactory.getCacheDirectory();
    }

}
