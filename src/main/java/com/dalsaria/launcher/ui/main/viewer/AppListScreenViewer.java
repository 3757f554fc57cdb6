/*
 * Screen view that shows every app and folder as tiles in a five-column grid and turns their
 * clicks into bus events. onRefresh fills the item list: it loads on an io thread and replaces the
 * list on the main thread. Three bus events, registered in the constructor and released in
 * onDestroy, trigger refreshes. A static manage-mode flag shared by every instance changes the
 * title, turns a confirm click into a menu event, and makes the back key post
 * OperationAppEvent(false) instead of passing on. A recommend button opens RecommendAppActivity.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.rxevents.AppListItemClickEvent;
import com.dalsaria.launcher.bll.rxevents.AppListItemMenuEvent;
import com.dalsaria.launcher.bll.rxevents.CheckThirdScreenDataEvent;
import com.dalsaria.launcher.bll.rxevents.PackageChangeEvent;
import com.dalsaria.launcher.bll.rxevents.UpdateRecyclerViewDataEvent;
import com.dalsaria.launcher.control.view.FitGeneralItemView;
import com.dalsaria.launcher.control.view.FitTextView;
import com.dalsaria.launcher.impl.AppDataLoader;
import com.dalsaria.launcher.ui.base.BaseRelativeLayout;
import com.dalsaria.launcher.ui.necessary.RecommendAppActivity;
import com.dalsaria.launcher.ui.necessary.event.OperationAppEvent;
import com.dalsaria.library.support.observer.RxCompatObserver;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.rxbus.RxBusSubscription;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dblauncher.leshi.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 第三屏：全部应用和文件夹
 */
public class AppListScreenViewer extends BaseRelativeLayout implements ViewerMenuContract.ViewerMenuView, FitGeneralItemView.OnFitGeneralItemViewListener {
    /**
     * 应用管理模式：确定键打开编辑菜单，返回键退出
     */
    private static boolean manageMode;

    @Inject
    ViewerMenuContract.ViewerMenuPresenter presenter;

    private FitTextView titleFtv;
    /**
     * Backing list of the adapter. It is only replaced as a whole, on the main thread, in
     * onRefresh's onNextCompat.
     */
    private final List<GeneralItem> items = new ArrayList<>();
    /**
     * Inline adapter with one view type. Each tile is a FitGeneralItemView built in code, so no
     * layout file is inflated per item.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FitGeneralItemView itemView = new FitGeneralItemView(parent.getContext());
            // Sizes are design units scaled by ScreenAdapter: a tile of 300 by 220 with a margin
            // of 24 on every side, so each grid cell takes 348 by 268 units before scaling.
            int margin = ScreenAdapter.getInstance().scale(24);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ScreenAdapter.getInstance().scale(300), ScreenAdapter.getInstance().scale(220));
            params.setMargins(margin, margin, margin, margin);
            itemView.setLayoutParams(params);
            itemView.setDefaultBgRes(R.drawable.bg_shortcut);
            itemView.setFocusBgRes(R.drawable.focus_app_list_item);
            // Every tile reports clicks, menus and long clicks back to this view, which reads the
            // tile's GeneralItem.
            itemView.setOnFitGeneralItemViewListener(AppListScreenViewer.this);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the tile.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((FitGeneralItemView) holder.itemView).setGeneralItem(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };
    private Disposable loadDisposable;
    private RxBusSubscription<CheckThirdScreenDataEvent> checkDataSubscription;
    private RxBusSubscription<UpdateRecyclerViewDataEvent> updateDataSubscription;
    private RxBusSubscription<PackageChangeEvent> packageChangeSubscription;

    public AppListScreenViewer(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_app_list_screen, this, true);
        getViewerComponent().inject(this);
        titleFtv = findViewById(R.id.layout_app_list_screen_title_ftv);
        View recommendFtv = findViewById(R.id.layout_app_list_screen_recommend_ftv);
        recommendFtv.setOnClickListener(v -> RecommendAppActivity.start(getContext()));
        recommendFtv.setOnFocusChangeListener((v, hasFocus) -> v.setBackgroundResource(hasFocus ? R.drawable.recommend_item_foc : R.drawable.recommend_item_nor));
        RecyclerView recyclerView = findViewById(R.id.layout_app_list_screen_rv);
        // Five columns; with 348-unit cells, a full row needs 1740 scaled units of width.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(adapter);
        // Subscriptions start in the constructor, not on attach, so they last until onDestroy is
        // called.
        registerEvents();
    }

    /**
     * Static, so the mode applies to every instance; the title only changes on the next onRefresh.
     */
    public static void setManageMode(boolean manageMode) {
        AppListScreenViewer.manageMode = manageMode;
    }

