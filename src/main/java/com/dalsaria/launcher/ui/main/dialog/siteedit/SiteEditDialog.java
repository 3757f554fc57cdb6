/*
 * Full-screen picker that assigns an app or folder to a home seat. The presenter is injected and
 * told to load all apps during construction. It answers through showSections, which keeps a copy
 * of the sections and shows the first one. Three tabs map to section indices 0 to 2, and focusing
 * a tab swaps the single visible section; while the dialog is started, SiteEditFocusEvents move
 * that focus. A click asks the presenter to add a shortcut at the seat given to setFromIndex, then
 * closes the dialog.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.rxevents.OnDialogAnimatorEvent;
import com.dalsaria.launcher.bll.rxevents.SiteEditFocusEvent;
import com.dalsaria.launcher.ui.base.adapter.AdapterWrapper;
import com.dalsaria.launcher.ui.base.adapter.MultiItemManager;
import com.dalsaria.launcher.ui.main.dialog.siteedit.page.SiteEditPageAdapter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.page.SiteEditPageHolder;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppInfoVm;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppPageListVm;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.rxbus.RxBusSubscription;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dblauncher.leshi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks the app or folder for a home seat. One tab per section (apps, folders, system apps); the
 * focused tab shows its section.
 */
public class SiteEditDialog extends Dialog implements SiteEditContract.SiteEditView, SiteEditPageHolder.PageActionListener {
    /**
     * Filled by the viewer component's inject call in the constructor, which has to run before
     * loadAllApps uses the field.
     */
    @Inject
    SiteEditContract.SiteEditPresenter presenter;
    private final MultiItemManager<AppPageListVm> pageManager = new MultiItemManager<>();
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Copy of the latest presenter result. It is null until the first showSections, and
     * selectSection does nothing while it is null.
     */
    private List<AppPageListVm> sections;
    /**
     * -1 means no section is shown yet, so a request for section 0 is never skipped as a repeat.
     */
    private int selectedSection = -1;
    /**
     * Seat that the picked item goes to; it stays 0 if setFromIndex is never called.
     */
    private int fromIndex;
    private RxBusSubscription<SiteEditFocusEvent> focusEvents;

    public SiteEditDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_site_edit);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Injection runs after setContentView and before presenter is used at the end of the
        // constructor.
        ZMApplication.instance.getAppComponent().viewerComponent(this).inject(this);
        tabs.add((TextView) findViewById(R.id.dialog_site_edit_app_tab_ftv));
        tabs.add((TextView) findViewById(R.id.dialog_site_edit_folder_tab_ftv));
        tabs.add((TextView) findViewById(R.id.dialog_site_edit_system_tab_ftv));
        // Each listener captures its own copy of the index, so focusing tab i shows section i.
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    selectSection(index);
                }
            });
        }
        RecyclerView pages = (RecyclerView) findViewById(R.id.dialog_site_edit_rv);
        pages.setLayoutManager(new LinearLayoutManager(context));
        pageManager.setItemTypeGetter(section -> 0);
        pageManager.registerViewHolderOwner(0, new SiteEditPageAdapter(context, pageManager, this));
        pages.setAdapter(AdapterWrapper.wrap(pageManager));
        pageManager.attachToRecyclerView(pages);
        presenter.loadAllApps(context);
    }

    public void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void showSections(List<AppPageListVm> sections) {
        this.sections = new ArrayList<>(sections);
        // Reset so the new data is drawn even when the same index was shown before.
        selectedSection = -1;
        // Focusing tab 0 may already call selectSection(0) through its listener. The direct call
        // below covers a tab that already had focus, and the repeat check keeps the work from
        // running twice.
        tabs.get(0).requestFocus();
        selectSection(0);
    }

    private void selectSection(int index) {
        // Skips indices with no section, for example the system tab gaining focus when only two
        // sections were loaded, and repeats of the section already shown.
        if (sections == null || index >= sections.size() || index == selectedSection) {
            return;
        }
        selectedSection = index;
        for (int i = 0; i < tabs.size(); i++) {
            // The selected tab gets the highlight color; the others are white.
            tabs.get(i).setTextColor(i == index ? 0xFFFFC107 : Color.WHITE);
        }
        // The page manager only ever holds one section, the selected one.
        pageManager.setList(Collections.singletonList(sections.get(index)));
        pageManager.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int adapterPosition, AppInfoVm appInfo) {
        // fromIndex is passed as the target seat, and dismiss follows at once without waiting for
        // the add to finish.
        presenter.addShortcut(appInfo, fromIndex);
        dismiss();
    }

    @Override
    public void onItemMenu(View view, int adapterPosition, AppInfoVm appInfo) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        RxBus.getInstance().post(new OnDialogAnimatorEvent(false));
        // Registered here and unregistered in onStop, so focus events are only handled while the
        // dialog is started.
        focusEvents = RxBus.getInstance().register(SiteEditFocusEvent.class);
        focusEvents.observable().observeOn(SchedulerProvider.mainThread()).subscribe(focusEvents.new EventSubscriber<SiteEditFocusEvent>() {
            @Override
            public void onNextCompat(SiteEditFocusEvent event) {
                // The event carries the page's item type: 1 apps, 2 folders, 3 system apps.
                if (event.type >= 1 && event.type <= tabs.size()) {
                    // Example: event type 2 focuses tab index 1, whose focus listener then shows
                    // section 1.
                    tabs.get(event.type - 1).requestFocus();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        // Passes the subscription registered in onStart under the event class's name, which undoes
        // that registration before the presenter is unbound.
        RxBus.getInstance().unregister(SiteEditFocusEvent.class.getName(), focusEvents);
        presenter.unbind();
        RxBus.getInstance().post(new OnDialogAnimatorEvent(true));
        super.onStop();
    }
}
