/*
 * Wraps one FitGeneralItemView with a pop-up menu of edit and remove buttons. Every event is
 * reported with this group as the view argument, so callers can tell which group fired. Item
 * events arrive through the OnItemListener methods and are forwarded to the outer listener. Focus,
 * mark-clearing, undimming, edit and remove are separate optional callbacks. showMenu(true) marks
 * the item and moves focus into the menu; back, a button click or focus leaving the group calls
 * showMenu(false), which returns focus to the item before hiding the menu.
 */
package com.dalsaria.launcher.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsaria.xfunc.func.XFunc1;
import com.dblauncher.leshi.R;

/**
 * 首页快捷位：一个 FitGeneralItemView 加上编辑、移除菜单。所有回调传入的都是本 view。
 */
public class FitGeneralItemMenuGroupView extends FrameLayout implements FitGeneralItemView.OnItemListener, View.OnClickListener, View.OnFocusChangeListener {
    private FitGeneralItemView generalItemView;
    private View menuView;
    private View editView;
    private View removeView;
    private FitGeneralItemView.OnItemListener onItemListener;
    private XFunc1<View> focusedCallback;
    private XFunc1<View> clearMarksCallback;
    private XFunc1<View> editCallback;
    private XFunc1<View> removeCallback;
    private XFunc1<View> undimCallback;

    public FitGeneralItemMenuGroupView(Context context) {
        this(context, null);
    }

    public FitGeneralItemMenuGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitGeneralItemMenuGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_fit_general_item_menu_group, this, true);
        generalItemView = (FitGeneralItemView) findViewById(R.id.view_fit_general_item_menu_group_item);
        menuView = findViewById(R.id.view_fit_general_item_menu_group_menu);
        editView = findViewById(R.id.view_fit_general_item_menu_group_edit);
        removeView = findViewById(R.id.view_fit_general_item_menu_group_remove);
        // This group is the item's listener. Because it implements OnItemListener,
        // FitGeneralItemView's onKeyUp also routes key-up events here.
        generalItemView.setOnFitGeneralItemViewListener(this);
        // One focus listener watches the item and both menu buttons, so focus leaving any of them
        // triggers the collapse check.
        generalItemView.setOnFocusChangeListener(this);
        editView.setOnClickListener(this);
        editView.setOnFocusChangeListener(this);
        removeView.setOnClickListener(this);
        removeView.setOnFocusChangeListener(this);
    }

    public FitGeneralItemView getLayoutGeneralView() {
        return generalItemView;
    }

    /**
     * Setters return this so calls can be chained. Any callback may stay null, because call()
     * skips null ones.
     */
    public FitGeneralItemMenuGroupView setOnItemListener(FitGeneralItemView.OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
        return this;
    }

    public FitGeneralItemMenuGroupView setFocusedCallback(XFunc1<View> focusedCallback) {
        this.focusedCallback = focusedCallback;
        return this;
    }

    public FitGeneralItemMenuGroupView setClearMarksCallback(XFunc1<View> clearMarksCallback) {
        this.clearMarksCallback = clearMarksCallback;
        return this;
    }

    public FitGeneralItemMenuGroupView setEditCallback(XFunc1<View> editCallback) {
        this.editCallback = editCallback;
        return this;
    }

    public FitGeneralItemMenuGroupView setRemoveCallback(XFunc1<View> removeCallback) {
        this.removeCallback = removeCallback;
        return this;
    }

    public FitGeneralItemMenuGroupView setUndimCallback(XFunc1<View> undimCallback) {
        this.undimCallback = undimCallback;
        return this;
    }

    /**
     * Marking uses the item's selected state, which FitGeneralItemView treats like focus for its
     * background and title.
     */
    public void setMarked(boolean marked) {
        generalItemView.setSelected(marked);
    }

    public void setDimmed(boolean dimmed) {
        // Dimming only changes alpha, 0.4 versus fully opaque. Restoring other groups is left to
        // undimCallback.
        setAlpha(dimmed ? 0.4f : 1f);
    }

    public boolean isMenuShowing() {
        return menuView.getVisibility() == VISIBLE;
    }

    public void showMenu(boolean show) {
        if (show) {
            // clearMarksCallback runs before this group marks itself, so a caller that clears
            // every group's mark does not undo this one.
            call(clearMarksCallback);
            setMarked(true);
            menuView.setVisibility(VISIBLE);
            // Focus moves to the edit button. The item losing focus fires onFocusChange, but the
            // posted check then finds focus still inside this group and keeps the menu open.
            editView.requestFocus();
        } else if (isMenuShowing()) {
            // Focus goes back to the item before the menu turns GONE; hiding the focused view
            // would otherwise let focus jump outside this group.
            if (menuView.hasFocus()) {
                generalItemView.requestFocus();
            }
            menuView.setVisibility(GONE);
            setMarked(false);
            call(undimCallback);
        }
    }

    public void requestItemFocus() {
        generalItemView.requestFocus();
    }

    private void call(XFunc1<View> callback) {
        if (callback != null) {
            callback.call(this);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (focused == generalItemView) {
            call(focusedCallback);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the menu shows, both the down and the up BACK events are consumed so neither
        // reaches the parent. The menu closes on the up event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isMenuShowing()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                showMenu(false);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The menu closes first, so focus is already back on the item when the edit or remove
        // callback runs. Only editView and removeView have this click listener, so any view other
        // than editView is the remove button.
        showMenu(false);
        call(v == editView ? editCallback : removeCallback);
    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        // 焦点离开本快捷位时收起菜单
        if (!focused) {
            // The check is posted because focus is still moving when the loss is reported. Moving
            // between the item and a menu button leaves hasFocus true; leaving the group entirely
            // closes the menu.
            post(() -> {
                if (!hasFocus()) {
                    showMenu(false);
                }
            });
        }
    }

    @Override
    public void onItemClick(View view) {
        // Item events are re-sent with this group in place of the inner item view.
        if (onItemListener != null) {
            onItemListener.onItemClick(this);
        }
    }

    @Override
    public void onItemMenu(View view) {
        if (onItemListener != null) {
            onItemListener.onItemMenu(this);
        }
    }

    @Override
    public void onItemLongClick(View view) {
        if (onItemListener != null) {
            onItemListener.onItemLongClick(this);
        }
    }

    @Override
    public void onItemKeyUp(View view) {
        if (onItemListener != null) {
            onItemListener.onItemKeyUp(this);
        }
    }
}
