/*
 * Supplies the launcher's eight interactor contracts to the Dagger graph, each as a new instance
 * of its matching implementation built with a no-argument constructor. None of the provider
 * methods takes parameters, so these implementations receive nothing from the graph through this
 * module.
 */
package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.GlobalPreferenceInteractor;
import com.dalsaria.launcher.bll.interactor.contract.base.PasswordSettingInteractor;
import com.dalsaria.launcher.bll.interactor.contract.base.TimeCalendarInteractor;
import com.dalsaria.launcher.bll.interactor.contract.base.AppInfoTableInteractor;
import com.dalsaria.launcher.bll.interactor.contract.base.FolderShortcutInteractor;
import com.dalsaria.launcher.bll.interactor.contract.base.WallpaperScreensaverInteractor;
import com.dalsaria.launcher.bll.interactor.contract.base.RecommendThirdpartAppInteractor;
import com.dalsaria.launcher.bll.interactor.contract.base.StatisticsRequestInteractor;
import com.dalsaria.launcher.bll.interactor.impl.base.GlobalPreferenceInteractorImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.PasswordSettingInteractorImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.TimeCalendarInteractorImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.AppInfoTableInteractorImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.FolderShortcutInteractorImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.WallpaperScreensaverInteractorImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.RecommendThirdpartAppInteractorImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.StatisticsRequestInteractorImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds each interactor interface to its implementation.
 */
@Module
public class InteractorModule
{
    /**
     * Carries no scope annotation, so Dagger calls this method again for each request of the
     * interface, and two consumers each get their own instance rather than a shared one.
     */
    @Provides
    GlobalPreferenceInteractor provideGlobalPreferenceInteractor()
    {
        return new GlobalPreferenceInteractorImpl();
    }

    @Provides
    TimeCalendarInteractor provideTimeCalendarInteractor()
    {
        return new TimeCalendarInteractorImpl();
    }

    @Provides
    FolderShortcutInteractor provideFolderShortcutInteractor()
    {
        return new FolderShortcutInteractorImpl();
    }

    /**
     * Changing a return type here rebinds every injection site for that interface, and each
     * interface may be bound only once across the component's modules, or Dagger reports a
     * duplicate binding at compile time.
     */
    @Provides
    AppInfoTableInteractor provideAppInfoTableInteractor()
    {
        return new AppInfoTableInteractorImpl();
    }

    @Provides
    StatisticsRequestInteractor provideStatisticsRequestInteractor()
    {
        return new StatisticsRequestInteractorImpl();
    }

    @Provides
    RecommendThirdpartAppInteractor provideRecommendThirdpartAppInteractor()
    {
        return new RecommendThirdpartAppInteractorImpl();
    }

    @Provides
    PasswordSettingInteractor providePasswordSettingInteractor()
    {
        return new PasswordSettingInteractorImpl();
    }

    /**
     * The same per-request rule holds here, so any state kept inside one instance is not seen by
     * other holders.
     */
    @Provides
    WallpaperScreensaverInteractor provideWallpaperScreensaverInteractor()
    {
        return new WallpaperScreensaverInteractorImpl();
    }
}
