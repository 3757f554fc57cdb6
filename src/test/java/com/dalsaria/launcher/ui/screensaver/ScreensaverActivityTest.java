/*
 * Drives the screensaver against the local server's pictures and checks which bitmaps reach its
 * image view, which image URLs were fetched, and how failed loads feed back into the
 * online-screensaver setting. Each test points picture at the screen's ImageView and then steps
 * with advanceUntil. That method waits for any running Glide request tagged on the view, checks a
 * condition, and moves the clock ten seconds. shown reads the bitmap now displayed, and
 * imageRequests filters the server's request log. resetIo undoes the trampoline IO scheduler that
 * the failure test installs, so later tests get the default one back.
 */
package com.dalsaria.launcher.ui.screensaver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.Request;
import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.bll.interactor.contract.ScreensaverInteractor;
import com.dalsaria.launcher.bll.rxevents.ExcludeOnlineScreenSaverEvent;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean_RORM;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.rxbus.RxBusSubscription;
import com.dblauncher.leshi.R;
import com.wangjie.rapidorm.b.b.a_2;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ScreensaverActivityTest extends TvTest {
    /**
     * Taken from the application's component when the test instance is built, so it is the same
     * interactor the screensaver uses; the tests flip and read its online flag through it.
     */
    private final ScreensaverInteractor interactor = ZMApplication.instance.getAppComponent().getScreensaverInteractor();
    /**
     * Must be assigned before advanceUntil or shown run, since both read it; each newly opened
     * screen replaces it.
     */
    private ImageView picture;

    @After
    public void resetIo() {
        // Passing null restores RxJava's default IO scheduler; without it the trampoline from the
        // failure test would keep running later tests' IO work on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void showsTheServerPicturesInTurnUntilAnyKey() throws Exception {
        MainActivity main = home();
        // The screensaver's picture list comes from the online_data setting, so this waits until
        // the home screen's startup has stored it.
        waitFor("the online pictures", () -> ZMApplication.instance.getAppComponent().getSettingsStore().getString("online_data") != null);
        ScreensaverActivity.start(main);
        ScreensaverActivity saver = follow(ScreensaverActivity.class);
        picture = saver.findViewById(R.id.activity_screensaver_iv);
        List<Bitmap> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // The condition compares references, so a step ends only when the view holds a
            // different Bitmap object from the last one recorded; four steps capture four
            // consecutive switches.
            advanceUntil("picture " + i, () -> shown() != null && (shown.isEmpty() || shown() != shown.get(shown.size() - 1)));
            shown.add(shown());
        }
        // Three distinct bitmaps followed by the first again means the three pictures rotate in
        // order and wrap round.
        assertEquals(3, new HashSet<>(shown.subList(0, 3)).size());
        assertSame(shown.get(0), shown.get(3));
        // Each picture is fetched once, in list order, even though the first is shown twice.
        assertEquals(List.of("/img/screensaver1.png", "/img/screensaver2.png", "/img/screensaver3.png"), imageRequests("/img/screensaver"));
        // Any key closes the screensaver; DPAD_DOWN is just the one sent here.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(saver.isFinishing());
    }

    @Test
    public void showsTheWallpaperWithoutOnlinePicturesOrWithOnlineScreensaverOff() throws Exception {
        // A saved wallpaper row exists before the screen opens and there are no online pictures
        // yet, so the screensaver has only the wallpaper to show.
        new WallpaperBean_RORM().insert(a_2.xR().xS(), new WallpaperBean(server.baseUrl() + "/img/wallpaper.png"), false);
        picture = open(ScreensaverActivity.class, new Intent()).findViewById(R.id.activity_screensaver_iv);
        advanceUntil("the wallpaper", () -> shown() != null);
        Bitmap wallpaper = shown();
        // Online pictures now exist, but the online screensaver is switched off, so the second
        // screen must still pick the wallpaper.
        onlinePictures("/img/screensaver1.png");
        interactor.setOnlineScreensaverEnabled(false);
        picture = open(ScreensaverActivity.class, new Intent()).findViewById(R.id.activity_screensaver_iv);
        advanceUntil("the wallpaper again", () -> shown() != null);
        // The same Bitmap object, together with the single wallpaper request below, shows the
        // second screen reused the first load instead of fetching again.
        assertSame(wallpaper, shown());
        assertEquals(List.of("/img/wallpaper.png"), imageRequests("/img/"));
    }

    @Test
    public void aPictureThatKeepsFailingIsSkippedAndPastTheToleranceSwitchesOnlineOff() throws Exception {
        // Runs IO work synchronously on the calling thread, so each failed load and the switch-off
        // happen within the clock steps that advanceUntil drives.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Registered before the screen opens, so the exclude event sent when the tolerance is
        // passed is not missed.
        RxBusSubscription<ExcludeOnlineScreenSaverEvent> events = RxBus.getInstance().register(ExcludeOnlineScreenSaverEvent.class);
        List<ExcludeOnlineScreenSaverEvent> excluded = new ArrayList<>();
        events.observable().subscribe(excluded::add);
        onlinePictures("/img/screensaver1.png", "/img/gone.jpg");
        picture = open(ScreensaverActivity.class, new Intent()).findViewById(R.id.activity_screensaver_iv);
        advanceUntil("online screensaver to be switched off", () -> !interactor.isOnlineScreensaverEnabled());
        assertEquals("the seventh failure passes the tolerance", 7, imageRequests("/img/gone.jpg").size());
        assertEquals(1, excluded.size());
        // The failing URL is also reported to the server with a POST to /stat/image.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /stat/image") && r.contains("gone.jpg")));
        int[] steps = {0};
        // The counter rises inside the condition, so the loop stops on the 61st check after 60
        // idles of ten seconds, that is ten minutes of clock; an array is used because the lambda
        // needs an effectively final variable.
        advanceUntil("ten more minutes", () -> ++steps[0] > 60);
        assertEquals("the failing picture is skipped", 7, imageRequests("/img/gone.jpg").size());
        assertNotNull("the good picture still shows", shown());
        // Unregistered so this subscription does not keep collecting events in later tests.
        RxBus.getInstance().unregister(ExcludeOnlineScreenSaverEvent.class.getName(), events);
    }

    /**
     * Builds online_data as JSON with a screensaver array of absolute URLs; for example, paths
     * /a.png and /b.png give {"screensaver":["<base>/a.png","<base>/b.png"]}.
     */
    private void onlinePictures(String... paths) {
        String urls = List.of(paths).stream().map(p -> "\"" + server.baseUrl() + p + "\"").collect(Collectors.joining(","));
        ZMApplication.instance.getAppComponent().getSettingsStore().putString("online_data", "{\"screensaver\":[" + urls + "]}");
    }

    /**
     * Lets each picture load finish, then moves the clock on ten seconds, until the condition holds.
     */
    private void advanceUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int steps = 0; ; steps++) {
            // A Glide Request stored as the view's tag marks a load in flight; waiting until it
            // stops keeps the clock from jumping while a picture is half loaded.
            waitFor("the picture load", () -> !(picture.getTag() instanceof Request) || !((Request) picture.getTag()).isRunning());
            if (condition.getAsBoolean()) {
                return;
            }
            // 300 steps of ten seconds cap the wait at 3000 seconds of clock before the test
            // fails.
            assertTrue("gave up waiting for " + what, steps < 300);
            idle(10000);
        }
    }

    /**
     * Null while the view shows anything other than a Glide bitmap, such as nothing or a resource
     * drawable.
     */
    private Bitmap shown() {
        return picture.getDrawable() instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) picture.getDrawable()).getBitmap() : null;
    }

    /**
     * A log line like "GET /img/a.png?x=1" becomes "/img/a.png" by dropping the four-character
     * "GET " and everything from the query sign; order of requests is kept.
     */
    private List<String> imageRequests(String prefix) {
        return server.requests().stream().filter(r -> r.startsWith("GET " + prefix))
                .map(r -> r.substring(4, r.indexOf('?'))).collect(Collectors.toList());
    }
}
