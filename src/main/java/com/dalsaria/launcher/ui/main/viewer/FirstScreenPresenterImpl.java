/*
 * Keeps the home screen's five seats in step with the stored shortcuts. requestShortcuts rebuilds
 * the seat array from the interactor, skipping shortcuts whose folder is gone or whose app is not
 * installed. It tells the viewer about each filled seat, then the empty ones, and restores focus;
 * removals and install or uninstall changes rerun it. Clicks and menus read the seat array, so
 * they reflect the last refresh. The viewer is held weakly, and the viewer-facing methods return
 * early once it has been collected.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.ZMApplication;
import com.dalsaria.calendar.bean.Weather;
import com.dalsaria.calendar.ui.CityPickerDialog;
import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.interactor.contract.FolderInteractor;
import com.dalsaria.launcher.bll.interactor.contract.shortcut.ShortcutInteractor;
import com.dalsaria.launcher.bll.rxevents.PackageChangeTryRecoverEvent;
import com.dalsaria.launcher.bll.rxevents.ShowDialogEvent;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.dal.db.pojo.Shortcut;
import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.utils.AppUtils;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页五个座位的逻辑层
 */
public class FirstScreenPresenterImpl extends BasePresenter implements FirstScreenContract.FirstScreenPresenter {

    private final ShortcutInteractor shortcutInteractor;
    private final FolderInteractor folderInteractor;
    /**
     * Weak, so this presenter alone does not keep the viewer alive.
     */
    private WeakReference<FirstScreenContract.IViewer> viewer;
    /**
     * Null until the first requestShortcuts that finds the viewer. getShortcuts returns it as it
     * is, including shortcuts that show as empty seats.
     */
    private List<Shortcut> shortcuts;
    /**
     * 座位 0–4 当前显示的项目, 空座位为 null
     */
    private final GeneralItem[] seats = new GeneralItem[5];

    public FirstScreenPresenterImpl(Viewer view) {
        shortcutInteractor = ZMApplication.instance.getAppComponent().getShortcutInteractor();
        folderInteractor = ZMApplication.instance.getAppComponent().getFolderInteractor();
        this.viewer = new WeakReference<>((FirstScreenContract.IViewer) view);
        bind(view);
    }

    @Override
    public void requestShortcuts() {
        FirstScreenContract.IViewer view = viewer.get();
        if (view == null) {
            return;
        }
        // The interactor result is kept whole; seats only receives shortcuts that map to an item
        // and have an index from 0 to 4.
        shortcuts = shortcutInteractor.queryShortcuts();
        // Cleared first, so a shortcut that has gone leaves its seat null instead of showing the
        // old item.
        Arrays.fill(seats, null);
        for (Shortcut shortcut : shortcuts) {
            int seat = shortcut.getIndex();
            GeneralItem item = toGeneralItem(shortcut);
            // Out-of-range indices are ignored. If two shortcuts share an index, the later one
            // wins in seats, but both are sent to the viewer.
            if (item != null && seat >= 0 && seat < seats.length) {
                seats[seat] = item;
                view.setShortcutItem(item, seat);
            }
        }
        // Example: shortcuts at seats 0 and 3, with the app at 3 uninstalled, give empty seats [1,
        // 2, 3, 4].
        List<Integer> emptySeats = new ArrayList<>();
        for (int seat = 0; seat < seats.length; seat++) {
            if (seats[seat] == null) {
                emptySeats.add(seat);
            }
        }
        view.updateEmptySlots(emptySeats);
        // Focus is restored last, after every seat has been updated.
        view.restoreFocus();
    }

    /**
     * 已卸载应用的座位记录保留但显示为空, 重新安装后恢复显示
     */
    private GeneralItem toGeneralItem(Shortcut shortcut) {
        GeneralItem item = new GeneralItem();
        // A folder id marks a folder shortcut; the item takes the folder's current name, not a
        // name stored in the shortcut.
        if (shortcut.getFolderId() != null) {
            FolderInfo folder = folderInteractor.queryFolder(shortcut.getFolderId());
            if (folder == null) {
                return null;
            }
            item.setType("FOLDER");
            item.setFolderId(folder.getFolderId());
            item.setAppAlias(folder.getFolderName());
        } else {
            if (!AppUtils.isAppInstalled(shortcut.getPackageName())) {
                return null;
            }
            item.setType("APP");
            item.setPackageName(shortcut.getPackageName());
            item.setAppAlias(shortcut.getAppAlias());
        }
        return item;
    }

    @Override
    public List<Shortcut> getShortcuts() {
        return shortcuts;
    }

    @Override
    public void removeShortcut(int seat) {
        shortcutInteractor.removeShortcut(seat);
        // The seats are rebuilt right after removal, so the seat array and the viewer match the
        // store.
        requestShortcuts();
    }

    @Override
    public void onSeatClick(int seat) {
        FirstScreenContract.IViewer view = viewer.get();
        if (view == null) {
            return;
        }
        // seat must be 0 to 4, or the array access throws. An empty seat passes a null item to
        // launchItem.
        GeneralItem item = seats[seat];
        if (item != null && "FOLDER".equals(item.getType())) {
            // Folder seats post a ShowDialogEvent carrying the folder, read again from the
            // interactor, a true flag and the seat.
            RxBus.getInstance().post(new ShowDialogEvent(1, folderInteractor.queryFolder(item.getFolderId()), true, seat));
        } else {
            view.launchItem(item, seat);
        }
    }

    @Override
    public void onSeatMenu(int seat) {
        FirstScreenContract.IViewer view = viewer.get();
        // Empty seats get no menu.
        if (view != null && seats[seat] != null) {
            view.selectItem(seat);
        }
    }

    @Override
    public void onPackageChanged(int action, PackageChangeTryRecoverEvent event) {
        // Only these two actions rerun requestShortcuts, which brings back reinstalled apps and
        // empties the seats of uninstalled ones.
        if (action == 1 || action == 2) {
            requestShortcuts();
        }
    }

    /**
     * 打开城市选择, 选定后刷新首页天气
     */
    @Override
    public void handleWeatherAction(Weather now) {
        FirstScreenContract.IViewer view = viewer.get();
        if (view == null) {
            return;
        }
        // Passes the viewer's own onRefresh as the picker's callback, so the home screen reloads
        // through its usual refresh path.
        new CityPickerDialog(view.context(), view::onRefresh).show();
    }
}
