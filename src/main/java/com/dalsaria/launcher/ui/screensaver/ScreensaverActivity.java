/*
 * Runs the full-screen screensaver. If the online screensaver is enabled, onCreate reads the
 * online picture urls. It then either starts a main-thread timer that shows the next picture every
 * ten seconds or, with no urls, loads the stored wallpaper once. Each tick advances the shared
 * index over urls and skips urls that FaultToleranceHelp reports as failing too often; when all of
 * them do, the timer stops and the wallpaper takes over. Every subscription sits in one
 * CompositeDisposable that onDestroy disposes. readOnlineUrls is static so the wallpaper settings
 * page reuses the same parsing.
 */
package com.dalsaria.launcher.ui.screensaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextClock;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.help.FaultToleranceHelp;
import com.dalsaria.launcher.ui.base.BaseActivity;
import com.dalsaria.launcher.util.TypefaceHelper;
import com.dalsaria.launcher.util.glide.ImageLoadRequest;
import com.dalsaria.library.imageLoader.ImageLoader;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dblauncher.leshi.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 屏保：轮播在线图片，没有可用的在线图片时显示壁纸，并显示时钟；按任意键退出。
 */
public class ScreensaverActivity extends BaseActivity implements ScreensaverDContract.ScreensaverDView,
        ScreensaverFContract.ScreensaverFView, ScreensaverTContract.ScreensaverTView {

    private static final String KEY_ONLINE_DATA = "online_data";
    private static final long PICTURE_SECONDS = 10;

    @Inject
    ScreensaverDContract.ScreensaverDPresenter dPresenter;
    @Inject
    ScreensaverFContract.ScreensaverFPresenter fPresenter;
    @Inject
    ScreensaverTContract.ScreensaverTPresenter tPresenter;

    private ImageView pictureIv;
    private FaultToleranceHelp faultToleranceHelp;
    private final List<String> urls = new ArrayList<>();
    /**
     * Position in urls of the picture on screen. It stays -1 until the first tick, so the first
     * tick lands on 0.
     */
    private int index = -1;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart from disposables so showNextPicture can stop only the timer, while a wallpaper
     * load still goes into the same composite.
     */
    private Disposable carousel;

    public static void start(Context context) {
        Intent intent = new Intent(context, ScreensaverActivity.class);
        // A non-activity context, such as the screensaver service, needs the new-task flag, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screensaver);
        getViewerComponent().inject(this);
        pictureIv = (ImageView) findViewById(R.id.activity_screensaver_iv);
        ((TextClock) findViewById(R.id.activity_screensaver_clock_tc)).setTypeface(TypefaceHelper.getInstance().getTypeface());
        faultToleranceHelp = new FaultToleranceHelp(this);
        if (ZMApplication.instance.getAppComponent().getScreensaverInteractor().isOnlineScreensaverEnabled()) {
            urls.addAll(readOnlineUrls());
        }
        if (urls.isEmpty()) {
            showWallpaper();
        } else {
            // The initial delay of 0 shows the first picture at once, and later ticks come every
            // PICTURE_SECONDS. With three urls, each one shows for ten seconds and the cycle
            // repeats every thirty.
            carousel = Observable.interval(0, PICTURE_SECONDS, TimeUnit.SECONDS, SchedulerProvider.mainThread())
                    .subscribe(tick -> showNextPicture());
            disposables.add(carousel);
        }
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, navigation keys included, closes the screensaver and is consumed.
        finish();
        return true;
    }

    /**
     * The picture urls of the online data that TopScreenPresenterImpl stores; empty when none.
     */
    public static List<String> readOnlineUrls() {
        List<String> result = new ArrayList<>();
        String json = ZMApplication.instance.getAppComponent().getSettingsStore().getString(KEY_ONLINE_DATA);
        // No stored data gives an empty list, which makes onCreate fall back to the wallpaper.
        if (json == null) {
            return result;
        }
        try {
            JSONArray pictures = new JSONObject(json).optJSONArray("screensaver");
            // A missing screensaver array ends the loop at once.
            for (int i = 0; pictures != null && i < pictures.length(); i++) {
                result.add(pictures.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A picture that is not showing when its turn ends is checked against the disk cache; pictures
     * that failed too often are skipped, and when none is left the wallpaper is shown instead.
     */
    private void showNextPicture() {
        // Checks the picture whose turn just ended. A null drawable means it never loaded, so its
        // url goes to the disk cache check. The first tick has no previous picture to check.
        if (index >= 0 && pictureIv.getDrawable() == null) {
            faultToleranceHelp.checkDiskCache(urls.get(index));
        }
        // Tries each url at most once per tick, starting after the current one. For example, with
        // three urls, index at 2 and url 0 failing too often, the loop shows url 1.
        for (int i = 0; i < urls.size(); i++) {
            index = (index + 1) % urls.size();
            if (!faultToleranceHelp.hasTooManyFailures(urls.get(index))) {
                showPicture(urls.get(index));
                return;
            }
        }
        // Reached only when every url fails too often. The timer stops so later ticks never switch
        // away from the wallpaper.
        carousel.dispose();
        showWallpaper();
    }

    private void showWallpaper() {
        disposables.add(ZMApplication.instance.getAppComponent().getWallpaperInteractor().getWallpaper()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(wallpaper -> {
                    // Any other emitted value shows nothing and leaves the image view as it was.
                    if (wallpaper instanceof WallpaperBean) {
                        showPicture(((WallpaperBean) wallpaper).url);
                    }
                }, Throwable::printStackTrace));
    }

    private void showPicture(Object model) {
        // Both callers pass a url into the one shared ImageView, whose drawable the next tick
        // checks.
        ImageLoader.getInstance().load(ImageLoadRequest.builder().model(model).imageView(pictureIv).build(this));
    }
}
