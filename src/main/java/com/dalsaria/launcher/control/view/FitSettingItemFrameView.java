/*
 * Clickable setting row whose title comes from the contentDescription given at construction,
 * optionally with an on/off switch label. A Builder passed to setBuild decides the behavior. With
 * a switch, a click flips the state and reports it; without one, a click runs the plain click
 * action.
 */
package com.dalsaria.launcher.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsaria.xfunc.action.Action1;
import com.dblauncher.leshi.R;

/**
 * 设置项：标题取自 contentDescription，可带开关
 */
public class FitSettingItemFrameView extends FrameLayout {
    private TextView titleTv;
    private TextView switchTv;
    /**
     * The default builder has no switch and no actions, so clicks do nothing until setBuild is
     * called.
     */
    private Builder builder = new Builder();
    private boolean switchState;

    public FitSettingItemFrameView(Context context) {
        this(context, null);
    }

    public FitSettingItemFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSettingItemFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setClickable(true);
        setBackgroundResource(R.drawable.fit_item_bg);
        LayoutInflater.from(context).inflate(R.layout.view_fit_setting_item, this, true);
        titleTv = (TextView) findViewById(R.id.view_fit_setting_item_title);
        switchTv = (TextView) findViewById(R.id.view_fit_setting_item_switch);
        // The title is read once here, so later contentDescription changes do not update it.
        titleTv.setText(getContentDescription());
        setOnClickListener(v -> {
            if (builder.hasSwitch) {
                // The new state is stored before switchAction runs, so the callback gets the value
                // after the flip. Example: a switch that was off shows on, and true is passed.
                setSwitchState(!switchState);
                if (builder.switchAction != null) {
                    builder.switchAction.call(switchState);
                }
            } else if (builder.clickAction != null) {
                builder.clickAction.call(this);
            }
        });
    }

    /**
     * The builder reference is kept, so its switch and click actions are read at click time.
     * Switch visibility and the starting state are applied only here.
     */
    public void setBuild(Builder builder) {
        this.builder = builder;
        switchTv.setVisibility(builder.hasSwitch ? VISIBLE : GONE);
        setSwitchState(builder.switchOn);
    }

    /**
     * 只改显示，不回调 onSwitchChanged
     */
    public void setSwitchState(boolean on) {
        switchState = on;
        // The label shows the on or off text for the stored state.
        switchTv.setText(on ? "已开启" : "已关闭");
    }

    public void setSelectState(boolean selected) {
        setSelected(selected);
    }

    public static class Builder {
        private boolean hasSwitch;
        private boolean switchOn;
        private Action1<Boolean> switchAction;
        private Action1<View> clickAction;

        public Builder switchOn(boolean switchOn) {
            // Calling switchOn is the only way to enable the switch, even when false is passed as
            // the starting state.
            this.hasSwitch = true;
            this.switchOn = switchOn;
            return this;
        }

        public Builder onSwitchChanged(Action1<Boolean> switchAction) {
            this.switchAction = switchAction;
            return this;
        }

        public Builder onItemClick(Action1<View> clickAction) {
            this.clickAction = clickAction;
            return this;
        }
    }
}
