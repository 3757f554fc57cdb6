/*
 * Eagerly created singleton that maps lower-cased file extensions to MIME types and falls back to
 * a wildcard type for anything unknown.
 */
package com.dalsaria.tvlauncher.upLoadFile.loadTool;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FileTypeUtils {
    private static final FileTypeUtils INSTANCE = new FileTypeUtils();
    /**
     * Filled only in the constructor and read afterwards; "htm" and "html" share a type, and so do
     * "jpg" and "jpeg".
     */
    private final Map<String, String> types = new HashMap<>();

    private FileTypeUtils() {
        types.put("apk", "application/vnd.android.package-archive");
        types.put("txt", "text/plain");
        types.put("htm", "text/html");
        types.put("html", "text/html");
        types.put("pdf", "application/pdf");
        types.put("doc", "application/msword");
        types.put("xls", "application/vnd.ms-excel");
        types.put("ppt", "application/vnd.ms-powerpoint");
        types.put("zip", "application/zip");
        types.put("jpg", "image/jpeg");
        types.put("jpeg", "image/jpeg");
        types.put("png", "image/png");
        types.put("gif", "image/gif");
        types.put("bmp", "image/bmp");
        types.put("webp", "image/webp");
        types.put("mp3", "audio/mpeg");
        types.put("wav", "audio/x-wav");
        types.put("aac", "audio/aac");
        types.put("m4a", "audio/mp4");
        types.put("flac", "audio/flac");
        types.put("mp4", "video/mp4");
        types.put("mkv", "video/x-matroska");
        types.put("avi", "video/x-msvideo");
        types.put("3gp", "video/3gpp");
        types.put("ts", "video/mp2t");
        types.put("rmvb", "application/vnd.rn-realmedia-vbr");
    }

    public static FileTypeUtils getInstance() {
        return INSTANCE;
    }

    public String getMIMEType(String path) {
        // Only the text after the last dot counts, so "a.tar.gz" looks up "gz" and "/dir.v2/file"
        // looks up "v2/file", and both get the wildcard. A path without any dot gets it too, while
        // a null path throws.
        int dot = path.lastIndexOf('.');
        // Lower-casing with Locale.US makes "Photo.JPG" match "jpg" whatever the device locale is.
        String type = dot < 0 ? null : types.get(path.substring(dot + 1).toLowerCase(Locale.US));
        return type != null ? type : "*/*";
    }
}
