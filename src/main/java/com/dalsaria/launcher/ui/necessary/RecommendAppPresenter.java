/*
 * Presenter for the recommended-apps screen. loadRecommendApps checks connectivity, fetches the
 * recommendation groups and wraps each one in a view model. It then marks every app as installed
 * or not, sets its download state and hands the list to the view on the main thread. loadWallpaper
 * pushes a wallpaper bean, or null, to the view through the shared wallpaperObserver.
 * reportDownload posts a form-encoded download count. Every subscription's Disposable goes to
 * addDisposable, and the constructor must run injection before either interactor is used.
 */
package com.dalsaria.launcher.ui.necessary;

import com.dalsaria.edeviceid.DeviceUtils;
import com.dalsaria.launcher.bll.interactor.home.contract.RecommendAppInteractor;
import com.dalsaria.launcher.bll.interactor.home.contract.WallpaperInteractor;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.dal.http.pojo.RecommendAppBean;
import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.launcher.ui.necessary.vm.AppVm;
import com.dalsaria.launcher.ui.necessary.vm.RecommendAppBeanVm;
import com.dalsaria.library.support.observer.RxCompatObserver;
import com.dalsaria.library.support.observer.exception.RxCompatException;
import com.dalsaria.library.utils.AppUtils;
import com.dalsaria.library.utils.NetworkUtils;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.tvlauncher.util.EncodeUtils;
import com.dalsaria.tvlauncher.util.HttpUtils;
import com.dalsaria.xfunc.func.XFunc1;
import com.dangbeimarket.downloader.entities.DownloadStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RecommendAppPresenter extends BasePresenter implements RecommendAppContract.Presenter {
    /**
     * Both interactors are set by the inject call in the constructor, so they are null until that
     * call returns.
     */
    @Inject
    WallpaperInteractor wallpaperInteractor;
    @Inject
    RecommendAppInteractor recommendInteractor;

    /**
     * A weak reference does not keep the view reachable by itself, and get() yields null once the
     * view has been collected.
     */
    private WeakReference<RecommendAppContract.View> viewRef;
    /**
     * One instance is shared by every loadWallpaper call. Any emission that is not a
     * WallpaperBean, and any error, clears the view's wallpaper by passing null.
     */
    private RxCompatObserver<Object> wallpaperObserver = new RxCompatObserver<Object>() {
        @Override
        public void onSubscribeCompat(Disposable d) {
            addDisposable(d);
        }

        @Override
        public void onNextCompat(Object o) {
            if (o instanceof WallpaperBean) {
                viewRef.get().setWallpaperBean((WallpaperBean) o);
            } else {
                viewRef.get().setWallpaperBean(null);
            }
        }

        @Override
        public void onErrorCompat(RxCompatException e) {
            super.onErrorCompat(e);
            viewRef.get().setWallpaperBean(null);
        }
    };

    public RecommendAppPresenter(Viewer view) {
        // The cast requires the Viewer to implement RecommendAppContract.View as well, otherwise
        // construction fails with a ClassCastException.
        this.viewRef = new WeakReference<>((RecommendAppContract.View) view);
        getViewerComponent().inject(this);
        bind(view);
    }

    @Override
    public void loadRecommendApps() {
        // Loading is shown before the connectivity check, so an offline device goes straight from
        // loading to the error state without sending any request.
        viewRef.get().showLoading();
        if (!NetworkUtils.isConnected(viewRef.get().context())) {
            viewRef.get().showError();
            return;
        }
        // A failed fetch becomes an empty list, so the view shows its empty state instead of an
        // error. The subscriber's error path is reached only by failures in the mapping steps
        // below.
        recommendInteractor.getRecommendApps()
                .onErrorResumeNext((Function<Throwable, ObservableSource<? extends List<RecommendAppBean>>>) throwable -> Observable.just(new ArrayList<RecommendAppBean>()))
                .map(new Function<List<RecommendAppBean>, List<RecommendAppBeanVm>>() {
                    @Override
                    public List<RecommendAppBeanVm> apply(@io.reactivex.annotations.NonNull List<RecommendAppBean> recommendAppBeans) throws Exception {
                        // Each bean becomes one view model. initRecommend and initList run here,
                        // before the next step reads getRecommend and getList.
                        List<RecommendAppBeanVm> viewModels = new ArrayList<>();
                        for (RecommendAppBean recommendAppBean : recommendAppBeans) {
                            RecommendAppBeanVm viewModel = new RecommendAppBeanVm(recommendAppBean);
                            viewModel.initRecommend();
                            viewModel.initList();
                            viewModels.add(viewModel);
                        }
                        return viewModels;
                    }
                })
                .map(new Function<List<RecommendAppBeanVm>, List<RecommendAppBeanVm>>() {
                    @Override
                    public List<RecommendAppBeanVm> apply(List<RecommendAppBeanVm> appBeanVms) throws Exception {
                        // Keys are package names and only containsKey is used later, so the value
                        // just repeats the key and a repeated package collapses into one entry.
                        Map<String, String> installedAppPackages = new LinkedHashMap<>();
                        // This chain sets no subscribeOn, so the installed-app query runs on
                        // whatever thread the interactor's observable emits on.
                        List<AppUtils.AppItem> installedApps = AppUtils.getInstalledApps();
                        for (int i = 0, len = installedApps.size(); i < len; i++) {
                            installedAppPackages.put(installedApps.get(i).getPackageName(), installedApps.get(i).getPackageName());
                        }
                        // Both sublists are replaced by reordered copies. For example, [A
                        // installed, B, C installed] becomes [B, A, C].
                        for (int i = 0; i < appBeanVms.size(); i++) {
                            appBeanVms.get(i).setRecommend(markAndSortApps(installedAppPackages, appBeanVms.get(i).getRecommend()));
                            appBeanVms.get(i).setList(markAndSortApps(installedAppPackages, appBeanVms.get(i).getList()));
                        }
                        return appBeanVms;
                    }
                })
                .map(new Function<List<RecommendAppBeanVm>, List<RecommendAppBeanVm>>() {
                    @Override
                    public List<RecommendAppBeanVm> apply(List<RecommendAppBeanVm> appBeanVms) {
                        // initItems runs last, after both sublists were reordered, so it works on
                        // the final order.
                        for (RecommendAppBeanVm appBeanVm : appBeanVms) {
                            appBeanVm.initItems();
                        }
                        return appBeanVms;
                    }
                })
                .observeOn(com.dalsaria.library.support.scheduler.SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<List<RecommendAppBeanVm>>() {
                    @Override
                    public void onSubscribeCompat(@io.reactivex.annotations.NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(@io.reactivex.annotations.NonNull List<RecommendAppBeanVm> list) {
                        renderApps(list);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        viewRef.get().showError();
                    }

                    public void renderApps(List<RecommendAppBeanVm> list) {
                        // An empty list, including the one substituted for a failed fetch, shows
                        // the empty state. Nothing is drawn once the view is gone.
                        if (viewRef.get() != null && !list.isEmpty()) {
                            viewRef.get().showRecommendApps(list);
                        } else if (viewRef.get() != null) {
                            viewRef.get().showEmpty();
                        }
                    }
                });

    }

    @Override
    public void reportDownload(String appid) {
        try {
            // Builds a form body of type, appid and device_id and posts it. type and appid go
            // through EncodeUtils.encode, while the device id is appended as returned. The
            // response callback ignores its result, and any exception while building or posting is
            // printed and swallowed.
            String url = "http://stats.example/downnum.php";
            StringBuilder param = new StringBuilder();
            param.append("type=" + EncodeUtils.encode("8"));
            param.append("&appid=" + EncodeUtils.encode(appid));
            param.append("&device_id=" + DeviceUtils.getDeviceIdByHardware(viewRef.get().context()));
            HttpUtils.post(url, param.toString(), new XFunc1<Object>() {
                @Override
                public void call(Object o) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the installed flag, originalTitle and download status on each AppVm. It returns a new
     * list with apps that are not installed first and installed apps after, each group in source
     * order. The AppVm objects are shared with source and changed in place; only the list itself
     * is new.
     */
    private List<AppVm> markAndSortApps(Map<String, String> installedAppPackages, List<AppVm> source) {
        List<AppVm> installedApps = new ArrayList<>();
        List<AppVm> notInstalledApps = new ArrayList<>();

        List<AppVm> vms = new ArrayList<>(source);
        List<AppVm> results = new ArrayList<>();

        for (int i = 0, len = vms.size(); i < len; i++) {
            AppVm vm = vms.get(i);
            vm.setInstalled(installedAppPackages.containsKey(vm.getModel().packname));
            // originalTitle is saved before the switch below may overwrite apptitle, so
            // updateDownloadState's completed branch can restore it.
            vm.originalTitle = vm.getModel().apptitle;
            DownloadStatus status = com.dalsaria.tvlauncher.util.DownloadHelper.getDownloadStatus(vm.getModel().id);
            // An installed app always stores completed, but the title switch below reads the
            // helper's status, not the stored one.
            if (vm.isInstalled()) {
                vm.downloadStatus = DownloadStatus.completed;
            } else {
                vm.downloadStatus = status;
            }
            // Only these three statuses replace the title with a status text; any other status
            // keeps the server title.
            switch (status) {
                case waiting:
                    vm.getModel().apptitle = "请稍等...";
                    break;
                case paused:
                    vm.getModel().apptitle = "已暂停";
                    break;
                case downloading:
                    vm.getModel().apptitle = "正在下载...";
                    break;
            }
            if (vm.isInstalled()) {
                installedApps.add(vm);
            } else {
                notInstalledApps.add(vm);
            }
        }

        // installed apps go last
        results.addAll(notInstalledApps);
        results.addAll(installedApps);

        return results;
    }

    @Override
    public void loadWallpaper() {
        // Subscribes on the io scheduler and delivers on the main thread. Each call adds a new
        // subscription to the same observer instance.
        wallpaperInteractor.getWallpaper()
                .subscribeOn(com.dalsaria.library.support.scheduler.SchedulerProvider.io())
                .observeOn(com.dalsaria.library.support.scheduler.SchedulerProvider.mainThread())
                .subscribe(wallpaperObserver);
    }
}
