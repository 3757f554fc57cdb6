/*
 * Checks ImageLoader with ImageLoadRequest against a local server. A load shows the placeholder
 * first, then a rounded, sampled-down bitmap fetched from a signed URL. On failure it shows the
 * loading drawable, or leaves the placeholder when the error listener returns true. Each test gets
 * a fresh server, a started plain Activity and an ImageView built on it. request fills in the
 * shared parts and records completion and failure in events, a thread-safe list because callbacks
 * may come off the test thread. waitFor spins the main looper until a condition holds or ten
 * seconds pass.
 */
package com.dalsaria.launcher.util.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dalsaria.library.imageLoader.ImageLoader;
import com.dalsaria.stub.StubServer;
import com.dblauncher.leshi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private StubServer server;
    private ActivityController<Activity> controller;
    private ImageView view;

    @Before
    public void setUp() {
        server = StubServer.start();
        controller = Robolectric.buildActivity(Activity.class).setup();
        view = new ImageView(controller.get());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsRoundedImageOfRequestedSizeAfterPlaceholder() throws Exception {
        ImageLoader.getInstance().load(request("/img/poster.png").placeholderModel(R.drawable.layout_recommend_iv_bg)
                .transformations(new RoundedCornersTransformation(controller.get())).build(controller.get()));
        // Runs posted main-thread work once, so the placeholder is set while the fetch is still
        // pending.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.drawable.layout_recommend_iv_bg, shadowOf(view.getDrawable()).getCreatedFromResId());
        waitFor(() -> events.contains("completed"));
        Bitmap bitmap = ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals("rounded corners need alpha", Bitmap.Config.ARGB_8888, bitmap.getConfig());
        // Glide shrinks by powers of two: 320x180 halved twice gives 80x45, the smallest not below
        // 64x36, since a third halving would give 40x22.
        assertEquals("320x180 sampled down toward 64x36", "80x45", bitmap.getWidth() + "x" + bitmap.getHeight());
        // The loader adds an auth_key query to the URL before fetching.
        assertTrue("fetched signed", server.requests().stream().anyMatch(r -> r.startsWith("GET /img/poster.png?auth_key=")));
    }

    @Test
    public void failureShowsErrorUnlessListenerTakesItAndDestroyedActivityIsSkipped() throws Exception {
        // No placeholder, and the listener returns false for this path, so the loadingResId
        // drawable is what shows after the failure.
        ImageLoader.getInstance().load(request("/missing.png").loadingResId(R.drawable.wallpaper_default).build(controller.get()));
        waitFor(() -> events.contains("failed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.wallpaper_default, shadowOf(view.getDrawable()).getCreatedFromResId());

        // For /gone.png the listener returns true and takes over the display, so the loader leaves
        // the placeholder in place.
        ImageLoader.getInstance().load(request("/gone.png").placeholderModel(R.drawable.layout_recommend_iv_bg)
                .loadingResId(R.drawable.wallpaper_default).build(controller.get()));
        waitFor(() -> events.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.layout_recommend_iv_bg, shadowOf(view.getDrawable()).getCreatedFromResId());
        assertTrue("completion is not reported on failure", !events.contains("completed"));

        // Request count before the activity is destroyed, used to prove the next load never
        // reaches the server.
        int requests = server.requests().size();
        controller.pause().stop().destroy();
        // Cleared so that any drawable set by the skipped load would show up as non-null.
        view.setImageDrawable(null);
        ImageLoader.getInstance().load(request("/img/late.png").placeholderModel(R.drawable.layout_recommend_iv_bg).build(controller.get()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getDrawable());
        assertEquals(requests, server.requests().size());
    }

    /**
     * The failure listener takes over display for /gone.png only.
     */
    private ImageLoadRequest.Builder request(String path) {
        // errorCallback returns true only for /gone.png, because add on a list always returns true
        // and the result is the endsWith check.
        return ImageLoadRequest.builder().model(server.baseUrl() + path).size(64, 36).imageView(view)
                .progressCallback(() -> events.add("completed"))
                .errorCallback((e, model) -> events.add("failed") && String.valueOf(model).endsWith("/gone.png"));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Sleeps between checks so server and Glide threads can progress, and idles the main
        // looper so their posted results are delivered.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
