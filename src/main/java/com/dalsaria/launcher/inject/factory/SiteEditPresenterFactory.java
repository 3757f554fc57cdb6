/*
 * Provides the site-edit dialog presenter. get() fetches a Viewer from the provider, passes it to
 * PresenterModule.provideSiteEditPresenter and returns that presenter. Both collaborators are
 * final and are shared by every call.
 */
package com.dalsaria.launcher.inject.factory;

import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditContract;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SiteEditPresenterFactory implements Factory<SiteEditContract.SiteEditPresenter> {
    private final PresenterModule module;

    private final Provider<Viewer> provider;

    public SiteEditPresenterFactory(PresenterModule module, Provider<Viewer> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SiteEditContract.SiteEditPresenter get() {
        // checkNotNull rejects a null presenter with a NullPointerException carrying this message,
        // so the module method must not return null.
        return Preconditions.checkNotNull(this.module.provideSiteEditPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SiteEditContract.SiteEditPresenter> create(PresenterModule presenterModule, Provider<Viewer> provider) {
        return new SiteEditPresenterFactory(presenterModule, provider);
    }
}
