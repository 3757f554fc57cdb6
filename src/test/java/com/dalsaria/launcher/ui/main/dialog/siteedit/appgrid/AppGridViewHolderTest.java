/*
 * Checks that a grid page holder bound first to a page of ten apps and then to a page of two shows
 * only the first two cells and leaves the other eight INVISIBLE, so no stale apps remain. The test
 * builds an AppPageAdapter with a single item type whose holders come from AppGridAdapter, wraps
 * it with AdapterWrapper, and binds one holder twice directly, without a RecyclerView.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit.appgrid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.ui.base.adapter.AdapterWrapper;
import com.dalsaria.launcher.ui.main.dialog.adapter.AppPageAdapter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppInfoVm;
import com.wangjie.seizerecyclerview.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppGridViewHolderTest {

    @Test
    public void aHolderReusedForAShorterPageHidesTheCellsPastIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPageAdapter pages = new AppPageAdapter();
        // Every page maps to type 0, the type the next line registers AppGridAdapter for.
        pages.setItemTypeGetter(list -> 0);
        pages.registerViewHolderOwner(0, new AppGridAdapter(activity, pages, null));
        pages.setList(Arrays.asList(apps(10), apps(2)));
        AdapterWrapper adapter = AdapterWrapper.wrap(pages);
        // A single holder is created and bound to position 0 and then position 1, the same reuse
        // that recycling would cause.
        c holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        ViewGroup grid = (ViewGroup) holder.itemView;
        List<Integer> visibility = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            visibility.add(grid.getChildAt(i).getVisibility());
        }
        // Expected visibilities: two VISIBLE followed by INVISIBLE until there are ten entries,
        // one for each of the grid's children.
        List<Integer> expected = new ArrayList<>(Arrays.asList(View.VISIBLE, View.VISIBLE));
        while (expected.size() < 10) {
            expected.add(View.INVISIBLE);
        }
        assertEquals(expected, visibility);
    }

    /**
     * Blank AppInfo models with type 1 and distinct package names and app names, enough for the
     * grid to bind.
     */
    private static List<AppInfoVm> apps(int count) {
        List<AppInfoVm> apps = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AppInfoVm app = new AppInfoVm(new AppInfo());
            app.setType(1);
            app.getModel().setPackageName("com.example.app" + i);
            app.getModel().setAppName("App " + i);
            apps.add(app);
        }
        return apps;
    }
}
