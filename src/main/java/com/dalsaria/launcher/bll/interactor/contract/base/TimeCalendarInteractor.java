package com.dalsaria.launcher.bll.interactor.contract.base;

import com.dalsaria.launcher.bll.interactor.contract.CalendarInteractor;
import com.dalsaria.launcher.bll.interactor.contract.TimeInteractor;

/**
 * Combines the clock contract with the empty calendar contract.
 */
public interface TimeCalendarInteractor extends TimeInteractor, CalendarInteractor {
}
