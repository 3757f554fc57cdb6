/*
 * ButterKnife binding for TopScreenViewer. The constructor looks up thirty views by id under a
 * source view and assigns each one to a viewer field. unbind later nulls every one of those fields
 * along with the stored target. Besides the tab menu list, the title, a cleaning animation and the
 * clock, day and week texts, the views include six menu entries: search video, search app, post
 * file, clean, setting and screen. Each entry binds a background, a focused background, a text
 * view and a focused text view.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.launcher.control.layout.FitLottieAnimationView;
import com.dalsaria.launcher.control.view.FitHorizontalRecyclerView;
import com.dalsaria.launcher.control.view.FitImageView;
import com.dalsaria.launcher.control.view.FitTextView;
import com.dblauncher.leshi.R;

public class TopScreenViewer_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    private TopScreenViewer target;

    @UiThread
    public TopScreenViewer_ViewBinding(TopScreenViewer target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class; the quoted field description names the field in that error.
        target.fitHorizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_rv, "field 'fitHorizontalRecyclerView'", FitHorizontalRecyclerView.class);
        target.titleFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_title_ftv, "field 'titleFtv'", FitTextView.class);
        // This field is typed as a FitLottieAnimationView, unlike the other Fiv fields, which are
        // all FitImageViews.
        target.cleanAnimationBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_clean_focus_animation_fiv, "field 'cleanAnimationBgFiv'", FitLottieAnimationView.class);
        // Each menu entry binds its four views in the same order: background, focused background,
        // text, focused text.
        target.searchVideoBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_search_video_bg_fiv, "field 'searchVideoBgFiv'", FitImageView.class);
        target.searchVideoFocusBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_search_video_focus_bg_fiv, "field 'searchVideoFocusBgFiv'", FitImageView.class);
        target.searchVideoFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_search_video_ftv, "field 'searchVideoFtv'", FitTextView.class);
        target.searchVideoFocusFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_search_video_focus_ftv, "field 'searchVideoFocusFtv'", FitTextView.class);
        target.searchAppBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_search_app_bg_fiv, "field 'searchAppBgFiv'", FitImageView.class);
        target.searchAppFocusBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_search_app_focus_bg_fiv, "field 'searchAppFocusBgFiv'", FitImageView.class);
        target.searchAppFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_search_app_ftv, "field 'searchAppFtv'", FitTextView.class);
        target.searchAppFocusFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_search_app_focus_ftv, "field 'searchAppFocusFtv'", FitTextView.class);
        target.postFileBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_post_file_bg_fiv, "field 'postFileBgFiv'", FitImageView.class);
        target.postFileFocusBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_post_file_focus_bg_fiv, "field 'postFileFocusBgFiv'", FitImageView.class);
        target.postFileFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_post_file_ftv, "field 'postFileFtv'", FitTextView.class);
        target.postFileFocusFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_post_file_focus_ftv, "field 'postFileFocusFtv'", FitTextView.class);
        target.cleanBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_clean_bg_fiv, "field 'cleanBgFiv'", FitImageView.class);
        target.cleanFocusBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_clean_focus_bg_fiv, "field 'cleanFocusBgFiv'", FitImageView.class);
        target.cleanFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_clean_ftv, "field 'cleanFtv'", FitTextView.class);
        target.cleanFocusFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_clean_focus_ftv, "field 'cleanFocusFtv'", FitTextView.class);
        target.settingBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_setting_bg_fiv, "field 'settingBgFiv'", FitImageView.class);
        target.settingFocusBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_setting_focus_bg_fiv, "field 'settingFocusBgFiv'", FitImageView.class);
        target.settingFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_setting_ftv, "field 'settingFtv'", FitTextView.class);
        target.settingFocusFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_setting_focus_ftv, "field 'settingFocusFtv'", FitTextView.class);
        target.screenBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_screen_bg_fiv, "field 'screenBgFiv'", FitImageView.class);
        target.screenFocusBgFiv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_screen_focus_bg_fiv, "field 'screenFocusBgFiv'", FitImageView.class);
        target.screenFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_screen_ftv, "field 'screenFtv'", FitTextView.class);
        target.screenFocusFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_screen_focus_ftv, "field 'screenFocusFtv'", FitTextView.class);
        // The clock, day and week fields are all bound as FitTextViews.
        target.mTextClock = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_time_clock, "field 'mTextClock'", FitTextView.class);
        target.dayFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_day_ftv, "field 'dayFtv'", FitTextView.class);
        target.weekFtv = Utils.findRequiredViewAsType(source, R.id.dialog_tab_menu_week_ftv, "field 'weekFtv'", FitTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopScreenViewer target = this.target;
        // A second unbind fails with IllegalStateException, because the first call sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released; the lines below work on the local
        // copy.
        this.target = null;

        // Nulls the same thirty fields the constructor set, in the same order, so the viewer keeps
        // no references to the unbound views.
        target.fitHorizontalRecyclerView = null;
        target.titleFtv = null;
        target.cleanAnimationBgFiv = null;
        target.searchVideoBgFiv = null;
        target.searchVideoFocusBgFiv = null;
        target.searchVideoFtv = null;
        target.searchVideoFocusFtv = null;
        target.searchAppBgFiv = null;
        target.searchAppFocusBgFiv = null;
        target.searchAppFtv = null;
        target.searchAppFocusFtv = null;
        target.postFileBgFiv = null;
        target.postFileFocusBgFiv = null;
        target.postFileFtv = null;
        target.postFileFocusFtv = null;
        target.cleanBgFiv = null;
        target.cleanFocusBgFiv = null;
        target.cleanFtv = null;
        target.cleanFocusFtv = null;
        target.settingBgFiv = null;
        target.settingFocusBgFiv = null;
        target.settingFtv = null;
        target.settingFocusFtv = null;
        target.screenBgFiv = null;
        target.screenFocusBgFiv = null;
        target.screenFtv = null;
        target.screenFocusFtv = null;
        target.mTextClock = null;
        target.dayFtv = null;
        target.weekFtv = null;
    }
}
