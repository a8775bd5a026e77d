/*
 * Starts the test backend before each test and stops it after, pointing the app at it through the
 * judicial.base.url system property, then drives HomePackagePresenterImpl.loadData and reads what
 * it handed to its view. The request completes asynchronously, so both tests wait on a field of
 * the recording view. One test checks the delivered package list. The other replaces the
 * package-list route so the server refuses, and checks the error text instead.
 */
package com.pelrolio.judicial.presenter.impl;

import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.HomePackageEntity;
import com.pelrolio.judicial.view.HomePackageView;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The home packages' load (no screen of the app creates this presenter), against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class HomePackagePresenterImplTest {

    /**
     * JUnit builds a new instance for each test, so this recording view starts every test with
     * null data and error and loading false.
     */
    private final PackageView view = new PackageView();

    @Before
    public void startBackend() throws Exception {
        // Backend.start() returns the base URL for the app to use. It is set before any presenter
        // is built so that the presenter's requests go there.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void stopBackend() {
        // Clearing the property keeps this stopped server's URL from being read by tests that run
        // later in the same JVM.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void thePackagesArrive() {
        new HomePackagePresenterImpl(RuntimeEnvironment.getApplication(), view).loadData("t");
        // loadData returns before the answer arrives. waitFor polls until getData has stored a
        // list.
        waitFor(() -> view.data != null);
        assertEquals(2, view.data.size());
        assertEquals("客观题冲刺套餐", view.data.get(1).getName());
        assertEquals("¥1980", view.data.get(1).getPrice());
        // The loading indicator must not be left showing once the data is in.
        assertFalse(view.loading);
    }

    @Test
    public void aRefusalShowsTheFriendlyError() {
        // The handler throws a Refusal with the FAILED code, so the package list is answered with
        // a failure instead of the packages.
        Backend.route("api/sp/product/spPackage/anon/getPackageList", r -> {
            throw new Backend.Refusal(Backend.FAILED, "暂无套餐");
        });
        new HomePackagePresenterImpl(RuntimeEnvironment.getApplication(), view).loadData("t");
        waitFor(() -> view.error != null);
        // The view gets the app's generic friendly message, not the server's own text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_error_friendly_msg), view.error);
        assertFalse(view.loading);
    }

    private static class PackageView extends ViewRecord implements HomePackageView {
        ArrayList<HomePackageEntity> data;

        @Override
        public void getData(ArrayList<HomePackageEntity> data) {
            this.data = data;
        }
    }
}
