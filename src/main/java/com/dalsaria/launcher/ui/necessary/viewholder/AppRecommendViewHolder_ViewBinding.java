/*
 * Binds the seven view fields of an AppRecommendViewHolder to children of its item view using
 * ButterKnife, and clears them again. The constructor finds each child by id and checks its type,
 * so a missing or mistyped view fails during binding. unbind nulls the same seven fields and is
 * allowed only once per binding object.
 */
package com.dalsaria.launcher.ui.necessary.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.launcher.control.layout.FitFrameLayout;
import com.dalsaria.launcher.control.view.FitImageView;
import com.dalsaria.launcher.control.view.FitTextView;
import com.dalsaria.launcher.widget.RoundProgressBar;
import com.dalsaria.launcher.widget.roundimage.RoundedImageView;
import com.dblauncher.leshi.R;

public class AppRecommendViewHolder_ViewBinding implements Unbinder {
  private AppRecommendViewHolder viewHolder;

  @UiThread
  public AppRecommendViewHolder_ViewBinding(AppRecommendViewHolder holder, View view) {
    // Kept so unbind can reach the holder; once it is null, the binding counts as cleared.
    this.viewHolder = holder;
    holder.recommendName = Utils.findRequiredViewAsType(view, R.id.app_recommend_name, "field 'recommendName'", FitTextView.class);
    holder.recommendHint = Utils.findRequiredViewAsType(view, R.id.app_recommend_hint, "field 'recommendHint'", FitTextView.class);
    holder.recommendIv = Utils.findRequiredViewAsType(view, R.id.app_recommend_iv, "field 'recommendIv'", RoundedImageView.class);
    holder.roundProgressBar = Utils.findRequiredViewAsType(view, R.id.app_recommend_app_downing, "field 'roundProgressBar'", RoundProgressBar.class);
    holder.recommendStateIv = Utils.findRequiredViewAsType(view, R.id.app_recommend_state_iv, "field 'recommendStateIv'", FitImageView.class);
    // The field is found under an id whose name differs from the field's, so renaming the field
    // alone leaves the lookup unchanged.
    holder.recommendMarkTv = Utils.findRequiredViewAsType(view, R.id.adapter_wallpaper_item_mark_iv1, "field 'recommendMarkTv'", FitTextView.class);
    holder.layoutGeneralDowningBg = Utils.findRequiredViewAsType(view, R.id.app_app_downing_bg, "field 'layoutGeneralDowningBg'", FitFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRecommendViewHolder holder = this.viewHolder;
    // A second unbind throws rather than passing silently.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call reaches the check above.
    this.viewHolder = null;

    // After this the holder keeps no reference to any of the bound views, and code that uses these
    // fields must not run until the holder is bound again.
    holder.recommendName = null;
    holder.recommendHint = null;
    holder.recommendIv = null;
    holder.roundProgressBar = null;
    holder.recommendStateIv = null;
    holder.recommendMarkTv = null;
    holder.layoutGeneralDowningBg = null;
  }
}
