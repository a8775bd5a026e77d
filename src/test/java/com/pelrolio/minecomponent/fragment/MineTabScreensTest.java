/*
 * Tests the screens reached from the mine tab. open() builds MineHomeFragmentNewTest.Host, adds
 * the fragment from ReadMineHomeService, presses one button, checks that the started Intent names
 * the expected activity, and builds that activity by hand. Each test starts a Backend and signs in
 * its first seeded user beforehand, then stops the Backend and signs out afterwards. Tests that
 * need more than the seed add rows to Backend tables before calling open(). firstRow() searches a
 * view tree for a populated list and returns the texts of its first row.
 */
package com.pelrolio.minecomponent.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.readerbook.ReadMineHomeService;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MineConsultActivity;
import com.pelrolio.minecomponent.activity.MineLittlePackageActivity;
import com.pelrolio.minecomponent.activity.MineProperActivity;
import com.pelrolio.minecomponent.activity.MineSetSuggestActivity;
import com.pelrolio.minecomponent.activity.MineUpdateAddressActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens that the mine tab's buttons open, against the backend stand-in: suggestions, the
 * change of a delivery address, the consultation page and the bought small and 360 packages.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabScreensTest {

    /**
     * Set by each open() call. It is the activity whose started intents are read.
     */
    private MineHomeFragmentNewTest.Host host;

    @Before
    public void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        // Sign-in comes after Backend.start() because the id is read from the Backend's users
        // table.
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
    }

    @After
    public void stopBackend() {
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void suggestionsAreStoredAndEmptyOnesRefused() {
        Activity suggest = open(R.id.mine_problem, MineSetSuggestActivity.class);
        // An empty message is refused with a toast before anything is sent.
        suggest.findViewById(R.id.mine_tv_send).performClick();
        assertEquals("你还没有输入内容呢", ShadowToast.getTextOfLatestToast());

        ((TextView) suggest.findViewById(R.id.mine_et_content)).setText("希望增加夜间模式");
        suggest.findViewById(R.id.mine_tv_send).performClick();
        // The wait polls this same array, so it relies on Backend.table returning the array that
        // the submit writes into.
        JsonArray stored = Backend.table("feedbacks");
        Screens.waitFor(() -> stored.size() > 0);
        // The last row is checked, so any feedback rows already in the table do not affect the
        // result.
        assertEquals("希望增加夜间模式", stored.get(stored.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aChangedDeliveryAddressIsStored() {
        Activity change = open(R.id.mine_address, MineUpdateAddressActivity.class);
        // With every field blank, the first check to fail is the order number.
        change.findViewById(R.id.update_address_commit).performClick();
        assertEquals("订单号不能空", ShadowToast.getTextOfLatestToast());

        // fields and values pair up by index, six of each.
        int[] fields = {R.id.update_address_order_num, R.id.update_address_addressee_old, R.id.update_address_addressee,
                R.id.update_address_phone_old, R.id.update_address_phone, R.id.update_address_address};
        String[] values = {"T20240001", "学员一", "学员二", "13800000001", "13800000002", "上海市浦东新区世纪大道1号"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) change.findViewById(fields[i])).setText(values[i]);
        }
        // The click repeats on each poll until a popup exists, so a press made before the screen
        // is ready is simply tried again.
        Screens.waitFor(() -> {
            change.findViewById(R.id.update_address_express_parent).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView express = pop.getContentView().findViewById(R.id.mine_pop_express_list);
        // Picks the first express entry. The stored row must then carry logisticsCode SF.
        express.performItemClick(express.getChildAt(0), 0, 0);
        change.findViewById(R.id.update_address_commit).performClick();

        JsonArray stored = Backend.table("addressUpdates");
        Screens.waitFor(() -> stored.size() > 0);
        JsonObject update = stored.get(0).getAsJsonObject();
        assertEquals("上海市浦东新区世纪大道1号", update.get("newAddress").getAsString());
        assertEquals("SF", update.get("logisticsCode").getAsString());
        // The success toast is awaited separately from the stored row, with its own wait.
        Screens.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void consultationOffersACall() {
        Activity consult = open(R.id.mine_phone, MineConsultActivity.class);
        consult.findViewById(R.id.mine_consult_call).performClick();
        // Robolectric records the dial intent instead of opening a dialer, so it can be read from
        // the activity's shadow.
        Intent call = shadowOf(consult).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
    }

    @Test
    public void boughtSmallAnd360PackagesOpenWithTheirQuestions() {
        // The seed's user bought nothing: the test gives them the small and the 360 packages,
        // with a question asked in each.
        Backend.table("buyServices").add(JsonParser.parseString("{userId:'10001',id:'2',type:'1',power:'小包服务'}"));
        Backend.table("buyServices").add(JsonParser.parseString("{userId:'10001',id:'3',type:'3',power:'360服务'}"));
        // Each package type is linked to a law and a teacher: type 1 to t1 and type 3 to t2,
        // matching the teacherId on the questions below.
        Backend.table("packagePowers").add(JsonParser.parseString("{userId:'10001',type:'1',lawId:'MF',lawName:'民法',teacherId:'t1',teacherName:'张老师'}"));
        Backend.table("packagePowers").add(JsonParser.parseString("{userId:'10001',type:'3',lawId:'XF',lawName:'刑法',teacherId:'t2',teacherName:'王老师'}"));
        // q1 belongs to service type 1 and q2 to type 3, so each package screen is expected to
        // show its own question in its first row.
        Backend.table("packageQuestions").add(JsonParser.parseString("{id:'q1',userId:'10001',teacherId:'t1',menuType:'1',serviceType:'1',title:'善意取得',content:'',type:'0'}"));
        Backend.table("packageQuestions").add(JsonParser.parseString("{id:'q2',userId:'10001',teacherId:'t2',menuType:'1',serviceType:'3',lawId:'XF',title:'正当防卫',content:'',type:'1'}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Each open() builds a fresh host and mine tab, and host then points at the newest one.
        Activity small = open(R.id.mine_small_package, MineLittlePackageActivity.class);
        Screens.waitFor(() -> firstRow(small.getWindow().getDecorView()).contains("善意取得"));
        Activity proper = open(R.id.mine_360, MineProperActivity.class);
        Screens.waitFor(() -> firstRow(proper.getWindow().getDecorView()).contains("正当防卫"));
    }

    /** The texts of the first row of the first list under view that holds rows. */
    private static List<String> firstRow(View view) {
        // A ListView with a non-empty adapter ends the search. Row 0 is built through getView with
        // no recycled view, so it can be read even when it is not laid out.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0) {
            return Screens.texts(((ListView) view).getAdapter().getView(0, null, (ListView) view));
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            // Searches children depth first and stops at the first subtree that yields texts. An
            // empty result means no populated ListView was found, so the caller's wait keeps
            // polling.
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && texts.isEmpty(); i++) {
                texts = firstRow(((ViewGroup) view).getChildAt(i));
            }
        }
        return texts;
    }

    /** Shows the mine tab as the mine component hands it out, presses a button and shows the screen it opens. */
    private <T extends Activity> T open(int button, Class<T> type) {
        ReadMineHomeService service = (ReadMineHomeService) Router.getInstance()
                .getService(ReadMineHomeService.class.getSimpleName());
        ActivityController<MineHomeFragmentNewTest.Host> controller = Robolectric.buildActivity(MineHomeFragmentNewTest.Host.class);
        controller.get().setTheme(com.pelrolio.app.R.style.AppTheme);
        controller.setup();
        host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, service.getMineHomeFragment()).commitNow();
        View root = host.findViewById(android.R.id.content);
        // Rows such as the package ones stay hidden until the user's data loads, so the wait comes
        // before the click.
        Screens.waitFor(() -> root.findViewById(button).getVisibility() == View.VISIBLE);
        root.findViewById(button).performClick();
        // peek leaves the intent queued, so the get on the next line can take it.
        Screens.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume on the new activity before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
