/*
 * Runs the launcher's home screen: a weather panel, a status bar and five shortcut seats, with a
 * presenter injected to decide what each seat holds and what happens on click, menu, edit or
 * remove. A seat's number is its position in generalItemMenuGroupViews, and that number is what
 * goes to the presenter. The presenter answers through the IViewer methods (setShortcutItem,
 * updateEmptySlots, selectItem, launchItem, restoreFocus), which draw or act on seats by the same
 * number. RxBus subscriptions made in the constructor reload shortcuts or refresh a badge, and
 * onDestroy unregisters them. lastFocusedView is set by focus, click and menu callbacks and read
 * by onClick and restoreFocus, and a self-reposting runnable repeats a shimmer while the weather
 * panel has focus.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.rxevents.AddShortcutEvent;
import com.dalsaria.launcher.bll.rxevents.PackageChangeTryRecoverEvent;
import com.dalsaria.launcher.bll.rxevents.ShowDialogEvent;
import com.dalsaria.launcher.bll.rxevents.UpdateCountEvent;
import com.dalsaria.launcher.bll.rxevents.UpdateRecyclerViewDataEvent;
import com.dalsaria.launcher.control.view.FitGeneralItemMenuGroupView;
import com.dalsaria.launcher.control.view.FitGeneralItemView;
import com.dalsaria.launcher.dal.db.pojo.Shortcut;
import com.dalsaria.launcher.help.KeyDebounceListener;
import com.dalsaria.launcher.impl.AppLauncher;
import com.dalsaria.launcher.ui.base.BaseRelativeLayout;
import com.dalsaria.launcher.ui.main.MainActivity;
import com.dalsaria.launcher.ui.screensaver.ScreensaverActivity;
import com.dalsaria.launcher.ui.set.lock.PasswordDialog;
import com.dalsaria.launcher.widget.shimmer.ShimmerLayout;
import com.dalsaria.launcher.widget.toast.ToastHelper;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.rxbus.RxBusSubscription;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.library.support.text.StringUtil;
import com.dalsaria.library.utils.ActivityUtils;
import com.dalsaria.library.utils.AppUtils;
import com.dalsaria.tvlauncher.AppConfig;
import com.dalsaria.xfunc.func.XFunc1;
import com.dalsaria.xlog.XLog;
import com.dblauncher.leshi.R;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

/***
 * 首页 view
 */

public class FirstScreenViewer extends BaseRelativeLayout implements View.OnClickListener, View.OnKeyListener, FitGeneralItemView.OnItemListener, FirstScreenContract.IViewer {
    public static final String TAG = FirstScreenViewer.class.getCanonicalName();

    @BindView(R.id.layout_first_screen_weather_rl)
    FitWeatherView weatherRl;
    @BindView(R.id.layout_first_screen_fitStatusBar)
    FitStatusBarView fitStatusBarView;
    @BindView(R.id.layout_first_screen_zero_shortcut_view)
    FitGeneralItemMenuGroupView zeroShortcutView;
    @BindView(R.id.layout_first_screen_one_shortcut_view)
    FitGeneralItemMenuGroupView oneShortcutView;
    @BindView(R.id.layout_first_screen_two_shortcut_view)
    FitGeneralItemMenuGroupView twoShortcutView;
    @BindView(R.id.layout_first_screen_three_shortcut_view)
    FitGeneralItemMenuGroupView threeShortcutView;
    @BindView(R.id.layout_first_screen_four_shortcut_view)
    FitGeneralItemMenuGroupView fourShortcutView;
    @BindView(R.id.layout_first_screen_shimmer)
    ShimmerLayout mShimmerLayout;
    /**
     * The order of ids fixes the seat numbers: zero is index 0 through four at index 4. These are
     * the same view instances as the five single fields, so indexOf on this list gives the number
     * sent to the presenter.
     */
    @BindViews({R.id.layout_first_screen_zero_shortcut_view, R.id.layout_first_screen_one_shortcut_view, R.id.layout_first_screen_two_shortcut_view, R.id.layout_first_screen_three_shortcut_view, R.id.layout_first_screen_four_shortcut_view})
    List<FitGeneralItemMenuGroupView> generalItemMenuGroupViews;
    //------------------------------------------------------------------------------------------------- 变量区

    @Inject
    FirstScreenContract.FirstScreenPresenter presenter;
    /**
     * Used only to turn weather data into JSON before it is stored in the settings store.
     */
    @Inject
    Gson gson;

