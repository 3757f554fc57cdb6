/*
 * Shows a fixed list of cities. Choosing one turns the name into a code through CityCodeUtil,
 * stores the code under weatherCode in the DATA preferences, closes the dialog and then runs the
 * caller's callback. A focus paint manager is attached in onCreate and detached in onStop.
 */
package com.dalsaria.calendar.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dalsaria.calendar.R;
import com.dalsaria.calendar.control.focus.SimpleFocusPaintManager;
import com.dalsaria.calendar.ui.adapter.city.CityAdapter;
import com.dalsaria.calendar.ui.storage.sp.SpUtil;
import com.dalsaria.calendar.utils.CityCodeUtil;
import com.dalsaria.xfunc.action.Action0;

import java.util.Arrays;

/**
 * 天气城市选择, 选定的城市代码供天气请求使用
 */
public class CityPickerDialog extends Dialog {
    /**
     * Every name here needs an entry in CityCodeUtil; a name without one would store a null code.
     */
    private static final String[] CITIES = {"北京", "上海", "天津", "重庆", "哈尔滨", "沈阳", "西安", "济南", "郑州",
            "南京", "武汉", "杭州", "福州", "长沙", "成都", "广州", "深圳", "昆明"};

    private final Action0 onCityChosen;
    private SimpleFocusPaintManager focusPaintManager;

    public CityPickerDialog(Context context, Action0 onCityChosen) {
        super(context, R.style.DialogTheme);
        this.onCityChosen = onCityChosen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_picker);
        focusPaintManager = new SimpleFocusPaintManager(findViewById(R.id.dialog_city_picker_root));
        CityRecyclerView cityRv = findViewById(R.id.dialog_city_picker_rv);
        cityRv.setAdapter(new CityAdapter(Arrays.asList(CITIES), this::chooseCity));
    }

    private void chooseCity(String city) {
        // The code is saved before the callback runs, and apply updates the in-memory preferences
        // at once, so a read inside the callback already sees the new code.
        SpUtil.putString(SpUtil.SpType.DATA, "weatherCode", CityCodeUtil.getCityCode(city));
        dismiss();
        onCityChosen.call();
    }

    @Override
    protected void onStop() {
        // Detached before super.onStop so the manager stops painting before the dialog finishes
        // stopping.
        focusPaintManager.onDetach();
        super.onStop();
    }
}
