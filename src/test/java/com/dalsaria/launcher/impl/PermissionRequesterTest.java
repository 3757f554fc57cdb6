/*
 * Drives FileFastTransmissionActivity through its storage-permission paths. @Before puts one file
 * in the app's external "received" folder, so a listing count of 1 means the files were listed and
 * 0 means they were not. answer plays the system's reply to the activity's last recorded request.
 * withRationale makes the package manager ask for a rationale before the activity is set up, which
 * routes the start through the rationale dialog.
 */
package com.dalsaria.launcher.impl;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaria.launcher.ui.set.file.FileFastTransmissionActivity;
import com.dblauncher.leshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * FileFastTransmissionActivity asks for storage through PermissionRequester before it lists the
 * received files.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    /**
     * Two permissions, which is why answer builds a result array of exactly two entries.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void receiveFile() throws Exception {
        File dir = app.getExternalFilesDir("received");
        dir.mkdirs();
        new File(dir, "photo.jpg").createNewFile();
    }

    private static int listed(FileFastTransmissionActivity activity) {
        // Counts the items in the file list's adapter.
        return ((ListView) activity.findViewById(R.id.activity_file_fast_transmission_lv)).getAdapter().getCount();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_base_title_ftv)).getText().toString();
    }

    /** Answers the system permission dialog that the request opened. */
    private void answer(FileFastTransmissionActivity activity, boolean grant) {
        // A request must already have been recorded; otherwise request is null and the next lines
        // throw.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (grant) {
            // Granted in the shadow app before the callback, so any permission check made during
            // the callback already sees the grant.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        // Runs the work the callback posted to the main thread, such as the dialog or the file
        // listing, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FileFastTransmissionActivity withRationale() {
        for (String permission : STORAGE) {
            // Must be set before setupActivity, because the activity asks for storage while it is
            // being set up.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        return Robolectric.setupActivity(FileFastTransmissionActivity.class);
    }

    @Test
    public void grantedStorageListsReceivedFiles() {
        shadowOf(app).grantPermissions(STORAGE);
        assertEquals(1, listed(Robolectric.setupActivity(FileFastTransmissionActivity.class)));
    }

    @Test
    public void deniedStorageOffersSettingsAndToastsWhenTheyCannotOpen() {
        FileFastTransmissionActivity activity = Robolectric.setupActivity(FileFastTransmissionActivity.class);
        // A denial without rationale opens the settings dialog. Its confirm cannot open the app's
        // detail settings here, so the activity shows a toast and the list stays empty.
        answer(activity, false);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals("请前往设置中重新设置!", title(settings));
        settings.findViewById(R.id.dialog_base_confirm_ftv).performClick();
        assertEquals("您的设备暂不支持打开应用详情设置！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, listed(activity));
    }

    @Test
    public void rationaleConfirmRequestsAndAGrantListsFiles() {
        FileFastTransmissionActivity activity = withRationale();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertEquals("正在申请权限!", title(rationale));
        // The rationale dialog comes before any system request; only its confirm sends the
        // request.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        rationale.findViewById(R.id.dialog_base_confirm_ftv).performClick();
        answer(activity, true);
        assertEquals(1, listed(activity));
    }

    @Test
    public void rationaleCancelIsDeniedWithoutSettingsDialog() {
        FileFastTransmissionActivity activity = withRationale();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_cancel_ftv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the rationale dialog was ever shown: cancel counts as a denial but opens no
        // settings dialog and makes no request.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(0, listed(activity));
    }
}
