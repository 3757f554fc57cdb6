/*
 * Immutable event reporting a single yes/no result through isOK.
 */
package com.dalsaria.launcher.bll.rxevents;

public class PasswordEvent {
    private final boolean ok;

    public PasswordEvent(boolean ok) {
        this.ok = ok;
    }

    public boolean isOK() {
        return ok;
    }
}
