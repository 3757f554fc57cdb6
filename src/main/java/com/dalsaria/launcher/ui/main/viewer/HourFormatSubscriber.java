/*
 * Hands each hour-format event delivered by the bus subscription to the viewer's presenter, asking
 * it to request the current time again.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.launcher.bll.rxevents.HourFormatEvent;
import com.dalsaria.library.support.rxbus.RxBusSubscription;

class HourFormatSubscriber extends RxBusSubscription<HourFormatEvent>.EventSubscriber<HourFormatEvent> {
    final TopScreenViewer viewer;

    HourFormatSubscriber(TopScreenViewer viewer, RxBusSubscription<HourFormatEvent> subscription) {
        // A qualified super call is needed because EventSubscriber is an inner class bound to this
        // subscription instance.
        subscription.super();
        this.viewer = viewer;
    }

    @Override
    public void onNextCompat(HourFormatEvent rxBusEvent) {
        onHourFormatChanged(rxBusEvent);
    }

    public void onHourFormatChanged(HourFormatEvent rxBusEvent) {
        viewer.presenter.requestTime();
    }
}
