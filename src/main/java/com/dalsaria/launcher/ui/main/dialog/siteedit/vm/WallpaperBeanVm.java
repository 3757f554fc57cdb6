/*
 * Wraps a WallpaperBean with a select flag, false until set, that can be read or written through
 * the public field or its accessors.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit.vm;

import android.support.annotation.NonNull;

import com.dalsaria.launcher.bll.vm.BaseVm;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;

public class WallpaperBeanVm extends BaseVm<WallpaperBean> {
    public boolean select;

    public WallpaperBeanVm(@NonNull WallpaperBean wallpaperBean) {
        super(wallpaperBean);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
