/*
 * Full-screen first-launch dialog whose button only dismisses it; onStop then stores "true" under
 * "Novice_introduction". onStart and onStop post OnDialogAnimatorEvent with false and then true,
 * around the time the dialog is shown.
 */
package com.dalsaria.launcher.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.rxevents.OnDialogAnimatorEvent;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dblauncher.leshi.R;

/**
 * Introduction shown on the first launch. Closing it marks "Novice_introduction", so it is not
 * shown again.
 */
public class FirstWelcomeDialog extends Dialog {

    public FirstWelcomeDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_first_welcome);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.dialog_first_welcome_sure_ftv).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        RxBus.getInstance().post(new OnDialogAnimatorEvent(false));
    }

    @Override
    protected void onStop() {
        // Stored in onStop rather than in the button handler, so the flag is saved however the
        // dialog closes, including with Back.
        ZMApplication.instance.getAppComponent().getSettingsStore().putString("Novice_introduction", "true");
        RxBus.getInstance().post(new OnDialogAnimatorEvent(true));
        super.onStop();
    }
}
