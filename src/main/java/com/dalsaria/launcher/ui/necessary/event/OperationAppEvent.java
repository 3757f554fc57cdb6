/*
 * Event object posted on the RxBus singleton for four things: download completion, statistics
 * requests, DataWatcher registration and the open-manage flag. Each static post overload picks the
 * type constant and fills one payload field. The other payload fields stay null or false, so a
 * subscriber must read only the field that matches type.
 */
package com.dalsaria.launcher.ui.necessary.event;

import com.dalsaria.launcher.dal.http.pojo.RecommendAppBean;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.notify.DataWatcher;

import java.io.Serializable;

public class OperationAppEvent implements Serializable {
    public OperationAppEvent(String type, DataWatcher dataWatcher) {
        this.type = type;
        this.dataWatcher = dataWatcher;
    }

    /**
     * Subscribers must compare type with these exact strings; two of them are mixed or lower case,
     * unlike their constant names.
     */
    public static final String DOWN_SUCCESS = "DOWN_SUCCESS";
    public static final String STATISTICS = "Statistics";
    public static final String REGISTER_MANAGE = "REGISTER_MANAGE";
    public static final String OPEN_MANAGE = "open_manage";

    //DOWN_SUCCESS  表示下载成功
    //Statistics 表示要上报统计
    public String type;
    public RecommendAppBean.AppDemoBean appDemoBean;
    public DownloadEntry downloadEntry;
    public DataWatcher dataWatcher;
    public boolean isOpenManage;

    /**
     * The private constructors are reached only through the post overloads. The two public
     * constructors can be called directly with any type string.
     */
    private OperationAppEvent(String type, RecommendAppBean.AppDemoBean appDemoBean) {
        this.type = type;
        this.appDemoBean = appDemoBean;
    }

    private OperationAppEvent(String type, DownloadEntry downloadEntry) {
        this.type = type;
        this.downloadEntry = downloadEntry;
    }

    public OperationAppEvent(String type, boolean isOpenManage) {
        this.type = type;
        this.isOpenManage = isOpenManage;
    }

    public static void post(DownloadEntry downloadEntry) {
        RxBus.getInstance().post(new OperationAppEvent(DOWN_SUCCESS, downloadEntry));
    }

    public static void post(RecommendAppBean.AppDemoBean appDemoBean) {
        RxBus.getInstance().post(new OperationAppEvent(STATISTICS, appDemoBean));
    }


    public static void post(DataWatcher dataWatcher) {
        RxBus.getInstance().post(new OperationAppEvent(REGISTER_MANAGE, dataWatcher));
    }

    public static void post(boolean isOpenManage) {
        RxBus.getInstance().post(new OperationAppEvent(OPEN_MANAGE, isOpenManage));
    }
}
