/*
 * Exercises the points page against a Backend started for each test. open() seeds the user's
 * points in mineScores, signs in, opens the page by its mine route and waits until the shown score
 * matches. Tests then draw on the wheel or exchange a listed item and confirm the AlertDialog.
 * They check the Backend's points, exchange counts and prize records, following on into the
 * records screen or address form where the page starts one. The screen field is set by open() and
 * read by next(), so open() must run first. The main looper is advanced explicitly so the page's
 * delayed loads and the wheel's spin can complete.
 */
package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.widgets.wheelsurf.WheelSurfView;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The points page, opened by the mine route as the sign-in page opens it, against the backend
 * stand-in: the prize draw, exchanging points, the prize records and the prize's address.
 */
@RunWith(RobolectricTestRunner.class)
public class MineLotteryActivityTest {

    /**
     * The points page built by open(); next() reads the intents it starts.
     */
    private Activity screen;

    @Before
    public void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void stopBackend() {
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void aDrawTakesItsPriceAndKeepsTheDrawnPrize() {
        // The test leaves one prize on the wheel and gives the user 100 points.
        JsonArray prizes = Backend.table("minePrizes");
        // Removes prizes from the front until one remains, so the wheel can land only on that
        // prize.
        while (prizes.size() > 1) {
            prizes.remove(0);
        }
        // The remaining prize's type is set to 0. The record checked at the end then names it
        // 谢谢参与.
        prizes.get(0).getAsJsonObject().addProperty("type", 0);
        open("100");
        WheelSurfView wheel = screen.findViewById(R.id.wheelSurfView);
        // The wheel's prize descriptions come from the Backend; the draw is pressed only once they
        // are set.
        Screens.waitFor(() -> wheel.getmWheelSurfPanView().getmDeses() != null);

        // Child 1 of the wheel view is clicked to draw, and the page first asks to confirm the
        // 10-point price.
        wheel.getChildAt(1).performClick();
        assertEquals("确定要花费10积分抽奖？", dialogMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The Backend deducts the price: 100 minus 10 leaves 90 in mineScores.
        Screens.waitFor(() -> "90".equals(points()));
        // The wheel turns for 3 s once the draw's answer is in; the points shown change at its end.
        Screens.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so the 3 s spin ends after about 30
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "90".equals(((TextView) screen.findViewById(R.id.tv_score)).getText().toString());
        });
        JsonArray records = Backend.table("minePrizeRecords");
        // The newest record holds the drawn prize.
        assertEquals("谢谢参与", records.get(records.size() - 1).getAsJsonObject().get("prizeName").getAsString());
    }

    @Test
    public void tooFewPointsRefuseTheDraw() {
        // With 0 points, the draw shows a shortage message instead of the price confirmation.
        open("0");
        WheelSurfView wheel = screen.findViewById(R.id.wheelSurfView);
        wheel.getChildAt(1).performClick();
        assertEquals("你的积分数值不足10积分哦", dialogMessage());
        // The records table still holds only its one seeded row.
        assertEquals(1, Backend.table("minePrizeRecords").size());
    }

    @Test
    public void tooFewPointsForAnExchangeDrawNothingWhenConfirmed() {
        open("10");
        ListView prizes = screen.findViewById(R.id.listview);
        // Waits for both exchange items to load before building item 0's row.
        Screens.waitFor(() -> prizes.getAdapter().getCount() == 2);
        prizes.getAdapter().getView(0, null, prizes).findViewById(R.id.btn_commit).performClick();
        assertEquals("你的积分数值不足哦", dialogMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets any call the confirm may have started settle before the unchanged points and record
        // count are checked.
        Screens.settleCalls();
        assertEquals("10", points());
        assertEquals(1, Backend.table("minePrizeRecords").size());
    }

    @Test
    public void exchangingPointsIsStoredAndListedInTheRecords() {
        open("100");
        ListView prizes = screen.findViewById(R.id.listview);
        Screens.waitFor(() -> prizes.getAdapter().getCount() == 2);
        prizes.getAdapter().getView(0, null, prizes).findViewById(R.id.btn_commit).performClick();
        assertEquals("确定要兑换此商品吗？", dialogMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Item 0 costs 50 here: 100 points drop to 50, and its exchange count becomes 1.
        Screens.waitFor(() -> "50".equals(points()));
        assertEquals(1, exchangePrize(0).get("spChangeNum").getAsInt());

        screen.findViewById(R.id.tv_record).performClick();
        // The records screen started by the points page is built from its intent.
        Activity records = next(MineRecordActivity.class);
        // The records are asked for 200 ms after the screen is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ListView list = records.findViewById(R.id.mine_record_lv);
        // Two rows are expected: the seeded record plus this exchange.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void aPrizeSentByPostNeedsItsAddress() {
        open("300");
        ListView prizes = screen.findViewById(R.id.listview);
        Screens.waitFor(() -> prizes.getAdapter().getCount() == 2);
        // Confirming item 1 starts the address form instead of finishing the exchange on the page.
        prizes.getAdapter().getView(1, null, prizes).findViewById(R.id.btn_commit).performClick();
        assertEquals("确定要兑换此商品吗？", dialogMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity address = next(MineIntegralAddressActivity.class);

        // Submitting the blank form is refused, naming the first required field, the receiver's
        // name.
        address.findViewById(R.id.mine_address_commit).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        // Fields and values are paired by index, from name through street address.
        int[] fields = {R.id.mine_address_name, R.id.mine_address_phone, R.id.mine_address_provice,
                R.id.mine_address_city, R.id.mine_address_country, R.id.mine_address_address};
        String[] values = {"学员一", "13800000001", "北京市", "北京市", "海淀区", "学院路1号"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) address.findViewById(fields[i])).setText(values[i]);
        }
        address.findViewById(R.id.mine_address_commit).performClick();
        Screens.waitFor(address::isFinishing);
        // After the address is sent, 300 points have dropped to 100, so this item costs 200.
        assertEquals("100", points());
        JsonArray records = Backend.table("minePrizeRecords");
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("法条口袋书", record.get("prizeName").getAsString());
        assertEquals("学院路1号", record.get("address").getAsString());
    }

    /** Gives the seed's user the points, signs them in and opens the points page by its route. */
    private void open(String points) {
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        // Points are stored as a string in the first mineScores row, and the wait below compares
        // the shown score with the same string.
        Backend.table("mineScores").get(0).getAsJsonObject().addProperty("integrals", points);
        AppApplication.getInstance().setUserId(user.get("id").getAsString());
        // Opens the route with a null bundle. The recorded intent must target MineLotteryActivity
        // before the activity is built from it.
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "DDComp://mine/mineLottery", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MineLotteryActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(MineLotteryActivity.class, intent).setup().get();
        // The page asks for its data 200 ms after it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The score view may not exist yet, hence the null check before its text is compared with
        // the seeded points.
        Screens.waitFor(() -> screen.findViewById(R.id.tv_score) != null
                && points.equals(((TextView) screen.findViewById(R.id.tv_score)).getText().toString()));
    }

    /**
     * Idles the main looper so the click has started its activity. It then checks the started
     * class and builds that class from the intent.
     */
    private <T extends Activity> T next(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Asserts that the latest dialog is showing, so a dialog already dismissed in an earlier step
     * fails instead of being read.
     */
    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Reads the points from the Backend, not from the screen.
     */
    private static String points() {
        return Backend.table("mineScores").get(0).getAsJsonObject().get("integrals").getAsString();
    }

    private static JsonObject exchangePrize(int i) {
        return Backend.table("mineExchangePrizes").get(i).getAsJsonObject();
    }
}
