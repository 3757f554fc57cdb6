/*
 * Builds Dagger members injectors on demand and runs them against one UI object or presenter per
 * call, filling its fields from PresenterModule and InteractorModule. The one Viewer given at
 * construction is wrapped in viewerProvider and shared by every presenter factory, so all
 * presenters made through one instance are bound to that same viewer. Methods that inject views
 * take presenters from PresenterModule, while methods that inject presenters take interactor
 * providers built over InteractorModule. Nothing is cached: each inject call creates fresh
 * factories, and each provider get() goes back to its module.
 */
package com.dalsaria.launcher.inject;

import android.support.annotation.Nullable;

import com.dalsaria.launcher.bll.interactor.contract.AppInfoInteractor;
import com.dalsaria.launcher.bll.interactor.contract.CalendarInteractor;
import com.dalsaria.launcher.bll.interactor.contract.FolderInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.interactor.contract.ThirdpartAppInteractor;
import com.dalsaria.launcher.bll.interactor.contract.TimeInteractor;
import com.dalsaria.launcher.bll.interactor.contract.shortcut.ShortcutInteractor;
import com.dalsaria.launcher.bll.interactor.home.contract.RecommendAppInteractor;
import com.dalsaria.launcher.bll.interactor.home.contract.WallpaperInteractor;
import com.dalsaria.launcher.inject.factory.GivenAppDialogPresenterFactory;
import com.dalsaria.launcher.inject.factory.MainPresenterFactory;
import com.dalsaria.launcher.inject.factory.PresenterModule;
import com.dalsaria.launcher.inject.factory.ScreensaverDPresenterFactory;
import com.dalsaria.launcher.inject.factory.ScreensaverFPresenterFactory;
import com.dalsaria.launcher.inject.factory.ScreensaverTPresenterFactory;
import com.dalsaria.launcher.inject.factory.SiteEditPresenterFactory;
import com.dalsaria.launcher.inject.factory.TopScreenPresenterFactory;
import com.dalsaria.launcher.inject.factory.ViewerMenuPresenterFactory;
import com.dalsaria.launcher.inject.factory.WeatherPresenterFactory;
import com.dalsaria.launcher.inject.factory.TimeBarPresenterFactory;
import com.dalsaria.launcher.inject.factory.WallpaperPreviewPresenterFactory;
import com.dalsaria.launcher.inject.interactor.InteractorModule;
import com.dalsaria.launcher.inject.interactor.ProvideGlobalPreferenceInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvidePasswordSettingInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideTimeCalendarInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideAppInfoTableInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideFolderShortcutInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideWallpaperScreensaverInteractorFactory;
import com.dalsaria.launcher.inject.interactor.ProvideRecommendThirdpartAppInteractorFactory;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.launcher.ui.main.MainActivity_MembersInjector;
import com.dalsaria.launcher.ui.main.dialog.givenapp.GivenAppDialog;
import com.dalsaria.launcher.ui.main.dialog.givenapp.GivenAppDialog_MembersInjector;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditDialog;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditDialogMembersInjector;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditPresenterImpl;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditPresenterMembersInjector;
import com.dalsaria.launcher.ui.main.viewer.AppListScreenViewer;
import com.dalsaria.launcher.ui.main.viewer.AppListScreenViewer_MembersInjector;
import com.dalsaria.launcher.ui.main.viewer.FirstScreenViewer;
import com.dalsaria.launcher.ui.main.viewer.FirstScreenViewer_MembersInjector;
import com.dalsaria.launcher.ui.main.viewer.FitStatusBarView;
import com.dalsaria.launcher.ui.main.viewer.FitStatusBarView_MembersInjector;
import com.dalsaria.launcher.ui.main.viewer.FitWeatherView;
import com.dalsaria.launcher.ui.main.viewer.FitWeatherView_MembersInjector;
import com.dalsaria.launcher.ui.main.viewer.TimeBarPresenterImpl;
import com.dalsaria.launcher.ui.main.viewer.TimeBarPresenterImpl_MembersInjector;
import com.dalsaria.launcher.ui.main.viewer.TopScreenViewer;
import com.dalsaria.launcher.ui.main.viewer.TopScreenViewer_MembersInjector;
import com.dalsaria.launcher.ui.main.viewer.WeatherPresenterImpl;
import com.dalsaria.launcher.ui.main.viewer.WeatherPresenterImpl_MembersInjector;
import com.dalsaria.launcher.ui.necessary.RecommendAppPresenter;
import com.dalsaria.launcher.ui.necessary.RecommendAppPresenterMembersInjector;
import com.dalsaria.launcher.ui.screensaver.ScreensaverActivity;
import com.dalsaria.launcher.ui.screensaver.ScreensaverActivity_MembersInjector;
import com.dalsaria.launcher.ui.set.WallpaperAndScreensaverSetActivity;
import com.dalsaria.launcher.ui.set.WallpaperAndScreensaverSetActivity_MembersInjector;
import com.dalsaria.launcher.ui.set.lock.PasswordDialog;
import com.dalsaria.launcher.ui.set.lock.PasswordDialog_MembersInjector;
import com.dalsaria.launcher.ui.set.lock.PasswordPresenterImpl;
import com.dalsaria.launcher.ui.set.lock.PasswordPresenter_MembersInjector;
import com.dalsaria.launcher.ui.set.lock.PasswordSetActivity;
import com.dalsaria.launcher.ui.set.lock.PasswordSetActivity_MembersInjector;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Injects one viewer, or a presenter when the viewer is null, from the application's modules.
 */
