/*
 * Exercises SiteEditPresenterImpl without any screen: a stub view records a copy of every section
 * list passed to showSections, and a StubServer started for each test answers network calls
 * through AppConfig.baseUrl. loadAllApps delivers its result asynchronously, so the helper pumps
 * the main looper until the expected number of results has arrived. The tests check the paging and
 * order of the three sections (apps, folders, system apps), their type codes, which name each app
 * shows, and that addShortcut stores a seat for either an app or a folder.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit;

import android.content.Context;
import android.os.Looper;

import com.dalsaria.ZMApplication;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.dal.db.pojo.AppInfo;
import com.dalsaria.launcher.dal.db.pojo.AppInfo_RORM;
import com.dalsaria.launcher.dal.db.pojo.Shortcut;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppInfoVm;
import com.dalsaria.launcher.ui.main.dialog.siteedit.vm.AppPageListVm;
import com.dalsaria.stub.StubServer;
import com.dalsaria.tvlauncher.AppConfig;
import com.wangjie.rapidorm.b.b.a_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import static com.dalsaria.launcher.TvTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SiteEditPresenterImplTest {
    /**
     * One entry per showSections call; each is a copy, so later changes to the presenter's list
     * cannot alter an earlier result.
     */
    private final List<List<AppPageListVm>> shown = new CopyOnWriteArrayList<>();
    private final SiteEditContract.SiteEditView view = new SiteEditContract.SiteEditView() {
        public Context context() {
            return ZMApplication.instance;
        }

        public void showSections(List<AppPageListVm> sections) {
            shown.add(new ArrayList<>(sections));
        }
    };
    private StubServer server;
    private SiteEditPresenterImpl presenter;

    @Before
    public void setUp() {
        // The base URL is pointed at the stub before the presenter is built, and the server is
        // stopped after every test.
        server = StubServer.start();
        AppConfig.baseUrl = server.baseUrl();
        presenter = new SiteEditPresenterImpl(view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadAllAppsPagesSectionsAndAddShortcutStoresSeat() throws Exception {
        // Twelve apps fill one page of ten and a second page of two; the two system apps form
        // their own one-page section, and the folder section holds a single entry.
        for (int i = 0; i < 12; i++) {
            install("com.example.app" + (100 + i), "App " + i, false);
        }
        install("com.example.sys1", "Sys 1", true);
        install("com.example.sys2", "Sys 2", true);

        List<AppPageListVm> sections = loadAllApps(1);
        assertEquals("apps, folders, system apps", Arrays.asList(Arrays.asList(10, 2), Arrays.asList(1), Arrays.asList(2)),
                sections.stream().map(SiteEditPresenterImplTest::pageSizes).collect(Collectors.toList()));
        AppInfoVm app = sections.get(0).getPages().get(0).get(0);
        AppInfoVm folder = sections.get(1).getPages().get(0).get(0);
        // Type codes 1, 2 and 3 mark an app, a folder and a system app respectively.
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(app.getType(), folder.getType(), sections.get(2).getPages().get(0).get(0).getType()));

        // The app seat stores its package and alias at index 3; the folder seat at index 4 stores
        // folder id 1 and a null package.
        presenter.addShortcut(app, 3);
        presenter.addShortcut(folder, 4);
        List<Shortcut> seats = ZMApplication.instance.getAppComponent().getShortcutInteractor().queryShortcuts();
        assertEquals(2, seats.size());
        assertEquals(Arrays.asList(3, app.getModel().getPackageName(), app.getAppAlias()),
                Arrays.asList(seats.get(0).getIndex(), seats.get(0).getPackageName(), seats.get(0).getAppAlias()));
        assertEquals(4, seats.get(1).getIndex());
        assertEquals(Integer.valueOf(1), seats.get(1).getFolderId());
        assertNull(seats.get(1).getPackageName());
    }

    @Test
    public void namesPreferThirdPartyThenStoredNameThenLabelAndReloadStartsAfresh() throws Exception {
        install("com.example.tv.video", "Video", false);
        install("com.example.tv.music", "Music", false);
        install("com.example.renamed", "Label", false);
        AppInfo stored = new AppInfo();
        stored.setPackageName("com.example.renamed");
        stored.setAppName("Renamed");
        // Stores a name for the package directly through the ORM, so it should override the
        // installed label "Label".
        new AppInfo_RORM().insert(a_2.xR().xS(), stored, true);
        // Listing com.example.tv.music in this setting makes it keep its label "Music", while
        // com.example.tv.video shows 影视中心 instead of its label "Video".
        ZMApplication.instance.getAppComponent().getSettingsStore().putString("DELECT_RECOMMEND_APP_INFO", "com.example.tv.music;");

        Map<String, String> names = names(loadAllApps(1).get(0));
        assertEquals("影视中心", names.get("com.example.tv.video"));
        assertEquals("Music", names.get("com.example.tv.music"));
        assertEquals("Renamed", names.get("com.example.renamed"));
        assertTrue("the launcher leaves itself out", !names.containsKey(ZMApplication.instance.getPackageName()));

        // With KEY_THIRDPART_NAME_ENABLED off, the second load shows the installed label "Video".
        ZMApplication.instance.getAppComponent().getSettingsStore().putBoolean(PasswordInteractor.KEY_THIRDPART_NAME_ENABLED, false);
        List<AppPageListVm> reloaded = loadAllApps(2);
        assertEquals("Video", names(reloaded.get(0)).get("com.example.tv.video"));
        // Three apps on one page after the second load shows the earlier result was replaced, not
        // added to.
        assertEquals("a reload does not append", Arrays.asList(3), pageSizes(reloaded.get(0)));
    }

    /**
     * Waits for the count-th showSections call, pumping the main looper every 10 ms for up to 10
     * s, and requires every result to have exactly three sections.
     */
    private List<AppPageListVm> loadAllApps(int count) throws InterruptedException {
        presenter.loadAllApps(ZMApplication.instance);
        for (long end = System.currentTimeMillis() + 10_000; shown.size() < count; Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, shown.get(count - 1).size());
        return shown.get(count - 1);
    }

    private static List<Integer> pageSizes(AppPageListVm section) {
        List<Integer> sizes = new ArrayList<>();
        for (List<AppInfoVm> page : section.getPages()) {
            sizes.add(page.size());
        }
        return sizes;
    }

    private static Map<String, String> names(AppPageListVm section) {
        Map<String, String> names = new TreeMap<>();
        for (List<AppInfoVm> page : section.getPages()) {
            for (AppInfoVm app : page) {
                names.put(app.getModel().getPackageName(), app.getAppAlias());
            }
        }
        return names;
    }
}
