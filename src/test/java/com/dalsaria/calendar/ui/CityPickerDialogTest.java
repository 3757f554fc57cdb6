/*
 * Drives the home page end to end. It opens the city picker from the weather tile, moves one city
 * down, checks the selection styling, and confirms with OK. It then checks the saved weather code,
 * that the dialog closed, and that the tile shows the new city's weather fetched with that code.
 */
package com.dalsaria.calendar.ui;

import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.calendar.ui.storage.sp.SpUtil;
import com.dalsaria.launcher.TvTest;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dblauncher.leshi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CityPickerDialogTest extends TvTest {

    @Test
    public void choosingACityChangesTheCodeAndRefreshesTheWeather() throws Exception {
        MainActivity main = home();
        View weather = main.findViewById(R.id.layout_first_screen_weather_rl);
        waitFor("the located city's weather", () -> findText(weather, "北京") != null);
        // From the first seat, one UP reaches the weather tile.
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(weather.isFocused());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the city picker", () -> topDialog() instanceof CityPickerDialog && shows("上海"));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // Lets the selection styling finish before colours and scale are read.
        idle(300);
        // the selected city stands out and its neighbours fade
        assertEquals(0xffffffff, findText(window(), "上海").getCurrentTextColor());
        assertEquals(2.5f, findText(window(), "上海").getScaleX(), 0f);
        // The 0xaa alpha dims the neighbour while the chosen city is opaque white at 2.5 times
        // scale.
        assertEquals(0xaaffffff, findText(window(), "北京").getCurrentTextColor());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("101020100", SpUtil.getString(SpUtil.SpType.DATA, "weatherCode", null));
        assertNull(topDialog());
        waitFor("the chosen city's weather", () -> findText(weather, "上海") != null && findText(weather, "多云  24℃") != null);
        // The stub server records each request, so this proves the refresh used the chosen code.
        assertTrue(server.requests().contains("GET /weather?citycode=101020100"));
    }
}
