/*
 * Connects a PasswordDialog's view fields to the views in its layout and clears them again. The
 * constructor looks up each view by resource id under the given root and stores it on the target.
 * It then builds two lists over the same ids: four input cells and ten digit keys. The keys are in
 * order 0 to 9, so a list index equals the digit on the key. unbind nulls every field and may run
 * only once; a second call throws.
 */
package com.dalsaria.launcher.ui.set.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.launcher.control.layout.FitRelativeLayout;
import com.dalsaria.launcher.control.view.FitTextView;
import com.dblauncher.leshi.R;

public class PasswordDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private PasswordDialog target;

  @UiThread
  public PasswordDialog_ViewBinding(PasswordDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // FitTextView, so a layout change fails here at bind time instead of later at first use.
    target.titleFtv = Utils.findRequiredViewAsType(source, R.id.dialog_password_title_ftv, "field 'titleFtv'", FitTextView.class);
    target.clearFtv = Utils.findRequiredViewAsType(source, R.id.dialog_password_clear_Ftv, "field 'clearFtv'", FitTextView.class);
    target.sureFtv = Utils.findRequiredViewAsType(source, R.id.dialog_password_sure_Ftv, "field 'sureFtv'", FitTextView.class);
    target.input1Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_input1_Ftv, "field 'input1Ftv'", FitTextView.class);
    target.input2Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_input2_Ftv, "field 'input2Ftv'", FitTextView.class);
    target.input3Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_input3_Ftv, "field 'input3Ftv'", FitTextView.class);
    target.input4Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_input4_Ftv, "field 'input4Ftv'", FitTextView.class);
    target.num0Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_num0_Ftv, "field 'num0Ftv'", FitTextView.class);
    target.num1Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_num1_Ftv, "field 'num1Ftv'", FitTextView.class);
    target.num2Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_num2_Ftv, "field 'num2Ftv'", FitTextView.class);
    target.num3Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_num3_Ftv, "field 'num3Ftv'", FitTextView.class);
    target.num4Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_num4_Ftv, "field 'num4Ftv'", FitTextView.class);
    target.num5Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_num5_Ftv, "field 'num5Ftv'", FitTextView.class);
    target.num6Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_num6_Ftv, "field 'num6Ftv'", FitTextView.class);
    target.num7Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_num7_Ftv, "field 'num7Ftv'", FitTextView.class);
    target.num8Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_num8_Ftv, "field 'num8Ftv'", FitTextView.class);
    target.num9Ftv = Utils.findRequiredViewAsType(source, R.id.dialog_password_num9_Ftv, "field 'num9Ftv'", FitTextView.class);
    // The root layout is bound as a FitRelativeLayout, so the layout's root element must keep that
    // type or binding throws.
    target.fitRelativeLayout = Utils.findRequiredViewAsType(source, R.id.dialog_password_root_frl, "field 'fitRelativeLayout'", FitRelativeLayout.class);

    // Looks up the same four views as input1Ftv to input4Ftv again, so the single fields and the
    // list refer to the same objects; index 0 is input1 and index 3 is input4.
    target.inputs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.dialog_password_input1_Ftv, "field 'inputs'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_input2_Ftv, "field 'inputs'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_input3_Ftv, "field 'inputs'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_input4_Ftv, "field 'inputs'", FitTextView.class));

    // Index i holds the key for digit i, for example numts.get(7) is the view bound from
    // dialog_password_num7_Ftv, so code can map a list position straight to the digit it enters.
    target.numts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.dialog_password_num0_Ftv, "field 'numts'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_num1_Ftv, "field 'numts'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_num2_Ftv, "field 'numts'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_num3_Ftv, "field 'numts'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_num4_Ftv, "field 'numts'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_num5_Ftv, "field 'numts'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_num6_Ftv, "field 'numts'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_num7_Ftv, "field 'numts'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_num8_Ftv, "field 'numts'", FitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.dialog_password_num9_Ftv, "field 'numts'", FitTextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordDialog target = this.target;
    // Reading target into a local first lets the field be cleared before the view fields, and the
    // null check turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFtv = null;
    target.clearFtv = null;
    target.sureFtv = null;
    target.input1Ftv = null;
    target.input2Ftv = null;
    target.input3Ftv = null;
    target.input4Ftv = null;
    target.num0Ftv = null;
    target.num1Ftv = null;
    target.num2Ftv = null;
    target.num3Ftv = null;
    target.num4Ftv = null;
    target.num5Ftv = null;
    target.num6Ftv = null;
    target.num7Ftv = null;
    target.num8Ftv = null;
    target.num9Ftv = null;
    target.fitRelativeLayout = null;
    // The lists are dropped along with the single fields, so after unbind the dialog must not
    // touch any bound view or it will hit a null reference.
    target.inputs = null;
    target.numts = null;
  }
}
