/*
 * Folder menu dialog built through Builder. For type 1, the constructor disables the name field
 * and hides rename and delete, so only adding apps remains. onClick handles the pressed button and
 * then always dismisses, except on the empty-name return. Rename saves the trimmed name directly,
 * while add and delete only post events carrying the folder.
 */
package com.dalsaria.launcher.ui.main.dialog.editappfolder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.rxevents.AddAppToFolderEvent;
import com.dalsaria.launcher.bll.rxevents.DeleteSureEvent;
import com.dalsaria.launcher.bll.rxevents.UpdateRecyclerViewDataEvent;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.widget.toast.ToastHelper;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dblauncher.leshi.R;

/**
 * Menu of a folder: rename, add apps, delete. The system folder (type 1) is only added to.
 */
public class EditAppFolderDialog extends Dialog implements View.OnClickListener {
    private final FolderInfo folderInfo;
    /**
     * Passed on unchanged in AddAppToFolderEvent, for its handler to use.
     */
    private final boolean fromHome;
    private final EditText nameEt;

    private EditAppFolderDialog(Context context, Builder builder) {
        super(context, R.style.DialogTheme);
        folderInfo = builder.folderInfo;
        fromHome = builder.fromHome;
        setContentView(R.layout.dialog_edit_app_folder);
        nameEt = (EditText) findViewById(R.id.dialog_edit_app_folder_name_et);
        nameEt.setText(folderInfo.getFolderName());
        findViewById(R.id.dialog_edit_app_folder_add_ftv).setOnClickListener(this);
        View renameView = findViewById(R.id.dialog_edit_app_folder_rename_ftv);
        View deleteView = findViewById(R.id.dialog_edit_app_folder_delete_ftv);
        // Any type other than 1, including the default 0 when setType is never called, gets the
        // full menu.
        if (builder.type == 1) {
            nameEt.setEnabled(false);
            renameView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        } else {
            renameView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_edit_app_folder_rename_ftv) {
            // Example: "  Games " is saved as "Games". A blank name shows a toast and returns
            // before dismiss, so the dialog stays open to correct it.
            String name = nameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastHelper.showToast("名称不能为空");
                return;
            }
            // Changes the FolderInfo object the caller passed in, saves it, then posts
            // UpdateRecyclerViewDataEvent(2) for subscribers to reload.
            folderInfo.setFolderName(name);
            ZMApplication.instance.getAppComponent().getFolderInteractor().saveFolder(folderInfo);
            RxBus.getInstance().post(new UpdateRecyclerViewDataEvent(2));
        } else if (id == R.id.dialog_edit_app_folder_add_ftv) {
            RxBus.getInstance().post(new AddAppToFolderEvent(folderInfo, fromHome));
        } else if (id == R.id.dialog_edit_app_folder_delete_ftv) {
            // Nothing is deleted here; whoever handles DeleteSureEvent decides, for example
            // through DeleteSureDialog.
            RxBus.getInstance().post(new DeleteSureEvent(folderInfo));
        }
        dismiss();
    }

    public static class Builder {
        private FolderInfo folderInfo;
        private int type;
        private boolean fromHome;

        public Builder setFolderInfo(FolderInfo folderInfo) {
            this.folderInfo = folderInfo;
            return this;
        }

        /**
         * 1 is the system folder, 2 a user folder.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setFromHome(boolean fromHome) {
            this.fromHome = fromHome;
            return this;
        }

        /**
         * setFolderInfo must be called first, because the constructor reads the folder name and
         * throws on null.
         */
        public EditAppFolderDialog create(Context context) {
            return new EditAppFolderDialog(context, this);
        }
    }
}
