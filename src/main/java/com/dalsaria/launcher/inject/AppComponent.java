/*
 * Holds application-wide objects and hands out interactors. Each getter creates a provider factory
 * over the single shared InteractorModule and returns the result of its get(). The disk cache and
 * Gson are created once with the component and returned as the same instances on every call, while
 * viewerComponent makes a new ViewerComponent each time.
 */
package com.dalsaria.launcher.inject;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.launcher.bll.interactor.contract.AppInfoInteractor;
import com.dalsaria.launcher.bll.interactor.contract.FolderInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.interactor.contract.ScreensaverInteractor;
import com.dalsaria.launcher.bll.interactor.contract.StatisticsInteractor;
import com.dalsaria.launcher.bll.interactor.contract.ThirdpartAppInteractor;
import com.dalsaria.launcher.bll.interactor.contract.TimeInteractor;
import com.dalsaria.launcher.bll.interactor.contract.shortcut.ShortcutInteractor;
import com.dalsaria.launcher.bll.interactor.home.contract.WallpaperInteractor;
import com.dalsaria.launcher.inject.factory.PresenterModule;
import com.dalsaria.launcher.inject.interactor.InteractorModule;
import com.dalsaria.launcher.inject.interactor.ProvideGlobalPreferenceInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvidePasswordSettingInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideTimeCalendarInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideAppInfoTableInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideFolderShortcutInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideWallpaperScreensaverInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideRecommendThirdpartAppInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideStatisticsRequestInteractorFactory;
import com.dalsaria.launcher.util.glide.ExternalCacheDiskCache;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.google.gson.Gson;

/**
 * Application-wide objects: the modules, one Gson and the image disk cache shared by Glide and
 * FaultToleranceHelp.
 */
public class AppComponent {
    /**
     * One module instance backs every factory the getters create and every ViewerComponent.
     */
    private final InteractorModule interactorModule = new InteractorModule();
    private final PresenterModule presenterModule = new PresenterModule();
    private final Gson gson = new Gson();
    private final ExternalCacheDiskCache diskCacheProvider;

    public AppComponent(Context context) {
        // 500 * 1024 * 1024 is 524,288,000 bytes, or 500 MiB, and still fits in an int. The cache
        // uses the name image_manager_disk_cache and the context passed to this constructor.
        diskCacheProvider = new ExternalCacheDiskCache(context, "image_manager_disk_cache", 500 * 1024 * 1024);
    }

    public ExternalCacheDiskCache getDiskCacheProvider() {
        return diskCacheProvider;
    }

    public PreferenceInteractor getSettingsStore() {
        // AppDataLoader and SystemLauncherUtils read their setting keys through this getter.
        return ProvideGlobalPreferenceInteractorFactory.create(interactorModule).get();
    }

    public PasswordInteractor getPasswordInteractor() {
        // AppDataLoader calls isThirdpartNameEnabled on this before it loads third-party names.
        return ProvidePasswordSettingInteractorFactory.create(interactorModule).get();
    }

    public TimeInteractor getTimeInteractor() {
        return ProvideTimeCalendarInteractorFactory.create(interactorModule).get();
    }

    public AppInfoInteractor getAppInfoInteractor() {
        return ProvideAppInfoTableInteractorFactory.create(interactorModule).get();
    }

    public FolderInteractor getFolderInteractor() {
        // Folder and shortcut access share one factory, so the result of its get() must satisfy
        // both FolderInteractor and ShortcutInteractor.
        return ProvideFolderShortcutInteractorFactory.create(interactorModule).get();
    }

    public ShortcutInteractor getShortcutInteractor() {
        return ProvideFolderShortcutInteractorFactory.create(interactorModule).get();
    }

    public WallpaperInteractor getWallpaperInteractor() {
        // Wallpaper and screensaver interactors likewise come from one factory type.
        return ProvideWallpaperScreensaverInteractorFactory.create(interactorModule).get();
    }

    public ScreensaverInteractor getScreensaverInteractor() {
        return ProvideWallpaperScreensaverInteractorFactory.create(interactorModule).get();
    }

    public ThirdpartAppInteractor getThirdpartAppInteractor() {
        return ProvideRecommendThirdpartAppInteractorFactory.create(interactorModule).get();
    }

    public StatisticsInteractor getStatisticsInteractor() {
        return ProvideStatisticsRequestInteractorFactory.create(interactorModule).get();
    }

    public ViewerComponent viewerComponent(@Nullable Viewer viewer) {
        // Builds a new ViewerComponent on every call. viewer may be null, and the component
        // receives this object plus both shared modules.
        return new ViewerComponent(this, interactorModule, presenterModule, viewer);
    }

    public Gson gson() {
        return gson;
    }
}
