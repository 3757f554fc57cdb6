/*
 * Tests the launcher's broadcast receivers. Each test sends system broadcasts through the
 * Robolectric application, then checks what the receivers post on RxBus, which activity or service
 * they start, and which page MainActivity shows. observe collects posted events in arrival order.
 * The @After removes the RxBus subscriptions and the StateBroadcaster observer, because both
 * singletons outlive a test and would otherwise feed the next one. send broadcasts an intent and
 * then runs TvTest's idle(0) so the receivers' work completes before the assertions.
 */
package com.dalsaria.launcher.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.rxevents.BatteryChangeEvent;
import com.dalsaria.launcher.bll.rxevents.NetworkChangeEvent;
import com.dalsaria.launcher.bll.rxevents.PackageChangeEvent;
import com.dalsaria.launcher.bll.rxevents.PackageChangeTryRecoverEvent;
import com.dalsaria.launcher.service.HomeKeyEventCatchService;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.rxbus.RxBusSubscription;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ReceiversTest extends TvTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> posted = new ArrayList<>();
    private final Map<String, RxBusSubscription<?>> subscriptions = new HashMap<>();
    private final List<Object> stateChanges = new ArrayList<>();
    /**
     * Records the observable on each notification, so the list's size counts notifications.
     */
    private final Observer stateObserver = (observable, arg) -> stateChanges.add(observable);

    @After
    public void unsubscribe() {
        // Each subscription is unregistered under the class name it was stored with in observe.
        subscriptions.forEach(RxBus.getInstance()::unregister);
        StateBroadcaster.getInstance().deleteObserver(stateObserver);
    }

    private void observe(Class<?>... types) {
        for (Class<?> type : types) {
            RxBusSubscription<?> subscription = RxBus.getInstance().register(type);
            subscription.observable().subscribe(posted::add);
            subscriptions.put(type.getName(), subscription);
        }
    }

    private void send(String action, String data) {
        // Null data sends an intent without a Uri. Package actions carry a "package:" Uri, from
        // which the package event takes its name.
        app.sendBroadcast(new Intent(action, data == null ? null : Uri.parse(data)));
        idle(0);
    }

    private Intent nextStartedActivity() {
        // Each call takes one intent off the started-activity queue; null means none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeScreenReceiversPostEventsAndHomeKeyReturnsToHomePage() throws Exception {
        // The test starts on page 2 so that the home key has a different page to return to.
        MainActivity main = page(2);
        observe(NetworkChangeEvent.class, BatteryChangeEvent.class, PackageChangeTryRecoverEvent.class, PackageChangeEvent.class);
        StateBroadcaster.getInstance().addObserver(stateObserver);
        send(ConnectivityManager.CONNECTIVITY_ACTION, null);
        send(Intent.ACTION_BATTERY_CHANGED, null);
        send(Intent.ACTION_PACKAGE_ADDED, "package:com.example.app");
        // A package add posts a try-recover event before the package event, which puts the package
        // event at index 3.
        assertEquals(List.of(NetworkChangeEvent.class, BatteryChangeEvent.class, PackageChangeTryRecoverEvent.class,
                PackageChangeEvent.class), posted.stream().map(Object::getClass).collect(Collectors.toList()));
        assertEquals("com.example.app", ((PackageChangeEvent) posted.get(3)).getPackageName());
        send(Intent.ACTION_MEDIA_MOUNTED, "file:///mnt/usb");
        assertEquals("U盘已插入", ShadowToast.getTextOfLatestToast());
        // One notification across all the broadcasts sent so far shows that only the mount reached
        // StateBroadcaster.
        assertEquals(1, stateChanges.size());

        Robolectric.buildService(HomeKeyEventCatchService.class).create();
        assertEquals(2, main.getCurrentPage());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(1000);
        // Once the HomeKeyEventCatchService is created, a home-key broadcast moves MainActivity
        // from page 2 back to page 1.
        assertEquals(1, main.getCurrentPage());
    }

    @Test
    public void networkCountsSettledWifiAndAnyConnectivityUntilTheActivityIsDestroyed() {
        observe(NetworkChangeEvent.class);
        ActivityController<FragmentActivity> activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        NetworkReceiver.registerNetwork(activity.get());
        // Wifi CONNECTING, then CONNECTED, then an ethernet change together post exactly one
        // event.
        for (NetworkInfo.DetailedState state : new NetworkInfo.DetailedState[]{NetworkInfo.DetailedState.CONNECTING,
                NetworkInfo.DetailedState.CONNECTED}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.UNKNOWN);
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
            idle(0);
        }
        send("android.net.ethernet.ETH_STATE_CHANGED", null);
        assertEquals(1, posted.size());
        // With no active network, the next connectivity broadcast posts an event whose network
        // state is false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send(ConnectivityManager.CONNECTIVITY_ACTION, null);
        assertFalse(((NetworkChangeEvent) posted.get(1)).isNetState());
        // After the activity is destroyed, a further broadcast adds nothing, so the registration
        // ends with the activity.
        activity.pause().stop().destroy();
        send(ConnectivityManager.CONNECTIVITY_ACTION, null);
        assertEquals(2, posted.size());
    }

    @Test
    public void bootAndEarlySystemEventsStartTheLauncherWhenBootStartIsOn() {
        // With the default settings and the clock still early, both boot completed and user
        // present start MainActivity.
        send(Intent.ACTION_BOOT_COMPLETED, null);
        assertEquals(new ComponentName(app, MainActivity.class), nextStartedActivity().getComponent());
        send(Intent.ACTION_USER_PRESENT, null);
        assertEquals(new ComponentName(app, MainActivity.class), nextStartedActivity().getComponent());
    }

    @Test
    public void bootStartOffOrLateSystemEventsStartNothing() {
        // The system uptime is advanced by 101 s, after which user present starts nothing. Turning
        // boot start off then stops boot completed from starting anything.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(101));
        send(Intent.ACTION_USER_PRESENT, null);
        assertNull(nextStartedActivity());
        ZMApplication.instance.getAppComponent().getSettingsStore().putBoolean(PreferenceInteractor.KEY_BOOT_START, false);
        send(Intent.ACTION_BOOT_COMPLETED, null);
        assertNull(nextStartedActivity());
    }

    @Test
    public void homeKeyIsRelayedOnlyWhileTheServiceIsNotRunning() {
        Robolectric.buildService(HomeKeyEventCatchService.class).create();
        HomeKeyEveentCatchReceiver receiver = new HomeKeyEveentCatchReceiver();
        // A "recentapps" reason starts nothing; only "homekey" starts MainActivity.
        receiver.onReceive(app, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle(0);
        assertNull(nextStartedActivity());
        receiver.onReceive(app, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(0);
        assertEquals(new ComponentName(app, MainActivity.class), nextStartedActivity().getComponent());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, HomeKeyEventCatchService.class);
        // The service is reported as running. clearStartedServices drops earlier entries, so the
        // null check on started services only sees what this home key causes.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        shadowOf(app).clearStartedServices();
        receiver.onReceive(app, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(0);
        assertNull(nextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
