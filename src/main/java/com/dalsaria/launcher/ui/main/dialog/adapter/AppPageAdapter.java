package com.dalsaria.launcher.ui.main.dialog.adapter;

import com.dalsaria.launcher.ui.base.adapter.BaseListAdapter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppInfoVm;

import java.util.List;

/**
 * One item per site-edit page: the apps shown on that page.
 */
public class AppPageAdapter extends BaseListAdapter<List<AppInfoVm>> {
}
