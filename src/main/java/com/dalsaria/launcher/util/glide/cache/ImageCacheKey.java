/*
 * Cache key made of a string id and a nested signature key; its digest, equality and hash code all
 * combine the same two parts.
 */
package com.dalsaria.launcher.util.glide.cache;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * The key Glide files a source image under in its disk cache: the data id, then the signature.
 */
public class ImageCacheKey implements Key {

    private final String id;
    private final Key signature;

    public ImageCacheKey(String id, Key signature) {
        this.id = id;
        this.signature = signature;
    }

    /**
     * The order matters: the id bytes come first and the signature's own contribution second, so
     * changing either changes the resulting file name. STRING_CHARSET_NAME is Glide's UTF-8
     * constant.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        messageDigest.update(id.getBytes(STRING_CHARSET_NAME));
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImageCacheKey other = (ImageCacheKey) o;
        // Both fields must be non-null, because equals, hashCode and the digest all dereference
        // them.
        return id.equals(other.id) && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        // Keys that are equal combine the same two hashes, so they always produce equal hash
        // codes.
        return 31 * id.hashCode() + signature.hashCode();
    }
}
