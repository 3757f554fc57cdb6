/*
 * Event carrying one public, mutable int type code for receivers.
 */
package com.dalsaria.launcher.bll.rxevents;

public class UpdateRecyclerViewDataEvent {
    public int type;

    public UpdateRecyclerViewDataEvent(int type) {
        this.type = type;
    }
}
