/*
 * Joins the folder and shortcut contracts, so one implementation serves both tables.
 */
package com.dalsaria.launcher.bll.interactor.contract.base;

import com.dalsaria.launcher.bll.interactor.contract.FolderInteractor;
import com.dalsaria.launcher.bll.interactor.contract.shortcut.ShortcutInteractor;

public interface FolderShortcutInteractor extends FolderInteractor, ShortcutInteractor {
}
