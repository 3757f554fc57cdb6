/*
 * Checks the date line that TimeBarPresenterImpl passes to showLunarDate: month and day, a weekday
 * counted from 周日, the lunar month and day, and a trailing "   |". The first test uses the real
 * clock and checks only the shape of the line with a pattern; the second swaps in a TimeInteractor
 * with fixed instants for three dates and compares the exact strings. Lines arrive through the
 * main looper, so waitForLine pumps it while polling.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.content.Context;
import android.os.Looper;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.contract.TimeInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeBarPresenterImplTest {
    private final List<String> lines = new CopyOnWriteArrayList<>();
    private final TimeBarContract.TimeBarView view = new TimeBarContract.TimeBarView() {
        public Context context() {
            return ZMApplication.instance;
        }

        public void showLunarDate(String s) {
            lines.add(s);
        }
    };
    private final TimeBarPresenterImpl presenter = new TimeBarPresenterImpl(view);

    @Test
    public void dateLineShowsTodayWeekdayAndLunarDate() throws Exception {
        presenter.refreshDate();

        String line = waitForLine(0);
        String today = new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date());
        // Calendar.DAY_OF_WEEK is 1 for Sunday, so subtracting one indexes 日; a Wednesday (4)
        // gives index 3, 周三.
        String weekday = "周" + "日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
        // Optional 闰 for a leap month, a lunar month from 正 to 腊 including 冬, and a day written as
        // 初一 to 初十, 十一 to 十九, 二十, 廿一 to 廿九 or 三十.
        assertTrue(line, line.matches(today + "   " + weekday
                + "   闰?[正二三四五六七八九十冬腊]月(初[一二三四五六七八九十]|十[一二三四五六七八九]|二十|廿[一二三四五六七八九]|三十)   \\|"));
    }

    @Test
    public void lunarMonthMarksLeapMonthsAndWeekStartsOnSunday() throws Exception {
        // Traced cases: 2023-04-19 is a Wednesday on day 29 of the leap second month, 2024-03-10 a
        // Sunday on the first day of the second month, and 2024-02-09 a Friday on day 30 of 腊月.
        List<String> expected = Arrays.asList("4月19日   周三   闰二月廿九   |", "3月10日   周日   二月初一   |",
                "2月9日   周五   腊月三十   |");
        int[][] dates = {{2023, 4, 19}, {2024, 3, 10}, {2024, 2, 9}};
        List<String> actual = new ArrayList<>();
        for (int[] date : dates) {
            // Noon local time keeps the instant well inside the intended calendar day.
            long millis = new GregorianCalendar(date[0], date[1] - 1, date[2], 12, 0).getTimeInMillis();
            presenter.timeInteractor = new TimeInteractor() {
                public Observable<Long> requestCurrentTime() {
                    return Observable.just(millis);
                }

                public Observable<Long> requestTimeTicks() {
                    // No ticks are emitted, so only the single fixed current time produces a line.
                    return Observable.never();
                }
            };
            presenter.refreshDate();
            // actual.size() is the index of the line this refresh should add, since exactly one
            // line arrives per date.
            actual.add(waitForLine(actual.size()));
        }
        assertEquals(expected, actual);
    }

    private String waitForLine(int index) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; lines.size() <= index; Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return lines.get(index);
    }
}
