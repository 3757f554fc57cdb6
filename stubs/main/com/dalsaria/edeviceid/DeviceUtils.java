// Stand-in for the maker's edeviceid device-id service (not published): a stable id from the platform.
package com.dalsaria.edeviceid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalsaria.library.utils.encrypt.DigestUtils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceIdByHardware(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? DigestUtils.md5(Build.MANUFACTURER + Build.MODEL + Build.SERIAL) : id;
    }
}
