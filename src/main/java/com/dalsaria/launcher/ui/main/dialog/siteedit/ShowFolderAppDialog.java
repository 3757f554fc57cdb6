/*
 * Full-screen dialog that lists the apps of one folder in page sections supplied by the site-edit
 * presenter. After construction, setFolderInfo must be called; it sets the title and asks the
 * presenter to load the folder's apps. showWithAnim then shows the dialog with a fade and a scale.
 * Clicking an entry launches that app by package name, while an entry with an empty package name
 * closes this dialog and posts an AddAppToFolderEvent for the folder. Start and stop post
 * OnDialogAnimatorEvent false and true, and stop also unbinds the presenter.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.rxevents.AddAppToFolderEvent;
import com.dalsaria.launcher.bll.rxevents.OnDialogAnimatorEvent;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.impl.AppLauncher;
import com.dalsaria.launcher.ui.base.adapter.AdapterWrapper;
import com.dalsaria.launcher.ui.base.adapter.MultiItemManager;
import com.dalsaria.launcher.ui.main.dialog.siteedit.page.SiteEditPageAdapter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.page.SiteEditPageHolder;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppInfoVm;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppPageListVm;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.text.StringUtil;
import com.dalsaria.library.utils.ActivityUtils;
import com.dblauncher.leshi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps of one folder. The blank cell that ends the last page adds apps to the folder.
 */
public class ShowFolderAppDialog extends Dialog implements SiteEditContract.SiteEditView, SiteEditPageHolder.PageActionListener {
    private final SiteEditContract.SiteEditPresenter presenter;
    private final MultiItemManager<AppPageListVm> pageManager = new MultiItemManager<>();
    /**
     * Null until setFolderInfo is called; onItemClick passes it on as it is.
     */
    private FolderInfo folderInfo;

    public ShowFolderAppDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_show_folder_app);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView pages = (RecyclerView) findViewById(R.id.dialog_show_folder_app_rv);
        pages.setLayoutManager(new LinearLayoutManager(context));
        pageManager.setItemTypeGetter(section -> 0);
        pageManager.registerViewHolderOwner(0, new SiteEditPageAdapter(context, pageManager, this));
        pages.setAdapter(AdapterWrapper.wrap(pageManager));
        pageManager.attachToRecyclerView(pages);
        // The presenter is created here, but nothing is loaded; loading waits for setFolderInfo.
        presenter = new SiteEditPresenterImpl(this);
    }

    public void setFolderInfo(FolderInfo folderInfo) {
        this.folderInfo = folderInfo;
        ((TextView) findViewById(R.id.dialog_show_folder_app_title_ftv)).setText(folderInfo.getFolderName());
        presenter.loadFolderApps(folderInfo);
    }

    /**
     * The root starts transparent at 80% size, the dialog is shown, and then the root animates to
     * full size and opacity over 300 ms. The start values are set before show, so the first frame
     * is not drawn at full size.
     */
    public void showWithAnim() {
        View root = findViewById(R.id.dialog_show_folder_app_root);
        root.setAlpha(0f);
        root.setScaleX(0.8f);
        root.setScaleY(0.8f);
        show();
        root.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void showSections(List<AppPageListVm> sections) {
        pageManager.setList(new ArrayList<>(sections));
        pageManager.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int adapterPosition, AppInfoVm appInfo) {
        String packageName = appInfo.getModel().getPackageName();
        // An empty package name marks the add cell. The dialog is dismissed before the event is
        // posted, and the event carries this folder with a true flag.
        if (StringUtil.isEmpty(packageName)) {
            dismiss();
            RxBus.getInstance().post(new AddAppToFolderEvent(folderInfo, true));
        } else {
            // Other entries are launched as an APP-type GeneralItem built from the package name
            // alone, using the activity found from the dialog's context.
            GeneralItem item = new GeneralItem();
            item.setType("APP");
            item.setPackageName(packageName);
            AppLauncher.launch(ActivityUtils.findActivity(getContext()), item);
        }
    }

    @Override
    public void onItemMenu(View view, int adapterPosition, AppInfoVm appInfo) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        RxBus.getInstance().post(new OnDialogAnimatorEvent(false));
    }

    @Override
    protected void onStop() {
        // Unlike AddAppToFolderDialog, the animator events here are posted no matter where the
        // dialog was opened.
        presenter.unbind();
        RxBus.getInstance().post(new OnDialogAnimatorEvent(true));
        super.onStop();
    }
}
