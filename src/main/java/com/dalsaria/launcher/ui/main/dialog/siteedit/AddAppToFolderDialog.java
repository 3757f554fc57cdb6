/*
 * Shows a full-screen list of app pages that the site-edit presenter loads for one folder, and
 * adds the clicked app to that folder. The Builder collects the folder, whether the dialog was
 * opened from the desktop, and an optional finish callback. create builds the dialog, and loading
 * starts in the constructor, before the dialog is shown. The presenter answers through
 * showSections, which replaces the page list. A click adds the app, posts an
 * UpdateRecyclerViewDataEvent and dismisses the dialog; onStop then unbinds the presenter,
 * restores the desktop animation when needed and runs the callback.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.launcher.bll.rxevents.OnDialogAnimatorEvent;
import com.dalsaria.launcher.bll.rxevents.UpdateRecyclerViewDataEvent;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.ui.base.adapter.AdapterWrapper;
import com.dalsaria.launcher.ui.base.adapter.MultiItemManager;
import com.dalsaria.launcher.ui.main.dialog.siteedit.page.SiteEditPageAdapter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.page.SiteEditPageHolder;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppInfoVm;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppPageListVm;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.xfunc.func.XAction;
import com.dblauncher.leshi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps that are in no folder; choosing one puts it into the folder and closes the dialog.
 */
public class AddAppToFolderDialog extends Dialog implements SiteEditContract.SiteEditView, SiteEditPageHolder.PageActionListener {
    /**
     * Created after the RecyclerView and page adapter are set up, so a showSections answer to
     * loadThirdPartyApps finds the page manager ready.
     */
    private final SiteEditContract.SiteEditPresenter presenter;
    private final MultiItemManager<AppPageListVm> pageManager = new MultiItemManager<>();
    /**
     * onItemClick reads its folder id, so the Builder must be given a folder before create.
     */
    private final FolderInfo folderInfo;
    private final boolean sourceDesktop;
    /**
     * Optional. It runs at the very end of onStop, after super.onStop, and is skipped when null.
     */
    private final XAction onFinish;

    private AddAppToFolderDialog(Context context, Builder builder) {
        super(context, R.style.DialogTheme);
        folderInfo = builder.folderInfo;
        sourceDesktop = builder.sourceDesktop;
        onFinish = builder.onFinish;
        setContentView(R.layout.dialog_add_app_to_folder);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView pages = (RecyclerView) findViewById(R.id.dialog_add_app_to_folder_rv);
        pages.setLayoutManager(new LinearLayoutManager(context));
        // Every section reports view type 0, so the single SiteEditPageAdapter registered below
        // renders all pages.
        pageManager.setItemTypeGetter(section -> 0);
        pageManager.registerViewHolderOwner(0, new SiteEditPageAdapter(context, pageManager, this));
        pages.setAdapter(AdapterWrapper.wrap(pageManager));
        pageManager.attachToRecyclerView(pages);
        presenter = new SiteEditPresenterImpl(this);
        presenter.loadThirdPartyApps(folderInfo);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void showSections(List<AppPageListVm> sections) {
        // The dialog keeps its own copy, so later changes to the presenter's list do not change
        // the adapter data behind its back.
        pageManager.setList(new ArrayList<>(sections));
        pageManager.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int adapterPosition, AppInfoVm appInfo) {
        presenter.addAppToFolder(folderInfo.getFolderId(), appInfo.getModel().getPackageName());
        // Posted right after the add request and before dismiss, so subscribers such as the app
        // list screen reload their data.
        RxBus.getInstance().post(new UpdateRecyclerViewDataEvent(2));
        dismiss();
    }

    @Override
    public void onItemMenu(View view, int adapterPosition, AppInfoVm appInfo) {
    }

    /**
     * Opened from the desktop, the dialog covers it like the folder view does.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (sourceDesktop) {
            RxBus.getInstance().post(new OnDialogAnimatorEvent(false));
        }
    }

    @Override
    protected void onStop() {
        // The order is unbind, desktop event, platform stop, then the caller's callback, which
        // therefore runs after everything else the dialog does on stop.
        presenter.unbind();
        // Mirrors onStart: sourceDesktop is final, so the true event is posted only when the false
        // one was.
        if (sourceDesktop) {
            RxBus.getInstance().post(new OnDialogAnimatorEvent(true));
        }
        super.onStop();
        if (onFinish != null) {
            onFinish.run();
        }
    }

    public static class Builder {
        private FolderInfo folderInfo;
        private boolean sourceDesktop;
        private XAction onFinish;

        public Builder setFolderInfo(FolderInfo folderInfo) {
            this.folderInfo = folderInfo;
            return this;
        }

        public Builder setSourceDesktop(boolean sourceDesktop) {
            this.sourceDesktop = sourceDesktop;
            return this;
        }

        public Builder setOnFinish(XAction onFinish) {
            this.onFinish = onFinish;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values; loading begins in the
         * constructor, before show is ever called.
         */
        public AddAppToFolderDialog create(Context context) {
            return new AddAppToFolderDialog(context, this);
        }
    }
}
