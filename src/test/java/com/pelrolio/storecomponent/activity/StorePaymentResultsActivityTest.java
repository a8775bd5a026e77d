/*
 * Opens the payment-result screen through its UIRouter route with an order number, and checks the
 * text it settles on. setUp adds order SO1 of user 10001, with paid "0", to the Backend's
 * storeOrders table. One test leaves that row as it is, and the other sets paid to "1" before
 * opening the screen. The answer arrives after setup, so each test waits on the result view
 * itself.
 */
package com.pelrolio.storecomponent.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.judicial.Screens;
import com.pelrolio.storecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The payment result (route store/storePaymentResultsActivity), which asks the stand-in whether
 * the order was paid.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePaymentResultsActivityTest {

    /**
     * Kept as a field so that a test can change the row setUp added.
     */
    private JsonObject order;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        order = new JsonObject();
        order.addProperty("id", "1");
        order.addProperty("orderNo", "SO1");
        order.addProperty("userId", "10001");
        // Paid is a string; "0" is the case the first test expects to read as not paid.
        order.addProperty("paid", "0");
        Backend.table("storeOrders").add(order);
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void anUnpaidOrderIsShownAsNotPaid() {
        TextView result = open("SO1");
        Screens.waitFor(result, () -> "非常抱歉，支付未成功".equals(result.getText().toString()));
    }

    @Test
    public void anOrderPaidByTheTestIsShownAsPaid() {
        // Only this test pays: no path of the stand-in does.
        order.addProperty("paid", "1");
        // Opened only after the row is changed, so the screen's request comes after the change.
        TextView result = open("SO1");
        Screens.waitFor(result, () -> "支付成功".equals(result.getText().toString()));
    }

    private static TextView open(String orderNo) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("order_num", orderNo);
        // The order number travels under "order_num"; openUri is true only when the route
        // resolves.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://store/storePaymentResultsActivity", bundle));
        StorePaymentResultsActivity activity = Robolectric.buildActivity(StorePaymentResultsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Only the result view is handed back; the activity itself is not kept.
        return activity.findViewById(R.id.store_payment_result_tv);
    }
}
