/*
 * Shows a single line of date text in a LinearLayout inflated from view_status_bar. Dagger
 * supplies the presenter at the end of construction. Attaching to a window starts the presenter's
 * periodic refresh, and refreshStatusBar asks for one extra refresh. The presenter calls back into
 * showLunarDate with the whole string, which is cut short here when the lunar setting is off.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.ZMApplication;
import com.dblauncher.leshi.R;

import javax.inject.Inject;

/**
 * 首页右上角状态栏: 日期, 星期, 农历
 */
public class FitStatusBarView extends LinearLayout implements TimeBarContract.TimeBarView {

    @Inject
    TimeBarContract.TimeBarPresenter presenter;

    private TextView dateTv;

    public FitStatusBarView(Context context) {
        this(context, null);
    }

    public FitStatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_status_bar, this, true);
        dateTv = findViewById(R.id.view_status_bar_date_tv);
        // The presenter field stays null until this line, so no presenter call is possible until
        // construction has finished.
        ZMApplication.instance.getAppComponent().viewerComponent(this).inject(this);
    }

    public void refreshStatusBar() {
        presenter.refreshDate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.startPeriodicRefresh();
    }

    @Override
    public Context context() {
        return getContext();
    }

    /**
     * s 为 "日期   星期   农历   |", 关闭农历时只显示日期和星期
     */
    @Override
    public void showLunarDate(String s) {
        // lunarStart is the start of the second three-space gap. For "A   B   C   |" the first gap
        // is at 1, the search resumes at 4 and finds 5, so the trimmed text is "A   B". With fewer
        // than two gaps the result is -1, and the full string is shown even when lunar is off.
        int lunarStart = s.indexOf("   ", s.indexOf("   ") + 3);
        dateTv.setText(presenter.isLunarEnabled() || lunarStart < 0 ? s : s.substring(0, lunarStart));
    }
}
