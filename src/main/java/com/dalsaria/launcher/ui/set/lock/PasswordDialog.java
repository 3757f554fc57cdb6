/*
 * Fills a full-window dialog from the password layout, binds its views with ButterKnife and gets
 * its presenter injected from the app component. Digit taps append to one StringBuilder capped at
 * the number of input slots, clear removes the last digit, and showInput mirrors the length as
 * dots. In set mode, sure saves directly. Otherwise it asks the presenter to load the stored
 * password, which comes back through showPassword for the comparison.
 */
package com.dalsaria.launcher.ui.set.lock;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.rxevents.PasswordEvent;
import com.dalsaria.launcher.control.layout.FitRelativeLayout;
import com.dalsaria.launcher.control.view.FitTextView;
import com.dalsaria.launcher.widget.toast.ToastHelper;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.xfunc.action.Action0;
import com.dblauncher.leshi.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Four-digit keypad. In set mode the digits become the new password; otherwise they are checked
 * against the stored one and the result is posted as PasswordEvent.
 */
public class PasswordDialog extends Dialog implements PasswordContract.PasswordViewer, View.OnClickListener {
    @Inject
    PasswordContract.PasswordPresenter presenter;
    FitTextView titleFtv;
    FitTextView clearFtv;
    FitTextView sureFtv;
    FitTextView input1Ftv;
    FitTextView input2Ftv;
    FitTextView input3Ftv;
    FitTextView input4Ftv;
    FitTextView num0Ftv;
    FitTextView num1Ftv;
    FitTextView num2Ftv;
    FitTextView num3Ftv;
    FitTextView num4Ftv;
    FitTextView num5Ftv;
    FitTextView num6Ftv;
    FitTextView num7Ftv;
    FitTextView num8Ftv;
    FitTextView num9Ftv;
    FitRelativeLayout fitRelativeLayout;
    List<FitTextView> inputs;
    List<FitTextView> numts;
    private final boolean setMode;
    /**
     * Its length never exceeds inputs.size(), since digits are appended only while it is shorter.
     */
    private final StringBuilder input = new StringBuilder();
    private Action0 onSuccessListener;

    public PasswordDialog(Context context, boolean setMode) {
        super(context, R.style.DialogTheme);
        this.setMode = setMode;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null);
        setContentView(view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must come before the loops below, which read numts, clearFtv and sureFtv.
        ButterKnife.bind(this, view);
        ZMApplication.instance.getAppComponent().viewerComponent(this).inject(this);
        if (setMode) {
            titleFtv.setText("请设置4位密码");
        }
        for (FitTextView numt : numts) {
            numt.setOnClickListener(this);
        }
        clearFtv.setOnClickListener(this);
        sureFtv.setOnClickListener(this);
    }

    public PasswordDialog setOnSuccessListener(Action0 onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == sureFtv) {
            // Fewer digits than slots, for example 3 of 4, only shows a toast and keeps the input.
            if (input.length() < inputs.size()) {
                ToastHelper.showToast("请输入4位密码");
            } else if (setMode) {
                presenter.savePassword(input.toString());
                succeed();
            } else {
                presenter.loadPassword();
            }
            return;
        }
        if (v == clearFtv) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (input.length() < inputs.size()) {
            // The digit is the tapped view's position in numts, so numts must run from 0 to 9. A
            // view at index 7 appends 7.
            input.append(numts.indexOf(v));
        }
        showInput();
    }

    @Override
    public void showPassword(String password) {
        // A null stored password never matches, so the attempt fails and the input is cleared.
        boolean ok = input.toString().equals(password);
        // Posted for both outcomes, before the success listener runs or the input resets.
        RxBus.getInstance().post(new PasswordEvent(ok));
        if (ok) {
            succeed();
        } else {
            input.setLength(0);
            showInput();
        }
    }

    private void showInput() {
        for (int i = 0; i < inputs.size(); i++) {
            // Filled slots show a dot and the rest stay blank; with 2 digits typed, slots 0 and 1
            // show dots.
            inputs.get(i).setText(i < input.length() ? "●" : "");
        }
    }

    private void succeed() {
        if (onSuccessListener != null) {
            // The listener runs before dismiss, while the dialog is still showing.
            onSuccessListener.call();
        }
        dismiss();
    }

    @Override
    public Context context() {
        return getContext();
    }
}
