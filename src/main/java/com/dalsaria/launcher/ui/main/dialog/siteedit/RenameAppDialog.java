/*
 * Edits an app's display name. The field opens with the current name and the cursor at its end.
 * Confirming trims the text and rejects an empty result with a toast. Otherwise it writes the name
 * into the app's stored record, posts an UpdateRecyclerViewDataEvent and closes. The Builder only
 * carries the app.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.rxevents.UpdateRecyclerViewDataEvent;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.AppInfo_RORM;
import com.dalsaria.launcher.widget.toast.ToastHelper;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dblauncher.leshi.R;
import com.wangjie.rapidorm.b.b.a_2;

/**
 * Edits the name an app is shown under and saves it in the app's stored record.
 */
public class RenameAppDialog extends Dialog {

    private RenameAppDialog(Context context, AppInfo appInfo) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_rename_app);
        EditText nameEt = (EditText) findViewById(R.id.dialog_rename_app_name_et);
        nameEt.setText(appInfo.getAppName());
        nameEt.setSelection(nameEt.length());
        findViewById(R.id.dialog_rename_app_sure_ftv).setOnClickListener(v -> {
            String name = nameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastHelper.showToast("名称不能为空");
                return;
            }
            // Prefers the record from the interactor's map, keyed by package name, so the stored
            // row is the one renamed. When there is no stored entry, the passed object itself is
            // changed and inserted.
            AppInfo stored = ZMApplication.instance.getAppComponent().getAppInfoInteractor().queryAppInfoMap().get(appInfo.getPackageName());
            AppInfo target = stored != null ? stored : appInfo;
            target.setAppName(name);
            new AppInfo_RORM().insert(a_2.xR().xS(), target, true);
            RxBus.getInstance().post(new UpdateRecyclerViewDataEvent(1));
            dismiss();
        });
    }

    public static class Builder {
        private AppInfo appInfo;

        public Builder setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        /**
         * The app must be set first: the constructor reads its name at once, so a null app fails
         * inside create.
         */
        public RenameAppDialog create(Context context) {
            return new RenameAppDialog(context, appInfo);
        }
    }
}
