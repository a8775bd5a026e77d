/*
 * Calls StoreHomeFragmentInteractorImp.loadFragments directly and collects into answers each tab
 * list its listener receives, one entry per successful call. The first test loads twice, the
 * second time with PATH refused, and expects the earlier two tabs back. The second test puts the
 * first tab's fragment in the fragment test's Host and feeds URLs to its WebView's client. One URL
 * is under the Backend's base URL and one is on another site.
 */
package com.pelrolio.storecomponent.interactor.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.fragment.StoreHomeFragmentTest;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The web shop's tabs: one web page a tab the stand-in lists, the tabs kept from the last
 * answer when the stand-in refuses, and a tab's links to another site sent to the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeFragmentInteractorImpTest {

    /**
     * The tab-list route; the first test replaces it and restores it from storeHomeTabs.
     */
    private static final String PATH = "api/sp/splb/spProdLb/anon/v202311/appTabList";

    /**
     * Entry i is the list from the i-th successful load; errors add nothing.
     */
    private final List<ArrayList<BaseLazyFragment>> answers = new ArrayList<>();
    private ActivityController<StoreHomeFragmentTest.Host> controller;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void oneWebPageATabAndTheKeptTabsWhenRefused() {
        load();
        assertEquals("图书商城", answers.get(0).get(0).getName());
        assertEquals("课程商城", answers.get(0).get(1).getName());

        Backend.route(PATH, r -> {
            throw new Backend.Refusal(Backend.FAILED, "维护中");
        });
        try {
            load();
            // load() returns only after onSuccess has added a list, so the refused request still
            // delivered one, holding the two earlier tabs.
            assertEquals(2, answers.get(1).size());
            assertEquals("课程商城", answers.get(1).get(1).getName());
        } finally {
            Backend.route(PATH, Backend.list("storeHomeTabs", "parentId"));
        }
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAndTheShopsOwnPagesStay() {
        load();
        controller = Robolectric.buildActivity(StoreHomeFragmentTest.Host.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, answers.get(0).get(0)).commitNow();
        WebView web = controller.get().findViewById(R.id.my_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A page under the Backend's base URL, counted as one of the shop's own.
        String own = Backend.baseUrl() + "pages/courseHome.html";
        client.shouldOverrideUrlLoading(web, own);
        // The shop's own page is loaded inside the WebView.
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://www.other.example/");
        // The last loaded URL is unchanged, so the other site was not loaded in the WebView; the
        // next intent shows where it went.
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(controller.get()).getNextStartedActivity();
        // The other site is handed out as an ACTION_VIEW intent carrying its URL as data.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.other.example/", browser.getDataString());
    }

    private void load() {
        // Counting before the call makes the wait end on this call's answer, not an earlier one.
        int before = answers.size();
        new StoreHomeFragmentInteractorImp(RuntimeEnvironment.getApplication(), new BaseMultiLoadedListener<ArrayList<BaseLazyFragment>>() {
            @Override
            public void onSuccess(int type, ArrayList<BaseLazyFragment> data) {
                answers.add(data);
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onException(String exception) {
            }
        }).loadFragments("test");
        // Waits without a view, only on the list growing.
        Screens.waitFor(() -> answers.size() > before);
    }
}
