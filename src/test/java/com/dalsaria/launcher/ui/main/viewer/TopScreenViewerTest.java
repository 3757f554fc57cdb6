/*
 * Runs the top page (page 0) of MainActivity against the stub server, checking the clock, date and
 * weekday text, the 热门推荐 video list with four items, the toast from the clean tile, and that
 * connectivity broadcasts send a new GET /video only when the network comes back. The server field
 * and the navigation, key and waiting helpers come from TvTest.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dblauncher.leshi.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopScreenViewerTest extends TvTest {

    @Test
    public void topPageShowsClockDateAndServerVideos() throws Exception {
        MainActivity main = page(0);
        Calendar now = Calendar.getInstance();
        // Accepts HH:mm with or without an AM or PM suffix.
        assertTrue(text(main, R.id.dialog_tab_menu_time_clock).matches("\\d\\d:\\d\\d( [AP]M)?"));
        // Calendar.MONTH is zero-based, hence the + 1 (January is 0, shown as 1月).
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日", text(main, R.id.dialog_tab_menu_day_ftv));
        assertEquals("星期" + "日一二三四五六".charAt(now.get(Calendar.DAY_OF_WEEK) - 1), text(main, R.id.dialog_tab_menu_week_ftv));
        waitFor("the video list", () -> "热门推荐".equals(text(main, R.id.dialog_tab_title_ftv)));
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.dialog_tab_menu_rv)).getAdapter().getItemCount());
    }

    @Test
    public void cleanTileShowsFreedMemory() throws Exception {
        MainActivity main = page(0);
        main.findViewById(R.id.dialog_tab_menu_clean_bg_fiv).requestFocus();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the clean result", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("已为您释放\\d+MB内存"));
    }

    @Test
    public void regainedNetworkReloadsTopPageAndLostNetworkDoesNot() throws Exception {
        MainActivity main = home();
        // Waiting for the first video request makes the count start at 1 before any broadcast is
        // sent.
        waitFor("the first video request", () -> videoRequests() == 1);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // server requests run on the main thread here, so each one has arrived when idle returns
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // A null active network means offline; the broadcast that follows must leave the count
            // at 1.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle(0);
            assertEquals(1, videoRequests());
            // A connected Ethernet network; this broadcast must send one more video request,
            // giving 2.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle(0);
            assertEquals(2, videoRequests());
        } finally {
            // Resetting in finally keeps the trampoline IO scheduler from carrying over into later
            // tests, even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    private long videoRequests() {
        // Counts only entries equal to "GET /video" in the stub's request log.
        return server.requests().stream().filter("GET /video"::equals).count();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
