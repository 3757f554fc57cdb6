/*
 * Builds a launcher top panel with a titled horizontal video list, a clock with week and date, and
 * six function tiles that launch other apps or activities or start a cleanup through the
 * presenter. Construction inflates the layout, binds views, injects the presenter and wires tile
 * listeners. Loading waits for call(), which runs initData to subscribe to network and hour-format
 * bus events, set up the list adapter and ask the presenter for video, online and time data. The
 * presenter answers through the TopScreenView callbacks. The clean tile couples a looping Lottie
 * animation, a one-count latch and a background wait, so its result appears only after one loop or
 * five seconds.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieComposition;
import com.dalsaria.ZMApplication;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.launcher.bll.rxevents.HourFormatEvent;
import com.dalsaria.launcher.bll.rxevents.NetworkChangeEvent;
import com.dalsaria.launcher.control.layout.FitLottieAnimationView;
import com.dalsaria.launcher.control.view.FitHorizontalRecyclerView;
import com.dalsaria.launcher.control.view.FitImageView;
import com.dalsaria.launcher.control.view.FitTextView;
import com.dalsaria.launcher.dal.http.response.VideoDataResponse;
import com.dalsaria.launcher.help.BeautyTouchListener;
import com.dalsaria.launcher.help.KeyDebounceListener;
import com.dalsaria.launcher.ui.base.BaseRelativeLayout;
import com.dalsaria.launcher.ui.base.adapter.AdapterWrapper;
import com.dalsaria.launcher.ui.base.adapter.MultiItemManager;
import com.dalsaria.launcher.ui.main.viewer.adapter.VideoItemDelegate;
import com.dalsaria.launcher.ui.main.viewer.adapter.VideoItemViewHolder;
import com.dalsaria.launcher.ui.set.SetActivity;
import com.dalsaria.launcher.ui.set.WallpaperAndScreensaverSetActivity;
import com.dalsaria.launcher.ui.set.file.FileFastTransmissionActivity;
import com.dalsaria.launcher.ui.set.lock.PasswordDialog;
import com.dalsaria.launcher.util.TypefaceHelper;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.rxbus.RxBusSubscription;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.tvlauncher.bean.MessageIndex;
import com.dalsaria.tvlauncher.util.PackageUtil;
import com.dalsaria.xfunc.func.Callback;
import com.dblauncher.leshi.R;

import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The View listener methods serve the six tiles, VideoItemViewHolder calls onItemClick, the
 * TopScreenView methods are the presenter's callbacks, and Callback.call starts data loading.
 */
