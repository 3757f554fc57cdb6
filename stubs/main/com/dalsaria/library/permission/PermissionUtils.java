// Stand-in for the maker's permission library: runtime permission requests through a headless support Fragment.
package com.dalsaria.library.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.dalsaria.library.utils.ActivityUtils;
import com.dalsaria.library.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {

    private static final String FRAGMENT_TAG = "PermissionUtils";
    private static final int REQUEST_CODE = 0x7f01;

    private final Set<String> permissions = new LinkedHashSet<>();
    private final List<String> granted = new ArrayList<>();
    private final List<String> toRequest = new ArrayList<>();
    private OnRationaleListener onRationaleListener;
    private FullCallback fullCallback;

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }

    private PermissionUtils(String... names) {
        for (String name : names) {
            if (Manifest.permission_group.STORAGE.equals(name)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                permissions.add(name);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        this.onRationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.fullCallback = callback;
        return this;
    }

    public void request() {
        Activity activity = ActivityUtils.getTopActivity();
        Context context = activity != null ? activity : Utils.getApp();
        granted.clear();
        toRequest.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                toRequest.add(permission);
            }
        }
        if (toRequest.isEmpty()) {
            notifyResult(Collections.<String>emptyList(), Collections.<String>emptyList());
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            notifyResult(Collections.<String>emptyList(), new ArrayList<>(toRequest));
            return;
        }
        final FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (onRationaleListener != null && shouldShowRationale(fragmentActivity)) {
            onRationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                @Override
                public void again(boolean again) {
                    if (again) {
                        startRequest(fragmentActivity);
                    } else {
                        notifyResult(Collections.<String>emptyList(), new ArrayList<>(toRequest));
                    }
                }
            });
        } else {
            startRequest(fragmentActivity);
        }
    }

    private boolean shouldShowRationale(Activity activity) {
        for (String permission : toRequest) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void startRequest(FragmentActivity activity) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.request = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    private void onRequestResult(Activity activity) {
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (String permission : toRequest) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                denied.add(permission);
            } else {
                deniedForever.add(permission);
            }
        }
        notifyResult(deniedForever, denied);
    }

    private void notifyResult(List<String> deniedForever, List<String> denied) {
        if (fullCallback == null) {
            return;
        }
        if (deniedForever.isEmpty() && denied.isEmpty()) {
            fullCallback.onGranted(new ArrayList<>(granted));
        } else {
            fullCallback.onDenied(deniedForever, denied);
        }
    }

    public static class PermissionFragment extends Fragment {
        PermissionUtils request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated after process death: the pending request is gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(request.toRequest.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            PermissionUtils finished = request;
            Activity activity = getActivity();
            request = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            finished.onRequestResult(activity);
        }
    }
}
