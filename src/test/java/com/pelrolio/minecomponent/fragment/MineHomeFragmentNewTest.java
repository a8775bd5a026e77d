/*
 * Checks the mine home fragment that ReadMineHomeService hands out, attached to a minimal
 * BaseActivity subclass and served by the local Backend's seeded tables. Each screen test signs a
 * user in or out through AppApplication, calls show() to attach the fragment under
 * android.R.id.content, and then reads views through root and text(). One test rewires a Backend
 * route so the score call is refused, and restores it in finally. Another calls formatSeconds
 * without any screen. Host also serves the other tests in this package as their container.
 */
package com.pelrolio.minecomponent.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.readerbook.ReadMineHomeService;
import com.pelrolio.judicial.Screens;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The mine home, as the mine component hands it to MainActivity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineHomeFragmentNewTest {

    /**
     * Content view of the latest host. show() sets it and text() reads it, so show() must run
     * before any lookup.
     */
    private View root;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Before the application is created, so HttpClient picks the stand-in's address.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void signedInUserSeesTheirNameLearningTimeAndNoBoughtServices() {
        // The first seeded user: its id signs in, and its ncName is what the name field must show.
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        AppApplication.getInstance().setUserId(user.get("id").getAsString());
        show();
        // Both the name and the time fill in after Backend responses, so the wait covers both
        // before the exact time is checked.
        Screens.waitFor(() -> text(R.id.mine_name).equals(user.get("ncName").getAsString())
                && !text(R.id.mine_time).isEmpty());
        // The seed's 3725 seconds of learning.
        assertEquals("已经学习1小时2分5秒", text(R.id.mine_time));
        // When signed in, the exit control shows and the sign-in control is hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.mine_exit).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.mine_login).getVisibility());
        // The seed user bought nothing: no service row.
        for (int id : new int[]{R.id.mine_big_package, R.id.mine_small_package, R.id.mine_360, R.id.mine_360_class}) {
            assertEquals(View.GONE, root.findViewById(id).getVisibility());
        }
    }

    @Test
    public void signedOutUserSeesTheSignInPrompt() {
        // These assertions run straight after show() with no wait, so the signed-out values must
        // already be set once the fragment is attached.
        AppApplication.getInstance().setUserId(null);
        show();
        assertEquals("立即登录", text(R.id.mine_name));
        assertEquals(View.VISIBLE, root.findViewById(R.id.mine_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.mine_exit).getVisibility());
    }

    @Test
    public void refusedScoreLeavesTheLearningTimeEmpty() {
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        AppApplication.getInstance().setUserId(user.get("id").getAsString());
        // Every call on this route now throws a Refusal carrying Backend.FAILED, so the score
        // request fails.
        Backend.route("api/center/sysUserPower/MY_1", r -> {
            throw new Backend.Refusal(Backend.FAILED, "没有找到");
        });
        try {
            show();
            Screens.waitFor(() -> text(R.id.mine_name).equals(user.get("ncName").getAsString()));
            // The name still loads from its own request, while the time field stays empty.
            assertEquals("", text(R.id.mine_time));
        } finally {
            // Rebinds the route to serve the mineScores table, so later tests in the class see the
            // seeded scores again.
            Backend.route("api/center/sysUserPower/MY_1", Backend.mine(Backend.get("mineScores")));
        }
    }

    @Test
    public void learningTimeAddsLargerUnitsOnlyPastTheirLimit() {
        // formatSeconds needs no attached view, so a bare instance is enough.
        MineHomeFragmentNew home = new MineHomeFragmentNew();
        // Traces: 60 stays 60秒 and 3600 stays 60分0秒, so a unit is added only once the value passes
        // its limit. 90061 = 86400 + 3600 + 60 + 1 gives 1天1小时1分1秒, and the seeded 3725 = 3600 +
        // 120 + 5 gives 1小时2分5秒.
        assertEquals("60秒", home.formatSeconds(60));
        assertEquals("1分30秒", home.formatSeconds(90));
        assertEquals("60分0秒", home.formatSeconds(3600));
        assertEquals("1天1小时1分1秒", home.formatSeconds(90061));
    }

    /** Shows the fragment that the mine component's service hands out. */
    private void show() {
        // The service is looked up by the interface's simple name.
        ReadMineHomeService service = (ReadMineHomeService) Router.getInstance()
                .getService(ReadMineHomeService.class.getSimpleName());
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // The theme is set on the activity before setup(), so the views inflated during setup use
        // AppTheme.
        controller.get().setTheme(com.pelrolio.app.R.style.AppTheme);
        controller.setup();
        // commitNow attaches the fragment at once, so its views exist when root is read on the
        // next line.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, service.getMineHomeFragment()).commitNow();
        root = controller.get().findViewById(android.R.id.content);
    }

    private String text(int id) {
        // Casts the view to TextView, so id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A bare app screen to hold the fragment, as MainActivity does. */
    public static class Host extends BaseActivity {
        @Override
        protected boolean needContentView() {
            // The host has no layout of its own. The fragment goes straight into
            // android.R.id.content instead.
            return false;
        }

        /**
         * The remaining overrides do nothing or return empty values, so the host adds no views,
         * events or transitions of its own.
         */
        @Override
        protected void getBundleExtras(Bundle extras) {
        }

        @Override
        protected int getContentViewLayoutID() {
            return 0;
        }

        @Override
        protected View getLoadingTargetView() {
            return null;
        }

        @Override
        protected void initViewsAndEvents() {
        }

        @Override
        protected void onNetworkConnected(NetUtils.NetType type) {
        }

        @Override
        protected void onNetworkDisConnected() {
        }

        @Override
        protected boolean isBindEventBusHere() {
            return false;
        }

        @Override
        protected void onEventComming(EventCenter eventCenter) {
        }

        @Override
        protected boolean toggleOverridePendingTransition() {
            return false;
        }

        @Override
        protected TransitionMode getOverridePendingTransitionMode() {
            return null;
        }
    }
}
