/*
 * Pairs the top screen's view and presenter interfaces. The presenter loads the video list, online
 * settings, time and memory-cleaning results and hands each to the matching view method.
 * showTimeAndDate carries the first time reading and updateTimeDisplay the scheduled ones, both as
 * separate week, time and date strings.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.content.Context;

import com.dalsaria.launcher.dal.http.response.VideoDataResponse;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;

public class TopScreenContract {

    public interface TopScreenView extends Viewer {

        void showVideoData(VideoDataResponse model);

        void showTimeAndDate(String currentWeek, String currentTime, String currentDate);

        void updateTimeDisplay(String currentWeek, String currentTime, String currentDate);

        /**
         * Receives the cleaning message, or null when cleaning failed.
         */
        void showCleanResult(String string);
    }

    public interface TopScreenPresenter extends Presenter {

        void requestVideoData();

        /**
         * 在线屏保配置, 存入 "online_data"
         */
        void requestOnlineData();

        void requestTime();

        /**
         * 每分钟刷新时间, 替换上一次的定时
         */
        void scheduleTimeRefresh();

        void startClean();

        void onEvent(Context context, String eventId);

        void reportVideoClick(String id, String name);
    }
}
