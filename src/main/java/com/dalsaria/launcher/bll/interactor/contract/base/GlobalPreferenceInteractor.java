package com.dalsaria.launcher.bll.interactor.contract.base;

import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;

/**
 * PreferenceInteractor variant for the global table; it declares nothing more.
 */
public interface GlobalPreferenceInteractor extends PreferenceInteractor {
}
