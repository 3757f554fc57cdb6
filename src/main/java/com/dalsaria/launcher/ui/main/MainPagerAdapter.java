/*
 * Pager adapter for the launcher's three main pages. Page 1 is always built and refreshed, while
 * pages 0 and 2 become real viewers only while showAllItems is true. Once showAllItems is on,
 * getItemPosition reports the blank placeholders as gone, so the next notifyDataSetChanged makes
 * the pager rebuild those pages.
 */
package com.dalsaria.launcher.ui.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.launcher.ui.base.BaseRelativeLayout;
import com.dalsaria.launcher.ui.main.viewer.AppListScreenViewer;
import com.dalsaria.launcher.ui.main.viewer.FirstScreenViewer;
import com.dalsaria.launcher.ui.main.viewer.TopScreenViewer;

/**
 * 0 顶部工具页，1 首页，2 全部应用。showAllItems 之前 0、2 页只放空白占位
 */
public class MainPagerAdapter extends PagerAdapter {
    private final Context context;
    private boolean showAllItems;

    public MainPagerAdapter(Context context, boolean showAllItems) {
        this.context = context;
        this.showAllItems = showAllItems;
    }

    /**
     * Only changes the flag; the caller must then call notifyDataSetChanged for placeholders
     * already shown to be replaced.
     */
    public void setShowAllItems(boolean showAllItems) {
        this.showAllItems = showAllItems;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (position == 1) {
            FirstScreenViewer firstScreenViewer = new FirstScreenViewer(context);
            firstScreenViewer.onRefresh();
            page = firstScreenViewer;
        } else if (!showAllItems) {
            page = new View(context);
        } else if (position == 0) {
            TopScreenViewer topScreenViewer = new TopScreenViewer(context);
            topScreenViewer.call();
            page = topScreenViewer;
        } else {
            AppListScreenViewer appListScreenViewer = new AppListScreenViewer(context);
            appListScreenViewer.onRefresh();
            page = appListScreenViewer;
        }
        container.addView(page);
        return page;
    }

    /**
     * 移出窗口时 BaseRelativeLayout 自己执行 onDestroy
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with showAllItems true, a blank View gets POSITION_NONE and is recreated, while
        // a BaseRelativeLayout page is kept; with showAllItems false, every page is kept.
        return showAllItems && !(object instanceof BaseRelativeLayout) ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