public class TopScreenViewer extends BaseRelativeLayout implements View.OnClickListener
        , View.OnFocusChangeListener
        , View.OnKeyListener
        , VideoItemViewHolder.OnVideoItemClickListener
        , TopScreenContract.TopScreenView
        , Callback {

    /**
     * Filled by getViewerComponent().inject in initLayout; both subscriber classes and every data
     * request go through it, so it is set before any of them can run.
     */
    @Inject
    TopScreenContract.TopScreenPresenter presenter;

    //提示
    @BindView(R.id.dialog_tab_title_ftv)
    FitTextView titleFtv;

    //顶部视频列表
    @BindView(R.id.dialog_tab_menu_rv)
    FitHorizontalRecyclerView fitHorizontalRecyclerView;
    /**
     * Created in initData, so it is null until call() has run; showVideoData and onItemClick both
     * depend on it.
     */
    MultiItemManager<VideoDataResponse.ListBean> videoAdapter;

    //表盘
    @BindView(R.id.dialog_tab_menu_time_clock)
    FitTextView mTextClock;
    @BindView(R.id.dialog_tab_menu_week_ftv)
    FitTextView weekFtv;
    @BindView(R.id.dialog_tab_menu_day_ftv)
    FitTextView dayFtv;

    //六个功能件
    @BindView(R.id.dialog_tab_menu_search_video_bg_fiv)
    FitImageView searchVideoBgFiv;
    @BindView(R.id.dialog_tab_menu_search_video_ftv)
    FitTextView searchVideoFtv;
    @BindView(R.id.dialog_tab_menu_search_video_focus_bg_fiv)
    FitImageView searchVideoFocusBgFiv;
    @BindView(R.id.dialog_tab_menu_search_video_focus_ftv)
    FitTextView searchVideoFocusFtv;
    @BindView(R.id.dialog_tab_menu_search_app_bg_fiv)
    FitImageView searchAppBgFiv;
    @BindView(R.id.dialog_tab_menu_search_app_ftv)
    FitTextView searchAppFtv;
    @BindView(R.id.dialog_tab_menu_search_app_focus_bg_fiv)
    FitImageView searchAppFocusBgFiv;
    @BindView(R.id.dialog_tab_menu_search_app_focus_ftv)
    FitTextView searchAppFocusFtv;
    @BindView(R.id.dialog_tab_menu_post_file_bg_fiv)
    FitImageView postFileBgFiv;
    @BindView(R.id.dialog_tab_menu_post_file_ftv)
    FitTextView postFileFtv;
    @BindView(R.id.dialog_tab_menu_post_file_focus_bg_fiv)
    FitImageView postFileFocusBgFiv;
    @BindView(R.id.dialog_tab_menu_post_file_focus_ftv)
    FitTextView postFileFocusFtv;
    @BindView(R.id.dialog_tab_menu_clean_bg_fiv)
    FitImageView cleanBgFiv;
    @BindView(R.id.dialog_tab_menu_clean_ftv)
    FitTextView cleanFtv;
    @BindView(R.id.dialog_tab_menu_clean_focus_bg_fiv)
    FitImageView cleanFocusBgFiv;
    @BindView(R.id.dialog_tab_menu_clean_focus_ftv)
    FitTextView cleanFocusFtv;
    @BindView(R.id.dialog_tab_menu_setting_bg_fiv)
    FitImageView settingBgFiv;
    @BindView(R.id.dialog_tab_menu_setting_ftv)
    FitTextView settingFtv;
    @BindView(R.id.dialog_tab_menu_setting_focus_bg_fiv)
    FitImageView settingFocusBgFiv;
    @BindView(R.id.dialog_tab_menu_setting_focus_ftv)
    FitTextView settingFocusFtv;
    @BindView(R.id.dialog_tab_menu_screen_bg_fiv)
    FitImageView screenBgFiv;
    @BindView(R.id.dialog_tab_menu_screen_ftv)
    FitTextView screenFtv;
    @BindView(R.id.dialog_tab_menu_screen_focus_bg_fiv)
    FitImageView screenFocusBgFiv;
    @BindView(R.id.dialog_tab_menu_screen_focus_ftv)
    FitTextView screenFocusFtv;
    @BindView(R.id.dialog_tab_menu_clean_focus_animation_fiv)
    FitLottieAnimationView cleanAnimationBgFiv;
    /**
     * Created with a count of one when the clean animation starts and released by its first
     * repeat; showCleanResult waits on it before stopping the animation.
     */
    private CountDownLatch cleanAnimationLatch;
    /**
     * Composition kept when the clean animation ends or is cancelled, and set back on the view at
     * the next clean click.
     */
    private LottieComposition cleanComposition;
    /**
     * Disposed in onDestroy only when it has been set.
     */
    Disposable disposable;
    /**
     * Both subscriptions are registered in initData and unregistered in onDestroy.
     */
    private RxBusSubscription<HourFormatEvent> hourFormatSubscription;
    private RxBusSubscription<NetworkChangeEvent> networkChangeEventRxBusSubscription;

    public TopScreenViewer(Context context) {
        this(context, null);
    }

    public TopScreenViewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so each viewer is inflated, bound and injected on creation, while
     * data loading waits for call().
     */
    public TopScreenViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Order matters: views must be inflated before ButterKnife.bind can find them, and the bound
     * fields must be non-null before initView and bindFocusListeners use them.
     */
    private void initLayout(Context context) { // 初始Layout
        LayoutInflater.from(context).inflate(R.layout.layout_top_screen, this, true);
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        initView();
        bindFocusListeners();
    }
    private boolean touchRequestFocus=false;
    /**
     * Shared by all six function tiles. touchRequestFocus makes sure onFocusChange(v, false) is
     * sent only once per touch sequence, until DOWN clears the flag and sends
     * onFocusChange(v, true).
     */
    private BeautyTouchListener beautyTouchListener=new BeautyTouchListener(new BeautyTouchListener.OnBeautyTouchLisener() {
        @Override
        public void onBeautyTouch(View v, int touchType) {
            Log.i("TopScreenViewer","onBeautyTouchLisener---》"+touchType);
            switch (touchType){
                // A tap performs the tile's action first, then drops the focus look once for this
                // touch sequence; onClick also moves real focus to the tile.
                case BeautyTouchListener.BeautyTouchEvent.CLICK:
                        onClick(v);
                        if(!touchRequestFocus){
                            touchRequestFocus=true;
                            onFocusChange(v,false);
                        }

                break;
                case BeautyTouchListener.BeautyTouchEvent.DOWN:
                    touchRequestFocus=false;
                    onFocusChange(v,true);
                break;
                // Long-press outcomes do not call onClick; they only drop the focus look, once per
                // touch sequence.
                case BeautyTouchListener.BeautyTouchEvent.LONG_PRESS_PRESSED:
                case BeautyTouchListener.BeautyTouchEvent.LONG_PRESS_UP:
                case BeautyTouchListener.BeautyTouchEvent.LONG_PRESS_TIMEOUT:
                    if(!touchRequestFocus){
                        touchRequestFocus=true;
                        onFocusChange(v,false);
                    }

                    break;
                default:
                    break;
            }
            }
    });
    /**
     * Each tile gets this viewer as focus listener, the shared touch listener, and its own
     * KeyDebounceListener built around this viewer.
     */
    private void bindFocusListeners() {
        searchVideoBgFiv.setOnFocusChangeListener(this);
        searchVideoBgFiv.setOnTouchListener(beautyTouchListener);
        searchVideoBgFiv.setOnKeyListener(new KeyDebounceListener(this));
        searchAppBgFiv.setOnFocusChangeListener(this);
        searchAppBgFiv.setOnTouchListener(beautyTouchListener);
        searchAppBgFiv.setOnKeyListener(new KeyDebounceListener(this));
        postFileBgFiv.setOnFocusChangeListener(this);
        postFileBgFiv.setOnTouchListener(beautyTouchListener);
        postFileBgFiv.setOnKeyListener(new KeyDebounceListener(this));
        cleanBgFiv.setOnFocusChangeListener(this);
        cleanBgFiv.setOnTouchListener(beautyTouchListener);
        cleanBgFiv.setOnKeyListener(new KeyDebounceListener(this));
        settingBgFiv.setOnFocusChangeListener(this);
        settingBgFiv.setOnTouchListener(beautyTouchListener);
        settingBgFiv.setOnKeyListener(new KeyDebounceListener(this));
        screenBgFiv.setOnFocusChangeListener(this);
        screenBgFiv.setOnTouchListener(beautyTouchListener);
        screenBgFiv.setOnKeyListener(new KeyDebounceListener(this));
        searchVideoBgFiv.setOnKeyListener(new KeyDebounceListener(this));
        searchVideoBgFiv.setOnTouchListener(beautyTouchListener);
    }

    /**
     * Sets the clock fonts and hooks the clean animation's lifecycle, which drives the clean
     * tile's labels and the latch that showCleanResult waits on.
     */
    private void initView() {
        mTextClock.setTypeface(TypefaceHelper.getInstance().getTypeface());
        mTextClock.getPaint().setFakeBoldText(true);
        dayFtv.setTypeface(TypefaceHelper.getInstance().getTypeface());
        searchVideoBgFiv.setOnKeyListener(this);
        cleanAnimationBgFiv.addAnimatorListener(new AnimatorListenerAdapter() {

            // The repeat count is INFINITE, so the first repeat marks one full loop; counting down
            // a latch already at zero on later repeats does nothing.
            @Override
            public void onAnimationRepeat(Animator animation) {
                    //动画至少播放完一轮
                    if(null!=cleanAnimationLatch){
                        cleanAnimationLatch.countDown();
                    }
            }
            // Cancel is how showCleanResult stops the endless loop; this caches the composition,
            // hides the animation, restores the tile to its focused or unfocused look and resets
            // any 0.83 scale left by onFocusChange.
            @Override
            public void onAnimationCancel(Animator animation) {
                cleanComposition = cleanAnimationBgFiv.getComposition();
                cleanAnimationBgFiv.setVisibility(GONE);
                if (cleanBgFiv.isFocused()) {
                    cleanFocusFtv.setVisibility(VISIBLE);
                    cleanFocusBgFiv.setVisibility(VISIBLE);
                    cleanFtv.setVisibility(GONE);
                } else {
                    cleanFocusBgFiv.setVisibility(GONE);
                    cleanFocusFtv.setVisibility(GONE);
                    cleanFtv.setVisibility(VISIBLE);
                }
                cleanAnimationBgFiv.setScaleX(1.0f);
                cleanAnimationBgFiv.setScaleY(1.0f);
            }
            // Same cleanup as cancel, except the focus background's visibility is left as it is.
            @Override
            public void onAnimationEnd(Animator animation) {
                cleanComposition = cleanAnimationBgFiv.getComposition();
                cleanAnimationBgFiv.setVisibility(GONE);
                if (cleanBgFiv.isFocused()) {
                    cleanFocusFtv.setVisibility(View.VISIBLE);
                    cleanFtv.setVisibility(View.GONE);
                } else {
                    cleanFocusFtv.setVisibility(View.GONE);
                    cleanFtv.setVisibility(View.VISIBLE);
                }
                cleanAnimationBgFiv.setScaleX(1.0f);
                cleanAnimationBgFiv.setScaleY(1.0f);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                //清理动画开始时隐藏文字并开始清理
                cleanFocusFtv.setVisibility(GONE);
                cleanFtv.setVisibility(GONE);
                // The latch is made before startClean so it exists when the result comes back
                // through showCleanResult, which waits on it.
                cleanAnimationLatch=new CountDownLatch(1);
                presenter.startClean();
            }
        });
    }

    /**
     * Runs from call(): subscribes to bus events, builds the video list, then makes the same three
     * presenter requests a network reconnect triggers.
     */
    public void initData() {
        networkChangeEventRxBusSubscription = RxBus.getInstance().register(NetworkChangeEvent.class);
        // observeOn moves delivery to the main thread before the subscriber runs; requireNonNull
        // throws at once if register returned null.
        networkChangeEventRxBusSubscription.observable()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new NetworkChangeSubscriber(this, Objects.requireNonNull(networkChangeEventRxBusSubscription)));
        hourFormatSubscription = RxBus.getInstance().register(HourFormatEvent.class);
        hourFormatSubscription.observable()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new HourFormatSubscriber(this, Objects.requireNonNull(hourFormatSubscription)));

        videoAdapter = new MultiItemManager<>();
        // Every item maps to the same type key that the VideoItemDelegate is registered under on
        // the next line, so all items share one view holder kind.
        videoAdapter.setItemTypeGetter(bean -> -214340);
        videoAdapter.registerViewHolderOwner(-214340, new VideoItemDelegate(getContext(), videoAdapter, this));
        videoAdapter.attachToRecyclerView(fitHorizontalRecyclerView);
        //触摸模式下使用横向布局管理器
        if(isInTouchMode()||fitHorizontalRecyclerView.isInTouchMode()){
            // Outside touch mode the recycler keeps whatever layout manager it already has.
            LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            fitHorizontalRecyclerView.setLayoutManager(linearLayoutManager);
        }
        fitHorizontalRecyclerView.setAdapter(AdapterWrapper.wrap(videoAdapter));
        // The same three requests the network subscriber repeats when a connected event arrives.
        presenter.requestVideoData();
        presenter.requestOnlineData();
        presenter.requestTime();
    }

    @Override
    public void onDestroy() {
        if (null != disposable) {
            disposable.dispose();
        }
        // Subscriptions are removed by the event class name, matching the class each was
        // registered with in initData.
        RxBus.getInstance().unregister(HourFormatEvent.class.getName(), hourFormatSubscription);
        RxBus.getInstance().unregister(NetworkChangeEvent.class.getName(), networkChangeEventRxBusSubscription);
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // All three stay null when v is not one of the six tiles; the null checks below then skip
        // the label changes.
        FitImageView focusBgFiv = null;
        View focusFtv = null;
        View ftv = null;
        if (v == searchVideoBgFiv) {
            searchVideoFocusBgFiv.setVisibility(hasFocus ? VISIBLE : GONE);
            focusBgFiv = searchVideoFocusBgFiv;
            focusFtv = searchVideoFocusFtv;
            ftv = searchVideoFtv;
        } else if (v == searchAppBgFiv) {
            searchAppFocusBgFiv.setVisibility(hasFocus ? VISIBLE : GONE);
            focusBgFiv = searchAppFocusBgFiv;
            focusFtv = searchAppFocusFtv;
            ftv = searchAppFtv;
        } else if (v == postFileBgFiv) {
            postFileFocusBgFiv.setVisibility(hasFocus ? VISIBLE : GONE);
            focusBgFiv = postFileFocusBgFiv;
            focusFtv = postFileFocusFtv;
            ftv = postFileFtv;
        } else if (v == cleanBgFiv) {
            cleanFocusBgFiv.setVisibility(hasFocus ? VISIBLE : GONE);
            focusBgFiv = cleanFocusBgFiv;
            focusFtv = cleanFocusFtv;
            ftv = cleanFtv;
        } else if (v == settingBgFiv) {
            settingFocusBgFiv.setVisibility(hasFocus ? VISIBLE : GONE);
            focusBgFiv = settingFocusBgFiv;
            focusFtv = settingFocusFtv;
            ftv = settingFtv;
        } else if (v == screenBgFiv) {
            screenFocusBgFiv.setVisibility(hasFocus ? VISIBLE : GONE);
            focusBgFiv = screenFocusBgFiv;
            focusFtv = screenFocusFtv;
            ftv = screenFtv;
        }
        // Start offset for the focused label's slide: 40 units passed through ScreenAdapter
        // scaling, used as its initial translationY.
        final int distance = ScreenAdapter.getInstance().scale(40);
        // While the clean animation runs, both clean labels stay hidden whatever the focus; with
        // no animation they follow focus like the other tiles.
        if (ftv==cleanFtv){
            if (focusFtv != null) {
                focusFtv.setVisibility(!cleanAnimationBgFiv.isAnimating() && hasFocus ? VISIBLE : GONE);
            }
            if (ftv != null) {
                ftv.setVisibility(!cleanAnimationBgFiv.isAnimating() && !hasFocus ? VISIBLE : GONE);
            }
            //清理动画播放中时只缩放动画
            if(cleanAnimationBgFiv.isAnimating()){
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleX;
                ObjectAnimator scaleY;
                // Gaining focus grows the animation from 0.83 to full size over 440 ms and losing
                // it shrinks it back; the animation's end or cancel resets the scale to 1.
                if(hasFocus){
                    scaleX = ObjectAnimator.ofFloat(cleanAnimationBgFiv, "scaleX", 0.83f, 1f);
                    scaleY = ObjectAnimator.ofFloat(cleanAnimationBgFiv, "scaleY", 0.83f, 1f);
                }else{
                    scaleX = ObjectAnimator.ofFloat(cleanAnimationBgFiv, "scaleX", 1f, 0.83f);
                    scaleY = ObjectAnimator.ofFloat(cleanAnimationBgFiv, "scaleY", 1f, 0.83f);
                }
                animatorSet.setDuration(440);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.playTogether(scaleX,scaleY);
                animatorSet.start();
            }
        }else{
            if (ftv != null) {
                ftv.setVisibility(hasFocus ? GONE : VISIBLE);
            }
            if (focusFtv != null) {
                focusFtv.setVisibility(hasFocus ? VISIBLE : GONE);
            }
        }
        // The clean tile's focus pop is skipped mid-animation, since its label is hidden and the
        // animation itself was just scaled up.
        if(hasFocus&&ftv==cleanFtv&&cleanAnimationBgFiv.isAnimating()){
            return;
        }

        // Focus pop: the background overshoots to 1.25 and settles at 1.2 over 440 ms, while the
        // label rises from distance to 0 and fades in over 280 ms. Losing focus runs no animation;
        // only the visibility changes above apply.
        if (hasFocus) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator focusBgScaleX = ObjectAnimator.ofFloat(focusBgFiv, "scaleX", 1f, 1.25f, 1.2f);
            focusBgScaleX.setDuration(440);
            ObjectAnimator focusBgScaleY = ObjectAnimator.ofFloat(focusBgFiv, "scaleY", 1f, 1.25f, 1.2f);
            focusBgScaleY.setDuration(440);
            ObjectAnimator focusFtvTranslationY = ObjectAnimator.ofFloat(focusFtv, "translationY", distance, 0);
            ObjectAnimator focusFtvAlpha = ObjectAnimator.ofFloat(focusFtv, "alpha", 0, 1);
            focusFtvTranslationY.setDuration(280);
            focusFtvAlpha.setDuration(280);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.playTogether(focusBgScaleX, focusBgScaleY, focusFtvTranslationY, focusFtvAlpha);
            animatorSet.start();
        }

    }

    @Override
    public void onClick(View v) {
        // requestFocusFromTouch lets a tapped tile take focus even when it is not focusable in
        // touch mode, so touch and remote clicks end in the same focus state.
        v.requestFocus();
        v.requestFocusFromTouch();
        // Both search tiles launch another app through PackageUtil using the package and class
        // fields set on a MessageIndex, then log an event.
        if (v == searchVideoBgFiv) {
            MessageIndex tag = new MessageIndex();
            tag.packname = "com.tv.kuaisou";
            tag.classname = "9";
            PackageUtil.launch(getContext(), tag);
            presenter.onEvent(v.getContext(), "click_searchfime");
        } else if (v == searchAppBgFiv) {
            MessageIndex tag = new MessageIndex();
            tag.packname = "com.dangbeimarket";
            tag.classname = "8";
            PackageUtil.launch(getContext(), tag);
            presenter.onEvent(v.getContext(), "click_searchapp");
        } else if (v == postFileBgFiv) {
            presenter.onEvent(v.getContext(), "ZuoCe_YuanCheng");
            FileFastTransmissionActivity.start(getContext(), "main");
        } else if (v == cleanBgFiv) {
            // Clicks during a running clean are ignored, so only one clean can be started at a
            // time from here.
            if(cleanAnimationBgFiv.isAnimating()){
                return;
            }
            presenter.onEvent(v.getContext(), "ZuoCe_QingLi");
            cleanAnimationBgFiv.setVisibility(VISIBLE);
            // A composition cached by the last end or cancel is applied before the asset folder
            // and animation file are set.
            if(null!=cleanComposition){
                cleanAnimationBgFiv.setComposition(cleanComposition);
            }
            cleanAnimationBgFiv.setImageAssetsFolder("images/");
            cleanAnimationBgFiv.setAnimation("aotoclear.json");
            // Looping forever keeps the animation running until showCleanResult cancels it;
            // onAnimationStart is what starts the clean itself.
            cleanAnimationBgFiv.setRepeatCount(ValueAnimator.INFINITE);
            cleanAnimationBgFiv.playAnimation();
        } else if (v == settingBgFiv) {
            // With the lock enabled, SetActivity starts only from the password dialog's success
            // callback.
            if (ZMApplication.isLockEnabled()) {
                PasswordDialog dialog = new PasswordDialog(getContext(), false);
                dialog.setOnSuccessListener(() -> SetActivity.start(context()));
                dialog.show();
            } else {
                SetActivity.start(context());
            }
        } else if (v == screenBgFiv) {
            presenter.onEvent(v.getContext(), "but_bzpb");
            if (ZMApplication.isLockEnabled()) {
                PasswordDialog dialog = new PasswordDialog(getContext(), false);
                dialog.setOnSuccessListener(() -> WallpaperAndScreensaverSetActivity.start(getContext()));
                dialog.show();
            } else {
                WallpaperAndScreensaverSetActivity.start(getContext());
            }
        }
    }

    @Override
    public void showVideoData(VideoDataResponse model) {
        // A response with a null list changes nothing, not even the title.
        if (model.getList() == null) return;
        titleFtv.setText(model.getTitle() + "");
        videoAdapter.setList(model.getList());
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTimeAndDate(String currentWeek, String currentTime, String currentDate) {
        mTextClock.setText(currentTime);
        dayFtv.setText(currentDate);
        weekFtv.setText(currentWeek);
        // Unlike updateTimeDisplay, this also asks the presenter to schedule the next time
        // refresh.
        presenter.scheduleTimeRefresh();
    }

    @Override
    public void showCleanResult(String string) {
        // A new single-thread executor per result keeps the wait off the UI thread; the wait ends
        // after the first loop or at five seconds. Example: if cleaning reports after 1 s and one
        // loop takes 3 s, the toast shows near 3 s; if the loop never repeats, near 5 s.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            //等待清理动画播放完一轮，最多5秒
            try {
                cleanAnimationLatch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupted wait is only logged; the UI step below still runs.
                e.printStackTrace();
            }
            // Cancelling runs onAnimationCancel, which restores the clean tile; a null result
            // string cancels without a toast.
            post(()->{
                if(null!=cleanAnimationBgFiv&&cleanAnimationBgFiv.isAnimating()){
                    cleanAnimationBgFiv.cancelAnimation();
                }
                if(null!=string){
                    showToast(string);
                }
            });
        });
        // The thread ends once the wait above is over.
        executor.shutdown();
    }

    /**
     * Sets the same three texts as showTimeAndDate without calling scheduleTimeRefresh.
     */
    @Override
    public void updateTimeDisplay(String currentWeek, String currentTime, String currentDate) {
        mTextClock.setText(currentTime);
        dayFtv.setText(currentDate);
        weekFtv.setText(currentWeek);
    }

    @Override
    public void onItemClick(View view, int position, String name) {
        // The app is launched with the item name as id, for example name 42 gives id=42, before
        // the item at position is looked up for the click report.
        PackageUtil.launchWithParams(getContext(), "3", "id=" + name, null);
        VideoDataResponse.ListBean bean = videoAdapter.getList().get(position);
        presenter.reportVideoClick(bean.getId(),bean.getName());
    }

    /**
     * Left on the first tile and right on the last are consumed for both down and up events, so
     * focus does not move on from the ends of the row.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //视频焦点不能再左移，屏保焦点不能再右移
        if ((v == searchVideoBgFiv && keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                || (v == screenBgFiv && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return true;
        }

        // Center and Enter act on key down only and are consumed; their up event, and every other
        // key, returns false for default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                onClick(v);
                return true;
            }
        }
        return false;
    }

    /**
     * Each call registers a new pair of subscriptions and replaces the fields onDestroy
     * unregisters, so only the latest pair is released; run it once per viewer.
     */
    @Override
    public void call() {
        initData();
    }
}
