package com.dalsaria.launcher.ui.necessary.adapter;

import com.dalsaria.launcher.ui.base.adapter.BaseListAdapter;
import com.dalsaria.launcher.ui.necessary.vm.AppVm;

/**
 * The apps of one recommended category.
 */
public class AppAdapter extends BaseListAdapter<AppVm> {
}
