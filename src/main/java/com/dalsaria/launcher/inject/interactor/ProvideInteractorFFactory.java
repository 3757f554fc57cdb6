package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.InteractorF;

public final class ProvideInteractorFFactory implements dagger.internal.Factory<InteractorF>
{
    private final InteractorModule module;

    public ProvideInteractorFFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public InteractorF get()
    {
        // Each call reaches the module again and so yields a new InteractorFImpl.
        return provideInteractorF();
    }

    public InteractorF provideInteractorF()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideInteractorF(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<InteractorF> create(InteractorModule module)
    {
        return new ProvideInteractorFFactory(module);
    }
}
