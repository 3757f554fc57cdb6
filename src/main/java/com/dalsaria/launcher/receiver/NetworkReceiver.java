/*
 * Watches connectivity and Wi-Fi state broadcasts for as long as an activity lives, and posts a
 * NetworkChangeEvent on RxBus saying whether the active network is connected. registerNetwork
 * registers a new receiver and removes it when the activity reaches ON_DESTROY. onReceive decides
 * whether a broadcast counts as a change, then reads the connection state from ConnectivityManager
 * rather than from the intent.
 */
package com.dalsaria.launcher.receiver;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;

import com.dalsaria.launcher.bll.rxevents.NetworkChangeEvent;
import com.dalsaria.library.support.rxbus.RxBus;

/**
 * 网络状态变化监听
 */
public class NetworkReceiver extends BroadcastReceiver {

    public static NetworkReceiver registerNetwork(final FragmentActivity activity) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("android.net.ethernet.ETH_STATE_CHANGED");
        intentFilter.addAction("mitv.network.ethernet.action.ETHERNET_STATE_CHANGED");
        final NetworkReceiver receiver = new NetworkReceiver();
        // A failed registration is only printed. The destroy observer is still added, and its own
        // try/catch absorbs the resulting unregister failure.
        try{
            activity.registerReceiver(receiver, intentFilter);
        }catch(Exception e){
            e.printStackTrace();
        }
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                try {
                    activity.unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return receiver;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean stateChange = false;
        // For Wi-Fi, only the settled DISCONNECTED and CONNECTED states count. Intermediate states
        // such as CONNECTING, or a missing NetworkInfo, post nothing.
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && (NetworkInfo.DetailedState.DISCONNECTED.equals(networkInfo.getDetailedState())
                    || NetworkInfo.DetailedState.CONNECTED.equals(networkInfo.getDetailedState()))) {
                stateChange = true;
            }

        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            stateChange = true;
        }

        // The two ethernet actions in the filter leave stateChange false, so they post nothing
        // here. The event reflects the active network of any type; for example, a Wi-Fi disconnect
        // while ethernet is active posts true.
        if (stateChange) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a ConnectivityManager no event is posted at all, rather than one that
            // reports disconnected.
            if (connectivityManager == null) {
                return;
            }
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A null active network counts as disconnected, so the event carries false.
            RxBus.getInstance().post(new NetworkChangeEvent(info != null && info.isConnected()));
        }
    }
}
