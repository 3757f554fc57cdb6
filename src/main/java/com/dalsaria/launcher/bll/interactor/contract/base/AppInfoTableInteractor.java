/*
 * Table-backed variant of AppInfoInteractor with no methods of its own.
 */
package com.dalsaria.launcher.bll.interactor.contract.base;

import com.dalsaria.launcher.bll.interactor.contract.AppInfoInteractor;

public interface AppInfoTableInteractor extends AppInfoInteractor {
}
