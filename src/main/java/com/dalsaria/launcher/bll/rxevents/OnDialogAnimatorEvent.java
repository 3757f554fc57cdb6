/*
 * Immutable event with one flag telling receivers whether to run the cancel animation, set once at
 * construction.
 */
package com.dalsaria.launcher.bll.rxevents;

public class OnDialogAnimatorEvent {
    private final boolean runCancelAnim;

    public OnDialogAnimatorEvent(boolean runCancelAnim) {
        this.runCancelAnim = runCancelAnim;
    }

    public boolean isRunCancelAnim() {
        return runCancelAnim;
    }
}
