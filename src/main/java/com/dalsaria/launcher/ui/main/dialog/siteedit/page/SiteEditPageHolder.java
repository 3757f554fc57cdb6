/*
 * Shows one AppPageListVm as a horizontally paged 2 by 5 grid of apps, with dot indicators below.
 * Each bind builds a fresh AppPageAdapter, registers an AppGridAdapter on it so every grid page
 * reads from that same adapter, attaches it to the pager and fills it with the pages. Scroll-state
 * and page-selected callbacks both move the highlighted dot. Item clicks and menu requests from
 * the grid pass through this holder to the PageActionListener.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit.page;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.launcher.control.layout.FitLinearLayout;
import com.dalsaria.launcher.control.view.FitCompatibleViewPagerRecyclerView;
import com.dalsaria.launcher.control.view.FitImageView;
import com.dalsaria.launcher.ui.base.adapter.AdapterWrapper;
import com.dalsaria.launcher.ui.base.adapter.BaseListAdapter;
import com.dalsaria.launcher.ui.main.dialog.adapter.AppPageAdapter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.appgrid.AppGridAdapter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.appgrid.AppGridViewHolder;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppInfoVm;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppPageListVm;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.xfunc.func.XFunc1;
import com.dblauncher.leshi.R;
import com.wangjie.seizerecyclerview.c;
import com.wangjie.seizerecyclerview.f;

public class SiteEditPageHolder extends c implements AppGridViewHolder.ItemActionListener {
    private BaseListAdapter<AppPageListVm> dataSource;
    /**
     * Inner pager whose pages are bound by AppGridViewHolder.
     */
    FitCompatibleViewPagerRecyclerView pager;
    FitLinearLayout indicatorLayout;
    /**
     * Number of pages from the latest bind; buildIndicators reads it, so it must be set before
     * that call.
     */
    int pageCount;
    private PageActionListener listener;
    /**
     * Replaced on every bind; the AppGridAdapter created with it uses it as its page source.
     */
    AppPageAdapter appAdapter;

    public SiteEditPageHolder(ViewGroup parent, BaseListAdapter<AppPageListVm> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_site_edit, parent, false));
        this.dataSource = dataSource;
        pager = (FitCompatibleViewPagerRecyclerView) itemView.findViewById(R.id.fragment_site_edit_rv);
        indicatorLayout = (FitLinearLayout) itemView.findViewById(R.id.fragment_site_edit_ll);

    }

    private void selectIndicator(int position) {
        // With one dot or none, nothing changes; a position past the last dot leaves every dot in
        // the normal drawable.
        if (indicatorLayout.getChildCount() > 1) {
            for (int i = 0; indicatorLayout.getChildCount() > i; i++) {
                View view = indicatorLayout.getChildAt(i);
                view.setBackgroundResource(i == position ? R.drawable.site_edit_page_tab_circle_focus : R.drawable.site_edit_page_tab_circle_nor);
            }
        }
    }

    public void setListener(PageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(final c holder, f state) {
        int adapterPosition = yh().yk();
        AppPageListVm appPageListVm = dataSource.getList().get(adapterPosition);

        // Two rows by five columns gives ten cells per page, matching the cell ids fg1 to fg10
        // that AppGridViewHolder checks in its key handling.
        pager.setPageAdapter(AdapterWrapper.wrap(appAdapter = new AppPageAdapter()), new FitCompatibleViewPagerRecyclerView.PageConfig() {
            @Override
            public int getRowCount() {
                return 2;
            }

            @Override
            public int getColumnCount() {
                return 5;
            }
        });

        // every page uses the same view type
        appAdapter.setItemTypeGetter(list -> -214340);
        // The same constant as the type getter ties every page to this owner; appAdapter is passed
        // as the page source and this holder as the listener.
        appAdapter.registerViewHolderOwner(-214340, new AppGridAdapter(indicatorLayout.getContext(), appAdapter, this));
        appAdapter.attachToRecyclerView(pager);
        // Only this bind's listener stays, so a rebind does not pile up listeners.
        pager.clearOnScrollListeners();
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = pager.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                   // The dot follows the index vP() returns once the scroll state changes.
                   selectIndicator(gridLayoutManager.vP());
                }
            }
        });
        pager.setOnPageSelectedListener(new XFunc1() {

            @Override
            public void call(Object o) {
                onPageSelected((Integer) o);
            }

            public void onPageSelected(Integer position) {
                selectIndicator(position);
            }
        });

        // The list is set and refreshed before pageCount is read, and the dots are rebuilt from
        // the same page list.
        appAdapter.setList(appPageListVm.getPages());
        appAdapter.notifyDataSetChanged();

        pageCount = appPageListVm.getPages().size();

        buildIndicators();
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        // One page or none shows no dots; for example, three pages give three dots of gon size 12,
        // with the first drawn focused.
        if (pageCount > 1) {
            for (int i = 0; pageCount > i; i++) {
                FitImageView imageView = new FitImageView(indicatorLayout.getContext());
                // Wrap-content layout params are supplied when the new view has none, before the
                // setGon calls size it.
                if (imageView.getLayoutParams() == null) {
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                imageView.setGonWidth(12);
                imageView.setGonHeight(12);
                imageView.setGonMargin(8);
                imageView.setBackgroundResource(i == 0 ? R.drawable.site_edit_page_tab_circle_focus : R.drawable.site_edit_page_tab_circle_nor);
                indicatorLayout.addView(imageView);
            }
        }
    }


    @Override
    public void onItemClick(View view, int adapterPosition, AppInfoVm appInfo) {
        // The index forwarded is the one the grid holder read as its page index, not this holder's
        // own position.
        if (listener != null) {
            listener.onItemClick(view, adapterPosition, appInfo);
        }
    }

    @Override
    public void onItemMenu(View view, int adapterPosition, AppInfoVm appInfo) {
        if (listener != null) {
            listener.onItemMenu(view, adapterPosition, appInfo);
        }
    }

    public interface PageActionListener {
        void onItemClick(View view, int adapterPosition, AppInfoVm appInfo);

        void onItemMenu(View view, int adapterPosition, AppInfoVm appInfo);
    }
}
