/*
 * Static helpers that create directory trees and delete files or whole trees, reporting success as
 * a boolean.
 */
package com.dalsaria.launcher.util;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    public static boolean makeDirs(File dir) {
        // An existing directory returns true without calling mkdirs; if a plain file already sits
        // at that path, isDirectory is false and mkdirs fails, so the result is false.
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /**
     * Deletes a file, or a directory with everything under it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for a plain file, which ends the recursion; failures on children are
        // ignored, and only the final delete decides the result.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
