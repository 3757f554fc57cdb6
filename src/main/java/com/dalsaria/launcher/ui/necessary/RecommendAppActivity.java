/*
 * A screen that lists recommended apps in a vertical RecyclerView over a wallpaper, with a
 * FrameLayout that takes the list's place for the loading, error and empty states. onCreate
 * creates the presenter and asks it for the wallpaper and the app list, and results come back
 * through the View methods. Every state change passes through showState, which keeps at most one
 * state view attached. The screen also listens on RxBus for OperationAppEvent and passes
 * statistics events to the presenter. onDestroy tears down the subscription, the presenter and the
 * state view.
 */
package com.dalsaria.launcher.ui.necessary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.impl.loadstate.EmptyCallback;
import com.dalsaria.launcher.impl.loadstate.ErrorCallback;
import com.dalsaria.launcher.impl.loadstate.LoadingCallback;
import com.dalsaria.launcher.ui.base.BaseActivity;
import com.dalsaria.launcher.ui.base.adapter.AdapterWrapper;
import com.dalsaria.launcher.ui.necessary.adapter.RecommendAdapter;
import com.dalsaria.launcher.ui.necessary.event.OperationAppEvent;
import com.dalsaria.launcher.ui.necessary.vm.RecommendAppBeanVm;
import com.dalsaria.launcher.util.glide.ImageLoadRequest;
import com.dalsaria.library.imageLoader.ImageLoader;
import com.dalsaria.library.loadsir.callback.BaseCallback;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.rxbus.RxBusSubscription;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dblauncher.leshi.R;

import java.util.List;

/**
 * 推荐应用页：每个分类一行，加载、出错和无数据时显示对应的状态视图。
 */
public class RecommendAppActivity extends BaseActivity implements RecommendAppContract.View {

    private RecommendAppContract.Presenter presenter;
    private ImageView wallpaperIv;
    private FrameLayout stateFrl;
    private RecyclerView recyclerView;
    private final RecommendAdapter adapter = new RecommendAdapter();
    /**
     * The three state callbacks are created once and reused each time their state is shown again.
     */
    private final BaseCallback loadingCallback = new LoadingCallback();
    private final BaseCallback errorCallback = new ErrorCallback();
    private final BaseCallback emptyCallback = new EmptyCallback();
    private BaseCallback currentCallback;
    private RxBusSubscription<OperationAppEvent> operationEvents;

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendAppActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_app);
        wallpaperIv = (ImageView) findViewById(R.id.activity_recommend_app_wallpaper_iv);
        stateFrl = (FrameLayout) findViewById(R.id.activity_recommend_app_state_frl);
        recyclerView = (RecyclerView) findViewById(R.id.activity_recommend_app_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every item reports type 0, so the list has a single kind of row.
        adapter.setItemTypeGetter(bean -> 0);
        adapter.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(AdapterWrapper.wrap(adapter));

        // The error and empty states share one reload listener, which asks the presenter for the
        // list again.
        BaseCallback.OnReloadListener reload = v -> presenter.loadRecommendApps();
        errorCallback.setOnReloadListener(reload);
        emptyCallback.setOnReloadListener(reload);

        operationEvents = RxBus.getInstance().register(OperationAppEvent.class);
        operationEvents.observable()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(operationEvents.new EventSubscriber<OperationAppEvent>() {
                    @Override
                    public void onNextCompat(OperationAppEvent event) {
                        // Only STATISTICS events trigger a report, using the event's app id; other
                        // event types are ignored here.
                        if (OperationAppEvent.STATISTICS.equals(event.type)) {
                            presenter.reportDownload(event.appDemoBean.id);
                        }
                    }
                });

        presenter = new RecommendAppPresenter(this);
        presenter.loadWallpaper();
        // Loaded once the window is attached, so that the error state can take the focus it asks for.
        stateFrl.post(presenter::loadRecommendApps);
    }

    @Override
    protected void onDestroy() {
        // Unregisters using the event class name together with the subscription made in onCreate.
        RxBus.getInstance().unregister(OperationAppEvent.class.getName(), operationEvents);
        presenter.unbind();
        // Clearing the state here gives any attached state view its onDetach call before the
        // activity goes away.
        showState(null);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showState(loadingCallback);
    }

    @Override
    public void showError() {
        showState(errorCallback);
    }

    @Override
    public void showEmpty() {
        showState(emptyCallback);
    }

    @Override
    public void showRecommendApps(List<RecommendAppBeanVm> list) {
        // The state view is removed and the list made visible before the new data is set.
        showState(null);
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setWallpaperBean(WallpaperBean wallpaperBean) {
        // A null bean clears the image instead of loading anything; otherwise the url is loaded
        // through ImageLoader into the wallpaper view.
        if (wallpaperBean == null) {
            wallpaperIv.setImageDrawable(null);
            return;
        }
        ImageLoader.getInstance().load(ImageLoadRequest.builder().model(wallpaperBean.url).imageView(wallpaperIv).build(this));
    }

    /**
     * Detaches the state view shown now and attaches the given one in place of the list; null
     * shows the list again.
     */
    private void showState(@Nullable BaseCallback callback) {
        // The old callback is detached before its view is removed, and the new callback is
        // attached only after its view is in the frame.
        if (currentCallback != null) {
            currentCallback.onDetach();
        }
        stateFrl.removeAllViews();
        currentCallback = callback;
        // The list is hidden with GONE whenever a state is shown, so it takes up no space under
        // the state view.
        recyclerView.setVisibility(callback == null ? View.VISIBLE : View.GONE);
        if (callback != null) {
            View view = callback.getRootView(this);
            stateFrl.addView(view);
            callback.onAttach(this, view);
        }
    }
}
