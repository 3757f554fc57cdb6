package com.dalsaria.launcher.bll.interactor.contract.base;

import com.dalsaria.launcher.bll.interactor.contract.StatisticsInteractor;

/**
 * StatisticsInteractor variant that adds no methods of its own.
 */
public interface StatisticsRequestInteractor extends StatisticsInteractor {
}
