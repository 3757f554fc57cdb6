/*
 * URL-encodes a string as UTF-8 form data, so spaces become "+" and reserved characters become
 * percent escapes.
 */
package com.dalsaria.tvlauncher.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncodeUtils {

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch does not occur in practice.
            throw new IllegalStateException(e);
        }
    }
}
