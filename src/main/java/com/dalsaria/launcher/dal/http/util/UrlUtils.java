/*
 * Prefixes a request path with the value of getBaseUrl unless the path already contains that
 * value.
 */
package com.dalsaria.launcher.dal.http.util;

public final class UrlUtils {

    public static String prependBaseUrl(String uri) {
        String baseUrl = getBaseUrl();
        return (!uri.contains(baseUrl)) ? baseUrl + uri : uri;
    }

    public static String getBaseUrl() {
        return "";
    }
}
