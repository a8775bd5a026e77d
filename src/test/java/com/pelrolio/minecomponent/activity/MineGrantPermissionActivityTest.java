/*
 * Tests the answering-permission flow. openDetail seeds a paid order into the Backend, opens its
 * detail screen and presses the permission button, which starts the grant screen for a result.
 * Each test builds the grant screen from that recorded intent, asks for a phone code, and reads
 * the issued code back from the first user row, where the Backend stores the code and its type.
 * After a confirmed grant, the test hands the grant screen's result back to the detail screen
 * itself, since Robolectric leaves that delivery to the test. service() reads the order's first
 * service entry to check what was saved.
 */
package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The answering permission of a paid order's item, opened from the order detail's button with a
 * phone code, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineGrantPermissionActivityTest {

    /**
     * The phone number typed on the grant screen; a confirmed grant must store this same value on
     * the service.
     */
    private static final String PHONE = "13800000001";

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
    public void aPermissionOpenedWithThePhoneCodeIsStoredAndShownInTheDetail() {
        Activity detail = openDetail();
        // The detail screen started the grant screen for a result. Keeping the request lets the
        // test return the result to it later.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        Activity grant = Robolectric.buildActivity(MineGrantPermissionActivity.class, asked.intent).setup().get();
        ((TextView) grant.findViewById(R.id.et_phone)).setText(PHONE);
        grant.findViewById(R.id.tv_get_code).performClick();
        // Waits until the user row holds a code of type SPUSERPOWER. The has() check keeps the
        // poll from reading a field that does not exist before any code is issued.
        Screens.waitFor(() -> "SPUSERPOWER".equals(user().has("codeType") ? user().get("codeType").getAsString() : null));

        ((TextView) grant.findViewById(R.id.et_code)).setText(user().get("code").getAsString());
        grant.findViewById(R.id.tv_confirm).performClick();
        Screens.waitFor(grant::isFinishing);
        assertEquals("1", service().get("status").getAsString());
        assertEquals(PHONE, service().get("phone").getAsString());

        // Passes the grant screen's result code and data to the detail screen. The button label
        // then has to change to 关闭答疑权限.
        shadowOf(detail).receiveResult(asked.intent, shadowOf(grant).getResultCode(), shadowOf(grant).getResultIntent());
        Screens.waitFor(() -> "关闭答疑权限".equals(((TextView) detail.findViewById(R.id.tv_jurisdiction)).getText().toString()));
    }

    @Test
    public void anEmptyOrWrongCodeOpensNothing() {
        Activity detail = openDetail();
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity grant = Robolectric.buildActivity(MineGrantPermissionActivity.class, asked).setup().get();

        // With no code typed, confirm is refused with a toast.
        grant.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ((TextView) grant.findViewById(R.id.et_phone)).setText(PHONE);
        grant.findViewById(R.id.tv_get_code).performClick();
        Screens.waitFor(() -> user().has("code"));
        ((TextView) grant.findViewById(R.id.et_code)).setText("wrong");
        grant.findViewById(R.id.tv_confirm).performClick();
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the service status at the seeded 0.
        assertEquals("0", service().get("status").getAsString());
    }

    /**
     * The seed's user holds no paid order: the test gives them one whose item has an answering
     * service not yet opened, and opens its detail as the order list does for a paid order.
     */
    private static Activity openDetail() {
        // Appends the order to mineOrders as JSON with unquoted keys, which Gson's parser accepts.
        // Its single service starts with status '0' and an empty phone.
        Backend.table("mineOrders").add(JsonParser.parseString("{id:'4',userId:'10001',tid:'T20240004',createTime:'2024-03-03 09:30:00',"
                + "status:1,tkStatus:0,refundFlag:0,isYh:0,yfje:60.0,postage:0,yhje:0,sfje:60.0,addressName:'学员一',"
                + "spProductList:[{id:'104',oid:'O104',tid:'T20240004',prodId:'504',prodName:'答疑包',prodPic:'',dj:60.0,sl:1,"
                + "remarks:'',status:1,tkStatus:'',spServiceList:[{serviceId:'S1',status:'0',phone:''}]}]}"));
        // Signs in as the first seeded user before the detail screen requests the order.
        AppApplication.getInstance().setUserId(user().get("id").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineOrderDetailActivity.class);
        intent.putExtra(MineOrderDetailActivity.ORDER_TID, "T20240004");
        intent.putExtra(MineOrderDetailActivity.ORDER_OID, "O104");
        Activity detail = Robolectric.buildActivity(MineOrderDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously, so the test waits for the button to exist and read
        // 开启答疑权限 before pressing it.
        Screens.waitFor(() -> detail.findViewById(R.id.tv_jurisdiction) != null
                && "开启答疑权限".equals(((TextView) detail.findViewById(R.id.tv_jurisdiction)).getText().toString()));
        detail.findViewById(R.id.tv_jurisdiction).performClick();
        return detail;
    }

    private static JsonObject user() {
        return Backend.table("users").get(0).getAsJsonObject();
    }

    private static JsonObject service() {
        // Looks the order up by tid T20240004 instead of by position. If the order is gone, it
        // fails with the tid as the message.
        for (JsonElement order : Backend.table("mineOrders")) {
            if (order.getAsJsonObject().get("tid").getAsString().equals("T20240004")) {
                return order.getAsJsonObject().getAsJsonArray("spProductList").get(0).getAsJsonObject()
                        .getAsJsonArray("spServiceList").get(0).getAsJsonObject();
            }
        }
        throw new AssertionError("T20240004");
    }
}
