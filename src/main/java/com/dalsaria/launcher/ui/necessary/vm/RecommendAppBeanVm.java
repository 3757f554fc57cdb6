/*
 * Turns one category bean into view models. Its recommend and list bean lists are each wrapped as
 * AppVm with the matching type, then joined into one apps list. initRecommend and initList must
 * run before initItems, because initItems copies whatever the two lists hold at that moment.
 */
package com.dalsaria.launcher.ui.necessary.vm;

import android.support.annotation.NonNull;

import com.dalsaria.launcher.bll.vm.BaseVm;
import com.dalsaria.launcher.dal.http.pojo.RecommendAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One category: its recommend rows, its list tiles, and both joined in getApps.
 */
public class RecommendAppBeanVm extends BaseVm<RecommendAppBean> {
    private List<AppVm> recommend = new ArrayList<>();
    private List<AppVm> list = new ArrayList<>();
    private List<AppVm> apps = new ArrayList<>();

    public RecommendAppBeanVm(@NonNull RecommendAppBean model) {
        super(model);
    }

    public void initRecommend() {
        recommend = wrap(getModel().recommend, AppVm.TYPE_RECOMMEND);
    }

    public void initList() {
        list = wrap(getModel().list, AppVm.TYPE_LIST);
    }

    public void initItems() {
        // Builds a new list on each call, so calling initItems again does not add duplicates.
        // Recommend rows come first and list tiles after. Later setRecommend or setList calls do
        // not reach apps until this runs again.
        apps = new ArrayList<>(recommend);
        apps.addAll(list);
    }

    private static List<AppVm> wrap(List<RecommendAppBean.AppDemoBean> beans, int type) {
        List<AppVm> vms = new ArrayList<>();
        // A missing bean list yields an empty list, never null.
        if (beans != null) {
            for (RecommendAppBean.AppDemoBean bean : beans) {
                vms.add(new AppVm(bean, type));
            }
        }
        return vms;
    }

    public List<AppVm> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<AppVm> recommend) {
        this.recommend = recommend;
    }

    public List<AppVm> getList() {
        return list;
    }

    public void setList(List<AppVm> list) {
        this.list = list;
    }

    public List<AppVm> getApps() {
        return apps;
    }
}
