/*
 * Exposes InteractorModule.provideTimeCalendarInteractor as a Dagger Factory; get() forwards to
 * the public, null-checked provideTimeCalendarInteractor().
 */
package com.dalsaria.launcher.inject.interactor;

import com.dalsaria.launcher.bll.interactor.contract.base.TimeCalendarInteractor;

public final class ProvideTimeCalendarInteractorFactory implements dagger.internal.Factory<TimeCalendarInteractor>
{
    /**
     * The only state; the module is called on every request.
     */
    private final InteractorModule module;

    public ProvideTimeCalendarInteractorFactory(InteractorModule module)
    {
        this.module = module;
    }

    @Override
    public TimeCalendarInteractor get()
    {
        // Each call reaches the module again and so yields a new TimeCalendarInteractorImpl.
        return provideTimeCalendarInteractor();
    }

    public TimeCalendarInteractor provideTimeCalendarInteractor()
    {
        // A null from the module throws NullPointerException with this message here, before it can
        // be injected anywhere.
        return dagger.internal.Preconditions.checkNotNull(module.provideTimeCalendarInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ViewerComponent makes this for TimeInteractor providers and, in
     * inject(WeatherPresenterImpl), for a CalendarInteractor provider, so one module method serves
     * both roles.
     */
    public static dagger.internal.Factory<TimeCalendarInteractor> create(InteractorModule module)
    {
        return new ProvideTimeCalendarInteractorFactory(module);
    }
}
