/*
 * Wraps one recommended app bean with on-screen state the bean does not carry: the install flag,
 * download status, progress and an original title. md5v is copied from the model once, at
 * construction.
 */
package com.dalsaria.launcher.ui.necessary.vm;

import android.support.annotation.NonNull;

import com.dalsaria.launcher.bll.vm.BaseVm;
import com.dalsaria.launcher.dal.http.pojo.RecommendAppBean;
import com.dangbeimarket.downloader.entities.DownloadStatus;

/**
 * One recommended app: type 1000 is a row of the recommend section, 1001 a tile of the list
 * section.
 */
public class AppVm extends BaseVm<RecommendAppBean.AppDemoBean> {
    public static final int TYPE_RECOMMEND = 1000;
    public static final int TYPE_LIST = 1001;

    /**
     * It is a boxed Integer, but it is always set from the int constructor argument, so getType
     * never returns null.
     */
    private final Integer type;
    private boolean installed;
    public String originalTitle;
    public DownloadStatus downloadStatus;
    public int progress;
    public String md5v;

    public AppVm(@NonNull RecommendAppBean.AppDemoBean model, int type) {
        super(model);
        this.type = type;
        this.md5v = model.md5v;
    }

    public Integer getType() {
        return type;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }
}