    private void registerEvents() {
        // All three subscriptions do the same thing: they reload the whole list on the main
        // thread.
        checkDataSubscription = RxBus.getInstance().register(CheckThirdScreenDataEvent.class);
        checkDataSubscription.observable().observeOn(SchedulerProvider.mainThread()).subscribe(checkDataSubscription.new EventSubscriber<CheckThirdScreenDataEvent>() {
            @Override
            public void onNextCompat(CheckThirdScreenDataEvent event) {
                onRefresh();
            }
        });
        updateDataSubscription = RxBus.getInstance().register(UpdateRecyclerViewDataEvent.class);
        updateDataSubscription.observable().observeOn(SchedulerProvider.mainThread()).subscribe(updateDataSubscription.new EventSubscriber<UpdateRecyclerViewDataEvent>() {
            @Override
            public void onNextCompat(UpdateRecyclerViewDataEvent event) {
                onRefresh();
            }
        });
        packageChangeSubscription = RxBus.getInstance().register(PackageChangeEvent.class);
        packageChangeSubscription.observable().observeOn(SchedulerProvider.mainThread()).subscribe(packageChangeSubscription.new EventSubscriber<PackageChangeEvent>() {
            @Override
            public void onNextCompat(PackageChangeEvent event) {
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        titleFtv.setText(manageMode ? "应用管理（确定键编辑，返回键退出）" : "全部应用");
        // A load still running is disposed first, so its older result cannot overwrite the newer
        // one.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // AppDataLoader.load gets the emitter's onNext as its callback, and nothing here completes
        // the emitter. The list is replaced each time the loader calls back, and the subscription
        // stays open until it is disposed.
        Observable.<List<GeneralItem>>create(emitter -> AppDataLoader.load(getContext(), emitter::onNext))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<List<GeneralItem>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Stored as soon as the subscription starts, so the next onRefresh or
                        // onDestroy can cancel it.
                        loadDisposable = d;
                    }

                    @Override
                    public void onNextCompat(List<GeneralItem> generalItems) {
                        // clear and addAll keep the same list object that the adapter reads from.
                        items.clear();
                        items.addAll(generalItems);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemClick(View view) {
        GeneralItem item = ((FitGeneralItemView) view).getGeneralItem();
        if (item != null) {
            // In manage mode a confirm click becomes a menu event, the same as onItemMenu;
            // otherwise it becomes a click event. Tiles with no item post nothing.
            RxBus.getInstance().post(manageMode ? new AppListItemMenuEvent(item) : new AppListItemClickEvent(item));
        }
    }

    @Override
    public void onItemMenu(View view) {
        GeneralItem item = ((FitGeneralItemView) view).getGeneralItem();
        if (item != null) {
            RxBus.getInstance().post(new AppListItemMenuEvent(item));
        }
    }

    /**
     * A long click is handled the same as the menu key.
     */
    @Override
    public void onItemLongClick(View view) {
        onItemMenu(view);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down action is consumed here; its up action still goes to the base
        // class.
        if (manageMode && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            OperationAppEvent.post(false);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        // Cancels any load and unregisters all three subscriptions before the base class cleans
        // up.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        RxBus.getInstance().unregister(CheckThirdScreenDataEvent.class.getName(), checkDataSubscription);
        RxBus.getInstance().unregister(UpdateRecyclerViewDataEvent.class.getName(), updateDataSubscription);
        RxBus.getInstance().unregister(PackageChangeEvent.class.getName(), packageChangeSubscription);
        super.onDestroy();
    }
}
