/*
 * Contract for placing, listing and clearing home-seat shortcuts; removeShortcut takes the seat
 * number.
 */
package com.dalsaria.launcher.bll.interactor.contract.shortcut;

import com.dalsaria.launcher.dal.db.pojo.Shortcut;

import java.util.List;

/**
 * The home seats 0 to 4; a seat holds at most one shortcut.
 */
public interface ShortcutInteractor {

    void addShortcut(Shortcut shortcut);

    List<Shortcut> queryShortcuts();

    void removeShortcut(int index);
}
