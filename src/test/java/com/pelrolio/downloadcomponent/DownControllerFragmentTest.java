/*
 * Drives the download page handed out by the ReadDownloadService router service, hosted in
 * MineHomeFragmentNewTest.Host, over tasks created by passing download intents to the component's
 * broadcast receiver. The tasks live in the process-wide OkDownload manager, keyed by each
 * intent's id, so the test reads their status from there and clears them before and after each
 * test. Downloads.holdDownloads occupies the download thread so that new tasks stay waiting and
 * show in the downloading list, and releaseDownloads lets them run. The page's child fragments are
 * found through its child fragment manager and laid out by hand so that their ListViews get rows.
 */
package com.pelrolio.downloadcomponent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.readerbook.ReadDownloadBroadcastService;
import com.luojilab.componentservice.readerbook.ReadDownloadService;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.pelrolio.downloadcomponent.fragment.DownloadedFragment;
import com.pelrolio.downloadcomponent.fragment.DownloadingFragment;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.minecomponent.fragment.MineHomeFragmentNewTest;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The download page that the download component's service hands out, over downloads that its
 * broadcast receiver started: the menu pauses, starts and clears them, the finished page lists
 * the files.
 */
@RunWith(RobolectricTestRunner.class)
public class DownControllerFragmentTest {

    /**
     * Kept so the host can be paused, stopped and destroyed at the end of the test.
     */
    private ActivityController<MineHomeFragmentNewTest.Host> controller;
    private FragmentActivity host;
    /**
     * The fragment returned by the service, whose child fragments page() searches.
     */
    private Fragment page;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    /** Before as well: tests of other screens leave tasks in the process-wide download manager. */
    @Before
    @After
    public void clear() {
        // Releases any held download thread and removes every task with its file, so the manager
        // starts and ends empty.
        Downloads.clear();
    }

    @Test
    public void theMenuPausesStartsAndClearsTheDownloads() throws Exception {
        // The first file downloads fully before the page opens, so it is already finished when the
        // page is shown.
        receive("criminal-01", "刑法总则", "criminal-01.mp3");
        Screens.waitFor(() -> status("criminal-01") == Progress.FINISH);
        // Holding the thread now keeps civil-01, received below, waiting at 0% in the downloading
        // list.
        Downloads.holdDownloads();
        show();

        // A download started while the page is open shows at once.
        ListView downloading = list(DownloadingFragment.class);
        receive("civil-01", "民法总则", "civil-01.mp3");
        Downloads.waitForRows(downloading, 1);
        // Each row's item is its text: the name with .mp3 appended, two spaces, then the
        // percentage.
        assertEquals("民法总则.mp3  0%", downloading.getAdapter().getItem(0));
        menu(R.id.ll_pause);
        // The pause is read without waiting, so the menu item changes the status at once.
        assertEquals(Progress.PAUSE, status("civil-01"));
        // The thread is released before Start so the restarted task can run.
        Downloads.releaseDownloads();
        menu(R.id.ll_start);
        Screens.waitFor(() -> status("civil-01") == Progress.FINISH);
        // Once civil-01 has finished, it leaves the downloading list.
        Downloads.waitForRows(downloading, 0);

        ((XViewPager) host.findViewById(R.id.download_container)).setCurrentItem(1);
        ListView downloaded = list(DownloadedFragment.class);
        Downloads.waitForRows(downloaded, 2);
        List<Object> names = new ArrayList<>();
        names.add(downloaded.getAdapter().getItem(0));
        names.add(downloaded.getAdapter().getItem(1));
        // Both finished files are listed, in the order criminal-01 then civil-01.
        assertEquals("[刑法总则.mp3, 民法总则.mp3]", names.toString());

        // Clearing drops what is still downloading and keeps the finished downloads and the files.
        ((XViewPager) host.findViewById(R.id.download_container)).setCurrentItem(0);
        // The thread is held again so that civil-02 is still waiting when Clear is tapped.
        Downloads.holdDownloads();
        receive("civil-02", "物权", "civil-02.mp3");
        Downloads.waitForRows(downloading, 1);
        menu(R.id.ll_clear);
        // After Clear, only the two finished tasks remain among the manager's keys.
        assertEquals("[criminal-01, civil-01]", OkDownload.getInstance().getTaskMap().keySet().toString());
        Downloads.waitForRows(downloading, 0);
        ((XViewPager) host.findViewById(R.id.download_container)).setCurrentItem(1);
        Downloads.waitForRows(downloaded, 2);
        // The host is torn down here, and the @After clear still removes the remaining tasks.
        controller.pause().stop().destroy();
    }

    /** The download broadcast of one file, handed to the component's receiver. */
    private static void receive(String id, String name, String file) {
        // The intent carries the extras of a download broadcast. Its url points at the Backend's
        // files path, and its id becomes the task's key, which status() looks up.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.pelrolio.judicial.download");
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("artist", "张老师");
        intent.putExtra("phases_name", "基础先修");
        intent.putExtra("url", Backend.baseUrl() + "files/" + file);
        intent.putExtra("type_status", "mp3");
        ((ReadDownloadBroadcastService) Router.getInstance().getService(ReadDownloadBroadcastService.class.getSimpleName()))
                .getReadDownloadBroadcastReceiver().onReceive(app, intent);
    }

    private void show() {
        // The service is fetched from the router by the simple name of its interface.
        ReadDownloadService service = (ReadDownloadService) Router.getInstance()
                .getService(ReadDownloadService.class.getSimpleName());
        controller = Robolectric.buildActivity(MineHomeFragmentNewTest.Host.class);
        // The theme is set on the activity before setup so its views inflate with AppTheme.
        controller.get().setTheme(com.pelrolio.app.R.style.AppTheme);
        controller.setup();
        host = controller.get();
        page = service.getReadDownloadFragment();
        // commitNow adds the page synchronously, so its child fragments can be searched right
        // after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    private ListView list(Class<? extends Fragment> page) {
        View content = host.findViewById(android.R.id.content);
        // Each poll measures and lays out the content at 480 by 800 so the pager can create its
        // pages. Polling stops once the wanted fragment exists and has a view.
        Screens.waitFor(() -> {
            content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 480, 800);
            return page(page) != null && page(page).getView() != null;
        });
        // download_list is looked up in that fragment's own view, so the right list is returned
        // when both pages use the id.
        return page(page).getView().findViewById(R.id.download_list);
    }

    private Fragment page(Class<? extends Fragment> page) {
        // Returns the first child fragment of the given class, or null while none is attached yet.
        for (Fragment fragment : this.page.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** Opens the page's menu and taps the item. */
    private void menu(int item) {
        host.findViewById(R.id.iv_menu).performClick();
        // The menu is a PopupWindow, reached through Robolectric's record of the latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        // Each item tap must also close the menu.
        assertEquals(false, popup.isShowing());
    }

    private static int status(String id) {
        // getTask returns null for an id that was never received, and this line would then throw.
        return OkDownload.getInstance().getTask(id).progress.status;
    }
}
