/*
 * Empty contract, combined with TimeInteractor in TimeCalendarInteractor.
 */
package com.dalsaria.launcher.bll.interactor.contract;

public interface CalendarInteractor {
}
