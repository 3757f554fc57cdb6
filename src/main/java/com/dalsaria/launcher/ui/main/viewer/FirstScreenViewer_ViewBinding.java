/*
 * Binds FirstScreenViewer's annotated fields. The constructor looks up each id in the source view
 * and assigns the typed view to the target's package-private field; findRequiredViewAsType throws
 * when a view is missing or of the wrong type. The five seat views are assigned twice, once to
 * their single fields and once into the list in seat order. unbind clears every field once.
 */
package com.dalsaria.launcher.ui.main.viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.launcher.control.view.FitGeneralItemMenuGroupView;
import com.dalsaria.launcher.widget.shimmer.ShimmerLayout;
import com.dblauncher.leshi.R;

public class FirstScreenViewer_ViewBinding implements Unbinder {
  private FirstScreenViewer target;

  @UiThread
  public FirstScreenViewer_ViewBinding(FirstScreenViewer target, View source) {
    this.target = target;

    target.weatherRl = Utils.findRequiredViewAsType(source, R.id.layout_first_screen_weather_rl, "field 'weatherRl'", FitWeatherView.class);
    target.fitStatusBarView = Utils.findRequiredViewAsType(source, R.id.layout_first_screen_fitStatusBar, "field 'fitStatusBarView'", FitStatusBarView.class);
    target.zeroShortcutView = Utils.findRequiredViewAsType(source, R.id.layout_first_screen_zero_shortcut_view, "field 'zeroShortcutView'", FitGeneralItemMenuGroupView.class);
    target.oneShortcutView = Utils.findRequiredViewAsType(source, R.id.layout_first_screen_one_shortcut_view, "field 'oneShortcutView'", FitGeneralItemMenuGroupView.class);
    target.twoShortcutView = Utils.findRequiredViewAsType(source, R.id.layout_first_screen_two_shortcut_view, "field 'twoShortcutView'", FitGeneralItemMenuGroupView.class);
    target.threeShortcutView = Utils.findRequiredViewAsType(source, R.id.layout_first_screen_three_shortcut_view, "field 'threeShortcutView'", FitGeneralItemMenuGroupView.class);
    target.fourShortcutView = Utils.findRequiredViewAsType(source, R.id.layout_first_screen_four_shortcut_view, "field 'fourShortcutView'", FitGeneralItemMenuGroupView.class);
    target.mShimmerLayout = Utils.findRequiredViewAsType(source, R.id.layout_first_screen_shimmer, "field 'mShimmerLayout'", ShimmerLayout.class);
    // Each seat is looked up again by the same id, so the list holds the same instances as the
    // single fields. Its order gives seat numbers 0 to 4.
    target.generalItemMenuGroupViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.layout_first_screen_zero_shortcut_view, "field 'generalItemMenuGroupViews'", FitGeneralItemMenuGroupView.class), 
        Utils.findRequiredViewAsType(source, R.id.layout_first_screen_one_shortcut_view, "field 'generalItemMenuGroupViews'", FitGeneralItemMenuGroupView.class), 
        Utils.findRequiredViewAsType(source, R.id.layout_first_screen_two_shortcut_view, "field 'generalItemMenuGroupViews'", FitGeneralItemMenuGroupView.class), 
        Utils.findRequiredViewAsType(source, R.id.layout_first_screen_three_shortcut_view, "field 'generalItemMenuGroupViews'", FitGeneralItemMenuGroupView.class), 
        Utils.findRequiredViewAsType(source, R.id.layout_first_screen_four_shortcut_view, "field 'generalItemMenuGroupViews'", FitGeneralItemMenuGroupView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstScreenViewer target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any viewer code that reads these fields gets null.
    target.weatherRl = null;
    target.fitStatusBarView = null;
    target.zeroShortcutView = null;
    target.oneShortcutView = null;
    target.twoShortcutView = null;
    target.threeShortcutView = null;
    target.fourShortcutView = null;
    target.mShimmerLayout = null;
    target.generalItemMenuGroupViews = null;
  }
}