public class ViewerComponent {
    /**
     * Read only to supply the Gson provider that FirstScreenViewer is given.
     */
    private final AppComponent appComponent;
    /**
     * Source of every interactor provider; a new Provide...InteractorFactory is wrapped around it
     * each time one is needed.
     */
    private final InteractorModule interactorModule;
    /**
     * Shared by all presenter factories and lambdas below; each of its methods builds a new
     * presenter from whatever Viewer it is passed.
     */
    private final PresenterModule presenterModule;
    /**
     * Returns the same viewer instance on every get(), which is null when the component was built
     * for a presenter.
     */
    private final Provider<Viewer> viewerProvider;

    ViewerComponent(AppComponent appComponent, InteractorModule interactorModule, PresenterModule presenterModule, @Nullable Viewer viewer) {
        this.appComponent = appComponent;
        this.interactorModule = interactorModule;
        this.presenterModule = presenterModule;
        // createNullable is used so that a null viewer is accepted; presenter-facing inject
        // methods never read this provider, so they work either way.
        this.viewerProvider = InstanceFactory.createNullable(viewer);
    }

    /**
     * The MainPresenter is built by provideMainPresenter with this component's viewer when the
     * factory's get() runs, not when the factory is created.
     */
    public void inject(MainActivity activity) {
        MainActivity_MembersInjector.create(MainPresenterFactory.create(presenterModule, viewerProvider)).injectMembers(activity);
    }

    public void inject(FirstScreenViewer viewer) {
        // A lambda stands in for a generated factory, so the module result goes in without a null
        // check; provideFirstScreenPresenter returns a newly constructed object, so it is never
        // null. The second provider calls appComponent.gson() on every get().
        FirstScreenViewer_MembersInjector.create(() -> presenterModule.provideFirstScreenPresenter(viewerProvider.get()), appComponent::gson).injectMembers(viewer);
    }

    public void inject(TopScreenViewer viewer) {
        // TopScreenPresenterFactory reads viewerProvider inside get(), so the viewer is resolved
        // when the injector asks for the presenter.
        TopScreenViewer_MembersInjector.create(TopScreenPresenterFactory.create(presenterModule, viewerProvider)).injectMembers(viewer);
    }

    public void inject(AppListScreenViewer viewer) {
        // AppListScreenViewer receives the ViewerMenuPresenter that provideViewerMenuPresenter
        // builds with this component's viewer.
        AppListScreenViewer_MembersInjector.create(ViewerMenuPresenterFactory.create(presenterModule, viewerProvider)).injectMembers(viewer);
    }

    public void inject(FitStatusBarView view) {
        // provideTimeBarPresenter builds a TimeBarPresenterImpl, the same type whose interactor
        // fields are filled by inject(TimeBarPresenterImpl) below.
        FitStatusBarView_MembersInjector.create(TimeBarPresenterFactory.create(presenterModule, viewerProvider)).injectMembers(view);
    }

    public void inject(FitWeatherView view) {
        // The WeatherPresenterImpl built here is the type that inject(WeatherPresenterImpl) fills
        // with calendar, time, preference and password interactors.
        FitWeatherView_MembersInjector.create(WeatherPresenterFactory.create(presenterModule, viewerProvider)).injectMembers(view);
    }

    public void inject(SiteEditDialog dialog) {
        // SiteEditDialog gets a SiteEditPresenterImpl from provideSiteEditPresenter; that class's
        // interactors are the target of inject(SiteEditPresenterImpl).
        SiteEditDialogMembersInjector.create(SiteEditPresenterFactory.create(presenterModule, viewerProvider)).injectMembers(dialog);
    }

    public void inject(GivenAppDialog dialog) {
        // GivenAppDialog's presenter comes from provideGivenAppPresenter through
        // GivenAppDialogPresenterFactory.
        GivenAppDialog_MembersInjector.create(GivenAppDialogPresenterFactory.create(presenterModule, viewerProvider)).injectMembers(dialog);
    }

    public void inject(PasswordDialog dialog) {
        // Also a lambda: the PasswordPresenterImpl from providePasswordPresenter is passed on
        // without a null check, and its own fields come from inject(PasswordPresenterImpl).
        PasswordDialog_MembersInjector.create(() -> presenterModule.providePasswordPresenter(viewerProvider.get())).injectMembers(dialog);
    }

    public void inject(PasswordSetActivity activity) {
        // PasswordSetActivity is given a SettingPasswordPresenter, a different contract from the
        // PasswordPresenter that PasswordDialog receives.
        PasswordSetActivity_MembersInjector.create(() -> presenterModule.provideSettingPasswordPresenter(viewerProvider.get())).injectMembers(activity);
    }

