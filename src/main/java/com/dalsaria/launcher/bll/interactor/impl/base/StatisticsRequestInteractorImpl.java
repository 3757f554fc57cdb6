/*
 * Sends statistics as form posts to paths under AppConfig.baseUrl. Each public method builds its
 * own fields, passing each value through EncodeUtils.encode. post then appends the hardware device
 * id, read through ZMApplication.instance, and emits the server reply. Nothing is sent until
 * subscription, and no scheduler is set here.
 */
package com.dalsaria.launcher.bll.interactor.impl.base;

import android.os.Build;

import com.dalsaria.ZMApplication;
import com.dalsaria.edeviceid.DeviceUtils;
import com.dalsaria.launcher.bll.interactor.contract.base.StatisticsRequestInteractor;
import com.dalsaria.launcher.dal.http.HttpClientFactory;
import com.dalsaria.tvlauncher.AppConfig;
import com.dalsaria.tvlauncher.util.EncodeUtils;

import io.reactivex.Observable;

public class StatisticsRequestInteractorImpl implements StatisticsRequestInteractor {

    @Override
    public Observable<String> requestVideoStatistics(String vType, String autoId) {
        return post("/stat/video", "vType=" + EncodeUtils.encode(vType) + "&autoId=" + EncodeUtils.encode(autoId));
    }

    @Override
    public Observable<String> requestSystemParamStatistics() {
        // Device model, brand and OS release come straight from android.os.Build.
        return post("/stat/system", "model=" + EncodeUtils.encode(Build.MODEL)
                + "&brand=" + EncodeUtils.encode(Build.BRAND)
                + "&os_version=" + EncodeUtils.encode(Build.VERSION.RELEASE));
    }

    @Override
    public Observable<String> requestImageDownloadStatistics(String imgUrl) {
        return post("/stat/image", "imgUrl=" + EncodeUtils.encode(imgUrl));
    }

    private Observable<String> post(String path, String form) {
        return Observable.fromCallable(() -> new HttpClientFactory().createClient(AppConfig.baseUrl + path)
                .post(form + "&device_id=" + EncodeUtils.encode(DeviceUtils.getDeviceIdByHardware(ZMApplication.instance))));
    }
}
