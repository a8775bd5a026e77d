/*
 * Drives the address list and the add-address form opened from it. It checks the form's order of
 * validation, the area picker, saving to the backend's storeAddresses table, picking a saved
 * address, switching the default and deleting. The list screen is built from an intent carrying an
 * AddressEntity list, while the effects are checked in the backend table. The form's result is
 * handed back to the list with receiveResult. Asynchronous reads and writes are awaited with
 * Screens.waitFor on the relevant window's root view.
 */
package com.pelrolio.storecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.AddressEntity;
import com.pelrolio.judicial.Screens;
import com.pelrolio.logincomponent.LoginActivity;
import com.pelrolio.storecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The addresses, opened from the order confirmation: adding one (the form's checks, the area
 * picker), picking one, making one the default and deleting one, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAddressListActivityTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        // Tests run as user 10001 unless a test clears the id, as the signed-out test does.
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void aNewAddressIsCheckedSavedAndPicked() {
        StoreAddressListActivity list = open(new ArrayList<AddressEntity>());
        list.findViewById(R.id.tv_add_address).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        StoreAddAddressActivity form = Robolectric.buildActivity(StoreAddAddressActivity.class, add).setup().get();

        // With every field empty, the name is reported first. Each later save fixes one field to
        // reach the next check, so the order name, then phone, then area is part of what is
        // tested.
        save(form);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000");
        // A seven-digit number fails the phone check, while the eleven-digit number set next
        // passes it.
        save(form);
        assertEquals("请输入正确的电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        save(form);
        assertEquals("请选择收货所在地区", ShadowToast.getTextOfLatestToast());

        // The area picker opens once the areas are read, shows the provinces by name and hands back
        // the first area.
        form.findViewById(R.id.tv_area).performClick();
        // Polls for the picker dialog because it only appears after the areas are read.
        Screens.waitFor(root(form), () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Button confirm = button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Walks from the confirm button to its parent, then to that parent's second child, then to
        // its first child, which holds the province column; this path depends on the dialog's
        // layout.
        NumberPicker provinces = (NumberPicker) ((ViewGroup) ((ViewGroup) confirm.getParent()).getChildAt(1)).getChildAt(0);
        assertEquals(Arrays.asList("北京市", "上海市"), Arrays.asList(provinces.getDisplayedValues()));
        confirm.performClick();
        // Confirming without scrolling takes the first entry of each column, which gives the three
        // names joined by spaces.
        assertEquals("北京市 北京市 东城区", ((TextView) form.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("学院路1号");
        save(form);
        // A successful save finishes the form, so the wait ends once the address is stored.
        Screens.waitFor(root(form), form::isFinishing);

        JsonObject stored = Backend.table("storeAddresses").get(0).getAsJsonObject();
        // The stored address is the area text followed directly by the detail, with no separator
        // between them.
        assertEquals("北京市 北京市 东城区学院路1号", stored.get("receiverAddress").getAsString());
        // The first address is the default one.
        assertEquals("1", stored.get("isDefault").getAsString());

        // Delivers the form's result intent to the list by hand, paired with the intent that
        // started the form, so the list adds the new address.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        ListView addresses = list.findViewById(R.id.listview_address);
        assertEquals(1, addresses.getAdapter().getCount());
        // Tapping a row picks it. The list finishes and returns the addresses under
        // ADDRESS_LIST_NEW, with the tapped one marked selected as "1".
        addresses.performItemClick(null, 0, 0);
        assertTrue(list.isFinishing());
        ArrayList<AddressEntity> picked = shadowOf(list).getResultIntent()
                .getParcelableArrayListExtra(StoreAddressListActivity.ADDRESS_LIST_NEW);
        assertEquals("1", picked.get(0).getIsSelected());
        assertEquals(stored.get("id").getAsString(), picked.get(0).getId());
    }

    @Test
    public void anotherAddressBecomesTheDefaultAndOneIsDeleted() {
        ArrayList<AddressEntity> entities = new ArrayList<>();
        // Seeds addresses 1 and 2 both in the backend table and in the list handed to the screen,
        // with address 1 as the default. The screen is given the entities, while the checks read
        // the table.
        for (String id : new String[]{"1", "2"}) {
            JsonObject address = new JsonObject();
            address.addProperty("id", id);
            address.addProperty("userId", "10001");
            address.addProperty("name", "收货人" + id);
            address.addProperty("phone", "1380000000" + id);
            address.addProperty("receiverAddress", "上海市 上海市 黄浦区" + id + "号");
            address.addProperty("isDefault", "1".equals(id) ? "1" : "0");
            Backend.table("storeAddresses").add(address);
            AddressEntity entity = new AddressEntity();
            entity.setId(id);
            entity.setName("收货人" + id);
            entity.setIsDefault(address.get("isDefault").getAsString());
            entities.add(entity);
        }
        StoreAddressListActivity list = open(entities);
        ListView addresses = list.findViewById(R.id.listview_address);

        // The row helper builds a fresh row view from the adapter, so the click reaches the
        // listeners bound in getView rather than a view on screen.
        row(addresses, 1).findViewById(R.id.cb_default).performClick();
        // Making row 1 the default must also clear the default flag of row 0 in the backend.
        Screens.waitFor(root(list), () -> "1".equals(isDefault(1)) && "0".equals(isDefault(0)));

        row(addresses, 0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the deletion is confirmed, the list must drop to one row and the backend must keep
        // only address 2.
        Screens.waitFor(root(list), () -> addresses.getAdapter().getCount() == 1);
        assertEquals(1, Backend.table("storeAddresses").size());
        assertEquals("2", Backend.table("storeAddresses").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void twoQuickTapsOnTheAreaOpenOnePickerAndALaterTapAnother() throws InterruptedException {
        // The form is built without an intent, and the area picker still works this way.
        StoreAddAddressActivity form = Robolectric.buildActivity(StoreAddAddressActivity.class).setup().get();
        form.findViewById(R.id.tv_area).performClick();
        // This second tap comes before the first read of the areas has ended.
        form.findViewById(R.id.tv_area).performClick();
        Screens.waitFor(root(form), () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Time enough for a second reading of the areas to end.
        Thread.sleep(500);
        // Runs whatever work the second read posted to the main thread, so a second dialog would
        // be showing by now if one were going to appear.
        shadowOf(Looper.getMainLooper()).idle();
        // Only one picker is shown despite the two taps.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        form.findViewById(R.id.tv_area).performClick();
        // Once the first picker is confirmed, a new tap opens a second one. Taps are only
        // collapsed while a picker is still pending.
        Screens.waitFor(root(form), () -> ShadowDialog.getShownDialogs().size() == 2 && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savingWithNobodySignedInOpensTheSignInWithThePhone() {
        // With no user id, saving must send the user to sign in instead of storing the address.
        AppApplication.getInstance().setUserId(null);
        StoreAddressListActivity list = open(new ArrayList<AddressEntity>());
        list.findViewById(R.id.tv_add_address).performClick();
        StoreAddAddressActivity form = Robolectric.buildActivity(StoreAddAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) form.findViewById(R.id.tv_area)).setText("北京市 北京市 东城区");
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("学院路1号");
        // The area text is set directly, skipping the picker, so every form check passes and only
        // the missing sign-in stops the save.
        save(form);
        Screens.waitFor(root(form), () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent signIn = shadowOf(form).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in screen receives the typed phone number under phoneNum, and no address
        // reaches the backend.
        assertEquals("13800000001", signIn.getStringExtra("phoneNum"));
        assertEquals(0, Backend.table("storeAddresses").size());
    }

    /**
     * Builds, starts and resumes the list with the given addresses under ADDRESS_LIST.
     */
    private static StoreAddressListActivity open(ArrayList<AddressEntity> addresses) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreAddressListActivity.class)
                .putParcelableArrayListExtra(StoreAddressListActivity.ADDRESS_LIST, addresses);
        return Robolectric.buildActivity(StoreAddressListActivity.class, intent).setup().get();
    }

    private static void save(StoreAddAddressActivity form) {
        // The form's save action is its right title button.
        form.findViewById(R.id.ib_rightTxt).performClick();
    }

    private static String isDefault(int index) {
        // Reads isDefault from the backend row at the given index, in table order.
        return Backend.table("storeAddresses").get(index).getAsJsonObject().get("isDefault").getAsString();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Searches depth-first, starting with the view itself, for the first Button whose text equals
     * the given text exactly, and returns null when none matches. The loop condition ends at once
     * for a view that is not a ViewGroup.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
