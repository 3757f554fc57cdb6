/*
 * ButterKnife binding for MainActivity. The constructor finds the background image, the pager and
 * the mask view in the source view and stores them in the activity's fields, and unbind clears
 * those fields again.
 */
package com.dalsaria.launcher.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.launcher.control.view.FitView;
import com.dalsaria.launcher.ui.main.viewer.AutoWallpaperImageView;
import com.dalsaria.launcher.widget.viewpage.ViewPager;
import com.dblauncher.leshi.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mBackgroundIv = Utils.findRequiredViewAsType(source, R.id.activity_main_background_iv, "field 'mBackgroundIv'", AutoWallpaperImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_view_pager, "field 'mViewPager'", ViewPager.class);
    target.maskBackgroundIv = Utils.findRequiredViewAsType(source, R.id.activity_mask_iv, "field 'maskBackgroundIv'", FitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind works once: target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundIv = null;
    target.mViewPager = null;
    target.maskBackgroundIv = null;
  }
}
