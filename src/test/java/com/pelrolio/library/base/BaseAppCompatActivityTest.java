package com.pelrolio.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.activity.StoreAddressListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The base activity's life cycle, seen through the address list screen: its layout sits under the
 * shared title bar, initViewsAndEvents has run (the title), and the screen is on the event bus
 * while it lives, where its event 376 closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class BaseAppCompatActivityTest {

    @Test
    public void screenIsBuiltAndBoundToTheEventBus() {
        ActivityController<StoreAddressListActivity> controller =
                Robolectric.buildActivity(StoreAddressListActivity.class).setup();
        StoreAddressListActivity activity = controller.get();

        assertNotNull(activity.findViewById(R.id.tv_add_address));
        assertNotNull(activity.findViewById(R.id.common_toolbar));
        assertEquals("收货地址", ((TextView) activity.findViewById(R.id.tv_toolbar)).getText().toString());

        assertTrue(EventBus.getDefault().isRegistered(activity));
        EventBus.getDefault().post(new EventCenter<>(376, true));
        assertTrue(activity.isFinishing());

        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
