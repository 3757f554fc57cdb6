/*
 * RecyclerView item for one recommended app. It binds the icon, title and memo, shows download
 * progress or state badges, and starts a download on touch click, Enter or D-pad center. Each
 * holder adds a DataWatcher to the DownloadManager in its constructor and announces it with
 * OperationAppEvent.post. Updates for the bound app are written into its AppVm by
 * updateDownloadState and drawn by refreshState. The AppVm is the shared state: the presenter's
 * markAndSortApps seeds its status and titles, and this holder changes them as a download moves
 * on.
 */
package com.dalsaria.launcher.ui.necessary.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.launcher.control.layout.FitFrameLayout;
import com.dalsaria.launcher.control.layout.FitRelativeLayout;
import com.dalsaria.launcher.control.view.FitImageView;
import com.dalsaria.launcher.control.view.FitTextView;
import com.dalsaria.launcher.dal.http.pojo.RecommendAppBean;
import com.dalsaria.launcher.help.BeautyTouchListener;
import com.dalsaria.launcher.help.KeyDebounceListener;
import com.dalsaria.launcher.impl.ViewerRegistry;
import com.dalsaria.launcher.ui.base.holder.BaseViewHolder;
import com.dalsaria.launcher.ui.necessary.adapter.AppAdapter;
import com.dalsaria.launcher.ui.necessary.event.OperationAppEvent;
import com.dalsaria.launcher.ui.necessary.vm.AppVm;
import com.dalsaria.launcher.util.glide.ImageLoadRequest;
import com.dalsaria.launcher.widget.RoundProgressBar;
import com.dalsaria.launcher.widget.roundimage.RoundedImageView;
import com.dalsaria.library.imageLoader.ImageLoader;
import com.dalsaria.tvlauncher.util.DownloadHelper;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.entities.DownloadStatus;
import com.dangbeimarket.downloader.notify.DataWatcher;
import com.dblauncher.leshi.R;
import com.wangjie.seizerecyclerview.f;

public class AppRecommendViewHolder extends BaseViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {
    @BindView(R.id.app_recommend_iv)
    RoundedImageView recommendIv;
    @BindView(R.id.app_recommend_name)
    FitTextView recommendName;
    @BindView(R.id.app_recommend_hint)
    FitTextView recommendHint;
    @BindView(R.id.app_recommend_state_iv)
    FitImageView recommendStateIv;
    @BindView(R.id.adapter_wallpaper_item_mark_iv1)
    FitTextView recommendMarkTv;
    @BindView(R.id.app_recommend_app_downing)
    RoundProgressBar roundProgressBar;
    @BindView(R.id.app_app_downing_bg)
    FitFrameLayout layoutGeneralDowningBg;

    private boolean hasFocused = false;
    /**
     * Holds the AppVm list; both yh().yk() and bindView's position index into it.
     */
    AppAdapter adapter;
    /**
     * Kept in a field so the instance handed out by OperationAppEvent.post is the same one added
     * to the DownloadManager.
     */
    private DataWatcher dataWatcher;


