/*
 * Immutable event that carries one GeneralItem, set once at construction and read through its
 * getter.
 */
package com.dalsaria.launcher.bll.rxevents;

import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;

public class AppListItemMenuEvent {
    private final GeneralItem generalItem;

    public AppListItemMenuEvent(GeneralItem generalItem) {
        this.generalItem = generalItem;
    }

    public GeneralItem getGeneralItem() {
        return generalItem;
    }
}
