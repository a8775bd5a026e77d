/*
 * Exercises the cart, the order confirmation it opens, and the payment choice against the local
 * backend. Before each test, two seeded books, 3101 and 3102, are put in the cart database. Totals
 * are checked through the shown order money text, while the cart database and the backend's tables
 * show what was stored. The helpers chain together: toConfirmation seeds a default address,
 * selects all items, orders and builds the confirmation from the started intent.
 * orderAndChoosePayment then places the order and waits for both the payment dialog and the stored
 * order.
 */
package com.pelrolio.storecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrolio.app.entity.AddressEntity;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.storecomponent.Cart;
import com.pelrolio.storecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart, the order confirmation it leads to and the payment, against the backend stand-in:
 * nothing is ever paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StoreCartActivityTest {

    /**
     * The cart is rebuilt in setUp. Tests that change backend tables before using it replace it
     * with a fresh activity so that the new data is read.
     */
    private StoreCartActivity cart;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        AppApplication.getInstance().setUserId("10001");
        // The cart database must be emptied before seeding, or rows left by an earlier test would
        // be counted.
        Cart.clear();
        // Two books put in the cart the way the details screen does.
        AppApplication.getInstance().getStoreCommodityRepository().updateStoreCommodityEntity(Cart.product(3101), true);
        AppApplication.getInstance().getStoreCommodityRepository().updateStoreCommodityEntity(Cart.product(3102), true);
        // The cart writes are not finished when the calls return, so the rows are polled until
        // both are present.
        Screens.waitFor(() -> Cart.rows().size() == 2);
        cart = Robolectric.buildActivity(StoreCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreCartActivity.class)).setup().get();
        // The loading view stands in the list's place while the stand-in checks the cart.
        Screens.waitFor(root(cart), () -> list() != null && list().getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void selectingChangingAndUncheckingItemsComputesTheTotalWithTheBestCoupon() {
        // Nothing is selected yet.
        assertEquals("¥ 0.00", text(cart, R.id.tv_order_money));
        cart.findViewById(R.id.checkbox_all).performClick();
        // 68 + 58 = 126, less the user's coupon of 10 off 100.
        Screens.waitFor(root(cart), () -> "¥ 116.00".equals(text(cart, R.id.tv_order_money)));
        // The 10-off-100 coupon is shown without the user choosing it, once the 126 total meets
        // its threshold.
        assertEquals("满100减10", text(cart, R.id.tv_order_special));

        // One more of the first book, through its "+".
        ViewGroup stepper = item(0).findViewById(R.id.quantityView_count);
        // The stepper's third child is its plus button. Two copies of 3101 make 68 × 2 + 58 = 194,
        // and less 10 that is 184.
        stepper.getChildAt(2).performClick();
        Screens.waitFor(root(cart), () -> Cart.row(3101).getQuantity() == 2
                && "¥ 184.00".equals(text(cart, R.id.tv_order_money)));

        // The second book left out: 136 - 10.
        item(1).findViewById(R.id.checkbox).performClick();
        // Unchecking also writes the checked state back to the cart database, and the wait covers
        // both the total and the row.
        Screens.waitFor(root(cart), () -> "¥ 126.00".equals(text(cart, R.id.tv_order_money))
                && !Cart.row(3102).isChecked());
    }

    @Test
    public void theCouponCanBeSetAsideAndOneBelowItsThresholdIsRefused() {
        // findViewById returns the first item's checkbox, so only book 3101, at 68, is selected.
        cart.findViewById(R.id.checkbox).performClick();
        // 68 alone is below the coupon's 100.
        Screens.waitFor(root(cart), () -> "¥ 68.00".equals(text(cart, R.id.tv_order_money)));
        cart.findViewById(R.id.ll_order_special).performClick();
        // Item 0 is the coupon, and it is refused because 68 is below 100, so the total stays at
        // 68.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("当前优惠券不符合使用条件", ShadowToast.getTextOfLatestToast());
        assertEquals("¥ 68.00", text(cart, R.id.tv_order_money));

        cart.findViewById(R.id.checkbox_all).performClick();
        Screens.waitFor(root(cart), () -> "¥ 116.00".equals(text(cart, R.id.tv_order_money)));
        cart.findViewById(R.id.ll_order_special).performClick();
        // With everything selected, item 1 sets the coupon aside and the total returns to the full
        // 126.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("¥ 126.00", text(cart, R.id.tv_order_money));
    }

    @Test
    public void aChosenCouponByItemCountIsTakenOffTheTotal() {
        // Adds a second coupon for user 10001 that takes 5 off from two items, alongside the
        // seeded 10-off-100.
        JsonObject byCount = new JsonObject();
        byCount.addProperty("id", 502);
        byCount.addProperty("userId", "10001");
        byCount.addProperty("name", "满2件减5");
        byCount.addProperty("type", 1);
        byCount.addProperty("useType", 2);
        byCount.addProperty("sytj", 2);
        byCount.addProperty("je", 5);
        Backend.table("storeCoupons").add(byCount);
        // The cart is rebuilt so that it reads the newly added coupon.
        cart = Robolectric.buildActivity(StoreCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreCartActivity.class)).setup().get();
        Screens.waitFor(root(cart), () -> list() != null && list().getAdapter().getItemCount() == 2);

        cart.findViewById(R.id.checkbox_all).performClick();
        Screens.waitFor(root(cart), () -> "¥ 116.00".equals(text(cart, R.id.tv_order_money)));
        cart.findViewById(R.id.ll_order_special).performClick();
        // Item 1 now chooses the added coupon, replacing the one picked automatically.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Two books: 126 less 5.
        assertEquals("满2件减5", text(cart, R.id.tv_order_special));
        assertEquals("¥ 121.00", text(cart, R.id.tv_order_money));
    }

    @Test
    public void aGiftIsNotOrderedAsAProductAfterTheAddressIsChosen() {
        // Adds a type 4 activity from 100 that gives one copy of book 3103. Its giveProdList entry
        // is the app's entity turned into JSON, plus a quantity.
        JsonObject gift = new JsonObject();
        gift.addProperty("id", 602);
        gift.addProperty("name", "满100赠讲义");
        gift.addProperty("type", 4);
        gift.addProperty("useType", 1);
        gift.addProperty("sytj", 100);
        gift.addProperty("je", 0);
        JsonArray given = new JsonArray();
        JsonObject book = new Gson().toJsonTree(Cart.product(3103)).getAsJsonObject();
        book.addProperty("quantity", 1);
        given.add(book);
        gift.add("giveProdList", given);
        Backend.table("storeActivities").add(gift);
        // The cart is rebuilt so that it reads the newly added activity.
        cart = Robolectric.buildActivity(StoreCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreCartActivity.class)).setup().get();
        Screens.waitFor(root(cart), () -> list() != null && list().getAdapter().getItemCount() == 2);

        StoreOrderConfirmationActivity confirmation = toConfirmation();
        // The address list hands back the address picked there.
        confirmation.findViewById(R.id.ll_address_root).performClick();
        // The address list is started for a result, and its intent is needed to deliver the pick
        // back to the confirmation.
        Intent pick = shadowOf(confirmation).getNextStartedActivityForResult().intent;
        AddressEntity picked = new AddressEntity();
        picked.setId("1");
        picked.setName("张三");
        picked.setPhone("13800000001");
        picked.setReceiverAddress("北京市 北京市 海淀区学院路1号");
        picked.setIsSelected("1");
        ArrayList<AddressEntity> addresses = new ArrayList<>();
        addresses.add(picked);
        shadowOf(confirmation).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("address_list_new", addresses));
        // The addresses, then the postage, are asked again.
        Screens.settleCalls();
        Screens.settleCalls();
        // Only the pay button's presence is awaited after the two reloads.
        Screens.waitFor(root(confirmation), () -> confirmation.findViewById(R.id.tv_go_pay) != null);

        confirmation.findViewById(R.id.tv_go_pay).performClick();
        // Ordering writes one order, and the payment dialog is left unused here.
        Screens.waitFor(root(confirmation), () -> Backend.table("storeOrders").size() == 1);
        JsonObject stored = Backend.table("storeOrders").get(0).getAsJsonObject();
        // Only the two cart books are ordered; the gift book 3103 does not become a third product.
        assertEquals(2, stored.getAsJsonArray("productList").size());
    }

    @Test
    public void editModeRemovesTheSelectedItems() {
        cart.findViewById(R.id.tv_btn_order).performClick();
        // With nothing selected, ordering is refused with a toast.
        assertEquals("请添加购物车", ShadowToast.getTextOfLatestToast());

        // Checks the first item, 3101, and waits until the cart database records it as checked.
        cart.findViewById(R.id.checkbox).performClick();
        Screens.waitFor(() -> Cart.row(3101).isChecked());
        // The right title text switches the cart to edit mode, where the order button becomes the
        // delete button.
        cart.findViewById(R.id.ib_rightTxt).performClick();
        assertEquals("删除", text(cart, R.id.tv_btn_order));
        cart.findViewById(R.id.tv_btn_order).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming removes the checked row from the cart database, leaving only 3102.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(root(cart), () -> Cart.rows().size() == 1);
        assertNull(Cart.row(3101));
    }

    @Test
    public void anOrderIsCreatedButAlipayPaysNothingAndTheResultSaysSo() {
        StoreOrderConfirmationActivity confirmation = orderAndChoosePayment();
        JsonObject stored = Backend.table("storeOrders").get(0).getAsJsonObject();
        // The stored order carries the discounted 116.00 and coupon 501, both chosen in the cart.
        assertEquals("116.00", stored.get("allActuallyPaid").getAsString());
        assertEquals("501", stored.get("coupon").getAsString());
        // Item 0 of the payment dialog is Alipay.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        // Alipay answers that nothing was paid: the code's failure branch opens the result.
        Screens.waitFor(root(confirmation), () -> "支付错误:支付码支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The result screen receives the order number under orderInfo, and the stored order stays
        // unpaid with paid "0".
        Intent result = shadowOf(confirmation).getNextStartedActivity();
        assertEquals(StorePaymentResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(stored.get("orderNo").getAsString(), result.getStringExtra("orderInfo"));
        assertEquals("0", stored.get("paid").getAsString());

        // The result screen, built from that intent, shows the failure text once it has loaded.
        StorePaymentResultsActivity shown = Robolectric.buildActivity(StorePaymentResultsActivity.class, result).setup().get();
        Screens.waitFor(root(shown), () -> "非常抱歉，支付未成功".equals(text(shown, R.id.store_payment_result_tv)));
    }

    @Test
    public void weChatPayNeedsTheWeChatAppAndTheResultOpensUnpaid() {
        StoreOrderConfirmationActivity confirmation = orderAndChoosePayment();
        // Item 1 is WeChat Pay. With no WeChat app a toast appears, yet the result screen still
        // opens and the order stays unpaid.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Screens.waitFor(root(confirmation), () -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StorePaymentResultsActivity.class.getName(),
                shadowOf(confirmation).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", Backend.table("storeOrders").get(0).getAsJsonObject().get("paid").getAsString());
    }

    /**
     * Goes from the cart (both books, with the user's default address at the stand-in) to the
     * order confirmation, orders and waits for the choice of payment.
     */
    private StoreOrderConfirmationActivity orderAndChoosePayment() {
        StoreOrderConfirmationActivity confirmation = toConfirmation();
        confirmation.findViewById(R.id.tv_go_pay).performClick();
        Screens.waitFor(root(confirmation), () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && Backend.table("storeOrders").size() == 1);
        return confirmation;
    }

    /** From the cart (both books, with the user's default address at the stand-in) to the order confirmation. */
    private StoreOrderConfirmationActivity toConfirmation() {
        // The address is seeded before the confirmation opens so that it loads as the default
        // address.
        JsonObject address = new JsonObject();
        address.addProperty("id", "1");
        address.addProperty("userId", "10001");
        address.addProperty("name", "张三");
        address.addProperty("phone", "13800000001");
        address.addProperty("receiverAddress", "北京市 北京市 海淀区学院路1号");
        address.addProperty("isDefault", "1");
        Backend.table("storeAddresses").add(address);

        cart.findViewById(R.id.checkbox_all).performClick();
        Screens.waitFor(root(cart), () -> "¥ 116.00".equals(text(cart, R.id.tv_order_money)));
        cart.findViewById(R.id.tv_btn_order).performClick();
        Intent order = shadowOf(cart).getNextStartedActivity();
        // COUNT is the number of items ordered, two books of one copy each, and COUPON_SPECIAL
        // carries the chosen coupon's id.
        assertEquals(2, order.getIntExtra(StoreOrderConfirmationActivity.COUNT, 0));
        assertEquals(501, order.getIntExtra(StoreOrderConfirmationActivity.COUPON_SPECIAL, 0));

        StoreOrderConfirmationActivity confirmation = Robolectric.buildActivity(StoreOrderConfirmationActivity.class, order).setup().get();
        // The default address and the postage (none) arrive from the stand-in.
        Screens.waitFor(root(confirmation), () -> "张三".equals(text(confirmation, R.id.tv_name)));
        // The confirmation writes the total with the full-width sign ￥ while the cart uses ¥. It
        // stays at 116.00 because there is no postage.
        assertEquals("￥ 116.00", text(confirmation, R.id.tv_order_money));
        return confirmation;
    }

    private RecyclerView list() {
        return cart.findViewById(R.id.listview_cart);
    }

    private View item(int position) {
        // findViewByPosition returns only rows that are laid out and null otherwise; the class's
        // 1400dp-tall screen configuration leaves room for both rows.
        return list().getLayoutManager().findViewByPosition(position);
    }

    /** The text of the view, or "" while it is not on the screen. */
    private static String text(android.app.Activity activity, int id) {
        // Returning "" instead of throwing lets polling predicates keep running while the view is
        // absent.
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
