/*
 * Passes straight through to ConfigUtil.getValue, so it returns null for a missing or unreadable
 * entry alike.
 */
package com.dalsaria.launcher.util;

/**
 * The distribution channel, from the manifest's CHANNEL meta-data; null when absent.
 */
public class ChannelUtil {

    private ChannelUtil() {
    }

    public static String getChannel() {
        return ConfigUtil.getValue("CHANNEL");
    }
}
