/*
 * Settings screen for the password lock: one item switches the lock on or off and another opens a
 * PasswordDialog to set the password. onCreate injects the presenter, binds views, then copies the
 * presenter's lock state into both the switch and the ZMApplication.passwordOpen flag. Turning the
 * switch on is refused while the presenter returns an empty password. Otherwise the new state is
 * mirrored to the set item, the global flag and the presenter, and switching on also posts a
 * PasswordOpenEvent. start and finish report the activity to ViewerRegistry.
 */
package com.dalsaria.launcher.ui.set.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.rxevents.PasswordOpenEvent;
import com.dalsaria.launcher.control.view.FitSettingItemFrameView;
import com.dalsaria.launcher.impl.ViewerRegistry;
import com.dalsaria.launcher.ui.base.BaseActivity;
import com.dalsaria.launcher.ui.set.SettingPasswordContract;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.utils.ActivityUtils;
import com.dalsaria.xfunc.action.Action0;
import com.dalsaria.xfunc.action.Action1;
import com.dblauncher.leshi.R;

import javax.inject.Inject;

public class PasswordSetActivity extends BaseActivity implements SettingPasswordContract.SettingPasswordViewer {

  @Inject
  SettingPasswordContract.SettingPasswordPresenter presenter;
  @BindView(R.id.passwordSwitchSet)
  FitSettingItemFrameView passwordSwitchSet;
  @BindView(R.id.activity_pass_word_set_iv)
  FitSettingItemFrameView activityPassWordSetIv;

  /**
   * ViewerRegistry is told only when the context resolves to an Activity; for other contexts the
   * start goes unreported.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, PasswordSetActivity.class));
    Activity activity = ActivityUtils.findActivity(context);
    if (activity != null) {
      ViewerRegistry.onStartActivity(activity);
    }
  }

  @Override
  public void finish() {
    super.finish();
    ViewerRegistry.onFinishActivity(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pass_word_set_new);
    // Injection and binding must both run before the presenter and the bound views are used below,
    // or those fields are still null.
    getViewerComponent().inject(this);
    ButterKnife.bind(this);
    boolean isOpenPassWord = presenter.isPasswordOpen();
    ZMApplication.passwordOpen = isOpenPassWord;
    passwordSwitchSet.setBuild(new FitSettingItemFrameView.Builder().switchOn(isOpenPassWord)
        .onSwitchChanged((isSelect) -> {
          if (isSelect) {
            presenter.getPassword();
            // A password must exist before the lock can be switched on
            if (TextUtils.isEmpty(presenter.getPassword())) {
              // Resets the switch to off so the UI matches the refused change, and the early
              // return skips saving the state.
              passwordSwitchSet.setSwitchState(false);
              showToast("请先设置密码");
              return;
            }
          }
          activityPassWordSetIv.setSelectState(isSelect);
          ZMApplication.passwordOpen = isSelect;
          savePasswordOpen(isSelect);
          if (isSelect) {
            RxBus.getInstance().post(new PasswordOpenEvent());
          }
        }));
    activityPassWordSetIv.setBuild(new FitSettingItemFrameView.Builder().onItemClick(new Action1<View>() {
      @Override
      public void call(View view) {
        PasswordDialog dialog = new PasswordDialog(PasswordSetActivity.this, true);
        dialog.setOnSuccessListener(new Action0() {
          @Override
          public void call() {
            // Success only shows a toast; the switch is left as it was, so the user still has to
            // turn the lock on separately.
            showToast("密码设置成功");
          }
        });
        dialog.show();
      }
    }));
  }

  private void savePasswordOpen(Boolean isSelect) {
    presenter.setPasswordOpen(isSelect);
  }
}
