/*
 * Presenter for the main screen. It keeps its own weak reference to the MainView as well as the
 * one held in BasePresenter, and reads every store and interactor through the application's
 * AppComponent. Data changes are not pushed to the view but announced on RxBus as
 * UpdateRecyclerViewDataEvent or CheckThirdScreenDataEvent. Menu requests turn a GeneralItem into
 * an AppInfo or FolderInfo and call the matching view method.
 */
package com.dalsaria.launcher.ui.main;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.rxevents.CheckThirdScreenDataEvent;
import com.dalsaria.launcher.bll.rxevents.UpdateRecyclerViewDataEvent;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.impl.AnalyticsHelper;
import com.dalsaria.launcher.impl.AppDataLoader;
import com.dalsaria.launcher.inject.AppComponent;
import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.launcher.ui.main.viewer.AppListScreenViewer;
import com.dalsaria.library.support.observer.RxCompatObserver;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.library.support.text.StringUtil;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class MainPresenterImpl extends BasePresenter implements MainContract.MainPresenter {

    private final WeakReference<MainContract.MainView> viewer;

    public MainPresenterImpl(Viewer v) {
        viewer = new WeakReference<>((MainContract.MainView) v);
        bind(v);
    }

    @Override
    public void requestData() {
        MainContract.MainView view = viewer.get();
        if (view == null) {
            return;
        }
        // Loading runs on the db scheduler, and the refresh event is posted only after load
        // returns; if it throws, onNext never runs and no event is posted.
        Observable.fromCallable(() -> {
            AppDataLoader.load(view.context(), null);
            return true;
        })
                .subscribeOn(SchedulerProvider.db())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Adding the subscription lets unbind cancel a load that is still running
                        // when the viewer closes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean done) {
                        RxBus.getInstance().post(new UpdateRecyclerViewDataEvent(1));
                    }
                });
    }

    @Override
    public void requestDelayedData() {
        AnalyticsHelper.reportSystemParams();
    }

    /**
     * 在工作线程调用：第一次会从网络获取推荐应用名称
     */
    @Override
    public void requestRecommendApps() {
        // Runs on the calling thread, so the refresh event is posted only after the map query
        // returns.
        component().getThirdpartAppInteractor().queryThirdpartAppMap();
        RxBus.getInstance().post(new UpdateRecyclerViewDataEvent(1));
    }

    @Override
    public void onOpenManage() {
        AppListScreenViewer.setManageMode(true);
        // Manage mode is a static flag on AppListScreenViewer; the event then announces the change
        // to its subscribers.
        RxBus.getInstance().post(new CheckThirdScreenDataEvent());
    }

    @Override
    public void onCloseManage() {
        AppListScreenViewer.setManageMode(false);
        RxBus.getInstance().post(new CheckThirdScreenDataEvent());
    }

    @Override
    public void showAppMenu(GeneralItem item) {
        MainContract.MainView view = viewer.get();
        if (view != null) {
            // -1：不是首页快捷位
            view.showEditAppDialog(toAppInfo(item), -1);
        }
    }

    @Override
    public void showRecommendAppMenu(GeneralItem item) {
        MainContract.MainView view = viewer.get();
        if (view != null) {
            view.showGivenAppDialog(toAppInfo(item));
        }
    }

    @Override
    public void showFolderMenu(GeneralItem item) {
        MainContract.MainView view = viewer.get();
        if (view != null) {
            view.showEditFolderDialog(component().getFolderInteractor().queryFolder(item.getFolderId()));
        }
    }

    @Override
    public void onFolderItemClick(GeneralItem item) {
        MainContract.MainView view = viewer.get();
        FolderInfo folderInfo = component().getFolderInteractor().queryFolder(item.getFolderId());
        // Nothing opens if the view has been collected or no folder has that id.
        if (view != null && folderInfo != null) {
            view.openFolder(folderInfo);
        }
    }

    @Override
    public boolean isAutoClearEnabled() {
        // Auto clear is on only when the stored string is exactly "true"; null or any other value
        // means off.
        return "true".equals(component().getSettingsStore().getString(PreferenceInteractor.KEY_AUTO_CLEAR));
    }

    @Override
    public boolean isScreensaverEnabled() {
        // The opposite default: the screensaver is on unless the stored string is exactly "false",
        // so null or any other value means on.
        return !"false".equals(component().getSettingsStore().getString(PreferenceInteractor.KEY_SCREENSAVER));
    }

    /**
     * 数据库中有记录时带上重命名和启动次数
     */
    private AppInfo toAppInfo(GeneralItem item) {
        // When the package is not in the stored app map, a new AppInfo holding only the package
        // name is used.
        AppInfo info = component().getAppInfoInteractor().queryAppInfoMap().get(item.getPackageName());
        if (info == null) {
            info = new AppInfo();
            info.setPackageName(item.getPackageName());
        }
        // A stored record keeps its own name; the alias fills only an empty one. Example: an
        // unknown package with alias X gives an AppInfo named X.
        if (StringUtil.isEmpty(info.getAppName())) {
            info.setAppName(item.getAppAlias());
        }
        return info;
    }

    private AppComponent component() {
        return ZMApplication.instance.getAppComponent();
    }
}
