/*
 * Maps each presenter contract to its implementation, and each implementation is built by a
 * constructor that takes the Viewer. No method here carries a scope annotation, and each returns a
 * newly constructed object, so every Dagger get() yields a distinct presenter and none of these
 * methods can return null. ViewerComponent calls three of them directly from lambdas and reaches
 * the rest through generated ...PresenterFactory classes that pass in a shared viewer provider.
 */
package com.dalsaria.launcher.inject.factory;

import com.dalsaria.launcher.ui.main.MainContract;
import com.dalsaria.launcher.ui.main.MainPresenterImpl;
import com.dalsaria.launcher.ui.main.dialog.givenapp.GivenAppContract;
import com.dalsaria.launcher.ui.main.dialog.givenapp.GivenAppPresenterImpl;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditContract;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditPresenterImpl;
import com.dalsaria.launcher.ui.main.viewer.FirstScreenContract;
import com.dalsaria.launcher.ui.main.viewer.FirstScreenPresenterImpl;
import com.dalsaria.launcher.ui.main.viewer.TimeBarContract;
import com.dalsaria.launcher.ui.main.viewer.TimeBarPresenterImpl;
import com.dalsaria.launcher.ui.main.viewer.TopScreenContract;
import com.dalsaria.launcher.ui.main.viewer.TopScreenPresenterImpl;
import com.dalsaria.launcher.ui.main.viewer.ViewerMenuContract;
import com.dalsaria.launcher.ui.main.viewer.ViewerMenuPresenterImpl;
import com.dalsaria.launcher.ui.main.viewer.WeatherContract;
import com.dalsaria.launcher.ui.main.viewer.WeatherPresenterImpl;
import com.dalsaria.launcher.ui.screensaver.ScreensaverDContract;
import com.dalsaria.launcher.ui.screensaver.ScreensaverDPresenterImpl;
import com.dalsaria.launcher.ui.screensaver.ScreensaverFContract;
import com.dalsaria.launcher.ui.screensaver.ScreensaverFPresenterImpl;
import com.dalsaria.launcher.ui.screensaver.ScreensaverTContract;
import com.dalsaria.launcher.ui.screensaver.ScreensaverTPresenterImpl;
import com.dalsaria.launcher.ui.set.SettingPasswordContract;
import com.dalsaria.launcher.ui.set.SettingPasswordPresenterImpl;
import com.dalsaria.launcher.ui.set.lock.PasswordContract;
import com.dalsaria.launcher.ui.set.lock.PasswordPresenterImpl;
import com.dalsaria.launcher.ui.wallpaper.preview.WallpaperPreviewContract;
import com.dalsaria.launcher.ui.wallpaper.preview.WallpaperPreviewPresenterImpl;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.Module;
import dagger.Provides;

/**
 * Builds a new presenter bound to the given viewer on every call.
 */
@Module
public class PresenterModule {

    /**
     * The Viewer is passed on as given; when ViewerComponent was built with a null viewer, null
     * reaches the presenter constructor.
     */
    @Provides
    public MainContract.MainPresenter provideMainPresenter(Viewer v) {
        return new MainPresenterImpl(v);
    }

    /**
     * ViewerComponent reaches this one from a lambda rather than through a factory class.
     */
    @Provides
    public FirstScreenContract.FirstScreenPresenter provideFirstScreenPresenter(Viewer v) {
        return new FirstScreenPresenterImpl(v);
    }

    @Provides
    public TopScreenContract.TopScreenPresenter provideTopScreenPresenter(Viewer v) {
        return new TopScreenPresenterImpl(v);
    }

    /**
     * Returns a TimeBarPresenterImpl, the type ViewerComponent later fills with time and password
     * interactors.
     */
    @Provides
    public TimeBarContract.TimeBarPresenter provideTimeBarPresenter(Viewer v) {
        return new TimeBarPresenterImpl(v);
    }

    /**
     * Returns a WeatherPresenterImpl, later filled with calendar, time, preference and password
     * interactors.
     */
    @Provides
    public WeatherContract.WeatherPresenter provideWeatherPresenter(Viewer v) {
        return new WeatherPresenterImpl(v);
    }

    @Provides
    public ViewerMenuContract.ViewerMenuPresenter provideViewerMenuPresenter(Viewer v) {
        return new ViewerMenuPresenterImpl(v);
    }

    /**
     * SiteEditPresenterImpl takes six interactor providers in ViewerComponent, more than any other
     * presenter.
     */
    @Provides
    public SiteEditContract.SiteEditPresenter provideSiteEditPresenter(Viewer v) {
        return new SiteEditPresenterImpl(v);
    }

    @Provides
    public GivenAppContract.GivenAppPresenter provideGivenAppPresenter(Viewer v) {
        return new GivenAppPresenterImpl(v);
    }

    /**
     * PasswordPresenterImpl is also an injection target in ViewerComponent, where it takes only
     * the password interactor.
     */
    @Provides
    public PasswordContract.PasswordPresenter providePasswordPresenter(Viewer v) {
        return new PasswordPresenterImpl(v);
    }

    /**
     * A separate contract from PasswordContract; PasswordSetActivity receives this one.
     */
    @Provides
    public SettingPasswordContract.SettingPasswordPresenter provideSettingPasswordPresenter(Viewer v) {
        return new SettingPasswordPresenterImpl(v);
    }

    /**
     * The D, F and T screensaver presenters are requested together for ScreensaverActivity and
     * share one viewer.
     */
    @Provides
    public ScreensaverDContract.ScreensaverDPresenter provideScreensaverDPresenter(Viewer v) {
        return new ScreensaverDPresenterImpl(v);
    }

    @Provides
    public ScreensaverFContract.ScreensaverFPresenter provideScreensaverFPresenter(Viewer v) {
        return new ScreensaverFPresenterImpl(v);
    }

    @Provides
    public ScreensaverTContract.ScreensaverTPresenter provideScreensaverTPresenter(Viewer v) {
        return new ScreensaverTPresenterImpl(v);
    }

    /**
     * Requested for WallpaperAndScreensaverSetActivity.
     */
    @Provides
    public WallpaperPreviewContract.WallpaperPreviewPresenter provideWallpaperPreviewPresenter(Viewer v) {
        return new WallpaperPreviewPresenterImpl(v);
    }
}
