/*
 * Sends a form POST on RxJava's io scheduler and hands the outcome to one untyped callback.
 */
package com.dalsaria.tvlauncher.util;

import com.dalsaria.launcher.dal.http.HttpClientFactory;
import com.dalsaria.xfunc.func.XFunc1;

import java.io.IOException;

import io.reactivex.schedulers.Schedulers;

public class HttpUtils {

    /**
     * Posts on an io thread; callback gets the response body or the IOException.
     */
    public static void post(String url, String formBody, XFunc1<Object> callback) {
        Schedulers.io().scheduleDirect(() -> {
            Object result;
            try {
                result = new HttpClientFactory().createClient(url).post(formBody);
            } catch (IOException e) {
                // The exception takes the place of the body, so callers must check the result's
                // type.
                result = e;
            }
            // The callback runs on the io thread, not the main thread.
            callback.call(result);
        });
    }
}
