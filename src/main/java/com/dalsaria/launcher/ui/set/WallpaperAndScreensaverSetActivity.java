/*
 * Shows the online screensaver pictures, read through ScreensaverActivity.readOnlineUrls, as a
 * four-column grid of wallpaper view models. Once the grid is filled, the current wallpaper is
 * loaded on the io scheduler and its url is marked selected. Clicking a tile saves that picture as
 * the wallpaper on the db scheduler, then moves the mark to it and shows a toast. All
 * subscriptions share one CompositeDisposable that onDestroy disposes.
 */
package com.dalsaria.launcher.ui.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean_RORM;
import com.dalsaria.launcher.ui.base.BaseActivity;
import com.dalsaria.launcher.ui.base.adapter.AdapterWrapper;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.WallpaperBeanVm;
import com.dalsaria.launcher.ui.screensaver.ScreensaverActivity;
import com.dalsaria.launcher.ui.wallpaper.main.adapter.WallpaperBinder;
import com.dalsaria.launcher.ui.wallpaper.preview.WallpaperPreviewContract;
import com.dalsaria.launcher.util.rx.ClickIndexObservable;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dblauncher.leshi.R;
import com.wangjie.rapidorm.b.b.a_2;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 壁纸与屏保：在线图片的网格，选中的一张保存为桌面壁纸。
 */
public class WallpaperAndScreensaverSetActivity extends BaseActivity implements WallpaperPreviewContract.WallpaperPreviewView {

    @Inject
    WallpaperPreviewContract.WallpaperPreviewPresenter presenter;

    private final WallpaperBinder binder = new WallpaperBinder();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView recyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, WallpaperAndScreensaverSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_and_screensaver_set);
        getViewerComponent().inject(this);
        recyclerView = (RecyclerView) findViewById(R.id.activity_wallpaper_set_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binder.setItemTypeGetter(vm -> 0);
        binder.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(AdapterWrapper.wrap(binder));

        List<WallpaperBeanVm> wallpapers = new ArrayList<>();
        for (String url : ScreensaverActivity.readOnlineUrls()) {
            wallpapers.add(new WallpaperBeanVm(new WallpaperBean(url)));
        }
        // The list is filled before the current wallpaper is looked up, so markSelected finds
        // tiles to mark. With no online urls the grid is empty and nothing is marked.
        binder.setList(wallpapers);
        binder.notifyDataSetChanged();

        disposables.add(ZMApplication.instance.getAppComponent().getWallpaperInteractor().getWallpaper()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(current -> {
                    // Only a WallpaperBean result marks a tile; a url not in the grid leaves every
                    // tile unselected.
                    if (current instanceof WallpaperBean) {
                        markSelected(((WallpaperBean) current).url);
                    }
                }, Throwable::printStackTrace));
        Observable<Integer> clicks = new ClickIndexObservable(binder);
        // Negative positions are dropped, so getItem never receives a negative index.
        disposables.add(clicks.filter(position -> position >= 0).subscribe(this::chooseWallpaper));
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    private void chooseWallpaper(int position) {
        // The bean is read on the main thread before the background insert, so the insert saves
        // the item that was clicked.
        final WallpaperBean wallpaper = binder.getItem(position).getModel();
        disposables.add(Observable.fromCallable(() -> {
            // Runs on the db scheduler. The saved bean is returned so the main-thread step can
            // mark its url.
            new WallpaperBean_RORM().insert(a_2.xR().xS(), wallpaper, false);
            return wallpaper;
        })
                .subscribeOn(SchedulerProvider.db())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(saved -> {
                    markSelected(saved.url);
                    showToast("壁纸设置成功");
                }, Throwable::printStackTrace));
    }

    private void markSelected(String url) {
        for (WallpaperBeanVm vm : binder.getList()) {
            // TextUtils.equals treats two nulls as equal, so a tile with no url is selected when
            // url is null too. Otherwise, exactly the tiles with that url are selected.
            vm.setSelect(TextUtils.equals(vm.getModel().url, url));
        }
        // A range change keeps the item views, and with them the focus; a data set change would not.
        recyclerView.getAdapter().notifyItemRangeChanged(0, binder.getItemCount());
    }
}
