/*
 * Contract for the home screen seats. The presenter reads stored shortcuts, pushes each filled
 * seat and the list of empty ones to the viewer, and turns seat clicks, seat menus, package
 * changes and the weather action into viewer calls. The viewer renders items by seat index, marks
 * empty seats and restores focus after each refresh.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.calendar.bean.Weather;
import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.rxevents.PackageChangeTryRecoverEvent;
import com.dalsaria.launcher.dal.db.pojo.Shortcut;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import java.util.List;

public class FirstScreenContract {

    public interface IViewer extends Viewer {

        /**
         * @param emptySeats 没有应用的座位, 这些座位变为"添加应用"
         */
        void updateEmptySlots(List<Integer> emptySeats);

        void restoreFocus();

        void setShortcutItem(GeneralItem item, int seat);

        void selectItem(int seat);

        void launchItem(GeneralItem item, int seat);

        void onRefresh();
    }

    public interface FirstScreenPresenter extends Presenter {

        void requestShortcuts();

        List<Shortcut> getShortcuts();

        void removeShortcut(int seat);

        void onSeatClick(int seat);

        void onSeatMenu(int seat);

        /**
         * @param action 1 卸载, 2 安装
         */
        void onPackageChanged(int action, PackageChangeTryRecoverEvent event);

        void handleWeatherAction(Weather now);
    }
}
