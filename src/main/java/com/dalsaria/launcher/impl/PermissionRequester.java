/*
 * Asks for runtime permissions through PermissionUtils and reports the result to optional
 * listeners. The overloads fill in defaults step by step (the storage group, no denied listener,
 * an action that opens the app details settings) and all end in the five-argument form, which
 * packs them into a PermissionRequest for requestPermissionWithDialog. There a rationale dialog
 * lets the user retry or give up, a grant calls the granted listener, and a denial can show a
 * settings dialog before the denied listener runs.
 */
package com.dalsaria.launcher.impl;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalsaria.launcher.widget.toast.ToastHelper;
import com.dalsaria.library.permission.PermissionUtils;
import com.dalsaria.library.utils.AppUtils;
import com.dalsaria.xfunc.action.Action0;

import java.util.List;

public class PermissionRequester {

    /**
     * Carries the listeners, the settings action and the dialog texts for one request; the two
     * setters return this for chaining, and the other fields are assigned directly.
     */
    public static class PermissionRequest {
        public PermissionGrantedListener grantedListener;
        public PermissionDeniedListener deniedListener;
        public Action0 settingsAction;
        public String permissionLabel;
        public String settingsTip;

        public PermissionRequest setGrantedListener(PermissionGrantedListener grantedListener) {
            this.grantedListener = grantedListener;
            return this;
        }

        public PermissionRequest setDeniedListener(PermissionDeniedListener deniedListener) {
            this.deniedListener = deniedListener;
            return this;
        }
    }

    public interface PermissionDeniedListener {
        void onPermissionDenied();
    }


    public interface PermissionGrantedListener {
        void onPermissionGranted();
    }


    /**
     * Requests the storage permission group with only a granted listener.
     */
    public static void requestPermission(@NonNull final Context context, @Nullable PermissionGrantedListener grantedListener
    ) {

        requestPermission(context, grantedListener, Manifest.permission_group.STORAGE);
    }


    public static void requestPermission(@NonNull final Context context, @Nullable PermissionGrantedListener grantedListener, @Nullable PermissionDeniedListener deniedListener
    ) {
        requestPermission(context, grantedListener, deniedListener, Manifest.permission_group.STORAGE);
    }


    /**
     * A denial on this path reaches no listener, since the denied listener is passed as null.
     */
    public static void requestPermission(@NonNull final Context context, @Nullable PermissionGrantedListener grantedListener, @NonNull String
            ... permissions

    ) {
        requestPermission(context, grantedListener, null, permissions);
    }


    /**
     * The default settings action opens the app details settings page and, when that returns
     * false, shows a toast saying the device cannot open it.
     */
    public static void requestPermission(@NonNull final Context context, @Nullable PermissionGrantedListener grantedListener, @Nullable PermissionDeniedListener deniedListener, @NonNull final String
            ... permissions

    ) {
        requestPermission(context, grantedListener, deniedListener, new Action0() {
            @Override
            public void call() {
                if (!AppUtils.launchAppDetailsSettings()) {
                    ToastHelper.showToast("您的设备暂不支持打开应用详情设置！");
                }
            }
        }, permissions);
    }


    public static void requestPermission(@NonNull final Context context, @Nullable PermissionGrantedListener grantedListener, @Nullable PermissionDeniedListener deniedListener, Action0
            settingsAction, @NonNull final String
            ... permissions

    ) {
        // permissionLabel and settingsTip stay null on this path, so both dialogs show their
        // generic titles.
        PermissionRequest request = new PermissionRequest()
                .setDeniedListener(deniedListener)
                .setGrantedListener(grantedListener);
        request.settingsAction = settingsAction;
        requestPermissionWithDialog(context, request, permissions);
    }


    public static void requestPermissionWithDialog(@NonNull final Context context, @NonNull final PermissionRequest request, @NonNull String
            ... permissions

    ) {
        // The rationale listener shows a dialog whose cancel and confirm buttons answer the
        // pending callback with again(false) or again(true).
        PermissionUtils.permission(permissions).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest permissionCallback) {
                new BaseDialogImpl.Builder()
                        .setTitle("正在申请" + (TextUtils.isEmpty(request.permissionLabel) ? "" : request.permissionLabel) + "权限!")
                        .setMessage("请同意授权，否则该功能不能正常使用！")
                        .setCancelAction(new Action0() {
                            @Override
                            public void call() {
                                permissionCallback.again(false);
                            }
                        })
                        .setConfirmAction(new Action0() {
                            @Override
                            public void call() {
                                permissionCallback.again(true);
                            }
                        })

                        .create(context)
                        .show();
            }
        }).callback(new PermissionUtils.FullCallback() {
            // Runs the granted listener, if there is one, without looking at which permissions are
            // in the granted list.
            @Override
            public void onGranted(List<String> granted) {
                if (request.grantedListener != null) {
                    request.grantedListener.onPermissionGranted();
                }
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // The settings dialog needs a permission denied for good and a settings action. The
                // denied listener below runs either way, after the dialog is shown.
                if (!deniedForever.isEmpty() && request != null && request.settingsAction != null) {
                    // Without a settings tip, a generic title asking the user to go to settings is
                    // used; confirming runs the settings action.
                    new BaseDialogImpl.Builder()
                            .setTitle(TextUtils.isEmpty(request.settingsTip) ? "请前往设置中重新设置!" : request.settingsTip)
                            .setConfirmAction(request.settingsAction)
                            .create(context)
                            .show();
                }
                if (request != null && request.deniedListener != null) {
                    request.deniedListener.onPermissionDenied();
                }
            }
        }).request();
    }
}
