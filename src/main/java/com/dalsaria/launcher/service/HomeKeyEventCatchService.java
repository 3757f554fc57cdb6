/*
 * Brings the launcher back to its home page when Home is pressed. onCreate subscribes to two
 * sources, the HomeRecevier callback and a local broadcast with action "onClick_Home", and both
 * end in onHomeKey. onDestroy removes both subscriptions before the service goes away. onHomeKey
 * first sends a state notice through StateBroadcaster. It then either moves an already showing
 * MainActivity's pager to page 1 or starts MainActivity.
 */
package com.dalsaria.launcher.service;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsaria.launcher.receiver.HomeRecevier;
import com.dalsaria.launcher.receiver.StateBroadcaster;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.launcher.widget.viewpage.ViewPager;
import com.dalsaria.library.utils.ActivityUtils;
import com.dblauncher.leshi.R;

/**
 * 监听 Home 键：桌面回到首页
 */
public class HomeKeyEventCatchService extends Service implements HomeRecevier.HomeListener {
    private HomeRecevier homeRecevier;

    private final BroadcastReceiver homeClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onHomeKey();
        }
    };

    /**
     * The service is started, not bound; onBind returns null, so this is the way to run it.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, HomeKeyEventCatchService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        homeRecevier = HomeRecevier.register(this, this);
        LocalBroadcastManager.getInstance(this).registerReceiver(homeClickReceiver, new IntentFilter("onClick_Home"));
    }

    @Override
    public void onDestroy() {
        homeRecevier.unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homeClickReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onHomeKey() {
        StateBroadcaster.notifyStateChanged();
        Activity top = ActivityUtils.getTopActivity();
        if (top instanceof MainActivity) {
            ViewPager viewPager = top.findViewById(R.id.activity_main_view_pager);
            if (viewPager != null) {
                // Page 1 is the home page of MainPagerAdapter, with page 0 on one side and page 2
                // on the other.
                viewPager.setCurrentItem(1);
            }
        } else {
            // FLAG_ACTIVITY_NEW_TASK is needed because a Service is not an Activity context, and
            // Android refuses to start an activity from one without it.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onAssist() {
    }
}
