/*
 * Refreshes the viewer on network change events from the bus: onNextCompat forwards to
 * onNetworkChanged, which asks the presenter for video data, online data and the time, in that
 * order.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.launcher.bll.rxevents.NetworkChangeEvent;
import com.dalsaria.library.support.rxbus.RxBusSubscription;

class NetworkChangeSubscriber extends RxBusSubscription<NetworkChangeEvent>.EventSubscriber<NetworkChangeEvent> {
    final TopScreenViewer viewer;

    NetworkChangeSubscriber(TopScreenViewer viewer, RxBusSubscription<NetworkChangeEvent> subscription) {
        subscription.super();
        this.viewer = viewer;
    }

    @Override
    public void onNextCompat(NetworkChangeEvent rxBusEvent) {
        onNetworkChanged(rxBusEvent);
    }

    public void onNetworkChanged(NetworkChangeEvent rxBusEvent) {
        // Events whose isNetState() is false are dropped, so only events with it true trigger a
        // refresh.
        if (!rxBusEvent.isNetState()) {
            return;
        }
        viewer.presenter.requestVideoData();
        viewer.presenter.requestOnlineData();
        viewer.presenter.requestTime();
    }
}
