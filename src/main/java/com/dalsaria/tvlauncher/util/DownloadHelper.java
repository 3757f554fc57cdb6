/*
 * Turns a click on a downloadable app into one of three outcomes: launch the installed app,
 * install a finished download, or ask the listener to start downloading. onDownloadClick first
 * asks the package manager for a launch intent, and reads the download status only when there is
 * none. getDownloadStatus treats an id with no entry in the shared downloader as idle.
 */
package com.dalsaria.tvlauncher.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.device.DeviceState;
import com.dalsaria.launcher.impl.FileOpener;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;

import java.io.File;

/**
 * Decides what a click on a downloadable app does: open it, install it, or have the caller start
 * the download.
 */
public class DownloadHelper {
    private static final DownloadHelper INSTANCE = new DownloadHelper();

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A missing entry reads as idle, so an app that was never downloaded falls into the start
     * branch of onDownloadClick.
     */
    public static DownloadStatus getDownloadStatus(String id) {
        DownloadEntry entry = DownloadManager.getInstance(ZMApplication.instance).getEntry(id);
        return entry == null ? DownloadStatus.idle : entry.status;
    }

    private static File getApkFile(Context context, DownloadEntry entry) {
        // The file is named after the entry id inside the app's external Downloads folder. For
        // example, id "42" gives "42.apk" there.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), entry.id + ".apk");
    }

    public void onDownloadClick(Context context, DownloadEntry entry, OnDownloadActionListener listener, boolean autoInstall) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(entry.packName);
        if (launch != null) {
            // The context may not be an Activity, and starting an activity from a non-activity
            // context needs a new task.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
            return;
        }
        switch (getDownloadStatus(entry.id)) {
            case completed:
                // The archive is opened only when the caller asks for it and the device supports
                // installs. The install action is reported to the listener in either case.
                if (autoInstall && DeviceState.supportsApkInstall) {
                    FileOpener.openFile(getApkFile(context, entry));
                }
                listener.onAction(OnDownloadActionListener.Action.Action_downloadButton_onclick_doInstall);
                break;
            // A download already in progress ignores the click and calls no listener.
            case waiting:
            case connecting:
            case downloading:
                break;
            // Idle and every other status ask the caller to start the download.
            default:
                listener.onAction(OnDownloadActionListener.Action.Action_downloadButton_onclick_doStart);
                break;
        }
    }

    public interface OnDownloadActionListener {
        void onAction(Action action);

        enum Action {
            Action_downloadButton_onclick_doStart,
            Action_downloadButton_onclick_doInstall
        }
    }
}
