/*
 * Holds pages in insertion order, each a list of AppInfoVm that the site editor shows as one grid
 * page.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit.vm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppPageListVm implements Serializable {

    List<List<AppInfoVm>> pages = new ArrayList<>();

    public List<List<AppInfoVm>> getPages() {
        return pages;
    }

    public void addPage(List<AppInfoVm> page) {
        pages.add(page);
    }
}
