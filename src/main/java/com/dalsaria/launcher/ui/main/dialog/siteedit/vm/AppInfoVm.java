/*
 * Wraps an AppInfo row for the site editor with a display type, an alias, a package name list
 * string and a map of third-party app beans keyed by package name. AppGridViewHolder looks up an
 * app's bean in that map by its package name and treats type 2 as a folder.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit.vm;

import android.support.annotation.NonNull;

import com.dalsaria.launcher.bll.vm.BaseVm;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.http.pojo.ThirdpartAppBean;

import java.util.LinkedHashMap;

public class AppInfoVm extends BaseVm<AppInfo> {
    String packageNameList;
    String appAlias;
    /**
     * May be null; the grid holder checks for null before the lookup.
     */
    LinkedHashMap<String, ThirdpartAppBean> thirdpartApps;

    public void setPackageNameList(String packageNameList) {
        this.packageNameList = packageNameList;
    }

    public LinkedHashMap<String, ThirdpartAppBean> getThirdpartApps() {
        return thirdpartApps;
    }

    public void setThirdpartApps(LinkedHashMap<String, ThirdpartAppBean> thirdpartApps) {
        this.thirdpartApps = thirdpartApps;
    }

    /**
     * Marker annotation for type; it declares no allowed values.
     */
    public @interface ISelectionType {
    }


    @ISelectionType
    int type;

    public int getType() {
        return type;
    }

    public void setType(@ISelectionType int type) {
        this.type = type;
    }

    public String getAppAlias() {
        return appAlias;
    }

    public void setAppAlias(String appAlias) {
        this.appAlias = appAlias;
    }

    @Override
    public String toString() {
        return "AppInfoVm{" +
                ", packageNameList='" + packageNameList + '\'' +
                ", type=" + type +
                '}';
    }

    public AppInfoVm(@NonNull AppInfo appInfo) {
        super(appInfo);
    }
}
