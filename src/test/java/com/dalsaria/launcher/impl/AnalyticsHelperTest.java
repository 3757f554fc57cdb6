/*
 * Tests AnalyticsHelper against a local StubServer. setUp starts the server, points
 * AppConfig.baseUrl at it and clears Robolectric's captured logs, and tearDown stops the server.
 * The assertions read two kinds of evidence: log lines captured under a tag, and the request lines
 * the server records. Video statistics are posted off the calling thread, so waitFor polls for
 * their result line before the server's requests are read.
 */
package com.dalsaria.launcher.impl;

import android.os.Looper;

import com.dalsaria.ZMApplication;
import com.dalsaria.stub.StubServer;
import com.dalsaria.tvlauncher.AppConfig;
import com.umeng.analytics.AnalyticsConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // baseUrl is static, so it must be set before any helper call for the posts to reach this
        // test's server.
        AppConfig.baseUrl = server.baseUrl();
        // Captured logs persist across tests, and without this the counts below would include
        // earlier tests' lines.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initGivesBothSdksTheManifestKeysAndChannel() {
        AnalyticsHelper.init(ZMApplication.instance);

        assertEquals("0123456789abcdef01234567", AnalyticsConfig.getAppkey(ZMApplication.instance));
        assertEquals("default", AnalyticsConfig.getChannel(ZMApplication.instance));
        // The second SDK is checked only through the line it logs under the TCAgent tag. Exactly
        // one init line is expected.
        assertEquals(1, logs("TCAgent", "init appId=0123456789ABCDEF0123456789ABCDEF channel=default").size());
    }

    @Test
    public void eventReachesTalkingDataAndVideoStatisticsArePosted() throws Exception {
        AnalyticsHelper.onEvent(ZMApplication.instance, "open_video");
        AnalyticsHelper.reportVideoStats("movie", "42");

        assertEquals(1, logs("TCAgent", "onEvent open_video").size());
        // Waits for the success log line first, so the post has completed before the recorded
        // requests are read.
        waitFor(() -> !logs("stat----------》", "当贝影视 统计").isEmpty());
        List<String> posts = server.requests().stream().filter(r -> r.startsWith("POST /stat/video")).collect(Collectors.toList());
        assertEquals(1, posts.size());
        // Only the prefix is compared because the device_id value at the end depends on the
        // device.
        assertTrue(posts.get(0), posts.get(0).startsWith("POST /stat/video vType=movie&autoId=42&device_id="));
    }

    @Test
    public void emptyEventsAreDroppedAndUnreachableServerOnlyLogs() throws Exception {
        AnalyticsHelper.onEvent(null, "open_video");
        AnalyticsHelper.onEvent(ZMApplication.instance, "");
        // With the server stopped the post fails, so the test waits for the error line instead of
        // a request.
        server.stop();
        AnalyticsHelper.reportVideoStats("movie", "42");

        waitFor(() -> !logs("stat----------》", "当贝影视 错误").isEmpty());
        // Neither a null context nor an empty event name produced an onEvent line under either
        // tag.
        assertTrue(logs("TCAgent", "onEvent").isEmpty());
        assertTrue(logs("j", "onEvent:").isEmpty());
    }

    private static List<String> logs(String tag, String text) {
        // Matches by prefix, so a message with anything after the given text still counts.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).filter(msg -> msg.startsWith(text)).collect(Collectors.toList());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 s and fails with "timed out". Each round runs the main looper's
        // pending work, then sleeps 10 ms so background threads can progress.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