    // Repeats the shimmer while the weather view keeps focus
    private Runnable shimmerRunnable = new Runnable() {
        @Override
        public void run() {
            mShimmerLayout.startShimmerAnimation();
            // Reposts itself every 6160 ms, so once queued it keeps running until stopShimmer
            // removes it or focus changes.
            postDelayed(this, 6160);
        }
    };

    //------------------------------------------------------------------------------------------------- 构造区
    public FirstScreenViewer(Context context) {
        this(context, null);
    }

    public FirstScreenViewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstScreenViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so its ids can be found here; ButterKnife.bind
        // needs this done first or the required lookups throw.
        LayoutInflater.from(context).inflate(R.layout.layout_first_screen, this, true);
        ButterKnife.bind(this);
        // Supplies presenter and gson, which initView and registerEvents use, so it must run
        // before them.
        getViewerComponent().inject(this);
        setOnKeyListener(new KeyDebounceListener(this));
        setOnClickListener(this);
        // Default focus target, so restoreFocus has a seat to return to before the user has
        // focused anything.
        lastFocusedView = zeroShortcutView;
        initView();
        registerEvents();
    }

    //------------------------------------------------------------------------------------------------- 基础方法区 刷新

    public  void refreshContent() {
        // Reloads the shortcuts through the presenter, then refreshes weather and status bar.
        presenter.requestShortcuts();
        weatherRl.refreshWeather();
        fitStatusBarView.refreshStatusBar();
    }

    //------------------------------------------------------------------------------------------------- 事件区

    private RxBusSubscription<UpdateRecyclerViewDataEvent> updateRecyclerViewSubscriber;
    private RxBusSubscription<PackageChangeTryRecoverEvent> packageChangeSubscriber;
    private RxBusSubscription<AddShortcutEvent> addShortcutSubscriber;
    private RxBusSubscription<UpdateCountEvent> updateCountSubscriber;

    /**
     * Every subscription observes on the main thread because its handler touches views or the
     * presenter. The subscriptions are kept in fields so onDestroy can unregister each one.
     */
    private void registerEvents() {
        updateRecyclerViewSubscriber = RxBus.getInstance().register(UpdateRecyclerViewDataEvent.class);
        updateRecyclerViewSubscriber.observable().observeOn(SchedulerProvider.mainThread()).subscribe(updateRecyclerViewSubscriber.new EventSubscriber<UpdateRecyclerViewDataEvent>() {
            @Override
            public void onNextCompat(UpdateRecyclerViewDataEvent event) {
                // Event types 1 to 5 all trigger a reload; any other type is ignored.
                if (event.type == 1
                        || event.type == 2
                        || event.type == 4
                        || event.type == 3
                        || event.type == 5) {
                    presenter.requestShortcuts();
                }
            }
        });

        addShortcutSubscriber = RxBus.getInstance().register(AddShortcutEvent.class);
        addShortcutSubscriber.observable().observeOn(SchedulerProvider.mainThread()).subscribe(addShortcutSubscriber.new EventSubscriber<AddShortcutEvent>() {
            @Override
            public void onNextCompat(AddShortcutEvent event) {
                presenter.requestShortcuts();
            }
        });

        packageChangeSubscriber = RxBus.getInstance().register(PackageChangeTryRecoverEvent.class);
        packageChangeSubscriber.observable().observeOn(SchedulerProvider.mainThread()).subscribe(packageChangeSubscriber.new EventSubscriber<PackageChangeTryRecoverEvent>() {
            @Override
            public void onNextCompat(PackageChangeTryRecoverEvent event) {
                XLog.i(TAG, event.getAction() + "-------" + event.getPackageName() + "t.type----" + event.type);
                // Only type 1 events reach the presenter. The action maps removed to 1 and added
                // to 2; any other action string, for example a package replace, stays -1 and is
                // still forwarded.
                if (event.type == 1) {
                    int action = -1;
                    if (StringUtil.isEqual(Intent.ACTION_PACKAGE_REMOVED, event.getAction())) {
                        action = 1;
                    } else if (StringUtil.isEqual(Intent.ACTION_PACKAGE_ADDED, event.getAction())) {
                        action = 2;
                    }
                    presenter.onPackageChanged(action, event);
                }
            }
        });

        updateCountSubscriber = RxBus.getInstance().register(UpdateCountEvent.class);
        updateCountSubscriber.observable().observeOn(SchedulerProvider.mainThread()).subscribe(updateCountSubscriber.new EventSubscriber<UpdateCountEvent>() {
            @Override
            public void onNextCompat(UpdateCountEvent event) {
                // Refreshes the badge of the first shortcut whose package name equals the fixed
                // string; nothing happens if the presenter has no list yet or no shortcut matches.
                List<Shortcut> shortcuts = presenter.getShortcuts();
                if (shortcuts == null) {
                    return;
                }
                for (int i = 0; i < shortcuts.size(); i++) {
                    Shortcut item = shortcuts.get(i);
                    if (StringUtil.isEqual(item.getPackageName(), "com.dangbeimarket")) {
                        // The shortcut's own index is used as the seat number, so it must be 0 to
                        // 4, or get throws IndexOutOfBoundsException.
                        FitGeneralItemMenuGroupView groupView = generalItemMenuGroupViews.get(item.getIndex());
                        if (groupView != null) {
                            groupView.getLayoutGeneralView().refreshBadge();
                        }
                        break;
                    }
                }
            }
        });

    }

    /**
     * A null item marks the seat as empty; launchItem treats a null item as a request to open the
     * edit dialog. The seat then shows the plus backgrounds and the add-app focus title.
     */
    private void setAddPlaceholder(FitGeneralItemMenuGroupView groupView) {
        groupView.getLayoutGeneralView().setGeneralItem(null);
        groupView.getLayoutGeneralView().setFocusTitle("添加应用");
        groupView.getLayoutGeneralView().setDefaultBgRes(R.drawable.bg_shortcut_plus);
        groupView.getLayoutGeneralView().setFocusBgRes(R.drawable.focus_shortcut_plus);

    }

    private View lastFocusedView;

    private void initView() {
        // The status bar never takes focus, but it still opens the screensaver on click when the
        // config flag is on.
        fitStatusBarView.setFocusable(false);
        if (AppConfig.screensaverEntryEnabled) {
            fitStatusBarView.setOnClickListener(view -> {
                ScreensaverActivity.start(view.getContext());
            });
        }
        weatherRl.setBuild(new FitWeatherView.Builder()
                .setFocusChangeCallback(isFocus -> {
                    // Both gaining and losing focus record the weather panel as last focused. The
                    // running sweep is stopped first, so on focus a fresh sweep starts at once and
                    // the repeat is rescheduled.
                    lastFocusedView = weatherRl;
                    mShimmerLayout.stopShimmerAnimation();
                    if (isFocus) {
                        mShimmerLayout.startShimmerAnimation();
                        startShimmer();
                    } else {
                        stopShimmer();
                    }
                })
                .setWeatherCallback(weather -> ZMApplication.instance.getAppComponent().getSettingsStore().putString("Preset_weather_data", gson.toJson(weather)))
                .setActionCallback(now -> {
                    // The repeat timer restarts before the action goes to the presenter, so the
                    // next sweep waits a full 16160 ms.
                    startShimmer();
                    presenter.handleWeatherAction(now);
                }));
        // Alpha 0x66 is 102 of 255, about 40 percent white.
        mShimmerLayout.setShimmerColor(Color.parseColor("#66FFFFFF"));
        mShimmerLayout.setShimmerAngle(30);
        mShimmerLayout.setRepeatCount(0);
        mShimmerLayout.setShimmerAnimationDuration(1160);
        mShimmerLayout.setMaskWidth(1f);
        // Every seat gets the same callbacks. The clear-marks callback unmarks all five seats, the
        // calling one included.
        for (FitGeneralItemMenuGroupView seat : generalItemMenuGroupViews) {
            seat.setOnItemListener(this)
                    .setFocusedCallback(view -> lastFocusedView = view)
                    .setClearMarksCallback(view -> {
                        for (FitGeneralItemMenuGroupView groupView : generalItemMenuGroupViews) {
                            groupView.setMarked(false);
                        }
                    })
                    .setEditCallback(editSiteListener)
                    .setRemoveCallback(removeListener)
                    .setUndimCallback(unselectOthers)

            ;
        }
    }

    /**
     * Seats are compared by view id, so the five distinct layout ids keep the calling seat dimmed
     * as it is while the others are undimmed.
     */
    private XFunc1<View> unselectOthers = new XFunc1<View>() {
        @Override
        public void call(View view) {
            for (FitGeneralItemMenuGroupView seat : generalItemMenuGroupViews) {
                if (seat.getId() != view.getId()) {
                    seat.setDimmed(false);
                }
            }
        }
    };

    /**
     * The cast needs the callback to receive a seat view. A view not in the list gives index -1,
     * which is sent as is.
     */
    private XFunc1<View> editSiteListener = item -> {
        FitGeneralItemMenuGroupView itemMenu = (FitGeneralItemMenuGroupView) item;
        ShowDialogEvent.sendShowSiteEditDialog(generalItemMenuGroupViews.indexOf(itemMenu));
    };

    private XFunc1<View> removeListener = new XFunc1<View>() {
        @Override
        public void call(View view) {
            int index = generalItemMenuGroupViews.indexOf(view);
            // A view that is not one of the five seats is ignored rather than removing seat -1.
            if (index == -1) {
                return;
            }
            presenter.removeShortcut(index);
        }
    };

    @Override
    public void onItemClick(View view) {
        lastFocusedView = view;
        // indexOf gives the seat number; it is not checked for -1 here.
        presenter.onSeatClick(generalItemMenuGroupViews.indexOf(view));
    }

    @Override
    public void onItemKeyUp(View view) {
    }

    @Override
    public synchronized void onItemMenu(View view) {
        lastFocusedView = view;
        // Records the seat for restoreFocus and onClick, then lets the presenter decide what the
        // menu does for that seat number.
        presenter.onSeatMenu(generalItemMenuGroupViews.indexOf(view));
    }

    @Override
    public void onItemLongClick(View view) {
        // A long press acts the same as the menu key.
        onItemMenu(view);
    }

    @Override
    public void onClick(View v) {
        // Does something only when some seat has its menu open. In that case it hides the menu on
        // lastFocusedView and undims every seat.
        boolean anyMenuShowing = false;
        for (FitGeneralItemMenuGroupView seat : generalItemMenuGroupViews) {
            if (seat.isMenuShowing()) {
                anyMenuShowing = true;
                break;
            }
        }
        if (anyMenuShowing) {
            if (lastFocusedView instanceof FitGeneralItemMenuGroupView) {
                ((FitGeneralItemMenuGroupView) lastFocusedView).showMenu(false);
            }
            for (FitGeneralItemMenuGroupView seat : generalItemMenuGroupViews) {
                seat.setDimmed(false);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back on key down closes an open seat menu. Returning false leaves the event unconsumed,
        // so normal back handling still runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onClick(v);
        }
        return false;
    }

    @Override
    public void onRefresh() {
        refreshContent();
    }

    //------------------------------------------------------------------------------------------------- 接口方法区

    @Override
    public void updateEmptySlots(List<Integer> emptySeats) {
        for (int i = 0; i < generalItemMenuGroupViews.size(); i++) {
            FitGeneralItemMenuGroupView seat = generalItemMenuGroupViews.get(i);
            // Seats listed in emptySeats that still hold an item other than the add icon are reset
            // to the add placeholder. The other seats are left untouched.
            if (emptySeats.contains(i)) {
                GeneralItem item = seat.getLayoutGeneralView().getGeneralItem();
                // For example, with emptySeats [1, 3], seat 1 holding an app is reset to the
                // placeholder, while seat 3 with a null item is skipped.
                if (item == null || TextUtils.equals(item.getType(), "ADD_ICON")) {
                    continue;
                }
                setAddPlaceholder(seat);
            }
        }
    }

    @Override
    public void restoreFocus() {
        Activity activity = ActivityUtils.findActivity(getContext());
        // Focus is restored when no Activity is found, or when the host is MainActivity showing
        // page 1. Any other activity, or another page, leaves focus alone.
        boolean canRestoreFocus = activity == null || (activity.getClass() == MainActivity.class && ((MainActivity) activity).getCurrentPage() == 1);
        if (canRestoreFocus && lastFocusedView != null) {
            // The 10 ms delay lets pending layout and input work finish first. The lambda reads
            // lastFocusedView when it runs, not when it was posted, so a change in between wins.
            lastFocusedView.postDelayed(() -> {
                if (lastFocusedView instanceof FitGeneralItemMenuGroupView) {
                    ((FitGeneralItemMenuGroupView) lastFocusedView).requestItemFocus();
                } else {
                    lastFocusedView.requestFocus();
                    // requestFocusFromTouch also takes focus when the device is in touch mode,
                    // where plain requestFocus may fail.
                    lastFocusedView.requestFocusFromTouch();
                }
            }, 10);
        }
    }

    @Override
    public void setShortcutItem(GeneralItem item, int seat) {
        // get throws for a seat outside 0 to 4; the null check only covers a null entry.
        FitGeneralItemMenuGroupView seatView = generalItemMenuGroupViews.get(seat);
        if (seatView == null) {
            return;
        }
        GeneralItem tag = seatView.getLayoutGeneralView().getGeneralItem();
        // Skips the update when the seat already shows the same item, so backgrounds and title are
        // not reset.
        if (tag != null && tag.isSame(item)) {
            return;
        }
        seatView.getLayoutGeneralView().setGeneralItem(item);
        seatView.getLayoutGeneralView().setDefaultBgRes(R.drawable.bg_shortcut);
        seatView.getLayoutGeneralView().setFocusBgRes(R.drawable.focus_app_list_item);
        // The title is set only for items with a package name; otherwise the seat keeps whatever
        // title it had.
        if (!StringUtil.isEmpty(item.getPackageName())) {
            seatView.getLayoutGeneralView().setTitle(item.getAppAlias());
        }
    }

    @Override
    public void selectItem(int seat) {
        FitGeneralItemMenuGroupView seatView = generalItemMenuGroupViews.get(seat);
        if (seatView == null) {
            return;
        }
        // Opens this seat's menu and dims every other seat, compared by id; onClick or
        // unselectOthers undoes the dimming.
        seatView.showMenu(true);
        for (FitGeneralItemMenuGroupView groupView : generalItemMenuGroupViews) {
            if (groupView.getId() != seatView.getId()) {
                groupView.setDimmed(true);
            }
        }

    }

    @Override
    public void launchItem(GeneralItem item, int seat) {
        if (item == null) {
            // A null item means an empty seat, so the site edit dialog for that seat opens. When
            // the lock is on, it opens only after the password dialog succeeds.
            if (ZMApplication.isLockEnabled()) {
                PasswordDialog passwordDialog = new PasswordDialog(getContext(), false);
                passwordDialog.setOnSuccessListener(() -> ShowDialogEvent.sendShowSiteEditDialog(seat));
                passwordDialog.show();
            } else {
                ShowDialogEvent.sendShowSiteEditDialog(seat);
            }
        } else {
            // An empty package name or an app that is not installed gives a failure toast and
            // removes the shortcut from this seat instead of launching.
            if (TextUtils.isEmpty(item.getPackageName()) || !AppUtils.isAppInstalled(item.getPackageName())) {
                ToastHelper.showToast("应用程序信息获取失败,请检查应用程序状态");
                presenter.removeShortcut(seat);
                return;
            }
            // The cast needs the view to be built with an Activity context.
            AppLauncher.launch((Activity) getContext(), item);
        }
    }

    private void stopShimmer() {
        // Removes only the pending repeat; a sweep already playing is not stopped here.
        removeCallbacks(shimmerRunnable);
    }

    private void startShimmer() {
        // Removing first keeps at most one runnable queued. The first repeat comes after 16160 ms,
        // then one every 6160 ms.
        removeCallbacks(shimmerRunnable);
        postDelayed(shimmerRunnable, 16160);
    }

    //------------------------------------------------------------------------------------------------- 其他区

    @Override
    public void onDestroy() {
        // Unregisters by the event class name, matching the class each subscription was registered
        // with.
        RxBus.getInstance().unregister(UpdateRecyclerViewDataEvent.class.getName(), updateRecyclerViewSubscriber);
        RxBus.getInstance().unregister(PackageChangeTryRecoverEvent.class.getName(), packageChangeSubscriber);
        RxBus.getInstance().unregister(AddShortcutEvent.class.getName(), addShortcutSubscriber);
        RxBus.getInstance().unregister(UpdateCountEvent.class.getName(), updateCountSubscriber);
        // Drops the queued shimmer so it does not keep reposting after the view is destroyed.
        stopShimmer();
        super.onDestroy();
    }

    public void focusFirstItem() {
        // Focuses seat 0 directly; lastFocusedView changes only if the seat's focused callback
        // fires.
        zeroShortcutView.requestItemFocus();
    }
}
