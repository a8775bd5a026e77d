/*
 * Shows the store home fragment the way the app obtains it: show() registers StoreHomeApplike,
 * looks up ReadStoreHomeService in Router, and adds the fragment it hands out to a bare Host
 * activity. The tests compare the texts on screen with the Backend's storeTypes, storeProducts and
 * storeBroadcasts tables, and run a search from the keyboard. One test also swaps a Backend route
 * for a refusal and puts it back in finally. tearDown undoes things in reverse: host lifecycle,
 * component registration, base-URL property, then the Backend.
 */
package com.pelrolio.storecomponent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.readerbook.ReadStoreHomeService;
import com.pelrolio.judicial.Screens;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.searchview.MaterialSearchView;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.applike.StoreHomeApplike;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.pelrolio.app.AppApplication;

/**
 * The store home, as the store component hands it out, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every product of a category is laid out at once.
@Config(application = AppApplication.class, qualifiers = "w360dp-h1400dp")
public class StoreHomeFragmentTest {

    /**
     * Null until show() runs, which is why tearDown checks it.
     */
    private ActivityController<Host> controller;
    private View root;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the host through the rest of its lifecycle before the component and the
            // Backend are taken down.
            controller.pause().stop().destroy();
        }
        // Undoes the onCreate in show(); it runs even for a test that never called show().
        new StoreHomeApplike().onStop();
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void showsTheStoresCategoriesAndTheFirstCategorysProducts() {
        show();
        // The broadcast and the cart flag come in answers of their own, before or after the products.
        String broadcast = Backend.table("storeBroadcasts").get(0).getAsJsonObject().get("title").getAsString();
        // Only once all three have appeared is the snapshot below taken.
        Screens.waitFor(root, () -> texts().contains(name("storeProducts", 0)) && texts().contains(broadcast)
                && root.findViewById(R.id.ib_rightbtn).getVisibility() == View.VISIBLE);

        // One snapshot, so every check below reads the same screen state.
        List<String> texts = texts();
        // One tab per category of the store (parentId 3), the broadcast over them.
        for (JsonElement type : Backend.table("storeTypes")) {
            // For each type, a name appears exactly when its parentId is "3": a type with parentId
            // "3" must be shown, and any other must not.
            assertEquals("3".equals(type.getAsJsonObject().get("parentId").getAsString()),
                    texts.contains(type.getAsJsonObject().get("name").getAsString()));
        }
        assertTrue(texts.contains(broadcast));
        // The first category's products are listed, the second category's are not (yet).
        for (JsonElement product : Backend.table("storeProducts")) {
            String typeId = product.getAsJsonObject().get("typeId").getAsString();
            String name = product.getAsJsonObject().get("name").getAsString();
            // The product name is the failure message, so a failing row names itself; typeId "31"
            // is the category whose products are expected.
            assertEquals(name, "31".equals(typeId), texts.contains(name));
        }
        // The server's cart flag is "0": the cart button is shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ib_rightbtn).getVisibility());
    }

    @Test
    public void searchListsTheMatchingProductsAndSaysSoWhenNothingMatches() {
        show();
        Screens.waitFor(root, () -> texts().contains(name("storeProducts", 0)));
        MaterialSearchView searchView = root.findViewById(R.id.searchHolder);
        RecyclerView results = root.findViewById(R.id.search_recyclerview);

        // Opens the search bar before a query is typed into it.
        root.findViewById(R.id.ib_rightbtn2).performClick();
        search(searchView, "真题");
        // Waits for any result, then requires exactly one: only that product matches the query.
        Screens.waitFor(root, () -> results.getAdapter().getItemCount() > 0);
        assertTrue(searchView.isVisible());
        assertEquals(View.VISIBLE, root.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(Screens.texts(results).contains("历年主观题真题"));

        search(searchView, "没有这本书");
        // Waits for the list to empty before reading the toast, which is shown when nothing
        // matches.
        Screens.waitFor(root, () -> results.getAdapter().getItemCount() == 0);
        assertEquals("没有搜索到内容，试试别的吧。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryRefusalShowsTheServersMessageAndNoTabs() {
        // The categories are refused: the type request's answer code is not "1", so its message
        // is shown and no page is built.
        Backend.route("api/sp/splb/spProdLb/anon/getProdLbList2", r -> {
            throw new Backend.Refusal(Backend.FAILED, "分类维护中");
        });
        try {
            show();
            Screens.waitFor(root, () -> texts().contains("分类维护中"));
            // Neither the first category's tab nor the first product may show once the categories
            // are refused.
            assertFalse(texts().contains(name("storeTypes", 0)));
            assertFalse(texts().contains(name("storeProducts", 0)));
        } finally {
            // Restored even when an assertion above fails, so the route again answers from
            // storeTypes with parentId.
            Backend.route("api/sp/splb/spProdLb/anon/getProdLbList2", Backend.list("storeTypes", "parentId"));
        }
    }

    /** Registers the store component and shows the fragment its service hands out. */
    private void show() {
        // Must run before the lookup below, which asks Router for the service by the interface's
        // simple name.
        new StoreHomeApplike().onCreate();
        ReadStoreHomeService service = (ReadStoreHomeService) Router.getInstance()
                .getService(ReadStoreHomeService.class.getSimpleName());
        Fragment fragment = service.getStoreHomeFragment();
        controller = Robolectric.buildActivity(Host.class);
        // The theme is set before setup(), so the host's views are created with AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        root = controller.get().findViewById(android.R.id.content);
    }

    /** Types the query into the search bar and submits it from the keyboard. */
    private static void search(MaterialSearchView searchView, String query) {
        EditText field = editText(searchView);
        field.setText(query);
        // Submitting with IME_ACTION_SEARCH acts like the search key on the keyboard.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first over children in order; a view that is not a ViewGroup ends the loop at
        // once, and null comes back when no EditText is found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String name(String table, int index) {
        // The name of a row in a Backend table, by position.
        return Backend.table(table).get(index).getAsJsonObject().get("name").getAsString();
    }

    private List<String> texts() {
        return Screens.texts(root);
    }

    /** A bare app screen to hold the fragment, as the app's main screen does. */
    public static class Host extends BaseActivity {
        @Override
        protected boolean needContentView() {
            // No layout of its own: the fragment goes straight into android.R.id.content.
            return false;
        }

        @Override
        protected void getBundleExtras(Bundle extras) {
        }

        @Override
        protected int getContentViewLayoutID() {
            return 0;
        }

        @Override
        protected View getLoadingTargetView() {
            return null;
        }

        @Override
        protected void initViewsAndEvents() {
        }

        @Override
        protected void onNetworkConnected(NetUtils.NetType type) {
        }

        @Override
        protected void onNetworkDisConnected() {
        }

        @Override
        protected boolean isBindEventBusHere() {
            // Keeps the host off the event bus, so only the fragment's own handling is exercised.
            return false;
        }

        @Override
        protected void onEventComming(EventCenter eventCenter) {
        }

        @Override
        protected boolean toggleOverridePendingTransition() {
            return false;
        }

        @Override
        protected TransitionMode getOverridePendingTransitionMode() {
            return null;
        }
    }
}
