/*
 * Opens RecommendAppActivity, either from the launcher's app list or directly, against the stub
 * server. The tests check the server's groups with installed apps placed last in their row; that
 * choosing an app not yet installed reports a download count, writes the APK file and starts an
 * ACTION_VIEW install intent; that choosing an installed app launches it; and that DownloadManager
 * replaces a failed entry on retry. They also cover the offline error state with a retry and the
 * empty state shown when the fetch fails.
 */
package com.dalsaria.launcher.ui.necessary;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.launcher.TvTest;
import com.dalsaria.tvlauncher.AppConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecommendAppActivityTest extends TvTest {
    /**
     * The MIME type the install intent must carry, checked against the next started activity.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /**
     * Collects the text of shown TextViews depth-first in child order, so a row's app names come
     * out in screen order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void listsTheServerGroupsWithInstalledAppsLastAndAClickStartsADownload() throws Exception {
        install("com.example.tv.music", "音乐台", false);
        installApkInstaller();
        page(2);
        choose("推荐应用");
        follow(RecommendAppActivity.class);
        waitFor("the groups", () -> shows("影音娱乐") && shows("实用工具") && shows("音乐台"));
        List<String> row = new ArrayList<>();
        // The parent of the group title holds that group's row; retainAll keeps the original
        // order, so the equality proves the installed 音乐台 comes after the two apps not yet
        // installed.
        collectTexts((View) findText(window(), "影音娱乐").getParent(), row);
        List<String> installedLast = Arrays.asList("影视中心", "少儿动画", "音乐台");
        row.retainAll(installedLast);
        assertEquals(installedLast, row);
        choose("影视中心");
        // The download count is reported with type=8 and appid=11 for the chosen app.
        waitFor("the download count", () -> server.requests().stream().anyMatch(r -> r.startsWith("POST /downnum.php type=8&appid=11&")));
        waitFor("the install", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) && APK.equals(next.getType());
        });
        // The file is named after the app id; its content is the stub's body for the requested APK
        // path.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "11.apk");
        assertEquals("PK/apk/com.example.tv.video.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertTrue(shows("影视中心"));
        // Once the install has started, neither the waiting text nor the progress text remains on
        // screen.
        assertFalse(shows("请稍等...") || shows("正在下载..."));
    }

    @Test
    public void downloadWithoutServerEndsInErrorAndStartsAnewWhenChosenAgain() throws Exception {
        open(RecommendAppActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecommendAppActivity.class));
        waitFor("the groups", () -> shows("影视中心"));
        // The server stops only after the list has loaded, so only the download fails.
        server.stop();
        choose("影视中心");
        DownloadEntry first = DownloadManager.getInstance(top()).getEntry("11");
        waitFor("the error", () -> first.status == DownloadStatus.error);
        Thread.sleep(300);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        DownloadEntry second = DownloadManager.getInstance(top()).getEntry("11");
        // Choosing the app again creates a new entry instead of reusing the one that failed.
        assertNotSame(first, second);
        waitFor("the second error", () -> second.status == DownloadStatus.error);
    }

    @Test
    public void installedAppOpensInsteadOfDownloading() throws Exception {
        install("com.example.tv.music", "音乐台", false);
        open(RecommendAppActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecommendAppActivity.class));
        waitFor("the groups", () -> shows("音乐台"));
        choose("音乐台");
        assertEquals("com.example.tv.music", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        // No download entry is created under id 12 when the app is already installed.
        assertNull(DownloadManager.getInstance(top()).getEntry("12"));
    }

    @Test
    public void offlineShowsTheErrorStateAndRetryReloads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open(RecommendAppActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecommendAppActivity.class));
        // Offline, the retry button takes focus and no GET /recommend is sent.
        assertTrue(findText(window(), "重新连接").isFocused());
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("GET /recommend")));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Centre presses the focused retry button after the network is restored.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the groups", () -> shows("影音娱乐") && !shows("重新连接"));
    }

    @Test
    public void failedFetchShowsTheEmptyStateRatherThanTheError() throws Exception {
        // Pointing the base URL under /gone makes the fetch fail while the request still reaches
        // the server, as the last assertion shows.
        AppConfig.baseUrl = server.baseUrl() + "/gone";
        open(RecommendAppActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecommendAppActivity.class));
        waitFor("the empty state", () -> shows("暂无数据"));
        assertFalse(shows("重新连接"));
        assertTrue(server.requests().contains("GET /gone/recommend"));
    }
}
