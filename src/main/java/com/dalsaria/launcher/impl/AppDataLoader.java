/*
 * Reconciles stored app and folder data with the packages installed now, then optionally builds
 * list items. The order of steps matters. Apps are recorded first, folder lists are then pruned
 * and deduplicated, and system apps not yet filed are added to folder 1. Only after that does
 * inFolders hold every filed package, and the item pass uses it to leave those apps out. Because
 * the method is synchronized, two loads never interleave their folder rewrites.
 */
package com.dalsaria.launcher.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.interactor.contract.FolderInteractor;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.AppInfo_RORM;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.dal.http.pojo.ThirdpartAppBean;
import com.dalsaria.launcher.inject.AppComponent;
import com.dalsaria.library.utils.AppUtils;
import com.dalsaria.xfunc.func.XFunc1;
import com.wangjie.rapidorm.b.b.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 加载已安装应用：写入应用表，整理文件夹（系统应用归入 1 号文件夹），再交出应用列表页的数据
 */
public class AppDataLoader {

    /**
     * 在工作线程调用。callback 收到不在文件夹中的应用，之后是文件夹
     */
    public static synchronized void load(Context context, XFunc1<List<GeneralItem>> callback) {
        AppComponent component = ZMApplication.instance.getAppComponent();
        List<AppUtils.AppItem> apps = new ArrayList<>();
        Set<String> installed = new HashSet<>();
        AppInfo_RORM table = new AppInfo_RORM();
        for (AppUtils.AppItem app : AppUtils.getInstalledApps()) {
            if (TextUtils.equals(app.getPackageName(), context.getPackageName())) {
                continue;
            }
            apps.add(app);
            installed.add(app.getPackageName());
            AppInfo appInfo = new AppInfo();
            appInfo.setPackageName(app.getPackageName());
            // Records every installed package except this launcher as a row that holds only its
            // package name.
            table.insert(a_2.xR().xS(), appInfo, false);
        }

        FolderInteractor folderInteractor = component.getFolderInteractor();
        List<FolderInfo> folders = folderInteractor.queryAllFolders();
        Set<String> inFolders = new HashSet<>();
        for (FolderInfo folder : folders) {
            StringBuilder kept = new StringBuilder();
            // split drops trailing empty strings, so "a;b;" gives a and b. An empty list gives one
            // empty string, which matches no installed package.
            for (String pkg : folder.getPackageNameList().split(";")) {
                // inFolders.add returns false for a package already kept by an earlier folder, so
                // a package listed twice stays only in the first folder queried. Uninstalled
                // packages are dropped. Example: "a;x;a;" with x uninstalled becomes "a;".
                if (installed.contains(pkg) && inFolders.add(pkg)) {
                    kept.append(pkg).append(";");
                }
            }
            if (!kept.toString().equals(folder.getPackageNameList())) {
                folder.setPackageNameList(kept.toString());
                folderInteractor.saveFolder(folder);
            }
        }
        StringBuilder systemApps = new StringBuilder();
        for (AppUtils.AppItem app : apps) {
            // System apps already in a folder are skipped. The rest are also added to inFolders,
            // so they too are left out of the loose items below.
            if (app.isSystem() && inFolders.add(app.getPackageName())) {
                systemApps.append(app.getPackageName()).append(";");
            }
        }
        if (systemApps.length() > 0) {
            // Folder 1 must exist here. Its list grows by the new system packages, so a system app
            // moved there stays there on later loads.
            FolderInfo systemFolder = folderInteractor.queryFolder(1);
            systemFolder.setPackageNameList(systemFolder.getPackageNameList() + systemApps);
            folderInteractor.saveFolder(systemFolder);
        }
        // With a null callback, the method performs only the database sync above.
        if (callback == null) {
            return;
        }

        LinkedHashMap<String, AppInfo> appInfoMap = component.getAppInfoInteractor().queryAppInfoMap();
        LinkedHashMap<String, ThirdpartAppBean> thirdpartApps = component.getPasswordInteractor().isThirdpartNameEnabled()
                ? component.getThirdpartAppInteractor().queryThirdpartAppMap() : new LinkedHashMap<>();
        String hidden = component.getSettingsStore().getString("DELECT_RECOMMEND_APP_INFO");
        // A null or empty setting yields an empty set instead of a split result.
        Set<String> hiddenApps = new HashSet<>(Arrays.asList(TextUtils.isEmpty(hidden) ? new String[0] : hidden.split(";")));
        List<GeneralItem> items = new ArrayList<>();
        for (AppUtils.AppItem app : apps) {
            if (inFolders.contains(app.getPackageName())) {
                continue;
            }
            GeneralItem item = new GeneralItem();
            item.setPackageName(app.getPackageName());
            ThirdpartAppBean bean = thirdpartApps.get(app.getPackageName());
            AppInfo appInfo = appInfoMap.get(app.getPackageName());
            // A package becomes RECOMMEND_APP only when the third-party map has it and it is not
            // hidden. With third-party names disabled the map is empty, so every app becomes APP.
            if (bean != null && !hiddenApps.contains(app.getPackageName())) {
                item.setType("RECOMMEND_APP");
                item.setThirdpartAppBean(bean);
                item.setAppAlias(bean.getName());
            } else {
                item.setType("APP");
                // A non-empty stored appName overrides the label of the installed app.
                item.setAppAlias(appInfo != null && !TextUtils.isEmpty(appInfo.getAppName()) ? appInfo.getAppName() : app.getName());
            }
            items.add(item);
        }
        // Folders are queried again so their items reflect the saves above, and they follow all
        // app items.
        for (FolderInfo folder : folderInteractor.queryAllFolders()) {
            GeneralItem item = new GeneralItem();
            item.setType("FOLDER");
            item.setFolderId(folder.getFolderId());
            item.setAppAlias(folder.getFolderName());
            items.add(item);
        }
        callback.call(items);
    }
}
