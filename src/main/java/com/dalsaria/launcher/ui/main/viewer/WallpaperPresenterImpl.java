/*
 * Loads the saved wallpaper through the wallpaper interactor on the db scheduler and hands it to a
 * weakly held view on the main thread. Only one load subscription is kept at a time, in
 * loadDisposable. Each load disposes the previous one, and stopWallpaper disposes it without
 * starting another. The enabled flag gates nextWallpaper, so no reload starts from it while the
 * presenter is disabled.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.home.contract.WallpaperInteractor;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.library.support.observer.RxCompatObserver;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 主界面壁纸逻辑层: 显示保存的壁纸, 未设置时显示默认壁纸
 */
public class WallpaperPresenterImpl extends BasePresenter implements WallpaperContract.WallpaperPresenter {

    private final WallpaperInteractor wallpaperInteractor;
    private WeakReference<WallpaperContract.WallpaperView> viewer;
    private Disposable loadDisposable;
    /**
     * Starts as true, so nextWallpaper works before setWallpaperEnabled is ever called.
     */
    private boolean enabled = true;

    public WallpaperPresenterImpl(Viewer view) {
        wallpaperInteractor = ZMApplication.instance.getAppComponent().getWallpaperInteractor();
        this.viewer = new WeakReference<>((WallpaperContract.WallpaperView) view);
        bind(view);
    }

    @Override
    public void loadWallpaper() {
        dispose(loadDisposable);
        wallpaperInteractor.getWallpaper()
                .subscribeOn(SchedulerProvider.db())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<Object>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        loadDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        if (viewer.get() != null) {
                            // Any emission that is not a WallpaperBean reaches the view as null.
                            viewer.get().setWallpaperBean(o instanceof WallpaperBean ? (WallpaperBean) o : null);
                        }
                    }
                });
    }

    /**
     * 只有一张保存的壁纸, 下一张即重新读取它, 以显示新选的壁纸
     */
    @Override
    public void nextWallpaper() {
        // Reloads only when enabled, when the view still exists and when the view reports the
        // wallpaper as showing. Otherwise the call does nothing.
        if (enabled && viewer.get() != null && viewer.get().isWallpaperShowing()) {
            loadWallpaper();
        }
    }

    @Override
    public void stopWallpaper() {
        dispose(loadDisposable);
    }

    @Override
    public void setWallpaperEnabled(boolean enabled) {
        this.enabled = enabled;
        // Enabling reloads through nextWallpaper, so it still depends on the view showing the
        // wallpaper. Disabling cancels any load in flight.
        if (enabled) {
            nextWallpaper();
        } else {
            stopWallpaper();
        }
    }
}
