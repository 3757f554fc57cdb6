/*
 * Turns InteractorModule.provideFolderShortcutInteractor into a Dagger Factory, with get()
 * forwarding to the public, null-checked provideFolderShortcutInteractor().
 */
package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.FolderShortcutInteractor;

public final class ProvideFolderShortcutInteractorFactory implements dagger.internal.Factory<FolderShortcutInteractor>
{
    /**
     * The only state; nothing is cached between calls.
     */
    private final InteractorModule module;

    public ProvideFolderShortcutInteractorFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public FolderShortcutInteractor get()
    {
        // Each call reaches the module again and so yields a new FolderShortcutInteractorImpl.
        return provideFolderShortcutInteractor();
    }

    public FolderShortcutInteractor provideFolderShortcutInteractor()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideFolderShortcutInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ViewerComponent creates two of these in inject(SiteEditPresenterImpl), one adapted to a
     * ShortcutInteractor provider and one to a FolderInteractor provider.
     */
    public static dagger.internal.Factory<FolderShortcutInteractor> create(InteractorModule module)
    {
        return new ProvideFolderShortcutInteractorFactory(module);
    }
}
