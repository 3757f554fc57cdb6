package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.InteractorA;
import com.dalsaria.launcher.bll.interactor.contract.base.InteractorC;
import com.dalsaria.launcher.bll.interactor.contract.base.InteractorD;
import com.dalsaria.launcher.bll.interactor.contract.base.InteractorE;
import com.dalsaria.launcher.bll.interactor.contract.base.InteractorF;
import com.dalsaria.launcher.bll.interactor.contract.base.InteractorG;
import com.dalsaria.launcher.bll.interactor.contract.base.InteractorH;
import com.dalsaria.launcher.bll.interactor.contract.base.InteractorI;
import com.dalsaria.launcher.bll.interactor.impl.base.InteractorAImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.InteractorCImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.InteractorDImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.InteractorEImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.InteractorFImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.InteractorGImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.InteractorHImpl;
import com.dalsaria.launcher.bll.interactor.impl.base.InteractorIImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds each interactor interface to its implementation.
 */
@Module
public class InteractorModule
{
    /**
     * None of these methods has a scope annotation, so Dagger calls them on every injection and
     * each consumer receives its own new instance.
     */
    @Provides
    InteractorA provideInteractorA()
    {
        // Must not return null: the factories reject a null result with a NullPointerException,
        // because these methods are not marked @Nullable.
        return new InteractorAImpl();
    }

    /**
     * The methods do not depend on each other, so their order here has no effect.
     */
    @Provides
    InteractorD provideInteractorD()
    {
        return new InteractorDImpl();
    }

    @Provides
    InteractorF provideInteractorF()
    {
        return new InteractorFImpl();
    }

    @Provides
    InteractorE provideInteractorE()
    {
        return new InteractorEImpl();
    }

    @Provides
    InteractorI provideInteractorI()
    {
        return new InteractorIImpl();
    }

    @Provides
    InteractorH provideInteractorH()
    {
        return new InteractorHImpl();
    }

    @Provides
    InteractorC provideInteractorC()
    {
        return new InteractorCImpl();
    }

    @Provides
    InteractorG provideInteractorG()
    {
        return new InteractorGImpl();
    }
}
