/*
 * Drives the product-details screen under Robolectric against a local Backend whose base URL sits
 * in the judicial.base.url property while each test runs. The first test opens the screen through
 * its UIRouter route with only an id. It waits for the loaded name and price, adds the product to
 * the cart twice, and follows the cart icon. The second test hands the whole product in the
 * intent, buys it at once, raises the quantity on the next screen and follows to order
 * confirmation. Cart is shared static state, so each test starts from an empty cart and user
 * 10001.
 */
package com.pelrolio.storecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.judicial.Screens;
import com.pelrolio.storecomponent.Cart;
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
 * A product's details (route store/storeCommodityDetail), adding it to the cart and buying it at
 * once, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Backend.start() returns the base URL kept under this property; tearDown clears it before
        // stopping the Backend.
        System.setProperty("judicial.base.url", Backend.start());
        // The user whose coupon the second test's total depends on.
        AppApplication.getInstance().setUserId("10001");
        // Without this, rows left by an earlier test would make the badge read past "1" and "2",
        // and the last assertion expects zero rows.
        Cart.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theRouteLoadsTheProductAndAddingItTwiceCountsTwoInTheCart() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("id", "3101");
        // openUri is true only when the route resolves; Robolectric just records the start, so the
        // next line builds the screen from that recorded intent, carrying the "id" extra.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://store/storeCommodityDetail", bundle));
        StoreDetailsActivity details = Robolectric.buildActivity(StoreDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Loading finishes after setup returns, so the view tree is polled until the name appears;
        // the price read next is then the loaded one.
        Screens.waitFor(root(details), () -> "民法精讲讲义".equals(text(details, R.id.tv_commodity_name)));
        assertEquals("￥：68.0", text(details, R.id.tv_price));

        details.findViewById(R.id.tv_add_cart).performClick();
        // Each click is awaited before the next, so the badge goes 0, 1, 2 in turn, and the row
        // for 3101 holds quantity 2 rather than a second row.
        Screens.waitFor(root(details), () -> "1".equals(text(details, R.id.count)));
        details.findViewById(R.id.tv_add_cart).performClick();
        Screens.waitFor(root(details), () -> "2".equals(text(details, R.id.count)));
        assertEquals(2, Cart.row(3101).getQuantity());

        details.findViewById(R.id.iv_cart).performClick();
        // Only the class of the recorded intent is checked; the cart screen is not built.
        assertEquals(StoreCartActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingAtOnceTotalsTheChosenQuantityAndLeadsToTheOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity.class)
                .putExtra(StoreDetailsActivity.COMMODITY, Cart.product(3201));
        StoreDetailsActivity details = Robolectric.buildActivity(StoreDetailsActivity.class, intent).setup().get();
        assertEquals("历年主观题真题", text(details, R.id.tv_commodity_name));
        details.findViewById(R.id.tv_buy).performClick();
        Intent buy = shadowOf(details).getNextStartedActivity();
        assertEquals(StoreCartImmediatelyActivity.class.getName(), buy.getComponent().getClassName());

        // Built from the intent the buy click recorded, so it receives whatever extras that click
        // put in.
        StoreCartImmediatelyActivity now = Robolectric.buildActivity(StoreCartImmediatelyActivity.class, buy).setup().get();
        // The total for one copy. The click below on the third child of quantityView_count raises
        // the count from one to two.
        Screens.waitFor(root(now), () -> "¥ 79.00".equals(text(now, R.id.tv_order_money)));
        // Two copies: 158, less the user's coupon of 10 off 100.
        ((ViewGroup) now.findViewById(R.id.quantityView_count)).getChildAt(2).performClick();
        Screens.waitFor(root(now), () -> "¥ 148.00".equals(text(now, R.id.tv_order_money)));
        now.findViewById(R.id.tv_btn_order).performClick();
        Intent order = shadowOf(now).getNextStartedActivity();
        assertEquals(StoreOrderConfirmationActivity.class.getName(), order.getComponent().getClassName());
        // The first entry of the COMMODITIES list; quantity 2 shows that the raised count is
        // passed on to the order.
        StoreCommodityEntity ordered = order.<StoreCommodityEntity>getParcelableArrayListExtra(
                StoreOrderConfirmationActivity.COMMODITIES).get(0);
        assertEquals(2, ordered.getQuantity());
        // Buying at once leaves the cart as it was.
        assertEquals(0, Cart.rows().size());
    }

    /** The text of the view, or "" while it is not on the screen. */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static View root(Activity activity) {
        // The whole window's view tree, handed to Screens.waitFor and Screens.texts.
        return activity.getWindow().getDecorView();
    }
}
