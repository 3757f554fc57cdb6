/*
 * MVP contract for the time bar: the presenter builds and refreshes the date text, and the
 * package-private view receives it as one finished string through showLunarDate.
 */
package com.dalsaria.launcher.ui.main.viewer;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class TimeBarContract {

    interface TimeBarView extends Viewer {

        void showLunarDate(String s);
    }

    public interface TimeBarPresenter extends Presenter {

        /**
         * 刷新时间相关
         */
        void refreshDate();

        void startPeriodicRefresh();

        boolean isLunarEnabled();
    }
}
