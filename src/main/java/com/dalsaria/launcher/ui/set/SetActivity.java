/*
 * Builds the settings page from FitSettingItemFrameView rows. The password row opens
 * PasswordSetActivity, and four switch rows each start from a stored boolean and write it back
 * when toggled. Switches use the stored value or a per-key default, except the lunar row, which
 * takes its start value from the password interactor. A FocusPaintManager draws the focus frame
 * over the root layout and is detached in onDestroy.
 */
package com.dalsaria.launcher.ui.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.ZMApplication;
import com.dalsaria.calendar.control.focus.FocusPaintManager;
import com.dalsaria.calendar.control.view.XRelativeLayout;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.rxevents.AutoClearEvent;
import com.dalsaria.launcher.control.view.FitSettingItemFrameView;
import com.dalsaria.launcher.ui.base.BaseActivity;
import com.dalsaria.launcher.ui.set.lock.PasswordSetActivity;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dblauncher.leshi.R;

/**
 * 设置页：密码锁入口，以及农历、自动清理、屏保、开机启动四个开关。
 */
public class SetActivity extends BaseActivity {

    private FocusPaintManager focusPaintManager;
    private PreferenceInteractor settings;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        focusPaintManager = new FocusPaintManager((XRelativeLayout) findViewById(R.id.activity_set_root_xrl));
        focusPaintManager.focusPaintVisible = true;
        // Fetched before the bindSwitch calls, which read and write through it.
        settings = ZMApplication.instance.getAppComponent().getSettingsStore();

        final FitSettingItemFrameView passwordItem = (FitSettingItemFrameView) findViewById(R.id.activity_set_password_item);
        passwordItem.setBuild(new FitSettingItemFrameView.Builder().onItemClick(view -> PasswordSetActivity.start(this)));
        bindSwitch(R.id.activity_set_lunar_item, PasswordInteractor.KEY_LUNAR_ENABLED,
                ZMApplication.instance.getAppComponent().getPasswordInteractor().isLunarEnabled());
        // Defaults are auto clear off and screensaver and boot start on. This matches the
        // service's rule that a missing screensaver value counts as on.
        bindSwitch(R.id.activity_set_auto_clear_item, PreferenceInteractor.KEY_AUTO_CLEAR, isOn(PreferenceInteractor.KEY_AUTO_CLEAR, false));
        bindSwitch(R.id.activity_set_screensaver_item, PreferenceInteractor.KEY_SCREENSAVER, isOn(PreferenceInteractor.KEY_SCREENSAVER, true));
        bindSwitch(R.id.activity_set_boot_start_item, PreferenceInteractor.KEY_BOOT_START, isOn(PreferenceInteractor.KEY_BOOT_START, true));
        // The window focuses the first row before its first layout; once laid out, the frame is put on it.
        passwordItem.post(() -> focusPaintManager.showFocusedPaintView(passwordItem));
    }

    @Override
    protected void onDestroy() {
        focusPaintManager.onDetach();
        super.onDestroy();
    }

    private boolean isOn(String key, boolean defaultValue) {
        String value = settings.getString(key);
        // A missing value uses the default; any stored text other than true, ignoring case, reads
        // as false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    private void bindSwitch(int id, final String key, boolean on) {
        ((FitSettingItemFrameView) findViewById(id)).setBuild(new FitSettingItemFrameView.Builder().switchOn(on)
                .onSwitchChanged(isSelect -> {
                    // Every toggle is saved at once. Only the auto clear key also posts
                    // AutoClearEvent on RxBus, for both on and off.
                    settings.putBoolean(key, isSelect);
                    if (PreferenceInteractor.KEY_AUTO_CLEAR.equals(key)) {
                        RxBus.getInstance().post(new AutoClearEvent());
                    }
                }));
    }
}
