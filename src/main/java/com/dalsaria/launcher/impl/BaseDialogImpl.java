/*
 * Builds the shared two-button dialog from the dialog_base layout; code outside the package and
 * its subclasses creates it through Builder because the constructor is protected. Both buttons
 * close the dialog through its own methods, so each action runs at most once per close.
 */
package com.dalsaria.launcher.impl;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.xfunc.action.Action0;
import com.dblauncher.leshi.R;

/**
 * Title, optional message, confirm and cancel. Cancel, including the back key, runs the cancel
 * action; confirm runs the confirm action; both close the dialog.
 */
public class BaseDialogImpl extends Dialog {

    protected BaseDialogImpl(Context context, String title, String message, final Action0 cancelAction, final Action0 confirmAction) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_base);
        ((TextView) findViewById(R.id.dialog_base_title_ftv)).setText(title);
        TextView messageView = (TextView) findViewById(R.id.dialog_base_message_ftv);
        // A null or empty message hides its view, leaving only the title and the buttons.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        findViewById(R.id.dialog_base_confirm_ftv).setOnClickListener(v -> {
            if (confirmAction != null) {
                confirmAction.call();
            }
            // dismiss, unlike cancel, does not fire the cancel listener, so confirming never runs
            // the cancel action.
            dismiss();
        });
        // The button calls cancel instead of running cancelAction itself. Button and back key
        // therefore share the listener below, and the action runs once.
        findViewById(R.id.dialog_base_cancel_ftv).setOnClickListener(v -> cancel());
        setOnCancelListener(dialog -> {
            // Either action may be null; a null action is skipped.
            if (cancelAction != null) {
                cancelAction.call();
            }
        });
    }

    public static class Builder {
        private String title;
        private String message;
        private Action0 cancelAction;
        private Action0 confirmAction;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelAction(Action0 cancelAction) {
            this.cancelAction = cancelAction;
            return this;
        }

        public Builder setConfirmAction(Action0 confirmAction) {
            this.confirmAction = confirmAction;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values; fields never set stay
         * null.
         */
        public BaseDialogImpl create(Context context) {
            return new BaseDialogImpl(context, title, message, cancelAction, confirmAction);
        }
    }
}
