/*
 * Drives WeatherPresenterImpl.refreshWeather against a StubServer started for each test and
 * records every Weather passed to showWeather, ignoring the time and clock callbacks. The order of
 * the server's requests shows the flow: without a stored weatherCode the presenter GETs /location
 * and then /weather for the city code found, storing that code both in SpUtil and in the settings
 * store. A stored code skips the location step, a refresh while offline sends nothing, and a
 * failed location writes 101010100 only to the settings store, so the next refresh locates again.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.SpannableString;

import com.dalsaria.ZMApplication;
import com.dalsaria.calendar.bean.Weather;
import com.dalsaria.calendar.ui.storage.sp.SpUtil;
import com.dalsaria.stub.StubServer;
import com.dalsaria.tvlauncher.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherPresenterImplTest {
    private final List<Weather> shown = new CopyOnWriteArrayList<>();
    private final WeatherContract.WeatherView view = new WeatherContract.WeatherView() {
        public Context context() {
            return ZMApplication.instance;
        }

        public void showTime(SpannableString time) {
        }

        public void showClock(SpannableString s) {
        }

        public void showWeather(Weather weather) {
            shown.add(weather);
        }
    };
    private StubServer server;
    private WeatherPresenterImpl presenter;

    @Before
    public void setUp() {
        server = StubServer.start();
        AppConfig.baseUrl = server.baseUrl();
        presenter = new WeatherPresenterImpl(view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutStoredCodeLocatesCityThenShowsItsWeather() throws Exception {
        presenter.refreshWeather();

        waitFor(() -> !shown.isEmpty());
        // City, weather and temperature as the stub answers for code 101010100.
        assertEquals("北京 晴 26℃", shown.get(0).city + " " + shown.get(0).weather + " " + shown.get(0).temp);
        assertEquals(Arrays.asList("GET /location", "GET /weather?citycode=101010100"), gets());
        assertEquals("101010100", SpUtil.getString(SpUtil.SpType.DATA, "weatherCode", null));
        assertEquals("101010100", ZMApplication.instance.getAppComponent().getSettingsStore().getString("PREFS_CITY_CODE"));
    }

    @Test
    public void storedCodeSkipsLocationAndOfflineDoesNothing() throws Exception {
        // A code stored in advance means the location step must be skipped.
        SpUtil.putString(SpUtil.SpType.DATA, "weatherCode", "101020100");
        ConnectivityManager connectivity = (ConnectivityManager) ZMApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The first refresh runs offline and the second after the network is restored; a single
        // weather request and a single result show the offline call did nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        presenter.refreshWeather();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        presenter.refreshWeather();

        waitFor(() -> !shown.isEmpty());
        assertEquals("上海", shown.get(0).city);
        assertEquals(Arrays.asList("GET /weather?citycode=101020100"), gets());
        assertEquals(1, shown.size());
    }

    @Test
    public void failedLocationFallsBackToBeijingCodeAndLocatesAgainNextTime() throws Exception {
        // Stopping the server before the first refresh makes the location call fail.
        server.stop();
        presenter.refreshWeather();

        // Waits on the settings store, because no weather is shown in this case.
        waitFor(() -> ZMApplication.instance.getAppComponent().getSettingsStore().getString("PREFS_CITY_CODE") != null);
        assertEquals("101010100", ZMApplication.instance.getAppComponent().getSettingsStore().getString("PREFS_CITY_CODE"));
        assertNull(SpUtil.getString(SpUtil.SpType.DATA, "weatherCode", null));
        assertTrue(shown.isEmpty());
        // The base URL is set again from the new server before the retry.
        server = StubServer.start();
        AppConfig.baseUrl = server.baseUrl();
        presenter.refreshWeather();
        waitFor(() -> !shown.isEmpty());
        // The new server's log shows the presenter located the city again instead of reusing the
        // fallback code.
        assertEquals(Arrays.asList("GET /location", "GET /weather?citycode=101010100"), gets());
    }

    /**
     * The application's own start-up statistics POST may reach the server too; only GETs are weather.
     */
    private List<String> gets() {
        return server.requests().stream().filter(r -> r.startsWith("GET")).collect(Collectors.toList());
    }

    /**
     * Polls every 10 ms for up to 10 s, idling the main looper on each turn so posted results are
     * delivered.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
