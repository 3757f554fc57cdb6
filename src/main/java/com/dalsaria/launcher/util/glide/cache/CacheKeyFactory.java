/*
 * Maps Glide cache keys to hex digest strings and remembers the most recent results in a bounded
 * LRU map, so repeated lookups skip hashing.
 */
package com.dalsaria.launcher.util.glide.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a key into the file name Glide's disk cache uses: the SHA-256 hex of its digest.
 */
public class CacheKeyFactory {

    /**
     * Holds at most 1000 entries and evicts the least recently used; every access goes through the
     * synchronized blocks because the map is shared between threads.
     */
    private final LruCache<Key, String> safeKeys = new LruCache<>(1000);

    public String getSafeKey(Key key) {
        String safeKey;
        // The lock is held only for the lookup and the store, not while hashing. Two threads
        // missing on the same key may both compute it, but they get the same string, so the second
        // put changes nothing.
        synchronized (safeKeys) {
            safeKey = safeKeys.get(key);
        }
        if (safeKey == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(messageDigest);
                safeKey = Util.sha256BytesToHex(messageDigest.digest());
            } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
                // Hashing failures are not checked exceptions for callers; they come out as
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
            synchronized (safeKeys) {
                safeKeys.put(key, safeKey);
            }
        }
        return safeKey;
    }
}