    public AppRecommendViewHolder(AppAdapter adapter, ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_recommend, parent, false));
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        dataWatcher = new DataWatcher() {
            @Override
            public void notifyUpdate(DownloadEntry downloadEntry) {
                // The AppVm is looked up on every notification, before the null check, from the
                // position yh().yk() gives at that moment. The watcher therefore follows whichever
                // app the holder is bound to now.
                AppVm vm = adapter.getList().get(yh().yk());
                if (null == downloadEntry) {
                    return;
                }
                // An entry is acted on only when both package name and id match the bound app;
                // updates for other apps return without effect.
                if (!TextUtils.equals(downloadEntry.packName, vm.getModel().packname)) {
                    return;
                }
                if (!TextUtils.equals(downloadEntry.id, vm.getModel().id)) {
                    return;
                }
                switch (downloadEntry.status) {
                    case completed:
                        // The 100 passed here is not stored, because only the downloading branch
                        // saves progress. The finished entry then goes to startDownload, and a
                        // DOWN_SUCCESS event is posted.
                        updateDownloadState(vm, DownloadStatus.completed, 100);
                        startDownload(vm, downloadEntry);
                        OperationAppEvent.post(downloadEntry);
                        break;
                    case downloading:
                        // The entry's progress is narrowed to int before being stored.
                        updateDownloadState(vm, DownloadStatus.downloading, (int) downloadEntry.progress);
                        break;
                    case waiting:
                        updateDownloadState(vm, DownloadStatus.waiting, (int) downloadEntry.progress);
                        break;
                    case paused:
                        updateDownloadState(vm, DownloadStatus.paused, (int) downloadEntry.progress);
                        break;
                    case pauseding:
                        updateDownloadState(vm, DownloadStatus.pauseding, (int) downloadEntry.progress);
                        break;
                }
                // Statuses outside the switch still redraw, using the status already stored in the
                // AppVm.
                refreshState(vm.downloadStatus, vm);
            }
        };
        DownloadManager.getInstance(parent.getContext()).addObserver(dataWatcher);
        OperationAppEvent.post(dataWatcher);
    }


    @Override
    public void bindView(BaseViewHolder holder, f position) {
        FitRelativeLayout bg = (FitRelativeLayout) holder.findView(R.id.app_recommend_bg);
        // The first item gets a 104 left margin and the last a 40 right margin, while other
        // positions reset both to 0. A recycled holder would otherwise keep its previous
        // position's margins. A one-item list gets both margins.
        if (position.yk() == 0) {
            bg.setGonMarginLeft(104);
        } else {
            bg.setGonMarginLeft(0);
        }
        if (position.yk() == adapter.getItemCount() - 1) {
            bg.setGonMarginRight(40);
        } else {
            bg.setGonMarginRight(0);
        }
        AppVm vm = adapter.getList().get(position.yk());
        recommendIv.setCornerRadius(com.dalsaria.gonzalez.ScreenAdapter.getInstance().scaleX(20));
        // The same drawable serves as placeholder and as loading image.
        ImageLoader.getInstance().load(ImageLoadRequest.builder().model(vm.getModel().appico).placeholderModel(R.drawable.layout_recommend_iv_bg).loadingResId(R.drawable.layout_recommend_iv_bg).imageView(recommendIv).build(holder.itemView.getContext()));
        holder.itemView.setOnFocusChangeListener(this);
        holder.itemView.setOnTouchListener(touchListener);
        // Key events pass through KeyDebounceListener, which is given this holder and so can reach
        // its onKey.
        holder.itemView.setOnKeyListener(new KeyDebounceListener(this));

        // Draws from the status markAndSortApps or the watcher stored, without asking the download
        // helper again.
        refreshState(vm.downloadStatus, vm);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The focus animation runs only on gain; the background swaps in both directions.
            ViewerRegistry.focusAnimator(itemView, () -> {
            }).start();
        }
        v.setBackground(ContextCompat.getDrawable(v.getContext(), hasFocus ? R.drawable.recommend_item_foc : R.drawable.recommend_item_nor));
    }

    private void onClick(View view) {

        // apptitle may already hold a status text rather than the server title when it is copied
        // into the entry. The STATISTICS event is posted after startDownload whatever action the
        // helper picks.
        AppVm vm = adapter.getItem(yh().yk());
        RecommendAppBean.AppDemoBean appDemoBean = vm.getModel();
        DownloadEntry downloadEntry = new DownloadEntry(appDemoBean.id, appDemoBean.downurl, appDemoBean.apptitle, appDemoBean.appico, appDemoBean.packname, vm.md5v, 0, appDemoBean.reurl, appDemoBean.reurl2);
        startDownload(vm, downloadEntry);

        OperationAppEvent.post(appDemoBean);
    }


    private void startDownload(AppVm vm, DownloadEntry downloadEntry) {
        // DownloadHelper picks the action. doStart queues the entry with the DownloadManager,
        // doInstall marks the AppVm completed and redraws at once, and any other action is ignored
        // here.
        DownloadHelper.getInstance().onDownloadClick(itemView.getContext(), downloadEntry, new DownloadHelper.OnDownloadActionListener() {
            @Override
            public void onAction(DownloadHelper.OnDownloadActionListener.Action action) {
                switch (action) {
                    case Action_downloadButton_onclick_doStart:
                        DownloadManager.getInstance(itemView.getContext()).add(downloadEntry);
                        break;
                    case Action_downloadButton_onclick_doInstall:
                        // The 0 is not stored, since completed does not save progress, so
                        // vm.progress keeps its last value.
                        updateDownloadState(vm, DownloadStatus.completed, 0);
                        refreshState(DownloadStatus.completed, vm);
                        break;
                }
            }
        }, true);
    }


    private void refreshState(final DownloadStatus status, final AppVm vm) {


        // Looks for the hosting Activity, unwrapping at most one ContextWrapper level. If none is
        // found or it is destroyed, nothing is redrawn.
        Activity activity = null;
        Context context = itemView.getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }

        // Posting to the view's queue makes the redraw run on the UI thread whichever thread calls
        // refreshState. Title and memo are read when the Runnable runs, not when it is posted.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                recommendName.setText(vm.getModel().apptitle);
                recommendHint.setText(vm.getModel().memo);

                // Every overlay is hidden first, and the switch then shows only what the status
                // needs. A recycled holder therefore keeps no badge from the app it showed before.
                layoutGeneralDowningBg.setVisibility(View.INVISIBLE);
                recommendStateIv.setVisibility(View.INVISIBLE);
                recommendMarkTv.setVisibility(View.INVISIBLE);

                switch (status) {
                    case downloading:
                        // vm.progress is stored only by updateDownloadState, in its downloading
                        // branch.
                        roundProgressBar.setProgress(vm.progress);
                        if (roundProgressBar.getVisibility() != View.VISIBLE) roundProgressBar.setVisibility(View.VISIBLE);
                        if (layoutGeneralDowningBg.getVisibility() != View.VISIBLE) layoutGeneralDowningBg.setVisibility(View.VISIBLE);
                        // In every branch the mark shows only for installed apps.
                        recommendMarkTv.setVisibility(vm.isInstalled() ? View.VISIBLE : View.INVISIBLE);
                        break;
                    case pauseding:
                        recommendStateIv.setImageResource(R.drawable.ic_recommend_app_pause);
                        recommendStateIv.setVisibility(View.VISIBLE);
                        recommendMarkTv.setVisibility(vm.isInstalled() ? View.VISIBLE : View.INVISIBLE);
                        break;
                    case waiting:
                        recommendStateIv.setImageResource(R.drawable.ic_recommend_app_waiting);
                        recommendStateIv.setVisibility(View.VISIBLE);
                        recommendMarkTv.setVisibility(vm.isInstalled() ? View.VISIBLE : View.INVISIBLE);
                        break;
                    case completed:
                        layoutGeneralDowningBg.setVisibility(View.INVISIBLE);
                        recommendMarkTv.setVisibility(vm.isInstalled() ? View.VISIBLE : View.INVISIBLE);
                        break;
                    default:
                        recommendMarkTv.setVisibility(vm.isInstalled() ? View.VISIBLE : View.INVISIBLE);
                        break;

                }
            }
        });


    }


    /**
     * Stores the status and rewrites the title to a status text; completed restores originalTitle.
     * Progress is saved only for downloading, so other statuses keep the last value.
     */
    private void updateDownloadState(AppVm vm, DownloadStatus status, int progress) {
        vm.downloadStatus = status;
        switch (status) {
            case downloading:
                vm.getModel().apptitle = "正在下载...";
                vm.progress = progress;
                break;
            case pauseding:
                vm.getModel().apptitle = "已暂停";
                break;
            case waiting:
                vm.getModel().apptitle = "请稍等...";
                break;
            case completed:
                vm.getModel().apptitle = vm.originalTitle;
                break;
        }
    }

    /**
     * hasFocused makes the background change on a click or a long press run once, until the next
     * down resets it.
     */
    private BeautyTouchListener touchListener = new BeautyTouchListener(new BeautyTouchListener.OnBeautyTouchLisener() {


        @Override
        public void onBeautyTouch(View v, int actionId) {
            switch (actionId) {
                // A click starts the download through onClick and then restores the normal
                // background once.
                case BeautyTouchListener.BeautyTouchEvent.CLICK: {
                    onClick(v);
                    if (!hasFocused) {
                        hasFocused = true;
                        onFocusChange(v, false);
                    }
                }
                break;
                case BeautyTouchListener.BeautyTouchEvent.DOWN: {

                    // A new press clears the flag so the next click or long press can restore the
                    // background again.
                    hasFocused = false;
                    onFocusChange(v, true);

                }
                break;
                // Every long-press phase restores the normal background without starting a
                // download.
                case BeautyTouchListener.BeautyTouchEvent.LONG_PRESS_PRESSED:
                case BeautyTouchListener.BeautyTouchEvent.LONG_PRESS_TIMEOUT:
                case BeautyTouchListener.BeautyTouchEvent.LONG_PRESS_UP: {
                    if (!hasFocused) {
                        hasFocused = true;
                        onFocusChange(v, false);
                    }
                }
                break;
            }
        }
    });


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down of Enter or D-pad center is consumed. Key-up and other keys return false,
        // so default handling such as focus movement still applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                onClick(v);
                return true;
            }
        }
        return false;
    }


}
