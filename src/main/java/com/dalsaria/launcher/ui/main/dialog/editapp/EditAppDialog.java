/*
 * Menu dialog for one app. The private constructor, reached only through Builder.create, shows the
 * app name as title and routes all four buttons to onClick. onClick dismisses first and then acts.
 * It launches through AppLauncher, posts a rename event, opens the system uninstall screen, or
 * posts an app-management event.
 */
package com.dalsaria.launcher.ui.main.dialog.editapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.rxevents.ReNameAppEvent;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.impl.AppLauncher;
import com.dalsaria.launcher.ui.necessary.event.OperationAppEvent;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.utils.ActivityUtils;
import com.dblauncher.leshi.R;

/**
 * Menu of an app in the app list: open, rename, uninstall and app management.
 */
public class EditAppDialog extends Dialog implements View.OnClickListener {
    private final AppInfo appInfo;

    private EditAppDialog(Context context, AppInfo appInfo) {
        super(context, R.style.DialogTheme);
        this.appInfo = appInfo;
        setContentView(R.layout.dialog_edit_app);
        ((TextView) findViewById(R.id.dialog_edit_app_title_ftv)).setText(appInfo.getAppName());
        findViewById(R.id.dialog_edit_app_open_ftv).setOnClickListener(this);
        int[] editIds = {R.id.dialog_edit_app_rename_ftv, R.id.dialog_edit_app_uninstall_ftv, R.id.dialog_edit_app_manage_ftv};
        for (int id : editIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.dialog_edit_app_open_ftv) {
            // A minimal GeneralItem of type "APP" holding only the package name is enough for
            // AppLauncher here.
            GeneralItem item = new GeneralItem();
            item.setType("APP");
            item.setPackageName(appInfo.getPackageName());
            AppLauncher.launch(ActivityUtils.findActivity(getContext()), item);
        } else if (id == R.id.dialog_edit_app_rename_ftv) {
            RxBus.getInstance().post(new ReNameAppEvent(appInfo));
        } else if (id == R.id.dialog_edit_app_uninstall_ftv) {
            // ACTION_DELETE with a "package:" URI opens the system uninstall prompt for that
            // package; the app is removed only if the user confirms there.
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appInfo.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else if (id == R.id.dialog_edit_app_manage_ftv) {
            OperationAppEvent.post(true);
        }
    }

    public static class Builder {
        private AppInfo appInfo;

        public Builder setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        /**
         * Returns the builder unchanged; it sets no state.
         */
        public Builder asEditMode() {
            return this;
        }

        public EditAppDialog create(Context context) {
            return new EditAppDialog(context, appInfo);
        }
    }
}
