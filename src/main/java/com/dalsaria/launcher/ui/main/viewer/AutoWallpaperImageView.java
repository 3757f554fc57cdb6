/*
 * Image view that shows the saved home wallpaper, driven by the WallpaperPresenterImpl created in
 * the constructor. The presenter checks visibility through isWallpaperShowing, which needs all
 * three Builder conditions to return Boolean.TRUE, and it delivers the wallpaper through
 * setWallpaperBean. Regaining window focus calls nextWallpaper, changeWallpaper calls
 * loadWallpaper, and setCovered switches the presenter's wallpaper handling off while the view is
 * covered. setBuild must come before any visibility check, because isWallpaperShowing reads the
 * builder.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsaria.launcher.dal.db.pojo.WallpaperBean;
import com.dalsaria.launcher.util.glide.ImageLoadRequest;
import com.dalsaria.library.imageLoader.ImageLoader;
import com.dalsaria.xfunc.func.XFunc0;
import com.dblauncher.leshi.R;

import java.util.Objects;

/**
 * 主界面壁纸: 回到首页或窗口重新获得焦点时, 若壁纸可见则重新读取保存的壁纸
 */
public class AutoWallpaperImageView extends ImageView implements WallpaperContract.WallpaperView {

    private final WallpaperContract.WallpaperPresenter presenter;
    private Builder builder;
    /**
     * False until the first setWallpaperBean call, so that call is never skipped, even for a null
     * id.
     */
    private boolean loaded;
    /**
     * Id of the wallpaper shown, or null for the default image. Together with loaded, it lets
     * repeated deliveries of the same id skip reloading.
     */
    private Integer shownId;

    public AutoWallpaperImageView(Context context) {
        this(context, null);
    }

    public AutoWallpaperImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWallpaperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = new WallpaperPresenterImpl(this);
    }

    public void setBuild(Builder builder) {
        this.builder = builder;
    }

    /**
     * 被其他页面或弹窗遮住时暂停
     */
    public void setCovered(boolean covered) {
        presenter.setWallpaperEnabled(!covered);
    }

    public void changeWallpaper() {
        presenter.loadWallpaper();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            presenter.nextWallpaper();
        }
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public boolean isWallpaperShowing() {
        return holds(builder.foregroundCondition) && holds(builder.homePageCondition) && holds(builder.visibleCondition);
    }

    /**
     * Only Boolean.TRUE counts; a false, null or non-Boolean result means the condition does not
     * hold.
     */
    private static boolean holds(XFunc0 condition) {
        return Boolean.TRUE.equals(condition.call());
    }

    @Override
    public void setWallpaperBean(WallpaperBean wallpaperBean) {
        Integer id = wallpaperBean == null ? null : wallpaperBean.getId();
        // Example: two deliveries of wallpaper id 7 in a row load only once, while a null bean
        // after id 7 switches to the default image.
        if (loaded && Objects.equals(id, shownId)) {
            return;
        }
        loaded = true;
        shownId = id;
        // A bean without a url falls back to the default drawable. Glide.clear first cancels any
        // pending load into this view, so that load cannot replace the default afterwards.
        if (wallpaperBean == null || wallpaperBean.url == null) {
            Glide.clear(this);
            setImageResource(R.drawable.wallpaper_default);
        } else {
            // The default drawable is shown while the url loads.
            ImageLoader.getInstance().load(ImageLoadRequest.builder().model(wallpaperBean.url).loadingResId(R.drawable.wallpaper_default).imageView(this).build(getContext()));
        }
    }

    public static class Builder {
        private XFunc0 foregroundCondition;
        private XFunc0 homePageCondition;
        private XFunc0 visibleCondition;

        /**
         * call() 返回 Boolean: 应用在前台且主界面在最上层
         */
        public Builder foregroundCondition(XFunc0 condition) {
            this.foregroundCondition = condition;
            return this;
        }

        /**
         * call() 返回 Boolean: 当前为首页且没有弹窗
         */
        public Builder homePageCondition(XFunc0 condition) {
            this.homePageCondition = condition;
            return this;
        }

        /**
         * call() 返回 Boolean: 壁纸可见
         */
        public Builder visibleCondition(XFunc0 condition) {
            this.visibleCondition = condition;
            return this;
        }
    }
}
