/*
 * Mutable static switches and the server base address, read and assigned directly with no
 * synchronization.
 */
package com.dalsaria.tvlauncher;

public class AppConfig {
    public static boolean isDebug = false;
    public static boolean clickChangeWallpaper = false;
    public static boolean screensaverEntryEnabled = true;
    /**
     * Every request to the launcher's own server is built from this.
     */
    public static String baseUrl = "http://api.tvlauncher.example";
}