    public void inject(ScreensaverActivity activity) {
        // All three screensaver factories share viewerProvider, so the D, F and T presenters are
        // bound to the same viewer, each built by its own module method.
        ScreensaverActivity_MembersInjector.create(
                ScreensaverDPresenterFactory.create(presenterModule, viewerProvider),
                ScreensaverFPresenterFactory.create(presenterModule, viewerProvider),
                ScreensaverTPresenterFactory.create(presenterModule, viewerProvider)).injectMembers(activity);
    }

    public void inject(WallpaperAndScreensaverSetActivity activity) {
        // WallpaperAndScreensaverSetActivity gets a WallpaperPreviewPresenter built with this
        // component's viewer.
        WallpaperAndScreensaverSetActivity_MembersInjector.create(WallpaperPreviewPresenterFactory.create(presenterModule, viewerProvider)).injectMembers(activity);
    }

    public void inject(TimeBarPresenterImpl presenter) {
        // Presenter injections ignore viewerProvider, so a component built with a null viewer can
        // serve them; each helper wraps a new factory around interactorModule.
        TimeBarPresenterImpl_MembersInjector.create(timeInteractor(), passwordInteractor()).injectMembers(presenter);
    }

    public void inject(WeatherPresenterImpl presenter) {
        // The method reference adapts the factory to Provider<CalendarInteractor>, which compiles
        // only because TimeCalendarInteractor is a CalendarInteractor; timeInteractor() uses the
        // same module method through a second factory object.
        Provider<CalendarInteractor> calendarInteractor = ProvideTimeCalendarInteractorFactory.create(interactorModule)::get;
        WeatherPresenterImpl_MembersInjector.create(calendarInteractor, timeInteractor(), preferenceInteractor(), passwordInteractor()).injectMembers(presenter);
    }

    public void inject(RecommendAppPresenter presenter) {
        // This compiles only because WallpaperScreensaverInteractor is a WallpaperInteractor.
        Provider<WallpaperInteractor> wallpaperInteractor = ProvideWallpaperScreensaverInteractorFactory.create(interactorModule)::get;
        // RecommendThirdpartAppInteractor serves as a RecommendAppInteractor here and as a
        // ThirdpartAppInteractor in inject(SiteEditPresenterImpl).
        Provider<RecommendAppInteractor> recommendAppInteractor = ProvideRecommendThirdpartAppInteractorFactory.create(interactorModule)::get;
        RecommendAppPresenterMembersInjector.create(wallpaperInteractor, recommendAppInteractor).injectMembers(presenter);
    }

    public void inject(SiteEditPresenterImpl presenter) {
        // The shortcut and folder providers wrap two distinct factories over the same module
        // method; each get() calls provideFolderShortcutInteractor again, so whether both yield
        // one object depends on that method.
        Provider<ShortcutInteractor> shortcutInteractor = ProvideFolderShortcutInteractorFactory.create(interactorModule)::get;
        Provider<FolderInteractor> folderInteractor = ProvideFolderShortcutInteractorFactory.create(interactorModule)::get;
        Provider<ThirdpartAppInteractor> thirdpartAppInteractor = ProvideRecommendThirdpartAppInteractorFactory.create(interactorModule)::get;
        // The AppInfoTableInteractor from provideAppInfoTableInteractor is handed on as an
        // AppInfoInteractor.
        Provider<AppInfoInteractor> appInfoInteractor = ProvideAppInfoTableInteractorFactory.create(interactorModule)::get;
        SiteEditPresenterMembersInjector.create(preferenceInteractor(), shortcutInteractor, folderInteractor,
                thirdpartAppInteractor, passwordInteractor(), appInfoInteractor).injectMembers(presenter);
    }

    public void inject(PasswordPresenterImpl presenter) {
        // PasswordPresenterImpl receives only the password interactor.
        PasswordPresenter_MembersInjector.create(passwordInteractor()).injectMembers(presenter);
    }

    /**
     * Returns a fresh provider over a fresh factory; the module builds the interactor only when
     * get() is called, and GlobalPreferenceInteractor is exposed as a PreferenceInteractor.
     */
    private Provider<PreferenceInteractor> preferenceInteractor() {
        return ProvideGlobalPreferenceInteractorFactory.create(interactorModule)::get;
    }

    /**
     * PasswordSettingInteractor is exposed as a PasswordInteractor; the time-bar, weather,
     * site-edit and password presenters all take this provider.
     */
    private Provider<PasswordInteractor> passwordInteractor() {
        return ProvidePasswordSettingInteractorFactory.create(interactorModule)::get;
    }

    /**
     * Same factory type as the calendar provider in inject(WeatherPresenterImpl), seen here as a
     * TimeInteractor.
     */
    private Provider<TimeInteractor> timeInteractor() {
        return ProvideTimeCalendarInteractorFactory.create(interactorModule)::get;
    }
}
