/*
 * Runs the launcher's home screen: a vertical three-page pager (index 1 is the home page, 0 the
 * search page, 2 a third screen) stacked with an auto-changing wallpaper image and a fading mask.
 * onCreate binds views, injects the presenter, builds the pager and registers receivers, then
 * stages start-up work: a runnable after the first frame that expands the adapter and shows the
 * welcome dialog, a 300 ms focus attempt, a 5 s Wi-Fi scan and a 14 s delayed data request. Slow
 * work goes to a shared three-thread pool, while view changes go through the static main-thread
 * handler. Bus events from dialogs and list items are delivered on the main thread and turned into
 * dialogs or presenter calls. The backgroundShown flag and the current page together decide which
 * layer is on top and whether the mask is faded in.
 */
package com.dalsaria.launcher.ui.main;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalsaria.ZMApplication;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.interactor.device.DeviceState;
import com.dalsaria.launcher.bll.rxevents.AddAppToFolderEvent;
import com.dalsaria.launcher.bll.rxevents.AppListItemClickEvent;
import com.dalsaria.launcher.bll.rxevents.AppListItemMenuEvent;
import com.dalsaria.launcher.bll.rxevents.AutoClearEvent;
import com.dalsaria.launcher.bll.rxevents.CheckThirdScreenDataEvent;
import com.dalsaria.launcher.bll.rxevents.DeleteSureEvent;
import com.dalsaria.launcher.bll.rxevents.GoBackSecondEvent;
import com.dalsaria.launcher.bll.rxevents.HomeAppForegroundEvent;
import com.dalsaria.launcher.bll.rxevents.OnDialogAnimatorEvent;
import com.dalsaria.launcher.bll.rxevents.PasswordEvent;
import com.dalsaria.launcher.bll.rxevents.PasswordOpenEvent;
import com.dalsaria.launcher.bll.rxevents.ReNameAppEvent;
import com.dalsaria.launcher.bll.rxevents.RecommendAppEvent;
import com.dalsaria.launcher.bll.rxevents.ShowDialogEvent;
import com.dalsaria.launcher.control.view.FitView;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.impl.AppDataLoader;
import com.dalsaria.launcher.impl.AppLauncher;
import com.dalsaria.launcher.impl.FileOpener;
import com.dalsaria.launcher.receiver.BatteryReceiver;
import com.dalsaria.launcher.receiver.NetworkReceiver;
import com.dalsaria.launcher.receiver.PackageReceiver;
import com.dalsaria.launcher.receiver.StateBroadcaster;
import com.dalsaria.launcher.receiver.UsbReceiver;
import com.dalsaria.launcher.service.HomeKeyEventCatchService;
import com.dalsaria.launcher.ui.base.BaseActivity;
import com.dalsaria.launcher.ui.main.dialog.FirstWelcomeDialog;
import com.dalsaria.launcher.ui.main.dialog.editapp.EditAppDialog;
import com.dalsaria.launcher.ui.main.dialog.editappfolder.DeleteSureDialog;
import com.dalsaria.launcher.ui.main.dialog.editappfolder.EditAppFolderDialog;
import com.dalsaria.launcher.ui.main.dialog.givenapp.GivenAppDialog;
import com.dalsaria.launcher.ui.main.dialog.siteedit.AddAppToFolderDialog;
import com.dalsaria.launcher.ui.main.dialog.siteedit.RenameAppDialog;
import com.dalsaria.launcher.ui.main.dialog.siteedit.ShowFolderAppDialog;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditDialog;
import com.dalsaria.launcher.ui.main.viewer.AutoWallpaperImageView;
import com.dalsaria.launcher.ui.necessary.event.OperationAppEvent;
import com.dalsaria.launcher.ui.screensaver.ScreensaverService;
import com.dalsaria.launcher.ui.set.lock.PasswordDialog;
import com.dalsaria.launcher.ui.set.wifi.WifiHelper;
import com.dalsaria.launcher.widget.viewpage.ViewPager;
import com.dalsaria.library.optional.OptionalValue;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.rxbus.RxBusSubscription;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.library.utils.ActivityUtils;
import com.dalsaria.library.utils.AppUtils;
import com.dalsaria.library.utils.MainThreadHandler;
import com.dalsaria.library.utils.ServiceUtils;
import com.dalsaria.tvlauncher.AppConfig;
import com.dalsaria.tvlauncher.util.KeyHelper;
import com.dalsaria.xfunc.func.XAction;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xlog.XLog;
import com.dblauncher.leshi.R;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainContract.MainView {
    public static final String TAG = "com.dalsaria.launcher.ui.main.MainActivity";
    @Inject
    MainContract.MainPresenter presenter;
    @BindView(R.id.activity_main_background_iv)
    AutoWallpaperImageView mBackgroundIv;
    @BindView(R.id.activity_main_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.activity_mask_iv)
    FitView maskBackgroundIv;
    /**
     * Both are static, so every instance of this activity shares one main-thread handler and one
     * pool of three worker threads; when all three threads are busy, later tasks wait in the
     * pool's queue.
     */
    private static MainThreadHandler uiHandler = new MainThreadHandler();
    private static ExecutorService workerExecutor = Executors.newFixedThreadPool(3);
    /**
     * -1 means no page change has happened yet. onPageSelected skips its direction-based focus on
     * that first call and only records the page.
     */
    private int lastPageIndex = -1;  //上一个页面的索引
    RxBusSubscription<AppListItemMenuEvent> menuEvents;
    RxBusSubscription<AppListItemClickEvent> clickEvents;
    RxBusSubscription<AddAppToFolderEvent> addToFolderEvents;
    RxBusSubscription<DeleteSureEvent> deleteSureEvents;
    RxBusSubscription<OnDialogAnimatorEvent> dialogAnimatorEvents;
    RxBusSubscription<ReNameAppEvent> renameEvents;
    RxBusSubscription<PasswordEvent> passwordEvents;
    RxBusSubscription<PasswordOpenEvent> passwordOpenEvents;
    RxBusSubscription<OperationAppEvent> operationEvents;
    RxBusSubscription<RecommendAppEvent> recommendEvents;
    RxBusSubscription<AutoClearEvent> autoClearEvents;
    RxBusSubscription<ShowDialogEvent> showDialogEvents;
    /**
     * True while a dialog animation has pushed the wallpaper and mask above the pager. It is
     * volatile so the wallpaper view's condition callbacks read the latest value written by
     * showBackground or hideBackground.
     */
    private volatile boolean backgroundShown;
    /**
     * Counts failed focus attempts in focusRunnable, which stops retrying at 5. Nothing resets it,
     * so the five retries are shared by every run of that runnable in this instance.
     */
    final int[] focusRetries = {0};
    /**
     * Set by the first Back press on page 2 and cleared by the second, which then leaves that
     * page.
     */
    private boolean backPressedOnce;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance is treated
        // as a duplicate: the current top activity's class is finished, and this instance finishes
        // without building any UI. super.onCreate is still called first, because Android throws
        // when an activity returns from onCreate without it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            ActivityUtils.finishActivity(ActivityUtils.getTopActivity().getClass());
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // Order matters here: views must be inflated before ButterKnife binds them, and injection
        // must come before initHomeScreen and the pool tasks, because those call the presenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        initView();
        setupViewPager();
        registerReceivers();
        resetBackground();
        initHomeScreen();
        scheduleWifiScan();
        updateDisplayMetrics();  //更新展示度量
        startInitTasks();
        initDeviceState();
        // Logs the time elapsed since device boot, in milliseconds, when the home screen finishes
        // onCreate.
        XLog.e("sssss", "系统开机到现在启动了" + SystemClock.elapsedRealtime());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules a screensaver start 500 ms later. startScreensaver checks whether
        // the service is already running, so repeated resumes do not start it twice.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startScreensaver();
            }
        }, 500L);
        RxBus.getInstance().post(new HomeAppForegroundEvent());
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The same foreground event is posted on every key or touch, as well as on each resume.
        RxBus.getInstance().post(new HomeAppForegroundEvent());
    }

    @Override
    protected void onDestroy() {
        // Dropping the bus subscriptions stops events from reaching dialogs of a destroyed
        // activity. The two named runnables are removed from the shared static handler, which
        // would otherwise still hold them.
        unregisterEvents();
        uiHandler.removeCallbacks(focusRunnable);
        uiHandler.removeCallbacks(initRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on every page because the case always returns true, so it never reaches
        // the default handling. Page 0 returns to page 1 at once. Page 2 needs two presses: the
        // first sets the flag and shows a toast, and the second posts GoBackSecondEvent and moves
        // to page 1. On page 1 Back does nothing. Auto-repeat events from a held key (repeat count
        // above 0) are ignored.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mViewPager.getCurrentItem() == 0 && event.getRepeatCount() == 0) {
                    mViewPager.setCurrentItem(1);
                } else if (mViewPager.getCurrentItem() == 2 && event.getRepeatCount() == 0) {
                    if (!backPressedOnce) {
                        backPressedOnce = true;
                        showToast("再按一次返回键返回屏保页");
                    } else {
                        backPressedOnce = false;
                        RxBus.getInstance().post(new GoBackSecondEvent());
                        mViewPager.setCurrentItem(1);
                    }
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The wallpaper is raised first and the mask second, so the mask ends up above the wallpaper.
     * Setting backgroundShown makes the wallpaper's visibility condition report false until
     * hideBackground clears it.
     */
    public void showBackground() {
        mBackgroundIv.bringToFront();
        maskBackgroundIv.bringToFront();
        backgroundShown = true;
        mBackgroundIv.setCovered(true);
        animateMask(true);
    }

    /**
     * The pager goes back on top either way, but the wallpaper is only uncovered on the home page.
     * On pages 0 and 2 it stays covered, as onPageSelected left it.
     */
    public void hideBackground() {
        mViewPager.bringToFront();
        backgroundShown = false;
        if (mViewPager.getCurrentItem() == 1) {
            mBackgroundIv.setCovered(false);
            animateMask(false);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Gives the wallpaper view three callbacks that it evaluates itself. The first is true only
     * while the app is in the foreground and this activity is the top one. The second is true only
     * on the home page with no dialog background. The third also reorders the layers and animates
     * the mask.
     */
    private void initView() {
        maskBackgroundIv.setVisibility(View.VISIBLE);
        mBackgroundIv.setBuild(new AutoWallpaperImageView.Builder()
                .foregroundCondition(new XFunc0() {
                    @Override
                    public Object call() {
                        return evaluate();
                    }

                    public Boolean evaluate() {
                        if (!AppUtils.isAppForeground()) {
                            return false;
                        }
                        return ActivityUtils.getTopActivity() == MainActivity.this;
                    }
                })
                .homePageCondition(new XFunc0() {
                    @Override
                    public Object call() {
                        return evaluate();
                    }

                    public Boolean evaluate() {
                        return mViewPager.getCurrentItem() == 1 && !backgroundShown;
                    }
                })
                .visibleCondition(new XFunc0() {
                    @Override
                    public Object call() {
                        return evaluate();
                    }

                    // synchronized here locks this anonymous condition object, so overlapping
                    // evaluations of this one condition run one at a time. Besides computing a
                    // result, it raises layers and starts a mask animation on every call.
                    public synchronized Boolean evaluate() {
                        if (backgroundShown) {
                            mBackgroundIv.bringToFront();
                            maskBackgroundIv.bringToFront();
                        } else {
                            mViewPager.bringToFront();
                        }
                        // && binds tighter than ||, so this reads (page == 1 && !backgroundShown)
                        // || no pages. For example, page 2 with no dialog gives false, and the
                        // mask fades to 1. An adapter with zero pages counts as visible on any
                        // page.
                        boolean visible = mViewPager.getCurrentItem() == 1 && !backgroundShown || mViewPager.getAdapter().getCount() == 0;
                        if (visible) {
                            animateMask(false);
                        } else {
                            animateMask(true);
                        }
                        return visible;
                    }
                }));
    }

    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    /**
     * The adapter starts with false and is switched to show all items by initRunnable. An
     * offscreen limit of 3 keeps all three pages alive. Page 1 is selected before the listener is
     * attached, so that initial selection fires no callback and lastPageIndex stays -1.
     */
    private void setupViewPager() {
        mViewPager.setLayoutTransition(new LayoutTransition());
        mViewPager.setOrientation(ViewPager.VERTICAL);
        mViewPager.setAdapter(new MainPagerAdapter(this, false));
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(1, false);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Glide's memory cache is cleared on every page change, not only when leaving the
                // home page.
                Glide.get(MainActivity.this).clearMemory();
                // Focus on arrival at the home page depends on direction. Coming from page 0 (0 <
                // 1, downward), the weather area gets focus; coming from page 2 (2 > 1), the zero
                // shortcut view gets focus. Each view is looked up by id and skipped when absent.
                if (lastPageIndex != -1) {
                    if (lastPageIndex < position) { //向下
                        if (position == 1) { //首页
                            View view = mViewPager.findViewById(R.id.layout_first_screen_weather_rl);
                            if (view != null) {
                                view.requestFocus();
                            }
                        }
                    } else if (position < lastPageIndex) {
                        if (position == 1) {
                            View view = mViewPager.findViewById(R.id.layout_first_screen_zero_shortcut_view);
                            if (view != null) {
                                view.requestFocus();
                            }

                        }
                    }
                }
                lastPageIndex = position;

                // Locked on the activity, the same lock used by showFolder and showSiteEditDialog.
                // Side pages cover the wallpaper, fade the mask in and raise the pager above it;
                // the home page uncovers the wallpaper and fades the mask out.
                synchronized (MainActivity.this) {
                    if (position == 2 || position == 0) {
                        mBackgroundIv.setCovered(true);
                        animateMask(true);
                        mViewPager.bringToFront();
                    } else {
                        mBackgroundIv.setCovered(false);
                        animateMask(false);
                    }
                }
                // Page 0 moves focus to its search view. Page 2 posts CheckThirdScreenDataEvent on
                // each arrival so that listeners can check that page's data.
                if (position == 0) { //搜索页
                    View view = mViewPager.findViewById(R.id.dialog_tab_menu_search_video_bg_fiv);
                    if (view != null) {
                        view.requestFocus();
                    }
                } else if (position == 2) {
                    RxBus.getInstance().post(new CheckThirdScreenDataEvent());
                }
            }
        });
        try {
            // Replaces the pager's private mScroller field by reflection with a SpeedScroller,
            // whose duration is then set to 300 ms. Any Throwable, such as a missing field, is
            // printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            ViewPager.SpeedScroller scroller = new ViewPager.SpeedScroller(mViewPager.getContext(), new DecelerateInterpolator());
            field.set(mViewPager, scroller);
            scroller.setDuration(300);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        //点击背景换壁纸
        if (AppConfig.clickChangeWallpaper) {
            // When the config flag is on, clicking the pager background swaps the wallpaper.
            mViewPager.setOnClickListener(v -> mBackgroundIv.changeWallpaper());
        }

    }

    public void showRenameDialog(AppInfo info) {
        new RenameAppDialog.Builder()
                .setAppInfo(info)
                .create(this)
                .show();
    }

    @Override
    public void showGivenAppDialog(AppInfo appInfo) {
        new GivenAppDialog(this, appInfo).show();
    }

    @Override
    public void showEditAppDialog(AppInfo info, int index) { //编辑APP
        new EditAppDialog.Builder().setAppInfo(info).asEditMode().create(this).show();
    }

    @Override
    public void openFolder(FolderInfo info) {
        // Folder id 1 is gated behind the password dialog while the app-wide password is enabled.
        // The folder only opens from the success listener, so if the password is not entered
        // correctly it stays closed. Every other folder opens directly with its animation.
        if (info.getFolderId() == 1 && ZMApplication.isPasswordEnabled()) { //系统App ，且开启密码
            new PasswordDialog(this, false).setOnSuccessListener(() -> showFolder(info, true)).show();
        } else
            showFolder(info, true);
    }

    /**
     * Builds a new dialog on every call, under the activity lock. showAnim picks the animated or
     * the plain show; the add-to-folder flow passes false when it reopens a folder.
     */
    public synchronized void showFolder(FolderInfo info, boolean showAnim) {
        ShowFolderAppDialog dialog = new ShowFolderAppDialog(this);
        dialog.setFolderInfo(info);
        if (showAnim) {
            dialog.showWithAnim();
        } else {
            dialog.show();
        }
    }

    @Override
    public void showEditFolderDialog(FolderInfo info) {
        // A folder named exactly "系统应用" gets type 1 and every other folder gets type 2. A null
        // info also gets type 2, because the null check short-circuits before getFolderName is
        // called.
        new EditAppFolderDialog.Builder()
                .setFolderInfo(info)
                .setType(info != null && info.getFolderName().equals("系统应用") ? 1 : 2)
                .setFromHome(true)
                .create(this)
                .show();
    }

    /**
     * The index comes from a type-2 ShowDialogEvent and is passed to the dialog as its source
     * position.
     */
    final synchronized void showSiteEditDialog(int index) {
        SiteEditDialog dialog = new SiteEditDialog(this);
        dialog.setFromIndex(index);
        dialog.show();
    }

    /**
     * 第一次安装apk提示
     ****/
    private void showFirstWelcome() {
        // Any non-empty value stored under this key means the welcome has already been handled,
        // and the method returns. The dialog appears whenever the value is empty. This method
        // never writes that key itself.
        String welcomeShown = ZMApplication.instance.getAppComponent().getSettingsStore().getString("Novice_introduction");
        if (!TextUtils.isEmpty(welcomeShown)) { //有值 表示不是第1次打开
            return; //不是第一次打开 直接返回
        }
        PreferenceInteractor prefs = ZMApplication.instance.getAppComponent().getSettingsStore();
        FirstWelcomeDialog dialog = new FirstWelcomeDialog(this);
        // IsShowHomeDilog records whether the welcome dialog is on screen: true on show, false on
        // dismiss.
        dialog.setOnShowListener(dialogInterface -> prefs.putBoolean("IsShowHomeDilog", true));
        dialog.setOnDismissListener(dialogInterface -> prefs.putBoolean("IsShowHomeDilog", false));
        dialog.show();
    }

    private void scheduleWifiScan() {
        // The scan runs 5 s after onCreate on the main thread. Exceptions are caught and printed
        // so that a failed scan cannot crash the launcher during start-up.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    WifiHelper.scanWifi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000);
    }

    /**
     * 更新屏幕展示的度量
     */
    private void updateDisplayMetrics() {
        // Passes the resources' display metrics to the shared ScreenAdapter singleton from a pool
        // thread.
        workerExecutor.execute(() -> ScreenAdapter.getInstance().setDisplayMetrics(getResources().getDisplayMetrics()));
    }

    private void initDeviceState() {
        workerExecutor.execute(() -> {
            // supportsApkInstall is only ever set to true here, never cleared, so a device that
            // reports no installer keeps the flag's earlier value.
            if (FileOpener.hasApkInstaller(MainActivity.this)) {    //是否支持安装APK
                DeviceState.supportsApkInstall = true;
            }
            DeviceState.installState = AppUtils.getInstallState();
        });
    }

    private void startInitTasks() {
        workerExecutor.execute(() -> {
            // These run in sequence on one pool thread. startHomeKeyService catches its own
            // exceptions, so a failed service start does not stop refreshAutoStart. The
            // screensaver is also started from onResume.
            startScreensaver();
            startHomeKeyService();
            refreshAutoStart();
        });
    }

    private void initHomeScreen() {
        // Data is requested before the event subscriptions exist, so bus events posted in between
        // are not handled here. Posting on the decor view defers the rest until the view is
        // attached and laid out. Then initRunnable runs next on the handler, and
        // requestDelayedData runs 14 s after that post.
        presenter.requestData();
        registerEvents();
        getWindow().getDecorView().post(() -> {
            uiHandler.post(initRunnable);
            uiHandler.postDelayed(() -> {
                presenter.requestDelayedData();

            }, 14000);
        });

    }

    /**
     * 取消事件的注册
     */
    private void unregisterEvents() {
        // Each subscription is wrapped in OptionalValue because the fields stay null when onCreate
        // returned early for a brought-to-front duplicate, and onDestroy still runs in that case.
        // Any new subscription added in registerEvents needs a matching line here.
        OptionalValue.ofNullable(showDialogEvents).ifPresent(event -> RxBus.getInstance().unregister(ShowDialogEvent.class.getName(), event));
        OptionalValue.ofNullable(renameEvents).ifPresent(event -> RxBus.getInstance().unregister(ReNameAppEvent.class.getName(), event));
        OptionalValue.ofNullable(recommendEvents).ifPresent(event -> RxBus.getInstance().unregister(RecommendAppEvent.class.getName(), event));
        OptionalValue.ofNullable(operationEvents).ifPresent(event -> RxBus.getInstance().unregister(OperationAppEvent.class.getName(), event));
        OptionalValue.ofNullable(autoClearEvents).ifPresent(event -> RxBus.getInstance().unregister(AutoClearEvent.class.getName(), event));
        OptionalValue.ofNullable(menuEvents).ifPresent(event -> RxBus.getInstance().unregister(AppListItemMenuEvent.class.getName(), event));
        OptionalValue.ofNullable(clickEvents).ifPresent(event -> RxBus.getInstance().unregister(AppListItemClickEvent.class.getName(), event));
        OptionalValue.ofNullable(dialogAnimatorEvents).ifPresent(event -> RxBus.getInstance().unregister(OnDialogAnimatorEvent.class.getName(), event));
        OptionalValue.ofNullable(deleteSureEvents).ifPresent(event -> RxBus.getInstance().unregister(DeleteSureEvent.class.getName(), event));
        OptionalValue.ofNullable(passwordOpenEvents).ifPresent(event -> RxBus.getInstance().unregister(PasswordOpenEvent.class.getName(), event));
        OptionalValue.ofNullable(addToFolderEvents).ifPresent(event -> RxBus.getInstance().unregister(AddAppToFolderEvent.class.getName(), event));
        OptionalValue.ofNullable(passwordEvents).ifPresent(event -> RxBus.getInstance().unregister(PasswordEvent.class.getName(), event));
    }

    private void registerEvents() {
        showDialogEvents = RxBus.getInstance().register(ShowDialogEvent.class);
        // Each pair of steps registers for an event class, then re-delivers it on the main thread
        // so the handler can create dialogs and touch views. The subscription object is kept in a
        // field for unregisterEvents.
        showDialogEvents.observable().observeOn(SchedulerProvider.mainThread()).subscribe(showDialogEvents.new EventSubscriber<ShowDialogEvent>() {
            @Override
            public void onNextCompat(ShowDialogEvent event) {
                handleEvent(event);
            }

            public void handleEvent(ShowDialogEvent event) {
                // Type 1 opens the event's folder with its own animation flag; type 2 opens the
                // site editor at event.index. Any other type is ignored.
                if (event.type == 1) {
                    showFolder(event.folderInfo, event.showAnim);
                } else if (event.type == 2) {
                    showSiteEditDialog(event.index);

                }
            }
        });


        renameEvents = RxBus.getInstance().register(ReNameAppEvent.class);
        renameEvents.observable().observeOn(SchedulerProvider.mainThread()).subscribe(renameEvents.new EventSubscriber<ReNameAppEvent>() {
            @Override
            public void onNextCompat(ReNameAppEvent event) {
                handleEvent(event);
            }

            public void handleEvent(ReNameAppEvent event) {
                showRenameDialog(event.getAppInfo());
            }
        });

        recommendEvents = RxBus.getInstance().register(RecommendAppEvent.class);
        recommendEvents.observable().observeOn(SchedulerProvider.mainThread()).subscribe(recommendEvents.new EventSubscriber<RecommendAppEvent>() {
            @Override
            public void onNextCompat(RecommendAppEvent event) {
                handleEvent(event);
            }

            public void handleEvent(RecommendAppEvent event) {
                // The recommendation request itself runs on the pool, not on the main thread that
                // delivered the event.
                refreshRecommendations();
            }
        });

        operationEvents = RxBus.getInstance().register(OperationAppEvent.class);
        operationEvents.observable().observeOn(SchedulerProvider.mainThread()).subscribe(operationEvents.new EventSubscriber<OperationAppEvent>() {
            @Override
            public void onNextCompat(OperationAppEvent event) {
                handleEvent(event);
            }

            public void handleEvent(OperationAppEvent event) {
                //点击编辑APP的【应用管理】按钮
                if (event.type.equals(OperationAppEvent.OPEN_MANAGE)) {
                    if (event.isOpenManage) {
                        presenter.onOpenManage();
                    } else {
                        presenter.onCloseManage();
                    }
                }
            }
        });
        dialogAnimatorEvents = RxBus.getInstance().register(OnDialogAnimatorEvent.class);
        dialogAnimatorEvents.observable().observeOn(SchedulerProvider.mainThread()).subscribe(dialogAnimatorEvents.new EventSubscriber<OnDialogAnimatorEvent>() {
            @Override
            public void onNextCompat(OnDialogAnimatorEvent event) {
                // A cancel animation puts the pager back on top; any other dialog animation raises
                // the wallpaper and mask.
                if (event.isRunCancelAnim()) {
                    hideBackground();
                } else {
                    showBackground();
                }
            }
        });
        menuEvents = RxBus.getInstance().register(AppListItemMenuEvent.class);
        menuEvents.observable()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(menuEvents.new EventSubscriber<AppListItemMenuEvent>() {
                    @Override
                    public void onNextCompat(AppListItemMenuEvent event) {
                        handleEvent(event);
                    }

                    public void handleEvent(AppListItemMenuEvent event) {
                        GeneralItem item = event.getGeneralItem();
                        // Dispatches on the item's type string. "APP", "RECOMMEND_APP" and
                        // "FOLDER" each get their own presenter menu, and any other type gets no
                        // menu.
                        if (item.getType().equals("APP")) {  //如果是APP
                            presenter.showAppMenu(item);
                        } else if (item.getType().equals("RECOMMEND_APP")) {//如果是推荐应用
                            presenter.showRecommendAppMenu(item);
                        } else if (item.getType().equals("FOLDER")) {
                            presenter.showFolderMenu(item);
                        }
                    }
                });

        clickEvents = RxBus.getInstance().register(AppListItemClickEvent.class);
        clickEvents.observable()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(clickEvents.new EventSubscriber<AppListItemClickEvent>() {
                    @Override
                    public void onNextCompat(AppListItemClickEvent event) {
                        handleEvent(event);
                    }

                    public void handleEvent(AppListItemClickEvent event) {
                        GeneralItem item = event.getGeneralItem();
                        // Every clicked item is passed to AppLauncher first, folders included.
                        // Folder items then also go to the presenter.
                        AppLauncher.launch(MainActivity.this, item);    //启动APP
                        if (item.getType().equals("FOLDER")) {
                            presenter.onFolderItemClick(item);
                        }
                    }
                });

        addToFolderEvents = RxBus.getInstance().register(AddAppToFolderEvent.class);
        addToFolderEvents.observable()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(addToFolderEvents.new EventSubscriber<AddAppToFolderEvent>() {
                    @Override
                    public void onNextCompat(AddAppToFolderEvent event) {
                        handleEvent(event);
                    }

                    public void handleEvent(AddAppToFolderEvent event) {
                        // Once the add-to-folder dialog finishes, the same folder is opened again
                        // with the plain show instead of the animated one.
                        new AddAppToFolderDialog.Builder()
                                .setFolderInfo(event.getFolderInfo())
                                .setSourceDesktop(event.isSourceDesktop())
                                .setOnFinish(new XAction() {
                                    @Override
                                    public void run() {
                                        showFolder(event.getFolderInfo(), false);
                                    }
                                })
                                .create(MainActivity.this)
                                .show();
                    }
                });


        deleteSureEvents = RxBus.getInstance().register(DeleteSureEvent.class);
        deleteSureEvents.observable()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(deleteSureEvents.new EventSubscriber<DeleteSureEvent>() {
                    @Override
                    public void onNextCompat(DeleteSureEvent event) {
                        handleEvent(event);
                    }

                    public void handleEvent(DeleteSureEvent event) {
                        new DeleteSureDialog(MainActivity.this, event.getFolderInfo()).show();
                    }
                });

        passwordEvents = RxBus.getInstance().register(PasswordEvent.class);
        passwordEvents.observable()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(passwordEvents.new EventSubscriber<PasswordEvent>() {
                    @Override
                    public void onNextCompat(PasswordEvent event) {
                        handleEvent(event);
                    }

                    public void handleEvent(PasswordEvent event) {
                        // A correct password clears the global lock flag and shows a success
                        // toast. A wrong one only shows an error toast and leaves the lock as it
                        // was.
                        if (event.isOK()) {
                            ZMApplication.locked = false;
                            showToast("解锁成功");
                        } else {
                            showToast("密码错误");
                        }
                    }
                });

        passwordOpenEvents = RxBus.getInstance().register(PasswordOpenEvent.class);
        passwordOpenEvents.observable()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(passwordOpenEvents.new EventSubscriber<PasswordOpenEvent>() {
                    @Override
                    public void onNextCompat(PasswordOpenEvent event) {
                        handleEvent(event);
                    }

                    public void handleEvent(PasswordOpenEvent event) {
                        // Reloads the full home data, the same request made in initHomeScreen.
                        presenter.requestData();
                    }

                });

        autoClearEvents = RxBus.getInstance().register(AutoClearEvent.class);
        autoClearEvents.observable()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(autoClearEvents.new EventSubscriber<AutoClearEvent>() {
                    @Override
                    public void onNextCompat(AutoClearEvent event) {
                        handleEvent(event);
                    }

                    public void handleEvent(AutoClearEvent event) {
                        // Here refreshAutoStart runs on the main thread, while start-up runs it on
                        // a pool thread.
                        refreshAutoStart();
                    }
                });
    }

    private void registerReceivers() {
        // Each receiver is registered through its class's static helper, which is given this
        // activity as the context.
        NetworkReceiver.registerNetwork(this);
        UsbReceiver.registerUsb(this);
        BatteryReceiver.registerBattery(this);
        PackageReceiver.registerPackage(this);
    }

    /**
     * 根据自动清理设置注册或移除观察者
     */
    final void refreshAutoStart() {
        // When auto-clear is on, StateBroadcaster is registered with the application context
        // rather than the activity. When it is off, every observer is removed from the
        // StateBroadcaster singleton.
        if (presenter.isAutoClearEnabled()) {
            StateBroadcaster.register(getApplicationContext());
        } else {
            StateBroadcaster.getInstance().deleteObservers();
        }
    }

    /****加入应用数据*****/
    private void preloadApps() {
        workerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Loads app data on a pool thread, passing null as the second argument. It is
                // called once, from initRunnable.
                AppDataLoader.load(MainActivity.this, null);
            }
        });
    }

    private void startHomeKeyService() {
        // Failures are caught and printed so that the pool task in startInitTasks goes on to
        // refreshAutoStart.
        try {
            HomeKeyEventCatchService.start(MainActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startScreensaver() {
        // The running-service check comes first, so the presenter setting is only read when no
        // screensaver service is running. This method is called from both the pool and the main
        // thread.
        if (!ServiceUtils.isServiceRunning(ScreensaverService.class)) {
            if (presenter.isScreensaverEnabled()) {
                ScreensaverService.start(MainActivity.this);
            }
        }
    }

    final void refreshRecommendations() {
        workerExecutor.execute(() -> presenter.requestRecommendApps());
    }

    private void scheduleFocusZero() {
        // Gives the newly expanded pages 300 ms to lay out before focus is requested.
        uiHandler.postDelayed(focusRunnable, 300L);
    }

    private void resetBackground() {
        // Picks a wallpaper once during onCreate; clicks on the pager can change it later when the
        // config flag is on.
        mBackgroundIv.changeWallpaper();
    }

    ///////////////////////Runnable & Handler//////////////////////////////////////////////////////

    private Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs once, right after the first frame. It shows the welcome dialog if needed and
            // expands the pager. It then starts app preloading, schedules the focus attempt and
            // requests recommendations.
            showFirstWelcome();
            // setupViewPager built this adapter with false. Switching it to true and notifying
            // makes the pager rebuild its pages with all items.
            MainPagerAdapter adapter = (MainPagerAdapter) mViewPager.getAdapter();
            adapter.setShowAllItems(true);
            adapter.notifyDataSetChanged(); //通知数据更改
            preloadApps();
            scheduleFocusZero();
            refreshRecommendations();
        }
    };
    /**
     * Tries to focus the zero shortcut view on the home page. When requestFocus fails, it
     * simulates a slash key press, retries after 200 ms and counts the attempt. After five failed
     * retries it focuses the weather area instead. If the shortcut view is not found at all,
     * nothing happens and no retry is scheduled.
     */
    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            View view = mViewPager.findViewById(R.id.layout_first_screen_zero_shortcut_view);
            if (view != null) {
                if (!view.requestFocus()) {
                    // 获取焦点失败时最多重试 5 次，之后改为让天气区域获取焦点
                    if (focusRetries[0] < 5) {
                        KeyHelper.simulateKey(KeyEvent.KEYCODE_SLASH);
                        uiHandler.postDelayed(this, 200L);
                        focusRetries[0]++;
                    } else {
                        View weatherView = mViewPager.findViewById(R.id.layout_first_screen_weather_rl);
                        if (weatherView != null) {
                            weatherView.requestFocus();
                        }
                    }
                }
            }
        }
    };
    /**
     * Holds the only mask fade currently in progress; each animateMask call replaces it.
     */
    private ObjectAnimator maskAnimator = null;

    /**
     * Cancels any fade in progress and starts the new one from the mask's current alpha, so an
     * interrupted fade continues from where it stopped. For example, with alpha at 0.4 and to =
     * true, the mask goes from 0.4 to 1 over 300 ms. When the alpha already equals the target, no
     * animator is created.
     */
    private void animateMask(boolean to) {
        if (maskAnimator != null) {
            if (maskAnimator.isRunning()) {
                maskAnimator.cancel();
            }
            maskAnimator = null;
        }
        float alpha = maskBackgroundIv.getAlpha();
        if (to) {

            if (alpha != 1f) {
                maskAnimator = ObjectAnimator.ofFloat(maskBackgroundIv, "alpha", alpha, 1f);
            }
        } else {
            if (alpha != 0f) {
                maskAnimator = ObjectAnimator.ofFloat(maskBackgroundIv, "alpha", alpha, 0f);
            }
        }
        if (maskAnimator != null) {
            maskAnimator.setDuration(300);
            maskAnimator.start();
        }
    }
}
