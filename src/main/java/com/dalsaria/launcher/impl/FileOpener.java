/*
 * Opens local files in other apps through ACTION_VIEW intents started from the application
 * context, and deletes files while clearing their cache and broadcasting a state change. The open
 * and delete methods turn a thrown exception into a false result rather than letting it escape.
 * hasApkInstaller only checks whether some activity accepts an APK view intent.
 */
package com.dalsaria.launcher.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.receiver.StateBroadcaster;
import com.dalsaria.launcher.util.FileUtils;
import com.dalsaria.tvlauncher.upLoadFile.loadTool.FileTypeUtils;
import com.dalsaria.tvlauncher.util.PackageUtil;

import java.io.File;

public class FileOpener {

    /**
     * 打开音频
     */
    public static boolean openAudio(File file) {
        // Any exception, such as no activity accepting the intent, is printed and reported as
        // false.
        try {
            Intent audio = new Intent();
            audio.setAction(Intent.ACTION_VIEW);
            audio.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = com.dalsaria.library.utils.Utils.fromFile(file);
            // The read-grant flag is added on API levels above 23 (M), that is, Android N and
            // later.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //开启Android N以上访问限制
                audio.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            audio.setDataAndType(uri, "audio");
            // The new-task flag is required because the activity is started from the application
            // context rather than from an activity.
            audio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZMApplication.instance.startActivity(audio);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开视频
     */
    public static boolean openVideo(File file) {
        Intent video = new Intent(Intent.ACTION_VIEW);
        try {
            Uri uri = com.dalsaria.library.utils.Utils.fromFile(file);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //开启Android N以上访问限制
                video.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            video.setDataAndType(uri, "video/*");
            video.addCategory(Intent.CATEGORY_DEFAULT);
            video.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZMApplication.instance.startActivity(video);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件
     */
    public static boolean clearFileAndNotify(Context context, File delFile) {
        // Deletion, cache cleanup and the state broadcast run in this order; if one of them
        // throws, the later steps are skipped and false is returned.
        try {
            FileUtils.deleteFile(delFile);
            CacheCleaner.clean(delFile);
            StateBroadcaster.notifyStateChanged();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean openFile(File file) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = FileTypeUtils.getInstance().getMIMEType(file.getAbsolutePath()) ;
        Uri uri = com.dalsaria.library.utils.Utils.fromFile(file);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //开启Android N以上访问限制
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, type);
        Log.d("Config", "fileType-------------"+type);
        if (!type.equals("*/*")) {
            try {
                ZMApplication.instance.startActivity(intent);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }

        // After a successful launch, the result is whether at least one activity matches the
        // intent; if that query throws, the method falls back to true.
        try {
            return PackageUtil.queryIntentActivities(ZMApplication.instance, intent).size() > 0;
        } catch (Exception e) {

        }
        return true;

    }


    /**
     * 判断是否有能打开安装包的软件
     *
     * @return 找到可处理安装包的应用时返回 true
     */
    public static boolean hasApkInstaller(Context context) {
        // Locks on the class object while resolving; the fixed file URI only has to match an APK
        // MIME type filter, so no file needs to exist at that path.
        synchronized (FileOpener.class) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file:///mnt/sdcard/zjbb/a.apk"), "application/vnd.android.package-archive");
            return context.getPackageManager().resolveActivity(intent, PackageManager.GET_INTENT_FILTERS) != null;
        }
    }
}
