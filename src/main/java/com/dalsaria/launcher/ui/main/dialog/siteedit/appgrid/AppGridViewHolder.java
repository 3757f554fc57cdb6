/*
 * Binds one page of up to ten app cells from an AppPageAdapter list and routes their input. On
 * bind it reads the page list at the index yh().yk() returns, turns each AppInfoVm into a
 * GeneralItem as a folder, app or add-icon entry, and hides spare cells. Clicks and menu requests
 * map the focused cell's child index back to its AppInfoVm and go to the ItemActionListener. Key
 * handling keeps D-pad focus inside the grid and posts SiteEditFocusEvent when focus leaves the
 * top of the first page.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit.appgrid;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.launcher.bll.interactor.comb.GeneralItem;
import com.dalsaria.launcher.bll.rxevents.SiteEditFocusEvent;
import com.dalsaria.launcher.control.view.FitGeneralItemView;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.ui.main.dialog.adapter.AppPageAdapter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppInfoVm;
import com.dblauncher.leshi.R;
import com.wangjie.seizerecyclerview.c;
import com.wangjie.seizerecyclerview.f;

import java.util.List;

public class AppGridViewHolder extends c implements FitGeneralItemView.OnFitGeneralItemViewListener, FitGeneralItemView.OnFitGeneralItemKeyListener {


    private ItemActionListener listener;
    private AppPageAdapter pageSource;
    /**
     * Last cell filled by the latest bind; moving right from it is consumed, so focus cannot enter
     * the hidden cells.
     */
    private View lastBoundView;

    /**
     * Type of the page's first item, taken at each bind and sent with SiteEditFocusEvent.
     */
    private int type;

    public AppGridViewHolder(ViewGroup parent, AppPageAdapter pageSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_site_edit_page, parent, false));
        this.pageSource = pageSource;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(c holder, f state) {
        List<AppInfoVm> appInfoVmList = pageSource.getList().get(yh().yk());
        // The whole page takes its type from item 0, so each page must be non-empty and is treated
        // as one type.
        type = appInfoVmList.get(0).getType();
        // Cells past this page's items are hidden, as a reused holder may still show a longer page.
        for (int i = appInfoVmList.size(); i < ((ViewGroup) holder.itemView).getChildCount(); i++) {
            ((ViewGroup) holder.itemView).getChildAt(i).setVisibility(View.INVISIBLE);
        }
        for (int i = 0, size = appInfoVmList.size(); i < size; i++) {

            FitGeneralItemView itemView = (FitGeneralItemView) ((ViewGroup) holder.itemView).getChildAt(i);
            // A page with more items than child cells stops here, and the return also skips the
            // rest of the method.
            if (itemView == null) {
                return;
            }
            itemView.setOnKeyListener(this);
            itemView.setOnFitGeneralItemViewListener(this);
            lastBoundView = itemView;
            itemView.setVisibility(View.VISIBLE);
            AppInfoVm appInfoVm = appInfoVmList.get(i);
            AppInfo appInfo = appInfoVm.getModel();
            GeneralItem generalItem = new GeneralItem();

            // Type 2 gives a FOLDER item keyed by folder id. Otherwise a non-empty package name
            // gives an APP item, with its third-party bean looked up by that package name, and an
            // empty one gives an ADD_ICON item.
            if (type == 2) {
                generalItem.setType("FOLDER");
                generalItem.setFolderId(appInfo.getFolderId());
            } else {
                if (!com.dalsaria.library.support.text.StringUtil.isEmpty(appInfo.getPackageName())) {
                    generalItem.setType("APP");
                    if (appInfoVm.getThirdpartApps() != null) {
                        generalItem.setThirdpartAppBean(appInfoVm.getThirdpartApps().get(appInfo.getPackageName()));
                    }
                    generalItem.setPackageName(appInfo.getPackageName());
                    generalItem.setAppAlias(appInfo.getAppName());
                } else {
                    generalItem.setType("ADD_ICON");

                }
            }
            itemView.setGeneralItem(generalItem);
        }
    }


    @Override
    public void onItemClick(View focusedView) {
        // The page index is checked against the list size before use, and the cell's position
        // among the page view's children picks the item; for example, the seventh cell maps to
        // index 6.
        if (listener != null && yh().yk() < pageSource.getList().size()) {
            listener.onItemClick(focusedView, yh().yk(), pageSource.getList().get(yh().yk()).get(((ViewGroup) itemView).indexOfChild(focusedView)));
        }
    }

    @Override
    public void onItemMenu(View focusedView) {
        if (listener != null && yh().yk() < pageSource.getList().size()) {
            listener.onItemMenu(focusedView, yh().yk(), pageSource.getList().get(yh().yk()).get(((ViewGroup) itemView).indexOfChild(focusedView)));
        }
    }

    @Override
    public void onItemLongClick(View focusedView) {
        // A long press takes the same path as the menu key.
        onItemMenu(focusedView);
    }

    // Consumes D-pad moves that would leave the 2x5 grid; pressing up on the first row of the first page posts SiteEditFocusEvent
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of an up press on the top row of page 0 is handled here; on other
        // pages the key passes through.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && yh().yk() == 0 && (
                (v.getId() == R.id.adapter_site_edit_page_fg1) ||
                        (v.getId() == R.id.adapter_site_edit_page_fg2) ||
                        (v.getId() == R.id.adapter_site_edit_page_fg3) ||
                        (v.getId() == R.id.adapter_site_edit_page_fg4) ||
                        (v.getId() == R.id.adapter_site_edit_page_fg5))
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            com.dalsaria.library.support.rxbus.RxBus.getInstance().post(new SiteEditFocusEvent(type));
            return true;
        }

        // Right is consumed on both actions from the right column or from the last filled cell;
        // for example, on a page of 7 items it is consumed from the seventh cell.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (
                (v.getId() == R.id.adapter_site_edit_page_fg5) ||
                        (v.getId() == R.id.adapter_site_edit_page_fg10) ||
                        (v == lastBoundView))) {
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT && (
                (v.getId() == R.id.adapter_site_edit_page_fg1) ||
                        (v.getId() == R.id.adapter_site_edit_page_fg6));
    }

    @Override
    public void onItemKeyUp(View v) {
    }

    public interface ItemActionListener {
        void onItemClick(View view, int adapterPosition, AppInfoVm appInfo);

        void onItemMenu(View view, int adapterPosition, AppInfoVm appInfo);
    }


}
