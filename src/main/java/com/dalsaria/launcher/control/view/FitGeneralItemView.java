/*
 * Shows one GeneralItem as a focusable tile: a folder icon and name, a plus icon for the ADD_ICON
 * type or an empty slot, or an installed app's icon and label. setGeneralItem stores the item and
 * resets the titles, then refreshBadge loads the icon and any missing title. refreshState picks
 * background and text from focus or selection and runs again on every drawable state change.
 * Clicks, long clicks, the menu key and key-up go to one listener; key-up is sent only when that
 * listener also implements a key-up interface.
 */
package com.dalsaria.launcher.control.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dblauncher.leshi.R;

/**
 * 显示一个 GeneralItem（应用、文件夹或添加图标）的格子
 */
public class FitGeneralItemView extends LinearLayout {
    private ImageView iconIv;
    private TextView titleTv;
    private GeneralItem generalItem;
    private String title;
    private String focusTitle;
    /**
     * Background used when the tile is neither focused nor selected; setDefaultBgRes can replace
     * it.
     */
    private int defaultBgRes = R.drawable.fit_item_bg;
    /**
     * Zero means no separate focus background, so the default one stays while focused.
     */
    private int focusBgRes;
    /**
     * Resource last applied. It starts at 0, so the first refresh always sets a background, and
     * later refreshes skip setBackgroundResource when nothing changed.
     */
    private int shownBgRes;
    private OnFitGeneralItemViewListener listener;

    public FitGeneralItemView(Context context) {
        this(context, null);
    }

    public FitGeneralItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitGeneralItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.view_fit_general_item, this, true);
        iconIv = (ImageView) findViewById(R.id.view_fit_general_item_icon);
        titleTv = (TextView) findViewById(R.id.view_fit_general_item_title);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this);
            }
        });
        setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(this);
            }
            // The long press is consumed only when a listener exists; with none it is reported as
            // unhandled.
            return listener != null;
        });
        // Starts as an empty slot, which shows the plus icon and no title.
        setGeneralItem(null);
    }

    public GeneralItem getGeneralItem() {
        return generalItem;
    }

    /**
     * null 表示空位，与 ADD_ICON 一样显示加号
     */
    public void setGeneralItem(GeneralItem item) {
        generalItem = item;
        // The alias becomes the title, and refreshBadge fills in a folder or app name when it is
        // empty. focusTitle is cleared so focus text from a previous item is not kept.
        title = item == null ? null : item.getAppAlias();
        focusTitle = null;
        refreshBadge();
    }

    public void setTitle(String title) {
        this.title = title;
        refreshState();
    }

    public void setFocusTitle(String focusTitle) {
        this.focusTitle = focusTitle;
        refreshState();
    }

    public void setDefaultBgRes(int defaultBgRes) {
        this.defaultBgRes = defaultBgRes;
        refreshState();
    }

    public void setFocusBgRes(int focusBgRes) {
        this.focusBgRes = focusBgRes;
        refreshState();
    }

    public void setOnFitGeneralItemViewListener(OnFitGeneralItemViewListener listener) {
        this.listener = listener;
    }

    /**
     * 重新读取图标和名称
     */
    public void refreshBadge() {
        // A null item is treated exactly like the ADD_ICON type.
        String type = generalItem == null ? "ADD_ICON" : generalItem.getType();
        if ("FOLDER".equals(type)) {
            iconIv.setImageResource(R.drawable.fit_general_item_folder);
            // The folder is queried only when there is no title yet, and a null result leaves the
            // title empty. Example: alias "Games" skips the lookup, while an empty alias with a
            // stored folder shows that folder's name.
            FolderInfo folder = TextUtils.isEmpty(title) ? ZMApplication.instance.getAppComponent().getFolderInteractor().queryFolder(generalItem.getFolderId()) : null;
            title = folder != null ? folder.getFolderName() : title;
        } else if ("ADD_ICON".equals(type)) {
            iconIv.setImageResource(R.drawable.fit_general_item_plus);
        } else {
            // Every other type is treated as an app package. The old icon is cleared first so a
            // failed lookup never leaves the previous item's icon.
            iconIv.setImageDrawable(null);
            PackageManager pm = getContext().getPackageManager();
            try {
                // Flags 0 ask for basic ApplicationInfo. A missing package throws
                // NameNotFoundException, leaving no icon and whatever title the alias gave.
                ApplicationInfo info = pm.getApplicationInfo(generalItem.getPackageName(), 0);
                iconIv.setImageDrawable(info.loadIcon(pm));
                // The installed label is only a fallback; a non-empty alias always wins.
                if (TextUtils.isEmpty(title)) {
                    title = info.loadLabel(pm).toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装时只显示名称
            }
        }
        // Runs even after a failed lookup so background and text match the new item.
        refreshState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Focus and selection changes arrive here, so the tile restyles itself without the caller
        // doing anything.
        refreshState();
    }

    private void refreshState() {
        // drawableStateChanged can fire during construction, before the layout is inflated and
        // titleTv is found, so refreshing waits until then.
        if (titleTv == null) {
            return;
        }
        // Selection counts like focus; FitGeneralItemMenuGroupView uses it to keep an item
        // highlighted while focus is in its menu.
        boolean on = isFocused() || isSelected();
        int bgRes = on && focusBgRes != 0 ? focusBgRes : defaultBgRes;
        if (bgRes != shownBgRes) {
            shownBgRes = bgRes;
            setBackgroundResource(bgRes);
        }
        // focusTitle replaces title only while the tile is on and focusTitle is non-empty.
        // Example: with title "Files" and focusTitle "Open", the unfocused tile shows Files and a
        // focused or selected one shows Open.
        titleTv.setText(on && !TextUtils.isEmpty(focusTitle) ? focusTitle : title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed only when a listener exists; otherwise normal key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_MENU && listener != null) {
            listener.onItemMenu(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up is reported for every key, after normal handling, and never changes the returned
        // result.
        boolean handled = super.onKeyUp(keyCode, event);
        if (listener instanceof OnItemListener) {
            ((OnItemListener) listener).onItemKeyUp(this);
        } else if (listener instanceof OnFitGeneralItemKeyListener) {
            ((OnFitGeneralItemKeyListener) listener).onItemKeyUp(this);
        }
        return handled;
    }

    /**
     * Callbacks for click, menu key and long click, each given this view.
     */
    public interface OnFitGeneralItemViewListener {
        void onItemClick(View view);

        void onItemMenu(View view);

        void onItemLongClick(View view);
    }

    /**
     * Alternative key-up listener. It also extends View.OnKeyListener, so implementers must
     * provide onKey as well.
     */
    public interface OnFitGeneralItemKeyListener extends View.OnKeyListener {
        void onItemKeyUp(View view);
    }

    /**
     * Listener form that adds key-up, as FitGeneralItemMenuGroupView implements it.
     */
    public interface OnItemListener extends OnFitGeneralItemViewListener {
        void onItemKeyUp(View view);
    }
}
