/*
 * Asks the system WiFi service to scan for nearby networks, and does nothing when the service is
 * unavailable or WiFi is switched off.
 */
package com.dalsaria.launcher.ui.set.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.dalsaria.ZMApplication;

public class WifiHelper {

    /**
     * WiFi 打开时扫描附近网络
     */
    public static void scanWifi() {
        WifiManager wifiManager = (WifiManager) ZMApplication.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The request is only sent while WiFi is enabled; results are not returned here and arrive
        // later through the platform's scan-results broadcast.
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            wifiManager.startScan();
        }
    }
}
