/*
 * Drives the order list screen through cancelling, viewing details, paying, asking for a refund,
 * changing and withdrawing it, and refreshing, and checks each step against the Backend tables.
 * Each test opens the list through the mine route with openOrders, which keeps that screen in
 * shown. startNext then takes the next started intent, from shown or from the application, and
 * builds that activity, so screens must be reached in the order the app starts them. Choices in
 * dialogs are made by clicking a row of the latest AlertDialog's list, and order looks up a stored
 * order by its number.
 */
package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
import com.pelrolio.storecomponent.activity.StorePaymentResultsActivity;
import com.pelrolio.stubs.backend.Backend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order list, opened by the mine route as the payment result screen opens it, against the
 * backend stand-in: cancelling, paying and asking for a refund.
 */
@RunWith(RobolectricTestRunner.class)
public class MineOrderActivityTest {

    /**
     * Set by openOrders. JUnit makes a new instance per test, so it is null until the first open,
     * and startNext then reads the application's started-activity queue instead.
     */
    private Activity shown;

    @Before
    public void startBackend() throws Exception {
        // Started before every test rather than once per class, so each test begins from the
        // backend's starting tables.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void stopBackend() {
        // Clears the user id that openOrders set from the seed's first user.
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void cancellingAnUnpaidOrderStoresItAndDropsItsRow() {
        RecyclerView list = openOrders();
        clickInRow(list, 0, R.id.tv_cancle_order);
        // Index 0 of the reason list is the reason asserted below as qxyy; index 2 gives the one
        // in the detail test.
        pickFromLatestList(0);

        // Stored first, then the list reloaded without the cancelled order.
        Screens.waitFor(() -> order("T20240001").get("status").getAsInt() == -2);
        // shownList returns only a list with rows, so a null result means no rows yet. The wait
        // passes once exactly one order is left.
        Screens.waitFor(() -> shownList(shown.getWindow().getDecorView()) != null
                && shownList(shown.getWindow().getDecorView()).getAdapter().getItemCount() == 1);
        JsonObject order = order("T20240001");
        assertEquals(-2, order.get("status").getAsInt());
        assertEquals("我不想买了", order.get("qxyy").getAsString());
    }

    @Test
    public void theDetailOfAnUnpaidOrderShowsItAndCancelsIt() {
        RecyclerView list = openOrders();
        // The row's holder exists only once the row is laid out; its inner ListView holds the
        // order's items.
        Screens.waitFor(() -> rowView(list, 0, R.id.list) != null);
        ListView items = (ListView) rowView(list, 0, R.id.list);
        items.performItemClick(items.getChildAt(0), 0, 0);
        Activity detail = startNext(MineOrderDetailActivity.class);
        // text gives "" while the loading view covers the page, so this polls until the detail has
        // arrived.
        Screens.waitFor(() -> "北京市海淀区学院路1号".equals(text(detail, R.id.tv_address)));
        assertEquals("¥106.00", text(detail, R.id.tv_interest_paid));

        detail.findViewById(R.id.tv_cancle).performClick();
        pickFromLatestList(2);
        // The detail page closes itself once the cancel is stored.
        Screens.waitFor(detail::isFinishing);
        assertEquals("卖家缺货", order("T20240001").get("qxyy").getAsString());
    }

    @Test
    public void aCancelledOrderIsRefusedARefund() {
        RecyclerView list = openOrders();
        // Row 1 is the seed's already cancelled order. The refund page opens, but the server
        // refuses and no refund row is stored.
        clickInRow(list, 1, R.id.tv_all_order);
        Activity refund = startNext(MineRefundActivity.class);
        refund.findViewById(R.id.tv_reason).performClick();
        pickFromLatestList(0);
        refund.findViewById(R.id.tv_refund_btn).performClick();
        Screens.waitFor(() -> "该订单不能退款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Backend.table("mineRefunds").size());
    }

    @Test
    public void payingAnOrderIsAnsweredUnpaid() {
        RecyclerView list = openOrders();
        clickInRow(list, 0, R.id.tv_pay);
        pickFromLatestList(0);

        // Alipay pays nothing; the code's failure branch opens the payment result for the order.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent result = nextFrom(RuntimeEnvironment.getApplication());
        assertEquals(StorePaymentResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("T20240001", result.getStringExtra("order_num"));
        // Status 0 means the order is still unpaid after the failed payment.
        assertEquals(0, order("T20240001").get("status").getAsInt());
    }

    @Test
    public void refundOfAWholeOrderNeedsAReasonAndIsStored() {
        // The added paid order T20240003 is the one the tests expect in row 2.
        givePaidOrder();
        RecyclerView list = openOrders();
        clickInRow(list, 2, R.id.tv_all_order);
        Activity refund = startNext(MineRefundActivity.class);

        refund.findViewById(R.id.tv_refund_btn).performClick();
        // No wait here: the missing reason is caught on the page before any call is made.
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());

        refund.findViewById(R.id.tv_reason).performClick();
        pickFromLatestList(1);
        refund.findViewById(R.id.tv_refund_btn).performClick();
        Screens.waitFor(refund::isFinishing);
        // The last row of mineRefunds is the refund just stored.
        JsonObject stored = Backend.table("mineRefunds").get(Backend.table("mineRefunds").size() - 1).getAsJsonObject();
        assertEquals("卖家缺货", stored.get("tfyy").getAsString());
        // tkStatus 1 marks the order as under refund.
        assertEquals(1, order("T20240003").get("tkStatus").getAsInt());
    }

    @Test
    public void anItemRefundOfMoreUnitsThanBoughtIsRefused() {
        givePaidOrder();
        Activity refund = itemRefundOfTheThirdRow();

        // The item was bought twice; three are asked back.
        ((TextView) refund.findViewById(R.id.et_send_num)).setText("3");
        refund.findViewById(R.id.tv_reason).performClick();
        pickFromLatestList(0);
        refund.findViewById(R.id.tv_refund_btn).performClick();
        // Lets pending calls finish, so the toast and the empty table are checked in their final
        // state.
        Screens.settleCalls();
        assertEquals("请输入正确的退货数量", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.table("mineRefunds").size());
    }

    @Test
    public void anItemRefundAboveWhatWasPaidIsRefused() {
        // A paid order of one item bought once, for 60.
        Backend.table("mineOrders").add(JsonParser.parseString("{id:'4',userId:'10001',tid:'T20240004',createTime:'2024-03-03 09:30:00',"
                + "status:1,tkStatus:0,refundFlag:0,isYh:0,yfje:60.0,postage:0,yhje:0,sfje:60.0,addressName:'学员一',"
                + "spProductList:[{id:'104',oid:'O104',tid:'T20240004',prodId:'504',prodName:'客观题题库',prodPic:'',dj:60.0,sl:1,"
                + "remarks:'',status:1,tkStatus:'',spServiceList:[]}]}"));
        Activity refund = itemRefundOfTheThirdRow();
        // The amount is prefilled with what was paid: dj 60.0 × sl 1 = 60.00.
        assertEquals("60.00", text(refund, R.id.et_send_back));

        ((TextView) refund.findViewById(R.id.et_send_back)).setText("80");
        refund.findViewById(R.id.tv_reason).performClick();
        pickFromLatestList(0);
        refund.findViewById(R.id.tv_refund_btn).performClick();
        Screens.settleCalls();
        assertEquals("退款金额不能大于实付金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.table("mineRefunds").size());

        ((TextView) refund.findViewById(R.id.et_send_back)).setText("60");
        refund.findViewById(R.id.tv_refund_btn).performClick();
        Screens.waitFor(refund::isFinishing);
        assertEquals(1, Backend.table("mineRefunds").size());
    }

    @Test
    public void aRefundCanBeChangedAndThenCancelled() {
        givePaidOrder();
        RecyclerView list = openOrders();
        clickInRow(list, 2, R.id.tv_all_order);
        Activity refund = startNext(MineRefundActivity.class);
        refund.findViewById(R.id.tv_reason).performClick();
        pickFromLatestList(0);
        refund.findViewById(R.id.tv_refund_btn).performClick();
        Screens.waitFor(refund::isFinishing);

        // The list reloads; the order now offers to change its refund.
        Screens.waitFor(() -> rowView(list, 2, R.id.tv_affirm) != null
                && rowView(list, 2, R.id.tv_affirm).getVisibility() == View.VISIBLE);
        clickInRow(list, 2, R.id.tv_affirm);
        Activity change = startNext(MineRefundActivity.class);
        // The change page is prefilled with the whole order's sfje, 120.00 (60 × 2).
        Screens.waitFor(() -> "120.00".equals(text(change, R.id.et_send_back)));
        ((TextView) change.findViewById(R.id.tv_reason)).setText("其他原因");
        ((TextView) change.findViewById(R.id.et_send_back)).setText("100");
        change.findViewById(R.id.tv_refund_btn).performClick();
        Screens.waitFor(change::isFinishing);
        JsonObject stored = Backend.table("mineRefunds").get(Backend.table("mineRefunds").size() - 1).getAsJsonObject();
        // The typed "100" is stored formatted to two decimals.
        assertEquals("100.00", stored.get("refundMoney").getAsString());
        // refundFlag 1 marks that the refund was changed.
        assertEquals(1, order("T20240003").get("refundFlag").getAsInt());

        clickInRow(list, 2, R.id.tv_affirm);
        Activity cancel = startNext(MineRefundActivity.class);
        // The page now shows the changed amount, so the cancel acts on the stored refund.
        Screens.waitFor(() -> "100.00".equals(text(cancel, R.id.et_send_back)));
        cancel.findViewById(R.id.tv_refund_cancle_btn).performClick();
        Screens.waitFor(cancel::isFinishing);
        // Withdrawing the refund resets tkStatus to 0.
        assertEquals(0, order("T20240003").get("tkStatus").getAsInt());
    }

    @Test
    public void aRefreshThatFindsNoOrdersLeavesNoRows() {
        RecyclerView list = openOrders();
        // The user's orders are gone on the server (closed elsewhere); a pull to refresh finds none.
        while (Backend.table("mineOrders").size() > 0) {
            Backend.table("mineOrders").remove(0);
        }
        View parent = list;
        // Walks up the parents to the refresh layout that wraps the list.
        while (!(parent instanceof SmartRefreshLayout)) {
            parent = (View) parent.getParent();
        }
        ((SmartRefreshLayout) parent).autoRefresh();
        Screens.settleCalls();
        // The refresh's empty answer must clear the rows that were there before.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The refund page of the third row's only item, reached through its detail page. */
    private Activity itemRefundOfTheThirdRow() {
        // The page reached this way belongs to the order in row 2.
        RecyclerView list = openOrders();
        // Scrolling first makes the row's holder exist.
        list.scrollToPosition(2);
        Screens.waitFor(() -> rowView(list, 2, R.id.list) != null);
        ListView items = (ListView) rowView(list, 2, R.id.list);
        items.performItemClick(items.getChildAt(0), 0, 0);
        Activity detail = startNext(MineOrderDetailActivity.class);
        // Waits for the detail's commodity list to hold its single item.
        Screens.waitFor(() -> detail.findViewById(R.id.listview) != null
                && ((ListView) detail.findViewById(R.id.listview)).getAdapter() != null
                && ((ListView) detail.findViewById(R.id.listview)).getAdapter().getCount() == 1);
        ListView commodities = detail.findViewById(R.id.listview);
        // getView builds a fresh row view for item 0, whose refund button is clicked directly.
        commodities.getAdapter().getView(0, null, commodities).findViewById(R.id.tv_refund).performClick();
        return startNext(MineRefundActivity.class);
    }

    /** The seed's user holds no paid order: the test gives them one, to ask for its refund. */
    private static void givePaidOrder() {
        // A paid order (status 1) of one item bought twice: sfje 120.0 = dj 60.0 × sl 2. The
        // userId must match the user that openOrders signs in.
        Backend.table("mineOrders").add(JsonParser.parseString("{id:'3',userId:'10001',tid:'T20240003',createTime:'2024-03-02 09:30:00',"
                + "status:1,tkStatus:0,refundFlag:0,isYh:0,yfje:120.0,postage:0,yhje:0,sfje:120.0,addressName:'学员一',"
                + "spProductList:[{id:'103',oid:'O103',tid:'T20240003',prodId:'503',prodName:'主观题题库',prodPic:'',dj:60.0,sl:2,"
                + "remarks:'',status:1,tkStatus:'',spServiceList:[]}]}"));
    }

    /** Signs the seed's user in and opens the order list by its route; answers its first page's list. */
    private RecyclerView openOrders() {
        // The signed-in user is the first row of users. Orders added with userId 10001 are listed
        // only if they belong to this user.
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
        // shown is still null here, so startNext reads the application's queue, where the route's
        // intent lands.
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "DDComp://mine/order", null);
        shown = startNext(MineOrderActivity.class);
        // The first tab (all orders) is the one shown: its list is the one given an adapter.
        Screens.waitFor(() -> shownList(shown.getWindow().getDecorView()) != null);
        // The list loads twice (its own first load and the resume's refresh): a later answer would
        // put back a row that a tap removed, so both are answered and shown first.
        Screens.settleCalls();
        return shownList(shown.getWindow().getDecorView());
    }

    /**
     * Searches depth-first for the first RecyclerView whose adapter holds rows, so a list that is
     * still empty counts as not shown.
     */
    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity that the app asked to start last, and shows it. */
    private <T extends Activity> T startNext(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Before any screen is shown, intents come from the application. After that, nextFrom also
        // looks at the shown screen.
        Intent intent = shown == null ? shadowOf(app).getNextStartedActivity() : nextFrom(app);
        // Fails the test when the app started some other screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent nextFrom(Application app) {
        // Intents started from the list screen land on its shadow; intents started from the
        // application context land on the application's.
        Intent intent = shadowOf(shown).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /** The text of a view of the screen; empty while the loading view stands in for it. */
    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        // Returns "" instead of failing while the view is not yet inflated.
        return view == null ? "" : view.getText().toString();
    }

    private static View rowView(RecyclerView list, int row, int id) {
        // Returns null while the row at that position has no bound holder.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    private static void clickInRow(RecyclerView list, int row, int id) {
        // Scrolls first so the row is laid out and its holder can be found.
        list.scrollToPosition(row);
        Screens.waitFor(() -> rowView(list, row, id) != null);
        rowView(list, row, id).performClick();
    }

    private static void pickFromLatestList(int item) {
        // Expects the latest dialog to be a list AlertDialog. getChildAt needs the picked row to
        // be laid out.
        ListView items = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(item), item, item);
    }

    private static JsonObject order(String tid) {
        for (int i = 0; i < Backend.table("mineOrders").size(); i++) {
            JsonObject order = Backend.table("mineOrders").get(i).getAsJsonObject();
            if (order.get("tid").getAsString().equals(tid)) {
                return order;
            }
        }
        // Fails the test, naming the number, when no stored order has it.
        throw new AssertionError(tid);
    }
}
