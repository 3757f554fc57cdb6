/*
 * Immutable event carrying one public, final int type code.
 */
package com.dalsaria.launcher.bll.rxevents;

public class SiteEditFocusEvent {
    public final int type;

    public SiteEditFocusEvent(int type) {
        this.type = type;
    }
}
