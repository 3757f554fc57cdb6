/*
 * Listens for close-system-dialogs broadcasts and turns their reason extra into HomeListener
 * callbacks: "homekey" calls onHomeKey and "assist" calls onAssist. register builds an instance
 * and registers it on a context, and the caller must later call unregister on that same context.
 * Other reasons, a missing reason or a null listener produce no callback.
 */
package com.dalsaria.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

/**
 * homekey监听广播
 */
public class HomeRecevier extends BroadcastReceiver {

    final String reasonKey = "reason";//原因键
    final String globalActionsKey = "globalactions";//“全局actions“方式 键
    final String recentAppsKey = "recentapps";
    final String homeKeyKey = "homekey";//home键 键
    public static final String TAG = HomeRecevier.class.getName();

    /**
     * Set once in the constructor and may be null, in which case onReceive makes no calls.
     */
    private HomeListener listener;
    public interface HomeListener {
        void onHomeKey();
        void onAssist();
    }

    public HomeRecevier(HomeListener listener){
        this.listener = listener;
    }

    /**
     * Registers a new receiver for ACTION_CLOSE_SYSTEM_DIALOGS only. The returned instance is the
     * one unregister must be called on.
     */
    public static HomeRecevier register(Context context, HomeListener listener) {

        IntentFilter intentFilter  = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        HomeRecevier homeRecevier =  new HomeRecevier(listener);
        context.registerReceiver(homeRecevier, intentFilter);
        return homeRecevier;
    }

    public void unregister(Context context){
        // Repeated unregistering is tolerated: an IllegalArgumentException whose message contains
        // "Receiver not registered" is swallowed, and any other is rethrown.
        try {
            context.unregisterReceiver(this);
        }catch (IllegalArgumentException e){
            if (!e.getMessage().contains("Receiver not registered"))
                throw e;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("jdoe----->", "-InnerRecevier-->" +action);
        if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            if (reason != null) {
                Log.d(TAG, "reson:-----------"+reason);
                if (listener != null){
                    if (reason.equals(homeKeyKey)) { //短按Home键 逻辑
                        listener.onHomeKey();
                    } else if (reason.equals("assist")) {
                        listener.onAssist();
                    }
                }

            }
        } else if (TextUtils.equals(action, ".Service.homeCatch")){
            // The ".Service.homeCatch" action is also treated as a Home press, with no reason
            // extra checked.
            if (listener != null) listener.onHomeKey();
        }

    }
}
