package com.dalsaria.launcher.bll.interactor.contract.base;

import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;

/**
 * PasswordInteractor variant that adds no methods of its own.
 */
public interface PasswordSettingInteractor extends PasswordInteractor {
}
