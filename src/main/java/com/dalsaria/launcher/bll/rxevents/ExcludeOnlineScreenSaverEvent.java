/*
 * Field-less event whose static post() sends a new instance through the shared RxBus.
 */
package com.dalsaria.launcher.bll.rxevents;

import com.dalsaria.library.support.rxbus.RxBus;

public class ExcludeOnlineScreenSaverEvent {

    public static void post() {
        RxBus.getInstance().post(new ExcludeOnlineScreenSaverEvent());
    }
}
