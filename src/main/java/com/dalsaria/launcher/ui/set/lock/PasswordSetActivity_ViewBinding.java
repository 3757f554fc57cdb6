/*
 * Binds the activity's two setting items by resource id, and unbind nulls them again; the
 * constructor throws if either view is missing or of another type.
 */
package com.dalsaria.launcher.ui.set.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.launcher.control.view.FitSettingItemFrameView;
import com.dblauncher.leshi.R;

public class PasswordSetActivity_ViewBinding implements Unbinder {
  private PasswordSetActivity target;

  @UiThread
  public PasswordSetActivity_ViewBinding(PasswordSetActivity target, View source) {
    this.target = target;

    // onCreate uses both fields right after ButterKnife.bind, so both lookups must succeed here
    // first.
    target.passwordSwitchSet = Utils.findRequiredViewAsType(source, R.id.passwordSwitchSet, "field 'passwordSwitchSet'", FitSettingItemFrameView.class);
    target.activityPassWordSetIv = Utils.findRequiredViewAsType(source, R.id.activity_pass_word_set_iv, "field 'activityPassWordSetIv'", FitSettingItemFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSetActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordSwitchSet = null;
    target.activityPassWordSetIv = null;
  }
}
