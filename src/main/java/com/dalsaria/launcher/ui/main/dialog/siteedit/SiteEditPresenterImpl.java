/*
 * Builds the paged lists of apps and folders for the SiteEditView and turns a picked entry into a
 * stored shortcut. Each loader runs a one-item RxJava chain that resets the shared buffers,
 * reloads appInfoMap from appInfoInteractor, builds AppInfoVm entries in pages of ten, and hands
 * the section list to the weakly held view on the main thread. loadAllApps yields three sections
 * (apps, folders, system apps), while loadFolderApps and loadThirdPartyApps each yield one. Entry
 * types are 1 for non-system apps, 2 for folders and 3 for system apps and for the blank entry
 * that ends a folder's list. The section, page and map fields are shared by all loaders, so each
 * chain resets the ones it fills before filling them.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit;

import android.content.Context;
import android.text.TextUtils;

import com.dalsaria.launcher.bll.interactor.contract.FolderInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.interactor.contract.ThirdpartAppInteractor;
import com.dalsaria.launcher.bll.interactor.contract.AppInfoInteractor;
import com.dalsaria.launcher.bll.interactor.contract.shortcut.ShortcutInteractor;
import com.dalsaria.launcher.bll.rxevents.AddShortcutEvent;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.FolderInfo;
import com.dalsaria.launcher.dal.db.pojo.Shortcut;
import com.dalsaria.launcher.dal.http.pojo.ThirdpartAppBean;
import com.dalsaria.launcher.ui.base.presenter.BasePresenter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditContract.SiteEditPresenter;
import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditContract.SiteEditView;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppInfoVm;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppPageListVm;
import com.dalsaria.library.support.rxbus.RxBus;
import com.dalsaria.library.support.observer.RxCompatObserver;
import com.dalsaria.library.support.scheduler.SchedulerProvider;
import com.dalsaria.library.support.text.StringUtil;
import com.dalsaria.library.utils.AppUtils;
import com.dalsaria.mvparchitecture.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class SiteEditPresenterImpl extends BasePresenter implements SiteEditPresenter {

    @Inject
    PreferenceInteractor        preferenceInteractor;
    @Inject
    PasswordInteractor switchInteractor;
    @Inject
    AppInfoInteractor appInfoInteractor;
    @Inject
    PreferenceInteractor configInteractor;
    @Inject
    FolderInteractor            folderInteractor;
    @Inject
    ShortcutInteractor          shortcutInteractor;
    @Inject
    ThirdpartAppInteractor      thirdpartAppInteractor;

    /**
     * Held weakly, so the presenter does not keep the view reachable; loaders read it only when
     * delivering results.
     */
    private WeakReference<SiteEditView>        viewer;
    /**
     * One list instance reused across loads: loaders clear it and re-add sections, and this same
     * instance is what showSections receives.
     */
    private List<AppPageListVm>  sections;
    private ArrayList<AppInfoVm> appVms;
    /**
     * Stored app records keyed by package name; reloadAppInfoConsumer replaces it at the start of
     * each load, and builders read saved names and launch counts from it.
     */
    private LinkedHashMap<String, AppInfo> appInfoMap;


    /**
     * Section being filled with ordinary apps; appVms is its open page buffer of up to ten
     * entries.
     */
    private AppPageListVm        appSection;
    private AppPageListVm        systemSection;
    /**
     * folderVms and systemVms are the open page buffers for folderSection and systemSection; a
     * buffer is given to its section when it reaches ten entries and is then replaced by a new
     * list rather than cleared.
     */
    private ArrayList<AppInfoVm> folderVms;
    private AppPageListVm        folderSection;
    private ArrayList<AppInfoVm> systemVms;

    public SiteEditPresenterImpl(Viewer v) {
        // Dagger members injection fills the @Inject interactor fields here, before any loader can
        // run.
        getViewerComponent().inject(this);
        viewer = new WeakReference<>((SiteEditView) v);

        bind(v);

        sections = new ArrayList<>();
        appVms = new ArrayList<>();
        appInfoMap = new LinkedHashMap<>();

        appSection = new AppPageListVm();
        systemSection = new AppPageListVm();
        folderVms = new ArrayList<>();
        folderSection = new AppPageListVm();
        systemVms = new ArrayList<>();
    }

    /**
     * Stores a shortcut at the given index, then posts an AddShortcutEvent on RxBus once
     * shortcutInteractor.addShortcut has returned. A folder entry (type 2) is saved by its folder
     * id alone; any other entry is saved by package name plus the entry's alias.
     */
    @Override
    public void addShortcut(AppInfoVm appInfoVm, int index) {
        Shortcut s = new Shortcut();
        if (appInfoVm.getType() == 2) {
            s.setFolderId(appInfoVm.getModel().getFolderId());
        } else {
            s.setPackageName(appInfoVm.getModel().getPackageName());
            s.setAppAlias(appInfoVm.getAppAlias());
        }
        s.setIndex(index);
        shortcutInteractor.addShortcut(s);
        RxBus.getInstance().post(new AddShortcutEvent());
    }

    /**
     * Rebuilds all three sections from the installed apps and the stored folders; every stage up
     * to the section list runs on the io scheduler, and only showSections runs on the main thread.
     */
    @Override
    public void loadAllApps(final Context context) {
        // The empty string only starts the chain. Stages run in order, so buffers are reset and
        // appInfoMap is reloaded before any entry is built from them.
        Observable.just("")
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        resetLists(s);
                    }

                    public void resetLists(String s) throws Exception {
                        // Fresh sections and buffers, so a reload neither appends to nor empties
                        // the pages already delivered.
                        systemSection = new AppPageListVm();
                        systemVms = new ArrayList<>();
                        folderSection = new AppPageListVm();
                        folderVms = new ArrayList<>();
                        appSection = new AppPageListVm();
                        appVms = new ArrayList<>();
                        sections.clear();
                    }
                })
                .doOnNext(reloadAppInfoConsumer)
                .map(new Function<String, List<AppInfoVm>>() {
                    @Override
                    public List<AppInfoVm> apply(String s) throws Exception {
                        return buildAppVms(s);
                    }

                    // Makes one entry per installed app except the caller's own package. The name
                    // comes from the first usable source: the third-party name, then the stored
                    // AppInfo name, then the installed app's own name.
                    public List<AppInfoVm> buildAppVms(String s) {
                        LinkedHashMap<String, ThirdpartAppBean> thirdPartyMap = thirdpartAppInteractor.queryThirdpartAppMap();
                        // This preference is read as a ';'-separated package list. Prepending ';'
                        // lets contains match whole entries only: 'a.b;c.d;' becomes ';a.b;c.d;',
                        // which holds ';c.d;' but not ';d;', and an entry matches only if a ';'
                        // follows it.
                        String packages = configInteractor.getString("DELECT_RECOMMEND_APP_INFO");
                        List<AppInfoVm> appInfoVms = new ArrayList<>();
                        // The installed-app list is read once per load, and its order sets the
                        // order of entries and pages.
                        List<AppUtils.AppItem> installedApps = AppUtils.getInstalledApps();
                        int length = installedApps.size();
                        String packageName = context.getPackageName();
                        for (int i = 0; i < length; i++) {
                            AppUtils.AppItem app = installedApps.get(i);
                            AppInfoVm appInfoVm = new AppInfoVm(new AppInfo());
                            // Skipping the caller's own package keeps it out of the list; the
                            // entry made just above is then dropped.
                            if (!TextUtils.equals(app.getPackageName(), packageName)) {
                                AppInfo appInfo = appInfoMap.get(app.getPackageName());
                                String appName;
                                // use the configured third-party name unless it was removed from the recommendations
                                if (switchInteractor.isThirdpartNameEnabled() && thirdPartyMap.containsKey(app.getPackageName()) && (TextUtils.isEmpty(packages) || !(";" + packages).contains(";" + app.getPackageName() + ";"))) {
                                    appName = thirdPartyMap.get(app.getPackageName()).getName();
                                    // Only entries named from the third-party map get the map
                                    // attached.
                                    appInfoVm.setThirdpartApps(thirdPartyMap);
                                } else {
                                    // A stored name beats the installed name, but an empty stored
                                    // name falls back to the installed name.
                                    if (null != appInfo && !TextUtils.isEmpty(appInfo.getAppName())) {
                                        appName = appInfo.getAppName();
                                    } else {
                                        appName = app.getName();
                                    }
                                }
                                appInfoVm.setAppAlias(appName);
                                appInfoVm.getModel().setPackageName(app.getPackageName());
                                // System apps get type 3 and all others type 1; the paging stage
                                // splits them into sections by this value.
                                appInfoVm.setType(app.isSystem() ? 3 : 1);
                                appInfoVm.getModel().setAppName(appName);
                                appInfoVms.add(appInfoVm);
                            }
                        }
                        return appInfoVms;
                    }
                })
                .doOnNext(new Consumer<List<AppInfoVm>>() {
                    @Override
                    public void accept(List<AppInfoVm> appInfoVms) throws Exception {
                        buildAppPages(appInfoVms);
                    }

                    // Splits entries into pages of ten per section. With 23 non-system apps, the
                    // first two pages of 10 are added as they fill, and the flush after the loop
                    // adds the last page of 3.
                    public void buildAppPages(List<AppInfoVm> appInfoVms) throws Exception {
                        int length = appInfoVms.size();
                        AppInfoVm appInfoVm;
                        for (int i = 0; i < length; i++) {
                            appInfoVm = appInfoVms.get(i);
                            // Type 3 entries fill systemSection and all others fill
                            // appSection.
                            if (appInfoVm.getType() == 3) {
                                systemVms.add(appInfoVm);
                                // After being added as a page, the buffer is replaced with a new
                                // list rather than cleared.
                                if (systemVms.size() == 10) {
                                    systemSection.addPage(systemVms);
                                    systemVms = new ArrayList<>();
                                }
                            } else {
                                appVms.add(appInfoVm);
                                if (appVms.size() == 10) {
                                    appSection.addPage(appVms);
                                    appVms = new ArrayList<>();
                                }
                            }
                        }
                        // Flushes a partial page. At an exact multiple of ten the buffer is empty
                        // here, so no empty page is added, and a category with no apps gets no
                        // page at all.
                        if (systemVms.size() > 0) {
                            systemSection.addPage(systemVms);
                        }
                        if (appVms.size() > 0) {
                            appSection.addPage(appVms);
                        }
                    }
                })
                .doOnNext(new Consumer<List<AppInfoVm>>() {
                    @Override
                    public void accept(List<AppInfoVm> appInfoVms) throws Exception {
                        buildFolderVms(appInfoVms);
                    }

                    // Builds one type-2 entry per stored folder, carrying its id and package list,
                    // paged by ten like the apps. doOnNext passes the app list on unchanged to the
                    // next stage.
                    public void buildFolderVms(List<AppInfoVm> appInfoVms) throws Exception {
                        //文件夹
                        List<FolderInfo> folders = folderInteractor.queryAllFolders();
                        for (int i = 0; folders.size() > i; i++) {
                            FolderInfo folderInfo = folders.get(i);
                            AppInfoVm appInfoVm = new AppInfoVm(new AppInfo());
                            appInfoVm.setType(2);
                            appInfoVm.setPackageNameList(folderInfo.getPackageNameList());
                            appInfoVm.getModel().setFolderId(folderInfo.getFolderId());
                            folderVms.add(appInfoVm);
                            if (folderVms.size() == 10) {
                                folderSection.addPage(folderVms);
                                folderVms = new ArrayList<>();
                            }
                        }
                        if (folderVms.size() > 0) {
                            folderSection.addPage(folderVms);
                        }
                    }
                })
                .map(new Function<List<AppInfoVm>, List<AppPageListVm>>() {
                    @Override
                    public List<AppPageListVm> apply(List<AppInfoVm> appInfoVms) throws Exception {
                        return collectSections(appInfoVms);
                    }

                    // Fixes the section order as apps, folders, then system apps, and returns the
                    // shared sections list itself rather than a copy.
                    public List<AppPageListVm> collectSections(List<AppInfoVm> appInfoVms) {
                        sections.add(appSection);
                        sections.add(folderSection);
                        sections.add(systemSection);
                        return sections;
                    }
                })
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<List<AppPageListVm>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<AppPageListVm> appPageListVms) {
                        deliverSections(appPageListVms);
                    }

                    public void deliverSections(List<AppPageListVm> appPageListVms) {
                        // observeOn puts this call on the main thread.
                        viewer.get().showSections(appPageListVms);
                    }
                });
    }

    /**
     * Lists the apps of one folder as a single section. The folder is read again by id, so the
     * package list is the stored one, including packages appended through addAppToFolder. A null
     * folder does nothing.
     */
    @Override
    public void loadFolderApps(FolderInfo folderInfo) {
        if (folderInfo == null) {
            return;
        }
        Observable.just(folderInfo)
                .doOnNext(new Consumer<FolderInfo>() {
                    @Override
                    public void accept(FolderInfo folderInfo) throws Exception {
                        clearLists(folderInfo);
                    }

                    // Resets only sections, appVms and appSection; the folder and system fields
                    // left by loadAllApps stay as they are.
                    public void clearLists(FolderInfo folderInfo) throws Exception {
                        sections.clear();
                        appVms = new ArrayList<>();
                        appSection = new AppPageListVm();
                    }
                })
                .doOnNext(reloadAppInfoConsumer)
                .map(new Function<FolderInfo, List<AppPageListVm>>() {
                    @Override
                    public List<AppPageListVm> apply(FolderInfo folderInfo) throws Exception {
                        return buildFolderSections(folderInfo);
                    }

                    public List<AppPageListVm> buildFolderSections(FolderInfo folderInfo) {
                        FolderInfo folder = folderInteractor.queryFolder(folderInfo.getFolderId());
                        String packages = folder.getPackageNameList();
                        // The list is separated by ";" and ends with ";", as written by
                        // addAppToFolder. split drops the trailing empty item, so "a;b;" gives two
                        // packages, and an empty list gives none.
                        String[] packs = packages.isEmpty() ? new String[0] : packages.split(";");
                        for (int i = 0; i < packs.length; i++) {
                            AppInfoVm appInfoVm = new AppInfoVm(new AppInfo());
                            // appInfoMap was reloaded one stage earlier. A package with no stored
                            // record, or with an empty stored name, gets its name from AppUtils,
                            // and a package with no record gets 0 launches.
                            AppInfo appInfo = appInfoMap.get(packs[i]);
                            if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppName())) {
                                appInfoVm.getModel().setAppName(appInfo.getAppName());
                            } else {
                                appInfoVm.getModel().setAppName(AppUtils.getAppName(packs[i]));
                            }

                            appInfoVm.getModel().setPackageName(packs[i]);
                            appInfoVm.getModel().setLaunchTimes(appInfo != null ? appInfo.getLaunchTimes() : 0);
                            // Here the type comes from AppUtils.isSystemApp rather than from an
                            // installed-app listing.
                            if (AppUtils.isSystemApp(packs[i])) {
                                appInfoVm.setType(3);
                            } else {
                                appInfoVm.setType(1);
                            }
                            appVms.add(appInfoVm);
                            if (appVms.size() == 10) {
                                appSection.addPage(appVms);
                                appVms = new ArrayList<>();
                            }
                        }
                        // A blank type-3 entry always ends the section, after the folder's apps.
                        // With 10 packages the loop flushes a full first page, so the blank entry
                        // sits alone on a second page; an empty folder gives one page holding only
                        // the blank entry.
                        AppInfoVm lastVm = new AppInfoVm(new AppInfo());
                        lastVm.setType(3);
                        appVms.add(lastVm);
                        if (appVms.size() > 0) {
                            appSection.addPage(appVms);
                        }
                        // Only appSection is added, so the view receives a one-section list.
                        sections.add(appSection);
                        return sections;
                    }
                })
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<List<AppPageListVm>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<AppPageListVm> appPageListVms) {
                        deliverSections(appPageListVms);
                    }

                    public void deliverSections(List<AppPageListVm> appPageListVms) {
                        viewer.get().showSections(appPageListVms);
                    }
                })
        ;
    }

    /**
     * Lists installed third-party apps that are in no folder as one section, running on the db
     * scheduler rather than io.
     */
    @Override
    public void loadThirdPartyApps(FolderInfo folderInfo) {
        Observable.just(folderInfo)
                .doOnNext(new Consumer<FolderInfo>() {
                    @Override
                    public void accept(FolderInfo folderInfo) throws Exception {
                        clearLists(folderInfo);
                    }

                    // appSection is not reset here because this loader fills a local section
                    // instead.
                    public void clearLists(FolderInfo folderInfo) throws Exception {
                        sections.clear();
                        appVms = new ArrayList<>();
                    }
                })
                .doOnNext(reloadAppInfoConsumer)
                .map(new Function<FolderInfo, List<AppPageListVm>>() {
                    @Override
                    public List<AppPageListVm> apply(FolderInfo folderInfo) throws Exception {
                        return buildThirdPartySection(folderInfo);
                    }

                    public List<AppPageListVm> buildThirdPartySection(FolderInfo folderInfo) throws Exception {
                        LinkedHashMap<String, ThirdpartAppBean> thirdPartyMap = thirdpartAppInteractor.queryThirdpartAppMap();
                        String packages = configInteractor.getString("DELECT_RECOMMEND_APP_INFO");
                        // A new local section on each call, so no pages from earlier loads carry
                        // over.
                        AppPageListVm appsSection = new AppPageListVm();
                        List<AppUtils.AppItem> thirdParts = AppUtils.getAppsByType("THIRD_APP");
                        // When no third-party list is returned, the sections list, already
                        // cleared, goes back empty and the view gets no sections.
                        if (thirdParts == null) {
                            return sections;
                        }
                        int length = thirdParts.size();
                        // Folders are loaded once, outside the app loop, and scanned for each app.
                        // With n apps and m folders that is up to n×m string checks.
                        List<FolderInfo> folders = folderInteractor.queryAllFolders();
                        int size = folders.size();
                        for (int i = 0; length > i; i++) {
                            boolean notInFolder = true;
                            //判断是否在文件夹中
                            for (int x = 0; size > x; x++) {
                                FolderInfo fInfo = folders.get(x);
                                // Matches whole entries of each folder's ";"-ended package list.
                                if (!StringUtil.isEmpty(fInfo.getPackageNameList()) && (";" + fInfo.getPackageNameList()).contains(";" + thirdParts.get(i).getPackageName() + ";")) {
                                    notInFolder = false;
                                    break;
                                }
                            }
                            //判断是否是推荐应用
                            if (notInFolder) {
                                // An app is listed unless its configured third-party name is
                                // active: that is, when third-party names are off, when the app
                                // has no third-party entry, or when the preference list removed it
                                // from the recommendations. This is the reverse of the loadAllApps
                                // test, where an active third-party name renames the app instead
                                // of hiding it.
                                String pkgName = thirdParts.get(i).getPackageName();
                                if (!switchInteractor.isThirdpartNameEnabled() || !thirdPartyMap.containsKey(pkgName)
                                        || !TextUtils.isEmpty(packages) && (";" + packages).contains(";" + pkgName + ";")) {
                                    AppInfoVm appInfoVm = new AppInfoVm(new AppInfo());
                                    appInfoVm.getModel().setPackageName(pkgName);
                                    AppInfo appInfo = appInfoMap.get(pkgName);
                                    if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppName())) {
                                        appInfoVm.getModel().setAppName(appInfo.getAppName());
                                    } else {
                                        appInfoVm.getModel().setAppName(AppUtils.getAppName(pkgName));
                                    }
                                    // Every entry in this list is type 1.
                                    appInfoVm.setType(1);
                                    appVms.add(appInfoVm);
                                    // Pages of ten, as in the other loaders; the buffer is
                                    // replaced after each full page.
                                    if (appVms.size() == 10) {
                                        appsSection.addPage(appVms);
                                        appVms = new ArrayList<>();
                                    }
                                }
                            }
                        }
                        // Flushes the partial page; if every app was filtered out, the section has
                        // no pages but is still added.
                        if (appVms.size() > 0) {
                            appsSection.addPage(appVms);
                        }
                        sections.add(appsSection);
                        return sections;
                    }

                })
                .subscribeOn(SchedulerProvider.db())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new RxCompatObserver<List<AppPageListVm>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<AppPageListVm> appPageListVms) {
                        deliverSections(appPageListVms);
                    }

                    public void deliverSections(List<AppPageListVm> appPageListVms) {
                        viewer.get().showSections(appPageListVms);
                    }
                });
    }

    /**
     * Appends pkgName plus ';' to the folder's stored list and saves it, keeping the ';'-ended
     * format that loadFolderApps splits and loadThirdPartyApps matches. For example, 'a.b;' with
     * 'c.d' becomes 'a.b;c.d;'. If queryFolder returns null, nothing is saved.
     */
    @Override
    public void addAppToFolder(Integer folderId, String pkgName) {
        FolderInfo folder = folderInteractor.queryFolder(folderId);
        if (folder != null) {
            folder.setPackageNameList(folder.getPackageNameList() + pkgName + ";");
            folderInteractor.saveFolder(folder);
        }
    }

    /**
     * Shared by all three loaders, so it is typed for Object to fit both the String and the
     * FolderInfo chains. It runs in the chain's background stage and points appInfoMap at the
     * interactor's map; clear() first empties the previous map object in place.
     */
    private Consumer<Object> reloadAppInfoConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object o) throws Exception {
            appInfoMap.clear();
            appInfoMap = appInfoInteractor.queryAppInfoMap();
        }
    };
}
