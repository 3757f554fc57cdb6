/*
 * Immutable event carrying one boolean network state, set at construction and read through
 * isNetState.
 */
package com.dalsaria.launcher.bll.rxevents;

public class NetworkChangeEvent {
    private final boolean netState;

    public NetworkChangeEvent(boolean netState) {
        this.netState = netState;
    }

    public boolean isNetState() {
        return netState;
    }
}
