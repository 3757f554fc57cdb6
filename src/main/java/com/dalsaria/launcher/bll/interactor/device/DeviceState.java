/*
 * Static volatile flags, visible across threads, for APK install support and install state.
 */
package com.dalsaria.launcher.bll.interactor.device;

public class DeviceState {
    public static volatile boolean supportsApkInstall;
    public static volatile int installState;
}
