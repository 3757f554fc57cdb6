/*
 * Dialog for a recommended app with open and hide buttons, with its presenter injected through the
 * viewer component. Open launches a GeneralItem of type "RECOMMEND_APP" for the package. Hide
 * appends the package to a semicolon-separated list in the settings store, then posts a refresh
 * event.
 */
package com.dalsaria.launcher.ui.main.dialog.givenapp;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.rxevents.UpdateRecyclerViewDataEvent;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.impl.AppLauncher;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.utils.ActivityUtils;
import com.dblauncher.leshi.R;

import javax.inject.Inject;

/**
 * Menu of a recommended app: open it, or hide it by adding "pkg;" to DELECT_RECOMMEND_APP_INFO.
 */
public class GivenAppDialog extends Dialog implements GivenAppContract.GivenAppView {
    @Inject
    GivenAppContract.GivenAppPresenter presenter;

    public GivenAppDialog(Context context, AppInfo appInfo) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_given_app);
        ZMApplication.instance.getAppComponent().viewerComponent(this).inject(this);
        ((TextView) findViewById(R.id.dialog_given_app_title_ftv)).setText(appInfo.getAppName());
        findViewById(R.id.dialog_given_app_open_ftv).setOnClickListener(v -> {
            // Both handlers dismiss first, so the dialog closes even if the action that follows
            // throws.
            dismiss();
            GeneralItem item = new GeneralItem();
            item.setType("RECOMMEND_APP");
            item.setPackageName(appInfo.getPackageName());
            AppLauncher.launch(ActivityUtils.findActivity(getContext()), item);
        });
        findViewById(R.id.dialog_given_app_hide_ftv).setOnClickListener(v -> {
            dismiss();
            PreferenceInteractor prefs = ZMApplication.instance.getAppComponent().getSettingsStore();
            String hidden = prefs.getString("DELECT_RECOMMEND_APP_INFO");
            // Example: with "a.b;" stored, hiding c.d stores "a.b;c.d;", and a null value starts
            // from an empty string. Hiding the same package twice appends it twice.
            prefs.putString("DELECT_RECOMMEND_APP_INFO", (hidden == null ? "" : hidden) + appInfo.getPackageName() + ";");
            // Same event MainPresenterImpl posts after loading apps, asking subscribers to reload
            // against the updated list.
            RxBus.getInstance().post(new UpdateRecyclerViewDataEvent(1));
        });
    }

    @Override
    public Context context() {
        return getContext();
    }
}
