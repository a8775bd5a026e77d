/*
 * Runs LearnMaterialPresenterImpl against a test backend started once for the class. loadLaws
 * lists a class's laws, then loadData fetches the materials for one law and one kind. MaterialView
 * keeps each answer in its own field, so one wait cannot pass on the other answer. The error and
 * loading fields come from ViewRecord. The signed-out test expects the generic friendly error and
 * no loading indicator left showing.
 */
package com.pelrolio.judicial.presenter.impl;

import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.LearnMaterialEntity;
import com.pelrolio.judicial.view.LearnMaterialView;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A class's study materials (no screen of the app creates this presenter), against the backend
 * stand-in: its laws, then one law's materials of one kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class LearnMaterialPresenterImplTest {

    /**
     * A new view per test, so its laws, data and error fields start null.
     */
    private final MaterialView view = new MaterialView();

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theClassesLawsAndALawsMaterials() {
        // Materials are only given to a signed-in user. The signed-out test sets the id to null,
        // so this test sets it again.
        AppApplication.getInstance().setUserId("10001");
        LearnMaterialPresenterImpl presenter = new LearnMaterialPresenterImpl(RuntimeEnvironment.getApplication(), view);
        // Class l1 has two laws, and the second is checked by name.
        presenter.loadLaws("t", "l1");
        waitFor(() -> view.laws != null);
        assertEquals(2, view.laws.size());
        assertEquals("刑法", view.laws.get(1).getLawName());

        // Class l1 with the arguments "1" and "2" yields exactly one material.
        presenter.loadData("t", "l1", "1", "2");
        waitFor(() -> view.data != null);
        assertEquals(1, view.data.size());
        assertEquals("民法习题", view.data.get(0).getName());
        assertFalse(view.loading);
    }

    @Test
    public void signedOutTheMaterialsAreRefused() {
        // With no user the server refuses, and no material list is handed to the view.
        AppApplication.getInstance().setUserId(null);
        // Uses the same class and only the last argument changes. The refusal comes from the
        // missing user, not from the filters.
        new LearnMaterialPresenterImpl(RuntimeEnvironment.getApplication(), view).loadData("t", "l1", "1", "1");
        waitFor(() -> view.error != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_error_friendly_msg), view.error);
        assertFalse(view.loading);
    }

    private static class MaterialView extends ViewRecord implements LearnMaterialView {
        ArrayList<LearnMaterialEntity> laws;
        ArrayList<LearnMaterialEntity> data;

        @Override
        public void getLaws(ArrayList<LearnMaterialEntity> laws) {
            this.laws = laws;
        }

        @Override
        public void getData(ArrayList<LearnMaterialEntity> data) {
            this.data = data;
        }
    }
}
