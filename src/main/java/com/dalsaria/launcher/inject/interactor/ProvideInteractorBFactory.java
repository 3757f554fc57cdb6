package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.InteractorA;

public final class ProvideInteractorBFactory implements dagger.internal.Factory<InteractorA>
{
    private final InteractorModule module;

    public ProvideInteractorBFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public InteractorA get()
    {
        // Each call reaches the module again and so yields a new InteractorAImpl.
        return provideInteractorA();
    }

    public InteractorA provideInteractorA()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideInteractorA(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<InteractorA> create(InteractorModule module)
    {
        return new ProvideInteractorBFactory(module);
    }
}
